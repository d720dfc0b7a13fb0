package com.tencent.wework.customerservice.controller;

import com.tencent.wework.common.controller.SuperActivity;

/**
 * The customer service behaviour statistics screen; its data types are the figures it charts.
 */
public class CustomerServiceBehaviorDataAnalysisActivity extends SuperActivity {

    public enum DataType {
        DEFAULT,
        CHAT,
        SEND_MSG,
        REPLY,
        FIRST_REPLY,
        APPLYCONTACTNUM,
        CUSTOMERINCR,
        FEEDBACK
    }
}
