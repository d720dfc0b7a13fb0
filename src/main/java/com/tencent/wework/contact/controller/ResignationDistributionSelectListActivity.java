package com.tencent.wework.contact.controller;

/**
 * The select screen that picks who takes over a leaving member's customers: the common select screen with the parameters that SelectFactory gives it.
 */
public class ResignationDistributionSelectListActivity extends CommonSelectActivity {
}
