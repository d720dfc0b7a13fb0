/*
 * Opens the Android system contacts screens to add or edit a contact from in-app profile data, and
 * builds the action menu shown for a contact. The public add and edit methods copy their values
 * into a ContactInfo or pass them straight on to one of three intent builders, which start the
 * system activity from the application context and log any exception instead of throwing.
 * ContactActionMenu collects a profile, a system contact, explicit strings and a list of item type
 * ids, and turns the ids into menu labels. On a click it resolves name, numbers and email through
 * fallback getters and sends them to those entry points, to the dialer, to PSTN calls, to the
 * clipboard or to a remark-phone update. Separate helpers mask strings and phone numbers and test
 * the login user and a profile attribute bit.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.ContactsContract.Contacts;
import android.text.TextUtils;

import com.tencent.pb.pstn.api.IPstn;
import com.tencent.wecomponent.MK;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.controller.ContactRemarkAndOtherInfoEditAutoAddInfoActivity;
import com.tencent.wework.contact.model.ContactManager;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.Contact;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;
import com.tencent.wework.statistics.SS.EmCountReportItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class SystemContactUtil {
    private static String TAG = "SysContactUtil";

    /**
     * Value holder passed to the intent builders; every string field starts as "" rather than null
     * and phoneNumbers starts as an empty list, so unset fields fail the TextUtils.isEmpty checks
     * and add no extras.
     */
    public static class ContactInfo {
        public String name = "";
        public String mobileNumber = "";
        public String tertiaryPhone = "";
        public String email = "";
        public String corpName = "";
        public List<String> phoneNumbers = new ArrayList();

        public ContactInfo() {
        }
    }

    /**
     * Combines the real name and alias for the system contact's name field, with the order set by
     * the English-name setting. With name "Li Lei" and alias "Leo" it gives "Li Lei(Leo)" normally
     * and "Leo(Li Lei)" in English-name mode; an empty alias leaves just the name in either mode.
     */
    private static String buildDisplayName(ContactUserHelper contactUserHelper) {
        String result = contactUserHelper.mName;
        Logger3.v(TAG, "SysContactUtil.buildNameForSysContact", contactUserHelper.mName, contactUserHelper.alias);
        if (!ISetting.get().isEngNameMode()) {
            result = contactUserHelper.mName;
            if (!TextUtils.isEmpty(contactUserHelper.alias)) {
                result = result + "(" + contactUserHelper.alias + ")";
            }
        } else if (!TextUtils.isEmpty(contactUserHelper.alias)) {
            result = contactUserHelper.alias + "(" + contactUserHelper.mName + ")";
        }
        return result;
    }

    /**
     * Builds the insert intent used by the single-number entry points. A new contact gets an
     * INSERT on the raw-contact directory type; otherwise INSERT_OR_EDIT lets the user pick an
     * existing contact or create one.
     */
    private static void startSysContactIntent(boolean newContact, ContactInfo contactInfo) {
        String name = contactInfo.name;
        String mobilePhone = contactInfo.mobileNumber;
        String tertiaryPhone = contactInfo.tertiaryPhone;
        String email = contactInfo.email;
        String org = contactInfo.corpName;

        try {
            Intent intent;
            if (newContact) {
                intent = new Intent("android.intent.action.INSERT");
                intent.setType("vnd.android.cursor.dir/raw_contact");
            } else {
                intent = new Intent("android.intent.action.INSERT_OR_EDIT");
                intent.setType("vnd.android.cursor.item/contact");
            }

            // The name goes in only for a new contact, so picking an existing contact does not
            // overwrite the name it already has.
            if (newContact && !TextUtils.isEmpty(name)) {
                intent.putExtra("name", name);
            }

            // Phone type 2 is set even when no phone number follows; the value is passed through
            // as given.
            intent.putExtra("phone_type", 2);
            if (!TextUtils.isEmpty(mobilePhone)) {
                intent.putExtra("phone", mobilePhone);
            }

            // The second number is dropped when it equals the mobile number, so the same number is
            // not offered twice; with mobile "123" and tertiary "123" only "phone" is set.
            if (!TextUtils.isEmpty(tertiaryPhone) && !StringUtil2.isEqual(mobilePhone, tertiaryPhone)) {
                intent.putExtra("tertiary_phone", tertiaryPhone);
            }

            if (!TextUtils.isEmpty(email)) {
                intent.putExtra("email", email);
            }

            if (!TextUtils.isEmpty(org)) {
                intent.putExtra("company", org);
            }

            // The activity is started from the application context rather than an Activity, and
            // Android requires FLAG_ACTIVITY_NEW_TASK for that; without it startActivity throws
            // and the catch below only logs it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext2.appContext.startActivity(intent);
        } catch (Exception e) {
            Logger3.t(TAG, "addOrEditContact: ", e);
        }
    }

    /**
     * Same intent as startSysContactIntent, but the numbers come from the phoneNumbers list and
     * fill up to three phone slots in list order.
     */
    private static void startSysContactIntentMultiNumber(boolean newContact, ContactInfo contactInfo) {
        String name = contactInfo.name;
        String email = contactInfo.email;
        String org = contactInfo.corpName;
        List<String> phoneNumbers = contactInfo.phoneNumbers;

        try {
            Intent intent;
            if (newContact) {
                intent = new Intent("android.intent.action.INSERT");
                intent.setType("vnd.android.cursor.dir/raw_contact");
            } else {
                intent = new Intent("android.intent.action.INSERT_OR_EDIT");
                intent.setType("vnd.android.cursor.item/contact");
            }

            if (newContact && !TextUtils.isEmpty(name)) {
                intent.putExtra("name", name);
            }

            // i counts list entries: index 0 fills "phone", 1 "secondary_phone", 2
            // "tertiary_phone", all with type 2. A null or empty list adds no phone extras at all.
            int i = 0;
            if (phoneNumbers != null && phoneNumbers.size() > 0) {
                // the system editor takes at most three numbers
                for (Iterator iterator = phoneNumbers.iterator(); iterator.hasNext(); ++i) {
                    String phoneNumber = (String) iterator.next();
                    if (i == 0) {
                        intent.putExtra("phone_type", 2);
                        intent.putExtra("phone", phoneNumber);
                    } else if (i == 1) {
                        intent.putExtra("secondary_phone_type", 2);
                        intent.putExtra("secondary_phone", phoneNumber);
                    } else if (i == 2) {
                        intent.putExtra("tertiary_phone_type", 2);
                        intent.putExtra("tertiary_phone", phoneNumber);
                    }

                    // Stops after the third entry, so for a list of five numbers only the first
                    // three reach the intent and the rest are ignored.
                    if (i == 2) {
                        break;
                    }
                }
            }

            if (!TextUtils.isEmpty(email)) {
                intent.putExtra("email", email);
            }

            if (!TextUtils.isEmpty(org)) {
                intent.putExtra("company", org);
            }

            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext2.appContext.startActivity(intent);
        } catch (Exception e) {
            Logger3.t(TAG, "addOrEditContact: ", e);
        }
    }

    /**
     * Opens the system "new contact" screen prefilled with the given values; tertiaryPhone is only
     * added when it differs from mobileNumber.
     */
    public static void addNewContact(String name, String mobileNumber, String tertiaryPhone, String email) {
        ContactInfo contactInfo = new ContactInfo();
        contactInfo.name = name;
        contactInfo.mobileNumber = mobileNumber;
        contactInfo.tertiaryPhone = tertiaryPhone;
        contactInfo.email = email;
        startSysContactIntent(true, contactInfo);
    }

    /**
     * Profile variant of addNewContact: the name is built from real name and alias, and the
     * company field comes from the masked corporate short name of the profile's user. A null
     * profile opens nothing.
     */
    public static void addNewContactFromProfile(ContactUserHelper profile) {
        if (profile != null) {
            String name = buildDisplayName(profile);
            ContactInfo contactInfo = new ContactInfo();
            contactInfo.name = name;
            contactInfo.mobileNumber = profile.mobilePhone;
            contactInfo.tertiaryPhone = profile.tertiaryPhone;
            contactInfo.email = profile.email;
            contactInfo.corpName = IEnterpriseMgr.get().getMaskedCorpShortName(profile.mUser);
            startSysContactIntent(true, contactInfo);
        }

    }

    /**
     * Same values as addNewContact, but opens the insert-or-edit picker, so the name is not sent.
     */
    public static void addExistContact(String name, String mobileNumber, String tertiaryPhone, String email) {
        ContactInfo contactInfo = new ContactInfo();
        contactInfo.name = name;
        contactInfo.mobileNumber = mobileNumber;
        contactInfo.tertiaryPhone = tertiaryPhone;
        contactInfo.email = email;
        startSysContactIntent(false, contactInfo);
    }

    /**
     * Profile variant of addExistContact; the built display name is set but startSysContactIntent
     * does not send it on the insert-or-edit path.
     */
    public static void addExistContactFromProfile(ContactUserHelper profile) {
        if (profile != null) {
            String name = buildDisplayName(profile);
            ContactInfo contactInfo = new ContactInfo();
            contactInfo.name = name;
            contactInfo.mobileNumber = profile.mobilePhone;
            contactInfo.tertiaryPhone = profile.tertiaryPhone;
            contactInfo.email = profile.email;
            contactInfo.corpName = IEnterpriseMgr.get().getMaskedCorpShortName(profile.mUser);
            startSysContactIntent(false, contactInfo);
        }

    }

    /**
     * Shows the permission dialog first and opens the edit screen from its callback, so the edit
     * never starts before the dialog reports back.
     */
    public static void editSysContactWithPermission(final long contactId, final String name,
                                                    final String phoneNumber, final String email) {
        Logger3.d("PermissionUtil", new Object[]{"editCurrentContact"});
        LocationPermissionDialog.request(AppContext2.appContext, true, new LocationPermissionDialog.PermissionCallback() {
            // isGranted is not read here, so the edit screen is opened for either result.
            public void onPermissionResult(boolean isGranted) {
                editExistingSysContact(contactId, name, phoneNumber, email);
            }
        });
    }

    /**
     * Insert-or-edit with up to three numbers from phoneNumbers; the name is not sent on this
     * path.
     */
    public static void addExistContactMulitNumber(String name, List<String> phoneNumbers) {
        ContactInfo contactInfo = new ContactInfo();
        contactInfo.name = name;
        contactInfo.phoneNumbers = phoneNumbers;
        startSysContactIntentMultiNumber(false, contactInfo);
    }

    /**
     * New-contact variant of the multi-number insert; the name is sent when non-empty.
     */
    public static void addNewContactMulitNumber(String name, List<String> phoneNumbers) {
        ContactInfo contactInfo = new ContactInfo();
        contactInfo.name = name;
        contactInfo.phoneNumbers = phoneNumbers;
        startSysContactIntentMultiNumber(true, contactInfo);
    }

    /**
     * Calls launch before the dialog is built so the chooser holds the activity; the chooser is
     * also the dialog's click listener, so its onListItemClick handles every selection.
     */
    public static AlertDialog2 showDialogMultiLineTitle(Activity activity, ContactChooser contactChooser) {
        contactChooser.launch(activity);
        return DialogUtil.showMultiLineTitleDialog(activity, contactChooser.getTitle(), contactChooser.getResultList(), contactChooser, null);
    }

    /**
     * Here the menu dialog is shown before launch stores the activity; launch is the only place
     * activityRef is set, so it must have run before a click that reads it (ids 4 and 6).
     */
    public static void showActionDialog(Activity activity, ContactChooser contactChooser) {
        DialogUtil.showMenuDialog(activity, contactChooser.getTitle(), contactChooser.getResultList(), contactChooser, null);
        contactChooser.launch(activity);
    }

    /**
     * Opens the system EDIT screen for one aggregated contact and adds only the values it does not
     * already hold. Any exception, such as no activity to handle the intent, is logged and
     * swallowed.
     */
    private static void editExistingSysContact(long contactId, String name, String phoneNumber, String email) {
        try {
            Intent e = new Intent("android.intent.action.EDIT");
            e.setType("vnd.android.cursor.item/contact");

            // Loads every raw contact behind the aggregate to learn which phones and emails
            // already exist. A failure here is ignored and leaves sysContacts null, which sends
            // all values through the else branch below.
            List sysContacts = null;
            try {
                long ex = contactId;
                long[] rawContactIds = ContactDao.queryRawContactIdsByContact(AppContext2.appContext, ex);
                sysContacts = ContactDao.loadContactsByIds(AppContext2.appContext, rawContactIds);
            } catch (Exception ignored) {
            }

            if (sysContacts != null && !sysContacts.isEmpty()) {
                // skip values the system contact already holds
                Set tempPhone = new HashSet();
                Set tempEmail = new HashSet();
                Iterator contact = sysContacts.iterator();

                while (contact.hasNext()) {
                    SysContact sysContact = (SysContact) contact.next();
                    tempPhone.addAll(sysContact.getPhoneNumbers());
                    tempEmail.addAll(sysContact.getEmails());
                }

                if (!TextUtils.isEmpty(name)) {
                    e.putExtra("name", name);
                }

                // A phone or email already present on any raw contact is left out, so opening the
                // editor does not add a duplicate entry; with existing numbers {"123"} and
                // phoneNumber "123" only the name and email are passed.
                if (!TextUtils.isEmpty(phoneNumber) && !tempPhone.contains(phoneNumber)) {
                    e.putExtra("tertiary_phone", phoneNumber);
                }

                if (!TextUtils.isEmpty(email) && !tempEmail.contains(email)) {
                    e.putExtra("email", email);
                }
            } else {
                // No existing data could be read, so every non-empty value is added.
                if (!TextUtils.isEmpty(name)) {
                    e.putExtra("name", name);
                }

                if (!TextUtils.isEmpty(phoneNumber)) {
                    e.putExtra("tertiary_phone", phoneNumber);
                }

                if (!TextUtils.isEmpty(email)) {
                    e.putExtra("email", email);
                }
            }

            // The data URI is Contacts.CONTENT_URI plus the numeric id, which tells the editor
            // which contact to open.
            e.setData(Uri.withAppendedPath(Contacts.CONTENT_URI, String.valueOf(contactId)));
            e.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext2.appContext.startActivity(e);
        } catch (Exception exception) {
            Logger3.t(TAG, "addContact: ", exception);
        }

    }

    /**
     * Edits the system contact named by contactUri, using the profile's name, phone and email. The
     * uri's last path segment must be a numeric contact id.
     */
    public static void editCurrentContact(Uri contactUri, ContactUserHelper contactUserHelper) {
        Logger3.d(TAG, new Object[]{"editCurrentContact", contactUserHelper});

        try {
            // A non-numeric or missing last segment makes Long.valueOf throw; the catch logs it
            // and no dialog is shown.
            long contactId = Long.valueOf(contactUri.getLastPathSegment());
            String name = contactUserHelper.mName;
            // The mobile number is used whenever it is non-null, even if it is empty; the tertiary
            // phone is used only when mobilePhone is null.
            String phoneNumber = contactUserHelper.mobilePhone != null ? contactUserHelper.mobilePhone : contactUserHelper.tertiaryPhone;
            editSysContactWithPermission(contactId, name, phoneNumber, contactUserHelper.email);
        } catch (Exception e) {
            Logger3.t(TAG, "addContact: ", e);
        }

    }

    /**
     * True only for an item of type 1 whose item id equals the logged-in user's id; null items and
     * every other type return false.
     */
    public static boolean isLoginContact(IContactItem iContactItem) {
        if (iContactItem == null) {
            return false;
        } else if (iContactItem.getType() != 1) {
            return false;
        } else {
            long loginUserId = MK.service(IAccount.class).getLoginUserId();
            long userId = iContactItem.getItemId();
            return userId == loginUserId;
        }
    }

    /**
     * Tests whether the bit with value 256 is set in the current profile's attr field; a null
     * userInfo counts as not set.
     */
    public static boolean isCurrentProfileFlagged() {
        Common.UserInfo userInfo = Application.getInstance().GetProfileManager().GetCurrentProfile().getUserInfo();
        return userInfo == null ? false : (userInfo.attr & 256L) == 256L;
    }

    /**
     * Offers a one-item list dialog whose only action copies the number to the clipboard and shows
     * a toast. Returns true when the dialog was shown and false when context or number is null.
     */
    public static boolean copyNumberOnLongPressed(Context context, final CharSequence number) {
        if (context != null && number != null) {
            List<LabelItem2> items = new ArrayList<>();
            items.add(new LabelItem2(AppContext2.getString(2131829821), MenuItemIds.COPY));
            DialogUtil.showListDialog(context, null, items, new ChoiceDialog.ListItemClickListener() {
                @Override
                public void onListItemClick(LabelItem2 item) {
                    if (item == null) {
                        return;
                    }
                    if (item.id == MenuItemIds.COPY) {
                        AppContext2.copyToClipboard("copy", number.toString());
                        ToastUtil.showToast(AppContext2.getString(2131828129), 1);
                    }
                }
            });
            // true only means the dialog was shown; the copy happens later, when the item is
            // clicked.
            return true;
        }
        return false;
    }

    // keeps the first and last character and masks the rest
    public static String maskString(String s) {
        // null and "" are returned unchanged.
        if (StringUtil2.isEmpty(s)) {
            return s;
        }
        int length = s.length();
        try {
            StringBuilder builder = new StringBuilder();
            builder.append(s.charAt(0));
            // length now indexes the last character. A one-character string makes it 0, so
            // substring(1, 0) throws and the catch returns the input unchanged.
            length--;
            // The star count is length - 1, capped at 31 by the 32-character template. "abcde"
            // gives "a" + "***" + "e" = "a***e"; "ab" gives an empty run and stays "ab"; a
            // 40-character string keeps its two end characters around 31 stars.
            builder.append("********************************".substring(1, Math.min(length, 32)));
            builder.append(s.charAt(length));
            return builder.toString();
        } catch (Exception e) {
            return s;
        }
    }

    // keeps the first three and last four characters of longer numbers, else the first two and last three
    public static String maskPhoneNumber(String s) {
        // Only null is returned early here; an empty string has length 0 and leaves through the
        // length check below.
        if (s == null) {
            return s;
        }
        int length = s.length();
        if (length <= 3) {
            return s;
        }
        // For 8 or more characters length becomes the start of the last four. An 11-digit
        // "13812345678" gives length 7, substring(3, 7) is four stars, and the result is
        // "138****5678"; 8 digits give a single star.
        if (length > 7) {
            try {
                StringBuilder builder = new StringBuilder();
                builder.append(s.substring(0, 3));
                length -= 4;
                builder.append("********************************".substring(3, Math.min(length, 32)));
                builder.append(s.substring(length));
                return builder.toString();
            } catch (Exception e) {
                return s;
            }
        }
        // For 4 to 7 characters length becomes the start of the last three. "123456" gives length
        // 3, one star, and "12*456". "12345" gives an empty run and stays unchanged, and a
        // 4-character string makes substring(2, 1) throw, so the catch returns it unchanged.
        try {
            StringBuilder builder = new StringBuilder();
            builder.append(s.substring(0, 2));
            length -= 3;
            builder.append("********************************".substring(2, Math.min(length, 32)));
            builder.append(s.substring(length));
            return builder.toString();
        } catch (Exception e) {
            return s;
        }
    }

    /**
     * Menu model and click handler for one contact. Callers set a profile, a system contact or
     * explicit values, choose item types with withFilterTypes, call launch, and show getResultList
     * in a dialog with this object as listener. Getters resolve each value from the explicit field
     * first, then the profile, then the system contact.
     */
    public static class ContactActionMenu implements ContactChooser {
        /**
         * Holds the activity weakly for click handling; get() returns null once the activity has
         * been collected, which item 4 checks for.
         */
        private WeakReference<Activity> activityRef;
        /**
         * Activity given to the constructor; used only by the remark-phone flow to show dialogs
         * and start the edit screen, where null falls back to a toast or is passed on as is.
         */
        private Activity mActivity;
        private List<LabelItem2> items;
        private ContactUserHelper profile;
        private UserSceneType userScene;
        private SysContact contactItem;
        private String mobileNumber;
        /**
         * Menu type ids from withFilterTypes; they drive both the labels built by getResultList
         * and some click decisions.
         */
        private int[] itemTypes;
        private String fallbackPhone;
        private String email;
        private ChoiceDialog.ListItemClickListener itemClickListener;
        private String mTitle;
        /**
         * Selects the call path for item 6; 1 is the default, and 2, 3 and 4 choose other paths.
         */
        private int mScene;
        private String mDisplayName;
        private int mCallType;
        private long contactId;
        private long vid;
        private boolean showAltLabel;
        private boolean useVoip;
        private boolean showLabel;

        /**
         * Uses a UserSceneType built from 11 and 0 when no scene is supplied.
         */
        public ContactActionMenu() {
            this(new UserSceneType(11, 0L));
        }

        public ContactActionMenu(UserSceneType scene) {
            this(null, scene);
        }

        /**
         * Explicit text fields start as "" so the getters' blank checks fall through to profile or
         * system-contact data; mScene starts at 1 and showLabel at true.
         */
        public ContactActionMenu(Activity activity, UserSceneType scene) {
            this.mTitle = null;
            this.contactId = 0L;
            this.mDisplayName = "";
            this.mobileNumber = "";
            this.fallbackPhone = "";
            this.email = "";
            this.showAltLabel = false;
            this.useVoip = false;
            this.mCallType = 0;
            this.mScene = 1;
            this.showLabel = true;
            this.mActivity = activity;
            this.userScene = scene;
        }

        /**
         * Reads the job of the profile through getJob(-1L), or "" without a profile, and passes it
         * as the alias argument when the PSTN call screen is opened.
         */
        private String getProfileAlias() {
            return this.profile != null ? this.profile.getJob(-1L) : "";
        }

        private long getProfileId() {
            return this.profile != null ? this.profile.mId : 0L;
        }

        /**
         * Without a profile or its user the attr and extra attr passed to the call screen are 0.
         */
        private long getProfileAttr() {
            return this.profile != null && this.profile.mUser != null ? this.profile.mUser.getInfo().attr : 0L;
        }

        private long getProfileExtraAttr() {
            return this.profile != null && this.profile.mUser != null ? this.profile.mUser.getExtraAttr2() : 0L;
        }

        public ContactChooser setItemClickListener(ChoiceDialog.ListItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
            return this;
        }

        /**
         * Counts the call in two statistics and starts the PSTN call with the profile's user; it
         * needs profile and profile.mUser to be non-null.
         */
        private void doPstnCall() {
            SS.report(EmCountReportItem.PSTN_SINGLE_OUT_PROFILE, 1);
            SS.f(78502168, "pstn_num_pcall", 1);
            IPstn.get().doCallPstn(this.activityRef.get(), this.profile.mUser, this.userScene, this.getCallType(), "");
        }

        /**
         * Adds the current phone number to the remark phones of the user with id vid. It fetches
         * the user asynchronously, and all later steps run in the callback. needQuickInsert saves
         * directly; otherwise the edit screen opens prefilled.
         */
        private void queryRemarkPhone(final boolean needQuickInsert) {
            long[] vidS = new long[]{this.vid};
            int scene = this.userScene.getSceneType();

            IGetUserByIdCallback callback = new IGetUserByIdCallback() {
                @Override
                public void onResult(int errorCode, User[] users) {
                    if (errorCode != 0) {
                        Logger3.t(SystemContactUtil.TAG, new Object[]{"ID_ADD_REMARK_PHONE getUserByIdWithScene errorCode: ", errorCode, ContactActionMenu.this.vid});
                    } else if (users != null && users.length != 0) {
                        // Uses the first non-null user in the result array.
                        User user = null;
                        for (User userTemp : users) {
                            if (userTemp != null) {
                                user = userTemp;
                                break;
                            }
                        }

                        Contact.ContactRemarkInfo remarkInfo = ContactManager.userChangeToContactRemarkInfo(user);
                        // remarkLength is the existing remark phone count plus one slot for the
                        // new number; with two stored numbers it is 3.
                        int remarkLength = 1;
                        if (remarkInfo.remarkPhone != null) {
                            remarkLength += remarkInfo.remarkPhone.length;
                        }

                        Logger3.d(SystemContactUtil.TAG, new Object[]{"ID_ADD_REMARK_PHONE updateContactRemarkInfo", ContactActionMenu.this.vid, " length: ", remarkLength});
                        String str;
                        // A remarkLength of 6 or more means five numbers are already stored.
                        // Without quick insert this shows a message dialog, or a toast when no
                        // activity is held, and nothing is saved.
                        if (remarkLength >= 6 && !needQuickInsert) {
                            try {
                                if (ContactActionMenu.this.mActivity != null) {
                                    DialogUtil.showMessageDialog(ContactActionMenu.this.mActivity, null, AppContext2.getString(2131820692), AppContext2.getString(2131820694), null, null);
                                } else {
                                    // The number 5 is passed into the string resource's format
                                    // arguments.
                                    str = AppContext2.getString(2131820692, new Object[]{5});
                                    ToastUtil.showToast(str, 1);
                                }
                            } catch (Throwable ignored) {
                            }

                        } else {
                            String phoneNum = ContactActionMenu.this.getPhoneNumber();
                            Common.RemarkPhoneInfo[] newInfos = new Common.RemarkPhoneInfo[remarkLength];
                            int i;
                            // Existing entries are copied into newInfos in order. If one already
                            // matches the current number, the loop shows a toast and the guide
                            // dialog and returns before any limit check or save.
                            if (remarkInfo.remarkPhone != null && remarkInfo.remarkPhone.length > 0) {
                                for (i = 0; i < remarkInfo.remarkPhone.length; ++i) {
                                    if (remarkInfo.remarkPhone[i] != null && StringUtils.equals(phoneNum, StringUtils.bytesToString(remarkInfo.remarkPhone[i].phone))) {
                                        str = AppContext2.getString(2131820712);
                                        ToastUtil.showToast(str, 1);
                                        ContactManager.checkShowAddRemarkGuideDialog(ContactActionMenu.this.mActivity);
                                        return;
                                    }

                                    newInfos[i] = remarkInfo.remarkPhone[i];
                                }
                            }

                            // In quick mode a full list gets only an icon toast and a statistic;
                            // no entry is appended.
                            if (needQuickInsert && remarkLength >= 6) {
                                str = AppContext2.getString(2131820693);
                                ToastUtil.showIconToast(str, 2131234291);
                                SS.e(79505689, "phone_number_click_already", 1);
                            } else {
                                // The new number fills the last slot: with two existing entries
                                // newInfos is [old0, old1, new].
                                i = remarkLength - 1;
                                Common.RemarkPhoneInfo temps = new Common.RemarkPhoneInfo();
                                temps.phone = StringUtils.stringToBytes(phoneNum);
                                newInfos[i] = temps;
                                remarkInfo.remarkPhone = newInfos;
                                if (!needQuickInsert) {
                                    // The non-quick path does not save; the edit screen opens with
                                    // the updated remark info and the phone number.
                                    ContactRemarkAndOtherInfoEditAutoAddInfoActivity.start(ContactActionMenu.this.mActivity, user, remarkInfo, 1, -1, phoneNum);
                                } else {
                                    SS.e(79505689, "phone_number_click_add", 1);
                                    // The quick path saves at once. The success toast, the guide
                                    // dialog and the success statistic follow only when errorCode
                                    // is 0; a failure is only logged.
                                    ContactManager.updateContactRemarkInfo(user, remarkInfo, new ICommonStringCallback() {
                                        @Override
                                        public void onResult(int errorCode, String remark) {
                                            Logger3.t(SystemContactUtil.TAG, new Object[]{"ID_ADD_REMARK_PHONE updateContactRemarkInfo errorCode: ", errorCode, ContactActionMenu.this.vid});
                                            if (errorCode == 0) {
                                                ToastUtil.showToast(AppContext2.getString(2131820712), 1);
                                                ContactManager.checkShowAddRemarkGuideDialog(ContactActionMenu.this.mActivity);
                                                SS.e(79505689, "phone_number_click_success", 1);
                                            }

                                        }
                                    }, false);
                                }

                            }
                        }
                    } else {
                        Logger3.t(SystemContactUtil.TAG, new Object[]{"ID_ADD_REMARK_PHONE getUserByIdWithScene users is null", ContactActionMenu.this.vid});
                    }
                }
            };
            // The callback above runs when this lookup completes.
            UserManager.getUserByIdWithScene(vidS, scene, 0L, callback);
        }

        @Override
        public ContactChooser addConversation(ContactUserHelper profile) {
            this.profile = profile;
            return this;
        }

        @Override
        public ContactChooser addContact(SysContact contactItem) {
            this.contactItem = contactItem;
            // A null contact resets contactId to 0, which getHeadUrl treats as having no contact
            // id.
            this.contactId = contactItem != null ? contactItem.getContactId() : 0L;
            return this;
        }

        @Override
        public boolean isMultiSelect() {
            return !AppContext2.isEmpty(this.itemTypes);
        }

        @Override
        public void launch(Activity activity) {
            this.activityRef = new WeakReference(activity);
        }

        @Override
        public ContactChooser withFilterTypes(int[] types) {
            this.itemTypes = types;
            return this;
        }

        @Override
        public ContactChooser withShowGroup(boolean showAltLabel) {
            this.showAltLabel = showAltLabel;
            return this;
        }

        @Override
        public void setShowGroup(boolean showLabel) {
            this.showLabel = showLabel;
        }

        public ContactChooser setUseVoip(boolean useVoip) {
            this.useVoip = useVoip;
            return this;
        }

        @Override
        public ContactChooser withTitle(String title) {
            this.mTitle = title;
            return this;
        }

        @Override
        public ContactChooser withSubtitle(String mobileNumber) {
            this.mobileNumber = mobileNumber;
            return this;
        }

        @Override
        public ContactChooser withUser(User user) {
            this.profile = ContactUserHelper.fromUser(user, (ContactUserHelper.UserInfoCallback) null);
            return this;
        }

        /**
         * Prefers the profile's head URL, then the system contact's photo URL, then a URL built
         * from a non-zero contactId, else "".
         */
        private String getHeadUrl() {
            if (this.profile != null) {
                return this.profile.headUrl;
            } else {
                return this.contactItem != null ? this.contactItem.getDisplayPhotoUrl() : (0L != this.contactId ? SysContact.buildDisplayPhotoUrl(this.contactId) : "");
            }
        }

        @Override
        public List<LabelItem2> getResultList() {
            if (this.items != null) {
                return this.items;
            } else if (this.itemTypes == null) {
                return new ArrayList(0);
            } else {
                List<LabelItem2> result = new ArrayList(this.itemTypes.length);
                int newSession = 0;

                int[] types;
                // The first pass only checks whether type 6 is present, because the label for type
                // 5 depends on it.
                for (int i = 0; i < this.itemTypes.length; ++i) {
                    if (6 == this.itemTypes[i]) {
                        newSession = 1;
                        break;
                    }
                }

                types = this.itemTypes;
                int count = types.length;

                for (int index = 0; index < count; ++index) {
                    int type = types[index];
                    LabelItem2 temp;
                    if (type != -1) {
                        switch (type) {
                        case 1:
                            result.add(new LabelItem2(AppContext2.getString(2131820691), type));
                            break;
                        case 2:
                            result.add(new LabelItem2(AppContext2.getString(2131820715), type));
                            break;
                        case 3:
                            result.add(new LabelItem2(AppContext2.getString(2131825478), type));
                            break;
                        case 4:
                            result.add(new LabelItem2(AppContext2.getString(2131820635), type));
                            break;
                        case 5:
                            // Type 5 switches to a different label resource when type 6 is in the
                            // same list; {5, 6} gives the alternate label for 5 and then the label
                            // for 6.
                            int mCallNumber = 2131830868;
                            if (newSession != 0) {
                                mCallNumber = 2131832830;
                            }

                            result.add(new LabelItem2(AppContext2.getString(mCallNumber), type));
                            break;
                        case 6:
                            // With showAltLabel the type 6 item carries a second string resource
                            // as well.
                            if (this.showAltLabel) {
                                temp = new LabelItem2(AppContext2.getString(2131831001), AppContext2.getString(2131831003), type);
                                result.add(temp);
                            } else {
                                result.add(new LabelItem2(AppContext2.getString(2131831001), type));
                            }
                            break;
                        case 7:
                            result.add(new LabelItem2(AppContext2.getString(2131824554), type));
                            break;
                        case 8:
                            result.add(new LabelItem2(AppContext2.getString(2131824554), type));
                            break;
                        case 9:
                            int resourceId = 2131820699;
                            // Type 9 uses one label when showLabel is true and another when
                            // setShowGroup(false) was called.
                            if (!this.showLabel) {
                                resourceId = 2131820700;
                            }

                            String reuslt = AppContext2.getString(resourceId);
                            temp = new LabelItem2(reuslt, type);
                            result.add(temp);
                            break;
                        case 10:
                            result.add(new LabelItem2(AppContext2.getString(2131820695), type));
                        }
                    } else {
                        // Type -1 gets its own label and keeps -1 as its id.
                        temp = new LabelItem2(AppContext2.getString(2131823783), type);
                        result.add(temp);
                    }
                }

                return result;
            }
        }

        /**
         * Email precedence: explicit email, then the profile's email, then the system contact's
         * email; any blank candidate falls through, ending with the explicit field.
         */
        public String getEmail() {
            if (!StringUtil2.isBlank(this.email)) {
                return this.email;
            } else if (this.profile != null && !StringUtil2.isBlank(this.profile.email)) {
                return this.profile.email;
            } else if (this.contactItem != null) {
                String result = this.contactItem.getEmail();
                return !StringUtil2.isBlank(result) ? result : this.email;
            } else {
                return this.email;
            }
        }

        /**
         * Second-number precedence: explicit fallbackPhone, then the profile's tertiary phone,
         * then a number from the system contact found by passing its mobile number to
         * getPhoneExcept.
         */
        public String getFallbackPhone() {
            if (!StringUtil2.isBlank(this.fallbackPhone)) {
                return this.fallbackPhone;
            } else if (this.profile != null && !StringUtil2.isBlank(this.profile.tertiaryPhone)) {
                return this.profile.tertiaryPhone;
            } else if (this.contactItem != null) {
                String result = this.contactItem.getPhoneExcept(this.contactItem.getMobilePhone());
                return !StringUtil2.isBlank(result) ? result : this.fallbackPhone;
            } else {
                return this.fallbackPhone;
            }
        }

        public String getDisplayName() {
            return this.getDisplayName(true);
        }

        /**
         * The profile's blank check always uses getDisplayName(false), but the returned value uses
         * fromRemark. The system contact's name is tested with isEmpty rather than isBlank.
         */
        public String getDisplayName(boolean fromRemark) {
            if (!StringUtil2.isBlank(this.mDisplayName)) {
                return this.mDisplayName;
            } else if (this.profile != null && !StringUtil2.isBlank(this.profile.getDisplayName(false))) {
                return this.profile.getDisplayName(fromRemark);
            } else {
                return this.contactItem != null && !StringUtil2.isEmpty(this.contactItem.displayName) ? this.contactItem.displayName : this.mDisplayName;
            }
        }

        /**
         * Mobile precedence: explicit mobileNumber, then the profile's mobile phone, then the
         * system contact's mobile; the last fallback is the explicit field, which may be blank.
         */
        public String getMobileNumber() {
            if (!StringUtil2.isBlank(this.mobileNumber)) {
                return this.mobileNumber;
            } else if (this.profile != null && !StringUtil2.isBlank(this.profile.mobilePhone)) {
                return this.profile.mobilePhone;
            } else {
                if (this.contactItem != null) {
                    String result = this.contactItem.getMobilePhone();
                    if (!StringUtil2.isEmpty(result)) {
                        return result;
                    }
                }

                return this.mobileNumber;
            }
        }

        /**
         * Picks the single number used for editing and copying. Explicit mobileNumber comes first,
         * then explicit fallbackPhone, then the resolved mobile and resolved fallback; if all are
         * blank the resolved mobile is returned.
         */
        public String getPhoneNumber() {
            if (!StringUtil2.isBlank(this.mobileNumber)) {
                return this.mobileNumber;
            } else if (!StringUtil2.isBlank(this.fallbackPhone)) {
                return this.fallbackPhone;
            } else {
                String mobileNumber = this.getMobileNumber();
                String fallbackPhone = this.getFallbackPhone();
                if (!StringUtil2.isBlank(mobileNumber)) {
                    return mobileNumber;
                } else {
                    return !StringUtil2.isBlank(fallbackPhone) ? fallbackPhone : mobileNumber;
                }
            }
        }

        @Override
        public String getTitle() {
            return this.mTitle;
        }

        @Override
        public void onListItemClick(LabelItem2 item) {
            // Ids 1 to 3 open system contact screens with the resolved values; 3 edits the contact
            // with id contactId.
            if (item.id == 3) {
                SystemContactUtil.editSysContactWithPermission(this.contactId, this.getDisplayName(), this.getPhoneNumber(), this.getEmail());
            } else if (item.id == 2) {
                SystemContactUtil.addExistContact(this.getDisplayName(), this.getMobileNumber(), this.getFallbackPhone(), this.getEmail());
            } else if (item.id == 1) {
                SystemContactUtil.addNewContact(this.getDisplayName(), this.getMobileNumber(), this.getFallbackPhone(), this.getEmail());
            } else if (item.id == 4) {
                // Item 4 reuses this menu as a submenu: it narrows the types to {1, 2} and shows
                // the menu again for the held activity.
                Activity activity = (Activity) this.activityRef.get();
                if (activity != null) {
                    this.withFilterTypes(new int[]{1, 2});
                    SystemContactUtil.showActionDialog(activity, this);
                }
            } else if (item.id == 5) {
                if (IPstn.get().isPstnEnabled()) {
                    SS.report(EmCountReportItem.PHONE_NUM_SYSTEM_CALL_CLICK, 1);
                }

                // Only the explicit mobileNumber is dialled; an empty value or "0000" makes the
                // click do nothing here.
                if (!TextUtils.isEmpty(this.mobileNumber) && !"0000".equals(this.mobileNumber)) {
                    // Both branches dial the same way; the statistic is reported only when useVoip
                    // is false.
                    if (this.useVoip) {
                        AppContextHolder.dial(this.mobileNumber, IEnterpriseMgr.get().isCurrentCorpTencent());
                    } else {
                        SS.f(78502168, "pstn_num_scall", 1);
                        AppContextHolder.dial(this.mobileNumber, IEnterpriseMgr.get().isCurrentCorpTencent());
                    }
                }
            } else if (item.id == 6) {
                SS.report(EmCountReportItem.PSTN_SESSIONNUM_DEFINE, 1);
                SS.report(EmCountReportItem.PSTN_NUM_CALL_CLICK, 1);
                // Scenes 2 and 4 need profile and its user. With voip the call starts after a 1000
                // ms delay; otherwise the number status check runs first and doPstnCall is its
                // callback.
                if (this.mScene == 2 || this.mScene == 4) {
                    if (this.useVoip) {
                        ThreadUtil.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                SS.report(EmCountReportItem.PSTN_SINGLE_OUT_PROFILE, 1);
                                SS.f(78502168, "pstn_singlevoip_change", 1);
                                IPstn.get().doCallPstn((Activity) ContactActionMenu.this.activityRef.get(), ContactActionMenu.this.profile.mUser, ContactActionMenu.this.userScene, ContactActionMenu.this.getCallType(), "");
                            }
                        }, 1000L);
                    } else {
                        IPstn.get().checkGeneralNumberStatus((Activity) this.activityRef.get(), this.profile.mUser, this::doPstnCall);
                    }
                } else if (this.mScene == 3) {
                    // Scene 3 takes every call-screen value from profile.mUser, so it needs a
                    // profile with a user.
                    IPstn.get().openPstnCallActivity(this.activityRef.get(), this.profile.mUser.getDisplayName(), this.profile.mUser.getHeadUrl(), this.mobileNumber, this.profile.mUser.getJob(), this.profile.mUser.getRemoteId(), this.profile.mUser.getInfo().attr, this.profile.mUser.getExtraAttr2(), 2, this.userScene, null);
                } else {
                    int i;
                    int[] types;
                    int count;
                    // In scene 1 the click is counted only when the menu has no type 5 item.
                    if (this.mScene == 1 && this.itemTypes != null) {
                        boolean hitSystemCall = false;
                        types = this.itemTypes;
                        count = types.length;

                        for (i = 0; i < count; ++i) {
                            int type = types[i];
                            if (5 == type) {
                                hitSystemCall = true;
                                break;
                            }
                        }

                        if (!hitSystemCall) {
                            SS.report(EmCountReportItem.PSTN_H_CON_PSTN_CLICK, 1);
                        }
                    }

                    // The default path uses the null-tolerant getters, so it works from a system
                    // contact alone without a profile.
                    IPstn.get().openPstnCallActivity(this.activityRef.get(), this.getDisplayName(false), this.getHeadUrl(), this.mobileNumber, this.getProfileAlias(), this.getProfileId(), this.getProfileAttr(), this.getProfileExtraAttr(), 3, this.userScene, null);
                }
            } else if (item.id == 7) {
                // Copies the resolved phone number and shows a toast.
                String phoneNumber = this.getPhoneNumber();
                StringUtil2.copyToClipboard(phoneNumber);
                ToastUtil.showToast(2131824555, 0);
            } else if (item.id == 8) {
                // Copies the name without the remark name, with no toast.
                String displayName = this.getDisplayName(false);
                StringUtil2.copyToClipboard(displayName);
            } else if (item.id == 9) {
                // 9 runs the remark flow that opens the edit screen; 10 saves the number directly.
                this.queryRemarkPhone(false);
            } else if (item.id == 10) {
                this.queryRemarkPhone(true);
            }

            // The external listener runs after the built-in handling for every item, including ids
            // this method does not handle.
            if (this.itemClickListener != null) {
                this.itemClickListener.onListItemClick(item);
            }

        }

        /**
         * Passed to the PSTN calls started by item 6.
         */
        public int getCallType() {
            return this.mCallType;
        }

        public void setCallType(int callType) {
            this.mCallType = callType;
        }

        /**
         * Selects the path item 6 takes; see the mScene field.
         */
        @Override
        public void setScene(int scene) {
            this.mScene = scene;
        }

        /**
         * Id of the user whose remark phones item 9 or 10 updates.
         */
        @Override
        public void setVid(long vid) {
            this.vid = vid;
        }
    }
}
