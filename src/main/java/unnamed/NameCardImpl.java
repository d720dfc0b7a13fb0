package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.tencent.wework.api.Service;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.foundation.callback.IGetBusinessCardCallback;
import com.tencent.wework.foundation.model.BusinessCard;
import com.tencent.wework.namecard.api.INameCard;
import com.tencent.wework.namecard.controller.NameCardUpLoadActivity;

import serverstub.ServerStore;

/**
 * The business card service, answered from the server's store: the card the server reads from a picture is the
 * BusinessCard of kind {@link #BUSINESS_CARD} under the md5 of the picture's file; the upload's file id is that md5.
 */
public class NameCardImpl implements INameCard, Service {

    public static final String BUSINESS_CARD = "businessCard";

    @Override
    public void uploadImage(String path, boolean readCard, UploadResultCallback uploadCallback,
                            IGetBusinessCardCallback cardCallback) {
        // The md5 serves as both the file id and the card key. A card is therefore found only for
        // a picture with exactly the stored bytes.
        String md5 = FileUtil.getFileMd5(path);
        if (uploadCallback != null) {
            // An empty md5 reports error 1, yet the empty text is still passed as both ids.
            uploadCallback.onResult(md5.isEmpty() ? 1 : 0, md5, md5);
        }
        if (readCard && cardCallback != null) {
            BusinessCard card = ServerStore.get(BUSINESS_CARD, md5);
            // The card is looked up even when the upload reported an error. An unknown md5 gives
            // error 1 and a null card.
            cardCallback.onResult(card == null ? 1 : 0, card);
        }
    }

    @Override
    public Intent obtainIntent_NameCardUpLoadActivity(Activity activity, String path, boolean readCard, boolean edit,
                                                      int from, int type) {
        // Only the path is put in the intent; readCard, edit, from and type are not passed on.
        return new Intent(activity, NameCardUpLoadActivity.class).putExtra(NameCardUpLoadActivity.EXTRA_PATH, path);
    }
}
