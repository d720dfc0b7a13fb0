package unnamed;

import com.tencent.wework.api.Service;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.setting.api.IRelaxMode;
import com.tencent.wework.setting.api.IWorkStatus;

import serverstub.ServerStore;

/**
 * The work status and rest mode, answered from the server's store: the settings {@link #NEW_WORK_STATUS} and
 * {@link #REST_MODE} (Boolean), a user's rest type under kind {@link #RELAX_MODE_TYPE} and the user's id
 * (Integer), and a work status's icon address under kind {@link #STATUS_ICON_URL} and the status (String).
 */
public class WorkStatusImpl implements IWorkStatus, IRelaxMode, Service {

    public static final String NEW_WORK_STATUS = "newWorkStatus";
    public static final String REST_MODE = "restMode";
    public static final String RELAX_MODE_TYPE = "relaxModeType";
    public static final String STATUS_ICON_URL = "statusIconUrl";

    @Override
    public boolean isEnableNewWorkStatus_InVersion_2_5() {
        // Boolean.TRUE.equals reads a missing setting, or one that is not a Boolean, as false.
        return Boolean.TRUE.equals(ServerStore.get(ServerStore.SETTING, NEW_WORK_STATUS));
    }

    /** 2 (online elsewhere than on a PC) and the rest conditions 4-6 have an icon. */
    @Override
    public int workConditionToListIcon(int condition) {
        if (condition == 2) {
            return R.drawable.work_status_online;
        }
        // Conditions 4, 5 and 6 share the rest icon. Every other condition gets 0, meaning no
        // icon.
        return condition >= 4 && condition <= 6 ? R.drawable.work_status_rest : 0;
    }

    @Override
    public String getIconUrl(int workStatus) {
        // A status with no stored icon address gets the empty string, never null.
        return ServerStore.get(STATUS_ICON_URL, workStatus, "");
    }

    @Override
    public boolean isInRest() {
        return Boolean.TRUE.equals(ServerStore.get(ServerStore.SETTING, REST_MODE));
    }

    @Override
    public int getRelaxModeType(User user) {
        // A null user gets type 0, the same answer as a user with nothing stored under their
        // remote id.
        return user == null ? 0 : ServerStore.get(RELAX_MODE_TYPE, user.getRemoteId(), 0);
    }
}
