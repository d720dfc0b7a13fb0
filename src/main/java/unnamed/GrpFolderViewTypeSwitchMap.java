/*
 * Lookup tables indexed by ViewType ordinal, in which only EX_GRPFOLDER maps to 1 and every other
 * constant reads 0.
 */
package unnamed;

import com.tencent.wework.customerservice.controller.CustomerGrpConvData;

@Keep
public final class GrpFolderViewTypeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $SwitchMap$com$tencent$wework$customerservice$controller$CustomerGrpConvData$ViewType;

    static {
        // Both arrays hold the same mapping and are filled once, when the class is loaded.
        int[] mapping = new int[CustomerGrpConvData.ViewType.values().length];
        mapping[CustomerGrpConvData.ViewType.EX_GRPFOLDER.ordinal()] = 1;
        $EnumSwitchMapping$0 = mapping;
        int[] switchMap = new int[CustomerGrpConvData.ViewType.values().length];
        switchMap[CustomerGrpConvData.ViewType.EX_GRPFOLDER.ordinal()] = 1;
        $SwitchMap$com$tencent$wework$customerservice$controller$CustomerGrpConvData$ViewType = switchMap;
    }
}
