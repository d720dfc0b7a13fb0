/*
 * Binds form rows to one of four layouts by type number: 1 is an edit row, 2 a title, 3 a content
 * editor and 4 a submit button. onCreateViewHolder inflates the layout for the view type, the
 * holder registers that layout's child views, and setData fills them from the item, casting it by
 * item.type. Edits flow back through afterTextChanged to the adapter's text-change listener
 * together with the row position. The autoFocus flag decides which editor takes focus when a row
 * is bound.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class CollectionAdapter extends ItemAdapter {

  /**
   * Read on every bind, so a change affects only rows bound after it.
   */
  protected boolean autoFocus;

  public CollectionAdapter(boolean autoFocus) {
    this.autoFocus = autoFocus;
  }

  public void setAutoFocus(boolean autoFocus) {
    this.autoFocus = autoFocus;
  }

  @Override
  public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
    // A view type outside 1–4 falls to default and returns null.
    CollectionViewHolder viewHolder = null;
    switch (viewType) {
      case 1:
        viewHolder =
            new CollectionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cheese_item_edit, parent, false), this, viewType);
        break;
      case 2:
        viewHolder =
            new CollectionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cheese_item_title2, parent, false), this, viewType);
        break;
      case 3:
        viewHolder =
            new CollectionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cheese_item_content, parent, false), this, viewType);
        break;
      case 4:
        viewHolder =
            new CollectionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cheese_item_button, parent, false), this, viewType);
        break;
      default:
        break;
    }
    return viewHolder;
  }

  class CollectionViewHolder extends BaseViewHolder2 implements TextWatcher, TextView.OnEditorActionListener {

    public CollectionViewHolder(View itemView, ItemAdapter adapter, int type) {
      super(itemView, adapter, type);
      // Registers the child views each row type needs, so setData can fetch them later with
      // getView.
      switch (type) {
        case 1:
          installView(R.id.am4, false);
          installView(R.id.am2);
          installView(R.id.am_);
          installView(R.id.arx, false);
          installView(R.id.g8q);
          installView(R.id.lx1);
          break;
        case 2:
          installView(R.id.drp);
          break;
        case 3:
          installView(R.id.m9);
          break;
        case 4:
          installView(R.id.nu4);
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
      // Runs after every edit of a bound editor and passes the adapter position, view type and
      // full current text, so the listener can store the value in the matching item.
      if (mAdapter.getTextChangeListener() != null) {
        mAdapter.getTextChangeListener().onTextChanged(getAdapterPosition(), mViewType, s.toString(), itemView, this);
      }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
      Logger.log("CollectionViewHolder", "CollectionViewHolder.onEditorAction", actionId);
      // IME_NULL is the action id that an Enter key press produces; returning true consumes it so
      // the editor does nothing further, and every other action returns false and is handled as
      // usual.
      if (actionId == EditorInfo.IME_NULL) {
        return true;
      } else {
        return false;
      }
    }

    @Override
    protected void setData(ListItem<?> lastItem, ListItem<?> item, ListItem<?> nextItem) {
      super.setData(lastItem, item, nextItem);
      switch (item.type) {
        case 1:
          TextItem3 textItem = (TextItem3) item;
          final TextView topView = getView(R.id.am4);
          EditText editText3 = getView(R.id.am_);
          View bottomLine = getView(R.id.g8q);
          // Detaching the watcher before setText keeps the programmatic fill from reaching the
          // listener as a user edit, and reattaching it afterward leaves exactly one watcher on a
          // recycled holder.
          editText3.removeTextChangedListener(this);
          topView.setText(AppContext2.getString(R.string.eq9, textItem.getSeq()));
          editText3.setText(textItem.getContent());
          editText3.addTextChangedListener(this);
          editText3.setHint(AppContext2.getString(R.string.ezv));
          editText3.setOnEditorActionListener(this);

          // If the next row is a BbsTypedHolder and autoFocus is off, this editor takes focus with
          // the cursor at the end. The check below then clears focus again whenever content is
          // non-empty, so only an empty row keeps focus.
          if (nextItem instanceof BbsTypedHolder && !autoFocus) {
            editText3.requestFocus();
            editText3.setSelection(editText3.getText().toString().length());
          }
          if (!StringUtils.isEmpty(textItem.getContent())) {
            editText3.clearFocus();
          }
          // Both branches hide the bottom line, so it stays hidden whatever row follows.
          if (nextItem instanceof BbsTypedHolder) {
            bottomLine.setVisibility(View.GONE);
          } else {
            bottomLine.setVisibility(View.GONE);
          }
          break;
        case 2:
          BbsTypedHolder titleItem = (BbsTypedHolder) item;
          break;
        case 3:
          ContentItem contentItem = (ContentItem) item;
          EditText contentEdit = getView(R.id.m9);
          contentEdit.removeTextChangedListener(this);
          contentEdit.setText(contentItem.getContent());
          contentEdit.addTextChangedListener(this);
          contentEdit.setOnEditorActionListener(this);
          // With autoFocus on, every bind focuses the content editor and opens the soft keyboard.
          if (autoFocus) {
            contentEdit.requestFocus();
            AppContext2.showSoftInput(contentEdit);
          }
          break;
        case 4:
          ButtonItem buttonItem = (ButtonItem) item;
          Button submitBtn = getView(R.id.nu4);
          submitBtn.setEnabled(buttonItem.isEnable());
          break;
      }
    }

  }
}
