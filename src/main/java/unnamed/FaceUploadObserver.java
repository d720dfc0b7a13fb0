/*
 * Reacts to the face data loaded for one user. If a face is stored, it opens the face detail page.
 * Otherwise it refreshes attendance manager info and opens either the face privacy page or the
 * no-permission page. It owns the progress dialog shown by FaceUploadMsgHelper.checkGoToFaceUpload
 * and dismisses it on every path before navigating. onChanged is the LiveData entry point and only
 * forwards to onFaceDataChanged.
 */
package unnamed;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.enterprise.attendance.controller.AttendanceFaceDetailActivity;
import com.tencent.wework.enterprise.attendance.controller.AttendanceFaceNoPermissionFragment;
import com.tencent.wework.enterprise.attendance.controller.AttendanceFacePrivacyFragment;
import com.tencent.wework.foundation.callback.IQueryAttendanceManageInfoCallBack;
import com.tencent.wework.foundation.logic.AttendanceService;
import com.tencent.wework.foundation.model.pb.WwAttendance;
import com.tencent.wework.login.api.IAccount;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

@Keep
final class FaceUploadObserver<T> implements Observer<HashMap<Long, String>> {
    final long vid;
    final SuperActivity superActivity;
    final Activity activity;
    final LoadingDialog progressDialog;

    FaceUploadObserver(LoadingDialog progressDialog, SuperActivity superActivity, long vid, Activity activity) {
        this.progressDialog = progressDialog;
        this.superActivity = superActivity;
        this.vid = vid;
        this.activity = activity;
    }

    public final void onFaceDataChanged(HashMap<Long, String> faces) {
        // A null map, a missing entry for vid, or an empty string all count as no face. For
        // example, a map holding only another user's vid leads to the refresh branch.
        String face = faces != null ? faces.get(Long.valueOf(this.vid)) : null;
        CharSequence charSequence = face;
        boolean noFace;
        if (charSequence == null || charSequence.length() == 0) {
            noFace = true;
        } else {
            noFace = false;
        }
        if (noFace) {
            // The refresh runs asynchronously, and the dialog stays up until its callback runs.
            // The callback ignores errorCode and data and reads whatever
            // AttendanceService.getManageInfo returns afterwards.
            AttendanceService.getService().RefreshManagerInfo(new IQueryAttendanceManageInfoCallBack() {
                public final void onResult(int errorCode, int value, byte[] data) {
                    FaceUploadObserver.this.progressDialog.dismiss();
                    WwAttendance.ManageInfo manageInfo = AttendanceService.getManageInfo();
                    WwAttendance.GeneralSetting generalSetting;
                    // Face entry is allowed when either the top-level useFaceDetect flag or the
                    // general setting's flag is set. A null manage info goes to the no-permission
                    // page.
                    if ((manageInfo != null && manageInfo.useFaceDetect) || (manageInfo != null && (generalSetting = manageInfo.generalSetting) != null && generalSetting.useFaceDetect)) {
                        Log.i("checkGoToFaceUpload", "有人脸录入权限，跳转录入");
                        AttendanceFacePrivacyFragment.Starter starter = AttendanceFacePrivacyFragment.starter;
                        FragmentActivity fragmentActivity = FaceUploadObserver.this.superActivity;
                        IAccount account = IAccount.get();
                        Intrinsics.checkExpressionValueIsNotNull(account, "IAccount.get()");
                        // This branch reads the vid again from IAccount instead of using the
                        // observer's vid. The completion callback does nothing.
                        starter.start(fragmentActivity, account.getVid(), true, action -> Unit.INSTANCE);
                        return;
                    }
                    AttendanceFaceNoPermissionFragment.starter.start(FaceUploadObserver.this.superActivity);
                    Log.i("checkGoToFaceUpload", "无人脸录入权限，跳转提示页");
                }
            });
            return;
        }
        this.progressDialog.dismiss();
        AttendanceFaceDetailActivity.starter.start(this.activity, this.vid, face, false);
    }

    @Override
    public void onChanged(HashMap<Long, String> obj) {
        onFaceDataChanged(obj);
    }
}
