/*
 * Shows one editable row whose hint and TextWatcher come from this adapter. createViewHolder
 * inflates a layout into an EditTextViewHolder, and each bind sets the EditText hint and hands the
 * watcher to the holder's delegateWatcher.
 */
package unnamed;

import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;

public class EditItemAdapter extends PaddedAdapter
{
    private CharSequence hint;
    private TextWatcher textWatcher;
    
    protected EditTextViewHolder createEditHolder(final ViewGroup parent) {
        return new EditTextViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131494094, parent, false));
    }
    
    public void setTextWatcher(final TextWatcher watcher) {
        this.textWatcher = watcher;
    }
    
    @Override
    protected void bindViewHolder(final ViewHolderBase holder) {
        // The cast holds because createViewHolder returns createEditHolder's result; a subclass
        // that overrides either method must keep returning an EditTextViewHolder.
        this.bindEditHolder((EditTextViewHolder)holder);
    }

    protected void bindEditHolder(final EditTextViewHolder holder) {        
        ((EditText) holder.view(R.id.edittext)).setHint(hint);
        holder.delegateWatcher = this.textWatcher;
    }

    @Override
    protected ViewHolderBase createViewHolder(final ViewGroup parent) {
        return this.createEditHolder(parent);
    }

	public void setHint(final String hint) {
		this.hint = hint;
	}
}
