/*
 * Implements AccountBridge by forwarding each call to a service singleton (IMsg, IEnterpriseMgr,
 * ISetting) or to the event center, keeping no state of its own. The Intrinsics checks make a null
 * argument or a null singleton fail at once with an exception, not further down. HandlerRegistrar
 * installs one instance into AppRouter.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ILoginCallback;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.setting.api.ISetting;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class AccountBridgeImpl implements AccountBridge {
    @Override
    public void startAvatarSelect(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Context context = activity;
        IMsg iMsg = IMsg.get();
        Intrinsics.checkExpressionValueIsNotNull(iMsg, "IMsg.get()");
        // The target activity class comes from IMsg, so this code does not reference the album
        // screen directly; the extra marks the pick as a user photo.
        Intent intent = new Intent(context, iMsg.getAvatarSelectAlbumActivityClass());
        intent.putExtra("extra_key_avatar_type", "UserPhoto");
        // Request code 2 is the only link back: the calling activity must match 2 in its
        // onActivityResult to receive the picked image.
        activity.startActivityForResult(intent, 2);
    }

    @Override
    public String getAlbumSelectUriKey() {
        // Fixed key string; the result intent is not read here, so callers look it up themselves.
        return "extra_key_album_select_uri";
    }

    @Override
    public void refreshUserCache() {
        // Posts on the user-cache topic with code 109, zero ints and no payload; subscribers do
        // the refresh, and this call does not wait for them.
        AppContext2.getEventCenter().post("event_topic_user_abstract_cache_updata", 109, 0, 0, null);
    }

    @Override
    public void doBindWeixin(Context context, boolean flag, ILoginCallback callback) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        // The flag and callback pass through unchanged; the outcome arrives only through the
        // callback.
        IEnterpriseMgr.get().doBindWeixin(context, flag, callback);
    }

    @Override
    public boolean isBindWeixin() {
        IEnterpriseMgr iEnterpriseMgr = IEnterpriseMgr.get();
        Intrinsics.checkExpressionValueIsNotNull(iEnterpriseMgr, "IEnterpriseMgr.get()");
        return iEnterpriseMgr.isBindWeixin();
    }

    @Override
    public boolean isItemEditable(int position) {
        // The position passes through unchecked, so range rules belong to ISetting.
        return ISetting.get().isItemEditable(position);
    }

    @Override
    public boolean isWeixinExpried() {
        IEnterpriseMgr iEnterpriseMgr = IEnterpriseMgr.get();
        Intrinsics.checkExpressionValueIsNotNull(iEnterpriseMgr, "IEnterpriseMgr.get()");
        return iEnterpriseMgr.isWeixinExpried();
    }
}
