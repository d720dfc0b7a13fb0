package com.tencent.wework.contact.controller;

/**
 * The select screen that picks the members of a conversation for a red envelope: the common select screen with the parameters that SelectFactory gives it.
 */
public class ConversationRedEnvelopContactSelectListActivity extends CommonSelectActivity {
}
