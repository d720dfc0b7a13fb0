/*
 * Maps each CustomerServiceBehaviorDataAnalysisActivity.DataType constant, indexed by its ordinal,
 * to a fixed integer from 1 to 8. The table is filled once in the static initializer.
 */
package unnamed;

import com.tencent.wework.customerservice.controller.CustomerServiceBehaviorDataAnalysisActivity;

@Keep
public final class BehaviorDataTypeSwitchMap
{
  /**
   * The array is sized to the enum's constant count, and any ordinal without an assignment below
   * keeps the default 0.
   */
  public static final int[] $EnumSwitchMapping$0 = new int[CustomerServiceBehaviorDataAnalysisActivity.DataType.values().length];
  
  static
  {
    // The numbers follow the order of the lines below, from CHAT at 1 to DEFAULT at 8, whatever
    // the enum's declaration order is.
    $EnumSwitchMapping$0[CustomerServiceBehaviorDataAnalysisActivity.DataType.CHAT.ordinal()] = 1;
    $EnumSwitchMapping$0[CustomerServiceBehaviorDataAnalysisActivity.DataType.SEND_MSG.ordinal()] = 2;
    $EnumSwitchMapping$0[CustomerServiceBehaviorDataAnalysisActivity.DataType.REPLY.ordinal()] = 3;
    $EnumSwitchMapping$0[CustomerServiceBehaviorDataAnalysisActivity.DataType.FIRST_REPLY.ordinal()] = 4;
    $EnumSwitchMapping$0[CustomerServiceBehaviorDataAnalysisActivity.DataType.FEEDBACK.ordinal()] = 5;
    $EnumSwitchMapping$0[CustomerServiceBehaviorDataAnalysisActivity.DataType.APPLYCONTACTNUM.ordinal()] = 6;
    $EnumSwitchMapping$0[CustomerServiceBehaviorDataAnalysisActivity.DataType.CUSTOMERINCR.ordinal()] = 7;
    $EnumSwitchMapping$0[CustomerServiceBehaviorDataAnalysisActivity.DataType.DEFAULT.ordinal()] = 8;
  }
}
