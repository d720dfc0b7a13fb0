package unnamed;

import com.tencent.wework.foundation.model.pb.WwRichmessage;

/**
 * What a dialog's button press gave: the button (DialogInterface.BUTTON_POSITIVE, ...) and the message the user
 * typed into the dialog, if any.
 */
public class DialogClickResult {

    public final int resultButton;
    private final WwRichmessage.RichMessage inputMessage;

    public DialogClickResult(int resultButton, WwRichmessage.RichMessage inputMessage) {
        this.resultButton = resultButton;
        this.inputMessage = inputMessage;
    }

    /** The message typed into the dialog; null when none. */
    public WwRichmessage.RichMessage getInputMessage() {
        return inputMessage;
    }
}
