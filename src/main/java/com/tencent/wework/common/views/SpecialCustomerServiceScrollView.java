package com.tencent.wework.common.views;

import android.content.Context;
import android.view.View;
import android.widget.ScrollView;

import com.tencent.wework.foundation.model.pb.WwCustomer;

/**
 * A scrolling page with the customer-service entry at its foot: the entry shows only when the corp's entry config
 * says so, titled with its button's name.
 */
public class SpecialCustomerServiceScrollView extends ScrollView {

    private final CommonItemView customerServiceEntryView;
    private int key;

    public SpecialCustomerServiceScrollView(Context context) {
        super(context);
        customerServiceEntryView = new CommonItemView(context);
        // The entry stays hidden until setEntryStyle or setForceEntryStyle shows it.
        customerServiceEntryView.setVisibility(GONE);
        // A ScrollView takes only one direct child, and this entry is it.
        addView(customerServiceEntryView);
    }

    /** The scene of the entry last styled. */
    public int getKey() {
        return key;
    }

    public CommonItemView getCustomerServiceEntryView() {
        return customerServiceEntryView;
    }

    /** Styles the entry from the scene's config: shown with its button's name, or hidden. */
    public void setEntryStyle(WwCustomer.CorpServiceEntryInfo info, int scene) {
        // The scene is recorded even when the config is null and the entry is hidden.
        key = scene;
        setEntryStyle(customerServiceEntryView, info, scene);
    }

    /** Shows the entry with the text; unread messages mark it activated. */
    public void setForceEntryStyle(boolean hasUnread, String text) {
        // This ignores the config and leaves the key unchanged.
        customerServiceEntryView.setVisibility(VISIBLE);
        customerServiceEntryView.setTitle(text);
        customerServiceEntryView.setActivated(hasUnread);
    }

    /** Shows the view when the config says so, titled with the button's name when it is an item view. */
    public static void setEntryStyle(View view, WwCustomer.CorpServiceEntryInfo info, int scene) {
        if (view == null) {
            return;
        }
        // A null config, or one that says not to show, hides the view.
        boolean show = info != null && info.show;
        view.setVisibility(show ? VISIBLE : GONE);
        // The title stays as it was when the button is null or the view is not an item view.
        if (show && info.button != null && view instanceof CommonItemView) {
            ((CommonItemView) view).setTitle(info.button.nameZh);
        }
    }
}
