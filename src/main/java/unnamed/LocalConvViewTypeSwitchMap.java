/*
 * Maps each LocalConvViewType ordinal to a case number: TOPINFO 1, SELECTALL 2, BODY 3,
 * HEADER_SECTION 4, and any other constant 0.
 */
package unnamed;

import com.tencent.wework.customerservice.controller.CustomerGrpLocalConvData;

@Keep
public final class LocalConvViewTypeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The array is sized from values(), so it covers every constant.
        int[] mapping = new int[CustomerGrpLocalConvData.LocalConvViewType.values().length];
        mapping[CustomerGrpLocalConvData.LocalConvViewType.TOPINFO.ordinal()] = 1;
        mapping[CustomerGrpLocalConvData.LocalConvViewType.SELECTALL.ordinal()] = 2;
        mapping[CustomerGrpLocalConvData.LocalConvViewType.BODY.ordinal()] = 3;
        mapping[CustomerGrpLocalConvData.LocalConvViewType.HEADER_SECTION.ordinal()] = 4;
        $EnumSwitchMapping$0 = mapping;
    }
}
