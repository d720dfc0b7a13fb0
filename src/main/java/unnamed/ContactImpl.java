/*
 * Implements the contact service by routing each call to the contact screens, the contact and
 * department services, or the local ServerStore. The obtainIntent methods only build intents,
 * while the start and show methods start an activity or a dialog themselves. Lookups answer
 * through callbacks: loadUsersAndDepartments at once on the caller's thread, others from service
 * callbacks or a background thread. The class keeps no state beyond three string constants.
 */
package unnamed;

import android.app.Activity;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.foundation.model.User;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.os.Bundle;

import com.tencent.wework.api.Service;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.choosecontact.api.CommonChooseParams;
import com.tencent.wework.choosecontact.controller.CommonChooseActivity;
import com.tencent.wework.choosecontact.api.ContactItemChooseDataProvider_Params;
import com.tencent.wework.contact.api.ContactListActivity_Params;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.IContactManager;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.contact.controller.CommonSelectActivity;
import com.tencent.wework.contact.controller.ContactDetailActivity;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.pb.Common;

import java.util.ArrayList;
import java.util.List;


import serverstub.ServerStore;

/**
 * The contact service: contact items of the contact lists, and department names.
 */
public class ContactImpl implements IContact, Service {

    /**
     * Set by class name, so the intent is built without a reference to that activity class.
     */
    static final String CONTACT_LIST_ACTIVITY = "com.tencent.wework.contact.controller.EnterpriseContactActivity";
    public static final String EXTRA_DEPARTMENT_ID = "extra_department_id";
    public static final String EXTRA_PARAMS = "extra_contact_list_params";

    /** The department's name; "" for no department. */
    @Override
    public String getDepartmentDisplayName(Department department) {
        // Also "" when the department has no info.
        return department == null || department.getInfo() == null ? "" : department.getInfo().name;
    }

    /** The user's display name; "" for no user. */
    @Override
    public String getExtraContactRecommendDisplayName(User user) {
        return user == null ? "" : user.getDisplayName();
    }

    @Override
    public IContactItem initContactItem(int type, Object data, boolean isSearchResult) {
        return new ContactItem(type, data, isSearchResult);
    }

    @Override
    public DataSearchHelper initDataSearchHelper(SearchResultsListener listener) {
        return new DataSearchHelper(listener);
    }

    @Override
    public void getSupportOutFriendContacts(final OnContactUpdatedListener listener) {
        IContactManager.get().getOutFriendContactList(new IGetUserByIdCallback() {
            @Override
            public void onResult(int errorCode, User[] users) {
                // A null users array becomes an empty list, so the listener is called with a list
                // even on error; the third argument is always null.
                listener.onContactUpdated(errorCode, new ArrayList<>(IContactManager.get().toContactItems(
                        java.util.Arrays.asList(users == null ? new User[0] : users))), null);
            }
        });
    }

    @Override
    public List<String> buildIndexTitlesByOutCustomerCreateTime(List<IContactItem> items) {
        List<String> titles = new ArrayList<>();
        // Locale.US keeps the year-month titles' digits alike in any default locale; getAddAddTime
        // is taken as seconds and times 1000 gives the milliseconds Date needs.
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM", java.util.Locale.US);
        for (IContactItem item : items) {
            String title = format.format(new java.util.Date(item.getAddAddTime() * 1000));
            // Titles keep the order in which items first give them and each appears once, so two
            // items in the same month yield one title.
            if (!titles.contains(title)) {
                titles.add(title);
            }
        }
        return titles;
    }

    @Override
    public char getContactItemIndexChar(IContactItem item) {
        // The section char is worked out from the concrete ContactItem that ContactItem.from gives
        // for the item.
        return ContactDataHelper.getSectionChar(ContactItem.from(item));
    }

    @Override
    public Object initPhoneContactProxy(Contact contact, int index) {
        return new PhoneContact(contact, index);
    }

    @Override
    public IContactItem[] initContactItems(int size) {
        return new ContactItem[size];
    }

    /** The department's id and the params go along; the screen is named, as its rows build later. */
    @Override
    public Intent obtainIntent_ContactListActivity(Context context, Department department,
            ContactListActivity_Params params) {
        // A null department sends id 0 as the department extra.
        return new Intent().setClassName(context, CONTACT_LIST_ACTIVITY)
                .putExtra(EXTRA_DEPARTMENT_ID, department == null ? 0 : department.getRemoteId())
                .putExtra(EXTRA_PARAMS, params);
    }

    @Override
    public void startContactEditHighlightActivity(Activity activity, long vid, int fieldType, String fieldId,
            String realFieldId) {
        // Scene and flags are 0; the three field extras tell the detail screen which field the
        // edit is about.
        activity.startActivity(ContactDetailActivity.createIntent(activity, 0, 0, vid)
                .putExtra(ContactDetailActivity.EXTRA_FIELD_TYPE, fieldType)
                .putExtra(ContactDetailActivity.EXTRA_FIELD_ID, fieldId)
                .putExtra(ContactDetailActivity.EXTRA_REAL_FIELD_ID, realFieldId));
    }

    @Override
    public void startContactDetailActivity(Context context, int scene, int flags, long userId) {
        AppContext2.startActivity(context, ContactDetailActivity.createIntent(context, scene, flags, userId));
    }

    @Override
    public int fetchAttrInfoLanguageTypeFromLocale() {
        // Returns 0 only when the default locale's language is "zh"; every other language gives 1.
        return java.util.Locale.getDefault().getLanguage().equals("zh") ? 0 : 1;
    }

    /** The attribute's name as the corp set it; the corp's attributes carry one name, whatever the language. */
    @Override
    public String fetchCustomAttrFieldName(String fieldId, Common.SelfAttrInfo attrs, int languageType) {
        if (attrs != null && fieldId != null) {
            for (Common.AttrInfo attr : attrs.attrs) {
                // Each attribute's field id is turned from bytes into a string before the
                // comparison; the first match wins, and no match or null input gives "".
                if (fieldId.equals(StringUtil.bytesToString(attr.fieldId))) {
                    return StringUtil.bytesToString(attr.fieldName);
                }
            }
        }
        return "";
    }

    @Override
    public String checkAndAddInternationalCode(User user, String number) {
        String code = IConversation.get().getCountryCode(user);
        // The number comes back unchanged when it or the code is empty, the code is "86", or the
        // number already starts with +. Example: code "1" and number "5551234" give "+1 5551234".
        if (TextUtils.isEmpty(number) || TextUtils.isEmpty(code) || "86".equals(code) || number.startsWith("+")) {
            return number;
        }
        return "+" + code + " " + number;
    }

    @Override
    public boolean isContactDetailActivity(Activity activity) {
        return activity instanceof ContactDetailActivity;
    }

    @Override
    public void showCallSelectDailog(final Activity activity, final ContactUserHelper helper,
            final UserSceneType sceneType, final int callType, int pstnState, final boolean skipGuide,
            final ChoiceDialog.ItemClickCallback callback) {
        // The mobile is preferred; the telephone is used only when the mobile is empty.
        final String number = TextUtils.isEmpty(helper.mobile) ? helper.telephone : helper.mobile;
        List<LabelItem2> items = new ArrayList<>();
        // The ids tell the entries apart in the click handler: id 6 starts the PSTN call, and any
        // other id dials the number.
        items.add(new LabelItem2(number, 1));
        // The PSTN entry is only offered while PSTN is enabled.
        if (PstnManager.isPstnEnabled()) {
            items.add(new LabelItem2(AppContext2.getString(2131831001), 6));
        }
        DialogUtil.showListDialog(activity, helper.mName, items, item -> {
            if (item.id == 6) {
                PstnManager.getInstance().callPstn(activity, helper, sceneType, callType, skipGuide);
            } else {
                AppContextHolder.dial(number, IEnterpriseMgr.get().isCurrentCorpTencent());
            }
            // The callback, when given, hears the tap only after the call or dial has been
            // started.
            if (callback != null) {
                callback.onListItemClick(item);
            }
        });
    }

    /** The item shows the customer alone; the follower is not kept. */
    @Override
    public IContactItem initCustomerFriendItem(int type, User user, long followerId, boolean isSearchResult) {
        return initContactItem(type, user, isSearchResult);
    }

    @Override
    public int getCorpSuffixColor(User user) {
        // Only a non-null user of the same corp gets the first colour; a null user gets the
        // second.
        return user != null && IConversation.get().isSameCorp(user) ? 0xFF4A90D9 : 0xFFF5A623;
    }

    @Override
    public void getChildDepartments(com.tencent.wework.foundation.model.Department department,
            final com.tencent.wework.foundation.callback.IGetChildDepartmentsCallback callback) {
        final com.tencent.wework.foundation.logic.DepartmentService service = com.tencent.wework.foundation.logic.DepartmentService.getDepartmentService();
        // With a department, its children come straight from the service.
        if (department != null) {
            service.GetChildDepartments(department, callback);
            return;
        }
        // Without a department the root list is fetched first and the children of its first root
        // are returned; a null or empty root list goes to the callback as it is, with the root
        // call's error code.
        service.GetRootDepartmentList(false, (errorCode, roots) -> {
            if (roots == null || roots.length == 0) {
                callback.onResult(errorCode, roots);
            } else {
                service.GetChildDepartments(roots[0], callback);
            }
        });
    }

    @Override
    public boolean isContactItemArray(Object object) {
        return object instanceof IContactItem[];
    }

    @Override
    public boolean isCommonSelectActivity(Activity activity) {
        return activity instanceof CommonSelectActivity;
    }

    @Override
    public void requestDisallowFinish(Activity activity) {
        // Any other activity is left alone.
        if (activity instanceof CommonSelectActivity) {
            ((CommonSelectActivity) activity).requestDisallowFinish();
        }
    }

    /**
     * The chooser screen over the store's departments (a DepartmentChooseDataProvider with the provider's
     * parameters); the chosen departments go to the callback as choose items, nothing on a cancel.
     */
    @Override
    public Intent obtainIntent_DepartmentChooseDataProvider(Activity activity, CommonChooseParams chooseParams,
            ContactItemChooseDataProvider_Params providerParams, final ChooseCallback<ChooseItem> callback) {
        // providerParams is changed in place, so the caller's object keeps chooseParams
        // afterwards.
        providerParams.chooseParams = chooseParams;
        DepartmentChooseDataProvider provider = new DepartmentChooseDataProvider(activity, providerParams) {
            @Override
            public boolean onSelectReulst(Activity chooser, boolean canceled, boolean allSelected, List items) {
                // The anonymous subclass only forwards, so the chooser gets the callback's return
                // value.
                return callback.onSelectReulst(chooser, canceled, allSelected, items);
            }
        };
        return CommonChooseActivity.obtainIntent(activity, chooseParams, provider);
    }

    @Override
    public void startContactDetailActivity(Context context, User user, Bundle extras) {
        // Scene and flags are 0; putExtras adds the extras after createIntent's own, so a key of
        // the same name takes the caller's value.
        Intent intent = ContactDetailActivity.createIntent(context, 0, 0, user.getRemoteId());
        if (extras != null) {
            intent.putExtras(extras);
        }
        AppContext2.startActivity(context, intent);
    }

    /** The users and departments of the store with the ids, users first, to the callback at once. */
    @Override
    public void loadUsersAndDepartments(long[] userIds, long[] departmentIds, ContactLoadCallback callback) {
        List<IContactItem> items = new ArrayList<>();
        // Ids missing from the store are skipped without notice, so there may be fewer items than
        // ids; a null array counts as empty.
        for (long id : userIds == null ? new long[0] : userIds) {
            User user = ServerStore.get(ServerStore.USER, id);
            if (user != null) {
                items.add(new ContactItem(ContactItem.TYPE_USER, user, false));
            }
        }
        for (long id : departmentIds == null ? new long[0] : departmentIds) {
            Department department = ServerStore.get(ServerStore.DEPARTMENT, id);
            if (department != null) {
                items.add(new ContactItem(ContactItem.TYPE_DEPARTMENT, department, false));
            }
        }
        // The callback runs synchronously on the caller's thread, with null as its first argument
        // and the requested user ids passed back.
        callback.onDepartmentLoaded(null, items, userIds);
    }

    /** Opens the dialer with the number; nothing for no activity or no number. */
    @Override
    public void showCallDialog(Activity activity, UserSceneType scene, String phone) {
        if (activity == null || phone == null || phone.isEmpty()) {
            return;
        }
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null)));
    }

    @Override
    public void updateUsersRemark(User[] users, com.tencent.wework.contact.api.BusinessCardItem card) {
        for (User user : users) {
            if (user == null || user.getInfo() == null) {
                continue;
            }
            // Existing remark phones come first and the card's phones follow, with duplicates
            // dropped: {"1","2"} plus card {"2","3"} gives {"1","2","3"}.
            java.util.LinkedHashSet<String> phones = new java.util.LinkedHashSet<>(
                    java.util.Arrays.asList(user.getInfo().remarkPhones));
            phones.addAll(card.phones);
            user.getInfo().remarkPhones = phones.toArray(new String[0]);
            // The card's image url replaces the old one even when it is null, and the user is then
            // written back to the store.
            user.getInfo().pictureRemarkUrl = card.imageUrl;
            serverstub.ServerStore.put(serverstub.ServerStore.USER, user.getRemoteId(), user);
        }
    }

    @Override
    public void scanQrCode(Activity activity, android.graphics.Bitmap bitmap,
                           com.tencent.wework.contact.api.BusinessCardItem card,
                           com.tencent.wework.foundation.callback.ICommonStringCallback callback) {
        // A null bitmap fails at once with code 1 on the caller's thread.
        if (bitmap == null) {
            callback.onResult(1, null);
            return;
        }
        // Decoding runs in the background and the result returns on the main thread: 0 with the
        // decoded text, or 1 with null when no code was found.
        ThreadUtil.runInBackground(() -> {
            com.google.zxing.Result code = QrCodeDetector.decode(bitmap);
            ThreadUtil.runOnMainThread(() -> callback.onResult(code == null ? 1 : 0, code == null ? null : code.getText()));
        });
    }

    /** The detail screen of the user in the scene's type. */
    @Override
    public Intent obtainIntent_ContactDetailActivity(Context context, User user,
            com.tencent.wework.contact.api.ContactDetailActivity_Params params, UserSceneType scene,
            com.tencent.wework.common.model.FriendAddType addType, Object extra, boolean fromSearch) {
        // A null scene gives scene type 0, and flags are 0.
        return ContactDetailActivity.createIntent(context, scene == null ? 0 : scene.getSceneType(), 0, user.getRemoteId());
    }
}
