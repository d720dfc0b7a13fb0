package com.tencent.wework.contact.api;

import com.tencent.wecomponent.MK;
import com.tencent.wework.foundation.callback.IMarkClientCallback;
import com.tencent.wework.foundation.model.pb.WwUser;

import java.util.List;

/**
 * The contact manager service.
 */
public interface IContactManager {

    /**
     * Looked up through MK.service on each call, like IContact.get.
     */
    static IContactManager get() {
        return MK.service(IContactManager.class);
    }

    /** Marks the external contact of the vid as a customer. */
    void markClient(long vid, IMarkClientCallback callback);

    /** The phone numbers the login user noted on the user. */
    List<String> getRemarkPhoneList(WwUser.User user);

    boolean isInRemarkPhoneList(WwUser.User user, String phone);

    /** Appends the contacts' names (joined with ", ") to names and their users' head urls to headUrls. */
    void updateMemberCache(IContactItem[] items, StringBuilder names, List<String> headUrls);

    /** What follows the name of a messenger user in the lists. */
    String get_WECHAT_CONTACT_SUFFIX();


    /** The departments' names joined into one path, in the order given ("A/B"). */
    String getDepartmentsChainName(com.tencent.wework.foundation.model.Department[] departments);

    /** Searches the users by the phone number: the callback gets 0 and those found, or 1 and none. */
    void SearchContact(String key, boolean exact, int scene, com.tencent.wework.foundation.callback.IGetUserByIdCallback2 callback);

    /** The business card's item: its picture and the phone numbers in the text read from it. */
    BusinessCardItem parseOcrResult(com.tencent.wework.foundation.model.BusinessCard card, String ocrText, String imagePath,
                                    boolean remark);

    /** Who the messenger profile code stands for: the callback gets 0, the user known here (or null) and the answer. */
    void GetContactByCodeReq(com.tencent.wework.foundation.model.pb.Contact.GetContactByQrcodeReq req,
                             ContactManagerDefine.GetContactByQrcodeCallback callback);

    /** Who the messenger profile code stands for: 0 and the user known here, else 0 and the messenger info's bytes. */
    void GetContactByWXCode(byte[] code, int type, com.tencent.wework.foundation.callback.IGetUserOrWeixinCallback callback);

    /** The user of the messenger info: the user given, else the one known here, else one made of the info. */
    void buildUser(com.tencent.wework.foundation.model.pb.Contact.WeixinInfoByQrcode info,
                   com.tencent.wework.foundation.model.User user,
                   com.tencent.wework.foundation.callback.IGetUserCallback callback);

    /** The login user's friends from outside the corp. */
    void getOutFriendContactList(com.tencent.wework.foundation.callback.IGetUserByIdCallback callback);

    /** Sorts the items in place in the A-Z order of their names' pinyin. */
    void sortByAZComparator(List<? extends IContactItem> items);

    /** The users as contact items. */
    List<IContactItem> toContactItems(List<com.tencent.wework.foundation.model.User> users);
}
