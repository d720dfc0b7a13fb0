/*
 * Callback receiving a result code, a flag and the loaded locations.
 */
package unnamed;

import com.tencent.wework.msg.api.LocationDataItem;

import java.util.List;

public interface LocationListListener {
    void onLocationsLoaded(int code, boolean flag, List<LocationDataItem> list);
}
