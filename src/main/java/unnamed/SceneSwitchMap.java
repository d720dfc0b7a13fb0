/*
 * Lookup tables that turn a CustomerServiceWelcomeActivity.Scene constant into a small case number
 * through its ordinal. The static initializer fills both arrays identically: the six listed scenes
 * get 1 to 6, and any other constant keeps the default 0.
 */
package unnamed;

import com.tencent.wework.customerservice.controller.CustomerServiceWelcomeActivity;

@Keep
public final class SceneSwitchMap {
    /**
     * The array is sized from Scene.values().length, so every ordinal is in range. A new Scene
     * constant reads 0 until it is also listed below, in both arrays.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[CustomerServiceWelcomeActivity.Scene.values().length];
    public static final int[] $SwitchMap$com$tencent$wework$customerservice$controller$CustomerServiceWelcomeActivity$Scene;

    static {
        // Case numbers follow this listing, not enum order. For example, Admin_NewCorp_NoStaff
        // gets 5 and Admin_OldCorp_NoStaff gets 6, whatever their ordinals are.
        $EnumSwitchMapping$0[CustomerServiceWelcomeActivity.Scene.NormalUser.ordinal()] = 1;
        $EnumSwitchMapping$0[CustomerServiceWelcomeActivity.Scene.CustomerServiceStaff.ordinal()] = 2;
        $EnumSwitchMapping$0[CustomerServiceWelcomeActivity.Scene.Admin_OldCorp_HasStaff.ordinal()] = 3;
        $EnumSwitchMapping$0[CustomerServiceWelcomeActivity.Scene.Admin_NewCorp_HasStaff.ordinal()] = 4;
        $EnumSwitchMapping$0[CustomerServiceWelcomeActivity.Scene.Admin_NewCorp_NoStaff.ordinal()] = 5;
        $EnumSwitchMapping$0[CustomerServiceWelcomeActivity.Scene.Admin_OldCorp_NoStaff.ordinal()] = 6;
        // This final field is assigned only here, and it mirrors the array above entry for entry.
        $SwitchMap$com$tencent$wework$customerservice$controller$CustomerServiceWelcomeActivity$Scene = new int[CustomerServiceWelcomeActivity.Scene.values().length];
        $SwitchMap$com$tencent$wework$customerservice$controller$CustomerServiceWelcomeActivity$Scene[CustomerServiceWelcomeActivity.Scene.NormalUser.ordinal()] = 1;
        $SwitchMap$com$tencent$wework$customerservice$controller$CustomerServiceWelcomeActivity$Scene[CustomerServiceWelcomeActivity.Scene.CustomerServiceStaff.ordinal()] = 2;
        $SwitchMap$com$tencent$wework$customerservice$controller$CustomerServiceWelcomeActivity$Scene[CustomerServiceWelcomeActivity.Scene.Admin_OldCorp_HasStaff.ordinal()] = 3;
        $SwitchMap$com$tencent$wework$customerservice$controller$CustomerServiceWelcomeActivity$Scene[CustomerServiceWelcomeActivity.Scene.Admin_NewCorp_HasStaff.ordinal()] = 4;
        $SwitchMap$com$tencent$wework$customerservice$controller$CustomerServiceWelcomeActivity$Scene[CustomerServiceWelcomeActivity.Scene.Admin_NewCorp_NoStaff.ordinal()] = 5;
        $SwitchMap$com$tencent$wework$customerservice$controller$CustomerServiceWelcomeActivity$Scene[CustomerServiceWelcomeActivity.Scene.Admin_OldCorp_NoStaff.ordinal()] = 6;
    }
}
