/*
 * Lookup table from a CustomerGrpConvData.ViewType ordinal to a case number. Only EX_GRPFOLDER is
 * mapped, to 1, in both arrays, and every other view type keeps 0.
 */
package unnamed;

import com.tencent.wework.customerservice.controller.CustomerGrpConvData;

@Keep
public final class ViewTypeSwitchMap {
    /**
     * Sized by ViewType.values().length, so every ordinal is in range.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[CustomerGrpConvData.ViewType.values().length];
    public static final int[] $SwitchMap$com$tencent$wework$customerservice$controller$CustomerGrpConvData$ViewType;

    static {
        $EnumSwitchMapping$0[CustomerGrpConvData.ViewType.EX_GRPFOLDER.ordinal()] = 1;
        $SwitchMap$com$tencent$wework$customerservice$controller$CustomerGrpConvData$ViewType = new int[CustomerGrpConvData.ViewType.values().length];
        $SwitchMap$com$tencent$wework$customerservice$controller$CustomerGrpConvData$ViewType[CustomerGrpConvData.ViewType.EX_GRPFOLDER.ordinal()] = 1;
    }
}
