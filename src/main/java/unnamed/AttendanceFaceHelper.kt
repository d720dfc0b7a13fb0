/*
 * Drives adding or replacing a user's face photo for attendance. The host calls launchAlbumPicker
 * and forwards the picker result to onActivityResult, which takes the first chosen image path.
 * uploadFace then looks up the user's corpId and hands the upload to FaceViewModel. The
 * constructor observes either the add result or the update result, chosen by isAddFace, so one
 * helper serves one mode. Each result closes the progress indicator, stores retCode and lets
 * updateView show a success toast or a retry/cancel dialog. The caller hears the outcome through
 * callback, with ACTION_SUCCESS, ACTION_CANCEL, or 0 when the activity result does not apply.
 */
package unnamed

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.DialogInterface
import android.content.Intent
import android.text.SpannableString
import android.view.View
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.utils.WwLinkify
import com.tencent.wework.contact.api.IContact
import com.tencent.wework.contact.api.IUserManager
import com.tencent.wework.enterprise.attendance.controller.AttendanceFacePrivacyFragment
import com.tencent.wework.enterprise.attendance.controller.Attendances
import com.tencent.wework.enterprise.attendance.viewmodel.FaceViewModel
import com.tencent.wework.foundation.callback.IGetUserCallback
import com.tencent.wework.foundation.logic.AttendanceService
import com.tencent.wework.foundation.model.User
import com.tencent.wework.foundation.model.pb.WwAttendanceFaceRecg.AddUserFaceRsp
import com.tencent.wework.foundation.model.pb.WwAttendanceFaceRecg.UpdateUserFaceRsp
import com.tencent.wework.msg.MediaSendData
import com.tencent.wework.statistics.SS
import java.util.Arrays

class AttendanceFaceHelper (
        val activity: SuperActivity,
        private val fragment: AttendanceFacePrivacyFragment,
        val vid: Long,
        val isAddFace: Boolean,
        val callback: (Int) -> Unit
) {
    /**
     * ACTION_SUCCESS and ACTION_CANCEL are the values updateView and its dialog pass to callback.
     */
    companion object {
        val ADD_FACE_TYPE = "ia_add"
        val ACTION_RETRY = 1
        val ACTION_CANCEL = 2
        val ACTION_SUCCESS = 3
        private const val KEY_ACTION = "action"
    }

    private val TAG = "AttendanceFaceHelper"
    /**
     * Passed to the album picker and checked in onActivityResult; any other code, or a null
     * Intent, makes that method call callback(0) instead of uploading.
     */
    private val requestCode = 0xE3E
    /**
     * Set in onActivityResult from the first selected image, or empty if there is none; the lookup
     * callback in uploadFace reads this field, not its own parameter.
     */
    private var imagePath = ""
    /**
     * Obtained through ViewModelProviders for the fragment, so the view model is scoped to that
     * fragment rather than to this helper.
     */
    private var viewModel: FaceViewModel = ViewModelProviders.of(fragment).get(FaceViewModel::class.java)
    /**
     * Last return code from either observer; the failure dialog's retry button reads it, reporting
     * ACTION_SUCCESS when it is 0 and otherwise reopening the picker.
     */
    private var retCode: Int? = null
    /**
     * The observers are bound to the fragment's lifecycle. A null response still dismisses
     * progress but leaves retCode and the screen unchanged.
     */
    init {
        if (isAddFace) {
            viewModel.addFaceResult().observe(fragment, Observer<AddUserFaceRsp> {
                dismissProgress()
                if (it != null) {
                    retCode = it.ret
                    // Only the add path passes the response vid, which updateView needs for its
                    // user lookup.
                    updateView(it.ret, it.vid)
                }
            })
        } else {
            viewModel.updateFaceResult().observe(fragment, Observer<UpdateUserFaceRsp> {
                dismissProgress()
                if (it != null) {
                    retCode = it.ret
                    this.updateView(it.ret)
                }
            })
        }
    }

    /**
     * Maps ret to a title, an optional message and a statistics report, then shows either a toast
     * or a dialog. For example, in add mode ret 4 reports fail code 3 and ret 7 reports fail code
     * 4, and both show upload_err_desc3.
     */
    private fun updateView(ret: Int, vid: Long? = null) {
        Logger3.verbose(TAG, "updateView,resp,ret:$ret,vid:$vid,isAddFace:$isAddFace")
        val title: String
        var message = ""
        var success = false
        var updateConfig = false
        when {
            isAddFace -> {
                when (ret) {
                    0 -> {
                        success = true
                        title = ResourceUtil.getString(R.string.ok)
                        SS.report(78502610, "checkin_app_face_mnger_upload_success", 0)
                    }
                    // Only add mode sets updateConfig, for codes 1 and 3; the message stays empty
                    // until the user lookup below fills it in.
                    1 , 3 -> {
                        title = ResourceUtil.getString(R.string.attendance_operate_failed)
                        updateConfig = true
                        SS.report(78502610, "checkin_app_face_mnger_upload_fail", 2)
                    }
                    2 -> {
                        title = ResourceUtil.getString(R.string.attendance_operate_failed)
                        message = ResourceUtil.getString(R.string.attendance_upload_err_desc1)
                        SS.report(78502610, "checkin_app_face_mnger_upload_fail", 1)
                    }
                    else -> {
                        if (ret == 4) {
                            SS.report(78502610, "checkin_app_face_mnger_upload_fail", 3)
                        } else {
                            SS.report(78502610, "checkin_app_face_mnger_upload_fail", 4)
                        }
                        title = ResourceUtil.getString(R.string.attendance_operate_failed)
                        message = ResourceUtil.getString(R.string.attendance_upload_err_desc3)
                    }
                }
            }
            else -> {
                // Update mode has no updateConfig case, so ret 1 here only shows upload_err_desc1.
                when (ret) {
                    0 -> {
                        SS.report(78502610, "checkin_app_face_mnger_reupload_success", 0)
                        success = true
                        title = ResourceUtil.getString(R.string.ok)
                    }
                    1 -> {
                        SS.report(78502610, "checkin_app_face_mnger_reupload_fail", 1)
                        title = ResourceUtil.getString(R.string.attendance_operate_failed)
                        message = ResourceUtil.getString(R.string.attendance_upload_err_desc1)
                    }
                    2 -> {
                        SS.report(78502610, "checkin_app_face_mnger_reupload_fail", 2)
                        title = ResourceUtil.getString(R.string.attendance_operate_failed)
                        message = ResourceUtil.getString(R.string.attendance_operate_unexcept)
                    }
                    else -> {
                        if (ret == 4) {
                            SS.report(78502610, "checkin_app_face_mnger_reupload_fail", 3)
                        } else {
                            SS.report(78502610, "checkin_app_face_mnger_reupload_fail", 4)
                        }
                        title = ResourceUtil.getString(R.string.attendance_operate_failed)
                        message = ResourceUtil.getString(R.string.attendance_upload_err_desc3)
                    }
                }
            }
        }

        if (success) {
            ToastUtil.show(ResourceUtil.getString(R.string.attendance_have_succ_setting), 0)
            callback(ACTION_SUCCESS)
        } else {
            // Title and message are fixed when the dialog is created; only the user lookup below
            // can replace the message afterwards.
            val dialog = DialogUtil.createDialog(activity, title, message,
                    ResourceUtil.getString(R.string.attendance_showType_retry),
                    ResourceUtil.getString(R.string.cancel), object: DialogInterface.OnClickListener {
                override fun onClick(dialogInterface: DialogInterface?, code: Int) {
                    when(code) {
                        DialogInterface.BUTTON_NEGATIVE -> {
                            callback(ACTION_CANCEL)
                        }
                        DialogInterface.BUTTON_POSITIVE -> {
                            when (retCode) {
                                0 -> {
                                    callback(ACTION_SUCCESS)
                                }
                                else -> launchAlbumPicker()
                            }
                        }
                    }
                }
            }
            )
            // With cancel disabled, the user has to pick retry or cancel to leave the dialog.
            dialog.setCancelable(false)
            if (updateConfig) {
                // vid is null in update mode, so this lookup runs only for add-mode responses.
                vid?.let {
                    IUserManager.get().getUserByIdWithScene(it, 4, 0, UserInfoCallback(this, dialog))
                }
            }
        }
    }

    private fun dismissProgress() {
        activity.dismissProgress()
    }

    /**
     * Holds the dialog so a later user lookup can rewrite its message. Nothing changes if no user
     * comes back, and errCode is not read.
     */
    private class UserInfoCallback(val helper: AttendanceFaceHelper, val dialog: DialogHolder): IGetUserCallback{
        override fun onResult(errCode: Int, user: User?) {
            // The dialog change is posted through runOnUiThread before it touches any view.
            user?.let { nameUser->
                    helper.activity.runOnUiThread(ContactLinkRunnable(nameUser, this, nameUser))
            }
        }

        /**
         * Builds the message from a format string holding the user's display name. The text
         * between the first and last space becomes a link to that user's contact detail page, and
         * both User fields hold the same user.
         */
        private class ContactLinkRunnable(private val nameUser: User, private val userInfoCallback: UserInfoCallback, private val linkUser: User): Runnable {
            override fun run() {
                var spanStr = SpannableString(AppContext2.getString(R.string.attendance_help_collect_face_pic,nameUser.getDisplayName(false)))
                var nameStart = spanStr.indexOf(" ")
                var nameEnd  = spanStr.lastIndexOf(" ")
                // The link movement method is set so that taps on the linked span reach its click
                // listener.
                userInfoCallback.dialog.setMovementMethod(LinkMovementHelper.getInstance())
                userInfoCallback.dialog.setMessage(WwLinkify.linkify(spanStr, nameStart, nameEnd, LinkColors.normal, LinkColors.pressed, object : View.OnClickListener {
                    private val helper: AttendanceFaceHelper = userInfoCallback.helper
                    override fun onClick(v: View?) {
                        IContact.get().startContactDetailActivity(helper.activity, 4, 0, linkUser.remoteId)
                    }
                }))
            }

        }

    }

    private fun showProgress(msg: String) {
        activity.showProgress(msg)
    }

    /**
     * Shows progress and then fetches the user by vid to get corpId for the upload. If no user is
     * returned, progress is dismissed on the UI thread and the view model is not called.
     */
    private fun uploadFace(imagePath: String) {
        showProgress(ResourceUtil.getString(R.string.uploading_now))

        val identity = AttendanceService.getService().getCheckinManageRuleIndenity()
        Logger3.debug(TAG, "doUploadFace,vid:$vid,identity:$identity,path:$imagePath")
        IUserManager.get().getUserByIdWithScene(vid, 4, 0,  object :IGetUserCallback{
            override fun onResult(errCode: Int, tmpUser: User?) {
                if (tmpUser == null) {
                    activity.runOnUiThread { dismissProgress() }
                    return
                }
                val corpId = tmpUser.corpId;
                Logger3.debug(TAG, "doUploadFace,corpId:$corpId")
                // Reads the imagePath field set by onActivityResult and passes !isAddFace as the
                // last argument.
                viewModel.uploadFace(this@AttendanceFaceHelper.imagePath, vid, corpId, !isAddFace)
            }
        })
    }

    /**
     * The failure dialog's retry button also calls this. The picker's result arrives only if the
     * host forwards it to onActivityResult.
     */
    fun launchAlbumPicker() {
        Attendances.startAlbumPicker(fragment, requestCode)
    }

    /**
     * Expects the picker to return a serialized List<MediaSendData> under the album extra key.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == this.requestCode && data != null) {
            try {
                @Suppress("UNCHECKED_CAST")
                val list: List<MediaSendData> = data.getSerializableExtra("album_extra_key_extra_data") as List<MediaSendData>
                val imagePaths = ImageSelectHelper.obtainSelectedImagePathArray(list, false)
                Logger3.debug(TAG, "onActivityResult photo: ", Arrays.toString(imagePaths))
                // Only the first selected path is used; a null first entry becomes an empty
                // string.
                imagePath = if (imagePaths != null && imagePaths.isNotEmpty()) {
                    imagePaths[0] ?: ""
                } else {
                    ""
                }
                uploadFace(imagePath)
            } catch (e: Throwable) {

            }
        } else {
            // Reached for a different request code or a null Intent; callback receives 0, which
            // matches none of the ACTION_* constants.
            callback(0)
        }
    }

}
