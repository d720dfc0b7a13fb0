package com.tencent.wework.customerservice.controller;

/**
 * A row of the customer group chat list; its view types are the tab switch, a group chat, and a
 * folder of group chats.
 */
public class CustomerGrpConvData {

    public enum ViewType {
        SWITCHTAB,
        BODY,
        EX_GRPFOLDER
    }
}
