package com.tencent.wework.contact.api;

import android.app.Activity;

/**
 * Types shared by the contact selection screens and their callers.
 */
public final class SelectFactoryConstant {

    private SelectFactoryConstant() {
    }

    /** Gets the items chosen on a selection screen; canceled is true when the user left without choosing. */
    public interface SelectResultCallback {
        void onSelectReulst(Activity activity, boolean canceled, IContactItem[] items);
    }

    /**
     * A selection callback whose callers override the form they need: the result alone, or the result with the
     * forward mode chosen.
     */
    public abstract static class SelectCallback implements SelectResultCallback {
        @Override
        public void onSelectReulst(Activity activity, boolean canceled, IContactItem[] items) {
        }

        public void onSelect(Activity activity, boolean confirmed, int forwardMode, IContactItem[] items) {
        }
    }
}
