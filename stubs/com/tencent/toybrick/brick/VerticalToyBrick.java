package com.tencent.toybrick.brick;

import unnamed.Brick;
import unnamed.BrickHolder;

/**
 * Stand-in for the row library's vertical list row: a brick with a title, a divider below it and a type; rows sort
 * by their order, rows of equal order staying in the order they were added.
 */
public abstract class VerticalToyBrick<S extends VerticalToyBrick, H extends BrickHolder> extends Brick<S, H>
        implements Comparable<VerticalToyBrick> {

    /** A plain row, or a hint (a spacer between groups of rows). */
    public enum Type {
        NORMAL, HINT
    }

    /** The badge of a row: none, a red dot, a red number or a red "new". */
    public enum ProspectStyle {
        NONE, RED_DOT, RED_NUM, RED_NEW
    }

    public int order;
    private CharSequence title;
    private boolean showDivider = true;

    public Type getType() {
        return Type.NORMAL;
    }

    public CharSequence getTitle() {
        return title;
    }

    public S setTitle(CharSequence title) {
        this.title = title;
        return (S) this;
    }

    public boolean isShowDivider() {
        return showDivider;
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    @Override
    public int compareTo(VerticalToyBrick other) {
        return Integer.compare(order, other.order);
    }
}
