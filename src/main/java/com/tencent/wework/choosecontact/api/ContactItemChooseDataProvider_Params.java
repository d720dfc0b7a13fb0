package com.tencent.wework.choosecontact.api;

import java.util.List;
import java.util.Set;

/**
 * What a contact chooser's data provider loads: the screen's parameters, whether departments list their members,
 * the ids chosen at the start and whether those stay chosen.
 */
public class ContactItemChooseDataProvider_Params {
    public CommonChooseParams chooseParams;
    public boolean loadMembers;
    public Set<Long> selectedIdSet;
    /**
     * When set, the ids in selectedIdSet stay chosen.
     */
    public boolean lockSelected;

    /** What the root lists (an IndexDataType's ordinal): the departments, or the users chosen lately. */
    public int indexDataType;
    /** The users chosen lately, first in the recent list. */
    public long[] selectedUserIds;
    /** The options shown beside the list (ChooseDataItems). */
    public List<?> typeFilter;
    /** The keys (ChooseDataItem.getKey) of items that show as chosen and can't be dropped. */
    public Set<String> forceSelectedIds;
    /** The ids of the members that a range chooser keeps out (the group's own). */
    public long[] fixedSelectedIds = new long[0];
    /** The keys of items that show but can't be chosen. */
    public Set<String> disabledIds;
    /** Whether the root lists the folders of the corp's group and circle corps. */
    public boolean showCorpFolders;
    /** Whether the root lists the open departments' folder. */
    public boolean showOpenDeptFolder;
    /** Whether the root lists the partners' folder. */
    public boolean showTencentFolder;
    /** The items chosen so far that the provider keeps (ChooseItems), a range chooser's choice. */
    public List<unnamed.ChooseItem> selectedItems;
    /** The department the chooser starts in (null: the root), and the items of its parents, nearest first. */
    public com.tencent.wework.foundation.model.Department department;
    /**
     * A null department starts the chooser at the root.
     */
    public List<unnamed.ChooseDataItem> parentDepartmentIds;
    /**
     * Made together with the params, so filterParams is never null unless it is reassigned.
     */
    public FilterParams filterParams = new FilterParams();

    public enum IndexDataType {
        /**
         * indexDataType holds one of these ordinals: 0 for Department, 1 for RecentContact.
         */
        Department, RecentContact
    }

    /** How the provider filters and pages what it loads. */
    public static class FilterParams {
        /** 1: choosing a department chooses its users. */
        public int selectType;
        /** Whether a page's list can have more after it. */
        public boolean hasNextPage;
        /** Whether a root holding one department opens it at once. */
        public boolean autoEnterSingleDept;
        /** The text under each row; not empty gives the rows a tag icon. */
        public String subTitle;
        public int filterType;
        /** The text shown when one more can't be chosen (empty: the default one). */
        public String selectLimitTips;
    }
}
