package com.tencent.wework.drawer.controller;

import com.tencent.wework.common.controller.SuperActivity;

/**
 * The screen of the app dock's first task slot (DrawerManager starts it with the app's report and conversation ids).
 * DrawerBottom1..DrawerBottom4 are the other four slots' screens, one class each so that each slot has its own task.
 */
public class DrawerBottom extends SuperActivity {
}
