/*
 * Builds a group send's detail head in code as one vertical stack: a top line (sender at the left,
 * time at the right), the text with its "..." toggle, the attachment image, the link's title and
 * description, and a bottom line. The setters only set texts and visibility. setDetial decides,
 * from the message body's type, between a link and a plain image, and the two content setters
 * decide whether the toggle is shown.
 */
package com.tencent.wework.customerservice.views;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

import unnamed.ChatMessageItem;

/**
 * The head of a group send's detail: the sender and the time above, the text (folded behind a toggle when long),
 * the attachment (its image; a link's image, title and description, as its row on the list), and a line below.
 */
public class EnterpriseCustomerPersonalMassMessageDetialHeaderView extends LinearLayout {

    private final TextView topLeftView;
    private final TextView topRightView;
    private final TextView contentView;
    private final TextView toggleView;
    private final PhotoImageView detailView;
    private final TextView linkTitleView;
    private final TextView linkDescriptionView;
    private final TextView bottomView;

    public EnterpriseCustomerPersonalMassMessageDetialHeaderView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LinearLayout top = new LinearLayout(context);
        addView(top);
        topLeftView = new TextView(context);
        // Weight 1 with a width of 0 lets the left text take the free width, which pushes the time
        // to the right edge.
        top.addView(topLeftView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        topRightView = new TextView(context);
        top.addView(topRightView);
        contentView = new TextView(context);
        addView(contentView);
        toggleView = new TextView(context);
        toggleView.setText("...");
        addView(toggleView);
        detailView = new PhotoImageView(context);
        addView(detailView);
        linkTitleView = new TextView(context);
        addView(linkTitleView);
        linkDescriptionView = new TextView(context);
        addView(linkDescriptionView);
        bottomView = new TextView(context);
        addView(bottomView);
    }

    public void setTopLeftText(CharSequence text) {
        topLeftView.setText(text);
    }

    public void setTopRightText(CharSequence text) {
        topRightView.setText(text);
    }

    /** Shows the attachment: its image, or a link's image, title and description (empty ones hidden); null: none. */
    public void setDetial(ChatMessageItem item) {
        detailView.setVisibility(item == null ? GONE : VISIBLE);
        // A link is recognised only by the item's message body being a LinkMessage. For a link,
        // the image comes from its imageUrl with a resource id passed along; any other item passes
        // its image path with 0. A null item hides the image and clears and hides both link texts.
        WwRichmessage.LinkMessage link = item != null && item.getMessageBody() instanceof WwRichmessage.LinkMessage
                ? (WwRichmessage.LinkMessage) item.getMessageBody() : null;
        if (link != null) {
            detailView.setContact(new String(link.imageUrl), 2131234577);
        } else if (item != null) {
            detailView.setContact(item.getImagePath(), 0);
        }
        setLinkText(linkTitleView, link == null ? "" : new String(link.title));
        setLinkText(linkDescriptionView, link == null ? "" : new String(link.description));
    }

    private static void setLinkText(TextView view, String text) {
        view.setText(text);
        // Callers pass "" rather than null, so isEmpty never sees null here.
        view.setVisibility(text.isEmpty() ? GONE : VISIBLE);
    }

    /** The text, folded to three lines (or unfolded) behind a toggle that unfolds it. */
    public void setContentIntoWithToggle(CharSequence content, boolean unfolded) {
        contentView.setText(content);
        // Folded means at most 3 lines with the toggle shown; unfolded means no line limit and no
        // toggle.
        contentView.setMaxLines(unfolded ? Integer.MAX_VALUE : 3);
        toggleView.setVisibility(unfolded ? GONE : VISIBLE);
        // A new listener replaces the old one on each call; a tap lifts the line limit and hides
        // the toggle, and nothing folds the text back afterwards.
        toggleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                contentView.setMaxLines(Integer.MAX_VALUE);
                toggleView.setVisibility(GONE);
            }
        });
    }

    public void setContentInfoWithOutToggle(CharSequence content) {
        contentView.setText(content);
        // Always shows the full text and hides the toggle.
        contentView.setMaxLines(Integer.MAX_VALUE);
        toggleView.setVisibility(GONE);
    }

    public void setContentShown(boolean shown) {
        // Only the text view is hidden; the toggle keeps its own visibility.
        contentView.setVisibility(shown ? VISIBLE : GONE);
    }

    public void setBottomText(CharSequence text) {
        bottomView.setText(text);
        // Null or empty text hides the line.
        bottomView.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
    }
}
