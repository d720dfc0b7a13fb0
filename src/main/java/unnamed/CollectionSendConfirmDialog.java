/*
 * Builds the confirmation dialog from one fixed layout: the constructor sets it and finds the card
 * container. setContentLayout swaps in one content layout. setData then fills that layout's title
 * and detail views from whichever data kind it gets. setContentLayout must run before setData,
 * since texts go only into the current content view. Each button tells its listener which button
 * it is and then dismisses the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

/**
 * The dialog that asks before a favourite or a share is sent: a head (whom it goes to), a card of the content
 * (one of the content layouts, filled from its {@link ConfirmDialogData}) and the two buttons.
 */
public class CollectionSendConfirmDialog extends Dialog {

    /** Where the send was asked from. */
    public String source;

    private final ViewGroup contentLayout;
    /**
     * Null until setContentLayout runs; until then setText skips every text.
     */
    private View content;

    public CollectionSendConfirmDialog(Context context) {
        super(context);
        setContentView(R.layout.collection_send_confirm_dialog);
        contentLayout = findViewById(R.id.confirm_dialog_content);
    }

    /** Shows the content layout in the card. */
    public void setContentLayout(int layoutId) {
        // Clears the previous content so the card holds one content layout at a time.
        contentLayout.removeAllViews();
        // Inflated with the container as parent but not attached, so its layout params fit the
        // container; it is added on the next line.
        content = LayoutInflater.from(getContext()).inflate(layoutId, contentLayout, false);
        contentLayout.addView(content);
    }

    public void setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        setButton(R.id.confirm_dialog_positive, text, listener, BUTTON_POSITIVE);
    }

    public void setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        setButton(R.id.confirm_dialog_negative, text, listener, BUTTON_NEGATIVE);
    }

    private void setButton(int id, String text, final DialogInterface.OnClickListener listener, final int which) {
        Button button = findViewById(id);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed even without a listener, so a null listener gives a
                // button that only closes it.
                if (listener != null) {
                    listener.onClick(CollectionSendConfirmDialog.this, which);
                }
                dismiss();
            }
        });
    }

    /** The dialog's size in dp. */
    public void setSize(int width, int height) {
        View root = findViewById(R.id.confirm_dialog_root);
        // These are minimums converted from dp by AppContext2.dip2px, so larger content still
        // grows the dialog past them.
        root.setMinimumWidth(AppContext2.dip2px(width));
        root.setMinimumHeight(AppContext2.dip2px(height));
    }

    public void setHeaderTitle(CharSequence title) {
        TextView header = findViewById(R.id.confirm_dialog_header);
        header.setText(title);
        header.setVisibility(View.VISIBLE);
    }

    public void hideHeaderTitle() {
        findViewById(R.id.confirm_dialog_header).setVisibility(View.GONE);
    }

    /** Fills the card from the data of its kind, and the head with whom it goes to. */
    public void setData(ConfirmDialogData.BaseData data) {
        TextView head = findViewById(R.id.confirm_dialog_head_title);
        head.setText(data.headTitle);
        // A null or empty head title hides the head.
        head.setVisibility(TextUtils.isEmpty(data.headTitle) ? View.GONE : View.VISIBLE);
        CharSequence title = null;
        CharSequence detail = null;
        // Each data kind maps to one title and one detail. TextData fills only the detail, and a
        // kind not listed leaves both null, which hides both views.
        if (data instanceof ConfirmDialogData.TextData) {
            detail = ((ConfirmDialogData.TextData) data).content;
        } else if (data instanceof ConfirmDialogData.ImageData) {
            title = ((ConfirmDialogData.ImageData) data).titleStr;
            detail = ((ConfirmDialogData.ImageData) data).fileSizeText;
        } else if (data instanceof ConfirmDialogData.FileData) {
            title = ((ConfirmDialogData.FileData) data).fileName;
            detail = ((ConfirmDialogData.FileData) data).fileSizeText;
        } else if (data instanceof ConfirmDialogData.LinkData) {
            title = ((ConfirmDialogData.LinkData) data).title;
            detail = ((ConfirmDialogData.LinkData) data).description;
        } else if (data instanceof ConfirmDialogData.LocationData) {
            title = ((ConfirmDialogData.LocationData) data).title;
            detail = ((ConfirmDialogData.LocationData) data).address;
        } else if (data instanceof ConfirmDialogData.VideoData) {
            title = ((ConfirmDialogData.VideoData) data).videoDuration;
            detail = ((ConfirmDialogData.VideoData) data).fileSizeText;
        } else if (data instanceof ConfirmDialogData.ForwardData) {
            CharSequence[] lines = ((ConfirmDialogData.ForwardData) data).summaryLines;
            // A forward's summary lines are joined with newlines; a null array gives no detail.
            detail = lines == null ? null : TextUtils.join("\n", lines);
        }
        setText(R.id.confirm_content_title, title);
        setText(R.id.confirm_content_detail, detail);
    }

    /** A mini program's link: its card is filled as a link's. */
    public void setWeAppData(ConfirmDialogData.LinkData data) {
        setData(data);
    }

    private void setText(int id, CharSequence text) {
        // With no content yet, or a content layout that lacks the id, the call does nothing.
        TextView view = content == null ? null : (TextView) content.findViewById(id);
        if (view != null) {
            view.setText(text);
            // Empty text hides the view, so the card closes up around what is shown.
            view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }
}
