/*
 * Wraps a date and time picker view in a popup frame attached to an activity's decor view,
 * creating both on the first showPicker call and reusing them afterwards. The showPicker overloads
 * fill in defaults and pass into the eight-argument version. That version applies minute span,
 * title, tip and dismiss behaviour on every call, but sets page type, start month and time only
 * when the popup is not showing. Title and tip wait in fields until the next show, while most
 * other setters act on the picker view directly and so only work after a show. The status bar
 * colour is changed while the popup is up and set again on dismiss.
 */
package unnamed;

import android.app.Activity;
import android.text.format.Time;
import android.util.Pair;
import android.view.ViewGroup;

import com.tencent.mail.calendar.view.CalendarScrollView;
import com.tencent.mail.calendar.view.DatePickerViewGroup;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.base.PopupFrame;

import java.util.Calendar;

/**
 * DatePicker辅助类
 *
 */
public class DatePickerHelper {

    /**
     * Created on the first showPicker and kept for the helper's lifetime; its content view is the
     * picker.
     */
    private PopupFrame popupFrame = null;
    private Activity mActivity = null;
    /**
     * Null until the first showPicker; the setters that check it log or do nothing before then.
     */
    private DatePickerViewGroup datePickerView = null;
    private String tip;
    private String mTitle;
    private boolean titleEnabled;

    private DatePickerViewGroup.DatePickerListener datePickerListener = null;
    private PopupFrame.Listener popupListener = null;


    public DatePickerHelper(Activity activity, DatePickerViewGroup.DatePickerListener datePickerListener) {
        this(activity, datePickerListener, null);
    }

    public DatePickerHelper(Activity activity, DatePickerViewGroup.DatePickerListener datePickerListener, PopupFrame.Listener popupListener) {
        super();
        this.mActivity = activity;
        this.datePickerListener = datePickerListener;
        this.popupListener = popupListener;
    }

    /**
     * Zero means leave the status bar alone, and only a SuperActivity host can recolour it.
     */
    private void adjustStatusBar(Integer color) {
        if (color == 0) return;
        if (mActivity instanceof SuperActivity) {
            SuperActivity activity = (SuperActivity) mActivity;
            activity.adjustSystemStatusBar(null, color);
        }
    }

    public static long nowMillis() {
        Time time = new Time();
        time.setToNow();
        return time.toMillis(false);
    }

    /**
     * Inclusive: a time equal to the current millisecond counts as not past.
     */
    public static boolean isNotPast(long checkMillis) {
        return checkMillis >= nowMillis();
    }

    /**
     * 返回可选的小时区间, 在显示之前调用时返回(0, 12)
     */
    public Pair<Integer, Integer> getLimitHourRange() {
        Pair<Integer, Integer> ret = new Pair<>(0, 12);
        if (datePickerView == null) {
            Logger3.log("DatePickerHelper", "getLimitHourRange call before show(...)");
            return ret;
        }

        // After a show, the bounds come straight from the view, queried with false for the first
        // value and true for the second.
        return new Pair<>(datePickerView.getLimitHour(false), datePickerView.getLimitHour(true));
    }

    /**
     * @param currentTimeInMillis 需要显示的时间戳, 注意不需要进行转换
     * @param mintueSpan 分钟间隔
     */
    public void showPicker(int startPageType, long currentTimeInMillis, int mintueSpan, boolean animation) {
        showPicker(startPageType, currentTimeInMillis, mintueSpan, animation, 0, 0);
    }

    /**
     * @param currentTimeInMillis 需要显示的时间戳, 注意不需要进行转换
     * @param mintueSpan 分钟间隔
     * @param popBackgroundColor 弹窗背景颜色
     */
    public void showPicker(int startPageType, long currentTimeInMillis, int mintueSpan, boolean animation, final Integer statusBarColor, final Integer popBackgroundColor) {
        showPicker(startPageType, currentTimeInMillis, mintueSpan, animation, statusBarColor, popBackgroundColor, -1, true);
    }

    /**
     * @param currentTimeInMillis 需要显示的时间戳, 注意不需要进行转换
     * @param popBackgroundColor 弹窗背景颜色
     * @param dismissWhenDone 选择完成后是否关闭
     */
    public void showPicker(int startPageType, long currentTimeInMillis, int mintueSpan, boolean animation, final Integer statusBarColor, final Integer popBackgroundColor, int displayMode, boolean dismissWhenDone) {
        try {
            // The first show builds the view and the popup. The dismiss listener is attached only
            // here, so the colour applied on every later dismiss is the statusBarColor from this
            // first call.
            if (popupFrame == null) {
                datePickerView = DatePickerViewGroup.create(mActivity);
                //popupFrame
                ViewGroup decorView = (ViewGroup)mActivity.getWindow().getDecorView();
                popupFrame = new PopupFrame(mActivity, decorView, datePickerView, popupListener);
                int safeBottomHeight = AppContext2.getSafeBottomHeight(mActivity);
                // A negative safe-area height is clamped to zero before it becomes the bottom
                // padding.
                safeBottomHeight = safeBottomHeight > 0 ? safeBottomHeight : 0;
                popupFrame.setPadding(0, 0, 0, safeBottomHeight);
                //listener dismiss
                datePickerView.setDatePickerListener(datePickerListener);
                popupFrame.setDisMissListener(new PopupFrame.DismissListener() {
                    @Override
                    public void onDismiss() {
                        adjustStatusBar(statusBarColor);
                    }
                });
            } else {
                // Later calls reuse the existing view instead of creating one, so listeners and
                // hour limits set earlier stay in place.
                datePickerView = (DatePickerViewGroup)popupFrame.getContentView();
            }
            //调整状态栏
            if (statusBarColor != 0) {
                //default color
                Integer initStatusBarColor = 0;
                // With a status bar colour given, the bar takes the popup background colour while
                // open, or the fixed fallback constant when that is zero. The requested colour
                // itself is applied only on dismiss.
                if (popBackgroundColor != 0) {
                    initStatusBarColor = popBackgroundColor;
                } else {
                    initStatusBarColor = 0xA1000000;
                }
                //控制面板状态栏
                adjustStatusBar(initStatusBarColor);
            }

            // Zero or negative keeps the view's current minute step.
            if (mintueSpan > 0) {
                datePickerView.setMinuteSpan(mintueSpan);
            }

            datePickerView.setTitle(mTitle, titleEnabled);
            datePickerView.setTip(tip);
            datePickerView.setDismissWhenDone(dismissWhenDone);


            // Page type, start month and time are reset only while the popup is closed, so calling
            // show again while it is open does not move the current selection.
            if (!popupFrame.isShowing()) {
                datePickerView.setDatePickerType(startPageType, displayMode);
                //当前页月
                Calendar c = Calendar.getInstance();
                //直接转, 不需要调整时区
                c.setTimeInMillis(currentTimeInMillis);
                // The timestamp is read in the device's default time zone, and the start month,
                // hour and minute all come from that one calendar.
                datePickerView.setStartPageMonth(c);
                //设置时间
                datePickerView.setTime(
                        c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
                // Animation is used only when a popup listener was supplied.
                popupFrame.show(animation && popupListener != null);
            }
        } catch (Throwable e) {
            // Any failure while building or showing is printed and swallowed, so callers get no
            // signal that the picker did not appear.
            e.printStackTrace();
        }
    }

    public void showPicker(int startPageType, long currentTimeInMillis, boolean animation) {
        // Both colours are zero, so this call leaves the status bar unchanged when showing.
        final int colorWhite = 0;
        final int colorDefaultMask = 0;
        showPicker(startPageType, currentTimeInMillis, 0, animation, colorWhite, colorDefaultMask);
    }


    /**
     * 以当前时间之后的下一个整15分钟显示选择器
     * @param animation true表示动画显示
     * @param popBackgroundColor 弹框背景色
     */
    public void showPicker(boolean animation, int minuteSpan, final Integer statusBarColor, final Integer popBackgroundColor, int displayMode) {
        Time calendar = new Time();
        calendar.setToNow();
        // Rounds up to the next quarter hour strictly after now: 10:07 becomes 10:15, 10:00
        // becomes 10:15, and 10:45 gives 60, which rolls to 11:00. The picker then opens on page
        // type 2 and dismisses when done.
        calendar.minute = (calendar.minute / 15 + 1) * 15;
        if (calendar.minute == 60){
            calendar.hour++;
            calendar.minute = 0;
        }
        long currentTimeInMillis = calendar.toMillis(false);
        showPicker(2, currentTimeInMillis, minuteSpan, animation, statusBarColor, popBackgroundColor, displayMode, true);
    }

    /**
     * 以当前时间之后的下一个整15分钟显示选择器
     * @param animation true表示动画显示
     * @param popBackgroundColor 弹框背景色
     */
    public void showPicker(boolean animation, final Integer statusBarColor, final Integer popBackgroundColor) {
        // Defaults to display mode 1 and, through the next overload, to minute span 0, so the view
        // keeps its minute step.
        showPicker(animation, statusBarColor, popBackgroundColor, 1);
    }

    public void showPicker(boolean animation, final Integer statusBarColor, final Integer popBackgroundColor, int displayMode) {
        showPicker(animation, 0, statusBarColor, popBackgroundColor, displayMode);
    }

    public void limitTimeHour(int startHour, int endHour) {
        if (datePickerView == null) {
            Logger3.log("DatePickerHelper", "limitTimeHour call before show(...)");
            return;
        }
        datePickerView.limitTimeHour(startHour, endHour);
    }

    public void setHourWrap(boolean wrap) {
        if (datePickerView!=null){
            // Wrapping maps to display mode 0 and no wrapping maps to 1.
            datePickerView.setDisplayMode(wrap ? 0 : 1);
        }
    }

    public void dismiss() {
        if (popupFrame != null) {
            popupFrame.dismiss();
        }
    }

    public void doConfirm() {
        if (popupFrame != null) {
            popupFrame.doConfirm();
        }
    }

    public boolean isShow() {
        return (popupFrame != null) ? popupFrame.isShowing() : false;
    }

    public void setPickerType(int type) {
        if (datePickerView != null) {
            datePickerView.setDatePickerType(type);
        }
    }

    public void setDisplayMode(int mode) {
        if (datePickerView != null) {
            datePickerView.setDisplayMode(mode);
        }
    }

    public void showAtDate(int type, long date) {
        showPicker(type, date, false);
    }

    /**
     * 设置日历中的无效日期是否可选
     */
    public void setEnableInVaildSelectDate(boolean enable) {
        // Unlike the guarded setters, this one and the three invalid-date setters below use the
        // view without a null check, so they must follow a show.
        datePickerView.setEnableInVaildSelectDate(enable);
    }

    public void setInVaildEndTimeStamp(long endTimeStamp) {
        datePickerView.setInVaildEndTimeStamp(endTimeStamp);
    }

    public void setInVaildStartTimeStamp(long startTimeStamp) {
        datePickerView.setInVaildStartTimeStamp(startTimeStamp);
    }


    /**
     * 点击不可点击日期的事件
     */
    public void setInvalidDateClickListener(CalendarScrollView.InvalidDateClickListener listener) {
        datePickerView.setInvalidDateClickListener(listener);
    }


    /**
     * 设置分钟循环显示
     * @param minuteWrap true 表示分钟循环显示
     */
    public void setMinuteWrapSelectorWheel(boolean minuteWrap) {
        if (datePickerView != null) {
            datePickerView.setMinuteWrapSelectorWheel(minuteWrap);
        }
    }

    public void setTime(int hour, int minute) {
        if (datePickerView == null) {
            Logger3.log("DatePickerHelper", "setTime call before show(...)");
            return;
        }
        datePickerView.setTime(hour, minute);
    }

    public void setTip(String title) {
        // Only stored here; the tip reaches the view on the next showPicker.
        tip = title;
    }

    /**
     * 设置是否显示标题以及标题的内容
     */
    public void setTitle(String title, boolean isTitleEnabled) {
        // Also applied only on the next showPicker, together with whether the title is shown.
        mTitle = title;
        titleEnabled = isTitleEnabled;
    }

    public void show() {
        show(false);
    }

    public void show(boolean animation) {
        final int colorWhite = 0;
        final int colorDefaultMask = 0;
        // Shows at the next quarter hour with both colours zero and display mode 1.
        showPicker(animation, colorWhite, colorDefaultMask);
    }

}
