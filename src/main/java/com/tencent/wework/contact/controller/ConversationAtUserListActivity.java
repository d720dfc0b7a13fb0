package com.tencent.wework.contact.controller;

/**
 * The select screen that picks the members of a conversation to mention: the common select screen with the parameters that SelectFactory gives it.
 */
public class ConversationAtUserListActivity extends CommonSelectActivity {
}
