package com.tencent.wework.statistics;

import com.tencent.wework.login.api.IAccount;

import serverstub.ServerStore;
import unnamed.Logger3;

/**
 * The app's statistics: counters (an id and a key, or a named item, with an amount to add) and records (a value
 * kept for the current user or enterprise). Each report goes to the server; here that is the in-memory
 * {@link ServerStore}, kind {@link #KIND}, keyed "id:key" (records add ":vid" or ":corpId").
 */
public final class SS {

    /** The ServerStore kind that holds the reports. */
    public static final String KIND = "stat";

    /** The named counters. */
    public enum EmCountReportItem {
        BACK_DOCK_DIAG,
        BACK_DOCK_HOME,
        CALL_GROUPSEND_JS,
        CALL_GROUPSEND_JS_SEND,
        CLICK_MASS_SEND_IN_H5,
        CONTACT_ADDMEMBER_WXSUGGEST_CLICK,
        FASTREPLY_DELETE_ADMIN,
        JS_CONFIG_CLOSE,
        LISHI_ENV_QY_REDBAGH5_BROWSER,
        LISHI_ENV_QY_REDBAGH5_COLLECT,
        LISHI_ENV_QY_REDBAGH5_COPYADD,
        LISHI_ENV_QY_REDBAGH5_FORWARD,
        LISHI_ENV_QY_REDBAGH5_WXSHARE,
        PAPERCARD_CANOTFINDCONTACTS,
        PAPERCARD_FINDCONTACTS,
        PHONE_NUM_SYSTEM_CALL_CLICK,
        PSTN_H_CON_PSTN_CLICK,
        PSTN_H_PROFILE_NORMAL,
        PSTN_H_PROFILE_PSTN,
        PSTN_H_SAM_NOMONEY_POPUP_REMIND,
        PSTN_H_SAM_NOMONEY_POPUP_SHOW,
        PSTN_MULTI_ADD_MEMBER_LIMIT,
        PSTN_MULTI_LIMIT,
        PSTN_NUM_CALL_CLICK,
        PSTN_PROFILE_PHONE_ARREARSC,
        PSTN_SESSIONNUM_DEFINE,
        PSTN_SIGLE_LIMIT,
        PSTN_SINGLE_OUT_PROFILE,
        PSTN_WORKNUMBER_PRIVACY_SET_OFF,
        PSTN_WORKNUMBER_PRIVACY_SET_SHOW,
        SEND_WEB_PAGE_BY_THREE_DOTS,
        STAFF_MOMENTS_H5_CUSTOMER_MOMENTS,
        STAFF_MOMENTS_H5_MOMENTS,
        WORKSPACE_CLIENT_CLICK,
        WORKSPACE_CORPSERVICE_CLICK,
        WORKSPACE_CORPTRAIN_CLICK,
        WORKSPACE_CULTUREBUILD_CLICK,
        WORKSPACE_ECONTRACT_CLICK,
        WORKSPACE_FINANICAL_REIMBURSE_CLICK,
        WORKSPACE_FORMFLOW_CLICK,
        WORKSPACE_HR_CLICK,
        WORKSPACE_MINIPRGM_CLICK,
        WORKSPACE_MOBILEWORK_CLICK,
        WORKSPACE_SCM_CLICK,
        WORKSPACE_TMWORK_CLICK
    }

    /**
     * The constructor is private, so SS is never instantiated; all of its use is static.
     */
    private SS() {
    }

    /**
     * A negative amount lowers the counter.
     */
    private static void addCount(String key, long amount) {
        Logger3.d("SS", "count", key, amount);
        // Reading and writing happen under one lock, so two threads adding to the same key cannot
        // lose an update.
        synchronized (SS.class) {
            // Counters and records share a single key space. A key must be used by only one of
            // them, because a counter reads its old value as a Long.
            Long old = ServerStore.get(KIND, key);
            // With no old value the count starts at 0. For example, an old value of 3 plus an
            // amount of 2 stores 5.
            ServerStore.put(KIND, key, (old == null ? 0L : old) + amount);
        }
    }

    /**
     * Not locked: a record replaces the old value rather than adding to it. A null value is stored
     * as "".
     */
    private static void record(String key, String value) {
        Logger3.d("SS", "record", key, value);
        ServerStore.put(KIND, key, value == null ? "" : value);
    }

    public static void report(int id, String key, int amount) {
        // For example, id 10 with key "open" counts under "10:open".
        addCount(id + ":" + key, amount);
    }

    public static void report(EmCountReportItem item, int amount) {
        // The key is the enum constant's name, so renaming a constant starts a new counter.
        addCount(item.name(), amount);
    }

    /** Counts the amount under the id and key for the enterprise. */
    public static void reportWithCorpId(int id, String key, int amount, long corpId) {
        // For example, id 10, key "open" and corp 5 give the key "10:open:5".
        addCount(id + ":" + key + ":" + corpId, amount);
    }

    /** Counts a preview of a file of the extension, with its result (0 opened, -1 failed). */
    public static void reportFilePreview(String extension, int result) {
        // For example, a failed pdf preview counts under "filePreview:pdf:-1".
        addCount("filePreview:" + extension + ":" + result, 1);
    }

    public static void reportCount(int id, String key, int amount) {
        addCount(id + ":" + key, amount);
    }

    public static void reportCount(EmCountReportItem item, int amount) {
        addCount(item.name(), amount);
    }

    public static void count(int id, String key, int amount) {
        addCount(id + ":" + key, amount);
    }

    /** Counts the amount under the id and key for the parameter (an app's or a corp's id). */
    public static void countWithParam(int id, String key, String param, int amount) {
        addCount(id + ":" + key + ":" + param, amount);
    }

    public static void e(int id, String key, int amount) {
        addCount(id + ":" + key, amount);
    }

    public static void f(int id, String key, int amount) {
        addCount(id + ":" + key, amount);
    }

    public static void reportKv(int id, String key, int amount) {
        addCount(id + ":" + key, amount);
    }

    public static void reportItem(int id, String key, int amount) {
        addCount(id + ":" + key, amount);
    }

    public static void reportEvent(int id, String key, int amount) {
        addCount(id + ":" + key, amount);
    }

    /** Counts one event of the action with its value, for the user. */
    public static void reportEvent(int actionId, int type, String value, long vid) {
        // For example, action 7, type 2, value "a" and vid 9 give the key "7:2:a:9".
        addCount(actionId + ":" + type + ":" + value + ":" + vid, 1);
    }

    /** Keeps the value under the id and key for the current user. */
    public static void addCommonRecordByVid(int id, String key, String value) {
        // The vid is read at call time, so the value goes under whichever user is current at that
        // moment.
        record(id + ":" + key + ":" + IAccount.get().getVid(), value);
    }

    /** Keeps the value under the id and key for the enterprise. */
    /** Counts the amount under the key for the corp. */
    public static void reportCountWithCorp(int id, String key, int amount, long corpId) {
        addCount(id + ":" + key + ":" + corpId, amount);
    }

    public static void addCorpRecordByVid(int id, String key, String value, long corpId) {
        record(id + ":" + key + ":" + corpId, value);
    }

    /** Records the latest value (for example a duration in milliseconds) under the id and key. */
    public static void d(int id, String key, long value) {
        // The value overwrites the key's previous value, so only the last one is kept.
        record(id + ":" + key, String.valueOf(value));
    }

    /** Counts one event of the key with its two values, for the enterprise of the gid. */
    public static void reportEvent(int id, String key, String value, String value2, long gid) {
        // This builds a five-part key, for example "3:k:a:b:8" for gid 8.
        addCount(id + ":" + key + ":" + value + ":" + value2 + ":" + gid, 1);
    }
}
