/*
 * Opens the image pager through the message module. The string array and int are passed through
 * unchanged, the other arguments are fixed, and the module's result is returned. It reports
 * priority 1.
 */
package unnamed;

import android.app.Activity;

import com.tencent.wework.api.media.ImageLoader;
import com.tencent.wework.api.media.PhotoManager;
import com.tencent.wework.msg.api.IMsg;

public class PhotoManagerImpl implements PhotoManager {

    final ImageLoader imageLoader = new ImageLoader() {
    };

    @Override
    public boolean viewImages(Activity activity, String[] strArr, int i) {
        return IMsg.get().startCommonImagePagerActivity(activity, 0, strArr, null, i, false, null);
    }

    @Override
    public int getPriority() {
        return 1;
    }
}
