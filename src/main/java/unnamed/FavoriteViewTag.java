/*
 * Base for the views inside favorite rows. It holds the context, the inflated root view and the
 * item layout that content holders draw into, and offers no-op hooks for subclasses to override.
 * bindItem wraps a view type into a UserSceneType with 0 and forwards it to bind.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.wework.common.model.UserSceneType;

public class FavoriteViewTag
{
    public Context mContext;
    public View mRootView;
    public RelativeLayout itemLayout;
    
    public FavoriteViewTag(final Context mContext) {
        this.mRootView = null;
        this.itemLayout = null;
        this.mContext = mContext;
    }
    
    /**
     * True only for from-type 8, the value for which FavoriteHeaderHolder expands forwarded
     * messages inline.
     */
    public static boolean isFromRecordDetail(final int fromType) {
        return 8 == fromType;
    }
    
    public void bind(final Object data, final int contentType, final UserSceneType sceneType, final int fromType) {
    }
    
    protected void inflateView() {
    }
    
    public void reset() {
    }
    
    public void setDividerVisibility(final boolean topDivider, final boolean bottomDivider) {
    }
    
    public void setSelectable(final boolean selectable) {
    }

    public void setShowTimeAndSender(final boolean showTime, final boolean showSender) {
    }

    public void setSelected(final boolean selected) {
    }

    /** Binds the data of the content type in the scene of the type (viewType) from the source (fromType). */
    public void bindItem(final Object data, final int contentType, final int viewType, final int fromType) {
        bind(data, contentType, new UserSceneType(viewType, 0L), fromType);
    }
}
