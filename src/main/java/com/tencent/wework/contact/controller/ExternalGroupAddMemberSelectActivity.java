package com.tencent.wework.contact.controller;

/**
 * The select screen that adds members to an external group conversation: the common select screen with the parameters that SelectFactory gives it.
 */
public class ExternalGroupAddMemberSelectActivity extends CommonSelectActivity {
}
