package unnamed;

import android.text.TextUtils;

/**
 * Writes the numbers that the corp's phone lines call from into the phone book, under the contact name the server
 * gives (else the corp's name), so that the phone shows who is calling.
 */
public class ContactHelper {

    public static void saveContact(CsCmdProtos.PstnContact contact, String corpName, boolean multi) {
        ContactWriter.ContactInfo info = new ContactWriter.ContactInfo();
        String name = StringUtil.bytesToString(contact.contactName);
        // A null or empty server name falls back to the corp name.
        info.displayName = TextUtils.isEmpty(name) ? corpName : name;
        info.phoneNumbers = contact.numberList;
        // The multi flag picks which of two fixed contact ids is written.
        new ContactWriter(multi ? "MULTI_PSTN_SPECAIL_CONTACTID" : "PSTN_SPECAIL_CONTACTID")
                .writeBack(AppContext2.context, info);
    }
}
