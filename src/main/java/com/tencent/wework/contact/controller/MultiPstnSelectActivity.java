package com.tencent.wework.contact.controller;

/**
 * The select screen that picks the contacts of a multi-party phone call: the common select screen with the parameters that SelectFactory gives it.
 */
public class MultiPstnSelectActivity extends CommonSelectActivity {
}
