package com.tencent.wework.enterprise.attendance.model;

import android.content.Intent;
import android.text.TextUtils;

import com.tencent.wework.foundation.model.pb.WwAdminAttendance;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A check-in rule of the attendance settings: its name, its type (0 check times, 1 and 2 the other kinds), its check
 * mode (which of the Wi-Fi, place, device and GPS rows the settings show), the flags of what the viewer may edit
 * (1 the rule's rows, 2 the report, 4 the devices, Wi-Fi and places, 8 the extra rows), and the Wi-Fi names and places
 * where one may check in. It travels between the settings screens in an intent.
 */
public class Rule implements Serializable {

    private static final String EXTRA_RULE = "rule";

    private final String name;
    private final int ruleType;
    private final int checkMode;
    private final int flags;
    public List<String> wifiList = new ArrayList<>();
    private final List<String> locations = new ArrayList<>();

    public Rule(String name, int ruleType, int checkMode, int flags) {
        this.name = name;
        this.ruleType = ruleType;
        this.checkMode = checkMode;
        this.flags = flags;
    }

    public String getName() {
        return name;
    }

    public int getRuleType() {
        return ruleType;
    }

    public int getCheckMode() {
        return checkMode;
    }

    /** Whether all bits of the flag are set. */
    public boolean hasFlag(int flag) {
        return (flags & flag) == flag;
    }

    public boolean hasWifi() {
        return wifiList != null && !wifiList.isEmpty();
    }

    /** The Wi-Fi names, joined by commas. */
    public String getWifiText() {
        return hasWifi() ? TextUtils.join(", ", wifiList) : "";
    }

    /** The check-in devices of the rule, by id. */
    public long[] kqjDeviceIds = new long[0];

    /** The rule's check-in devices as the service's device infos. */
    public WwAdminAttendance.BlueToothKqjInfo[] getBlueToothKqjInfos() {
        WwAdminAttendance.BlueToothKqjInfo[] infos = new WwAdminAttendance.BlueToothKqjInfo[kqjDeviceIds.length];
        for (int i = 0; i < infos.length; i++) {
            infos[i] = new WwAdminAttendance.BlueToothKqjInfo();
            infos[i].deviceid = kqjDeviceIds[i];
        }
        return infos;
    }

    public List<String> getLocations() {
        return locations;
    }

    public boolean hasLocations() {
        return !locations.isEmpty();
    }

    /** The places, joined by commas. */
    public String getLocationText() {
        return TextUtils.join(", ", locations);
    }

    /** The rule that {@link #writeToIntent} put in the intent, or null. */
    public static Rule fromIntent(Intent intent) {
        return (Rule) intent.getSerializableExtra(EXTRA_RULE);
    }

    public static void writeToIntent(Intent intent, Rule rule) {
        intent.putExtra(EXTRA_RULE, rule);
    }
}
