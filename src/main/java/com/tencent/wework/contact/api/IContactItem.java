package com.tencent.wework.contact.api;

public interface IContactItem {
}
