/*
 * Turns posts into shareable link messages and routes shared links back to the post detail screen.
 * sharePost asks the service for share info and builds a link message that carries the post's
 * corpId and postId in an extension, and getPostIdFromLinkMessage reads that extension back into a
 * post id. jumpFrom and jumpFromH5 both open the detail activity: the first passes a post id taken
 * from a link message, the second an h5 code, and each sets a different fromScene.
 */
package unnamed;

import android.app.Activity;

import com.tencent.wecomponent.MK;
import com.tencent.wework.colleague.controller.postdetail.IntentParam;
import com.tencent.wework.colleague.controller.postdetail.PostDetailActivity;
import com.tencent.wework.foundation.logic.ColleagueBbsService;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.login.api.IAccount;

public class PostShareHelper {

    public interface ShareCallback {
        void onComplete(WwRichmessage.LinkMessage linkMessage);

        void onError(int result);

        void onStartRequestUrl();
    }

    /**
     * Returns true once the request is sent, not when it completes; onStartRequestUrl fires
     * synchronously before that, and the service callback later leads to onComplete or onError.
     */
    public static boolean sharePost(PostEntry entry, final ShareCallback callback) {
        if (entry == null || callback == null) {
            return false;
        }
        callback.onStartRequestUrl();
        // The id is captured before the asynchronous call, so the extension carries the id of the
        // post that was passed in.
        final ColleagueBbsProtocol.BBSPostId postId = entry.postInfo.id;
        ColleagueBbsService.getService().getPostSharedInfo(entry.postInfo, new ColleagueBbsService.GetPostSharedInfoCallback() {
            @Override
            public void onResult(int result, ColleagueBbsProtocol.BBSPostShareInfo shareInfo) {
                // A zero result with missing share info still counts as an error and goes to
                // onError.
                if (result == 0 && shareInfo != null) {
                    WwRichmessage.LinkMessage linkMessage = new WwRichmessage.LinkMessage();
                    linkMessage.linkUrl = shareInfo.url;
                    linkMessage.imageUrl = shareInfo.imageUrl;
                    linkMessage.title = shareInfo.title;
                    linkMessage.description = shareInfo.description;
                    WwRichmessage.PostSharedMessage postSharedMessage = new WwRichmessage.PostSharedMessage();
                    postSharedMessage.corpId = postId.corpId;
                    postSharedMessage.postId = postId.postId;
                    linkMessage.setExtension(WwRichmessage.pOSTSHAREDMESSAGE, postSharedMessage);
                    callback.onComplete(linkMessage);
                    return;
                }
                callback.onError(result);
            }
        });
        return true;
    }

    /**
     * Returns null for a null message, a link that converts to null, or a missing extension; the
     * id comes only from the extension, never from the URL text.
     */
    public static ColleagueBbsProtocol.BBSPostId getPostIdFromLinkMessage(WwRichmessage.LinkMessage linkMessage) {
        if (linkMessage == null) {
            return null;
        }
        String link = StringUtil2.bytesToString(linkMessage.linkUrl);
        if (link == null) {
            return null;
        }
        WwRichmessage.PostSharedMessage params = (WwRichmessage.PostSharedMessage) linkMessage.getExtension(WwRichmessage.pOSTSHAREDMESSAGE);
        Logger3.t("ColleagueBbsH5ShareUtil", "getPostIdFromLinkMessage link=", link, " params=", params);
        if (params == null) {
            return null;
        }
        Logger3.t("ColleagueBbsH5ShareUtil", "getPostIdFromLinkMessage link=", link, " postid=", params.postId);
        ColleagueBbsProtocol.BBSPostId postId = new ColleagueBbsProtocol.BBSPostId();
        postId.corpId = params.corpId;
        postId.postId = params.postId;
        return postId;
    }

    public static boolean jumpFrom(Activity from, WwRichmessage.LinkMessage linkMessage) {
        ColleagueBbsProtocol.BBSPostId postId = getPostIdFromLinkMessage(linkMessage);
        if (postId == null) {
            return false;
        }
        Logger3.t("ColleagueBbsH5ShareUtil", "jumpFrom postid=", postId);
        IntentParam param = new IntentParam();
        param.postId = postId;
        param.fromScene = 1;
        from.startActivity(PostDetailActivity.createIntent(from, param));
        return true;
    }

    public static boolean jumpFromH5(Activity from, String h5code) {
        // Only a logged-in current profile may open the detail screen; otherwise nothing starts
        // and false is returned.
        if (!MK.service(IAccount.class).isCurrentProfileLogin()) {
            return false;
        }
        Logger3.t("ColleagueBbsH5ShareUtil", "jumpFromH5 h5code=", h5code);
        IntentParam param = new IntentParam();
        param.fromScene = 2;
        // No post id is set here; the detail screen receives the h5 code in its place.
        param.h5Code = h5code;
        from.startActivity(PostDetailActivity.createIntent(from, param));
        return true;
    }
}
