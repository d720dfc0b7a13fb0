package com.tencent.wework.customerservice.controller;

/**
 * A row of the local customer group chat list; its view types are the top info, a section header,
 * the select-all row and a group chat.
 */
public class CustomerGrpLocalConvData {

    public enum LocalConvViewType {
        TOPINFO,
        HEADER_SECTION,
        SELECTALL,
        BODY
    }
}
