/*
 * Keeps process-wide attendance state in one lazily created singleton. This state covers
 * server-time sync, the next check states and free schedule, marked dates, counters, report people
 * and a loose extras map, and other code mostly sets and reads it through plain accessors. Static
 * helpers drive UI work: they fetch a download URL for a stored image id and load it into a view,
 * show once-only photo check-in notice dialogs whose shown flag lives in preferences, and show an
 * update dialog whose button finishes the activity. Server time pairs a server timestamp with the
 * monotonic elapsed clock at the moment it was set, so getCurrentServerTime returns local time
 * until setServerTime has run.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;

import com.tencent.wecomponent.ServiceLocator;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.enterprise.attendance.api.AttendanceActivity2_Param;
import com.tencent.wework.enterprise.attendance.controller.AttendanceActivity2;
import com.tencent.wework.enterprise.attendance.controller.Attendances;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.AttendanceService;
import com.tencent.wework.foundation.logic.OpenApiService;
import com.tencent.wework.foundation.logic.Profile;
import com.tencent.wework.foundation.model.Attendance;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.model.pb.WwAttendance;
import com.tencent.wework.foundation.model.pb.WwAttendanceModel;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.MediaSendData;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class AttendanceEngine {

    /**
     * Mutable check-in flags held by the singleton; stateCode starts at -1 until setStateCode
     * runs.
     */
    static final class CheckinState {
        WwAttendance.ManageInfo manageInfo = null;
        boolean autoCheckIn = false;
        int stateCode = -1;

        private CheckinState() {
        }
    }
    private ArrayList<MediaSendData> mediaSendList = new ArrayList<MediaSendData>();
    private CheckinState state = new CheckinState();
    /**
     * Server timestamp in milliseconds captured by setServerTime; it is meaningful only together
     * with elapsedBase.
     */
    private long serverTimeBase = 0;
    private File tempFile = null;
    /**
     * Elapsed-realtime reading taken when the server time was set; -1 means no sync yet, which
     * makes getCurrentServerTime return the local clock.
     */
    private long elapsedBase = -1;

    // 已标记的日期
    private Map<Long, Object> markedDates = new HashMap<Long, Object>();
    /**
     * Shared placeholder value: markedDates is used as a set, so only its keys matter.
     */
    private final Object marker = new Object();
    private long lastCheckInTime = 0;

    // 缓存最近的规则
    private WwAttendance.CheckinReminderRule[] recentRuleList = null;

    private static AttendanceEngine sInstance;
    private long lastRequestTime = 0;
    private List<User> reportPeople = new ArrayList<User>();
    private List<User> allUsers = new ArrayList<User>();
    private int countA = 0;
    private int countB = 0;

    private int mode = 0;

    private WwAttendanceModel.FreeSchInfo freeSchedule; // 自由排班的排班信息
    List<WwAttendanceModel.NextCheckState> nextCheckStates = new ArrayList<WwAttendanceModel.NextCheckState>();
    private boolean nextCheckFlag = false;


    /**
     * Private so that getInstance is the only way to get an engine; the temp file points at the
     * attendance subdirectory path.
     */
    private AttendanceEngine() {
        tempFile = new File(getTempFilePath());
    }

    /**
     * Runs on whatever thread the service callback uses, so it posts the image update onto the
     * view's queue; setCosImage later turns a null URL into an empty one.
     */
    private static void onCosPicUrlFetched(final PhotoImageView v, final String cosFileId, int errorCode, final String data) {
        Logger3.verbose("AttendanceEngine", "getCosPicDownloadUrlByFileid,errorCode:" + errorCode
                + ",data:" + data);
        v.post(() -> setCosImage(v, data, errorCode, cosFileId));
    }

    public static void showCosFileIdImage(String cosFileId, final PhotoImageView v) {
        Logger3.verbose("AttendanceEngine", "showCosFileIdImage,cosFileId:" + cosFileId);
        // The view's tag holds the id of the last image that loaded with error code 0, so repeat
        // calls for that id do no service work; a null id always goes to the service.
        if (cosFileId != null && cosFileId.equals(v.getTag(R.id.att7))) {
            // 同一张图片不需在处理
            Logger3.debug("AttendanceEngine", "showCosFileIdImage,return");
            return;
        }
        AttendanceService.getService().getCosPicDownloadUrlByFileid(cosFileId, (errorCode, result) -> {
            onCosPicUrlFetched(v, cosFileId, errorCode, result);
        });
    }

    /**
     * 未展示过时弹出拍照打卡说明对话框
     *
     * @return 是否弹出了对话框
     */
    public static boolean showForceCheckinPhotoStatement(boolean isInCompanyAttendanceTimeRule, Context context, DialogInterface.OnClickListener onClick) {
        final String key;
        if (isInCompanyAttendanceTimeRule) {
            key = "has_show_force_checkin_with_photo_statement";
        } else {
            key = "has_show_force_checkin_with_photo_statement_outside";
        }
        // The two keys, inside versus outside the company time rule, are tracked separately, so
        // each notice can appear once; only the dialog's button handler writes the flag, never
        // this method.
        boolean shown = AppEnvironment.getInstance().getPreferences().getBoolean(key, false);
        if (!shown) {
            showForceCheckinPhotoDialog(isInCompanyAttendanceTimeRule, context, onClick);
            return true;
        }
        return false;
    }

    public void setStateCode(int state) {
        this.state.stateCode = state;
    }

    public static void showUpdateAppVersionDialog(final Activity activity) {
        if (null == activity) {
            Logger3.error("AttendanceEngine", "showUpdateAppVersionDialog activity is null");
            return;
        }
        // The dialog is built inside ThreadUtil.execute, and clicking its button finishes the
        // activity; failures at either point are logged, not thrown.
        ThreadUtil.execute(new Runnable() {

            @Override
            public void run() {
                Logger3.debug("AttendanceEngine", "showUpdateAppVersionDialog");
                try {
                    DialogUtil.showDialog(activity, null, null,
                            AppContext2.getString(2131822614), Integer.MAX_VALUE,
                            AppContext2.getString(2131822615), null, false, false,
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        if (null != activity) {
                                            activity.finish();
                                        }
                                    } catch (Throwable e) {
                                        Logger3.error("AttendanceEngine", "showUpdateAppVersionDialog onClick: ", e);
                                    }
                                }
                            });
                } catch (Throwable e) {
                    Logger3.error("AttendanceEngine", "showUpdateAppVersionDialog ", e);
                }
            }

        });

    }

    public void setCountA(int countA) {
        this.countA = countA;
    }

    public void setCountB(int countB) {
        this.countB = countB;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void requestMonthRecord(final int year, final int month,long vid,
                                   final ICommonResultDataCallback callback) {
        // The range runs from midnight on the first of the month to one second before the first of
        // the next month, in the default zone; for month 12 of year Y the end is the start of
        // January of Y+1 minus 1000 ms.
        final long start = DateTimeUtil.parseTime("yyyy-MM-dd", year + "-" + month + "-01",
                DateTimeUtil.getDefaultZone());
        long end = 0;

        if (month == 12) {
            end = DateTimeUtil.parseTime("yyyy-MM-dd", (year + 1) + "-1-01",
                    DateTimeUtil.getDefaultZone()) - 1000;
        } else {

            end = DateTimeUtil.parseTime("yyyy-MM-dd", year + "-" + (month + 1) + "-01",
                    DateTimeUtil.getDefaultZone()) - 1000;// 最终时间
        }
        Logger3.verbose("AttendanceEngine", "requestMonthCheckInRecord start:",
                DateTimeUtil.formatDefaultDateTime(start), "end:",
                DateTimeUtil.formatDefaultDateTime(end));
        // Both bounds go to the service as whole seconds cast to int, together with vid.
        if(vid==0) {
            AttendanceService.getService().QueryAttendanceRecordWithTimeLimit((int) (start / 1000),
                    (int) (end / 1000), 0, callback);
        }else {
            AttendanceService.getService().QueryAttendanceRecordWithTimeLimit((int) (start / 1000),
                    (int) (end / 1000), vid, callback);
        }
    }

    public void setFreeSchedule(WwAttendanceModel.FreeSchInfo freeSchedule) {
        this.freeSchedule = freeSchedule;
    }

    public boolean isCheckInResultOk(WwAttendanceModel.NextCheckState nextCheckState) {
        if (nextCheckState == null) {
            return false;
        }
        // Only result codes 4 and 8 count as success; a null state or any other code returns
        // false.
        if (nextCheckState.resultCode == 4
                || nextCheckState.resultCode == 8
                ) {
            return true;
        } else {
            return false;
        }
    }

    public List<WwAttendance.CheckinData> getCachedTodayAttendances() {
        Logger3.verbose("AttendanceEngine", "AttendanceEngine.getCachedTodayAttendanceForCalculate");
        Attendance[] myAttendances = null;
        // Any exception from the cache read is logged and replaced by null before the conversion
        // to a list.
        try {
            myAttendances = AttendanceService.getService().GetCachedTodayAttendanceRecord();
        } catch (Throwable e) {
            myAttendances = null;
            Logger3.error("AttendanceEngine", "AttendanceEngine.getCachedTodayAttendanceForCalculate", e);
        }
        return Attendances.toCheckinDataList(myAttendances);
    }

    public ArrayList<MediaSendData> getMediaSendList() {
        return mediaSendList;
    }

    /**
     * 是否关闭了快速打卡
     *
     * @return 企业配置未取到时也返回 true
     */
    public boolean isFastCheckInClosed() {
        // Each missing input (no profile, a null current profile or a null corporate config)
        // counts as closed; only a loaded config's kqCloseAuto value can return false.
        IAccount account = ServiceLocator.service(IAccount.class);
        if (!account.isProfileExist()) {
            Logger3.verbose("AttendanceEngine", "AttendanceEngine.checkFastCheckIn profile not exist");
            return true;
        }
        Profile profile = Application.getInstance().GetProfileManager().GetCurrentProfile();
        if (profile == null) {
            Logger3.error("AttendanceEngine", "checkFastCheckIn profile is null");
            return true;
        }
        Corpinfo.CorpConfig corpConfig = profile.refreshCorpInfo();
        if (corpConfig == null) {
            Logger3.error("AttendanceEngine", "isCloseFastCheckIn corpConfig is null");
            return true;
        }
        Logger3.debug("AttendanceEngine", "isCloseFastCheckIn kqCloseAuto: ",
                corpConfig.kqCloseAuto);
        return corpConfig.kqCloseAuto;
    }

    public long getLastRequestTime() {
        return lastRequestTime;
    }

    public List<User> getAllUsers() {
        return allUsers;
    }

    public int getCountA() {
        return countA;
    }

    public int getCountB() {
        return countB;
    }

    public WwAttendanceModel.FreeSchInfo getFreeSchedule() {
        return freeSchedule;
    }

    public boolean hasSchedule() {
        // True when the free schedule has at least one entry, or when more than one next check
        // state is held; a single next state alone does not count.
        boolean hasSchedule = freeSchedule != null && freeSchedule.infos != null
                && freeSchedule.infos.length > 0;
        boolean hasMultipleNextCheckStates = nextCheckStates != null && nextCheckStates.size() > 1;
        return hasSchedule || hasMultipleNextCheckStates;
    }

    public int getMode() {
        return mode;
    }

    public boolean hasMultipleNextStates() {
        if (nextCheckStates == null) {
            return false;
        } else if (nextCheckStates.size() > 1) {
            return true;
        }
        return false;
    }

    public List<WwAttendanceModel.NextCheckState> getNextCheckStates() {
        return nextCheckStates;
    }

    public boolean isNextCheckFlag() {
        return nextCheckFlag;
    }

    public WwAttendanceModel.NextCheckState getFirstNextCheckState() {
        // Returns null for a null or empty list rather than throwing.
        if (nextCheckStates == null || nextCheckStates.size() <= 0) {
            return null;
        }
        return nextCheckStates.get(0);
    }

    private static void setCosImage(PhotoImageView v, String url, int errorCode, String cosFileId) {
        // A null URL loads an empty string, so only the placeholder shows; otherwise a fixed
        // suffix with w 300 and h 300 is appended.
        if (null == url) {
            url = "";
        } else {
            url += "&imageView2/1/w/300/h/300";
        }
        v.setImage(url, PhotoImageView.DEFAULT_PLACEHOLDER, null);
        // The tag is set only on success, so a failed load is requested again on the next
        // showCosFileIdImage call for the same id.
        if (errorCode == 0) {
            v.setTag(R.id.att7, cosFileId);
        }
    }

    public static boolean canManageCheckinApp() {
        boolean hasPermission = false;
        long[] appIds = OpenApiService.getService().getSubManageAppIDs();
        if (appIds != null && appIds.length != 0) {
            // Scans the whole array without stopping early; any entry equal to 10011 makes the
            // result true, and a null or empty array yields false.
            for (long appId : appIds) {
                if (appId == 10011) {
                    // 有权限
                    hasPermission = true;
                }
            }
        }
        Logger3.verbose("AttendanceEngine", "AttendanceActivity2.canManageCheckinApp",
                hasPermission);
        return hasPermission;
    }

    public static AttendanceEngine getInstance() {
        // Locking on the class object means that, even when threads race, only one instance is
        // ever created.
        synchronized (AttendanceEngine.class) {
            if (sInstance == null) {
                sInstance = new AttendanceEngine();
            }
            return sInstance;
        }
    }

    public File getTempFile() {
        return tempFile;
    }

    public static final String getTempFilePath() {
        return FileUtil.getSubDirPath("attendance");
    }

    private static void showForceCheckinPhotoDialog(boolean isInCompanyAttendanceTimeRule, Context context, DialogInterface.OnClickListener onClick) {
        final String key;
        if (isInCompanyAttendanceTimeRule) {
            key = "has_show_force_checkin_with_photo_statement";
        } else {
            key = "has_show_force_checkin_with_photo_statement_outside";
        }
        DialogUtil.showConfirmDialog(context, null, AppContext2.getString(2131822046), AppContext2.getString(2131823994),
                null, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Positive and negative buttons both record the notice as shown; any other
                        // which value leaves the flag unset, so the notice appears again later.
                        // The caller's listener receives every click either way.
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                            case DialogInterface.BUTTON_NEGATIVE:
                                AppEnvironment.getInstance().getPreferences().setBoolean(key, true);
                                break;
                        }
                        if (onClick != null) {
                            onClick.onClick(dialog, which);
                        }
                    }

                });
    }

    public void clearMarkedDates() {
        markedDates.clear();
    }

    public long getLastCheckInTime() {
        return lastCheckInTime;
    }

    public WwAttendance.CheckinReminderRule[] debug_getRecentRuleList() {
        return recentRuleList;
    }

    public void setReportPeople(List<User> reportPeople) {
        this.reportPeople = reportPeople;
    }

    public void setAllUsers(List<User> allUsers) {
        this.allUsers = allUsers;
    }

    public void setNextCheckStates(List<WwAttendanceModel.NextCheckState> nextCheckStates) {
        this.nextCheckStates = nextCheckStates;
    }

    public Intent getAttendanceIntentForNotification() {
        // Returns null while AppContext2.inPhonebook is set, so callers must handle a missing
        // intent.
        if (AppContext2.inPhonebook) {
            Logger3.debug("AttendanceEngine", "getAttendanceIntentForNotification sInPhonebook is true");
            return null;
        }
        Intent intent = null;
        // With fast check-in open, autoCheckIn is set on the singleton before the main intent is
        // built; otherwise the intent opens the attendance screen directly with from 1 and the
        // notification and start-check-in flags.
        if (!isFastCheckInClosed()) {
            AttendanceEngine.getInstance().setAutoCheckIn(true);
            intent = MainIntents.createMainIntentNoTab(false, false);
        } else {
            AttendanceActivity2_Param param = new AttendanceActivity2_Param();
            param.from = 1;
            param.fromNotification = true;
            param.startCheckin = true;
            intent = AttendanceActivity2.createIntent(AppContext2.appContext, param);
        }

        return intent;
    }

    public long getCurrentServerTime() {
        // While FeatureFlags3.flagToggleI is set, or before any sync, the device wall clock is
        // returned.
        if (FeatureFlags3.flagToggleI) {
            return System.currentTimeMillis();
        }
        if (elapsedBase == -1) {
            return System.currentTimeMillis();
        }
        // Advances the server timestamp by the elapsed realtime since the sync, which device clock
        // changes do not affect. Synced to 1,000,000 at elapsed 500, a call at elapsed 2,500
        // returns 1,002,000.
        return SystemClock.elapsedRealtime() - elapsedBase + serverTimeBase;
    }

    public void getLastCheckInData(CheckinDataListener listener) {
        final List<WwAttendance.CheckinData> attdsList = getInstance().getCachedTodayAttendances();
        // Duplicates are dropped before the pick: the listener gets the last element of the
        // deduplicated list, or null when that list is null or empty. With a null listener the
        // records are still read, but nothing is delivered.
        final List<WwAttendance.CheckinData> attdsListDeWeight = Attendances.removeDuplicates(attdsList); // 除去重复
        if (listener != null) {
            if (attdsListDeWeight == null || attdsListDeWeight.size() == 0) {
                listener.onCheckinData(null);
            } else {
                listener.onCheckinData(attdsListDeWeight
                        .get(attdsListDeWeight.size() - 1));
            }
        }
    }

    public List<User> getReportPeople() {
        return reportPeople;
    }

    public void setServerTime(long svrTime) {
        Logger3.verbose("AttendanceEngine", "setServerTime serverTime:", DateTimeUtil.formatDefaultDateTime(svrTime), "localTime:",
                DateTimeUtil.formatDefaultDateTime(System.currentTimeMillis()),
                "raw serverTime:", svrTime);
        TimeZone tz = TimeZone.getDefault();
        Logger3.verbose("AttendanceEngine", "setServerTime", tz.getDisplayName(), tz.toString());
        // The elapsed reading and the server value are stored as a pair; each call replaces any
        // earlier sync.
        elapsedBase = SystemClock.elapsedRealtime();
        serverTimeBase = svrTime;
    }

    public void setServerTimeOffset(long offsetBase) {
        // The offset is added to the local clock, so an offset of 5000 makes server time read five
        // seconds ahead of the device from this call on.
        setServerTime(System.currentTimeMillis() + offsetBase);
    }

    public boolean isDateMarked(long date) {
        return markedDates.containsKey(date);
    }

    /**
     * Dates match by exact long value, so markDate and isDateMarked callers must derive them the
     * same way; clearMarkedDates drops them all.
     */
    public void markDate(long date) {
        markedDates.put(date, marker);
    }

    public void setLastCheckInTime(long lastCheckInTime) {
        this.lastCheckInTime = lastCheckInTime;
    }

    public void setAutoCheckIn(boolean autoCheckIn) {
        state.autoCheckIn = autoCheckIn;
    }

    public void setNextCheckFlag(boolean nextCheckFlag) {
        this.nextCheckFlag = nextCheckFlag;
    }

    /**
     * Untyped key/value store created on the first putExtra; getExtra returns null both for an
     * absent key and before any put.
     */
    private HashMap<String, Object> extras;

    public void putExtra(String key, Object value) {
        if (extras == null) {
            extras = new HashMap<String, Object>();
        }
        extras.put(key, value);
    }

    public Object getExtra(String key) {
        if (extras == null) {
            return null;
        }
        return extras.get(key);
    }
}
