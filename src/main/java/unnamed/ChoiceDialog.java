/*
 * Builds its layout in code when first created: an optional title, a list, and up to two buttons
 * under it. The list shows either the dialog's own LabelItem2 rows through ItemAdapter, reporting
 * taps to an ItemClickCallback, or a caller's adapter and listener given by setAdapter. Title,
 * button texts, the adapter choice and the callback are read only in onCreate, so they must be set
 * before the dialog is first shown. The items can change later, since the item setters clear and
 * refill the same list. A button tap sends that button's stored message, then a second message to
 * the dialog's handler.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A dialog that lists LabelItem2 rows under an optional title; tapping a row closes the dialog,
 * then reports the row's item.
 */
public class ChoiceDialog extends AlertDialog2 {

    /** Told which item was tapped. */
    public interface ItemClickCallback {
        void onListItemClick(LabelItem2 item);
    }

    /** The same callback under the name list callers use. */
    public interface ListItemClickListener extends ItemClickCallback {
    }

    private CharSequence titleText;
    /**
     * Kept as one list object for the dialog's life: the row click listener built in onCreate
     * holds this same list, and the setters clear and refill it rather than replace it.
     */
    private final List<LabelItem2> items = new ArrayList<>();
    private ItemClickCallback itemClickCallback;
    private final ItemAdapter listAdapter = new ItemAdapter();
    /** The rows checked, for a list whose taps toggle them ({@link ItemClickListener}). */
    private final Set<Integer> checkedPositions = new HashSet<>();
    private int selectedIndex = -1;
    /** A list of the caller's own rows and tap listener, in place of the items' ({@link #setAdapter}). */
    private BaseAdapter customAdapter;
    private AdapterView.OnItemClickListener customClickListener;
    private CharSequence positiveText;
    private CharSequence negativeText;
    /** The positive (first), negative (second) and neutral (third) buttons, and the messages their taps send. */
    private Button firstButton;
    private Button secondButton;
    private Button thirdButton;
    private Message firstButtonMessage;
    private Message secondButtonMessage;
    private Message thirdButtonMessage;
    private final DialogHandler dialogHandler;

    public ChoiceDialog(Context context) {
        super(context);
        // Made in the constructor because the button setters build their messages from it, and
        // they run before onCreate.
        dialogHandler = new DialogHandler(this);
    }

    /**
     * These static accessors let the static nested ButtonClickListener reach the dialog's private
     * fields through its owner reference.
     */
    static Button getFirstButton(ChoiceDialog dialog) {
        return dialog.firstButton;
    }

    static Button getSecondButton(ChoiceDialog dialog) {
        return dialog.secondButton;
    }

    static Button getThirdButton(ChoiceDialog dialog) {
        return dialog.thirdButton;
    }

    static Message getFirstButtonMessage(ChoiceDialog dialog) {
        return dialog.firstButtonMessage;
    }

    static Message getSecondButtonMessage(ChoiceDialog dialog) {
        return dialog.secondButtonMessage;
    }

    static Message getThirdButtonMessage(ChoiceDialog dialog) {
        return dialog.thirdButtonMessage;
    }

    static DialogHandler getDialogHandler(ChoiceDialog dialog) {
        return dialog.dialogHandler;
    }

    /**
     * The rows refresh at once, but the title and callback only take effect if this runs before
     * onCreate reads them.
     */
    void setTitleAndItems(CharSequence title, List<LabelItem2> labelItems, ItemClickCallback callback) {
        titleText = title;
        items.clear();
        if (labelItems != null) {
            items.addAll(labelItems);
        }
        itemClickCallback = callback;
        listAdapter.notifyDataSetChanged();
    }

    static Set<Integer> getCheckedPositions(ChoiceDialog dialog) {
        return dialog.checkedPositions;
    }

    static BaseAdapter getListAdapter(ChoiceDialog dialog) {
        // Once set, a custom adapter wins over the item adapter for the list's rows.
        return dialog.customAdapter != null ? dialog.customAdapter : dialog.listAdapter;
    }

    public void setTitleText(String title) {
        // Read only in onCreate, so a call after the dialog is built leaves the shown title as it
        // was.
        titleText = title;
    }

    /** Checks the rows at the positions (null: none). */
    public void setCheckedPositions(int[] positions) {
        // Changes the set in place, so an adapter handed this set keeps the same object; duplicate
        // positions collapse into one.
        checkedPositions.clear();
        if (positions != null) {
            for (int position : positions) {
                checkedPositions.add(position);
            }
        }
    }

    /** The positions of the checked rows, in order. */
    public Integer[] getSelectedPositions() {
        // The set has no order, so its copy is sorted: checked {5, 1, 3} gives [1, 3, 5]; none
        // checked gives an empty array.
        List<Integer> positions = new ArrayList<>(checkedPositions);
        Collections.sort(positions);
        return positions.toArray(new Integer[0]);
    }

    /**
     * Lists the adapter's rows in place of the items; a tap goes to the listener, or (with none) toggles the row's
     * check.
     */
    public void setAdapter(BaseAdapter adapter, AdapterView.OnItemClickListener listener) {
        customAdapter = adapter;
        customClickListener = listener != null ? listener : new ItemClickListener(this);
        // A ChoiceListAdapter is handed the dialog's own checkedPositions set, not a copy of it.
        if (adapter instanceof ChoiceListAdapter) {
            ((ChoiceListAdapter) adapter).setCheckedPositions(checkedPositions);
        }
    }

    /** A button under the list; its tap goes to the listener as BUTTON_POSITIVE, then cancels the dialog. */
    public void setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        positiveText = text;
        // The message carries the button constant as what and the listener as obj; a null listener
        // leaves no message, so a tap then only sends the handler's follow-up message.
        firstButtonMessage = listener != null ? dialogHandler.obtainMessage(BUTTON_POSITIVE, listener) : null;
    }

    /** A button under the list; its tap goes to the listener as BUTTON_NEGATIVE, then cancels the dialog. */
    public void setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        negativeText = text;
        secondButtonMessage = listener != null ? dialogHandler.obtainMessage(BUTTON_NEGATIVE, listener) : null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView; the dialog adds its own title view below instead of the
        // window's.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // A null or empty title adds no title view at all.
        if (!TextUtils.isEmpty(titleText)) {
            TextView title = new TextView(context);
            title.setId(android.R.id.title);
            title.setText(titleText);
            title.setPadding(dp(16), dp(16), dp(16), dp(8));
            root.addView(title);
        }
        ListView listView = new ListView(context);
        listView.setId(android.R.id.list);
        listView.setAdapter(getListAdapter(this));
        // customClickListener is never null once setAdapter has run; otherwise the callback is
        // captured here, so one set after creation is not used.
        listView.setOnItemClickListener(customAdapter != null ? customClickListener
                : new ListItemClickListener2(this, itemClickCallback, items));
        root.addView(listView);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        // Negative goes first so that, with the row aligned to the end, positive sits at the far
        // end; a button with no text is not added and its field stays null.
        secondButton = addButton(buttons, android.R.id.button2, negativeText);
        firstButton = addButton(buttons, android.R.id.button1, positiveText);
        root.addView(buttons);
        setContentView(root);
    }

    private Button addButton(LinearLayout parent, int id, CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        Button button = new Button(getContext());
        button.setId(id);
        button.setText(text);
        // Each button gets its own listener, which tells the buttons apart by comparing the view
        // with the stored fields.
        button.setOnClickListener(new ButtonClickListener(this));
        parent.addView(button);
        return button;
    }

    static class ButtonClickListener implements View.OnClickListener {
        final ChoiceDialog owner;

        ButtonClickListener(final ChoiceDialog owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(final View v) {
            Logger3.d("CustomListDialog", "button click");
            Message msg = null;
            // A null button field never equals a view, and a null message means no listener, so
            // such a tap sends no button message.
            if (v == ChoiceDialog.getFirstButton(this.owner)
                    && null != ChoiceDialog.getFirstButtonMessage(this.owner)) {
                // Message.obtain copies the stored message, because sendToTarget hands it off for
                // recycling and the original must last for later taps.
                msg = Message.obtain(ChoiceDialog.getFirstButtonMessage(this.owner));
            } else if (v == ChoiceDialog.getSecondButton(this.owner)
                    && null != ChoiceDialog.getSecondButtonMessage(this.owner)) {
                msg = Message.obtain(ChoiceDialog.getSecondButtonMessage(this.owner));
            } else if (v == ChoiceDialog.getThirdButton(this.owner)
                    && null != ChoiceDialog.getThirdButtonMessage(this.owner)) {
                msg = Message.obtain(ChoiceDialog.getThirdButtonMessage(this.owner));
            }
            if (null != msg) {
                msg.sendToTarget();
            }
            // Sent after every button tap, listener or not; both messages target the same handler,
            // so this one is queued behind the listener's.
            ChoiceDialog.getDialogHandler(this.owner)
                    .obtainMessage(1, this.owner).sendToTarget();
        }
    }

    /** The position of the item last chosen; -1 for none. */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    private int dp(int value) {
        // Converts dp to pixels by screen density, truncating: dp(16) gives 44 at density 2.75 and
        // 24 at 1.5.
        return (int) (value * getContext().getResources().getDisplayMetrics().density);
    }

    private class ItemAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled view only when it is a TextView; anything else gets a fresh row.
            TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            LabelItem2 item = items.get(position);
            row.setText(item.text);
            row.setTextColor(item.textColor);
            // An icon id of zero or below becomes 0, which sets no left drawable.
            row.setCompoundDrawablesWithIntrinsicBounds(item.mIconResId > 0 ? item.mIconResId : 0, 0, 0, 0);
            row.setCompoundDrawablePadding(dp(8));
            row.setPadding(dp(16), dp(12), dp(16), dp(12));
            return row;
        }
    }

    /** Shows these items in place of the listed ones. */
    public void updateItems(List<LabelItem2> labelItems) {
        // Unlike setTitleAndItems, this keeps the title and callback as they are.
        items.clear();
        if (labelItems != null) {
            items.addAll(labelItems);
        }
        // Only the item adapter is notified; while a custom adapter is set, the list keeps showing
        // that adapter's rows.
        listAdapter.notifyDataSetChanged();
    }
}
