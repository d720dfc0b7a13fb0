/*
 * Writes the corp's dial-back phone numbers into the device contacts on a background thread, and
 * reports the outcome. checkWritebackPstnDialBackContact is the entry point and runs at most once
 * per hour of uptime per corp. It then requests the contacts permission, fetches the system
 * config, and hops to the main thread. There scheduleWriteback snapshots the config, the corp info
 * and the admin status into a WritebackParams, and writebackContacts then runs the admin, legacy
 * and number-group writes in that order against one ContactBook. The throttle fields and the
 * persisted success flag are static state shared by every call, and the static initializer tidies
 * legacy files once, when the class first loads.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.IGetSystemInfoCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.model.pb.WwAllconfig;
import com.tencent.wework.login.api.IAccount;

public class PstnDialBackContacts {
    /**
     * Throttle state, kept only in memory: it is reset when the process restarts and is compared
     * against uptime, not wall-clock time.
     */
    private static long lastCorpId;
    private static long nextCheckAllowedTime;
    /**
     * Persisted flag that defaults to true. This class only ever sets it after a successful write,
     * so it never turns a true value back to false.
     */
    private static PersistentFlag<Boolean> lastWriteSucceeded = new PersistentFlag<Boolean>("LAST_WRITE_TRY_SUCC", true);

    static {
        // Runs once, on first use of the class, before any writeback. Both helpers swallow their
        // own errors, so loading the class cannot fail here.
        deleteLegacyFiles();
        migrateContactKeys();
    }

    /**
     * Used for both legacy entries. It is the only builder that sets isDialBack; the admin and
     * group entries leave it at its default.
     */
    private static ContactWriter.ContactInfo buildContactInfo(final WwAllconfig.PstnDialBackNums numbers, int version) {
        final ContactWriter.ContactInfo info = new ContactWriter.ContactInfo();
        info.version = version;
        info.displayName = StringUtil2.bytesToString(numbers.contactName);
        info.phoneNumbers = numbers.numberList;
        info.phoneLabel = AppContext2.getString(2131824488);
        info.isDialBack = true;
        return info;
    }

    /**
     * An Exception inside the admin or legacy step is caught there, but one thrown while writing a
     * number group escapes to the outer catch. That skips every remaining group. The finally block
     * still evaluates the traces and reports.
     */
    private static void writebackContacts(final WritebackParams params) {
        final ContactBook contactBook = new ContactBook();

        try {
            writebackAdminContact(contactBook, params.isAdmin);
            writebackLegacyConfig(contactBook, params.systemConfig);
            writebackPhoneInfo(contactBook, params);
        } catch (Throwable e) {
            Logger3.info("PstnDialBackNumsUtil", "asyncCheckWritebackPstnDialBackContact err");
        } finally {
            try {
                final boolean hasContactChanges = contactBook.hasUnskippedTrace();
                final boolean writeSuccess = contactBook.hasSuccessTrace();

                Logger3.info("PstnDialBackNumsUtil", "asyncCheckWritebackPstnDialBackContact try, succ=", hasContactChanges, writeSuccess);

                // A failed run leaves the stored flag as it was, so an earlier success is not
                // forgotten.
                if (writeSuccess) {
                    lastWriteSucceeded.set(writeSuccess);
                }

                // Reports are sent only when at least one trace was not skipped. Each of the two
                // reports has its own try, so a failure in the first does not stop the second.
                if (hasContactChanges) {
                    try {
                        // isFromAdminSync holds the permission result passed in from
                        // checkWritebackPstnDialBackContact, so hasPerm reflects whether
                        // WRITE_CONTACTS was granted.
                        new PstnStatReport().setCorpId(MK.service(IAccount.class).getCorpId()).setVid(MK.service(IAccount.class).getVid()).setScene(0).setHasPerm(params.isFromAdminSync ? 1 : 0).setAction(1).report();
                    } catch (Throwable e) {
                        Logger3.info("PstnDialBackNumsUtil", "report1 err:", e);
                    }

                    try {
                        new PstnStatReport().setCorpId(MK.service(IAccount.class).getCorpId()).setVid(MK.service(IAccount.class).getVid()).setScene(0).setHasPerm(params.isFromAdminSync ? 1 : 0).setSucceeded(writeSuccess ? 1 : 0).setAction(2).report();
                    } catch (Throwable e) {
                        Logger3.info("PstnDialBackNumsUtil", "report2 err:", e);
                    }
                }

            } catch (Throwable throwable) {
                Logger3.info("PstnDialBackNumsUtil", "report2 err:", throwable);
            }
        }
    }

    private static void writebackPhoneInfo(ContactBook contactBook, WritebackParams params) {
        // A null system config also skips the corp-info groups, even though they come from a
        // different source.
        if (params.systemConfig == null) {
            return;
        }
        if (params.systemConfig.trdPhonenumInfo != null) {
            writebackNumberGroups(contactBook, params.systemConfig.trdPhonenumInfo, params.isAdmin);
        }
        if (params.corpInfo.trdPhonenumInfo != null) {
            writebackNumberGroups(contactBook, params.corpInfo.trdPhonenumInfo, params.isAdmin);
        }
    }

    private static void writebackLegacyConfig(ContactBook contactBook, WwAllconfig.systemconfig config) {
        if (config == null) {
            return;
        }

        // Both legacy groups must be present; if either is missing, neither entry is written.
        if (config.singlePstnNums == null || config.multPstnNums == null) {
            return;
        }

        // Mutates the config objects in place, giving a blank contact name a corp-based default
        // before buildContactInfo reads it.
        fillCorpContactName(config.singlePstnNums, false);
        fillCorpContactName(config.multPstnNums, true);

        try {
            Logger3.info("PstnDialBackNumsUtil", "writebackPstnDialBackContactLegacy in non-main");
            {
                // single
                final ContactBook.ContactRef contactRef = contactBook.beginTrace("PSTN_SPECAIL_CONTACTID");
                // The trace key and the writer key must be the same string. If writeBack throws,
                // endTrace is skipped and the multi entry is never attempted.
                new ContactWriter("PSTN_SPECAIL_CONTACTID").setTrace(contactRef).writeBack(AppContext2.context, buildContactInfo(config.singlePstnNums, config.version));
                contactBook.endTrace(contactRef);
            }
            {
                // multi
                final ContactBook.ContactRef contactRef = contactBook.beginTrace("MULTI_PSTN_SPECAIL_CONTACTID");
                new ContactWriter("MULTI_PSTN_SPECAIL_CONTACTID").setTrace(contactRef).writeBack(AppContext2.context, buildContactInfo(config.multPstnNums, config.version));
                contactBook.endTrace(contactRef);
            }
            Logger3.info("PstnDialBackNumsUtil", "writebackPstnDialBackContactLegacy done");
        } catch (Exception e) {
            Logger3.info("PstnDialBackNumsUtil", "writebackPstnDialBackContactLegacy error:", e);
        }
    }

    private static void writebackAdminContact(ContactBook contactBook, boolean isAdmin) {
        // isAdmin is true for both enterprise admins and enterprise creators.
        if (!isAdmin) {
            return;
        }
        try {
            Logger3.info("PstnDialBackNumsUtil", "writebackAdminContactLegacy in non-main");
            {
                // single
                final ContactBook.ContactRef contactRef = contactBook.beginTrace("VISIT_SPECAIL_CONTACTID_VERSION");

                final ContactWriter.ContactInfo info = new ContactWriter.ContactInfo();
                // This entry always has version 1 and a single fixed number, unlike the legacy and
                // group entries, which take both from the config.
                info.version = 1;
                info.displayName = AppContext2.getString(2131824673);
                info.phoneNumbers = new String[]{"05550000000"};
                info.phoneLabel = AppContext2.getString(2131824488);
                new ContactWriter("VISIT_SPECAIL_CONTACTID_VERSION").setTrace(contactRef).writeBack(AppContext2.context, info);

                contactBook.endTrace(contactRef);
            }
            Logger3.info("PstnDialBackNumsUtil", "writebackAdminContactLegacy done");
        } catch (Exception e) {
            Logger3.info("PstnDialBackNumsUtil", "writebackAdminContactLegacy error:", e);
        }
    }

    private static void writebackNumberGroups(ContactBook contactBook, CallProtos.ContactRecord[] records, boolean isAdmin) {
        for (CallProtos.ContactRecord record : records) {
            // Records that are not visible are written for every user, while visible records are
            // written only for admins. For example, with isAdmin false, a record with visible=true
            // is skipped and one with visible=false is written.
            if (!record.visible || isAdmin) {
                final ContactBook.ContactRef contactRef = contactBook.beginTrace(record.nickname);

                final ContactWriter.ContactInfo info = new ContactWriter.ContactInfo();
                info.version = record.version;
                info.displayName = StringUtil2.bytesToString(record.contactName);
                info.phoneNumbers = record.numberList;
                info.phoneLabel = AppContext2.getString(2131824488);

                new ContactWriter(record.nickname).setTrace(contactRef).writeBack(AppContext2.context, info);

                contactBook.endTrace(contactRef);
            }
        }
    }

    private static void fillCorpContactName(WwAllconfig.PstnDialBackNums numbers, boolean multi) {
        if (numbers == null) {
            return;
        }
        // With an empty name and corp "Acme", buildDisplayName("", false) formats " Acme" and
        // trims it to "Acme". With multi set, the suffix resource is appended before the trim.
        if (StringUtil2.isEmpty(StringUtil2.bytesToString(numbers.contactName))) {
            numbers.contactName = buildDisplayName("", multi).getBytes();
        }
    }

    private static void scheduleWriteback(final WwAllconfig.systemconfig systemConfig, boolean isAdminFromAdminSync) {
        final WritebackParams params = new WritebackParams();
        params.systemConfig = systemConfig;
        // All inputs are captured here, on the main thread, so the background write does not read
        // account or corp state itself.
        params.corpInfo = IEnterpriseMgr.get().getCurrentCorpInfo();
        params.isFromAdminSync = isAdminFromAdminSync;
        params.isAdmin = MK.service(IAccount.class).isCurrentUserEnterpriseAdmin() || MK.service(IAccount.class).isCurrentUserEnterpriseCreator();
        params.pstnEnabled = PstnManager.isPstnEnabled();

        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                writebackContacts(params);
            }
        });
    }

    /**
     * Snapshot of the inputs handed from the main thread to the background writeback. The private
     * constructor limits creation to the enclosing class.
     */
    static final class WritebackParams {
        // 数据字段
        WwAllconfig.systemconfig systemConfig;
        Corpinfo.CorpConfig corpInfo;

        //关联参数
        boolean isAdmin;
        boolean pstnEnabled;
        boolean isFromAdminSync;

        private WritebackParams() {
        }
    }

    private static void deleteLegacyFiles() {
        try {
            FileUtil.deleteFile(PstnFilePaths.legacyPath);
            FileUtil.deleteFile(PstnFilePaths.legacyBackupPath);
        } catch (Throwable tr) {
        }
    }

    private static void migrateContactKeys() {
        try {
            for (final String key : new String[]{"PSTN_SPECAIL_CONTACTID", "MULTI_PSTN_SPECAIL_CONTACTID", "VISIT_SPECAIL_CONTACTID_VERSION"}) {
                // Each file is moved under a "key_contact_id_" prefix. Because the try wraps the
                // whole loop, a failed move silently skips the keys after it.
                FileUtil.moveFile(FileUtil.on(key), FileUtil.on("key_contact_id_" + key));
            }
        } catch (Throwable tr) {
        }
    }

    public static void checkWritebackPstnDialBackContact() {
        long thisCorpId = CorpManager.getCorpId();
        long now = SystemClock.uptimeMillis();

        // A check is skipped only while the window is open and the corp is unchanged. For example,
        // a check at uptime 0 sets the next allowed time to 3,600,000. A call at 1,000,000 for the
        // same corp returns here, but a call for a different corp proceeds and restarts the
        // window.
        if (now < nextCheckAllowedTime && thisCorpId == lastCorpId) {
            return;
        }

        // 1000*60*60*1 is 3,600,000 ms, one hour. It is set before the permission and config
        // steps, so the window is used up even if those steps later fail.
        nextCheckAllowedTime = now + 1000 * 60 * 60 * 1;
        Logger3.info("PstnDialBackNumsUtil", "checkWritebackPstnDialBackContact last, next allow time:", now, nextCheckAllowedTime);

        Logger3.info("PstnDialBackNumsUtil", "checkWritebackPstnDialBackContact last, curr corpid:", lastCorpId, thisCorpId);
        lastCorpId = thisCorpId;

        Logger3.debug("PstnDialBackNumsUtil", "checkWritebackPstnDialBackContact has perm?");

        // The callback continues whether or not the permission is granted, and only passes the
        // result along.
        LocationPermissionDialog.request(AppContext2.context, new String[]{"android.permission.WRITE_CONTACTS"}, false, new LocationPermissionDialog.PermissionCallback() {
            @Override
            public void onPermissionResult(final boolean hasPermission) {
                Logger3.debug("PstnDialBackNumsUtil", "checkWritebackPstnDialBackContact has perm=", hasPermission);

                try {
                    Application.getInstance().GetSettingManager().getSystemInfo(new IGetSystemInfoCallback() {
                        @Override
                        public void onResult(final int errCode, final WwAllconfig.systemconfig systemconfig) {
                            // errCode is ignored, and systemconfig may be null; writebackPhoneInfo
                            // and writebackLegacyConfig handle that case.
                            ThreadUtil.runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    scheduleWriteback(systemconfig, hasPermission);
                                }
                            });
                        }
                    }, false);
                } catch (Exception e) {
                    Logger3.info("PstnDialBackNumsUtil", "checkWritebackPstnDialBackContact err:", e);
                }
            }
        });

    }

    static boolean checkWriteContactsPermission(boolean makeItHasPermIfOldSystem) {
        // From Android M onward, the runtime permission decides the result. On older systems,
        // which grant permissions at install, the last write result stands in for the permission
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean permWriteContactsGranted = android.support.v4.content.ContextCompat.checkSelfPermission(AppContext2.context, "android.permission.WRITE_CONTACTS") == PackageManager.PERMISSION_GRANTED;
            Logger3.info("PstnDialBackNumsUtil", "checkWriteContactsPermission permGranted=", permWriteContactsGranted);
            return permWriteContactsGranted;
        }

        Logger3.info("PstnDialBackNumsUtil", "checkWriteContactsPermission lastWriteTrySuccAsHasPerm=", lastWriteSucceeded.get());
        // With makeItHasPermIfOldSystem set to true, older systems always report true here.
        return makeItHasPermIfOldSystem ? true : lastWriteSucceeded.get(); // 旧系统、有权限即看上一次的成功结果
    }

    /**
     * corpName starts as a fallback resource string, is replaced by the short name, and then by
     * the full name if the short name is empty. If either lookup throws, the last assigned value
     * is kept. With isEA set, a suffix resource is appended. trim removes the leading space left
     * when uin is empty.
     */
    public static String buildDisplayName(String uin, boolean isEA) {
        String corpName = AppContext2.getString(2131834382);
        try {
            corpName = IEnterpriseMgr.get().getCurrentCorpShortName();

            if (StringUtils.isEmpty(corpName)) {
                corpName = IEnterpriseMgr.get().getCurrentCorpFullName();
            }
        } catch (Exception e) {
            Logger3.info("PstnDialBackNumsUtil", "handleInviteResp get cop", e);
        }

        if (isEA) {
            return (String.format("%1$s %2$s", uin, corpName) + AppContext2.getString(2131831010)).trim();
        } else {
            return String.format("%1$s %2$s", uin, corpName).trim();
        }
    }

    /** The in-call bar's text for a call from the number, one of the corp's (multi-party) phone lines. */
    public static String getIncomingTip(String number, boolean multi) {
        // multi is passed as isEA, so multi-line numbers get the same suffix that buildDisplayName
        // appends.
        return buildDisplayName(number, multi);
    }
}
