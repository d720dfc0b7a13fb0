package com.tencent.wework.drawer.controller;

/** The screen of the app dock's task slot 4 (see {@link DrawerBottom}). */
public class DrawerBottom3 extends DrawerBottom {
}
