/*
 * Lookup tables that map each ColorSizePanelState ordinal to a case number from 1 to 3. Both
 * arrays are sized by values().length, so any constant's ordinal is a valid index, and constants
 * not listed stay 0. The two tables use different orders, with SIZE_EXPAND and COLOR_EXPAND
 * swapping cases 2 and 3.
 */
package unnamed;

import com.tencent.pb.paintpad.PaintPadToolView;

import kotlin.Metadata;

@Metadata
public final class PanelStateSwitchMap
{
  public static final int[] PANEL_STATE_CASES = new int[PaintPadToolView.ColorSizePanelState.values().length];
  public static final int[] PANEL_STATE_SWITCH_CASES;

  static
  {
    PANEL_STATE_CASES[PaintPadToolView.ColorSizePanelState.ALL_GATHER.ordinal()] = 1;
    PANEL_STATE_CASES[PaintPadToolView.ColorSizePanelState.SIZE_EXPAND.ordinal()] = 2;
    PANEL_STATE_CASES[PaintPadToolView.ColorSizePanelState.COLOR_EXPAND.ordinal()] = 3;
    PANEL_STATE_SWITCH_CASES = new int[PaintPadToolView.ColorSizePanelState.values().length];
    PANEL_STATE_SWITCH_CASES[PaintPadToolView.ColorSizePanelState.ALL_GATHER.ordinal()] = 1;
    PANEL_STATE_SWITCH_CASES[PaintPadToolView.ColorSizePanelState.COLOR_EXPAND.ordinal()] = 2;
    PANEL_STATE_SWITCH_CASES[PaintPadToolView.ColorSizePanelState.SIZE_EXPAND.ordinal()] = 3;
  }
}
