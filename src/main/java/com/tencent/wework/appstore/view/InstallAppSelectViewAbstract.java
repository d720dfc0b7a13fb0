package com.tencent.wework.appstore.view;

import java.util.List;

import unnamed.DisplayableItem;

/** A row that picks whom an app is installed for (users, departments, tags, reporting lines). */
public interface InstallAppSelectViewAbstract {

    void setOnSelectChangeListener(OnSelectChangeListener listener);

    /**
     * Takes the picked entries to show, of any Data subtype.
     */
    void setSelectedData(List<? extends Data> datas);

    /** One entry picked: its type, id, name and photo. */
    interface Data extends DisplayableItem.DisplayText {

        enum Type {
            /**
             * UNKNOWN covers an entry of none of the other four kinds.
             */
            USER_TYPE, DEPARTMENT_TYPE, TAG_TYPE, SUPERIOR_TYPE, UNKNOWN
        }

        Type getType();

        long getId();
    }

    /** Told the entries before and after a pick changed them. */
    interface OnSelectChangeListener {
        /**
         * Both arrays hold whole sets of entries, before and after, not only the entries that
         * changed.
         */
        void onSelectChanged(InstallAppSelectViewAbstract view, Data[] oldData, Data[] newData);
    }
}
