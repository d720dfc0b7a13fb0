/*
 * Exposes a JS API that opens a conversation-only picker and answers the page with success when
 * items come back, or with cancel otherwise.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.contact.api.SelectFactoryConstant;

public class ConvSelectHandler extends JsApiHandler implements ActivityResultCallback {

    private String mCallbackId;

    private Activity mContext;

    public ConvSelectHandler(SuperActivity activity, JsApiHandler2 page) {
        super(page, "convSelectAction");
        mContext = activity;
        // Registers with the activity so onActivityResult receives activity results.
        activity.addActivityCallbacks(this);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 2109 is claimed; other codes return false so other callbacks can
        // handle them.
        if (requestCode != 2109) {
            return false;
        }

        Logger3.d("JsChooseConversation", "onActivityResult", data);

        // A non-OK result sends cancel. An OK result sends nothing here, since success comes from
        // the selection callback.
        if (resultCode != Activity.RESULT_OK) {
            notifyCancel(mCallbackId);
        }

        return true;
    }

    @Override
    public void run(JsApiHandler2 page, String callbackId, Bundle params) {
        Logger3.d("JsChooseConversation", "run", callbackId, params);
        // The callback ID is kept in a field, so a second call before the first finishes sends
        // both replies to the newer ID.
        mCallbackId = callbackId;

        ISelectFactory.get().openOnlyConversationSelectForActivity(
                mContext
                , 1103
                , new SelectFactoryConstant.SelectResultCallback() {
                    @Override
                    public void onSelectReulst(Activity activity, boolean isForceSelectDirect, IContactItem[] items) {
                        // Any non-null array, even an empty one, counts as success, and no
                        // selected items are returned to the page.
                        if (items != null) {
                            notifySuccess(mCallbackId, null);
                        } else {
                            notifyCancel(mCallbackId);
                        }
                    }
                });
    }
}
