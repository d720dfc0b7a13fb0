package com.tencent.wework.contact.model;

public class ContactItem implements com.tencent.wework.contact.api.IContactItem {
}
