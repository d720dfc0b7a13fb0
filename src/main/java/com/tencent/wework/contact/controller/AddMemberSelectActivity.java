package com.tencent.wework.contact.controller;

/**
 * The select screen that adds members to a group conversation: the common select screen with the parameters that SelectFactory gives it.
 */
public class AddMemberSelectActivity extends CommonSelectActivity {
}
