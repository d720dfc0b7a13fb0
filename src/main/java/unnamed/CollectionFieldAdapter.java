/*
 * Binds form fields by type. Type 1 is an EditItem editor, 2 a TitleDetailItem header, 3 a
 * MultiLineItem shown as text with a placeholder, and 4 a layout with one registered view that
 * setData leaves untouched. Edits flow through afterTextChanged to the adapter's text-change
 * listener. Focus changes on type-1 editors go to the OnItemFocusListener set by setListener2. For
 * types 1 and 3, which divider lines are visible depends on whether the row is the last one.
 */
package unnamed;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.wework.collect.model.CollectionType;

public class CollectionFieldAdapter extends ItemAdapter {

  /**
   * Public and read on every bind. When it is false, the row whose seq is 1 takes focus and opens
   * the keyboard.
   */
  public boolean autoFocus;
  /**
   * Optional; while it is null, focus changes are not reported.
   */
  private OnItemFocusListener listener;

  public void setListener2(OnItemFocusListener listener) {
    this.listener = listener;
  }

  public void setAutoFocus(boolean autoFocus) {
    this.autoFocus = autoFocus;
  }

  @Override
  public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
    // A view type outside 1–4 returns null.
    FieldViewHolder viewHolder = null;
    switch (viewType) {
      case 1:
        viewHolder = new FieldViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ni, parent, false), this, viewType);
        break;
      case 2:
        viewHolder = new FieldViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.np, parent, false), this, viewType);
        break;
      case 3:
        viewHolder = new FieldViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.nj, parent, false), this, viewType);
        break;
      case 4:
        viewHolder = new FieldViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.nk, parent, false), this, viewType);
        break;
      default:
        break;
    }
    return viewHolder;
  }

  class FieldViewHolder extends BaseViewHolder2 implements TextWatcher {

    public FieldViewHolder(View itemView, ItemAdapter adapter, int type) {
      super(itemView, adapter, type);

      switch (type) {
        case 1:
          installView(R.id.lx0);
          installView(R.id.ar_);
          installView(R.id.as0);
          installView(R.id.g9c);
          installView(R.id.g98);
          break;
        case 2:
          installView(R.id.m9);
          installView(R.id.drn);
          installView(R.id.g8q);
          break;
        case 3:
          installView(R.id.lx0);
          installView(R.id.ar_);
          installView(R.id.ara);
          installView(R.id.g9c);
          installView(R.id.g98);
          break;
        case 4:
          installView(R.id.uzt);
          break;
      }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
      // Reports every edit with the adapter position, view type and full text, so the listener can
      // store the value in the item at that position.
      if (mAdapter.getTextChangeListener() != null) {
        mAdapter.getTextChangeListener().onTextChanged(getAdapterPosition(), mViewType, s.toString(), itemView, this);
      }
    }

    @Override
    protected void setData(ListItem<?> lastItem, final ListItem<?> item, ListItem<?> nextItem) {
      super.setData(lastItem, item, nextItem);

      // Both dividers are set below by types 1 and 3 only.
      final View line = getView(R.id.g98);
      View bottomLine = getView(R.id.g9c);
      switch (item.type) {
        case 1:
          final EditItem editItem = (EditItem) item;
          TextView field = getView(R.id.lx0);
          final EditText editText = getView(R.id.ar_);
          // Detaching first keeps the setText fill from being reported as a user edit, and
          // reattaching afterward keeps one watcher per recycled holder.
          editText.removeTextChangedListener(this);
          field.setText(editItem.getTitle());
          // An empty value clears the editor explicitly, so a recycled holder never shows the
          // previous row's text.
          if (StringUtils.isEmpty(editItem.getValue())) {
            editText.setText("");
          } else {
            editText.setText(editItem.getValue());
          }
          editText.addTextChangedListener(this);
          // Replaces any listener from an earlier bind, so it always refers to the current item.
          // Because hasFocus is not checked, it fires both when focus is gained and when it is
          // lost.
          editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
              if (listener != null) {
                listener.onItemFocus(editItem, (EditText) v);
              }
            }
          });
          // Example: with autoFocus false, the item with seq 1 requests focus and opens the
          // keyboard, while items with seq 2 and above do not.
          if (editItem.getSeq() == 1 && !autoFocus) {
            editText.requestFocus();
            AppContext2.showSoftInput(editText);
          }
          // Moves the cursor to the end of the text; for "12" the selection becomes 2.
          if (editText.hasFocus()) {
            editText.setSelection(editText.getText().length());
          }
          // A number field accepts only digit and newline keys and stays multi-line. Every other
          // input type gets plain multi-line text input.
          if (editItem.getInputType() == CollectionType.NUMBER.getType()) {
            editText.setKeyListener(DigitsKeyListener.getInstance("0123456789\n"));
            editText.setSingleLine(false);
          } else {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
          }

          // The four branches cover every case and come down to one rule: the inner line always
          // shows, and the bottom line shows only when nextItem is null, meaning this is the last
          // row. The previous item's type does not change the result.
          if (lastItem instanceof TitleDetailItem && nextItem == null) {
            line.setVisibility(View.VISIBLE);
            bottomLine.setVisibility(View.VISIBLE);
          } else if (lastItem instanceof TitleDetailItem && nextItem != null) {
            line.setVisibility(View.VISIBLE);
            bottomLine.setVisibility(View.GONE);
          } else if (!(lastItem instanceof TitleDetailItem) && nextItem != null) {
            line.setVisibility(View.VISIBLE);
            bottomLine.setVisibility(View.GONE);
          } else if (!(lastItem instanceof TitleDetailItem) && nextItem == null) {
            line.setVisibility(View.VISIBLE);
            bottomLine.setVisibility(View.VISIBLE);
          }
          break;
        case 2:
          TitleDetailItem titleItem = (TitleDetailItem) item;
          TextView titleView = getView(R.id.m9);
          TextView detailView = getView(R.id.drn);
          View titleDivider = getView(R.id.g8q);
          titleView.setText(titleItem.getTitle());
          detailView.setText(titleItem.getDetail());
          // The header's divider is always hidden.
          titleDivider.setVisibility(View.GONE);
          break;
        case 3:
          MultiLineItem multiLineItem = (MultiLineItem) item;
          TextView multiFiled = getView(R.id.lx0);
          TextView multiEdit = getView(R.id.ara);
          multiEdit.removeTextChangedListener(this);

          multiFiled.setText(multiLineItem.getTitle());
          // An empty value shows a placeholder string in one color and a set value shows in
          // another, so unset and filled fields look different. The placeholder is written while
          // the watcher is detached, so it is not reported as an edit.
          if (StringUtils.isEmpty(multiLineItem.getValue())) {
            multiEdit.setText(AppContext2.getString(R.string.ah4));
            multiEdit.setTextColor(AppContext2.getColor(R.color.a_7));
          } else {
            multiEdit.setText(multiLineItem.getValue());
            multiEdit.setTextColor(AppContext2.getColor(R.color.a_));
          }
          multiEdit.addTextChangedListener(this);

          // Same rule as the editor row: the bottom line shows only on the last row.
          if (lastItem instanceof TitleDetailItem && nextItem == null) {
            line.setVisibility(View.VISIBLE);
            bottomLine.setVisibility(View.VISIBLE);
          } else if (lastItem instanceof TitleDetailItem && nextItem != null) {
            line.setVisibility(View.VISIBLE);
            bottomLine.setVisibility(View.GONE);
          } else if (!(lastItem instanceof TitleDetailItem) && nextItem != null) {
            line.setVisibility(View.VISIBLE);
            bottomLine.setVisibility(View.GONE);
          } else if (!(lastItem instanceof TitleDetailItem) && nextItem == null) {
            line.setVisibility(View.VISIBLE);
            bottomLine.setVisibility(View.VISIBLE);
          }
          break;
      }
    }

  }

  /**
   * Receives the item and its editor whenever an EditItem editor gains or loses focus.
   */
  public interface OnItemFocusListener {
    void onItemFocus(ListItem itm, EditText editText);

  }
}
