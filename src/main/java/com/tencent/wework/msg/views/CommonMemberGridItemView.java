package com.tencent.wework.msg.views;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;

import unnamed.R;

/**
 * A cell of a member grid: a member (type 0: the photo over the name, with a remove button when a listener is set),
 * or the grid's add (1), remove (2) or more (3) cell, which shows its word in place of the photo.
 */
public class CommonMemberGridItemView extends LinearLayout {

    private final PhotoImageView photoView;
    private final TextView nameView;
    private final ImageView deleteView;
    private int type;
    private Long memberId;

    public CommonMemberGridItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // The children go in this order: the remove button on top, then the photo, then the name.
        deleteView = new ImageView(context);
        deleteView.setImageResource(android.R.drawable.ic_delete);
        deleteView.setVisibility(GONE);
        addView(deleteView);
        photoView = new PhotoImageView(context);
        addView(photoView);
        nameView = new TextView(context);
        nameView.setSingleLine();
        nameView.setTextColor(Color.DKGRAY);
        addView(nameView);
    }

    public void setAddMemberItem() {
        showWord(R.string.member_grid_add);
    }

    public void setDelMemberItem() {
        showWord(R.string.member_grid_remove);
    }

    public void setEllipsisItem() {
        showWord(R.string.member_grid_more);
    }

    /**
     * The word takes the name's line, and the photo and the remove button hide. A later
     * setDeleteButtonListener with a listener shows the button again.
     */
    private void showWord(int word) {
        photoView.setVisibility(GONE);
        deleteView.setVisibility(GONE);
        nameView.setText(word);
    }

    /** The remove button of a member's cell; its click carries the member's id as the button's tag. */
    public void setDeleteButtonListener(OnClickListener listener) {
        deleteView.setOnClickListener(listener);
        // A null listener both clears the click and hides the button.
        deleteView.setVisibility(listener == null ? GONE : VISIBLE);
    }

    public void setItemViewListener(OnClickListener listener) {
        setOnClickListener(listener);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /** The member's id, 0 for the add, remove and more cells. */
    public long getMemberID() {
        return memberId == null ? 0 : memberId;
    }

    public void setMemberID(Long memberId) {
        this.memberId = memberId;
        // The button's tag carries the id, null included, to its click listener.
        deleteView.setTag(memberId);
    }

    public void setMemberName(String name) {
        nameView.setText(name);
    }

    public void setMemberAvatar(String url, int defaultRes) {
        photoView.setContact(url, defaultRes);
    }

    public void setItemViewHeight(float height) {
        // The float is cut to an int: 48.9 gives 48.
        getLayoutParamsOrNew().height = (int) height;
        requestLayout();
    }

    public void setItemViewWidth(float width) {
        getLayoutParamsOrNew().width = (int) width;
        requestLayout();
    }

    public void setPhotoWidthAndHeight(float width, float height) {
        photoView.setLayoutParams(new LayoutParams((int) width, (int) height));
    }

    private android.view.ViewGroup.LayoutParams getLayoutParamsOrNew() {
        // Made on first use so the size setters work before the cell has a parent. These are the
        // params an AbsListView parent takes.
        if (getLayoutParams() == null) {
            setLayoutParams(new android.widget.AbsListView.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT));
        }
        return getLayoutParams();
    }
}
