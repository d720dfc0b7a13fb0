package com.tencent.wework.drawer.controller;

/** The screen of the app dock's task slot 3 (see {@link DrawerBottom}). */
public class DrawerBottom2 extends DrawerBottom {
}
