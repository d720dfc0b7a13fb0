/*
 * Maps FaceCheckState ordinals to switch case numbers 1, 2 and 3 for SUCCESS, ERROR and PROGRESS;
 * any other state keeps the default 0.
 */
package unnamed;

import com.tencent.wework.enterprise.attendance.controller.FaceCheckState;

@Keep
public final class FaceCheckStateMapping {

    public static final int[] $EnumSwitchMapping$0 = new int[FaceCheckState.values().length];

    static {
        $EnumSwitchMapping$0[FaceCheckState.SUCCESS.ordinal()] = 1;
        $EnumSwitchMapping$0[FaceCheckState.ERROR.ordinal()] = 2;
        $EnumSwitchMapping$0[FaceCheckState.PROGRESS.ordinal()] = 3;
    }

}
