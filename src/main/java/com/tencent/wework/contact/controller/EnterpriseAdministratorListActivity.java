package com.tencent.wework.contact.controller;

/**
 * The select screen that picks one of the enterprise's administrators: the common select screen with the parameters that SelectFactory gives it.
 */
public class EnterpriseAdministratorListActivity extends CommonSelectActivity {
}
