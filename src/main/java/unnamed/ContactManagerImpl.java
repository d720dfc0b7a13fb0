/*
 * Answers contact-manager calls from local data: the server store's users and profile-code
 * responses, the contact service's friend contacts, and fields of the user records themselves. The
 * lookups by mobile number, by profile code and for outside friends scan or key into ServerStore
 * and answer through the caller's callback. Most of them give 1 when nothing is found and 0
 * otherwise. The remaining methods format names, pull phone numbers out of OCR text, or sort and
 * wrap contact items. The instance keeps no state of its own.
 */
package unnamed;

import com.tencent.wework.api.Service;
import android.text.TextUtils;

import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.IContactManager;
import com.tencent.wework.contact.model.ContactManager;
import com.tencent.wework.foundation.callback.IMarkClientCallback;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.model.pb.Contact;
import com.tencent.wework.foundation.model.pb.WwUser;

import com.tencent.wework.contact.api.BusinessCardItem;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback2;
import com.tencent.wework.foundation.model.BusinessCard;
import com.tencent.wework.foundation.model.User;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import serverstub.ServerStore;

/**
 * The contact manager: external contacts marked as customers, and the phone numbers the login user noted on a
 * user (its remark phones).
 */
public class ContactManagerImpl implements IContactManager, Service {

    /** The contact's multi-part data gets the customer flag (0x100); the callback gets 0. */
    @Override
    public void markClient(long vid, IMarkClientCallback callback) {
        // The contact is read, its customer bit is OR-ed in so any other flags stay, and it is put
        // back under the same vid.
        Contact.MultiDataContact contact = ContactService.getService().getFriendContact(vid);
        contact.flag |= 0x100;
        ContactService.getService().putFriendContact(vid, contact);
        // Always reports success, with an empty array of failed ids and an empty message.
        callback.onResult(0, new String[0], "");
    }

    @Override
    public List<String> getRemarkPhoneList(WwUser.User user) {
        // A null user gives an empty list. Otherwise the remark phones are copied into a new
        // ArrayList, so callers can change the result without touching the user's array.
        return user == null ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(user.remarkPhones));
    }

    @Override
    public boolean isInRemarkPhoneList(WwUser.User user, String phone) {
        // Matching uses StringUtil2.isSamePhone, not string equality. A null user yields an empty
        // list and so false.
        for (String remark : getRemarkPhoneList(user)) {
            if (StringUtil2.isSamePhone(remark, phone)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void updateMemberCache(IContactItem[] items, StringBuilder names, List<String> headUrls) {
        // Null items leave both names and headUrls untouched.
        if (items == null) {
            return;
        }
        for (IContactItem item : items) {
            // The separator depends on names already holding text. From empty names, items A and B
            // give "A, B". If names held "X", the result is "X, A, B".
            names.append(names.length() > 0 ? ", " : "").append(item.getItemName());
            // Only non-empty head urls are added, so headUrls can end up shorter than items and
            // does not line up with it by index.
            if (item.getUser() != null && !TextUtils.isEmpty(item.getUser().getHeadUrl())) {
                headUrls.add(item.getUser().getHeadUrl());
            }
        }
    }

    @Override
    public String get_WECHAT_CONTACT_SUFFIX() {
        return AppContext2.getString(R.string.wechat_contact_suffix);
    }

    /** The names of the departments (the nearest parent first) from the root down, joined with "/". */
    @Override
    public String getDepartmentsChainName(com.tencent.wework.foundation.model.Department[] departments) {
        if (departments == null) {
            return "";
        }
        // The order is reversed before joining. Departments [child, parent, root] become names
        // [root, parent, child].
        String[] names = new String[departments.length];
        for (int i = 0; i < departments.length; i++) {
            names[departments.length - 1 - i] = IContact.get().getDepartmentDisplayName(departments[i]);
        }
        return ContactManager.getDepartmentsChainName(names);
    }

    /** The store's users whose mobile is the number (written in any form). */
    @Override
    public void SearchContact(String key, boolean exact, int scene, IGetUserByIdCallback2 callback) {
        // The key and each stored mobile both go through normalizeMobile, so only normalized forms
        // are compared. An empty normalized key matches nothing.
        String number = PhoneNumbers.normalizeMobile(key);
        List<User> found = new ArrayList<>();
        for (User user : ServerStore.<User>list(ServerStore.USER)) {
            if (user.getInfo() != null && !TextUtils.isEmpty(number)
                    && number.equals(PhoneNumbers.normalizeMobile(user.getInfo().mobile))) {
                found.add(user);
            }
        }
        // Gives 1 with an empty array when nothing matched, else 0 with the matches in store
        // order.
        callback.onResult(found.isEmpty() ? 1 : 0, "", found.toArray(new User[0]));
    }

    /** The numbers of seven digits or more in the text (spaces, dashes and a leading + allowed), in its order. */
    @Override
    public BusinessCardItem parseOcrResult(BusinessCard card, String ocrText, String imagePath, boolean remark) {
        BusinessCardItem item = new BusinessCardItem();
        item.imageUrl = imagePath == null ? "" : imagePath;
        // The pattern takes an optional +, a digit, five or more digits, spaces or dashes, then a
        // digit. Each match is at least seven characters, so "12 34-567" matches.
        java.util.regex.Matcher matcher = java.util.regex.Pattern.compile("\\+?\\d[\\d -]{5,}\\d").matcher(
                ocrText == null ? "" : ocrText);
        while (matcher.find()) {
            // Spaces and dashes are removed but a leading + stays, so "12 34-567" is stored as
            // "1234567".
            item.phones.add(matcher.group().replaceAll("[ -]", ""));
        }
        return item;
    }

    /** Kind of the store: what a messenger profile code stands for (Contact.GetContactByQrcodeRsp), by the code. */
    public static final String PROFILE_CODE = "profileCode";

    @Override
    public void GetContactByCodeReq(Contact.GetContactByQrcodeReq req,
                                    com.tencent.wework.contact.api.ContactManagerDefine.GetContactByQrcodeCallback callback) {
        // The code bytes become a string key under the PROFILE_CODE kind.
        Contact.GetContactByQrcodeRsp rsp = ServerStore.get(PROFILE_CODE, StringUtil.bytesToString(req.profileCode));
        // A user is looked up only when the response and its info exist. A response with no stored
        // user still gives 0, with a null user.
        User user = rsp == null || rsp.weixinInfo == null ? null : ServerStore.get(ServerStore.USER, rsp.weixinInfo.vid);
        callback.onResult(rsp == null ? 1 : 0, user, rsp);
    }

    @Override
    public void GetContactByWXCode(byte[] code, int type,
                                   com.tencent.wework.foundation.callback.IGetUserOrWeixinCallback callback) {
        Contact.GetContactByQrcodeRsp rsp = ServerStore.get(PROFILE_CODE, StringUtil.bytesToString(code));
        User user = rsp == null || rsp.weixinInfo == null ? null : ServerStore.get(ServerStore.USER, rsp.weixinInfo.vid);
        // The info bytes are sent only when info exists but no stored user was found. When a user
        // was found, the bytes are null.
        callback.onResult(rsp == null ? 1 : 0, user,
                user != null || rsp == null || rsp.weixinInfo == null ? null : com.google.protobuf.nano.MessageNano.toByteArray(rsp.weixinInfo));
    }

    @Override
    public void buildUser(Contact.WeixinInfoByQrcode info, User user,
                          com.tencent.wework.foundation.callback.IGetUserCallback callback) {
        // A given user wins, then the store's user for info.vid. With neither user nor info, built
        // stays null and the callback gets 1.
        User built = user != null ? user : info == null ? null : ServerStore.get(ServerStore.USER, info.vid);
        if (built == null && info != null) {
            // A minimal record is built from info: vid as the remote id, plus the nickname and
            // avatar, or "" for each when wxinfo is missing.
            WwUser.User record = new WwUser.User();
            record.remoteId = info.vid;
            record.name = info.wxinfo == null ? "" : info.wxinfo.nickname;
            record.avatorUrl = info.wxinfo == null ? "" : info.wxinfo.avatar;
            built = new User(record);
        }
        callback.onResult(built == null ? 1 : 0, built);
    }

    @Override
    public void getOutFriendContactList(com.tencent.wework.foundation.callback.IGetUserByIdCallback callback) {
        List<User> friends = new ArrayList<>();
        for (User user : ServerStore.<User>list(ServerStore.USER)) {
            if (user.isOutFriend()) {
                friends.add(user);
            }
        }
        // Always reports 0, even when no stored user is an outside friend.
        callback.onResult(0, friends.toArray(new User[0]));
    }

    @Override
    public void sortByAZComparator(List<? extends IContactItem> items) {
        // Sorts the caller's list in place, so that list must be modifiable.
        java.util.Collections.sort(items, new CommonSelectDataSourceHelper.PinyinComparator());
    }

    @Override
    public List<com.tencent.wework.contact.api.IContactItem> toContactItems(List<com.tencent.wework.foundation.model.User> users) {
        List<com.tencent.wework.contact.api.IContactItem> items = new ArrayList<>();
        for (com.tencent.wework.foundation.model.User user : users) {
            // Each user is wrapped with the same arguments (1, user, false) that
            // ContactListItem2.getContactItem passes to initContactItem.
            items.add(new com.tencent.wework.contact.model.ContactItem(1, user, false));
        }
        return items;
    }
}
