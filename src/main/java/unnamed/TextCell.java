/*
 * Cell that shows a fixed string in a header layout. It inflates the layout when a holder is
 * needed and writes the string into the layout's text view on each bind. The string is also passed
 * to the Cell constructor.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.common.views.ConfigurableTextView;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class TextCell extends Cell<Object>
{
	private final String text;

	public TextCell(String text)
	{
		super(text);
		Intrinsics.checkParameterIsNotNull(text, "az");
		this.text = text;
	}

	@Override
	public BaseViewHolder createViewHolder(ViewGroup parent)
	{
		Intrinsics.checkParameterIsNotNull(parent, "parent");
		return inflateLayout(R.layout.common_cell_sticky_header, parent);
	}

	@Override
	protected void onBindViewHolder(BaseViewHolder viewHolder)
	{
		Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
		View itemView = viewHolder.itemView;
		Intrinsics.checkExpressionValueIsNotNull(itemView, "viewHolder.itemView");
		// The lookup may find no view, in which case the bind leaves the layout unchanged.
		ConfigurableTextView tv = ((ConfigurableTextView) itemView.findViewById(R.id.cell_header_text_al));
		if (tv != null) { tv.setText(text); }
	}
}
