package com.tencent.pb.pstn.controller;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;

import unnamed.R;

/**
 * A member's tile in the multi-party call: the photo, the name, and under them what the member is doing (being
 * called, talking) or a retry button for a call that failed. An inactive member is shown faded.
 */
public class MultiPstnMemberPhotoView extends LinearLayout {

    private final PhotoImageView photoView;
    private final TextView nameView;
    private final TextView stateView;
    private final TextView retryView;

    public MultiPstnMemberPhotoView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // 56 dp in pixels: 168 px at density 3.
        int size = (int) (56 * getResources().getDisplayMetrics().density);
        photoView = new PhotoImageView(context);
        addView(photoView, new LayoutParams(size, size));
        nameView = new TextView(context);
        addView(nameView);
        stateView = new TextView(context);
        // The state line and the retry button start hidden; only their setters show them.
        stateView.setVisibility(GONE);
        addView(stateView);
        retryView = new TextView(context);
        retryView.setText(R.string.pstn_retry);
        retryView.setVisibility(GONE);
        addView(retryView);
    }

    public void setName(String name) {
        nameView.setText(name);
    }

    public void setPhotoUrl(String url) {
        photoView.setContact(url, R.drawable.contact_default_avatar);
    }

    /** An inactive member (not callable, not invited) is faded. */
    public void setActive(boolean active) {
        // Only the photo fades; the name and the state line keep full opacity.
        photoView.setAlpha(active ? 1.0f : 0.4f);
    }

    public void showCalling() {
        stateView.setText(R.string.pstn_state_calling);
        stateView.setVisibility(VISIBLE);
    }

    public void hideCalling() {
        // Hides the state line but keeps its text.
        stateView.setVisibility(GONE);
    }

    public void setTalking(boolean talking) {
        // Talking changes only the name's colour.
        nameView.setTextColor(talking ? 0xFF1AAD19 : 0xFF181818);
    }

    public void setRetryVisible(boolean visible) {
        retryView.setVisibility(visible ? VISIBLE : GONE);
    }
}
