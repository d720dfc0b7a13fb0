package com.tencent.wework.contact.controller;

/**
 * The select screen that picks departments: the common select screen with the parameters that SelectFactory gives it.
 */
public class DepartmentSelectActivity extends CommonSelectActivity {
}
