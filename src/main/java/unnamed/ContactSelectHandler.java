/*
 * Serves the selectEnterpriseContact call from a web page. run checks the type, mode and
 * preselected ids in the bundle. resolveAndOpenSelect then turns the page's user and department
 * ids into vids and party ids and settles on a start department. openSelect opens either a
 * department-only chooser or the shared contact picker, and both end in onSelectResult, which
 * turns the chosen items back into page ids and builds the JSON result. Each step runs inside an
 * asynchronous callback of the step before, a SelectionState carries the ids and start department
 * between them, and an EntryCallback maps the outcome to notifySuccess, notifyCancel or
 * notifyFail.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.common.primitives.Longs;
import com.tencent.wecomponent.MK;
import com.tencent.wework.choosecontact.api.CommonChooseParams;
import com.tencent.wework.choosecontact.api.ContactItemChooseDataProvider_Params;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.IGetChildDepartmentsCallback;
import com.tencent.wework.foundation.callback.IGetUserDepartmentsCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.foundation.model.pb.WwUser;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.api.IOpenApi;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Apart from the constructor and run, every method is static and works only on its parameters and
 * the finals its anonymous callbacks capture.
 */
public class ContactSelectHandler extends JsApiHandler {

    private Context mContext = null;

    /**
     * Registers under the API name selectEnterpriseContact and keeps the given context in
     * mContext.
     */
    public ContactSelectHandler(JsApiHandler2 jsApiHandler, Context context) {
        super(jsApiHandler, "selectEnterpriseContact");
        mContext = context;
    }


    /**
     * Opens the department-only chooser at the given start department, where null means the root.
     * Preselected partyids and vids go into one id set, so both kinds are marked by id alike, and
     * null or empty arrays add nothing. The ChooseCallback keeps only results whose data is an
     * IContactItem and passes them on to callback.
     */
    private static void openDepartmentChooser(final Activity activity, Department department, boolean multiSelect, boolean allowClearEmpty, long[] partyids,
            long[] vids, SelectFactoryConstant.SelectResultCallback callback) {
        CommonChooseParams commonChooseParams = new CommonChooseParams();
        commonChooseParams.title = AppContext2.format("选择部门", new Object[0]);
        commonChooseParams.multiSelect = multiSelect;
        commonChooseParams.selectEnabled = true;
        commonChooseParams.confirmEnabled = true;
        // The watermark text is set only when the enterprise has contact watermarking on;
        // otherwise the field keeps its default.
        if (IEnterpriseMgr.get().isContactWatermarkEnabled()) {
            commonChooseParams.textWatermark = IMsg.get().getTextWatermark();
        }
        // Raw set of boxed Long ids, filled from both arrays, so an id present in both appears
        // once.
        HashSet selectedIds = new HashSet();
        if (!AppContext2.isEmpty(partyids)) {
            for (long partyId : partyids) {
                selectedIds.add(Long.valueOf(partyId));
            }
        }
        if (!AppContext2.isEmpty(vids)) {
            for (long vid : vids) {
                selectedIds.add(Long.valueOf(vid));
            }
        }
        ContactItemChooseDataProvider_Params providerParams = new ContactItemChooseDataProvider_Params();
        providerParams.chooseParams = commonChooseParams;
        // Members are not loaded: openSelect reaches this method only for department-only
        // selection (selectType 8).
        providerParams.loadMembers = false;
        providerParams.selectedIdSet = selectedIds;
        providerParams.lockSelected = false;
        providerParams.department = department;
        // The intent gets the same CommonChooseParams object that providerParams.chooseParams
        // refers to.
        activity.startActivity(IContact.get().obtainIntent_DepartmentChooseDataProvider(activity, commonChooseParams, providerParams, new ChooseCallback<ChooseItem>() {
            @Override
            public void loadDataList(ChooseItem folder, List<ChooseItem> selectedItems, List<ChooseItem> hierarchyList, int selectMode, DataLoadCallback<ChooseItem> dataLoadCallback) {
            }

            @Override
            public boolean onPreItemSelected(Activity activity, ChooseItem item, boolean canceled, List<ChooseItem> selectedItems) {
                return false;
            }

            @Override
            public boolean onSelectReulst(Activity activity, boolean canceled, boolean allSelected, List<ChooseItem> selectedItems) {
                // When selectedItems has size 0 the loop is skipped, but callback is still called,
                // with a zero-length array and the canceled flag.
                ArrayList items = new ArrayList();
                if (AppContext2.size(selectedItems) > 0) {
                    for (ChooseItem item : selectedItems) {
                        Object data = item.getData();
                        if (data instanceof IContactItem) {
                            items.add((IContactItem) data);
                        }
                    }
                }
                // The result is forwarded even when canceled; onSelectResult is where a cancel
                // becomes onCancel.
                callback.onSelectReulst(activity, canceled, (IContactItem[]) items.toArray(new IContactItem[AppContext2.size(items)]));
                return false;
            }
        }));
    }


    /**
     * Chooses the picker from params.type and params.mode, clears a root start department, and
     * sends both pickers' results to onSelectResult with the same extra, params, apiCorpInfo and
     * callback. params.type is the raw JSON array text, so the checks below are substring tests on
     * it.
     */
    private static void openSelect(final Activity context, final ContactSelectParams params, final SelectionState state, final ApiCorpInfo apiCorpInfo, final EntryCallback callback) {
        int selectType;
        final Object extra = params.extraData;
        String mode = params.mode;
        // Any mode other than exactly multi counts as single; run has already rejected values
        // other than single and multi.
        boolean multi = TextUtils.equals("multi", mode);
        String type = params.type;
        // A null type counts as both kinds. Traced: ["user","department"] or null gives 64,
        // ["user"] gives 32, ["department"] gives 8. Each branch also reports a statistics key
        // that names the single or multi variant.
        if (type == null || type.contains("user")) {
            if (type == null || type.contains("department")) {
                SS.report(78502941, multi ? "jsapi_contact_multi_department_and_user" : "jsapi_contact_single_department_and_user", 1);
                selectType = 64;
            } else {
                SS.report(78502941, multi ? "jsapi_contact_multi_user" : "jsapi_contact_single_user", 1);
                selectType = 32;
            }
        } else {
            SS.report(78502941, multi ? "jsapi_contact_multi_department" : "jsapi_contact_single_department", 1);
            selectType = 8;
        }
        Logger3.log("JsWebActivity", new Object[]{"selectEnterpriseContact", "openSelect", extra, mode, type});
        // a department without parent is the root, start from the top instead
        if (state.department != null && state.department.getInfo().parentDepartmentRemoteId == 0L) {
            state.department = null;
        }
        // Only the department-only case uses openDepartmentChooser; 32 and 64 go as selectType to
        // the shared contact picker.
        if (selectType == 8) {
            SelectFactoryConstant.SelectResultCallback selectCallback = new SelectFactoryConstant.SelectResultCallback() {
                @Override
                public void onSelectReulst(Activity activity, boolean canceled, IContactItem[] items) {
                    Logger3.d("JsWebActivity", new Object[]{"openDepartmentSelect onSelectReulst()", Boolean.valueOf(canceled), AppContext2.toLogString(items)});
                    onSelectResult(canceled, items, extra, callback, params, apiCorpInfo);
                }
            };
            openDepartmentChooser(context, state.department, multi, params.allowClearEmpty, state.partyIds, state.vids, selectCallback);
        } else {
            // Both pickers share one result path, so cancel, empty selection and id translation
            // work the same whichever one opened.
            ISelectFactory.get().openJsApiContactSelect(context, state.department, multi, selectType, params.allowClearEmpty, state.partyIds, state.vids, new SelectFactoryConstant.SelectResultCallback() {
                @Override
                public void onSelectReulst(Activity activity, boolean canceled, IContactItem[] items) {
                    Logger3.d("JsWebActivity", new Object[]{"openJsApiContactSelect onSelectReulst()", Boolean.valueOf(canceled), AppContext2.toLogString(items)});
                    onSelectResult(canceled, items, extra, callback, params, apiCorpInfo);
                }
            });
        }
    }

    /**
     * Works out the preselection and start department, then opens the picker. Each branch that
     * completes without an exception ends in one openSelect call, made from the callback that
     * finishes its last lookup. Only an exception thrown while making the first request reaches
     * callback.onFail; exceptions inside the callbacks are only logged, and the page then gets no
     * answer.
     */
    public static void resolveAndOpenSelect(final Activity context, final ContactSelectParams params, final ApiCorpInfo apiCorpInfo, final EntryCallback callback) {
        try {
            // Filled in stages: the translated ids first, then department just before openSelect
            // is called.
            final SelectionState selectionState = new SelectionState();
            IOpenApi.get().TransferQYHArchNodes2AppArchNodes(params.selectedVids, null, params.selectedDepartmentIds, apiCorpInfo, new ICommonCallback() {
                // The reply is parsed as UserId2VidRsp and only the vid and partyid side of each
                // pair is kept. errorCode is only logged. If parsing throws, whatever was
                // collected is kept and the picker still opens, just with fewer or no preselected
                // items.
                public void call(int errorCode, long arg1, long arg2, byte[] data) {
                    Logger3.d("JsWebActivity", new Object[]{"selectEnterpriseContact", "TransferQYHArchNodes2AppArchNodes", Integer.valueOf(errorCode)});
                    ArrayList vidList = new ArrayList();
                    ArrayList partyIdList = new ArrayList();
                    // Captured as a final local for the department lookups in the nested
                    // callbacks.
                    final DepartmentService departmentService = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService();
                    try {
                        WwOpenapi.UserId2VidRsp response = WwOpenapi.UserId2VidRsp.parseFrom(data);
                        if (response.useridList != null) {
                            WwOpenapi.Vid2UserIdPair[] pairs = response.useridList;
                            int length = pairs.length;
                            int index = 0;
                            while (index < length) {
                                WwOpenapi.Vid2UserIdPair pair = pairs[index];
                                vidList.add(Long.valueOf(pair.vid));
                                index++;
                            }
                        }
                        if (response.partyidList != null) {
                            WwOpenapi.PartyId2OpenPartyIdPair[] pairs = response.partyidList;
                            int length2 = pairs.length;
                            int index2 = 0;
                            while (index2 < length2) {
                                WwOpenapi.PartyId2OpenPartyIdPair pair = pairs[index2];
                                partyIdList.add(Long.valueOf(pair.partyid));
                                index2++;
                            }
                        }
                    } catch (Throwable e) {
                        Logger3.log("JsWebActivity", new Object[]{e});
                    }
                    // Longs.toArray unboxes the lists; an empty list gives a zero-length array,
                    // not null.
                    selectionState.partyIds = Longs.toArray(partyIdList);
                    selectionState.vids = Longs.toArray(vidList);
                    try {
                        final String fromDepartmentId = params.fromDepartmentId;
                        Logger3.log("JsWebActivity", new Object[]{"selectEnterpriseContact", fromDepartmentId});
                        // "-1" starts from the login user's own departments and "0" starts at the
                        // root. Any other value, null included, goes through id translation and a
                        // lookup.
                        if (!TextUtils.equals("-1", fromDepartmentId)) {
                            if (TextUtils.equals(fromDepartmentId, "0")) {
                                selectionState.department = null;
                                openSelect(context, params, selectionState, apiCorpInfo, callback);
                            } else {
                                // Translates the single fromDepartmentId the same way as the
                                // preselection. Only the first party id returned is used; an empty
                                // or unparsable reply starts the picker at the root.
                                IOpenApi.get().TransferQYHArchNodes2AppArchNodes(null, null, new String[]{fromDepartmentId}, apiCorpInfo, new ICommonCallback() {
                                    public void call(int errorCode, long arg1, long arg2, byte[] data) {
                                        Logger3.d("JsWebActivity", new Object[]{"selectEnterpriseContact", "TransferQYHArchNodes2AppArchNodes 2222", Integer.valueOf(errorCode)});
                                        ArrayList partyIds = new ArrayList();
                                        try {
                                            WwOpenapi.UserId2VidRsp response = WwOpenapi.UserId2VidRsp.parseFrom(data);
                                            if (response.partyidList != null) {
                                                WwOpenapi.PartyId2OpenPartyIdPair[] pairs = response.partyidList;
                                                int length = pairs.length;
                                                for (int index = 0; index < length; index++) {
                                                    partyIds.add(Long.valueOf(pairs[index].partyid));
                                                }
                                            }
                                        } catch (Throwable e) {
                                            Logger3.log("JsWebActivity", new Object[]{e});
                                        }
                                        if (partyIds.size() <= 0) {
                                            selectionState.department = null;
                                            openSelect(context, params, selectionState, apiCorpInfo, callback);
                                            return;
                                        }
                                        // Example: fromDepartmentId "12" translated to party ids
                                        // [500] looks up department 500 and opens there.
                                        long partyId = ((Long) partyIds.get(0)).longValue();
                                        // The first department returned becomes the start; a null
                                        // or empty answer starts at the root. errorCode is not
                                        // checked here.
                                        IGetChildDepartmentsCallback departmentsCallback = new IGetChildDepartmentsCallback() {
                                            public void onResult(int errorCode, Department[] departments) {
                                                Department department = null;
                                                if (departments != null && departments.length > 0) {
                                                    department = departments[0];
                                                }
                                                selectionState.department = department;
                                                openSelect(context, params, selectionState, apiCorpInfo, callback);
                                            }
                                        };
                                        departmentService.getDepartmentsByIds(new long[]{partyId}, departmentsCallback);
                                    }
                                });
                            }
                        } else {
                            // A one-element array so the anonymous callback below can read the
                            // value found here; -1 means no preferred department.
                            final long[] preferredPartyId = new long[]{-1};
                            WwUser.UserDepartmentInfo[] deptInfos = null;
                            try {
                                // Any exception while reading the login user's department list is
                                // logged and leaves the preference at -1.
                                deptInfos = MK.service(IAccount.class).getLoginUser().getInfo().userDeptInfoList;
                                if (deptInfos != null) {
                                    int length3 = deptInfos.length;
                                    int index3 = 0;
                                    while (true) {
                                        if (index3 >= length3) {
                                            break;
                                        }
                                        WwUser.UserDepartmentInfo deptInfo = deptInfos[index3];
                                        // the first department of the user with attribute bit 0x10 set is preferred
                                        if ((deptInfo.attr & 16) == 16) {
                                            preferredPartyId[0] = deptInfo.partyid;
                                            break;
                                        }
                                        index3++;
                                    }
                                }
                            } catch (Exception e) {
                                Logger3.log("JsWebActivity", new Object[]{e});
                            }
                            try {
                                IGetUserDepartmentsCallback userDepartmentsCallback = new IGetUserDepartmentsCallback() {

                                    // With errorCode 0 the start is the department whose remoteId
                                    // matches the preferred party id, or else the first one
                                    // returned. With any other errorCode, or when no departments
                                    // come back, the picker starts at the root (null).
                                    public void onResult(int errorCode, Department[] departments) {
                                        Logger3.d("JsWebActivity", new Object[]{"selectEnterpriseContact", "GetUserDepartments", Integer.valueOf(errorCode)});
                                        Department department = null;
                                        if (errorCode == 0) {
                                            Department startDepartment = null;
                                            if (departments != null && departments.length > 0) {
                                                // A preference of -1 or 0 skips the search, so the
                                                // first department is taken.
                                                if (preferredPartyId[0] > 0) {
                                                    int index = 0;
                                                    int length = departments.length;
                                                    while (true) {
                                                        if (index >= length) {
                                                            break;
                                                        }
                                                        Department candidate = departments[index];
                                                        if (candidate.getInfo().remoteId == preferredPartyId[0]) {
                                                            startDepartment = candidate;
                                                            break;
                                                        }
                                                        index++;
                                                    }
                                                }
                                                if (startDepartment == null) {
                                                    startDepartment = departments[0];
                                                }
                                                // a department-only selection starts from the parent of a department without children
                                                if (!params.type.contains("user") && startDepartment != null && startDepartment.getChildDepartmentsCount() <= 0) {
                                                    // The parent is looked up by its remote id, and
                                                    // openSelect is called from that lookup's callback;
                                                    // the return stops the code below from opening the
                                                    // picker a second time. A null or empty lookup
                                                    // result starts at the root.
                                                    long parentId = startDepartment.getInfo().parentDepartmentRemoteId;
                                                    departmentService.getDepartmentsByIds(new long[]{parentId}, new IGetChildDepartmentsCallback() {
                                                        public void onResult(int errorCode, Department[] departments) {
                                                            Department department = null;
                                                            if (departments != null && departments.length > 0) {
                                                                department = departments[0];
                                                            }
                                                            selectionState.department = department;
                                                            openSelect(context, params, selectionState, apiCorpInfo, callback);
                                                        }
                                                    });
                                                    return;
                                                }
                                            }
                                            department = startDepartment;
                                        }
                                        selectionState.department = department;
                                        ContactSelectHandler.openSelect(context, params, selectionState, apiCorpInfo, callback);
                                    }
                                };
                                // The login user is fetched again here; a failure in this call or
                                // in building the request is logged only.
                                departmentService.GetUserDepartments(MK.service(IAccount.class).getLoginUser(), userDepartmentsCallback);
                            } catch (Throwable e) {
                                Logger3.log("JsWebActivity", new Object[]{e});
                            }
                        }
                    } catch (Throwable e) {
                        Logger3.log("JsWebActivity", new Object[]{e});
                    }
                }
            });
        } catch (Exception e) {
            Logger3.log("JsWebActivity", new Object[]{"selectEnterpriseContact", e});
            callback.onFail();
        }
    }

    /**
     * Turns the picker's result into the page's result map. A cancel ends in onCancel. Otherwise
     * toSelectItemIds splits the items into departmentMap and userMap and fills the two id arrays,
     * which are translated back into page ids. Only pairs whose internal id is a key in the
     * matching map make it into the result.
     */
    private static void onSelectResult(boolean cancelled, IContactItem[] items, final Object extra, EntryCallback entryCallback, final ContactSelectParams contactSelectParams, ApiCorpInfo apiCorpInfo) {
        Logger3.log("JsWebActivity", new Object[]{"selectEnterpriseContact", "openSelect result", extra, Boolean.valueOf(cancelled)});
        if (cancelled) {
            entryCallback.onCancel();
            return;
        }
        final HashMap userMap = new HashMap();
        final HashMap departmentMap = new HashMap();
        // Both slots start as zero-length arrays, so neither is null when passed on; slot 1 is
        // passed first and slot 0 second to the translation call.
        long[][] selectedIds = new long[2][];
        selectedIds[0] = new long[0];
        selectedIds[1] = new long[0];
        ISelectFactory.get().toSelectItemIds(items, departmentMap, userMap, selectedIds);
        // An empty selection is reported as success with empty departmentList and userList only
        // when allowClearEmpty is set; otherwise it is treated like a cancel.
        if (departmentMap.isEmpty() && userMap.isEmpty()) {
            if (contactSelectParams.allowClearEmpty) {
                HashMap resultMap = new HashMap();
                JSONObject resultObject = new JSONObject();
                try {
                    resultObject.put("departmentList", new JSONArray());
                    resultObject.put("userList", new JSONArray());
                } catch (Exception e) {
                    Logger3.log("JsWebActivity", new Object[]{"openSelect allowClearEmpty mock ret err:", e});
                }
                resultMap.put("result", resultObject);
                entryCallback.onDone(resultMap);
            } else {
                entryCallback.onCancel();
            }
            return;
        }
        // The reply is parsed as Vid2UserIdRsp, and users and departments are rebuilt from its
        // pairs.
        IOpenApi.get().TransferAppArchNodes2QYHArchNodes(selectedIds[1], selectedIds[0], null, apiCorpInfo, new ICommonCallback() {
            public void call(int errorCode, long arg1, long arg2, byte[] data) {
                Logger3.log("JsWebActivity", new Object[]{"selectEnterpriseContact", "TransferAppArchNodes2QYHArchNodes", extra, Integer.valueOf(errorCode)});
                JSONArray userList = new JSONArray();
                JSONArray departmentList = new JSONArray();
                JSONObject resultObject = new JSONObject();
                HashMap resultMap = new HashMap();
                // resultMap gets its result entry only at the end of the try. If parsing or a put
                // throws, onDone still fires, with an empty map.
                try {
                    WwOpenapi.Vid2UserIdRsp response = WwOpenapi.Vid2UserIdRsp.parseFrom(data);
                    if (response.useridList != null) {
                        WwOpenapi.Vid2UserIdPair[] pairs = response.useridList;
                        int length = pairs.length;
                        int index = 0;
                        while (index < length) {
                            WwOpenapi.Vid2UserIdPair pair = pairs[index];
                            // The long vid is boxed to Long for the lookup, the same as in the
                            // Long.valueOf lookups below. Every emitted entry has an id;
                            // permission flags add more fields: 2 adds the user name, 4 the avatar
                            // URL, and 1 the department name.
                            if (pair != null && userMap.get(pair.vid) != null) {
                                JSONObject userObject = new JSONObject();
                                userObject.put("id", StringUtil.asString(pair.userid));
                                if (AppContext2.hasFlag(contactSelectParams.permissionMask, 2L)) {
                                    userObject.put("name", ((IContactItem) userMap.get(Long.valueOf(pair.vid))).getDisplayName(false));
                                }
                                if (AppContext2.hasFlag(contactSelectParams.permissionMask, 4L)) {
                                    userObject.put("avatar", ((IContactItem) userMap.get(Long.valueOf(pair.vid))).getAvatarUrl());
                                }
                                userList.put(userObject);
                            }
                            index++;
                        }
                    }
                    if (!(response.partyidList == null)) {
                        WwOpenapi.PartyId2OpenPartyIdPair[] pairs = response.partyidList;
                        int length2 = pairs.length;
                        int index2 = 0;
                        while (index2 < length2) {
                            WwOpenapi.PartyId2OpenPartyIdPair pair = pairs[index2];
                            // Departments are matched on the internal partyid but reported under
                            // openPartyid.
                            if (pair != null && departmentMap.get(pair.partyid) != null) {
                                JSONObject departmentObject = new JSONObject();
                                departmentObject.put("id", StringUtil.asString(pair.openPartyid));
                                if (AppContext2.hasFlag(contactSelectParams.permissionMask, 1L)) {
                                    departmentObject.put("name", ((IContactItem) departmentMap.get(Long.valueOf(pair.partyid))).getDisplayName(false));
                                }
                                departmentList.put(departmentObject);
                            }
                            index2++;
                        }
                    }
                    resultObject.put("departmentList", departmentList);
                    resultObject.put("userList", userList);
                    resultMap.put("result", resultObject);
                } catch (Throwable e) {
                    Logger3.log("JsWebActivity", new Object[]{"openSelect put result err:", e});
                }
                entryCallback.onDone(resultMap);
            }
        });
    }

    /**
     * Checks the bundle and hands off to resolveAndOpenSelect. Each failed check answers the page
     * with notifyFail and a message; the picker's outcome comes back later through the
     * EntryCallback built below.
     */
    @Override
    public void run(JsApiHandler2 jsApiHandler, final String callbackId, Bundle bundle) {
        try {
            report();
            Logger3.d("JsWebActivity", new Object[]{"selectEnterpriseContact", callbackId});
            // type stays the raw JSON array text; both here and in openSelect it is later tested
            // with String.contains.
            String type = JsUtil.getArrayText(bundle, "type");
            try {
                com.alibaba.fastjson.JSONArray typeArray = JsonUtils.parseArray(type);
                // The array must hold user, department or both, and nothing else. remove(Object)
                // drops only the first match, so a duplicate such as ["user","user"] leaves one
                // entry behind and is rejected, as is any other value or text that fails to parse.
                if (typeArray.contains("user") || typeArray.contains("department")) {
                    typeArray.remove("user");
                    typeArray.remove("department");
                    if (typeArray.size() > 0) {
                        notifyFail(callbackId, "parameter type error");
                        return;
                    }
                } else {
                    notifyFail(callbackId, "parameter type error");
                    return;
                }
            } catch (Throwable e) {
                notifyFail(callbackId, "parameter type error");
                Logger3.log("JsWebActivity", new Object[]{e});
                return;
            }
            String fromDepartmentId = bundle.getString("fromDepartmentId");
            String mode = bundle.getString("mode");
            // mode must be exactly single or multi; a missing mode is rejected.
            if (!TextUtils.equals("single", mode) && !TextUtils.equals("multi", mode)) {
                notifyFail(callbackId, "parameter mode error");
                return;
            }
            String[] departmentIds = null;
            String[] userIds = null;
            // Preselected ids are read only for the kinds named in type; a parse failure is logged
            // and leaves that array null.
            if (type != null && type.contains("user")) {
                try {
                    userIds = JsonUtils.parseArray(JsUtil.getArrayText(bundle, "selectedUserIds")).toArray(new String[0]);
                } catch (Throwable e) {
                    Logger3.log("JsWebActivity", new Object[]{e});
                }
            }
            if (type != null && type.contains("department")) {
                try {
                    com.alibaba.fastjson.JSONArray departmentIdArray = JsonUtils.parseArray(JsUtil.getArrayText(bundle, "selectedDepartmentIds"));
                    try {
                        departmentIds = departmentIdArray.toArray(new String[0]);
                    } catch (Throwable e) {
                        // the ids may be given as numbers instead of strings
                        Integer[] numericIds = departmentIdArray.toArray(new Integer[0]);
                        // Example: [3, 7] fails as String[] and becomes {"3", "7"}; index and
                        // index2 always advance together. If the Integer conversion throws too,
                        // the outer catch logs it and departmentIds stays null.
                        if (!(numericIds == null || numericIds.length <= 0)) {
                            departmentIds = new String[numericIds.length];
                            int length = numericIds.length;
                            int index = 0;
                            int index2 = 0;
                            while (index < length) {
                                departmentIds[index2] = numericIds[index].toString();
                                index++;
                                index2++;
                            }
                        }
                    }
                } catch (Throwable e) {
                    Logger3.log("JsWebActivity", new Object[]{e});
                }
            }
            // Single mode allows at most one preselected id in total. For example, one user and
            // one department add up to 2 and fail with "parameter selected ids error"; multi mode
            // accepts any count.
            if (!TextUtils.equals("single", mode) || AppContext2.length(userIds) + AppContext2.length(departmentIds) <= 1) {
                ContactSelectParams contactSelectParams = new ContactSelectParams();
                contactSelectParams.selectedVids = userIds;
                contactSelectParams.selectedDepartmentIds = departmentIds;
                contactSelectParams.fromDepartmentId = fromDepartmentId;
                contactSelectParams.type = type;
                contactSelectParams.mode = bundle.getString("mode");
                contactSelectParams.allowClearEmpty = WebViewUtils.getBoolean(bundle, "allowClearEmpty", false);
                // permissionMask later decides which names and avatars onSelectResult puts into
                // the result.
                contactSelectParams.permissionMask = api.getPermissionMask();
                // The web view's context is cast to Activity, the type every picker path takes.
                resolveAndOpenSelect((Activity) jsApiHandler.getWebView().getContext(), contactSelectParams, ApiCorpInfo.create(api.getExtraData(), api.getPageId()), new EntryCallback() {

                    @Override
                    public void onCancel() {
                        notifyCancel(callbackId);
                    }

                    @Override
                    public void onDone(Map<String, Object> map) {
                        notifySuccess(callbackId, map);
                    }

                    @Override
                    public void onFail() {
                        notifyFail(callbackId);
                    }
                });
                return;
            }
            notifyFail(callbackId, "parameter selected ids error");
        } catch (Exception e) {
            Logger3.log("JsWebActivity", new Object[]{"selectEnterpriseContact", e});
            // Any other exception during the checks answers with a plain notifyFail.
            notifyFail(callbackId);
        }
    }

    /**
     * Mutable holder shared by the chain of callbacks in resolveAndOpenSelect and read by
     * openSelect, which may also reset department to null for a root department. partyIds and vids
     * hold the translated preselection and are passed to whichever picker opens. The private
     * constructor leaves creation to the enclosing class.
     */
    static class SelectionState {
        Department department;
        long[] partyIds;
        long[] vids;

        private SelectionState() {
        }


    }
}
