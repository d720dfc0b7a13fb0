package com.tencent.wework.foundation.logic;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.foundation.callback.IGetMailListCallback;
import com.tencent.wework.foundation.callback.IReadMailCallback;
import com.tencent.wework.foundation.callback.ISearchMailContactHeatCallback;
import com.tencent.wework.foundation.model.Mail;
import com.tencent.wework.foundation.model.pb.WwMail;

import java.util.ArrayList;
import java.util.List;

import serverstub.ServerStore;
import unnamed.StringUtil;

/**
 * The enterprise mail of a profile: mails, their contacts and attachments. Mails are the store's entries of kind
 * {@link #MAIL} (WwMail.Mail), mail contacts those of kind {@link #MAIL_CONTACT} (WwMail.ContactHeat). The server
 * here is the store, so syncs have nothing to fetch; the core's reader of eml files is not here.
 */
public class MailService {

    public static final String MAIL = "mail";
    public static final String MAIL_CONTACT = "mailContact";

    /** The error a mail that cannot be had is answered with. */
    public static final int ERROR_NO_MAIL = -1;

    /** The mails whose subject holds the key. */
    public void GetMailSearchResult(String key, IGetMailListCallback callback) {
        List<Mail> found = new ArrayList<>();
        for (WwMail.Mail mail : ServerStore.<WwMail.Mail>list(MAIL)) {
            // Matches on the subject only, decoded from its UTF-8 bytes. A null from
            // StoreSearch.match means no hit.
            if (StoreSearch.match(StringUtil.utf8String(mail.subject), key) != null) {
                found.add(new Mail(mail));
            }
        }
        // Always code 0. No hits gives an empty array, not null.
        callback.onResult(0, found.toArray(new Mail[0]));
    }

    /** The mail contacts whose nick or address holds the key. */
    public void SearchContacts(String key, ISearchMailContactHeatCallback callback) {
        List<WwMail.ContactHeat> found = new ArrayList<>();
        for (WwMail.ContactHeat contact : ServerStore.<WwMail.ContactHeat>list(MAIL_CONTACT)) {
            // A contact is added once, even when both its nick and its address hold the key.
            if (StoreSearch.match(StringUtil.utf8String(contact.nick), key) != null
                    || StoreSearch.match(StringUtil.utf8String(contact.email), key) != null) {
                found.add(contact);
            }
        }
        callback.onResult(0, found.toArray(new WwMail.ContactHeat[0]));
    }

    /** Where the attachment's file is kept once downloaded: the mail folder, under the attachment's name. */
    public String GetMailAttachmentSavePath(WwMail.MailAttachment attachment) {
        // String.valueOf turns a null name into the text "null" rather than failing.
        return FileUtil.getDirPath("mail") + safeFileName(String.valueOf(attachment.name));
    }

    /** The last part of the name, so the file stays in the mail folder itself. */
    private static String safeFileName(String name) {
        // getName drops any directory part, so "../../x.pdf" becomes "x.pdf" and cannot leave the
        // mail folder.
        String base = new java.io.File(name).getName();
        // "." and ".." alone would name the folder or its parent. The prefix turns them into "_."
        // and "_..".
        return ".".equals(base) || "..".equals(base) ? "_" + base : base;
    }

    /** Reads the mail of the eml file: the reader is not here, so the callback hears ERROR_NO_MAIL. */
    public void GetMailByEml(String emlPath, IReadMailCallback callback) {
        callback.onResult(ERROR_NO_MAIL, null);
    }

    public void SyncContacts() {
    }

    public void SyncMails(long flags) {
    }

    /** The corp's default mail: none is held, so the callback (when one is given) hears ERROR_NO_MAIL. */
    public void GetCorpDefaultMail(IReadMailCallback callback) {
        if (callback != null) {
            callback.onResult(ERROR_NO_MAIL, null);
        }
    }

    /** The photo of the user with the mail address (their corp or own address), "" when none is known; size in pixels. */
    public void getAvatarUrl(String address, int size, com.tencent.wework.foundation.callback.GetAvatarUrlCallback callback) {
        // Scans every user; the first whose corp or own address matches, ignoring case, wins.
        for (com.tencent.wework.foundation.model.User user : ServerStore.<com.tencent.wework.foundation.model.User>list(ServerStore.USER)) {
            // An empty or null address never matches, not even a user whose address is empty.
            if (user.getInfo() != null && !android.text.TextUtils.isEmpty(address)
                    && (address.equalsIgnoreCase(user.getInfo().bizEmail) || address.equalsIgnoreCase(user.getInfo().email))) {
                callback.onResult(0, user.getHeadUrl());
                return;
            }
        }
        // Not found is still code 0, with "", so callers test for the empty string.
        callback.onResult(0, "");
    }
}
