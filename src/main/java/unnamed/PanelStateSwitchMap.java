package unnamed;

import com.tencent.pb.paintpad.PaintPadToolView;

import kotlin.Metadata;

/**
 * Maps ColorSizePanelState ordinals to 1-based switch case numbers. The two tables order
 * SIZE_EXPAND and COLOR_EXPAND differently, so each switch must read its own table. Unlisted
 * states stay 0.
 */
@Metadata
public final class PanelStateSwitchMap
{
  public static final int[] PANEL_STATE_CASES = new int[PaintPadToolView.ColorSizePanelState.values().length];
  public static final int[] $SwitchMap$com$tencent$pb$paintpad$PaintPadToolView$ColorSizePanelState;

  static
  {
    PANEL_STATE_CASES[PaintPadToolView.ColorSizePanelState.ALL_GATHER.ordinal()] = 1;
    PANEL_STATE_CASES[PaintPadToolView.ColorSizePanelState.SIZE_EXPAND.ordinal()] = 2;
    PANEL_STATE_CASES[PaintPadToolView.ColorSizePanelState.COLOR_EXPAND.ordinal()] = 3;
    $SwitchMap$com$tencent$pb$paintpad$PaintPadToolView$ColorSizePanelState = new int[PaintPadToolView.ColorSizePanelState.values().length];
    $SwitchMap$com$tencent$pb$paintpad$PaintPadToolView$ColorSizePanelState[PaintPadToolView.ColorSizePanelState.ALL_GATHER.ordinal()] = 1;
    $SwitchMap$com$tencent$pb$paintpad$PaintPadToolView$ColorSizePanelState[PaintPadToolView.ColorSizePanelState.COLOR_EXPAND.ordinal()] = 2;
    $SwitchMap$com$tencent$pb$paintpad$PaintPadToolView$ColorSizePanelState[PaintPadToolView.ColorSizePanelState.SIZE_EXPAND.ordinal()] = 3;
  }
}
