package com.tencent.wework.customerservice.controller;

import com.tencent.wework.common.controller.SuperActivity;

/**
 * The customer service welcome screen; its scenes are who opens it: a user, a staff member, or an
 * admin of an old or new corp, with or without staff.
 */
public class CustomerServiceWelcomeActivity extends SuperActivity {

    public enum Scene {
        NormalUser,
        CustomerServiceStaff,
        Admin_OldCorp_HasStaff,
        Admin_NewCorp_HasStaff,
        Admin_NewCorp_NoStaff,
        Admin_OldCorp_NoStaff
    }
}
