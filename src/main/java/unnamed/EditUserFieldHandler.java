/*
 * Exposes a JS API that opens the contact editor on one field of a user. It first refreshes the
 * user by vid, then checks admin rights, same corporation, edit restriction and visibility, in
 * that order. Only when all checks pass does it launch the editor, report success and finish the
 * hosting activity. Otherwise the page gets a failure carrying the first failed check's err_code.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.msg.api.IConversation;

import java.util.HashMap;
import java.util.Map;

public class EditUserFieldHandler extends JsApiHandler {

    private Activity mActivity;

    public EditUserFieldHandler(Activity activity, JsApiHandler2 page) {
        super(page, "wwapp.openEditUserWithField");
        mActivity = activity;
    }

    @Override
    public void run(final JsApiHandler2 page, final String callbackId, final Bundle params) {
        // Without params the page only sees a toast, and no callback is sent.
        if (params == null) {
            ToastUtil.show("paramsData is null");
            return;
        }

        // Missing IDs default to "0" for the system field and vid, and to empty strings for the
        // others.
        final String systemFieldId = params.getString("systemFieldId", String.valueOf(0));
        final String customFieldId = params.getString("customFieldId", "");
        final String realCustomFieldId = params.getString("realCustomFieldId", "");
        final String externalFieldId = params.getString("externalFieldId", "");
        final String realExternalFieldId = params.getString("realExternalFieldId", "");
        final String externalSystemFieldId = params.getString("externalSystemFieldId", "");
        final long vid = AppContext2.parseLong(params.getString("vid", String.valueOf(0)));
        Logger.info("JsFunOpenContactProfile", "vid", vid, "systemField", systemFieldId, "customField", customFieldId, "externalField", externalFieldId, "externalSystemField", externalSystemFieldId);

        // Deferred until the user checks pass, so the editor opens only for a permitted target.
        final Runnable startProfileTask = new Runnable() {
            @Override
            public void run() {
                // A positive system field type is used as is, with empty IDs. Otherwise the first
                // non-empty of the custom, external and external-system IDs picks the negative
                // type. Example: systemFieldId "0", customFieldId "a" and externalFieldId "b" give
                // -1 with fieldId "a". The external-system case has no real ID, so realFieldId
                // stays empty.
                int systemFieldType = AppContext2.parseInt(systemFieldId);
                String realFieldId = "";
                String fieldId = "";

                // 非系统字段时：-1 自定义字段，-2 对外字段，-3 对外系统字段
                if (systemFieldType > 0) {
                } else if (!TextUtils.isEmpty(customFieldId)) {
                    systemFieldType = -1;
                    fieldId = customFieldId;
                    realFieldId = realCustomFieldId;
                } else if (!TextUtils.isEmpty(externalFieldId)) {
                    systemFieldType = -2;
                    fieldId = externalFieldId;
                    realFieldId = realExternalFieldId;
                } else if (!TextUtils.isEmpty(externalSystemFieldId)) {
                    systemFieldType = -3;
                    fieldId = externalSystemFieldId;
                }

                IContact.get().startContactEditHighlightActivity(mActivity,
                        vid, systemFieldType, fieldId, realFieldId);
                notifySuccess(callbackId, null);
                // The hosting activity is finished after the editor is launched, so the editor is
                // left in its place.
                mActivity.finish();
            }
        };

        // A vid of 0 or less, including the default "0", fails without a user lookup.
        if (vid > 0) {
            IConversation.get().forceUpdateUsers(AppContext2.toUserIds(vid), new UserSceneType(4, 0L),
                    (errorCode, users) -> {
                        User user = AppContext2.firstOrNull(users);
                        Logger.info("JsFunOpenContactProfile", "onResult errorCode", errorCode, "user size", AppContext2.size(users));
                        // A nonzero error code or an empty user list fails with the vid in the
                        // message.
                        if (errorCode == 0 && user != null) {
                            Map<String, Object> params1 = new HashMap<>();
                            // Checks run in order and only the first failure's err_code is set: 1
                            // for not admin, 4 for another corporation, 2 for edit restricted, and
                            // 3 when IsUserHiddenInArch is true.
                            if (!IEnterpriseMgr.get().isCurrentEnterpriseAdmin()) {
                                params1.put("err_code", 1);
                            } else if (!IConversation.get().isSameCorp(user)) {
                                params1.put("err_code", 4);
                            } else if (IConversation.get().getTemp(user).isEditRestricted()) {
                                params1.put("err_code", 2);
                            } else if (DepartmentService.getDepartmentService().IsUserHiddenInArch(user)) {
                                params1.put("err_code", 3);
                            }
                            Logger.info("JsFunOpenContactProfile", "onResult errorParam", params1);
                            // An empty map means every check passed.
                            if (params1.size() < 1) {
                                startProfileTask.run();
                            } else {
                                notifyFail(callbackId, params1);
                            }
                        } else {
                            notifyFail(callbackId, "get user fialed:" + vid);
                        }
                    });
        } else {
            notifyFail(callbackId, "vid is invalid:" + vid);
        }
    }
}
