/*
 * Shows a list dialog to the page and reports the user's choice back through the callbackId. When
 * singleSelection is "true", a one-tap list from DialogUtil returns the tapped index. Otherwise a
 * ChoiceDialog is built with checkable rows, cancel and confirm buttons, and rows pre-checked from
 * the selectedPositions JSON. In both modes the chosen indexes go under "selectedPositions",
 * closing without a choice reports cancel, and an exception while building the dialog reports
 * failure.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.common.primitives.Ints;
import com.tencent.wework.common.controller.SuperActivity;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * JS接口：显示列表对话框
 * 
 *
 */
public class ShowListDialog extends JsApiHandler {
    private final SuperActivity activity;

    public ShowListDialog(JsApiHandler2 page, SuperActivity activity) {
        super(page, "wwapp.showListDialog");
        this.activity = activity;
    }

    @Override
    public void run(JsApiHandler2 page, final String callbackId, Bundle params) {
        
    	ChoiceDialog dialog;
        // Only the exact string "true" turns on single selection; a missing value or "True" falls
        // through to the multi-choice dialog.
        boolean isSingleSelection = TextUtils.equals("true", params.getString("singleSelection")) ? true : false;
        String tipsWording = params.getString("tipsWording");
        String[] items = params.getStringArray("items");
        int[] indexOfCheckItems = null;
        if(isSingleSelection){
            try{
                // An empty tipsWording is passed as null, so the list has no title. A missing
                // items array makes Arrays.asList throw, and the outer catch turns that into
                // notifyFail.
                DialogUtil.showListDialog(activity, StringUtil2.isEmpty(tipsWording) ? null : tipsWording, Arrays.asList(items), true, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int selectedItemIndex) {
                        try{
                            Map<String, Object> result = new HashMap<String, Object>();
                            // Tapping the fourth row gives selectedItemIndex 3, which is sent as
                            // selectedPositions = [3], a one-element array.
                            result.put("selectedPositions", new Integer[] { selectedItemIndex });
                            notifySuccess(callbackId, result);
                        }catch (Exception e){
                            Logger3.t(".jsapi.JsShowListChoiceDialog", "CommonJsApi.JS_SHOW_LIST_DIALOG onClick err: ", e);
                            notifyFail(callbackId);
                        }
                    }
                }, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dlg) {
                        notifyCancel(callbackId);
                    }
                });
                // Returns here so the multi-choice code below never runs in single-selection mode.
                return;
            }catch (Exception e){
                Logger3.t(".jsapi.JsShowListChoiceDialog", "CommonJsApi.JS_SHOW_LIST_DIALOG err: ", e);
                notifyFail(callbackId);
                return;
            }
        }

        String selectedPositions = params.getString("selectedPositions");
        try {
            // Parses a string such as "[0,2]" into int[]{0, 2}. A missing or malformed string
            // throws, is only logged, and leaves indexOfCheckItems null.
            indexOfCheckItems = Ints.toArray(Arrays.asList(JsonUtils.parseArray(selectedPositions).toArray(new Integer[0])));
        } catch (Throwable e) {
            Logger3.t(".jsapi.JsShowListChoiceDialog", e);
        }

        try {
            dialog = new ChoiceDialog(activity);

            // Touching outside cancels the dialog, which goes through the OnCancelListener below
            // and reports cancel.
            dialog.setCanceledOnTouchOutside(true);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dlg) {
                    notifyCancel(callbackId);
                }
            });

            dialog.setNegativeButton(AppContext2.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dlg, int which) {
                    notifyCancel(callbackId);
                    // Dialog.dismiss() does not fire the OnCancelListener, so this button reports
                    // cancel only once.
                    dlg.dismiss();
                }
            });

            // A final copy lets the confirm listener read the checked rows from this dialog
            // instance.
            final ChoiceDialog _d = dialog;
            dialog.setPositiveButton(AppContext2.getString(R.string.confirm), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dlg, int which) {
                    try{
                        Map<String, Object> result = new HashMap<String, Object>();
                        result.put("selectedPositions", _d.getSelectedPositions());
                        notifySuccess(callbackId, result);
                    }catch (Exception e){
                        Logger3.t(".jsapi.JsShowListChoiceDialog", "CommonJsApi.JS_SHOW_LIST_DIALOG onClick err: ", e);
                        notifyFail(callbackId);
                    }
                    // Runs after either the success or the failure branch, so the dialog closes in
                    // both cases.
                    _d.dismiss();
                }
            });

            ChoiceListAdapter plainTextAdapter = new ChoiceListAdapter(activity);
            dialog.setTitleText(tipsWording);
            dialog.setCheckedPositions(indexOfCheckItems);
            plainTextAdapter.setCheckable(true);
            plainTextAdapter.setItems(Arrays.asList(items));
            dialog.setAdapter(plainTextAdapter, null);
        } catch (Exception e) {
            // Any exception while building the dialog, including one from a missing items array,
            // reports failure and returns before show() is reached.
            Logger3.t(".jsapi.JsShowListChoiceDialog", "CommonJsApi.JS_SHOW_LIST_DIALOG err: ", e);
            notifyFail(callbackId);
            return;
        }

        try {
            dialog.show();
        } catch (Exception e) {
            try {
                // 显示失败只记录日志
                Logger3.t(".jsapi.JsShowListChoiceDialog", e.getMessage());
            } catch (Exception logErr) {
                Logger3.t(".jsapi.JsShowListChoiceDialog", "CommonJsApi.JS_SHOW_LIST_DIALOG err: ", logErr);
                notifyFail(callbackId);
            }
        }
    }
}
