package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;

import com.tencent.wework.common.controller.SuperActivity;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Shows the page's action menu (its "items", under its "title"): the page gets code 0 and the tapped "index", or
 * code 1 when the menu is closed without a tap; a menu without items is code 1 at once.
 */
public class ShowActionMenuApi implements JsCommandHandler {
    private final SuperActivity activity;

    public ShowActionMenuApi(SuperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run(final JsApiHandler2 api, final String callbackId, Bundle args) {
        String[] items = args.getStringArray("items");
        // A null or empty items array answers the call with code 1 at once, so no dialog opens and
        // the callback id still gets its one answer.
        if (items == null || items.length == 0) {
            api.onResult(callbackId, 1, null);
            return;
        }
        // Two outcomes reach the page: a tap gives code 0 with the index the dialog reports, a
        // cancel gives code 1 with no data.
        DialogUtil.showListDialog(activity, args.getString("title"), Arrays.asList(items), true,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int index) {
                        Map<String, Object> result = new HashMap<>();
                        // The index is the position the dialog passes for the tapped row.
                        result.put("index", index);
                        api.onResult(callbackId, 0, result);
                    }
                }, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        api.onResult(callbackId, 1, null);
                    }
                });
    }
}
