/*
 * Turns a JS call into a new attendance check-in rule bound to one Bluetooth device and reports
 * the service's verdict back to the page. run first checks that vid and corpId match the logged-in
 * account and that deviceId and optionGroup are non-empty, cancelling the call with a specific
 * err_msg otherwise. It then parses the optionGroup JSON into a CheckinRule and hands it to
 * AttendanceService.AddAttendOption. The rule holds the group name, the member and party range,
 * the off-workday and holiday flags, and the first checkindate's times and workdays. The
 * asynchronous result code is mapped to success or to a failure carrying conflict or overflow ids,
 * and an exception while building the rule ends in a plain failure.
 */
package unnamed;

import android.os.Bundle;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tencent.wecomponent.MK;
import com.tencent.wework.foundation.logic.AttendanceService;
import com.tencent.wework.foundation.model.pb.WwAdminAttendance;
import com.tencent.wework.foundation.model.pb.WwAttendanceCommon;
import com.tencent.wework.login.api.IAccount;

import java.util.HashMap;
import java.util.Map;

public class NewCheckinRuleApi extends JsApiHandler{
    public NewCheckinRuleApi(JsApiHandler2 jsApiHandler2) {
        super(jsApiHandler2, "wwapp.attendance.newCheckinRule");
    }

    @Override
    public void run(JsApiHandler2 jsApiHandler2, String callback, Bundle jsArguments) {

            // Every parse below (Long.parseLong, Integer.parseInt, access on a missing JSON key)
            // throws inside this try, so malformed or null arguments end in the catch, which calls
            // notifyFail with no err_msg rather than notifyCancel.
            try {
                final String  vid            = jsArguments.getString("vid");
                final String  corpId         =jsArguments.getString("corpId");
                final String  deviceId       =jsArguments.getString("deviceId");
                // Failed checks use notifyCancel, not notifyFail, each with its own err_msg; a
                // null or non-numeric vid throws from parseLong instead and reaches the catch.
                if(MK.service(IAccount.class).getVid() != Long.parseLong(vid)){
                    Map<String,Object> resultMap = new HashMap<>();
                    resultMap.put("err_msg", "newCheckinRule:invalid_vid");
                    notifyCancel(callback, resultMap);
                    return;
                }
                if(MK.service(IAccount.class).getCorpId() != Long.parseLong(corpId)){
                    Map<String,Object> resultMap = new HashMap<>();
                    resultMap.put("err_msg", "newCheckinRule:invalid_corpid");
                    notifyCancel(callback, resultMap);
                    return;
                }
                // A null deviceId throws on length() and lands in the catch; only an empty string
                // gets the invalid_deviceid cancel.
                if(deviceId.length() == 0){
                    Map<String,Object> resultMap = new HashMap<>();
                    resultMap.put("err_msg", "newCheckinRule:invalid_deviceid");
                    notifyCancel(callback, resultMap);
                    return;
                }
                String optionGroup = jsArguments.getString("optionGroup");
                if(optionGroup.length() == 0){
                    Map<String,Object> resultMap = new HashMap<>();
                    resultMap.put("err_msg", "newCheckinRule:invalid_parameter");
                    notifyCancel(callback, resultMap);
                    return;
                }
                JSONObject json = JSONObject.parseObject(optionGroup);
                 WwAdminAttendance.CheckinRule checkinGroup = new WwAdminAttendance.CheckinRule();
                 json.getBoolean("isappset");
                // checkinType is fixed at 2 for every rule made here, whatever the JSON holds.
                checkinGroup.checkinType =2;

                WwAdminAttendance.BlueToothKqjInfo kq = new WwAdminAttendance.BlueToothKqjInfo();
                // deviceId must parse as a long; the rule holds exactly this one device.
                kq.deviceid =Long.parseLong(deviceId);
                checkinGroup.kqjInfos = new WwAdminAttendance.BlueToothKqjInfo[]{kq};


                checkinGroup.groupname =StringUtil.utf8Bytes(json.getString("groupname"));
                WwAttendanceCommon.CheckinRange range = new WwAttendanceCommon.CheckinRange();
                JSONObject jsonRange = json.getJSONObject("range");
                // range must be an object with both party_id and vid arrays, or the size() calls
                // below throw; elements are read with getString and then parsed, so ["12", 34]
                // becomes {12, 34}.
                JSONArray partyIds = jsonRange.getJSONArray("party_id");
                JSONArray vids  = jsonRange.getJSONArray("vid");
                long[] vidRs = new long[vids.size()];
                long[] party = new long[partyIds.size()];
                for(int i= 0;i<partyIds.size();i++){
                    party[i] = Long.parseLong(partyIds.getString(i));
                }
                for(int i= 0;i<vids.size();i++){
                    vidRs[i] = Long.parseLong(vids.getString(i));
                }

                range.vid = vidRs;
                range.partyId = party;
                checkinGroup.range = range;
                // fixExtraInfo is created before its fields are written, because both the
                // off-workday flag and the checkindate array below are stored in it.
                if(checkinGroup.fixExtraInfo==null) {
                    checkinGroup.fixExtraInfo =new WwAdminAttendance.FixCheckinRuleExtra();
                }
                checkinGroup.fixExtraInfo.allowCheckinOffworkday = json.getBoolean("allow_checkin_offworkday");
                checkinGroup.syncHolidays = json.getBoolean("sync_holidays");
                JSONArray checkinDates = json.getJSONArray("checkindate");
                // The rule needs at least one checkindate entry, so a missing or empty array
                // cancels with invalid_parameter; only element 0 is read below and further entries
                // are ignored.
                if(checkinDates == null || (checkinDates != null && checkinDates.size()==0)){
                    Map<String,Object> resultMap = new HashMap<>();
                    resultMap.put("err_msg", "newCheckinRule:invalid_parameter");
                    notifyCancel(callback, resultMap);
                    return;
                }
                // Each checkintime entry must supply index, work_sec and off_work_sec, all read as
                // strings and parsed as ints.
                JSONArray checkintime = checkinDates.getJSONObject(0).getJSONArray("checkintime");
                WwAdminAttendance.CheckinDate checkindata = new WwAdminAttendance.CheckinDate();
                WwAdminAttendance.CheckinTime[] checkinTime = new WwAdminAttendance.CheckinTime[checkintime.size()];
                for(int i= 0;i<checkintime.size();i++){
                    WwAdminAttendance.CheckinTime _checkinTime =new WwAdminAttendance.CheckinTime();
                    _checkinTime.timeId = Integer.parseInt(checkintime.getJSONObject(i).getString("index"));
                    // For work_sec 32400 the remind time below is 31800; a work_sec under 600
                    // gives a negative remind value.
                    _checkinTime.workSec = Integer.parseInt(checkintime.getJSONObject(i).getString("work_sec"));
                    // remind 600 seconds before work starts
                    _checkinTime.remindWorkSec =Integer.parseInt(checkintime.getJSONObject(i).getString("work_sec"))-600;
                    _checkinTime.offWorkSec = Integer.parseInt(checkintime.getJSONObject(i).getString("off_work_sec"));
                    // The off-work reminder has no offset and equals off_work_sec itself.
                    _checkinTime.remindOffWorkSec =Integer.parseInt(checkintime.getJSONObject(i).getString("off_work_sec"));
                    checkinTime[i] =_checkinTime;
                }

                checkindata.checkintime =checkinTime;
                // Flexible on-duty and off-duty allowances are always zero for rules created here.
                checkindata.flexOnDutyTime =0;
                checkindata.flexOffDutyTime =0;

                JSONArray workdays = checkinDates.getJSONObject(0).getJSONArray("workdays");
                int[]  workdayss = new int[workdays.size()];
                for(int i= 0;i<workdays.size();i++){
                    // workdays entries are stored as ints in their given order, so [1,2,3,4,5] is
                    // kept as is.
                    workdayss[i] = workdays.getIntValue(i);
                }
                checkindata.workdays = workdayss;
                if(checkinGroup.fixExtraInfo==null) {
                    checkinGroup.fixExtraInfo =new WwAdminAttendance.FixCheckinRuleExtra();
                }
                // The single CheckinDate built above becomes the whole checkindate array of
                // fixExtraInfo.
                checkinGroup.fixExtraInfo.checkindate = new WwAdminAttendance.CheckinDate[]{checkindata};

                StringBuilder sb = new StringBuilder();
                sb.append("AddAttendOption checkinGroup:");
                sb.append(checkinGroup.toString());

                Logger3.debug("JsNewCheckinRule", new Object[]{sb.toString()});


                // onResult runs when the service answers; the captured callback id is what routes
                // each outcome back to the page.
                AttendanceService.getService().AddAttendOption(checkinGroup, true, new AttendanceService.IAttendOptionCallback() {
                    @Override
                    public void onResult(int resultCode, long[] memberConflictIds, long[] partyConflictIds, long[] deviceOverflowIds) {
                        // Codes 0, 1, 902 and 903 each send an err_msg; any other code fails with
                        // no payload.
                        switch (resultCode) {
                            case 0: {
                                Map<String,Object> resultMap = new HashMap<>();
                                // Even with code 0, a non-empty deviceOverflowIds turns the result
                                // into a device_overflow failure, e.g. ids {5, 7} become
                                // deviceOverflowInfo ["5", "7"].
                                if(deviceOverflowIds!=null&& deviceOverflowIds.length>0){
                                    String[] userIDs  = new String[deviceOverflowIds.length];
                                    for(int i= 0;i<deviceOverflowIds.length;i++){
                                        userIDs[i] = String.valueOf(deviceOverflowIds[i]);

                                    }
                                    resultMap.put("err_msg", "newCheckinRule:device_overflow");
                                    resultMap.put("deviceOverflowInfo", userIDs);
                                    notifyFail(callback, resultMap);
                                }else {
                                    resultMap.put("err_msg", "newCheckinRule:ok");
                                    notifySuccess(callback, resultMap);
                                }
                                break;
                            }
                            case 1: {
                                Map<String,Object> resultMap = new HashMap<>();
                                resultMap.put("err_msg", "nnewCheckinRule:error");
                                notifyFail(callback, resultMap);
                                break;
                            }
                            case 903: {
                                Map<String,Object> resultMap = new HashMap<>();
                                resultMap.put("err_msg", "newCheckinRule:member_conflict");
                                // memberConflict and partyConflict are added only when their id
                                // arrays are non-empty, so the page can receive member_conflict
                                // with neither list.
                                if(memberConflictIds!=null&&memberConflictIds.length>0){
                                    String[] userIDs  = new String[memberConflictIds.length];
                                    for(int i= 0;i<memberConflictIds.length;i++){
                                        userIDs[i] = String.valueOf(memberConflictIds[i]);

                                    }
                                    resultMap.put("memberConflict", userIDs);


                                }
                                if(partyConflictIds!=null&& partyConflictIds.length>0){
                                    String[] partyIDs  = new String[partyConflictIds.length];
                                    for(int i= 0;i<partyConflictIds.length;i++){
                                        partyIDs[i] = String.valueOf(partyConflictIds[i]);

                                    }
                                    resultMap.put("partyConflict", partyIDs);
                                }
                                notifyFail(callback, resultMap);

                                break;
                            }
                            case 902: {
                                Map<String,Object> resultMap = new HashMap<>();
                                resultMap.put("err_msg", "newCheckinRule:rule_conflict");
                                notifyFail(callback, resultMap);
                                break;
                            }

                            default: {
                                notifyFail(callback);
                            }
                        }
                    }
                });
            } catch (Exception err) {
                Logger3.error("JsNewCheckinRule", new Object[]{"CommonJsApi.JS_SELECT_CONTACT err: ", err});
                // Any exception from parsing or building the rule is reported as a plain failure
                // without err_msg.
                notifyFail(callback);
            }


    }
}
