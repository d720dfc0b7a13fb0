/*
 * Result callback for IContactItem arrays. Before passing the result to the base class, it loads a
 * serialized RichMessage from the activity's intent extra into mRichMessage. A null result goes to
 * onCancel instead of the base dispatch.
 */
package unnamed;

import android.app.Activity;

import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

public abstract class RichMessageCallbackActivity extends ArrayResultCallback<IContactItem> {
    protected WwRichmessage.RichMessage mRichMessage;

    public RichMessageCallbackActivity() {
        super(IContactItem[].class);
    }

    public void onCallback(Activity activity, Object[] result) {
        try {
            // A parse failure is ignored and leaves mRichMessage as it was.
            this.mRichMessage = WwRichmessage.RichMessage.parseFrom(activity.getIntent().getByteArrayExtra("select_extra_key_forward_input_text"));
        } catch (Exception e) {
            ;
        }

        super.onCallback(activity, result);
    }

    protected void dispatchResult(Object[] result) {
        if (result == null) {
            this.onCancel();
        } else {
            super.dispatchResult(result);
        }

    }
}
