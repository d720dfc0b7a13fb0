package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata
public final class CalendarWhiteStyleKt {

    /**
     * Default-argument helper: bit 2 of mask set means no colour was given, so the default colour
     * replaces backgroundColor.
     */
    public static /* synthetic */ void applyCalendarWhiteStyle$default(TopBarView topBarView, SuperActivity superActivity, int backgroundColor, int mask, Object obj) {
        if ((mask & 2) != 0) {
            backgroundColor = AppContext2.getColor(R.color.abc);
        }
        applyCalendarWhiteStyle(topBarView, superActivity, backgroundColor);
    }

    public static final void applyCalendarWhiteStyle(TopBarView topBarView, SuperActivity superActivity, int backgroundColor) {

        // Fails fast when the receiver is null.
        Intrinsics.checkParameterIsNotNull(topBarView, "$this$calendarWhiteStyle");

        topBarView.setTitleColor(AppContext2.getColor(R.color.abr));
        topBarView.setLeftButtonBackground(R.drawable.bvk);
        topBarView.setRightButtonBackground(R.drawable.bvk);
        topBarView.setBackgroundColor(backgroundColor);
        topBarView.setButton(1, R.drawable.bz4, 0);
        // The status bar takes the same colour only when an activity is given.
        if (superActivity != null) {
            superActivity.adjustSystemStatusBar(null, Integer.valueOf(backgroundColor), null);
        }

        // The light status bar flag exists from API 23 on; it asks for dark status bar icons on
        // the light background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && superActivity != null) {
            Window window = superActivity.getWindow();
            View decorView = null;
            if (window != null) {
                decorView = window.getDecorView();
            }
            if (decorView != null) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }
}
