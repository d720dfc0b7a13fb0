/*
 * Handles the page's contact-selection call: it reads the page's options, optionally resolves a
 * starting department, opens the contact picker for a result and sends the chosen people and
 * departments back to the page. run() builds a SelectArgs and drives a jdeferred chain that looks
 * up the user for navDeptVid, that user's main department and optionally its parent, storing the
 * department on the args. Whether the chain succeeds or fails, its always step resolves
 * limitVidRange into preselected items and calls prepareAndLaunch, which turns selected and fixed
 * vids into picker items before startSelectActivity opens the picker. The request waits in
 * pendingRequests, keyed by callback id, until onActivityResult routes the result to
 * handleSelectResult.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.common.primitives.Longs;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.contact.api.CommonSelectActivity_WechatInviteBundle;
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.foundation.callback.IGetMainDepartmentWithUserCallback;
import com.tencent.wework.foundation.callback.IGetParentDepartmentCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jdeferred.AlwaysCallback;
import org.jdeferred.Deferred;
import org.jdeferred.DonePipe;
import org.jdeferred.Promise;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择联系人列表api
 */
public class JsSelectUserList extends JsApiHandler implements ActivityResultCallback {

    /**
     * Host activity that shows the progress dialog, starts the picker and delivers its result back
     * to this handler.
     */
    private SuperActivity superActivity;
    /**
     * Requests waiting for a picker result, keyed by the page callback id; an entry is added just
     * before the picker starts and removed when its result is handled.
     */
    private Map<String, SelectArgs> pendingRequests;

    public JsSelectUserList(JsApiHandler2 owner, SuperActivity superActivity) {
        super(owner, "wwapp.selectContacts");
        pendingRequests = new HashMap<String, SelectArgs>();
        this.superActivity = superActivity;
    }

    /**
     * 保存javascript调用时传入的参数
     */
    static public class SelectArgs {
        /**
         * When non-empty, startup turns these vids into the picker's preselected items and
         * prepareAndLaunch drops selected or fixed vids outside this list.
         */
        public long[] limitVidRange;
        /**
         * Starting department for the picker, filled in by the lookup chain in run(); stays null
         * when that chain fails at its first step, for example when navDeptVid is 0.
         */
        public Department mainDepartment;
        public long navDeptVid;
        public long[] selectedVid;
        public long[] fixedVids;
        public boolean hideFixedContact;
        public final String callbackId;
        /**
         * Held weakly so a waiting request does not keep the page alive; handleSelectResult
         * returns without replying if the page is gone.
         */
        public final WeakReference<JsApiHandler2> pageRef;
        public boolean navToParent;
        public int maxSelectCount;
        public String fixedToast;
        public String removeFixedToast;
        public int buzId;
        /**
         * Set only when the limitVidRange lookup returns at least one user; when non-empty it puts
         * the picker into its raw-user list mode.
         */
        public IContactItem[] preselectedItems;

        public boolean singleSelection = false;
        public int selectMode;
        public long[] selectedDepartmentIds;

        /**
         * Reads each option from the page's Bundle, falling back to the default given in each
         * call, for example at most 20 selections when maxSelectCount is absent.
         */
        public SelectArgs(JsApiHandler2 owner, String callbackId, Bundle data) {
            this.pageRef = new WeakReference<JsApiHandler2>(owner);
            this.callbackId = callbackId;
            this.navDeptVid = JsUtil.getLong(data, "navToContactDeptByVid", 0);
            this.selectedVid = JsUtil.getLongArray(data, "selectedVid");
            this.fixedVids = JsUtil.getLongArray(data, "fixedVid");
            this.navToParent = JsUtil.getBoolean(data, "navToParent", false);
            this.maxSelectCount = JsUtil.getInteger(data, "maxSelectCount", 20);
            this.fixedToast = data.getString("toastWording");
            this.hideFixedContact = JsUtil.getBoolean(data, "hideFixedContact", false);
            this.removeFixedToast = data.getString("toastRemoveFixedContact");
            this.buzId = JsUtil.getInteger(data, "buz_id", SelectUserApi.getDefaultBuzId(pageRef));
            this.limitVidRange = JsUtil.getLongArray(data, "limitVidRangeList");

            this.singleSelection = JsUtil.getBoolean(data, "singleSelection", false);

            // In single selection selectMode is never read and stays 0, so department selection
            // stays off.
            if (!singleSelection) {
                this.selectMode = JsUtil.getInteger(data, "isSupportSelectDepartment", 0);
            }
            this.selectedDepartmentIds = JsUtil.getLongArray(data, "selectedDepartmentIds");

            if (0 == this.navDeptVid) { // 忽略无意义的navToParent
                this.navToParent = false;
            }
        }

    }

    /**
     * Catches and logs any throwable from resolve so it cannot escape into the callback that
     * called it, and returns the same deferred either way so callers can still take its promise.
     */
    private static Deferred resolveSafely(Deferred deferred, Object obj) {
        try {
            return deferred.resolve(obj);
        } catch (Throwable tr) {
            Logger3.log(".jsapi.JsSelectUserList", "resolveSafely tr:", tr);
        }
        return deferred;
    }

    /**
     * Same guard as resolveSafely, for reject.
     */
    private static Deferred rejectSafely(Deferred deferred, Object obj) {
        try {
            return deferred.reject(obj);
        } catch (Throwable tr) {
            Logger3.log(".jsapi.JsSelectUserList", "rejectSafely tr:", tr);
        }
        return deferred;
    }

    @Override
    public void run(final JsApiHandler2 owner, final String callbackId, final Bundle data) {
        // The page is stored inside args, so the result can later be delivered to the page that
        // made the call.
        final SelectArgs args = new SelectArgs(GenericListUtil.castElement(owner, JsApiHandler2.class), callbackId, data);

        // The chain is resolved at the end of run(), after every step is attached, with navDeptVid
        // as its first value.
        Deferred chain = new DeferredImpl();

        chain.promise()
                .then(new DonePipe<Long, User, Integer, Void>() {
                    @Override
                    public Promise pipeDone(Long deptVid) {
                        Logger3.log(".jsapi.JsSelectUserList", "Task#1::getUserByIdWithScene vid=", deptVid);
                        final Deferred deferred = new DeferredImpl();
                        // With no navigation target the chain is rejected at once; every later
                        // step is skipped and the always step still opens the picker, with no root
                        // department.
                        if (null == deptVid || 0 == deptVid) {
                            return rejectSafely(deferred, 0).promise();
                        }
                        IUserManager.get().getUserByIdWithScene(
                                new long[] { deptVid }, 4, 0,
                                new IGetUserByIdCallback() {
                                    @Override
                                    public void onResult(int errCode, User[] retUsers) {
                                        // An error code, a null array or an empty array all reject
                                        // the chain with the error code; otherwise the first user
                                        // returned moves on to the next step.
                                        if (0 != errCode ||
                                                null == retUsers || 0 >= retUsers.length) {
                                            rejectSafely(deferred, errCode);
                                            return;
                                        }

                                        resolveSafely(deferred, retUsers[0]);
                                    }
                                });
                        return deferred.promise();
                    }
                })
                .then(new DonePipe<User, Department, Integer, Void>() {
                    @Override
                    public Promise pipeDone(User user) {
                        Logger3.log(".jsapi.JsSelectUserList", "Task#2::GetMainDepartmentWithUser");
                        final Deferred deferred = new DeferredImpl();
                        if (null == user) {
                            return rejectSafely(deferred, 1).promise();
                        }
                        Application.getInstance().GetProfileManager().GetCurrentProfile()
                                .getServiceManager().GetDepartmentService()
                                .GetMainDepartmentWithUser(user,
                                        new IGetMainDepartmentWithUserCallback() {
                                            @Override
                                            public void onResult(int errCode, Department dept) {
                                                if (0 != errCode || null == dept) {
                                                    rejectSafely(deferred, errCode);
                                                    return;
                                                }

                                                // The main department is stored before the parent
                                                // lookup, so if that lookup fails the picker still
                                                // opens at this department.
                                                args.mainDepartment = dept;

                                                resolveSafely(deferred, dept);
                                            }
                                        });
                        return deferred.promise();
                    }
                })
                .then(new DonePipe<Department, Department, Integer, Void>() {
                    @Override
                    public Promise pipeDone(Department department) {
                        Logger3.log(".jsapi.JsSelectUserList", "Task#3::GetParentDepartment");
                        final Deferred deferred = new DeferredImpl();
                        if (null == department) {
                            return rejectSafely(deferred, 1).promise();
                        }
                        // Without navToParent this step passes the department through without a
                        // lookup.
                        if (!args.navToParent) {
                            return resolveSafely(deferred, department).promise();
                        }
                        Application.getInstance().GetProfileManager().GetCurrentProfile()
                                .getServiceManager().GetDepartmentService()
                                .GetParentDepartment(department, new IGetParentDepartmentCallback() {
                                    @Override
                                    public void onResult(int errCode, Department parentDepartment) {
                                        if (0 != errCode || null == parentDepartment) {
                                            rejectSafely(deferred, errCode);
                                            return;
                                        }
                                        // Replaces the main department, so the picker opens one
                                        // level up.
                                        args.mainDepartment = parentDepartment;
                                        resolveSafely(deferred, parentDepartment);
                                    }
                                });
                        return deferred.promise();
                    }
                })
                .always(new AlwaysCallback() {
                    @Override
                    public void onAlways(Promise.State state, Object resolved, Object rejected) {
                        if (state == Promise.State.RESOLVED) {
                            Logger3.log(".jsapi.JsSelectUserList", "Task#Final::AllOnDone");
                        } else {
                            Logger3.log(".jsapi.JsSelectUserList", "Task#Final::AnyOnFail");
                        }
                        if (null != args.limitVidRange && 0 < args.limitVidRange.length) {
                            Logger3.log(".jsapi.JsSelectUserList", "limitVidRangeList", args.limitVidRange);
                            IUserManager.get().getUserByIdWithScene(
                                    args.limitVidRange, 4, 0,
                                    new IGetUserByIdCallback() {
                                        @Override
                                        public void onResult(int errCode, User[] users) {
                                            // A failed or empty lookup leaves this list empty, so
                                            // preselectedItems stays null and the picker opens in
                                            // its usual mode.
                                            ArrayList<IContactItem> arrayList = new ArrayList<IContactItem>();
                                            if (0 == errCode
                                                    && null != users
                                                    && 0 < users.length) {
                                                arrayList = IContact.get().toArray_ContactItem(
                                                        users,
                                                        ContactTypes.ITEM_FROM_USER);
                                            }
                                            IContactItem[] contactItems = arrayList.toArray(IContact.get()
                                                    .initContactItems(arrayList.size()));
                                            if (0 < contactItems.length) {
                                                args.preselectedItems = contactItems;
                                            }
                                            // The progress dialog shown at the end of run() is
                                            // dismissed on each path just before the picker is
                                            // prepared.
                                            DialogUtil.dismissProgress(superActivity);
                                            prepareAndLaunch(superActivity, args);
                                        }
                                    });
                        } else {
                            DialogUtil.dismissProgress(superActivity);
                            prepareAndLaunch(superActivity, args);
                        }
                    }
                });

        // Shown before the chain starts, since the lookups finish in callbacks that come back
        // later.
        DialogUtil.showProgress(superActivity, null, 500);
        resolveSafely(chain, Long.valueOf(args.navDeptVid));
    }

    /**
     * Turns the selected and fixed vids into contact items for the picker, looking up the users
     * when any vids remain. For example, selected {1, 2}, fixed {3}, limitVidRange [1, 3] and
     * hideFixedContact true leave only vid 1: 2 is outside the range and 3 is a hidden fixed
     * contact.
     */
    private void prepareAndLaunch(Activity activity, SelectArgs args) {

        if (args.selectedVid != null && args.selectedVid.length > 0
                || args.fixedVids != null && args.fixedVids.length > 0) {
            long[] availableVids;
            // union vidList and fixedVids
            // filter unavailable vid(s)
            HashSet<Long> combinedVids = new HashSet<Long>();
            if (args.selectedVid != null && args.selectedVid.length > 0) {
                combinedVids.addAll(Longs.asList(args.selectedVid));
            }
            if (args.fixedVids != null && args.fixedVids.length > 0) {
                combinedVids.addAll(Longs.asList(args.fixedVids));
            }
            if (combinedVids.size() > 0) {
                ArrayList<Long> usableVids = new ArrayList<Long>();
                for (long vid : combinedVids) {
                    // An empty or null limitVidRange applies no range filter.
                    if (!AppContext2.isEmpty(args.limitVidRange) && !Longs.contains(args.limitVidRange, vid)) {
                        continue;
                    }
                    if (null != args.fixedVids && args.hideFixedContact
                            && Longs.contains(args.fixedVids, vid)) {
                        continue;
                    }
                    usableVids.add(vid);
                }
                availableVids = Longs.toArray(usableVids);
            } else {
                availableVids = null;
                args.fixedVids = null;
            }

            // When every vid was filtered out, the picker opens with nothing selected; fixedVids
            // stays in args, so the fixed contacts are still passed to the picker.
            if (null == availableVids || 0 >= availableVids.length) {
                startSelectActivity(activity, args, null);
                return;
            }

            IUserManager.get().getUserByIdWithScene(availableVids, 4, 0,
                    new IGetUserByIdCallback() {
                        @Override
                        public void onResult(int errCode, User[] users) {
                            // A failed or empty lookup leaves this null and the picker opens with
                            // nothing preselected rather than failing the call.
                            IContactItem[] contactItems = null;
                            if (0 == errCode
                                    && null != users
                                    && 0 < users.length) {
                                contactItems = IContact.get().toArray_ContactItem(
                                        IContact.get().initContactItems(users.length),
                                        users, ContactTypes.ITEM_FROM_USER);
                            }
                            startSelectActivity(activity, args, contactItems);
                        }
                    });
        } else {
            // With neither selected nor fixed vids, fixedVids is cleared so an empty array passes
            // no fixed contacts to the picker and the result skips the fixed lookup.
            args.fixedVids = null;
            startSelectActivity(activity, args, null);
        }
    }

    /**
     * Builds the picker parameters from args, saves the request, then starts the picker for a
     * result with request code 1108, which onActivityResult matches.
     */
    private void startSelectActivity(Activity activity, SelectArgs args, IContactItem[] contactItems) {

        CommonSelectFragment_CommonSelectParams selectParams = new CommonSelectFragment_CommonSelectParams();
        selectParams.scene = 124;
        // Multi-selection is the default; the selection bar is kept visible in that mode.
        if (!args.singleSelection) {
            selectParams.multiSelect = true;
            selectParams.multiSelectViewState = SelectFactoryConstant.MultiSelectViewState.AlwaysVisible.ordinal();
        } else {
            selectParams.multiSelect = false;
        }
        selectParams.enabled = true;
        selectParams.flags = 64;
        // Department selection is enabled only when the page passed isSupportSelectDepartment as
        // 1, and then the page's selected departments are passed on.
        selectParams.supportSelectDepartment = (args.selectMode == 1);
        if (args.selectMode == 1) {
            selectParams.departmentSelectMode = (selectParams.supportSelectDepartment ? 2 : 0);
            selectParams.selectedDepartmentIds = args.selectedDepartmentIds;
        }
        Bundle bundle = new Bundle();
        // The callback id goes into saved data that the picker hands back, and handleSelectResult
        // uses it to find the pending request.
        bundle.putString("extra_js_callback_id", args.callbackId);
        selectParams.savedData = bundle;
        if (args.mainDepartment != null) {
            selectParams.rootDepartment = args.mainDepartment;
        }
        if (null != contactItems && 0 < contactItems.length) {
            selectParams.selectedItems = contactItems;
        }

        // Preselected items from limitVidRange switch the picker to a raw user list, replacing the
        // scene and index type and dropping any root department set just above.
        if (!AppContext2.isEmptyArray(args.preselectedItems)) {
            selectParams.rawUserItems = args.preselectedItems;
            selectParams.scene = 9999;
            selectParams.indexDataType = SelectFactoryConstant.IndexDataType.RawUsers.ordinal();
            // disable department mode
            selectParams.rootDepartment = null;
        }

        // The page's limit counts only the contacts it can choose, so fixed contacts are added on
        // top: a limit of 20 with 3 fixed vids becomes 23.
        selectParams.maxSelectCount = args.maxSelectCount;
        if (null != args.fixedVids && 0 < args.fixedVids.length) {
            selectParams.fixedVids = args.fixedVids;
            selectParams.maxSelectCount += args.fixedVids.length;
        }
        if (!StringUtil2.isEmpty(args.fixedToast)) {
            selectParams.fixedToast = args.fixedToast;
        }
        if (!StringUtil2.isEmpty(args.removeFixedToast)) {
            selectParams.removeFixedToast = args.removeFixedToast;
        }
        // A business id of 0 or below adds no invite bundle.
        if (0 < args.buzId) {
            selectParams.wechatInviteBundle = new CommonSelectActivity_WechatInviteBundle(args.buzId);
        }

        // Saved and registered before the picker starts, so its result can be matched to this
        // request.
        this.pendingRequests.put(args.callbackId, args);
        this.superActivity.addActivityCallbacks(this);
        Intent intent = ISelectFactory.get().obtainIntent(activity, selectParams);
        superActivity.startActivityForResult(intent, 1108);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result for another request is not handled here; a cancelled picker result
        // falls through so the callback is removed and the page is told of the cancel.
        if (resultCode == Activity.RESULT_CANCELED && requestCode != 1108) {
            return false;
        }
        if (requestCode == 1108) {
            this.superActivity.removeActivityCallbacks(this);
            // Each picker result unregisters this handler, so the next request registers it again.
            handleSelectResult(resultCode, data);
            return true;
        }
        return false;
    }

    /**
     * One selected person as reported to the page: vid, display name and head image URL.
     */
    static public class ContactItem2 {
        public long vid;
        public String name;
        public String imageUrl;

        public JSONObject toJson() throws JSONException {
            JSONObject json = new JSONObject();
            json.put("vid", this.vid);
            json.put("name", this.name);
            json.put("imageUrl", this.imageUrl);
            return json;
        }
    }

    /**
     * One selected department as reported to the page; imageUrl is always set to the empty string.
     */
    static public class DepartmentItem {
        public long partyid;
        public String name;
        public String imageUrl;

        public JSONObject toJson() throws JSONException {
            JSONObject json = new JSONObject();
            json.put("partyid", this.partyid);
            json.put("name", this.name);
            json.put("imageUrl", this.imageUrl);
            return json;
        }
    }

    /**
     * Merges two contact lists by vid. Entries of b are inserted first, so they keep their order,
     * and an entry of a with the same vid replaces b's entry in the same place; new vids from a
     * are added at the end. For b = [1, 2] and a = [2, 3] the result is [1, 2 from a, 3].
     */
    private ArrayList<ContactItem2> mergeContacts(ArrayList<ContactItem2> a, ArrayList<ContactItem2> b) {
        Map<Long, ContactItem2> ret = new LinkedHashMap<Long, ContactItem2>();
        if (null != b) {
            for (ContactItem2 item : b) {
                ret.put(item.vid, item);
            }
        }
        if (null != a) {
            for (ContactItem2 item : a) {
                ret.put(item.vid, item);
            }
        }
        return new ArrayList<ContactItem2>(ret.values());
    }

    private void notifySelected(JsApiHandler2 owner, String callbackId,
                                ArrayList<ContactItem2> contacts,
                                ArrayList<DepartmentItem> departments) {
        // An item whose toJson throws is left out of the result, while the others are still sent.
        ArrayList<JSONObject> selectedContacts = new ArrayList<JSONObject>(), selectedDepartments = new ArrayList<JSONObject>();
        for (ContactItem2 item : contacts) {
            try {
                selectedContacts.add(item.toJson());
            } catch (JSONException e) {
            }
        }
        for (DepartmentItem item : departments) {
            try {
                selectedDepartments.add(item.toJson());
            } catch (JSONException e) {
            }
        }
        Map<String, Object> result = new HashMap<String, Object>();
        result.put("selectedContacts",
                selectedContacts.toArray(new JSONObject[selectedContacts.size()]));
        result.put("selectedDepartments",
                selectedDepartments.toArray(new JSONObject[selectedDepartments.size()]));
        notifySuccess(callbackId, result);
    }

    /**
     * Maps the picker result to the page's callback: a cancel or missing data cancels, any code
     * other than RESULT_OK fails, and RESULT_OK sends the selected users and departments. Any
     * throwable is logged and the page gets no reply.
     */
    protected void handleSelectResult(int resultCode, Intent data) {
        SelectArgs args;
        final String callbackId;
        JsApiHandler2 page;
        try {
            Bundle bundle = data.getBundleExtra("select_extra_key_key_saved_data");
            callbackId = bundle.getString("extra_js_callback_id");

            if (data == null) {
                Logger3.log(".jsapi.JsSelectUserList", "onJsSelectContactResult null data");
                this.notifyCancel(callbackId);
                return;
            }

            // The entry is removed before the page and result code are checked, so each request is
            // answered at most once.
            args = this.pendingRequests.get(callbackId);
            this.pendingRequests.remove(callbackId);
            if (null == args || null == args.pageRef) {
                return;
            }
            page = args.pageRef.get();
            if (null == page) {
                return;
            }
            if (Activity.RESULT_CANCELED == resultCode) {
                this.notifyCancel(callbackId);
                return;
            }
            if (Activity.RESULT_OK != resultCode) {
                this.notifyFail(callbackId);
                return;
            }

            ArrayList<ContactItem2> tmpContactItems = new ArrayList<ContactItem2>();
            ArrayList<DepartmentItem> tmpDepartmentItems = new ArrayList<DepartmentItem>();

            IContactItem[] selectedResult = ISelectFactory.get().getSelectedResultFromIntent(data);
            // Type 1 items become contacts and type 2 items become departments; other types and
            // null entries are skipped.
            for (IContactItem selectedItem : selectedResult) {
                if (null != selectedItem) {
                    if (1 == selectedItem.getType()) {
                        ContactItem2 tmpUser = new ContactItem2();
                        final User knownUser = selectedItem.getUser();
                        // An item without a User is still added, with vid 0 and null name and
                        // image URL.
                        if (null != knownUser) {
                            tmpUser.vid = knownUser.getRemoteId();
                            tmpUser.name = knownUser.getDisplayName();
                            tmpUser.imageUrl = knownUser.getHeadUrl();
                        }
                        tmpContactItems.add(tmpUser);
                    }
                }

                if (null != selectedItem
                        && 2 == selectedItem.getType()) {
                    DepartmentItem tmpDepartment = new DepartmentItem();
                    final Department knownDept = selectedItem.getDepartment();
                    if (null != knownDept) {
                        tmpDepartment.partyid = knownDept.getRemoteId();
                        tmpDepartment.name = IContact.get().getDepartmentDisplayName(knownDept);
                        tmpDepartment.imageUrl = "";
                    }

                    tmpDepartmentItems.add(tmpDepartment);
                }
            }

            // Fixed contacts may not be in the picker's result, so they are looked up again and
            // merged in; for a vid in both lists the fixed user's data wins, while picked contacts
            // keep their order first.
            if (null != args.fixedVids && 0 < args.fixedVids.length) {
                IUserManager.get().getUserByIdWithScene(args.fixedVids, 4, 0,
                        new IGetUserByIdCallback() {
                            @Override
                            public void onResult(int errCode, User[] users) {
                                if (0 == errCode && null != users && 0 < users.length) {
                                    ArrayList<ContactItem2> fixedContactItems = new ArrayList<ContactItem2>();
                                    for (User user : users) {
                                        ContactItem2 fixedContactItem = new ContactItem2();
                                        fixedContactItem.vid = user.getRemoteId();
                                        fixedContactItem.name = user.getDisplayName();
                                        fixedContactItem.imageUrl = user.getHeadUrl();
                                        fixedContactItems.add(fixedContactItem);
                                    }
                                    notifySelected(page, callbackId,
                                            mergeContacts(fixedContactItems, tmpContactItems),
                                            tmpDepartmentItems);
                                } else {
                                    // If the fixed lookup fails, the page still gets the picked
                                    // items, without the fixed contacts.
                                    notifySelected(page, callbackId,
                                            tmpContactItems, tmpDepartmentItems);
                                }
                            }
                        });
            } else {
                notifySelected(page, callbackId,
                        tmpContactItems, tmpDepartmentItems);
            }
        } catch (Throwable tr) {
            Logger3.log(".jsapi.JsSelectUserList", "onJsSelectContactResult err: ", tr);
        }
    }
}
