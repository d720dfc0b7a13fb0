/*
 * Contract for a view that binds and exposes one location entry along with its map preview image.
 */
package unnamed;

import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.msg.api.LocationDataItem;

public interface LocationItemView {
    LocationDataItem getData();

    PhotoImageView getMapPreview();

    void setData(ChatItemTypeB chatItemTypeB, long localId, long remoteId, int index);

    void setViewType(int viewType);
}
