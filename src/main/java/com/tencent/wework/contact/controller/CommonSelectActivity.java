package com.tencent.wework.contact.controller;

import com.tencent.wework.common.controller.SuperActivity;

/**
 * The common screen for choosing contacts, conversations and departments; SelectFactory opens it.
 */
public class CommonSelectActivity extends SuperActivity {
}
