/*
 * Lookup table indexed by LoadMoreDirection ordinal, used to switch over a direction: TOP gives 1,
 * BOTTOM gives 2, and any other constant gives 0.
 */
package unnamed;

import com.tencent.wework.common.list.LoadMoreDirection;

@Keep
public final class LoadMoreDirectionMapping {
    public static final int[] $EnumSwitchMapping$0 = new int[LoadMoreDirection.values().length];

    static {
        $EnumSwitchMapping$0[LoadMoreDirection.TOP.ordinal()] = 1;
        $EnumSwitchMapping$0[LoadMoreDirection.BOTTOM.ordinal()] = 2;
    }
}
