/*
 * Starts outgoing shares: either a web page with a thumbnail sent through the WxPayManager
 * singleton, or text handed to the system SMS composer.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

public class ShareLauncher {

    public static void shareToWeChat(Context context, String url, String title, String desc,
                                     String thumbUrl, String thumbFilePath, Bitmap thumbUIBitmap, WxPayManager.WxPayCallback wxCallback) {

        // If the messenger is unavailable, only a prompt appears and wxCallback is never passed
        // on.
        if (WxPayManager.getInstance().isWxAvailable()) {
            WxPayManager.getInstance().shareWebPageWithThumb(url, title, desc, thumbUrl, thumbFilePath, thumbUIBitmap, wxCallback);
        } else {
            WxPayManager.getInstance().promptWxUnavailable(context);
        }
    }

    public static void sendSmsWithBody(String text) {
        // An smsto: URI with no number opens a composer with no recipient, and the sms_body extra
        // prefills the message.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", text);
        AppContext2.startActivity(intent);
    }

}
