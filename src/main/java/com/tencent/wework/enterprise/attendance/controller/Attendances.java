package com.tencent.wework.enterprise.attendance.controller;

import android.view.View;

import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.model.Attendance;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.model.pb.WwAdminAttendance;
import com.tencent.wework.foundation.model.pb.WwAttendance;
import com.tencent.wework.foundation.model.pb.WwAttendanceModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringUtil;

/** Helpers of the attendance screens. */
public final class Attendances {

    private Attendances() {
    }

    /** Opens the gallery to pick one photo, for the fragment's result under the request code. */
    public static void startAlbumPicker(android.support.v4.app.Fragment fragment, int requestCode) {
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_GET_CONTENT);
        intent.addCategory(android.content.Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        fragment.startActivityForResult(intent, requestCode);
    }

    /** Check-in ranges as the range screens show them. */
    public static final class RangeUtils {

        private RangeUtils() {
        }

        /**
         * The range of the members, departments and tags (with their names) as a visual range: the members and
         * departments that the directory knows, then the tags; the callback gets it once both are read.
         */
        public static void toVisualRange(long[] vids, final long[] partyIds, final long[] tagIds, final String[] tagNames,
                final org.wwchromium.base.Callback<com.tencent.wework.common.model.OpenApiEngineKey.VisualRange> callback) {
            // The list is filled only inside the callbacks. The departments are asked for only
            // after the members are in, so the order is always members, departments, tags.
            final java.util.List<com.tencent.wework.common.model.OpenApiEngineKey.VisualRange.InternalData> entries =
                    new java.util.ArrayList<>();
            // The error is not looked at: null users count as none, and the departments are still
            // read.
            com.tencent.wework.contact.api.IUserManager.get().getUserByIdWithScene(vids, 4, 0L, (userError, users) -> {
                for (com.tencent.wework.foundation.model.User user : users == null
                        ? new com.tencent.wework.foundation.model.User[0] : users) {
                    entries.add(entry(user.getRemoteId(), user.getDisplayName(), user.getHeadUrl(), "contact"));
                }
                com.tencent.wework.foundation.logic.DepartmentService.getDepartmentService().getDepartmentsByIds(partyIds,
                        (departmentError, departments) -> {
                            for (com.tencent.wework.foundation.model.Department department : departments == null
                                    ? new com.tencent.wework.foundation.model.Department[0] : departments) {
                                entries.add(entry(department.getRemoteId(),
                                        com.tencent.wework.contact.api.IContact.get().getDepartmentDisplayName(department),
                                        null, "party"));
                            }
                            for (int i = 0; i < tagIds.length; i++) {
                                // A tag beyond the names gets an empty name; names beyond the tags
                                // are ignored.
                                entries.add(entry(tagIds[i], i < tagNames.length ? tagNames[i] : "", null, "tag"));
                            }
                            com.tencent.wework.common.model.OpenApiEngineKey.VisualRange range =
                                    new com.tencent.wework.common.model.OpenApiEngineKey.VisualRange();
                            range.selectList = entries.toArray(
                                    new com.tencent.wework.common.model.OpenApiEngineKey.VisualRange.InternalData[0]);
                            // Runs once, after both lookups have answered, so it may come after
                            // toVisualRange has returned.
                            callback.onResult(range);
                        });
            });
        }

        private static com.tencent.wework.common.model.OpenApiEngineKey.VisualRange.InternalData entry(long id, String name,
                String avatar, String type) {
            com.tencent.wework.common.model.OpenApiEngineKey.VisualRange.InternalData data =
                    new com.tencent.wework.common.model.OpenApiEngineKey.VisualRange.InternalData();
            data.id = id;
            data.name = name;
            data.avatar = avatar;
            data.type = type;
            return data;
        }
    }

    /** Rows of the attendance rule settings: what a tap does, and whether the viewer may edit the row. */
    public static final class AttendanceViewHelper {

        private AttendanceViewHelper() {
        }

        /** A tap on the row runs the action; a null action leaves the row without one. */
        public static void setAction(CommonItemView view, final Runnable action) {
            // A null action also clears any listener set earlier.
            view.setOnClickListener(action == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    action.run();
                }
            });
        }

        /** An editable row takes taps, a read-only one ignores them; set after the row's action. */
        public static void setEditable(CommonItemView view, boolean editable) {
            // On Android, setting a click listener makes the view clickable again. This must
            // therefore run after setAction, or a read-only row would take taps.
            view.setClickable(editable);
        }
    }

    /** Told of each tick of the attendance screen's clock. */
    public interface TickListener {
        void onTick();
    }

    /** What the member's rule (its manage info) allows; a null manage info allows nothing. */
    public static final class ManageRules {

        private ManageRules() {
        }

        public static boolean isFixedSchedule(WwAttendance.ManageInfo info) {
            return info != null && info.fixSchedule;
        }

        public static boolean isCheckinByLocation(WwAttendance.ManageInfo info) {
            // An empty array counts the same as none.
            return info != null && info.locInfos != null && info.locInfos.length > 0;
        }

        public static boolean isCheckinByWifi(WwAttendance.ManageInfo info) {
            return info != null && info.wifiInfos != null && info.wifiInfos.length > 0;
        }

        public static boolean isOutsideCheckinAllowed(WwAttendance.ManageInfo info) {
            return info != null && info.allowOutsideCheckin;
        }
    }

    /** Whether the member has a check-in rule. */
    public static boolean isCheckinEnabled(WwAttendance.ManageInfo info) {
        return info != null && info.enableCheckin;
    }

    /** Whether the enterprise is new to attendance, as its configuration says. */
    public static boolean isNewCorp() {
        // A missing configuration counts as not new.
        Corpinfo.CorpConfig config = IEnterpriseMgr.get().getCurrentCorpInfo();
        return config != null && config.newCorp;
    }

    /** The check-ins of the cached records, in their order; none for null. */
    public static List<WwAttendance.CheckinData> toCheckinDataList(Attendance[] attendances) {
        List<WwAttendance.CheckinData> list = new ArrayList<>();
        if (attendances != null) {
            for (Attendance attendance : attendances) {
                list.add(attendance.getInfo());
            }
        }
        return list;
    }

    /** The check-ins without the repeats (the same kind at the same time), in their order. */
    public static List<WwAttendance.CheckinData> removeDuplicates(List<WwAttendance.CheckinData> list) {
        List<WwAttendance.CheckinData> result = new ArrayList<>();
        // Each check-in is compared with every one kept so far, so the first of equal ones stays.
        // Example: (type 1, 100), (type 2, 100), (type 1, 100) keeps the first two.
        for (WwAttendance.CheckinData data : list) {
            boolean repeated = false;
            for (WwAttendance.CheckinData kept : result) {
                repeated |= kept.checkinType == data.checkinType && kept.checkinTime == data.checkinTime;
            }
            if (!repeated) {
                result.add(data);
            }
        }
        return result;
    }

    /** The names of the devices that the rule's device infos name, in the devices' order, joined by commas. */
    public static String getDeviceNames(WwAdminAttendance.BlueToothKqjInfo[] kqjInfos,
            List<WwAttendanceModel.OpenDeviceInfo> devices) {
        StringBuilder names = new StringBuilder();
        // Looping over the devices keeps the devices' order. A device named by several infos
        // appears once, and infos matching no device add nothing.
        for (WwAttendanceModel.OpenDeviceInfo device : devices) {
            for (WwAdminAttendance.BlueToothKqjInfo info : kqjInfos) {
                if (info.deviceid == device.deviceid) {
                    // A comma goes before every name but the first; the device name is read as
                    // UTF-8 bytes.
                    names.append(names.length() == 0 ? "" : ", ").append(StringUtil.utf8String(device.deviceName));
                    break;
                }
            }
        }
        return names.toString();
    }
}
