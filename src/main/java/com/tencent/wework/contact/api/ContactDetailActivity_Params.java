package com.tencent.wework.contact.api;

/**
 * What the contact detail screen shows besides its user; the defaults show the profile as it is.
 */
public class ContactDetailActivity_Params {
}
