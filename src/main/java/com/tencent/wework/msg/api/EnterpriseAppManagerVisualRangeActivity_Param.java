package com.tencent.wework.msg.api;

import java.io.Serializable;

/**
 * What the visible range screen is asked for, as the intent extra "param": the app (its list id, open app id or
 * template id), how its picker is opened, and whether the range is handed back to the caller or saved.
 */
public class EnterpriseAppManagerVisualRangeActivity_Param implements Serializable {
    /** The native contact picker rather than the web one. */
    public boolean nativeSelect;
    /** The range goes back to the caller as the activity's result instead of being saved. */
    public boolean returnResult;
    /** Where the caller's row came from. */
    public String jsSource;
    public String mTitle;
    public String defaultTitle;
    /** 2 picks for the open app id, 3 for the template id, else for the list id. */
    public int selectType;
    public long mId;
    public long appId;
    public String tempId;
    public int appFlag;
    public String appExtra;
    public String selectExtra;
    public int selectOption;
    public int selectScope;
    public int selectMode;
}
