package com.tencent.wework.contact.api;

import com.tencent.wework.foundation.model.User;

import java.util.ArrayList;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.choosecontact.api.CommonChooseParams;
import com.tencent.wework.choosecontact.api.ContactItemChooseDataProvider_Params;
import com.tencent.wework.foundation.model.Department;

import unnamed.ChooseCallback;
import unnamed.ChooseItem;
import unnamed.Contact;
import unnamed.ContactLoadCallback;
import unnamed.ContactTypes;

/**
 * The contact service: contact items and department names.
 */
public interface IContact {

    /**
     * Looked up through MK.service on each call; nothing here keeps the instance.
     */
    static IContact get() {
        return MK.service(IContact.class);
    }

    /** The name of the department as shown to the user. */
    String getDepartmentDisplayName(Department department);

    /**
     * A contact item of the type (1 user, 2 department, 3 conversation) wrapping the data (a User, a Department or
     * a ConversationItem).
     */
    IContactItem initContactItem(int type, Object data, boolean isSearchResult);

    /** The phone book contact's entry of the phone at the index, as a contact item's data (type 5). */
    Object initPhoneContactProxy(Contact contact, int index);

    /** An array of the size for contact items, as a list's toArray target. */
    IContactItem[] initContactItems(int size);

    /** The contact list screen (EnterpriseContactActivity) at the department, opened as the params say. */
    Intent obtainIntent_ContactListActivity(Context context, Department department, ContactListActivity_Params params);

    /** Opens the detail screen of the user of the vid to edit the field (see ContactDetailActivity's extras). */
    void startContactEditHighlightActivity(Activity activity, long vid, int fieldType, String fieldId,
                                           String realFieldId);

    /** Opens the detail screen of the user of the id, looked at in the scene. */
    void startContactDetailActivity(Context context, int scene, int flags, long userId);

    /** A contact item for a customer (the user) of the follower. */
    IContactItem initCustomerFriendItem(int type, User user, long followerId, boolean isSearchResult);

    /** The colour of the "@corp" after the user's name: one for the login user's corp, one for others. */
    int getCorpSuffixColor(User user);

    /** The departments right under the department; under the top department for null. */
    void getChildDepartments(com.tencent.wework.foundation.model.Department department,
            com.tencent.wework.foundation.callback.IGetChildDepartmentsCallback callback);
    /** Whether the object is an array of contact items (a select screen's result). */
    boolean isContactItemArray(Object object);

    /** Whether the activity is the common select screen (or one of its kinds). */
    boolean isCommonSelectActivity(Activity activity);

    /** Keeps the select screen open after its result went to the callback. */
    void requestDisallowFinish(Activity activity);

    /**
     * The intent of the department chooser with the chooser's and the provider's parameters; the chosen
     * departments go to the callback as choose items (their data the contact items), nothing on a cancel.
     */
    Intent obtainIntent_DepartmentChooseDataProvider(Activity activity, CommonChooseParams chooseParams,
            ContactItemChooseDataProvider_Params providerParams, ChooseCallback<ChooseItem> callback);
    /** The name to show for the user in a list of people (an outside contact's too). */
    String getExtraContactRecommendDisplayName(User user);

    /** Offers to call the phone number (the phone's dialer, with the number filled in). */
    void showCallDialog(Activity activity, UserSceneType scene, String phone);

    /** The detail screen of a messenger user who asked to be (or is to be) a friend, by the profile code. */
    default void startContactDetailForWechatContactAppyActivity(Context context, User user, byte[] code, int from) {
        // By default the profile code and the from value are ignored, and the plain detail screen
        // opens with no extras. An implementation that needs the code has to override this.
        startContactDetailActivity(context, user, null);
    }

    /** The detail screen of a messenger user that another app opened (a null context: the app's). */
    default void startByFriendType_ExternalWechatContactDetailActivity(Context context, User user, int from) {
        // The from value is dropped. A null context falls back to the application context rather
        // than being passed on.
        startContactDetailActivity(context == null ? unnamed.AppContext2.appContext : context, user, null);
    }

    /** The detail screen of a user known here that another app opened (a null context: the app's). */
    default void startByFriendType_ContactDetailFromExternalAppActivity(Context context, User user, int from) {
        // The same fallback as the messenger variant above. The from value is dropped here too.
        startContactDetailActivity(context == null ? unnamed.AppContext2.appContext : context, user, null);
    }

    /** Notes the business card on the users' remarks: its numbers with their remark phones, its picture. */
    void updateUsersRemark(User[] users, BusinessCardItem card);

    /**
     * Looks for a QR code on the card's picture: the callback gets 0 and the code's text, or 1 and null when the
     * picture (which may be null) holds none.
     */
    void scanQrCode(Activity activity, android.graphics.Bitmap bitmap, BusinessCardItem card,
                    com.tencent.wework.foundation.callback.ICommonStringCallback callback);


    /** The language type of the device's locale for attribute names (0 Chinese, 1 English). */
    int fetchAttrInfoLanguageTypeFromLocale();

    /** The name of the custom attribute field (by id) among the corp's attributes ("" when unknown). */
    String fetchCustomAttrFieldName(String fieldId, com.tencent.wework.foundation.model.pb.Common.SelfAttrInfo attrs,
            int languageType);


    /** The number with the user's country calling code in front ("+1 5551234") when it is not China's (86). */
    String checkAndAddInternationalCode(User user, String number);

    /** The activity is the contact detail screen. */
    boolean isContactDetailActivity(Activity activity);

    /**
     * Offers the ways to call the user: the phone's own dialer with the number, and a call through the corp's
     * phone lines (item id 6) when the corp has them; the callback is told the chosen item.
     */
    void showCallSelectDailog(Activity activity, unnamed.ContactUserHelper helper,
            com.tencent.wework.common.model.UserSceneType sceneType, int callType, int pstnState, boolean skipGuide,
            unnamed.ChoiceDialog.ItemClickCallback callback);

    /** Opens the detail screen of the user, with the extras (none when null). */
    void startContactDetailActivity(Context context, User user, Bundle extras);

    /** Loads the users and departments of the ids as contact items, to the callback (no department of its own). */
    void loadUsersAndDepartments(long[] userIds, long[] departmentIds, ContactLoadCallback callback);

    /** The search over given contact items (and the store) whose results go to the listener. */
    unnamed.DataSearchHelper initDataSearchHelper(unnamed.SearchResultsListener listener);

    /** The login user's contacts from outside the corp (customers among them), as contact items to the listener. */
    void getSupportOutFriendContacts(unnamed.OnContactUpdatedListener listener);

    /** The month ("2024-05") of each run of items, sorted by their add time, as a list's index titles. */
    java.util.List<String> buildIndexTitlesByOutCustomerCreateTime(java.util.List<IContactItem> items);

    /** The letter of the A-Z index that the item goes under: 'A'..'Z', '＊' for other names, '#' for a department. */
    char getContactItemIndexChar(IContactItem item);

    /** The users as contact items, by the converter. */
    default ArrayList<IContactItem> toArray_ContactItem(User[] users, ContactTypes<IContactItem, User> converter) {
        // A null users array throws in the loop. An empty one gives an empty list.
        ArrayList<IContactItem> items = new ArrayList<>();
        for (User user : users) {
            // Whatever the converter returns is added as it is, null included, so nulls reach the
            // array overload as well.
            items.add(converter.convert(user));
        }
        return items;
    }

    /** The users as contact items, by the converter, in the array (a new one when it is too small). */
    default IContactItem[] toArray_ContactItem(IContactItem[] target, User[] users,
            ContactTypes<IContactItem, User> converter) {
        // List.toArray(target) fills the target when it is big enough and sets the slot after the
        // last item to null. For example, 2 users into an array of 4 fill indexes 0 and 1 and
        // leave index 2 null. A shorter target gets a new array of exactly users.length.
        return toArray_ContactItem(users, converter).toArray(target);
    }

    /** The detail screen of the user, with the screen's parameters, the scene and how the user was found. */
    Intent obtainIntent_ContactDetailActivity(Context context, com.tencent.wework.foundation.model.User user,
            ContactDetailActivity_Params params, com.tencent.wework.common.model.UserSceneType scene,
            com.tencent.wework.common.model.FriendAddType addType, Object extra, boolean fromSearch);
}
