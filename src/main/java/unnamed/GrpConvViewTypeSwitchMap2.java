/*
 * Lookup table from a group-conversation view type ordinal to a switch case number, mapping only
 * EX_GRPFOLDER to 1.
 */
package unnamed;

import com.tencent.wework.customerservice.controller.CustomerGrpConvData;

import kotlin.Metadata;

@Metadata
public final class GrpConvViewTypeSwitchMap2 {
    public static final int[] VIEW_TYPE_CASES = new int[CustomerGrpConvData.ViewType.values().length];

    static {
        // Every other ordinal keeps the array default of 0.
        VIEW_TYPE_CASES[CustomerGrpConvData.ViewType.EX_GRPFOLDER.ordinal()] = 1;
    }
}
