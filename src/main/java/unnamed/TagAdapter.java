/*
 * Builds six kinds of list rows from one holder class. onCreateViewHolder picks a layout for each
 * viewType 0 to 5, and the TagViewHolder constructor registers the view ids that layout needs.
 * setData then fills those views according to the item's type, checking instanceof before each
 * cast. Type 3 rows also look at the next item to choose which separator view to show. Type 0 rows
 * switch between a read-only text view and an edit field; the holder acts as the field's
 * TextWatcher and reports each edit to the adapter's text change listener.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Metadata
public final class TagAdapter extends ItemAdapter {
    public static final CompanionObject Companion = new CompanionObject(null);

    @Override
    public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        // Throws if parent is null, before any layout is inflated.
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        BaseViewHolder2 vh = null;
        // Each viewType inflates its own layout, so these layouts must stay in step with the ids
        // the TagViewHolder constructor registers for the same type.
        switch (viewType) {
            case 0:
                vh = new TagViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131494029, parent, false), this, viewType);
                break;
            case 1:
                vh = new TagViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131494028, parent, false), this, viewType);
                break;
            case 2:
                vh = new TagViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131494023, parent, false), this, viewType);
                break;
            case 3:
                vh = new TagViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131494025, parent, false), this, viewType);
                break;
            case 4:
                vh = new TagViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131494024, parent, false), this, viewType);
                break;
            case 5:
                vh = new TagViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131494022, parent, false), this, viewType);
                break;
        }
        // A viewType outside 0 to 5 leaves vh null, and this call then throws instead of returning
        // a null holder.
        if (vh == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vh");
        }
        return vh;
    }

    @Metadata
    public static final class CompanionObject {
        private CompanionObject() {
        }

        public CompanionObject(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Metadata
    public static final class TagViewHolder extends BaseViewHolder2 implements TextWatcher {
        public TagViewHolder(View view, ItemAdapter adapter, int viewType) {
            super(view, adapter, viewType);

            // Registers the views setData reads for each type. Types 2 and 4 share 2131304482,
            // which setData fills with a title in both cases. Type 3 registers six views, covering
            // the icon, name, source and the two views whose visibility depends on the next row.
            switch (viewType) {
                case 0:
                    installView(2131304282);
                    installView(2131304283);
                    break;
                case 1:
                    installView(2131304264);
                    break;
                case 2:
                    installView(2131296404);
                    installView(2131304482);
                    break;
                case 3:
                    installView(2131302438);
                    installView(2131301986);
                    installView(2131303918);
                    installView(2131300711);
                    installView(2131298794);
                    installView(2131305542);
                    break;
                case 4:
                    installView(2131304533);
                    installView(2131304482);
                    break;
                case 5:
                    installView(2131298586);
                    break;
            }

        }

        @Override
        protected void setData(ListItem<?> pPrev, ListItem<?> pCurr, ListItem<?> pNext) {
            // vType is null when pCurr is null; in that case no branch below matches and the
            // holder's views are left unchanged.
            Integer vType = pCurr != null ? pCurr.type : null;
            if (vType != null && vType == 3) {
                if (pCurr instanceof CustomerEntryItem) {
                    PhotoImageView pif = (PhotoImageView) getView(2131302438);
                    pif.setContact(((CustomerEntryItem) pCurr).getIconRes());
                    View v = getView(2131301986);
                    Intrinsics.checkExpressionValueIsNotNull(v, "getView<TextView>(R.id.name)");
                    TextView tv = (TextView) v;
                    tv.setText(((CustomerEntryItem) pCurr).getName());
                    // The source view shows the text of string 2131824052 followed by the item's
                    // source. Its text colour uses the resource id that getSourceType() returns.
                    View sourceView = getView(2131303918);
                    Intrinsics.checkExpressionValueIsNotNull(sourceView, "getView<TextView>(R.id.source)");
                    ((TextView) sourceView).setText((
                            new StringBuilder().append(AppContext2.getString(2131824052))
                                    .append(((CustomerEntryItem) pCurr).getSource())
                    ).toString());
                    ((TextView) getView(2131303918)).setTextColor(AppContext2.getColor(((CustomerEntryItem) pCurr).getSourceType()));
                    // The separator choice depends on the next row. If the next row is another
                    // CustomerEntryItem, 2131298794 is shown and 2131305542 is left untouched. If
                    // it is a TagNameItem, an EditableTitleItem or any other item, or there is no
                    // next row, 2131298794 is hidden and 2131305542 is shown. For example, with
                    // entry, entry, tag name, the first row shows 2131298794 and the second shows
                    // 2131305542.
                    if (!(pNext instanceof TagNameItem) && !(pNext instanceof EditableTitleItem)) {
                        if (pNext instanceof CustomerEntryItem) {
                            View view = getView(2131298794);
                            Intrinsics.checkExpressionValueIsNotNull(view, "getView<View>(R.id.divider)");
                            view.setVisibility(View.VISIBLE);
                        } else {
                            View view = getView(2131298794);
                            Intrinsics.checkExpressionValueIsNotNull(view, "getView<View>(R.id.divider)");
                            view.setVisibility(View.GONE);
                            view = getView(2131305542);
                            Intrinsics.checkExpressionValueIsNotNull(view, "getView<View>(R.id.whole_divider)");
                            view.setVisibility(View.VISIBLE);
                        }
                    } else {
                        View view = getView(2131298794);
                        Intrinsics.checkExpressionValueIsNotNull(view, "getView<View>(R.id.divider)");
                        view.setVisibility(View.GONE);
                        view = getView(2131305542);
                        Intrinsics.checkExpressionValueIsNotNull(view, "getView<View>(R.id.whole_divider)");
                        view.setVisibility(View.VISIBLE);
                    }
                }

            } else if (vType != null && vType == 4) {
                if (pCurr instanceof TagNameItem) {
                    View view = getView(2131304482);
                    Intrinsics.checkExpressionValueIsNotNull(view, "getView<TextView>(R.id.title)");
                    TextView tv = (TextView) view;
                    tv.setText(((TagNameItem) pCurr).getName());
                }
            } else if (vType != null && vType == 2) {
                if (pCurr instanceof TagTitleItem) {
                    View view = getView(2131304482);
                    Intrinsics.checkExpressionValueIsNotNull(view, "getView<TextView>(R.id.title)");
                    TextView tv = (TextView) view;
                    tv.setText(((TagTitleItem) pCurr).getTitle());
                }
            } else if (vType != null && vType == 5) {
                // Type 5 sets only the text colour of 2131298586; it sets no text.
                View tvSyncStatus = getView(2131298586);
                ((TextView) tvSyncStatus).setTextColor(AppContext2.getColor(2131101475));
            } else {
                boolean isTitle = vType != null && vType == 1;
                if (isTitle) {
                    if (pCurr instanceof EditableTitleItem) {
                        View view = getView(2131304264);
                        Intrinsics.checkExpressionValueIsNotNull(view, "getView<TextView>(R.id.tag_group)");
                        ((TextView) view).setText(((EditableTitleItem) pCurr).getTitle());
                    }
                } else if (vType != null && vType == 0) {
                    // A selected item shows the read-only text view 2131304283 with the title and
                    // hides the edit field 2131304282. An unselected item does the reverse and
                    // loads the title into the edit field.
                    if (pCurr instanceof SwitchItem) {
                        SwitchItem item = (SwitchItem) pCurr;
                        final boolean selected = item.isSelected();
                        if (selected) {
                            View view = getView(2131304283);
                            Intrinsics.checkExpressionValueIsNotNull(view, "getView<TextView>(R.id.tag_name_display)");
                            ((TextView) view).setVisibility(View.VISIBLE);

                            view = getView(2131304282);
                            Intrinsics.checkExpressionValueIsNotNull(view, "getView<EditText>(R.id.tag_name)");
                            ((EditText) view).setVisibility(View.GONE);

                            view = getView(2131304283);
                            Intrinsics.checkExpressionValueIsNotNull(view, "getView<TextView>(R.id.tag_name_display)");
                            ((TextView) view).setText(item.getTitle());

                            view = getView(2131304283);
                            Intrinsics.checkExpressionValueIsNotNull(view, "getView<TextView>(R.id.tag_name_display)");
                            ((TextView) view).setEnabled(item.getEnable());
                        } else if (!selected) {
                            View view = getView(2131304283);
                            Intrinsics.checkExpressionValueIsNotNull(view, "getView<TextView>(R.id.tag_name_display)");
                            ((TextView) view).setVisibility(View.GONE);

                            // Once the field is visible, the watcher is removed while the bound
                            // title is written. This keeps setText from reaching afterTextChanged
                            // and being reported to the adapter as an edit. Adding the watcher
                            // back only after a removal keeps this holder registered at most once
                            // across rebinds.
                            view = getView(2131304282);
                            Intrinsics.checkExpressionValueIsNotNull(view, "getView<EditText>(R.id.tag_name)");
                            ((EditText) view).setVisibility(View.VISIBLE);

                            ((EditText) getView(2131304282)).removeTextChangedListener(this);
                            ((EditText) getView(2131304282)).setText(item.getTitle());
                            ((EditText) getView(2131304282)).addTextChangedListener(this);
                            // A null title skips setSelection. Otherwise the cursor index equals
                            // the title's length, for example 4 for a four-character title.
                            String title = item.getTitle();
                            if (title != null) {
                                // Put the cursor at the end of the tag name
                                ((EditText) getView(2131304282)).setSelection(title.length());
                            }

                            view = getView(2131304283);
                            Intrinsics.checkExpressionValueIsNotNull(view, "getView<TextView>(R.id.tag_name_display)");
                            ((TextView) view).setEnabled(item.getEnable());

                            // An empty title also opens the soft keyboard on the edit field.
                            if (StringUtils.isEmpty(item.getTitle())) {
                                AppContext2.showSoftInput(getView(2131304282));
                            }

                            // The input filter from CustomerTagManageHelper is set again on every
                            // unselected bind.
                            CustomerTagManageHelper.getInstance().setFilterForInput((EditText) getView(2131304282));
                        }
                    }
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (mAdapter.getTextChangeListener() != null) {
                mAdapter.getTextChangeListener().onTextChanged(getAdapterPosition(), mViewType, String.valueOf(s), itemView, this);
            }
        }

        /**
         * Only afterTextChanged does any work; this method and onTextChanged are required by
         * TextWatcher and are left empty.
         */
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
