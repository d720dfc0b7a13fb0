/*
 * Writes one key's contact, a display name plus phone numbers, into the Android system address
 * book, and remembers which contact id it used and which data version it last wrote. The id is
 * kept both in a PersistentFlag and in a file, and the constructor passes the file's id into the
 * flag. writeBack chooses between skipping and writing from the version and the write permission.
 * It then adds or updates through ContactDao, saves the id and version only on success, and marks
 * the optional trace. updateContact first compares the stored contact with the new data and writes
 * only numbers not already present.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public class ContactWriter {

    final static String TAG = "PstnWriteBackContact";

    /**
     * Keys in this set get a corp-scoped version flag and a corp-name prefix on the display name.
     * With write permission they are written even when the version is not newer.
     */
    final private static Set<String> specialKeys = new LinkedHashSet<String>();
    static {
        specialKeys.add("cloudcc_service_number_contact_key");
    }

    /**
     * Defaults to -1, so the first write of any version 0 or above counts as newer.
     */
    private final PersistentFlag<Integer> versionStore;
    private final PersistentFlag<Long> contactIdStore;
    private final String filePath;
    private final boolean isSpecialKey;
    /**
     * Optional; when null, writeBack reports its outcome only through the return value.
     */
    private ContactBook.ContactRef trace;

    /**
     * extraData is passed on as the label of every phone entry, and forceWrite lets a not-newer
     * version be written when write permission is granted.
     */
    public static class ContactInfo {
        public String displayName;
        public String[] phoneNumbers;
        public String extraData;
        public int version;
        public boolean forceWrite;
        /** The label of the numbers, and whether they are the corp's dial-back lines. */
        public String phoneLabel;
        public boolean isDialBack;
    }

    ContactWriter(final String key) {
        this.filePath = ContactUtil.contactIdKey(key);
        isSpecialKey = specialKeys.contains(key);
        // The file-stored id is read before the flag is built and is handed to the flag's
        // constructor together with the flag key.
        long contactUID = FileUtil.bytesToLong(FileUtil.readFile(FileUtil.getFilePath(filePath)));
        contactIdStore = new PersistentFlag<Long>(ContactUtil.spContactIdKey(key), contactUID);
        if (isSpecialKey) {
            long trackCorpID = CorpManager.getCorpId();
            // A corp id of 0 falls back to a shared "unknown" key; otherwise each corp keeps its
            // own last version, so key K under corp 42 uses sp_last_ver_K_corpid42.
            if (0 != trackCorpID) {
                versionStore = new PersistentFlag<Integer>(String.format("sp_last_ver_%s_corpid%d", key, trackCorpID), -1);
            } else {
                versionStore = new PersistentFlag<Integer>(String.format("sp_last_ver_%s_corpid_unknown", key), -1);
            }
        } else {
            versionStore = new PersistentFlag<Integer>(String.format("sp_last_ver_%s", key), -1);
        }
    }

    /**
     * Returns this so it can be chained onto construction.
     */
    public ContactWriter setTrace(ContactBook.ContactRef trace) {
        this.trace = trace;
        return this;
    }

    private long getContactId() {
        return contactIdStore.getLong();
    }

    /**
     * Tries an in-place update when the id is positive. If the id is 0 or less, or the update
     * fails, it adds a new contact built with id 0. Returns the positive id in use, or 0 on
     * failure, so callers treat any value above 0 as success.
     */
    static long addOrUpdateContact(final Context context, long contactId, final String displayName, String[] phoneNumbers, String wwDisplayName) {
        final boolean isUpdate;

        if (contactId <= 0 ||
                !ContactDao.updateContact(context, contactId, buildContact(contactId, displayName, phoneNumbers, wwDisplayName))) {
            isUpdate = false;
            contactId = ContactDao.addContact(context, buildContact(0, displayName, phoneNumbers, wwDisplayName));
        } else {
            isUpdate = true;
        }
        if (contactId > 0) {
            Logger3.t(ContactWriter.TAG, isUpdate ? "initContact updateContact contactid=" : "initContact addContact contactid=", contactId);
            return contactId;
        }
        return 0;

    }

    /**
     * Returns the same id without writing when the stored contact already has the same name and
     * numbers, and returns 0 for an id of 0 or less. When the stored row is missing, the catch
     * block falls back to addOrUpdateContact.
     */
    static long updateContact(final Context context, long contactId, final String displayName, String[] phoneNumbers, String wwDisplayName) {
        if (contactId > 0) {
            final Set<String> localNickSet = new HashSet<String>();
            try {
                if (fastCheckContact(context, contactId, displayName, phoneNumbers, localNickSet)) {
                    Logger3.t(ContactWriter.TAG, "updateContact fastCheckContact same contactid=", contactId);
                    return contactId;
                }
                // 只写入本地联系人中还没有的号码
                if (phoneNumbers != null && !localNickSet.isEmpty()) {
                    // Local {A, B} and incoming {B, C} leaves {C}. If every incoming number
                    // already exists, an empty array is written. An empty local set skips
                    // filtering and the full list is written.
                    ArrayList<String> curLoopList = new ArrayList<String>();
                    for (String phone : phoneNumbers) {
                        if (!localNickSet.contains(phone)) {
                            curLoopList.add(phone);
                        }
                    }
                    phoneNumbers = curLoopList.toArray(new String[curLoopList.size()]);
                    Logger3.t(ContactWriter.TAG, "updateContact filter phoneArray=", Arrays.toString(phoneNumbers));
                }

                if (ContactDao.updateContact(context, contactId, buildContact(contactId, displayName, phoneNumbers, wwDisplayName))) {
                    Logger3.t(ContactWriter.TAG, "updateContact contactid=", contactId);
                    return contactId;
                }
            } catch (Resources.NotFoundException e) {
                // The read check runs once per process: a raw-contact count above zero is taken as
                // read access, and any throw counts as no access. The result stays in the static
                // cache for later calls.
                if (readPermCache == null) {
                    Logger3.t(ContactWriter.TAG, "updateContact failsafeHandleReadPerm START");
                    long contactCount = 0L;
                    try {
                        contactCount = ContactDao.queryRawContactCount(AppContext2.appContext, 2);
                        readPermCache = contactCount > 0L;
                    } catch (Throwable t) {
                        readPermCache = false;
                    }
                    Logger3.t(ContactWriter.TAG, "updateContact failsafeHandleReadPerm END, has perf cost? failsafeHandleReadPerm, size limit2=",
                            readPermCache, contactCount);
                }
                Logger3.t(ContactWriter.TAG, "updateContact hasReadPerm, error:", readPermCache.booleanValue(), e.getMessage());
                // With read access the row is treated as gone, and id 0 forces an add. Without it,
                // the stored id is tried as an update first and added only if that fails.
                return addOrUpdateContact(context, readPermCache ? 0 : contactId, displayName, phoneNumbers, wwDisplayName);
            }
            // A failed update after a real change returns 0 with no add fallback, so writeBack
            // reports failure.
            Logger3.t(ContactWriter.TAG, "updateContact fail!! contactid=", contactId);
            return 0;
        }
        return 0;
    }

    /**
     * Returns true only when a contact was added or updated; a skip or a failure returns false.
     */
    public boolean writeBack(final Context context, final ContactInfo info) {
        boolean versionSameOrNewer = versionStore.getInt() >= info.version;

        boolean writePermission = PstnDialBackContacts.checkWriteContactsPermission(true);

        // True means skip. With stored version 3 and incoming 3, a normal unforced key is skipped,
        // while a special key with write permission goes on. Incoming 4 always goes on, even
        // without permission.
        boolean written = (!isSpecialKey && !info.forceWrite || !writePermission) && versionSameOrNewer;

        if (written) {
            if (trace != null) {
                trace.skipped = true;
            }
            return false;
        }

        String displayName = info.displayName;
        if (isSpecialKey) {
            // The corp prefix is applied only to the name written, not to info.
            displayName = addCorpPrefix(displayName);
        }

        long contactID = getContactId();
        Logger3.t(ContactWriter.TAG, "writeBack perm?, contactid, diff version=", writePermission, contactID, info.version, versionStore.getInt());

        // With no positive stored version, the contact is added or updated without a second
        // permission check. Otherwise permission is checked again: id 0 leads to an add and any
        // other id goes through the diff-based updateContact.
        if (versionStore.getInt() <= 0) {
            contactID = addOrUpdateContact(context, contactID, displayName, info.phoneNumbers, info.extraData);
        } else {
            if (PstnDialBackContacts.checkWriteContactsPermission(false)) {
                if (contactID == 0) {
                    contactID = addOrUpdateContact(context, contactID, displayName, info.phoneNumbers, info.extraData);
                } else {
                    contactID = updateContact(context, contactID, displayName, info.phoneNumbers, info.extraData);
                }
            } else {
                // Without permission, the write counts as a failure and nothing is saved.
                contactID = 0;
            }
        }
        if (contactID > 0) { // 更新成功
            // The id and version are saved only after a success, so after a failure the stored
            // version stays older and the next call tries again.
            saveContactId(contactID);
            versionStore.set(info.version);
            if (trace != null) {
                trace.success = true;
            }
            return true;
        }
        if (trace != null) {
            trace.success = false;
        }
        return false;
    }

    /**
     * Writes the id to both the flag and the file read back by the constructor.
     */
    private void saveContactId(long contactID) {
        contactIdStore.set(contactID);

        byte[] contactIDBArray = FileUtil.longToBytes(contactID);
        FileUtil.writeFile(FileUtil.getFilePath(filePath), contactIDBArray);
    }

    /**
     * Prefers the corp short name and uses the full name when the short name is empty. The trimmed
     * name is joined with no separator, so " XY " and "Desk" give "XYDesk". Any exception returns
     * the name unchanged.
     */
    private String addCorpPrefix(String displayName) {
        try {
            final String corpName;
            String currentCorpShortName = IEnterpriseMgr.get().getCurrentCorpShortName();
            if (StringUtils.isEmpty(currentCorpShortName)) {
                corpName = IEnterpriseMgr.get().getCurrentCorpFullName();
            } else {
                corpName = currentCorpShortName;
            }
            if (corpName != null) {
                displayName = corpName.trim() + displayName;
            }
        } catch (Exception e) {
            Logger3.t(ContactWriter.TAG, "addCorpPrefix err:", e);
        }
        return displayName;
    }

    /**
     * Null until the first missing-row fallback in updateContact, then shared by every instance.
     */
    static Boolean readPermCache = null;

    /**
     * Adds one phone entry per distinct number, in first-seen order, and drops duplicates through
     * the LinkedHashSet. An empty wwDisplayName gives type 8 with no label; otherwise type 0 with
     * wwDisplayName as the label. A null array yields a contact with no phones.
     */
    static SysContact buildContact(long aid, String displayName, String[] nicks, String wwDisplayName) {
        final SysContact c = new SysContact();
        c.displayName = displayName;

        final Set<String> set = new LinkedHashSet<String>();

        if (nicks != null) {
            for (final String nick : nicks) {
                if (!set.contains(nick)) {
                    final ContactCache.ContactDataItem phoneItem = new ContactCache.ContactDataItem();
                    phoneItem.mimeType = 1;
                    if (StringUtil2.isEmpty(wwDisplayName)) {
                        phoneItem.type = 8;
                    } else {
                        phoneItem.type = 0;
                        phoneItem.label = wwDisplayName;
                    }
                    phoneItem.value = nick;
                    c.phones.add(phoneItem);

                    set.add(nick);
                }
            }
        }

        return c;
    }

    /**
     * Returns true only when both the display name and the numbers match the stored contact. Id 0
     * or a null summary returns false, and a missing row throws NotFoundException. On a name or
     * number mismatch it copies the stored numbers into oldNicks so the caller can drop them.
     */
    private static boolean fastCheckContact(final Context context, long id, final String displayName, final String[] nicks, Set<String> oldNicks) throws Resources.NotFoundException {
        if (0 == id) { // 不是更新
            return false;
        }

        SysContact contact = ContactDao.loadContact(context, id);
        if (contact == null) {
            throw new Resources.NotFoundException("not found contactId=" + id);
        }

        final ContactCache.ContactSummary summary = contact.toSummary();
        if (summary == null) {
            return false;
        }

        try {
            // Logging is wrapped so any exception while formatting the summary is ignored and the
            // comparison still runs.
            Logger3.v(ContactWriter.TAG, "fastCheckContact: ", summary.nicknames.length, summary.toString().replace("\n", " "));
        } catch (Exception e) {}

        if (!StringUtil2.isSameName(displayName, summary.displayName)) {
            if (oldNicks != null) {
                oldNicks.addAll(Arrays.asList(summary.nicknames));
            }
            return false;
        }
        if (!StringUtil2.isSamePhones(summary.nicknames, nicks)) {
            if (oldNicks != null) {
                oldNicks.addAll(Arrays.asList(summary.nicknames));
            }
            return false;
        }
        return true;
    }

}
