package com.tencent.wework.drawer.controller;

/** The screen of the app dock's task slot 5 (see {@link DrawerBottom}). */
public class DrawerBottom4 extends DrawerBottom {
}
