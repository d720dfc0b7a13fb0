package unnamed;

import com.tencent.wework.foundation.callback.IReportUsageCallback;

/** Saves a contact to the phone: hears the chosen way to save (a list row) and reports the number's use. */
public interface ContactSaveListener extends ChoiceDialog.ItemClickCallback, IReportUsageCallback {

    /** Reports to the server that the contact's number was used (with used set, it reports id 0). */
    void reportUsage(ContactUserHelper contact, boolean used);
}
