package com.tencent.wework.contact.controller;

/**
 * The select screen that adds members to a running call: the common select screen with the parameters that SelectFactory gives it.
 */
public class VoipAddMemberSelectActivity extends CommonSelectActivity {
}
