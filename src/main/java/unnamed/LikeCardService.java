/*
 * Contract for like cards: opening one by message and channel id, handling a link for a message,
 * building a span from content, icon and phrase position, looking up an icon URL and counting new
 * cards.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

@KeepApi
public interface LikeCardService {
    void openLikeCard(Context context, String messageId, String channelId);

    boolean handleLink(Activity activity, String messageId, String url);

    CharSequence buildSpan(Resources resources, CharSequence content, Drawable iconDrawable, CharSequence phrase,
                           int length, int phraseStartPos);

    String getIconUrl(int typeLikeCard);

    int getNewLikeCardCount();
}
