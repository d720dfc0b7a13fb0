/*
 * Holds two static int tables that turn a CustomerServiceWelcomeActivity.Scene constant into a
 * small case number, indexed by its ordinal. The static initialiser fills them once when the class
 * loads. Both arrays are sized to the number of Scene constants, so every ordinal is a valid
 * index.
 */
package unnamed;

import com.tencent.wework.customerservice.controller.CustomerServiceWelcomeActivity;

import kotlin.Metadata;

// Ordinal lookup tables for switches over CustomerServiceWelcomeActivity.Scene
@Metadata
public final class CustomerServiceSceneSwitchMap {
    public static final int[] SCENE_CASES = new int[CustomerServiceWelcomeActivity.Scene.values().length];
    public static final int[] SCENE_SWITCH_CASES;

    static {
        // Constants not assigned here stay 0. NormalUser maps to 0 in this table but to 1 in
        // SCENE_SWITCH_CASES, and CustomerServiceStaff maps to 2 here and to 3 there.
        SCENE_CASES[CustomerServiceWelcomeActivity.Scene.Admin_OldCorp_HasStaff.ordinal()] = 1;
        SCENE_CASES[CustomerServiceWelcomeActivity.Scene.CustomerServiceStaff.ordinal()] = 2;
        SCENE_CASES[CustomerServiceWelcomeActivity.Scene.Admin_NewCorp_HasStaff.ordinal()] = 3;
        SCENE_CASES[CustomerServiceWelcomeActivity.Scene.Admin_NewCorp_NoStaff.ordinal()] = 4;
        SCENE_CASES[CustomerServiceWelcomeActivity.Scene.Admin_OldCorp_NoStaff.ordinal()] = 5;
        SCENE_SWITCH_CASES = new int[CustomerServiceWelcomeActivity.Scene.values().length];
        SCENE_SWITCH_CASES[CustomerServiceWelcomeActivity.Scene.NormalUser.ordinal()] = 1;
        SCENE_SWITCH_CASES[CustomerServiceWelcomeActivity.Scene.Admin_OldCorp_HasStaff.ordinal()] = 2;
        SCENE_SWITCH_CASES[CustomerServiceWelcomeActivity.Scene.CustomerServiceStaff.ordinal()] = 3;
        SCENE_SWITCH_CASES[CustomerServiceWelcomeActivity.Scene.Admin_NewCorp_HasStaff.ordinal()] = 4;
        SCENE_SWITCH_CASES[CustomerServiceWelcomeActivity.Scene.Admin_NewCorp_NoStaff.ordinal()] = 5;
        SCENE_SWITCH_CASES[CustomerServiceWelcomeActivity.Scene.Admin_OldCorp_NoStaff.ordinal()] = 6;
    }
}
