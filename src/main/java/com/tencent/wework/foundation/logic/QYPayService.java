package com.tencent.wework.foundation.logic;

/** The enterprise payments (receipts, public payments) of a profile. */
public class QYPayService {
}
