package com.tencent.pb.emoji.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.pb.emoji.storage.EmojiInfo;

import java.util.List;

import unnamed.ExpressionPanelListener;
import unnamed.R;

/**
 * An expression panel: one row of expressions that scrolls sideways, then a delete key. A tap on an expression
 * goes to the listener's onEmojiClick (with its position), the delete key to onDeleteClick. The subclass gives
 * the expressions.
 */
public abstract class AbsHScrollExpressionPanel extends HorizontalScrollView {

    protected final ExpressionPanelListener listener;
    private final LinearLayout row;
    private final int itemSize;

    protected AbsHScrollExpressionPanel(Context context, ExpressionPanelListener listener) {
        super(context);
        this.listener = listener;
        // 48 dp in pixels, truncated; for example, 144 px at density 3.0.
        itemSize = (int) (48 * context.getResources().getDisplayMetrics().density);
        row = new LinearLayout(context);
        addView(row);
    }

    /** The expressions to show, in order. */
    protected abstract List<EmojiInfo> getExpressions();

    /** Shows the expressions anew. */
    public void refresh() {
        // Clears the old views first, so repeated calls don't pile up tiles.
        row.removeAllViews();
        List<EmojiInfo> expressions = getExpressions();
        for (int i = 0; i < expressions.size(); i++) {
            final EmojiInfo info = expressions.get(i);
            // Each tile keeps its own index for onEmojiClick.
            final int position = i;
            ImageView view = new ImageView(getContext());
            // true lets the cover stand in when the sticker's own file is not here.
            Bitmap bitmap = info.getStaticBitmap(getContext(), true, null, true, true);
            if (bitmap != null) {
                view.setImageBitmap(bitmap);
            } else {
                // the sticker's picture is not on the device: its placeholder
                view.setImageResource(R.drawable.expression_placeholder);
            }
            view.setContentDescription(info.getDesc());
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onEmojiClick(info, position);
                }
            });
            row.addView(view, new LinearLayout.LayoutParams(itemSize, itemSize));
        }
        TextView delete = new TextView(getContext());
        // U+232B, the erase-to-the-left sign, is the delete key's label.
        delete.setText("\u232B");
        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDeleteClick();
            }
        });
        // Added after the loop, so the delete key always ends the row, even when there are no
        // expressions.
        row.addView(delete, new LinearLayout.LayoutParams(itemSize, itemSize));
    }
}
