/*
 * Lets a page scan a business card. run opens the region-scan camera for request 1150 and
 * registers this object both for the "tpf_has_scan_card" event and for the activity's results. A
 * cancelled result answers cancel and drops both registrations. An OK result posts readCard, which
 * saves the scanned bitmap as a JPEG, uploads it through INameCard and sends the parsed card, or
 * null on failure, on that event. onTPFEvent then turns the card's fields into a list of
 * type/value objects, answers success or fail, and unregisters; the single stored callbackId ties
 * this chain to one pending call.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.filescan.api.IFileScan;
import com.tencent.wework.foundation.model.BusinessCard;
import com.tencent.wework.foundation.model.pb.WwBusinesscard;
import com.tencent.wework.namecard.api.INameCard;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moai.ocr.model.RoiBitmap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScanBusinessCardJsApi extends JsApiHandler implements TpfEventListener, ActivityResultCallback {
    private SuperActivity activity;
    /**
     * Holds the id of the call being served; a second run before the first finishes overwrites it,
     * so only the latest call gets answered.
     */
    private String callbackId;

    public ScanBusinessCardJsApi(SuperActivity activity, JsApiHandler2 jsApiHandler) {
        super(jsApiHandler, "scanBusinessCard");
        this.activity = activity;
    }

    @Override
    public void run(JsApiHandler2 jsApiHandler, String callbackId, Bundle params) {
        //扫描名片
        Intent intent = IFileScan.get().obtainIntent_ScanRegionCameraActivity(this.activity, 3);
        intent.putExtra("name_card_type", false);
        AppContext2.getEventBus().register(this, "tpf_has_scan_card");
        // Both the event registration and the result request happen here, so this one object
        // receives the result and the later event for the same scan.
        this.activity.startActivityForResult(intent, 1150);
        this.activity.addActivityCallbacks(this);
        this.callbackId = callbackId;
    }

    public void onTPFEvent(String topic, int result, int msgId, int info, Object data) {
        Logger3.debug("JsFuncScanBusinessCard", "onTPFEvent topic", topic, "msgCode", result);
        if (TextUtils.equals(topic, "tpf_has_scan_card")) {
            // A null card, which readCard sends when saving the bitmap fails, counts as a failure.
            // The event's result code is not checked; only whether a card came decides.
            if (data instanceof BusinessCard) {
                ArrayList<JSONObject> arrList2GetName2FeildList = new ArrayList<>();
                BusinessCard businessCard = (BusinessCard) data;
                try {
                    // A JSONException stops the remaining keys, but the call still succeeds with
                    // the fields gathered so far.
                    addFieldInfos(arrList2GetName2FeildList, businessCard, 1);
                    addFieldInfos(arrList2GetName2FeildList, businessCard, 2);
                    addFieldInfos(arrList2GetName2FeildList, businessCard, 3);
                    addFieldInfos(arrList2GetName2FeildList, businessCard, 4);
                    addFieldInfos(arrList2GetName2FeildList, businessCard, 5);
                    addFieldInfos(arrList2GetName2FeildList, businessCard, 6);
                    addFieldInfos(arrList2GetName2FeildList, businessCard, 8);
                    addFieldInfos(arrList2GetName2FeildList, businessCard, 101);
                    addFieldInfos(arrList2GetName2FeildList, businessCard, 102);
                    addFieldInfos(arrList2GetName2FeildList, businessCard, 103);
                } catch (JSONException e) {
                    Logger3.error("JsFuncScanBusinessCard", e);
                }

                Map<String, Object> resultMap = new HashMap<>();
                resultMap.put("err_msg", "scanBusinessCard:ok");
                // With no fields at all the helper returns null, so "fieldList" is sent as null
                // rather than as an empty array.
                resultMap.put("fieldList", parseArrayListToJsonArray(arrList2GetName2FeildList));
                Logger3.verbose("JsFuncScanBusinessCard", "result", resultMap);
                notifySuccess(this.callbackId, resultMap);
            } else {
                notifyFail(this.callbackId);
            }

            // Both registrations are dropped after a matching topic, whether success or fail (as
            // after a cancel); other topics leave them in place.
            AppContext2.getEventBus().unregister(this, "tpf_has_scan_card");
            this.activity.removeActivityCallbacks(this);
        }
    }

    /**
     * Copies the list into a JSONArray in order; returns null for a null or empty list.
     */
    public static <T> JSONArray parseArrayListToJsonArray(ArrayList<T> data) {
        if (data == null || data.size() == 0) {
            Logger3.error("JsFuncScanBusinessCard", "data is null");
            return null;
        }
        JSONArray array = new JSONArray();
        for (int i = 0; i < data.size(); i++) {
            array.put(data.get(i));
        }

        return array;
    }


    private void addFieldInfos(ArrayList<JSONObject> result, BusinessCard businessCard, int key) throws JSONException {
        // Raw cast of the card's field list for this key. Each entry becomes {"type": info.type,
        // "value": fieldValue through toSafeString}.
        for (WwBusinesscard.FieldInfo info : (List<WwBusinesscard.FieldInfo>) (List) businessCard.getFieldList(key)) {
            JSONObject nameCard = new JSONObject();
            nameCard.put("type", info.type);
            nameCard.put("value", StringUtil.toSafeString(info.fieldValue));
            result.add(nameCard);
        }
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // No event follows a cancel, so the cancel answer and the unregistering happen here.
        if (requestCode == 1150 && resultCode == Activity.RESULT_CANCELED) {
            this.notifyCancel(this.callbackId);
            AppContext2.getEventBus().unregister(this, "tpf_has_scan_card");
            // Removing this callback is posted rather than done inline, so the activity's result
            // dispatch that is running this method is not changed under it.
            ThreadUtil.post(() -> this.activity.removeActivityCallbacks(this));
        } else if (requestCode == 1150 && resultCode == Activity.RESULT_OK) {
            // Read after this result's dispatch: the event's answer takes this out of the screen's callbacks.
            final RoiBitmap roi = data == null ? null : (RoiBitmap) data.getParcelableExtra("EXTRA_ROIBITMAP_SIGNLE");
            ThreadUtil.post(() -> readCard(roi));
        }
        // Returns false for every request code, including 1150.
        return false;
    }

    /**
     * Reads the scanned card as the business card scan does (NameCardScanActivity: its picture through
     * INameCard.uploadImage) and posts it, or none, on the event that answers the page.
     */
    private void readCard(RoiBitmap roi) {
        // One fixed cache file, overwritten by each scan.
        File card = new File(activity.getCacheDir(), "scan_business_card.jpg");
        try (FileOutputStream out = new FileOutputStream(card)) {
            // JPEG at quality 90; if getBitmap returns null, the compress call throws
            // NullPointerException and is handled like an I/O error.
            new DiskCache(new File(activity.getCacheDir(), "ocr")).getBitmap(roi.getBmpId())
                    .compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException | NullPointerException e) {
            AppContext2.getEventBus().sendEvent("tpf_has_scan_card", 1, 0, 0, null);
            return;
        }
        // Upload and parsing run asynchronously; the callback forwards its errorCode as the
        // event's result and the card, possibly null, as its data.
        INameCard.get().uploadImage(card.getPath(), true, null, (errorCode, businessCard) ->
                AppContext2.getEventBus().sendEvent("tpf_has_scan_card", errorCode, 0, 0, businessCard));
    }
}
