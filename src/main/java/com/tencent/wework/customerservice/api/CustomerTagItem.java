package com.tencent.wework.customerservice.api;

public class CustomerTagItem {
}
