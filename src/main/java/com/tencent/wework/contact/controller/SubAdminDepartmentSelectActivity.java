package com.tencent.wework.contact.controller;

/**
 * The select screen that picks departments, for a sub-administrator: the common select screen with the parameters that SelectFactory gives it.
 */
public class SubAdminDepartmentSelectActivity extends CommonSelectActivity {
}
