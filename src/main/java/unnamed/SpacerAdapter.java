/*
 * Draws a thin full-width divider row: a plain View colored from a resource, with height
 * dip2px(0.5F) and spacing kept in the inherited padding Rect. The defaults are dip2px(20) on the
 * left and right and dip2px(10) on the top and bottom.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class SpacerAdapter extends PaddedAdapter {
	private int color = AppContext2.getColor(2131100657);
	private int height;

	public SpacerAdapter() {
		this.height = AppContext2.dip2px(0.5F);
		setHorizontalMargin(AppContext2.dip2px(20.0F));
		setVerticalMargin(AppContext2.dip2px(10.0F));
	}

	/**
	 * Each margin setter ignores values of 0 or below, so -1 leaves a side unchanged, and no side
	 * can be set back to 0 this way.
	 */
	public void setMargins(final int left, final int top, final int right,
			final int bottom) {
		setLeftMargin(left);
		setTopMargin(top);
		setRightMargin(right);
		setBottomMargin(bottom);
	}

	@Override
	protected void bindViewHolder(final ViewHolderBase holder) {
		holder.itemView.setBackgroundColor(this.color);
		RecyclerView.LayoutParams lps = (RecyclerView.LayoutParams) holder.itemView
				.getLayoutParams();
		// A View created in code has no layout params until it is added to a parent, so default
		// params are built here.
		if (lps == null) {
			lps = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, this.height);
		}
		// The divider fills the row width.
		lps.width = RecyclerView.LayoutParams.MATCH_PARENT;
		lps.height = this.height;
		holder.itemView.setLayoutParams(lps);
	}

	@Override
	protected ViewHolderBase createViewHolder(final ViewGroup parent) {
		return new ViewHolderBase(new View(parent.getContext()));
	}

	public void setTopMargin(final int topMargin) {
		if (topMargin > 0) {
			this.padding.top = topMargin;
		}
	}

	public void setVerticalMargin(final int verticalMargin) {
		// Example: setVerticalMargin(30) sets top and bottom to 30, and left and right keep their
		// values.
		this.setMargins(-1, verticalMargin, -1, verticalMargin);
	}

	public void setHorizontalMargin(final int horizontalMargin) {
		this.setMargins(horizontalMargin, -1, horizontalMargin, -1);
	}

	public void setLeftMargin(final int leftMargin) {
		if (leftMargin > 0) {
			this.padding.left = leftMargin;
		}
	}

	public void setRightMargin(final int rightMargin) {
		if (rightMargin > 0) {
			this.padding.right = rightMargin;
		}
	}

	public void setBottomMargin(final int bottomMargin) {
		if (bottomMargin > 0) {
			this.padding.bottom = bottomMargin;
		}
	}
}
