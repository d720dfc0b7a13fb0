/*
 * Wraps an attendance next-check state and a management-info message, set together through
 * setData, and answers null-tolerant questions about them for check-in screens. Many getters first
 * call isPrepared, which needs both objects to be non-null, and otherwise return a neutral default
 * such as 0, -1, false, "" or an empty array. Some getters read only one of the two objects.
 * Several reads catch Throwable so that a missing nested message gives the default instead of an
 * exception. Byte-array wording fields become text through StringUtil.bytesToString.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.wework.enterprise.attendance.controller.AttendanceUpdateActivity;
import com.tencent.wework.enterprise.attendance.controller.Attendances;
import com.tencent.wework.foundation.model.pb.WwAttendance;
import com.tencent.wework.foundation.model.pb.WwAttendanceModel;

public class AttendanceCheckinHelper
{
  /**
   * Null until setData is called; most result-code and next-check getters read from it.
   */
  private WwAttendanceModel.NextCheckState checkState = null;
  private WwAttendance.ManageInfo manageInfo = null;
  
  /**
   * Null and resultCode 4 are invalid; every other code counts as valid. For example, code 8 is
   * valid here even though isResultCode4Or8 also matches 8.
   */
  public static boolean isStateValid(WwAttendanceModel.NextCheckState checkState)
  {
    boolean bool = true;
    if (checkState == null) {
      return false;
    }
    if (checkState.resultCode == 4) {
      bool = false;
    }
    return bool;
  }
  
  /**
   * Both references are stored as given and replaced together; passing null for either one makes
   * isPrepared false.
   */
  public void setData(WwAttendanceModel.NextCheckState checkState, WwAttendance.ManageInfo manageInfo)
  {
    this.manageInfo = manageInfo;
    this.checkState = checkState;
  }
  
  public WwAttendanceModel.NextCheckState getCheckState()
  {
    return this.checkState;
  }
  
  public int getOptionOutRange()
  {
    if (this.manageInfo != null) {
      return this.manageInfo.optionOutRange;
    }
    return 0;
  }
  
  public boolean hasValidCheckState()
  {
    return isStateValid(this.checkState);
  }
  
  /**
   * Needs both objects even though only checkState is read, so with manageInfo null this is false
   * for code 8.
   */
  public boolean isResultCode8()
  {
    if (isPrepared())
    {
      if (this.checkState.resultCode == 8) {
        return true;
      }
      return false;
    }
    return false;
  }
  
  public boolean isResultCode6()
  {
    if (isPrepared())
    {
      if (this.checkState.resultCode == 6) {
        return true;
      }
      return false;
    }
    return false;
  }
  
  /**
   * Unlike codes 6 and 8, this check needs only checkState, so code 5 is still reported when
   * manageInfo is null.
   */
  public boolean isResultCode5()
  {
    if (this.checkState != null)
    {
      if (this.checkState.resultCode == 5) {
        return true;
      }
      return false;
    }
    return false;
  }
  
  // 1: fixed schedule, 2: free check-in, 0: otherwise or not prepared
  public int getScheduleMode()
  {
    // The fixed-schedule test runs first, so a rule that is both fixed and freeCheckin gives 1.
    if (isPrepared())
    {
      if (Attendances.ManageRules.isFixedSchedule(this.manageInfo)) {
        return 1;
      }
      if (this.manageInfo.freeCheckin) {
        return 2;
      }
      return 0;
    }
    return 0;
  }
  
  public boolean isWorkday()
  {
    // Only resultCode 7 marks a non-workday; a null state counts as a workday, so isNonworkday is
    // then false.
    if (this.checkState != null)
    {
      if (this.checkState.resultCode == 7) {
        return false;
      }
      return true;
    }
    return true;
  }
  
  public boolean isShowOverCheckin()
  {
    try
    {
      // True only for resultCode 7 with a nextBinaryUI whose overtime flag is set; any Throwable
      // is logged and gives false.
      if ((this.checkState == null) || (this.checkState.resultCode != 7)) {
        return false;
      }
      if (this.checkState.nextBinaryUI == null) {
        return false;
      }
      return this.checkState.nextBinaryUI.binaryNonworkAllowOT;
    }
    catch (Throwable e)
    {
      Logger3.log("AttendanceCheckinHelper", new Object[] { "AttendanceCheckinHelper.isShowOverCheckin", e });
      return false;
    }
  }
  
  public boolean isCheckinByLocation()
  {
    return Attendances.ManageRules.isCheckinByLocation(this.manageInfo);
  }
  
  public WwAttendance.LocationInfo[] getLocationInfos()
  {
    // Never returns null: a new empty array is returned when the helper is unprepared or locInfos
    // is null, and otherwise manageInfo's own array is returned.
    if (isPrepared())
    {
      if (this.manageInfo.locInfos == null) {
        return new WwAttendance.LocationInfo[0];
      }
      return this.manageInfo.locInfos;
    }
    return new WwAttendance.LocationInfo[0];
  }
  
  public boolean isCheckinByWifi()
  {
    return Attendances.ManageRules.isCheckinByWifi(this.manageInfo);
  }
  
  // falls back to type 1 when there is no next check-in data
  public int getNextOvertimeCheckinType()
  {
    // Needs only checkState and logs before falling back. getNextCheckinType needs both objects
    // and gives -1 instead.
    if ((this.checkState != null) && (this.checkState.nextBinaryData != null)) {
      return this.checkState.nextBinaryData.checkinType;
    }
    Logger3.log("AttendanceCheckinHelper", new Object[] { "AttendanceCheckinHelper.getNextOvertimeCheckinType", "obj is null" });
    return 1;
  }
  
  public int getNextCheckinType()
  {
    if (isPrepared())
    {
      if (this.checkState.nextBinaryData != null) {
        return this.checkState.nextBinaryData.checkinType;
      }
      return -1;
    }
    return -1;
  }
  
  public boolean isOutsideCheckinAllowed()
  {
    return Attendances.ManageRules.isOutsideCheckinAllowed(this.manageInfo);
  }

  public boolean isPhotoRequired()
  {
    if ((this.manageInfo != null) && (this.manageInfo.generalSetting != null)) {
      return this.manageInfo.generalSetting.needPhoto;
    }
    return false;
  }
  
  public boolean isInWorkWhitelist()
  {
    if (this.manageInfo != null) {
      return this.manageInfo.isInWorkWhitelist;
    }
    return false;
  }
  
  public boolean isNoNeedOffWorkCheck()
  {
    if (this.manageInfo != null) {
      return this.manageInfo.noneedOffWorkCheck;
    }
    return false;
  }

  public boolean isWifiRequired()
  {
    if (this.manageInfo != null) {
      return this.manageInfo.needWifi;
    }
    return false;
  }
  
  public String getBinaryBottomWording()
  {
    if (isPrepared())
    {
      // nextBinaryUI is not null-checked here; the resulting exception, or a conversion failure,
      // is caught and gives "".
      try
      {
        return StringUtil.bytesToString(this.checkState.nextBinaryUI.binaryBottomWording);
      }
      catch (Throwable e)
      {
        return "";
      }
    }
    return "";
  }

  public int getFixTimelineId()
  {
    if (isPrepared())
    {
      if (this.checkState.nextBinaryData == null) {
        return 0;
      }
      return this.checkState.nextBinaryData.fixTimelineId;
    }
    return 0;
  }
  
  public int getScheduleId()
  {
    if (isPrepared())
    {
      // nextBinaryData is not null-checked; its exception is caught, the stack trace is printed
      // and 0 is returned. A null freeData is tested directly and also gives 0.
      try
      {
        if (this.checkState.nextBinaryData.freeData == null) {
          return 0;
        }
        return this.checkState.nextBinaryData.freeData.scheduleId;
      }
      catch (Throwable e)
      {
        e.printStackTrace();
        return 0;
      }
    }
    return 0;
  }
  
  public int getDayMonthYear()
  {
    if (isPrepared())
    {
      // Same guard pattern as getScheduleId: a null nextBinaryData is caught, a null freeData is
      // tested, and both give 0.
      try
      {
        if (this.checkState.nextBinaryData.freeData == null) {
          return 0;
        }
        return this.checkState.nextBinaryData.freeData.daymonthyear;
      }
      catch (Throwable e)
      {
        e.printStackTrace();
        return 0;
      }
    }
    return 0;
  }
  
  public boolean isResultCode2Or3()
  {
    if (isPrepared())
    {
      if ((this.checkState.resultCode == 2) || (this.checkState.resultCode == 3)) {
        return true;
      }
      return false;
    }
    return false;
  }
  
  /**
   * Returns null when unprepared, when nextBinaryData is null, or when toUpdateData itself is
   * null, so callers must check the result.
   */
  public WwAttendance.CheckinData getToUpdateData()
  {
    if ((isPrepared()) && (this.checkState.nextBinaryData != null)) {
      return this.checkState.nextBinaryData.toUpdateData;
    }
    return null;
  }
  
  public boolean isShowUpdateButton()
  {
    if ((isPrepared()) && (this.checkState.nextBinaryUI != null)) {
      return this.checkState.nextBinaryUI.showUpdateBotton;
    }
    return false;
  }
  
  public String getFinishIconWording()
  {
    if (isPrepared())
    {
      try
      {
        return StringUtil.bytesToString(this.checkState.nextBinaryUI.finishIconWording);
      }
      catch (Throwable e)
      {
        return "";
      }
    }
    return "";
  }

  public boolean isCheckinEnabled()
  {
    if (isPrepared()) {
      return Attendances.isCheckinEnabled(this.manageInfo);
    }
    return false;
  }
  
  /**
   * Gives 0 when unprepared or when there is no next binary data.
   */
  public int getCorrectCheckinTime()
  {
    if ((isPrepared()) && (this.checkState.nextBinaryData != null)) {
      return this.checkState.nextBinaryData.correctCheckinTime;
    }
    return 0;
  }
  
  public boolean isNonworkday()
  {
    return !isWorkday();
  }
  
  public boolean isResultCode4Or8()
  {
    if ((isPrepared()) && ((this.checkState.resultCode == 4) || (this.checkState.resultCode == 8))) {
      return true;
    }
    return false;
  }

  public boolean isResultCode9()
  {
    if ((isPrepared()) && (this.checkState.resultCode == 9)) {
      return true;
    }
    return false;
  }

  public String getFreeScheduleMainTitle()
  {
    if ((isPrepared()) && (this.checkState.nextBinaryUI != null)) {
      return StringUtil.bytesToString(this.checkState.nextBinaryUI.freeSheduleMainTitle);
    }
    return "";
  }
  
  public boolean isError()
  {
    // Reversed default: an unprepared helper counts as an error, and when prepared only resultCode
    // 0 does.
    if (isPrepared())
    {
      if (this.checkState.resultCode == 0) {
        return true;
      }
      return false;
    }
    return true;
  }
  
  public boolean isPrepared()
  {
    return (this.checkState != null) && (this.manageInfo != null);
  }

  public String getRandomButtonWording()
  {
    // A null state or empty converted wording falls back to a string resource.
    if (this.checkState == null) {
      return AppContext2.getString(2131822348);
    }
    String wording = StringUtil.bytesToString(this.checkState.randomButtonWording);
    if (TextUtils.isEmpty(wording)) {
      return AppContext2.getString(2131822348);
    }
    return wording;
  }
  
  public String getBinaryButtonWording()
  {
    // Unlike getRandomButtonWording, the fallback is used only when checkState or nextBinaryUI is
    // null. If they are present, bytesToString's result is returned with no emptiness check.
    String fallback = AppContext2.getString(2131822334);
    String wording = fallback;
    if (this.checkState != null)
    {
      wording = fallback;
      if (this.checkState.nextBinaryUI != null) {
        wording = StringUtil.bytesToString(this.checkState.nextBinaryUI.binaryButtonWording);
      }
    }
    return wording;
  }
  
  /**
   * True only when matchKjqIds is non-null with at least one element.
   */
  public boolean hasMatchKjqIds()
  {
    if (this.manageInfo == null) {
      return false;
    }
    return (this.manageInfo.matchKjqIds != null) && (this.manageInfo.matchKjqIds.length > 0);
  }
  
  public boolean isUpdateActivity(Context context)
  {
    return context instanceof AttendanceUpdateActivity;
  }
  
  /**
   * Uses the same exception and null-freeData handling as getScheduleId and getDayMonthYear,
   * giving 0 on failure.
   */
  public int getGroupId()
  {
    if (isPrepared())
    {
      try
      {
        if (this.checkState.nextBinaryData.freeData == null) {
          return 0;
        }
        return this.checkState.nextBinaryData.freeData.groupid;
      }
      catch (Throwable e)
      {
        e.printStackTrace();
        return 0;
      }
    }
    return 0;
  }
  
  public WwAttendance.ManageInfo getManageInfo()
  {
    return this.manageInfo;
  }
}
