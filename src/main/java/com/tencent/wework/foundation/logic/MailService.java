package com.tencent.wework.foundation.logic;

/** The enterprise mail of a profile: mails, their contacts and attachments. */
public class MailService {
}
