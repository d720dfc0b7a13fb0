/*
 * Implements CellConfig over one bound cell view. Text, color and size go to the text view with id
 * cids, while background and visibility go to the view with id cimg_profile_photo, found through
 * the view holder.
 */
package unnamed;

import android.util.TypedValue;
import android.view.View;

import com.tencent.wework.common.views.ConfigurableTextView;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class ConfigurableHolder implements CellConfig {
    final BaseViewHolder viewHolder;
    final View view;

    ConfigurableHolder(BaseViewHolder viewHolder, View view) {
        this.viewHolder = viewHolder;
        this.view = view;
    }

    @Override
    public void setContent(String text, Integer color, Integer size) {
        Intrinsics.checkParameterIsNotNull(text, "text");
        ConfigurableTextView noMoreTxt = (ConfigurableTextView) view.findViewById(R.id.cids);
        Intrinsics.checkExpressionValueIsNotNull(noMoreTxt, "view.noMoreTxt");
        // Text is always replaced. A null color or size leaves the view's current value, which
        // matches the mask handling in CellConfigDefaults.
        noMoreTxt.setText(text);
        if (color != null) {
            int color2 = color;
            ((ConfigurableTextView) view.findViewById(R.id.cids)).setTextColor(color2);
        }
        // Size is applied in sp.
        if (size != null) {
            int size2 = size;
            ((ConfigurableTextView) view.findViewById(R.id.cids)).setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) size2);
        }
    }

    @Override
    public void setBackground(int background) {
        // Colors only the photo view, not the whole cell.
        viewHolder.getView(R.id.cimg_profile_photo).setBackgroundColor(background);
    }

    @Override
    public void setVisibility(int visibility) {
        // Expects View.VISIBLE, INVISIBLE or GONE and applies it only to the photo view.
        viewHolder.getView(R.id.cimg_profile_photo).setVisibility(visibility);
    }
}
