/*
 * Declares the account operations reachable through AppRouter: avatar picking, refreshing cached
 * user data, Weixin binding and its state, and per-position edit permission.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.tencent.wework.foundation.callback.ILoginCallback;

@Keep
public interface AccountBridge {
    void startAvatarSelect(Activity activity);

    String getAlbumSelectUriKey();

    void refreshUserCache();

    void doBindWeixin(Context context, boolean flag, ILoginCallback callback);

    boolean isBindWeixin();

    boolean isItemEditable(int position);

    boolean isWeixinExpried();
}
