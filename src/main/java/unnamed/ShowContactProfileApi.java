/*
 * Opens a contact's detail page from a JS call. The vid string is parsed to a long and loaded
 * through the contact service. The load callback opens the first returned user's page and answers
 * success, or answers fail when nothing is found.
 */
package unnamed;

import android.os.Bundle;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.foundation.model.Department;

import java.util.HashMap;
import java.util.List;

public class ShowContactProfileApi extends JsApiHandler {
    private SuperActivity activity;

    public ShowContactProfileApi(JsApiHandler2 api, SuperActivity activity) {
        super(api, "wwapp.openContactProfile");
        this.activity = activity;
    }

    @Override
    public void run(JsApiHandler2 api, String callbackId, Bundle json) {
        Logger3.debug("JSFuncShowProfile", "wwapp.openContactProfile");

        try {
            // A missing or non-numeric vid throws here, and the catch answers fail.
            final long contactId = Long.parseLong(json.getString("vid"));
            final IContact contact = IContact.get();
            ContactLoadCallback callback = new ContactLoadCallback() {
                @Override
                public void onDepartmentLoaded(Department department, List<IContactItem> contacts, long[] groups) {
                    // A null or empty result list answers fail without opening a page; with
                    // several results, only the first is shown.
                    if ((contacts != null) && (contacts.size() > 0)) {
                        IContact.get().startContactDetailActivity(activity, contacts.get(0).getUser(), null);
                        notifySuccess(callbackId, new HashMap<>());
                    } else {
                        notifyFail(callbackId);
                    }
                }
            };
            contact.loadUsersAndDepartments(new long[]{contactId}, null, callback);

        } catch (Throwable t) {
            Logger3.warn("JSFuncShowProfile", "wwapp.openContactProfile", t);
            notifyFail(callbackId);
        }
    }
}
