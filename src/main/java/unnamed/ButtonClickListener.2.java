package unnamed;

import android.os.Message;
import android.view.View;

/**
 * Handles clicks on ChoiceDialog's three buttons.
 */
class ButtonClickListener implements View.OnClickListener {
	final ChoiceDialog owner;

	ButtonClickListener(final ChoiceDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final View v) {
		Logger3.d("CustomListDialog", "button click");
		Message msg = null;
		if (v == ChoiceDialog.getFirstButton(this.owner)
				&& null != ChoiceDialog.getFirstButtonMessage(this.owner)) {
			// Sends a copy, so the stored message stays unsent and can be used again on later
			// clicks.
			msg = Message.obtain(ChoiceDialog.getFirstButtonMessage(this.owner));
		} else if (v == ChoiceDialog.getSecondButton(this.owner)
				&& null != ChoiceDialog.getSecondButtonMessage(this.owner)) {
			msg = Message.obtain(ChoiceDialog.getSecondButtonMessage(this.owner));
		} else if (v == ChoiceDialog.getThirdButton(this.owner)
				&& null != ChoiceDialog.getThirdButtonMessage(this.owner)) {
			msg = Message.obtain(ChoiceDialog.getThirdButtonMessage(this.owner));
		}
		if (null != msg) {
			msg.sendToTarget();
		}
		// Sent after any button message, for every click, including buttons with no message.
		// DialogHandler cancels the dialog on what 1.
		ChoiceDialog.getDialogHandler(this.owner)
				.obtainMessage(1, this.owner).sendToTarget();
	}
}
