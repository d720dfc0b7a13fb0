package com.tencent.wework.drawer.controller;

/** The screen of the app dock's task slot 2 (see {@link DrawerBottom}). */
public class DrawerBottom1 extends DrawerBottom {
}
