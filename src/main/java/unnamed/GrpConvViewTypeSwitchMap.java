/*
 * Lookup tables that turn a CustomerGrpConvData.ViewType into a small case number. The first maps
 * SWITCHTAB to 1 and EX_GRPFOLDER to 2; the second maps EX_GRPFOLDER to 1 and BODY to 2.
 */
package unnamed;

import com.tencent.wework.customerservice.controller.CustomerGrpConvData;

@Keep
public final class GrpConvViewTypeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $SwitchMap$com$tencent$wework$customerservice$controller$CustomerGrpConvData$ViewType;

    static {
        // Each array is indexed by ordinal and sized to the enum, so every constant not set here
        // reads 0.
        int[] mapping = new int[CustomerGrpConvData.ViewType.values().length];
        mapping[CustomerGrpConvData.ViewType.SWITCHTAB.ordinal()] = 1;
        mapping[CustomerGrpConvData.ViewType.EX_GRPFOLDER.ordinal()] = 2;
        $EnumSwitchMapping$0 = mapping;
        int[] switchMap = new int[CustomerGrpConvData.ViewType.values().length];
        switchMap[CustomerGrpConvData.ViewType.EX_GRPFOLDER.ordinal()] = 1;
        switchMap[CustomerGrpConvData.ViewType.BODY.ordinal()] = 2;
        $SwitchMap$com$tencent$wework$customerservice$controller$CustomerGrpConvData$ViewType = switchMap;
    }
}
