package com.tencent.wework.msg.views;

/** The floating view of the message list's tool panel. */
public class ToolPanelFloatingView {

    /** Hears a tap on the panel's item. */
    public interface OnItemClickListener {
        /**
         * No item is passed, so each item needs a listener of its own.
         */
        void onItemClick();
    }
}
