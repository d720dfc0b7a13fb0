package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ImageView;
import android.widget.Toast;

/**
 * Shows toasts on the main thread from anywhere. The int after the text is either a duration flag
 * ({@link Toast#LENGTH_LONG} for a long toast, any other small number for a short one) or a
 * drawable resource id, which the toast shows above its text.
 */
public class ToastUtil {

    /** Resource ids carry their package in the top byte, so any id is at least this. */
    private static final int MIN_RESOURCE_ID = 0x01000000;

    /** Tells of a failure (the text of the id). */
    public static void showFailToast(int textRes) {
        show(textRes);
    }

    public static void show(int textRes) {
        show(AppContext2.getString(textRes), Toast.LENGTH_SHORT);
    }

    public static void show(int textRes, int flag) {
        show(AppContext2.getString(textRes), flag);
    }

    public static void show(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    /** Empty text shows nothing. */
    public static void show(final String text, final int flag) {
        // Null text also returns here, before anything is posted.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The toast is built inside the runnable so that it is created on the main thread,
                // and it is built with the application context so it holds no activity.
                makeToast(AppContext2.appContext, text, flag).show();
            }
        });
    }

    public static void showToast(int textRes) {
        show(textRes);
    }

    public static void showToast(int textRes, int flag) {
        show(textRes, flag);
    }

    public static void showToast(String text) {
        show(text);
    }

    public static void showToast(String text, int flag) {
        show(text, flag);
    }

    public static void showText(String text, int flag) {
        show(text, flag);
    }

    public static void showTextToast(String text, int flag) {
        show(text, flag);
    }

    public static void showMessage(String text, int flag) {
        show(text, flag);
    }

    /**
     * iconRes must be a drawable id; a small number here gives a plain text toast of that duration
     * instead.
     */
    public static void showWithIcon(String text, int iconRes) {
        show(text, iconRes);
    }

    public static void showIconToast(String text, int iconRes) {
        show(text, iconRes);
    }

    static Toast makeToast(Context context, String text, int flag) {
        // Anything below 0x01000000 is a duration: 1 (LENGTH_LONG) gives a long toast, while 0, 2
        // or a negative value gives a short one.
        if (flag < MIN_RESOURCE_ID) {
            return Toast.makeText(context, text, flag == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        }
        // An icon id gets a centred view with the icon above the text; such a toast is always
        // short, because the flag was used for the icon.
        Toast toast = new Toast(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(context);
        icon.setImageResource(flag);
        layout.addView(icon);
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        layout.addView(textView);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        return toast;
    }

    public static void showTextRes(int textRes, int flag) {
        show(textRes, flag);
    }

    public static void showTextWithIcon(String text, int iconRes) {
        show(text, iconRes);
    }

    /** Posts the event (topic and argument) to the app's event center. */
    public static void sendEvent(String topic, int arg) {
        AppContext2.getEventCenter().sendEvent(topic, arg, 0, 0, null);
    }

    /** A short toast of the string resource. */
    public static void showShort(int textRes) {
        // 0 is LENGTH_SHORT, so this matches show(textRes).
        show(textRes, 0);
    }

    /** A toast of the string resource, with the flag (as show). */
    public static void showRes(int textRes, int flag) {
        show(textRes, flag);
    }
}
