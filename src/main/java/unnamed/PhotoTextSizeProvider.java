/*
 * Has the same three methods as PhotoTextProvider: binding a photo view, checking text for an
 * activity and supplying a text size.
 */
package unnamed;

import android.app.Activity;

import com.tencent.wework.common.views.PhotoImageView;

@KeepApi
public interface PhotoTextSizeProvider {

    void bindPhoto(PhotoImageView photoImageView);

    boolean isValidTarget(Activity activity, String text);

    float getTextSize();
}
