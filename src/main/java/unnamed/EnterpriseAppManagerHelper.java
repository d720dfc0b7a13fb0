/*
 * Linear lookups over a list of app items, finding one either by its list id or by its app id.
 */
package unnamed;

import com.tencent.wework.setting.api.IEnterpriseAppManagerHelper;

import java.util.List;

/** The managed app list's lookups, registered at the start. */
public class EnterpriseAppManagerHelper implements IEnterpriseAppManagerHelper {

    @Override
    public CorpAppItem findData(long id, List<CorpAppItem> list) {
        // Returns the first match in list order. It returns null when none matches or the list is
        // empty, and a null list throws.
        for (CorpAppItem item : list) {
            if (item.getId() == id) {
                return item;
            }
        }
        return null;
    }

    @Override
    public CorpAppItem findDataByAppId(long appId, List<CorpAppItem> list) {
        for (CorpAppItem item : list) {
            if (item.getAppId() == appId) {
                return item;
            }
        }
        return null;
    }
}
