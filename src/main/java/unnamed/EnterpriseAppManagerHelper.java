package unnamed;

import com.tencent.wework.setting.api.IEnterpriseAppManagerHelper;

import java.util.List;

/** The managed app list's lookups, registered at the start. */
public class EnterpriseAppManagerHelper implements IEnterpriseAppManagerHelper {

    @Override
    public AppItem2 findData(long id, List<AppItem2> list) {
        for (AppItem2 item : list) {
            if (item.getId() == id) {
                return item;
            }
        }
        return null;
    }

    @Override
    public AppItem2 findDataByAppId(long appId, List<AppItem2> list) {
        for (AppItem2 item : list) {
            if (item.getAppId() == appId) {
                return item;
            }
        }
        return null;
    }
}
