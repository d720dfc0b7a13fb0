/*
 * Shows a text message. Markdown items are rendered through IMsg with custom link handling, and
 * plain items are shown as-is. A long press offers a one-entry copy dialog, and rawText, set in
 * bindMessage, decides what it copies.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.views.MessageItemTextView;

import java.util.ArrayList;
import java.util.List;

public class TextMessageView extends BaseMessageView implements View.OnLongClickListener{
	private CharSequence rawText = null;
	private MessageItemTextView textView = null;

	/**
	 * Links with the click-callback scheme and authority "callback" are not opened. Any other link
	 * opens in the web launcher, and returning true marks each click handled.
	 */
	private LinkClickListener linkClickListener = new LinkClickListener() {
		@Override
		public boolean onLinkClick(String uri) {
			Uri urlObj = Uri.parse(uri);
			if (!TextUtils.equals(urlObj.getScheme(), "wxwork-click") || !TextUtils.equals(urlObj.getAuthority(), "callback")) {
				JsWebLauncher.openUrl(getActivity(), "", uri);
			}
			return true;
		}
	};

	/**
	 * Intercepts nothing, so every link reaches linkClickListener.
	 */
	private LinkInterceptor linkFilter = new LinkInterceptor() {
		@Override
		public boolean intercept(String uri) {
			return false;
		}
	};

	public TextMessageView(Context context) {
		super(context);
	}

	private void showCopyMenu(){
		final List<LabelItem2> items = new ArrayList<LabelItem2>(1);
		items.add(new LabelItem2(AppContext2.getString(R.string.context_menu_copy), 0));
		DialogUtil.showListDialog(mContext, null, items, new ChoiceDialog.ListItemClickListener() {
			@Override
			public void onListItemClick(LabelItem2 item) {
				if(item.id == 0){
					// Markdown items copy their markdown source; plain items leave rawText null
					// and copy what the view currently shows.
					CharSequence content = (TextMessageView.this.rawText != null) ? TextMessageView.this.rawText : TextMessageView.this.textView.getText();
					AppContext2.copyToClipboard("message_content", content.toString());
				}
			}
		});
	}

	@Override
	public void bindMessage(CollectionFileModel messageData) {
		if (messageData == null) {
			return;
		}
		if (this.textView != null) {
			if (IMsg.get().isMarkDownMessage(messageData.firstItem)) {
				this.rawText = messageData.firstItem.getContent().toString();
				this.textView.setTextColor(IMsg.get().getMarkdownDefaultColor());
				Spanned spanned = IMsg.get().fromMarkdown(rawText.toString(), this.textView,  null, this.linkClickListener, this.linkFilter);
				this.textView.setAutoLinkMaskCompat(0);
				this.textView.setText(spanned);
			} else {
				// Reset on every bind, since a reused view may have shown a markdown item before.
				this.rawText = null;
				this.textView.setText(messageData.firstItem.getContent());
			}
		}
	}

	@Override
	public void onViewInflated(View convertView) {
		if (convertView == null)
			return;
		this.textView = ((MessageItemTextView) convertView
				.findViewById(R.id.message_item_text_view));
		textView.setUserSceneType(new UserSceneType(9, 0L));
		this.textView.setOnLongClickListener(this);
	}

	/**
	 * Returning false leaves the long click unconsumed, so other long-click handling can still run
	 * after the copy dialog opens.
	 */
	@Override
	public boolean onLongClick(View v) {
		switch (v.getId()){
			case R.id.message_item_text_view:{
				showCopyMenu();
				break;
			}
		}
		return false;
	}

}
