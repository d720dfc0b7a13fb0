/*
 * Shows a preview of a combined message set. setData takes the summaries from a
 * CollectionFileModel, and bindItems fills one or two "name:" and value rows from them. Each name
 * is resolved through the conversation service, falling back to the summary's title. Type-2 values
 * are shortened to about two lines, and other types use the summary's description. reset clears
 * and hides all four views, and bindItems makes visible only the rows it fills.
 */
package unnamed;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.msg.api.IConversation;

public class FavoriteReferenceHolder extends FavoriteListHolder{
	
	private TextView nameView1 = null;
	private TextView nameView2 = null;
	private TextView valueView1 = null;
	private TextView valueView2 = null;
	
	public FavoriteReferenceHolder(Context context, int type,
			RelativeLayout layout) {
		super(context, type, layout);
        inflateLayout(type);
	}
	
	/**
	 * A null summary shows a fixed resource string; otherwise the summary's own description is
	 * used.
	 */
	private CharSequence getItemText(MessageSummary item) {
		if (item == null) {
			return mContext.getResources().getString(2131827009);
		}
		
		return item.getDescription();
	}
	
	private void bindItems(MessageSummary[] items) {
		// When the array is reported empty, nothing is bound and the views keep their current
		// state.
		if (AppUtil.isEmpty(items)) {
			return;
		}
		
		StringBuilder stringBuilder = new StringBuilder();
		
		stringBuilder.setLength(0);
		// With exactly one summary, only the first row is shown. With two or more, only the first
		// two are bound and any further summaries are ignored.
		if (items.length == 1) {
			nameView1.setVisibility(View.VISIBLE);
			
			stringBuilder.append(getDisplayName(items[0].remoteId, items[0].title));
			stringBuilder.append(":");
			nameView1.setText(stringBuilder);
			
			// Type-2 summaries show their raw text shortened by setEllipsizedText; other types
			// show getItemText.
			if (items[0].mType == 2) {
				setEllipsizedText(valueView1, items[0].text);
			} else {
				valueView1.setText(getItemText(items[0]));
			}
			valueView1.setVisibility(View.VISIBLE);
		} else {
			nameView1.setVisibility(View.VISIBLE);
			valueView1.setVisibility(View.VISIBLE);
			
			nameView2.setVisibility(View.VISIBLE);
			valueView2.setVisibility(View.VISIBLE);
			
			stringBuilder.setLength(0);
			stringBuilder.append(getDisplayName(items[0].remoteId, items[0].title));
			stringBuilder.append(":");
			nameView1.setText(stringBuilder);
			
			if (items[0].mType == 2) {
				setEllipsizedText(valueView1, items[0].text);
			} else {
				valueView1.setText(getItemText(items[0]));
			}
			
			stringBuilder.setLength(0);
			stringBuilder.append(getDisplayName(items[1].remoteId, items[1].title));
			stringBuilder.append(":");
			nameView2.setText(stringBuilder);
			
			if (items[1].mType == 2) {
				setEllipsizedText(valueView2, items[1].text);
			} else {
				valueView2.setText(getItemText(items[1]));
			}
		}
	}
	
	/**
	 * Lookup order is the cached user name for remoteId, then the conversation item's name, then
	 * the passed title. With neither of the first two found, the title comes back unchanged.
	 */
	private String getDisplayName(long remoteId, String name) {
		String result = IConversation.get().getUserNameWithoutUpdate(remoteId, 9, 0, true);
		if (TextUtils.isEmpty(result)) {
			ConversationItem item = IConversation.get().getConversationItemByRemoteId(remoteId);
			if (item != null) {
				result = item.getName();
			}
		}
		result = TextUtils.isEmpty(result) ? name : result;
		
		return result;
	}
	
	public void setEllipsizedText(TextView textView, CharSequence text) {
		// Null or empty text leaves the view untouched, neither cleared nor shown.
		if(text != null && text.length() > 0) {
			StringBuilder builder = new StringBuilder(text);
			TextPaint paint = textView.getPaint();
			// Measuring with the view's own paint at its text size makes widths match what is
			// drawn; this also sets that size on the view's paint.
			paint.setTextSize(textView.getTextSize());
			final String ellipsis = "...";
			final float ellipsisWidth = paint.measureText(ellipsis);
			// padding starts as the measured width of the three dots and is subtracted from the
			// two-line budget below.
			float padding = ellipsisWidth;
			final int newlinePos = builder.indexOf("\n");
			int maxWidth = AppUtil.dpToPx(320);
			// a short first line counts as a full line, so the text fits in about two lines
			if(newlinePos > 0) {
				float showedWidth = paint.measureText(builder.substring(0, newlinePos));			
				if(showedWidth < maxWidth) {
					padding += (maxWidth - showedWidth);
				}	
			}
			
			CharSequence shortText = TextUtils.ellipsize(text, paint, (maxWidth * 2 - padding), TextUtils.TruncateAt.END);
			textView.setText(shortText);
			textView.setVisibility(View.VISIBLE);			
		}
	}
	
	@Override
	public void setData(Object data) {
		super.setData(data);
		final CollectionFileModel item = (CollectionFileModel)data;
		// data must be a CollectionFileModel; empty combinedMessages make bindItems do nothing.
		final MessageSummary[] items = item.combinedMessages;
		bindItems(items);
	}

	@Override
	public int getType() {
		return 6;
	}
	
	@Override
	protected View inflateLayout(int type) {
		final View view = super.inflateLayout(type);
		
        nameView1 = (TextView)layout.findViewById(R.id.bvw);
        valueView1 = (TextView)layout.findViewById(R.id.cvy);
        
        nameView2 = (TextView)layout.findViewById(R.id.bvx);
        valueView2 = (TextView)layout.findViewById(R.id.cvz);
        
        layout.setTag(this);
		
		return view;
	}

	@Override
	public void reset() {
		if (nameView1 != null) {
			nameView1.setText(null);
			nameView1.setVisibility(View.GONE);
		}
		if (nameView2 != null) {
			nameView2.setText(null);
			nameView2.setVisibility(View.GONE);
		}
		
		if (valueView1 != null) {
			valueView1.setText(null);
			valueView1.setVisibility(View.GONE);
		}
		if (valueView2 != null) {
			valueView2.setText(null);
			valueView2.setVisibility(View.GONE);
		}
		
	}
	
}
