/*
 * Thin helper bound to one ContactDetailActivity: it forwards content reloads to the activity,
 * supplies a fixed status bar color resource, and sets the activity's layout while always
 * returning null instead of a view.
 */
package unnamed;

import android.view.View;

import com.tencent.wework.contact.controller.ContactDetailActivity;

public final class ContactDetailPresenter {

    public static final Companion Companion = new Companion();

    private final ContactDetailActivity activity;

    public ContactDetailPresenter(ContactDetailActivity contactDetailActivity) {
        this.activity = contactDetailActivity;
    }

    public final void reloadDetail() {
        this.activity.refreshContent();
    }

    public final int getStatusBarColor() {
        return 2131101763;
    }

    public final View installContentView() {
        this.activity.setContentView(2131493923);
        return null;
    }


    public static final class Companion {
        private Companion() {
        }
    }
}
