package com.tencent.wework.customerservice.views;

import android.content.Context;
import android.view.View;

import com.tencent.wework.common.views.ContactListItemView;

/**
 * The "select all" row of a customer list; a tap on its subtitle (the introduction) tells the listener.
 */
public class EnterpriseCustomerSelectListSelectAllItemView extends ContactListItemView {

    public interface IntroductionClickListener {
        void onIntroductionClick(View view);
    }

    public EnterpriseCustomerSelectListSelectAllItemView(Context context) {
        super(context);
    }

    /** A null listener leaves the introduction with no tap. */
    public void setIntroductionClickListener(final IntroductionClickListener listener) {
        View subTitle = getSubTitleView();
        subTitle.setOnClickListener(listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onIntroductionClick(v);
            }
        });
        // setOnClickListener makes a view clickable, and passing null does not undo that, so this
        // turns clicking back off.
        subTitle.setClickable(listener != null);
    }
}
