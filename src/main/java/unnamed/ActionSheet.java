/*
 * A bottom-sheet dialog that shows a vertical RecyclerView of padded item view models above a
 * footer with up to three buttons, which are addressed by the DialogInterface BUTTON_* constants.
 * ActionSheetBuilder collects items in call order, and create() hands that list to a
 * SimpleViewAdapter before the dialog is shown. Button texts given to setButton are stored at once
 * and applied to the footer only when it exists; otherwise refreshButtons replays them during
 * onCreate. onCreate must set the content view before applyPadding, bindViews and initViews,
 * because all three look up views in that layout.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.List;

public class ActionSheet extends AlertDialog2 {
    /**
     * Only ever a fresh Rect in this class, so applyPadding sets the list container's padding from
     * its four fields as they stand.
     */
    private Rect padding;
    /**
     * When true and no button text has been set, refreshButtons hides the whole footer instead of
     * showing it.
     */
    private boolean hideWhenEmpty;
    private View footerView;
    private RecyclerView listView;
    private SimpleViewAdapter adapter;
    /**
     * Keyed by footer view id, not by DialogInterface constant, because setButton maps the
     * constant through buttonIds before it is stored.
     */
    private SparseArray<String> buttonTexts;
    private DialogInterface.OnClickListener buttonListener;
    /**
     * Maps each DialogInterface button constant to its footer view id; any other constant maps to
     * null, which applyButtonText ignores.
     */
    private static SparseArray<Integer> buttonIds;
    static {
        buttonIds = new SparseArray<>();
        buttonIds.put(DialogInterface.BUTTON_NEUTRAL, R.id.button_neutral);
        buttonIds.put(DialogInterface.BUTTON_POSITIVE, R.id.button_positive);
        buttonIds.put(DialogInterface.BUTTON_NEGATIVE, R.id.button_negative);
    }

    public ActionSheet(Context context) {
        super(context);
        padding = new Rect();
        buttonTexts = new SparseArray<>();
        hideWhenEmpty = false;
        adapter = new SimpleViewAdapter();
    }

    /**
     * The text is recorded before the footer check, so a call made before onCreate is not lost and
     * refreshButtons can apply it later.
     */
    private void applyButtonText(Integer which, String text) {
        if(which == null)
            return;

        buttonTexts.put(which, text);

        if(footerView == null)
            return;

        footerView.setVisibility(View.VISIBLE);
        // Here which is a view id, so a text stored under an id missing from the layout stays
        // recorded but changes nothing on screen.
        TextView button = (TextView) footerView.findViewById(which);
        if(button == null)
            return;

        button.setVisibility(View.VISIBLE);
        button.setText(text);
    }

    private void initViews() {
        initListView();
        refreshButtons();
    }

    private void applyPadding() {
        View container = findViewById(R.id.recyclerview_container);
        if(container == null)
            return;

        container.setPadding(padding.left, padding.top, padding.right, padding.bottom);
    }

    private void refreshButtons() {
        // Needs footerView already bound, so it must run after bindViews; with texts present, each
        // stored pair is re-applied through applyButtonText.
        if(hideWhenEmpty && buttonTexts.size() == 0) {
            footerView.setVisibility(View.GONE);
            return;
        }

        for(int i = 0; i < buttonTexts.size(); i++) {
            applyButtonText(buttonTexts.keyAt(i), buttonTexts.valueAt(i));
        }
    }

    /**
     * The adapter keeps the list it is given, so the sheet shows the builder's own item list.
     */
    private void bindData(List<PaddedAdapter> data) {
        adapter.bindData(data);
    }

    private void bindViews() {
        listView = (RecyclerView) findViewById(R.id.list_view);
        footerView = findViewById(R.id.button_container);

        // One listener serves all three footer buttons and tells them apart by view id.
        TextHighlighter.setOnClickListeners(footerView, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, any footer button just closes the sheet; with a listener,
                // the sheet is not dismissed here and closing is left to the listener.
                if(buttonListener == null) {
                    ActionSheet.this.dismiss();
                    return;
                }

                int id = view.getId();

                if(id == R.id.button_neutral) {
                    buttonListener.onClick(ActionSheet.this, DialogInterface.BUTTON_NEUTRAL);

                } else if(id == R.id.button_positive) {
                    buttonListener.onClick(ActionSheet.this, DialogInterface.BUTTON_POSITIVE);

                } else if(id == R.id.button_negative) {
                    buttonListener.onClick(ActionSheet.this, DialogInterface.BUTTON_NEGATIVE);
                }
            }
        }, new int[] {
                R.id.button_neutral,
                R.id.button_positive,
                R.id.button_negative,
        });
    }

    private void initListView() {
        listView.setAdapter(adapter);

        listView.setLayoutManager(new LinearLayoutManager(listView.getContext()));

        // Gives each row the offsets stored in its PaddedAdapter's padding; any exception, such as
        // a null view model or one that is not a PaddedAdapter, is swallowed and the row keeps its
        // default offsets.
        listView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                try {
                    PaddedAdapter item = (PaddedAdapter) adapter.getViewModel(parent.getChildAdapterPosition(view));
                    outRect.set(item.padding);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * @see DialogInterface#BUTTON_NEUTRAL
     * @see DialogInterface#BUTTON_POSITIVE
     * @see DialogInterface#BUTTON_NEGATIVE
     * */
    public ActionSheet setButton(int which, String text) {
        // A value other than the three button constants maps to null and is ignored; the sheet is
        // returned so calls can be chained.
        applyButtonText(buttonIds.get(which), text);
        return this;
    }

    /**
     * Replaces the default behaviour of dismissing on any button click.
     */
    public void setOnButtonClickListener(DialogInterface.OnClickListener listener) {
        buttonListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Android requires window features to be requested before setContentView, so this order
        // matters.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.alertdialog2_bottom);

        applyPadding();
        bindViews();
        initViews();
    }

    /**
     * Items are kept in the order the add methods are called, and that order is the row order of
     * the sheet.
     */
    public static class ActionSheetBuilder {
        private LinkedList<PaddedAdapter> items;

        public ActionSheetBuilder() {
            items = new LinkedList<>();
        }

        /**
         * The callback configures the new item before it is appended, so it sees a fresh
         * EditItemAdapter.
         */
        public ActionSheetBuilder addSection(ItemInitializer<EditItemAdapter> cb) {
            EditItemAdapter item = new EditItemAdapter();
            cb.initialize(item);
            items.add(item);

            return this;
        }

        /**
         * Title and subtitle rows differ only in the text style resource they carry.
         */
        public ActionSheetBuilder addTitle(CharSequence title) {
            StyledTextAdapter adapter = new StyledTextAdapter();
            adapter.text = title;
            adapter.style = R.style.Widget_WeWork_Dialog_ActionSheet_Item_Title;

            items.add(adapter);
            return this;
        }

        public ActionSheetBuilder addSubtitle(CharSequence title) {
            StyledTextAdapter adapter = new StyledTextAdapter();
            adapter.text = title;
            adapter.style = R.style.Widget_WeWork_Dialog_ActionSheet_Item_Subtitle;

            items.add(adapter);
            return this;
        }

        public ActionSheetBuilder addItem(PaddedAdapter adapter) {
            items.add(adapter);
            return this;
        }

        public ActionSheetBuilder addEntry(ItemInitializer<PinInputAdapter> cb) {
            PinInputAdapter item = new PinInputAdapter();
            cb.initialize(item);
            items.add(item);

            return this;
        }

        /**
         * Adds a contact row built from the given name and token.
         */
        public ActionSheetBuilder addPair(final String name, final String token) {
            ContactItemAdapter item = new ContactItemAdapter();
            item.setContact(name, token);
            items.add(item);
            return this;
        }

        public ActionSheetBuilder addDivider() {
            SpacerAdapter divider = new SpacerAdapter();
            items.add(divider);
            return this;
        }

        /**
         * Each call makes a new dialog, but every sheet made by this builder is given the same
         * item list.
         */
        public ActionSheet create(Context context) {
            ActionSheet sheet = new ActionSheet(context);
            sheet.bindData(items);
            return sheet;
        }

        public interface ItemInitializer<T extends PaddedAdapter> {
            void initialize(T item);
        }
    }
}
