/*
 * Base for rows that show one description built by subclasses as a SpannableStringBuilder;
 * creation and binding are final, so subclasses only supply buildDescription.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class AppDescItem extends InstallItem {
    protected abstract SpannableStringBuilder buildDescription();

    @Override
    protected final void bindViewHolder(ViewHolderBase holder) {
        TextView textView = (TextView) holder.view(2131298663);
        textView.setText(buildDescription());
    }

    @Override
    protected final ViewHolderBase createViewHolder(ViewGroup parent) {
        ViewHolderBase holderBase = new ViewHolderBase(LayoutInflater.from(parent.getContext())
            .inflate(2131493375, parent, false));
        TextView textView = (TextView) holderBase.view(2131298663);
        // Link movement is installed once at creation so clickable spans in the description
        // respond to taps.
        textView.setMovementMethod(LinkMovementHelper.getInstance());
        return holderBase;
    }
}
