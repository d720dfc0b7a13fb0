/*
 * Handles the "chooseImage" JS call. run reads count, source types, size type and camera options
 * from the bundle, registers this object for activity results, and opens one of three screens
 * under request code 1110: album picker, continuous camera or face recognition. onActivityResult
 * ignores every other request code, unregisters itself and passes the result to
 * handleChooseResult, which turns the selected paths into local ids. run must come before the
 * result arrives because callbackId and sizeType are instance fields set there; a second run
 * before a result replaces them.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONArray;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.filescan.api.IFileScan;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.voip.api.IVoip;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ChooseImageJsApi extends JsApiHandler implements ActivityResultCallback {
    /**
     * Set by run and read when the result comes back, so the reply goes to the call that opened
     * the screen.
     */
    private String callbackId;
    private final SuperActivity activity;
    /**
     * 1 when only "compressed" is asked for, 2 when only "original" is, 0 otherwise; run passes it
     * to the continuous camera intent.
     */
    private int sizeType;

    public ChooseImageJsApi(SuperActivity superActivity, JsApiHandler2 handler) {
        super(handler, "chooseImage");
        this.activity = superActivity;
    }

    /**
     * Reached only from onActivityResult after the callback has been removed, and replies through
     * the callbackId saved by run.
     */
    private void handleChooseResult(int resultCode, Intent intent) {
        // Any other result, including back-out, is reported as a cancel.
        if (resultCode != Activity.RESULT_OK) {
            notifyCancel(this.callbackId);
            return;
        }
        try {
            // The picked items arrive as a List under "album_extra_key_extra_data" and are turned
            // into a path array, then into local ids.
            String[] selectedPaths = ImageSelectHelper
                    .obtainSelectedImagePathArray((List) intent.getSerializableExtra("album_extra_key_extra_data"), false);
            Logger3.error("I3rdJsInterface", "FUNC_CHOOSE_IMAGE onResult: ",
                    Arrays.toString(selectedPaths));
            HashMap<String, Object> result = new HashMap<>();
            JSONArray localIds = new JSONArray();
            for (String localId : LocalIdUtil.toLocalIds(selectedPaths)) {
                localIds.add(localId);
            }
            // The ids go in as the JSON array's text, so two picks give a two-element array string
            // rather than an array object.
            result.put("localIds", localIds.toString());
            notifySuccess(this.callbackId, result);
        } catch (Throwable e) {
        }
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode != 1110) {
            return false;
        }
        // Unregistering before handling means a later result with the same code does not reach
        // this handler again.
        this.activity.removeActivityCallbacks(this);
        handleChooseResult(resultCode, intent);
        return true;
    }

    @Override
    public void run(JsApiHandler2 handler, String callbackId, Bundle bundle) {
        boolean allowCamera;
        int cameraOnly;
        // Defaults to 9 when "count" is absent.
        int count = JsUtil.getInteger(bundle, "count", 9);
        report();
        try {
            // Arrays.asList throws on a null array, so a missing "sourceType" lands in the catch
            // below, which picks album with camera allowed.
            List sourceTypes = Arrays.asList(bundle.getStringArray("sourceType"));
            // Traced cases: ["album"] gives no camera and cameraOnly 0; ["camera"] gives
            // cameraOnly 1; ["album","camera"] gives album with camera allowed.
            if (sourceTypes != null && !sourceTypes.contains("camera")) {
                allowCamera = false;
                cameraOnly = 0;
            } else if (sourceTypes == null || sourceTypes.contains("album")) {
                cameraOnly = 0;
                allowCamera = true;
            } else {
                allowCamera = true;
                cameraOnly = 1;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            allowCamera = true;
            cameraOnly = 0;
        }
        int sizeType;
        try {
            // Traced cases: ["compressed"] gives 1, ["original"] gives 2, both or neither give 0.
            List sizeTypes = Arrays.asList(bundle.getStringArray("sizeType"));
            if (sizeTypes == null || !sizeTypes.contains("compressed") || sizeTypes.contains("original")) {
                if (sizeTypes != null && !sizeTypes.contains("compressed") && sizeTypes.contains("original")) {
                    sizeType = 2;
                } else {
                    sizeType = 0;
                }
            } else {
                sizeType = 1;
            }
        } catch (Throwable e2) {
            e2.printStackTrace();
            // If the value was not a string array, it is read again as plain text and matched by
            // substring, so "compressed" still gives 1; a missing value throws and gives 0.
            try {
                String sizeTypeText = bundle.getString("sizeType");
                if (!sizeTypeText.contains("compressed") || sizeTypeText.contains("original")) {
                    if (!sizeTypeText.contains("compressed") && sizeTypeText.contains("original")) {
                        sizeType = 2;
                    } else {
                        sizeType = 0;
                    }
                } else {
                    sizeType = 1;
                }
            } catch (Throwable e3) {
                e3.printStackTrace();
                sizeType = 0;
            }
        }
        // bit 0: batch camera mode, bit 1: do not save to album
        int cameraMode;
        try {
            // Any mode containing "batch" sets bit 0; a missing key throws and leaves 0.
            cameraMode = bundle.getString("defaultCameraMode").contains("batch") ? 1 : 0;
        } catch (Throwable e) {
            cameraMode = 0;
        }
        try {
            // isSaveToAlbum 0 adds bit 1, so "batch" with isSaveToAlbum 0 yields 3.
            if (JsUtil.getInteger(bundle, "isSaveToAlbum", 1).intValue() == 0) {
                cameraMode = cameraMode | 2;
            }
        } catch (Throwable e) {
        }
        this.callbackId = callbackId;
        this.sizeType = sizeType;
        // Registered before any screen is started so its result comes back to onActivityResult.
        this.activity.addActivityCallbacks(this);
        this.callbackId = callbackId;
        this.sizeType = sizeType;
        String maskType = bundle.getString("maskType");
        // maskType "face" overrides every source option and opens face recognition instead.
        if (maskType == null || !maskType.equals("face")) {
            // Album picker, with the camera entry shown or hidden by allowCamera.
            if (cameraOnly == 0) {
                ImageSelectHelper.startActivityForResult(this.activity, 1110, count, sizeType, allowCamera, true, true, cameraMode);
                return;
            }
            // When checkVoip(true) returns true the call fails instead of opening the continuous
            // camera.
            if (IVoip.get().checkVoip(true)) {
                notifyFail(this.callbackId);
                return;
            } else {
                this.activity
                        .startActivityForResult(IFileScan.get().obtainIntent_ContinuousCameraActivity(
                                this.activity, this.sizeType, count, cameraMode), 1110);
                return;
            }
        }
        // Uses the same request code, so this result also goes through handleChooseResult.
        this.activity.startActivityForResult(IMsg.get().obtainFaceRecognitionIntent(this.activity, false),
                1110);
    }
}
