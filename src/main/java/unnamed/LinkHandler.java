/*
 * Contract for opening a rich-message link, taking a Context, an untyped object and two Runnables
 * whose use is left to the implementation.
 */
package unnamed;

import android.content.Context;

import com.tencent.wework.foundation.model.pb.WwRichmessage;

@Keep
public interface LinkHandler {
    void openLink(Context context, Object obj, WwRichmessage.LinkMessage linkMessage, Runnable runnable, Runnable runnable2);
}
