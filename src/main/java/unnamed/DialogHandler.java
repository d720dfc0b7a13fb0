/*
 * Runs dialog button clicks and cancels on the main looper. A click message carries its listener
 * in obj and one of the three button constants in what; a message with what 1 carries the dialog
 * to cancel in obj, and exceptions from cancel are dropped.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class DialogHandler extends Handler {
	/**
	 * Weak, so this handler does not keep the dialog alive; once the dialog is collected, onClick
	 * receives null as the dialog.
	 */
	private final WeakReference<DialogInterface> mDialog;

	public DialogHandler(final DialogInterface dialog) {
		super(AppContext2.appContext.getMainLooper());
		this.mDialog = new WeakReference<>(dialog);
	}

	@Override
	public void handleMessage(final Message msg) {
		switch (msg.what) {
		case DialogInterface.BUTTON_NEUTRAL:
		case DialogInterface.BUTTON_POSITIVE:
		case DialogInterface.BUTTON_NEGATIVE:
			((DialogInterface.OnClickListener) msg.obj).onClick(
					this.mDialog.get(), msg.what);
			Logger3.d("CustomListDialog", "button click");
			return;
		case 1:
			try {
				((DialogInterface) msg.obj).cancel();
			} catch (Exception e) {
			}
		}
	}
}
