package com.tencent.wework.choosecontact.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.tencent.wework.contact.views.CommonListItemView;

import java.util.List;

/**
 * A chooser's row: the contact list's row with a check box, a mask over a row that can't be chosen and an arrow on
 * a folder that opens. The marks the row has no place for (tags, suffix and photo-text) are not drawn.
 */
public class ChooseListItemView extends CommonListItemView {

    private int suffixIconRes;

    public ChooseListItemView(Context context, AttributeSet attrs) {
        super(context, attrs, true);
    }

    public void setBodyViewBackgroundResource(int resId) {
        getBody().setBackgroundResource(resId);
    }

    /** The space in pixels before the photo. */
    public void setHeadMargin(int margin) {
        // Only the left padding changes; the other three are kept.
        getBody().setPadding(margin, getBody().getPaddingTop(), getBody().getPaddingRight(), getBody().getPaddingBottom());
    }

    public void setContentRightPadding(int padding) {
        // Only the right padding changes; the other three are kept.
        getBody().setPadding(getBody().getPaddingLeft(), getBody().getPaddingTop(), padding, getBody().getPaddingBottom());
    }

    /** A masked row (one that can't be chosen) is drawn faded. */
    public void setMask(boolean masked) {
        // An alpha of 0.4 fades the body and 1 restores it, so a reused row must be set either
        // way.
        getBody().setAlpha(masked ? 0.4f : 1f);
    }

    /** The name and the text after it; the level, status and highlight of the name are not drawn. */
    public void setMainInfo(CharSequence text, CharSequence subText, int level, int status, boolean highlighted) {
        // Passes 0 and the stored suffix icon, so setSuffixIcon must come before this call.
        setMainInfo(text, subText, 0, suffixIconRes);
    }

    /** The icon after the name (0: none), shown from the next setMainInfo. */
    public void setSuffixIcon(int resId) {
        suffixIconRes = resId;
    }

    public void setDetailInfoMaxWidth(int maxWidth) {
    }

    public void setDetailTagList(List<String> tags) {
    }

    public void setDetailTagListMarginLeft(int margin) {
    }

    public void setHeadPhotoText(String text) {
        getPhotoView().setText(text);
    }

    public void setHeadPhotoTextEnabled(boolean enabled) {
    }

    public void setDefaultSingleMode(boolean singleMode) {
    }

    /** The first photo of the list at the size in pixels (the list's own size when 0 or less). */
    @Override
    public void setPhotoList(List<String> photoUrls, int size, boolean bordered, int style) {
        // Passing 0 keeps the base class's own size. A size above 0 then overrides the photo's
        // width and height.
        super.setPhotoList(photoUrls, 0, bordered, style);
        if (size > 0) {
            ViewGroup.LayoutParams params = getPhotoView().getLayoutParams();
            params.width = size;
            params.height = size;
            getPhotoView().setLayoutParams(params);
        }
    }

    public void setTagCount(int count) {
    }

    /** The arrow at the row's end shows for an icon above 0. */
    public void setRightIndicatorIcon(int resId) {
        // Only whether the id is above 0 is used; the icon itself is never drawn.
        setArrowVisible(resId > 0);
    }

    public void setItemCheckedRes(int resId) {
    }

    public void setItemCheckBoxVisibility(int visibility) {
        getCheckBox().setVisibility(visibility);
    }

    public void setTopDividerEnabled(boolean enabled) {
        setTopDividerVisible(enabled);
    }

    public void setBottomDividerEnabled(boolean enabled) {
        setBottomDividerVisible(enabled);
    }

    /** A folder that opens shows the arrow. */
    public void setExpandable(boolean expandable) {
        // Passing false leaves the arrow as it is; it is not hidden here.
        if (expandable) {
            setArrowVisible(true);
        }
    }
}
