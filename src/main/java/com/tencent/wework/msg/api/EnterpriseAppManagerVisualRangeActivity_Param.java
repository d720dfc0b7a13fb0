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
    /**
     * Unset fields keep Java's defaults (null and 0), except selectExtra and selectScope, which
     * start as initialised below.
     */
    public String mTitle;
    public String defaultTitle;
    /** 2 picks for the open app id, 3 for the template id, else for the list id. */
    public int selectType;
    public long mId;
    /**
     * Which of the ids is read depends on selectType.
     */
    public long appId;
    public String tempId;
    public int appFlag;
    public String appExtra;
    /** The native picker's text for too many picked (its limit text), or the web picker's extra data. */
    public String selectExtra = "";
    /** The native picker's confirm dialog type. */
    public int selectOption;
    /** The most the native picker takes. */
    public int selectScope = Integer.MAX_VALUE;
    /** The number the native picker's limit text names. */
    public int selectMode;
}
