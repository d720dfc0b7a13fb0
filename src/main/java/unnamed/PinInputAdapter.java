/*
 * Shows a six-digit PIN entry. The user types into one EditText, and a watcher mirrors its first
 * six characters into six digit TextViews and reports them to an optional PinListener.
 * bindViewHolder registers the watcher and the digit views, and updateDigits reads those views
 * from the shared digitViews map.
 */
package unnamed;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

public class PinInputAdapter extends PaddedAdapter<ViewHolderBase>
{
    /**
     * Keys 0 to 5 hold the digit views of the holder bound most recently; each bind overwrites
     * them.
     */
    private final SparseArray<TextView> digitViews;
    private PinListener pinListener;
    private final TextWatcher inputWatcher;
    
    public PinInputAdapter() {
        this.digitViews = new SparseArray<>();
        this.inputWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            }
            
            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
            }
            
            @Override
            public void afterTextChanged(final Editable s) {
                PinInputAdapter.this.updateDigits(s);
            }
        };
    }
    
    /**
     * Example: "123" shows 1, 2 and 3 in black and "0" in white in slots 3 to 5, then reports
     * "123"; "1234567" is cut to "123456". Any exception, such as a digit view not yet registered,
     * is swallowed, and the listener is then not called.
     */
    private void updateDigits(final CharSequence s) {
        try {
            final int lengthValid = Math.min(6, s.length());
            final String content = s.subSequence(0, lengthValid).toString();
            int i;
            for (i = 0; i < lengthValid; ++i) {
                this.digitViews.get(i).setText(String.valueOf(content.charAt(i)));
                // White below is used for the "0" placeholders.
                this.digitViews.get(i).setTextColor(Color.BLACK);
            }
            while (i < 6) {
                this.digitViews.get(i).setText("0");
                this.digitViews.get(i).setTextColor(Color.WHITE);
                ++i;
            }
            if (null != this.pinListener) {
                this.pinListener.onPinChanged(content);
            }
        }
        catch (Exception ex) {}
    }
    
    @Override
    protected void bindViewHolder(final ViewHolderBase holder) {
        final EditText pinInput = (EditText)holder.view(R.id.edittext);
        // Removing first keeps a single registration when the same EditText is bound again.
        pinInput.removeTextChangedListener(this.inputWatcher);
        pinInput.addTextChangedListener(this.inputWatcher);
        // Tapping this view shows the soft keyboard for the PIN field.
        holder.view(2131302155).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                AppContext2.showSoftInput(pinInput);
            }
        });
        // Keep slot order 0 to 5, because updateDigits writes character i into slot i.
        this.digitViews.put(0, (TextView)holder.view(2131302143));
        this.digitViews.put(1, (TextView)holder.view(2131302144));
        this.digitViews.put(2, (TextView)holder.view(2131302145));
        this.digitViews.put(3, (TextView)holder.view(2131302146));
        this.digitViews.put(4, (TextView)holder.view(2131302147));
        this.digitViews.put(5, (TextView)holder.view(2131302148));
    }

    public void setPinListener(final PinListener pinListener) {
        this.pinListener = pinListener;
    }
    
    @Override
    protected ViewHolderBase createViewHolder(final ViewGroup parent) {
        return new EditTextViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131494103, parent, false));
    }
    
    public interface PinListener
    {
        void onPinChanged(String pin);
    }
}
