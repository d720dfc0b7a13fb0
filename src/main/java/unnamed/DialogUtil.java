package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.view.Window;

import com.tencent.wework.common.controller.SuperActivity;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Builds and shows the app's dialogs. Every button closes its dialog before the listener hears
 * of it; a null or empty button text leaves that button out. Nothing shows for a finishing
 * activity.
 */
public class DialogUtil {

    /** The dialog built last (EditDialog and DialogHelper.showCommonDialog keep it here). */
    public static java.lang.ref.SoftReference<? extends android.app.Dialog> dialogRef;

    /** Progress dialogs of contexts that are not SuperActivity, one per context. */
    private static final Map<Context, ProgressDialog> progressDialogs = new WeakHashMap<>();
    /**
     * Delayed progress requests, one a context: a newer request or dismissProgress replaces or
     * removes the entry, and a runnable that finds itself no longer here does nothing. Weak keys
     * keep a gone context from being held.
     */
    private static final Map<Context, Runnable> pendingProgress = new WeakHashMap<>();

    public static AlertDialog2 showDialog(Context context, String title, CharSequence message, String positive,
            String negative) {
        return showDialog(context, title, message, positive, negative, null, null);
    }

    public static AlertDialog2 showDialog(Context context, String title, CharSequence message, String positive,
            String negative, DialogInterface.OnClickListener listener) {
        return showDialog(context, title, message, positive, negative, listener, null);
    }

    /**
     * Every alert overload ends here or builds its AlertDialog2 the same way: the text, buttons
     * and listeners are all set before show. The dialog is returned even when it was not shown.
     */
    public static AlertDialog2 showDialog(Context context, String title, CharSequence message, String positive,
            String negative, DialogInterface.OnClickListener listener, DialogInterface.OnCancelListener cancelListener) {
        AlertDialog2 dialog = new AlertDialog2(context);
        dialog.setAlert(title, message, positive, negative, listener);
        dialog.setOnCancelListener(cancelListener);
        showUnlessFinishing(context, dialog);
        return dialog;
    }

    /** As showDialog with the listener: the shown dialog, whose message can still change. */
    public static DialogHolder createDialog(Context context, String title, CharSequence message, String positive,
            String negative, DialogInterface.OnClickListener listener) {
        // The returned AlertDialog2 is the holder, so a caller can change the message of the
        // dialog already on screen.
        return showDialog(context, title, message, positive, negative, listener);
    }

    /**
     * A dialog of the message whose buttons alone close it unless cancelable; the subtitle shows under the title.
     * maxLines is the message's line limit: the dialog shows the message whole.
     */
    public static AlertDialog2 showDialog(Context context, String title, CharSequence subtitle, CharSequence message,
            int maxLines, String positive, String negative, boolean cancelable, boolean cancelOnTouchOutside,
            DialogInterface.OnClickListener listener) {
        AlertDialog2 dialog = new AlertDialog2(context);
        // Title and subtitle share the heading, one line each: "Send" and "2 files" make "Send\n2
        // files".
        dialog.setAlert(subtitle == null ? title : title + "\n" + subtitle, message, positive, negative, listener);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        showUnlessFinishing(context, dialog);
        return dialog;
    }

    public static AlertDialog2 showDialogWithListeners(Context context, String title, CharSequence message,
            String positive, String negative, DialogInterface.OnClickListener listener,
            DialogInterface.OnCancelListener cancelListener) {
        return showDialog(context, title, message, positive, negative, listener, cancelListener);
    }

    public static AlertDialog2 showConfirmDialog(Context context, String title, CharSequence message, String positive,
            String negative, DialogInterface.OnClickListener listener) {
        return showDialog(context, title, message, positive, negative, listener, null);
    }

    public static AlertDialog2 showMessageDialog(Context context, String title, CharSequence message, String positive,
            String negative, DialogInterface.OnClickListener listener) {
        return showDialog(context, title, message, positive, negative, listener, null);
    }

    /**
     * An alert of the title over the subtitle (either may be null) and the message, shown in at most maxLines
     * lines.
     */
    public static AlertDialog2 showMessageDialog(Context context, CharSequence title, CharSequence subTitle,
            CharSequence message, int maxLines, String positive, String negative,
            DialogInterface.OnClickListener listener) {
        AlertDialog2 dialog = new AlertDialog2(context);
        // Either part may be missing: the other stands alone, and both missing leave no heading.
        // "Send" and "2 files" make "Send\n2 files".
        CharSequence heading = title == null ? subTitle : subTitle == null ? title : title + "\n" + subTitle;
        dialog.setAlert(heading, message, positive, negative, listener);
        dialog.setMessageMaxLines(maxLines);
        showUnlessFinishing(context, dialog);
        return dialog;
    }

    /** A one-button alert. */
    public static AlertDialog2 showAlert(Context context, String title, CharSequence message, String positive,
            DialogInterface.OnClickListener listener) {
        return showDialog(context, title, message, positive, null, listener, null);
    }

    public static AlertDialog2 showAlert(Context context, String title, CharSequence message, String positive,
            String negative, DialogInterface.OnClickListener listener) {
        return showDialog(context, title, message, positive, negative, listener, null);
    }

    public static AlertDialog2 showAlertDialog(Context context, String title, CharSequence message, String positive,
            String negative) {
        return showDialog(context, title, message, positive, negative, null, null);
    }

    public static AlertDialog2 showAlertDialog(Context context, String title, CharSequence message, String positive,
            String negative, DialogInterface.OnClickListener listener) {
        return showDialog(context, title, message, positive, negative, listener, null);
    }

    /**
     * The message (at most maxLines lines) under the title and subtitle, with the buttons; cancelable tells whether
     * the back key closes it.
     */
    public static AlertDialog2 showDialog(Context context, String title, String subtitle, CharSequence message,
            int maxLines, String positive, String negative, boolean cancelable, DialogInterface.OnClickListener listener) {
        AlertDialog2 dialog = new AlertDialog2(context);
        // With no subtitle the title stands alone, and with no title the subtitle does. Both
        // together take one line each.
        dialog.setAlert(subtitle == null ? title : title == null ? subtitle : title + "\n" + subtitle, message,
                positive, negative, listener);
        dialog.setMessageMaxLines(maxLines);
        dialog.setCancelable(cancelable);
        showUnlessFinishing(context, dialog);
        return dialog;
    }

    /** Lists the items' texts; a tap closes the dialog and hands the item to the listener. */
    public static ChoiceDialog showListDialog(Context context, CharSequence title, List<LabelItem2> items,
            ChoiceDialog.ListItemClickListener listener) {
        ChoiceDialog dialog = new ChoiceDialog(context);
        dialog.setTitleAndItems(title, items, listener);
        showUnlessFinishing(context, dialog);
        return dialog;
    }

    /** Lists the items' texts under the title; a tap closes the dialog and hands the item to the listener. */
    public static ChoiceDialog showMenuDialog(Context context, CharSequence title, List<LabelItem2> items,
            ChoiceDialog.ListItemClickListener listener, DialogInterface.OnCancelListener cancelListener) {
        ChoiceDialog dialog = showListDialog(context, title, items, listener);
        // Set after showListDialog has shown the dialog; it hears the cancels that come after this
        // returns.
        dialog.setOnCancelListener(cancelListener);
        return dialog;
    }

    /** As {@link #showMenuDialog(Context, CharSequence, List, ChoiceDialog.ListItemClickListener,
     * DialogInterface.OnCancelListener)}: the title takes as many lines as it needs. */
    public static ChoiceDialog showMultiLineTitleDialog(Context context, CharSequence title, List<LabelItem2> items,
            ChoiceDialog.ListItemClickListener listener, DialogInterface.OnCancelListener cancelListener) {
        return showMenuDialog(context, title, items, listener, cancelListener);
    }

    /** Lists the items under the title; a tap closes the dialog and tells the listener the item's index. */
    public static AlertDialog showMenuDialog(Context context, String title, List<String> items,
            DialogInterface.OnClickListener listener) {
        // items must not be null. An empty list gives a dialog with only the title. The listener's
        // index is the position in items.
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title)
                .setItems(items.toArray(new String[0]), listener).create();
        showUnlessFinishing(context, dialog);
        return dialog;
    }

    /**
     * Lists the texts; a tap closes the dialog and tells the listener the row's position (cancelable: a tap
     * outside or back cancels it, which the cancel listener hears).
     */
    public static ChoiceDialog showListDialog(Context context, String title, List<String> items, boolean cancelable,
            final DialogInterface.OnClickListener listener, DialogInterface.OnCancelListener cancelListener) {
        final ChoiceDialog dialog = new ChoiceDialog(context);
        dialog.setTitleText(title);
        ChoiceListAdapter adapter = new ChoiceListAdapter(context);
        adapter.setItems(items);
        dialog.setAdapter(adapter, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is closed before the listener runs, as with the buttons. listener
                // must not be null: a tap calls it unchecked.
                dialog.dismiss();
                listener.onClick(dialog, position);
            }
        });
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        showUnlessFinishing(context, dialog);
        return dialog;
    }

    /** A progress dialog of the message, not shown yet; the user can't cancel it. */
    public static ProgressDialog createProgressDialog(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        // With cancelable false the back key does not close it; only dismiss does.
        dialog.setCancelable(false);
        return dialog;
    }

    /** As {@link #showProgress(Context, String)}, after the delay (ms) unless dismissProgress comes first. */
    public static void showProgress(final Context context, final String message, long delayMillis) {
        Runnable show = new Runnable() {
            @Override
            public void run() {
                // The identity check: a later delayed request for this context has replaced this
                // runnable, or dismissProgress has removed it. Either way this stale run must not
                // show anything.
                if (pendingProgress.get(context) == this) {
                    pendingProgress.remove(context);
                    showProgress(context, message);
                }
            }
        };
        // Replaces any earlier pending request for the context. The earlier runnable stays posted,
        // but it fails the check when it runs.
        pendingProgress.put(context, show);
        ThreadUtil.postDelayed(show, delayMillis);
    }

    /**
     * A SuperActivity shows its own progress dialog; any other context gets one kept here until
     * dismissProgress. It cannot be cancelled by the user.
     */
    public static void showProgress(Context context, String message) {
        // A SuperActivity keeps its own progress dialog and finishing check. No dialog is stored
        // here for it.
        if (context instanceof SuperActivity) {
            ((SuperActivity) context).showProgress(message);
            return;
        }
        if (isFinishing(context)) {
            return;
        }
        // One dialog a context: a second call changes the message of the dialog already shown
        // instead of stacking another.
        ProgressDialog dialog = progressDialogs.get(context);
        if (dialog == null) {
            dialog = new ProgressDialog(context);
            dialog.setCancelable(false);
            // Neither back nor a tap outside closes it; only dismissProgress does.
            dialog.setCanceledOnTouchOutside(false);
            progressDialogs.put(context, dialog);
        }
        dialog.setMessage(message);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void dismissProgress(Context context) {
        // The pending delayed request is dropped first, and before the SuperActivity branch. That
        // way a request with a delay can never show after its dismiss, whatever the context.
        Runnable pending = pendingProgress.remove(context);
        if (pending != null) {
            ThreadUtil.removeCallbacks(pending);
        }
        if (context instanceof SuperActivity) {
            ((SuperActivity) context).dismissProgress();
            return;
        }
        // The dialog is forgotten even when it is not showing, so the next showProgress builds a
        // new one.
        ProgressDialog dialog = progressDialogs.remove(context);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Shows an {@link InputDialog}: the title and message above an input box holding the text
     * (with the hint when empty, at most maxLines lines), and the positive and negative buttons.
     */
    public static InputDialog showInputDialog(Context context, String title, String message, String positive,
            String negative, String hint, String text, int maxLines, InputDialog.InputListener listener,
            InputDialog.InputCallback callback) {
        // Does nothing in this class; kept so every framed dialog calls it first.
        beforeShowDialog();
        InputDialog dialog = new InputDialog(context, hint, text, maxLines, listener, callback);
        dialog.setDialogTitle(title);
        dialog.setMessage(message);
        dialog.setButtonTexts(positive, negative);
        showUnlessFinishing(context, dialog);
        return dialog;
    }

    /** Called before a framed dialog is built; no dialog here waits to be shown after another. */
    public static void beforeShowDialog() {
    }

    /** Called before a framed dialog is built; no dialog here waits to be shown after another. */
    public static void removeAfterDialog() {
    }

    /**
     * Showing a window for a finishing activity can fail for want of a valid window token. Such a
     * dialog is built and returned but stays hidden.
     */
    private static void showUnlessFinishing(Context context, android.app.Dialog dialog) {
        if (!isFinishing(context)) {
            dialog.show();
        }
    }

    private static boolean isFinishing(Context context) {
        // A context that is not an Activity never counts as finishing.
        return context instanceof Activity && ((Activity) context).isFinishing();
    }

    /** Readies a dialog that shows its own content view: it has no title bar. */
    public static void prepare(Dialog dialog) {
        // The platform takes window features only before the content is set, so this must come
        // before setContentView and show.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** Dismisses the dialog built last (dialogRef), if it is still there. */
    public static void dismiss() {
        // The soft reference may already be cleared, or may never have been set. In both cases
        // there is nothing to dismiss.
        Dialog dialog = dialogRef == null ? null : dialogRef.get();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** A confirm dialog of the message (under the title, if any). */
    public static AlertDialog2 showConfirm(Context context, String message, String title, String positive,
            String negative, DialogInterface.OnClickListener listener) {
        // Note the order: message before title here, the other way round in showConfirmDialog.
        return showConfirmDialog(context, title, message, positive, negative, listener);
    }

    /**
     * Lists the items (under the title, if any) with the check icon in front of the one whose id is checkedId; the
     * callback hears the tapped one.
     */
    public static ChoiceDialog showChoiceDialog(Context context, String title, List<LabelItem2> items,
            boolean multiLineTitle, int checkedId, int checkIconRes, ChoiceDialog.ItemClickCallback callback) {
        for (LabelItem2 item : items) {
            // Changes the caller's items in place: the checked one gets checkIconRes, every other
            // one -1, so an icon from an earlier call is reset. With no id matching, none gets the
            // icon.
            item.mIconResId = item.id == checkedId ? checkIconRes : -1;
        }
        return showList(context, title, items, callback);
    }

    /** Lists the items (under the title, if any); the callback hears the tapped one. */
    public static ChoiceDialog showList(Context context, String title, List<LabelItem2> items,
            final ChoiceDialog.ItemClickCallback callback) {
        return showListDialog(context, title, items, new ChoiceDialog.ListItemClickListener() {
            @Override
            public void onListItemClick(LabelItem2 item) {
                // callback must not be null: a tap calls it unchecked.
                callback.onListItemClick(item);
            }
        });
    }
}
