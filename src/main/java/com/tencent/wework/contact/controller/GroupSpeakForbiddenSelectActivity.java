package com.tencent.wework.contact.controller;

/**
 * The select screen that picks the group members who may not speak: the common select screen with the parameters that SelectFactory gives it.
 */
public class GroupSpeakForbiddenSelectActivity extends CommonSelectActivity {
}
