package com.tencent.pb.paintpad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import unnamed.R;
import unnamed.ToolbarController;

/**
 * The paint pad's toolbar: the main bar and, above it, the colour and size panels, driven by a
 * ToolbarController. The current-style swatch on the bar opens the colour panel, then the size
 * panel, then closes them.
 */
public class PaintPadToolView extends LinearLayout {
    /**
     * The order is the tap cycle on the current-style swatch: ALL_GATHER, COLOR_EXPAND,
     * SIZE_EXPAND, then back to ALL_GATHER.
     */
    public enum ColorSizePanelState {
        ALL_GATHER, COLOR_EXPAND, SIZE_EXPAND
    }

    private ToolbarController controller;
    private ViewGroup panel;

    public PaintPadToolView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View bar = findViewById(R.id.paint_pad_bar);
        panel = (ViewGroup) findViewById(R.id.paint_pad_panel);
        // The layout must hold paint_pad_bar, paint_pad_panel and button_current_style; each is
        // looked up once, after inflation.
        controller = new ToolbarController(bar, panel);
        bar.findViewById(R.id.button_current_style).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ColorSizePanelState[] states = ColorSizePanelState.values();
                // The next constant in declaration order, wrapping from the last to the first.
                setPanelState(states[(getPanelState().ordinal() + 1) % states.length]);
            }
        });
    }

    public ToolbarController getController() {
        return controller;
    }

    /**
     * The state is not stored; it is read back from the visibilities that setPanelState leaves. A
     * visible panel without panel_settings showing counts as SIZE_EXPAND.
     */
    public ColorSizePanelState getPanelState() {
        if (panel.getVisibility() != View.VISIBLE) {
            return ColorSizePanelState.ALL_GATHER;
        }
        return panel.findViewById(R.id.panel_settings).getVisibility() == View.VISIBLE
                ? ColorSizePanelState.COLOR_EXPAND : ColorSizePanelState.SIZE_EXPAND;
    }

    /** Shows the panel the state names; the controller's hide animation may have left it faded. */
    public void setPanelState(ColorSizePanelState state) {
        panel.setVisibility(state == ColorSizePanelState.ALL_GATHER ? View.GONE : View.VISIBLE);
        show(R.id.panel_settings, state == ColorSizePanelState.COLOR_EXPAND);
        show(R.id.panel_side, state == ColorSizePanelState.SIZE_EXPAND);
    }

    /**
     * Brings alpha and the children's offsets back to rest on both sub-panels, so whatever the
     * controller animated shows up in place.
     */
    private void show(int id, boolean shown) {
        ViewGroup group = (ViewGroup) panel.findViewById(id);
        group.setVisibility(shown ? View.VISIBLE : View.GONE);
        group.setAlpha(1f);
        for (int i = 0; i < group.getChildCount(); i++) {
            group.getChildAt(i).setTranslationX(0);
            group.getChildAt(i).setTranslationY(0);
        }
    }
}
