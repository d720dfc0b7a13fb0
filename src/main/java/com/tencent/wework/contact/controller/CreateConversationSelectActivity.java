package com.tencent.wework.contact.controller;

/**
 * The select screen that picks the members of a new conversation: the common select screen with the parameters that SelectFactory gives it.
 */
public class CreateConversationSelectActivity extends CommonSelectActivity {
}
