package com.tencent.wework.customerservice.api;

import com.tencent.wework.foundation.model.pb.WwRichmessage;

/**
 * A mini program (app) attachment of a group send, as its row shows it.
 */
public class CustomerServiceCreateGroupSendMsgActivity_AppDataItem {

    /**
     * Plain fields with no checks; unset ones are null.
     */
    public String title;
    public String desc;
    public String imageUrl;
    public WwRichmessage.LinkMessage linkMessage;
}
