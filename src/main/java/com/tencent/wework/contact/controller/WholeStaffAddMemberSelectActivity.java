package com.tencent.wework.contact.controller;

/**
 * The select screen that adds members to the whole-staff group conversation: the common select screen with the parameters that SelectFactory gives it.
 */
public class WholeStaffAddMemberSelectActivity extends CommonSelectActivity {
}
