package unnamed;

import com.tencent.wework.setting.api.ISetting;

import serverstub.ServerStore;

/**
 * The settings, answered from the server's store, kind {@link ServerStore#SETTING}: a configuration option under its
 * name (a String), and each user information field its members may edit under {@link #EDITABLE_ITEM} and the
 * field's number (true); an option of the enterprise under {@link #CORP_CONFIG} and its name (a String).
 */
public class SettingImpl implements ISetting {

    public static final String EDITABLE_ITEM = "editableItem.";
    public static final String CORP_CONFIG = "corpConfig.";

    @Override
    public String getConfigOption(String name) {
        Object value = ServerStore.get(ServerStore.SETTING, name);
        return value == null ? "" : value.toString();
    }

    @Override
    public String getCorpConfigOption(String name) {
        return getConfigOption(CORP_CONFIG + name);
    }

    @Override
    public boolean isItemEditable(int attrField) {
        return Boolean.TRUE.equals(ServerStore.get(ServerStore.SETTING, EDITABLE_ITEM + attrField));
    }

    @Override
    public int getPriority() {
        return 1;
    }
}
