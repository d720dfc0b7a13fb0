package com.tencent.pb.paintpad.config;

/**
 * The paint pad's five size presets (text size, line width and the mosaic's cell width, in drawing
 * units before strokeScale) and the look of the control handles.
 */
public enum Config {
    /**
     * The order is fixed: PaintToolItemView's toolSize attribute picks a preset by ordinal, so
     * reordering or inserting changes which preset a layout gets.
     */
    TINY(16, 2, 10),
    SMALL(22, 4, 16),
    NORMAL(28, 6, 24),
    BIG(36, 8, 32),
    JUMBO(48, 10, 40);

    /** Radius of a control handle at matrixScale 1. */
    public static final float PAINT_CONTROL_WIDGET_POINT_WIDTH = 24;
    /**
     * PaintToolItemView uses the same colour value for a selected item.
     */
    public static final int COLOR_CONTROL_POINT = 0xff3d8bff;

    public final float textSize;
    public final float borderWidth;
    public final float secondaryWidth;

    Config(float textSize, float borderWidth, float secondaryWidth) {
        this.textSize = textSize;
        this.borderWidth = borderWidth;
        this.secondaryWidth = secondaryWidth;
    }
}
