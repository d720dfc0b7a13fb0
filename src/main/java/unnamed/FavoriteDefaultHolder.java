/*
 * Shows a forwarded text-like message in a favorites detail row, either as rendered markdown or as
 * plain detail text built from the forward's parts. setData first clears the markdown state, then
 * takes one path. An emotion extension gives a one-line description. A rich message with content
 * type 80 is rendered as markdown from its first part. Other rich messages join their text and
 * at-mention parts. From-type 8 with neither shows a fixed string. The shared textView,
 * markdownText and isMarkdown fields then drive copying, the long-press menu, and the item that
 * getMessageItem rebuilds for adding to favorites.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.views.MessageItemTextView;

import java.util.ArrayList;
import java.util.List;

public class FavoriteDefaultHolder extends FavoriteItemViewHolder implements View.OnLongClickListener {
	/**
	 * Assigned in inflateLayout from R.id.bbx; the render, copy, detail and reset methods all
	 * dereference it, so it must be found there before setData runs.
	 */
	private MessageItemTextView textView = null;
	/**
	 * isMarkdown and markdownText are set together only in the content-type-80 branch of setData
	 * and cleared at the start of each setData, so a reused holder never keeps an earlier item's
	 * markdown.
	 */
	private boolean isMarkdown = false;
	private CharSequence markdownText = null;

	/**
	 * Handles taps on links inside rendered markdown; it returns true in every case, so the tap is
	 * consumed even when nothing is opened.
	 */
	private LinkClickListener linkClickListener = new LinkClickListener() {

		@Override
		public boolean onLinkClick(String url) {
			Uri uri = Uri.parse(url);
			String scheme = uri.getScheme();
			String authority = uri.getAuthority();
			// wxwork-click callback links are not opened in the web view
			if (!TextUtils.equals(scheme, "wxwork-click")
					|| !TextUtils.equals(authority, "callback")) {
				JsWebLauncher.openUrl(getActivity(), "", url);
			}

			return true;
		}

	};

	/**
	 * Passed to fromMarkdown alongside the click listener; returning false for every URL means no
	 * link is intercepted here.
	 */
	private LinkInterceptor linkInterceptor = new LinkInterceptor() {

		@Override
		public boolean intercept(String url) {
			return false;
		}

	};

	/**
	 * One builder is reused across binds; each path that fills it calls clear first, so text from
	 * an earlier item is never appended to.
	 */
	private SpannableStringBuilder detailText = new SpannableStringBuilder();

	public FavoriteDefaultHolder(Context context, int sceneType, RelativeLayout parentView
	) {
		super(context, sceneType, parentView);

		// The row is inflated and wired in the constructor, so textView and layout exist before
		// any setData call.
		inflateLayout(sceneType);
	}

	/**
	 * Null or empty input leaves the text view as it was. Auto-link is set to mask 0 so links come
	 * only from the markdown spans and their listener.
	 */
	public void renderMarkdown(CharSequence markdownSrc) {
		if (markdownSrc != null && markdownSrc.length() > 0) {
			textView.setTextColor(IMsg.get().getMarkdownDefaultColor());
			textView.setVisibility(View.VISIBLE);
			textView.setAutoLinkMaskCompat(0);
			Spanned spanned = IMsg.get().fromMarkdown(markdownSrc.toString(), textView,
					null, linkClickListener, linkInterceptor);
			textView.setText(spanned);
			// Long-press on the text opens the menu built in onLongClick.
			textView.setOnLongClickListener(this);
			textView.setUserSceneType(sceneType);
			textView.invalidate();
		}
	}

	@Override
	protected void onResume() {
		// Adds the item rebuilt by getMessageItem, which reflects whichever branch setData last
		// took.
		addToFavorites(getMessageItem());
	}

	@Override
	protected ChatMessageItem getMessageItem() {
		// Builds a transient chat item from what the row shows: the markdown source re-encoded as
		// UTF-8 into a Markdown payload with type 80, or the text view's current text wrapped as a
		// textual message of content type 2. Either build may return null; then the sender fields
		// are skipped and null is returned.
		if (isMarkdown) {
			WwRichmessage.Markdown markdown = new WwRichmessage.Markdown();
			// markdownText is non-null here because setData assigns it before setting isMarkdown.
			markdown.content = StringUtil.utf8Bytes(markdownText.toString());
			ChatMessageItem mMessageItem = IMsg.get().buildTemp(80, markdown);
			if (mMessageItem != null) {
				mMessageItem.setConversationId(senderUin);
				mMessageItem.setSenderId(getForwardSenderUin());
				mMessageItem.setSenderName(getForwardSenderName());
			}
			return mMessageItem;
		} else {
			Message mMessageItem = Message.NewMessage();
			WwMessage.Message message = new WwMessage.Message();
			message.sender = getForwardSenderUin();
			message.contentType = 2;
			// The plain path serializes the displayed text, so it holds whatever setDetail last
			// put in the view.
			message.content = MessageNano.toByteArray(IMsg.get().buildTextualMessage(textView.getText()));
			mMessageItem.setInfo(message);
			ChatMessageItem chatMessageItem = IMsg.get().createRichTextMessageItem(mMessageItem);
			if (chatMessageItem != null) {
				chatMessageItem.setSenderName(getForwardSenderName());
			}
			return chatMessageItem;
		}

	}

	@Override
	public void setData(Object obj) {
		super.setData(obj);
		// Removes any click listener left on the reused layout by a previous bind.
		layout.setOnClickListener(null);
		isMarkdown = false;
		markdownText = null;
		// obj must be a ForwardMessage; any other type throws ClassCastException here.
		WwRichmessage.ForwardMessage forwardMessage = (WwRichmessage.ForwardMessage) obj;
		WwRichmessage.EmotionMessage emotionMessage = (WwRichmessage.EmotionMessage) forwardMessage
				.getExtension(WwRichmessage.eMOTIONMESSAGE);
		if (emotionMessage != null) {
			detailText.clear();
			// Source type 1 puts the emotion's own description into string a2a; any other source
			// type puts the fixed string a2b there instead.
			if (emotionMessage.sourceType == 1) {
				detailText.append(AppContext.getString(R.string.a2a,
						StringUtils.bytesToString(emotionMessage.description)));
			} else {
				detailText.append(AppContext.getString(R.string.a2a,
						AppContext.getString(R.string.a2b)));
			}
			setDetail(detailText);
			return;
		}

		WwRichmessage.RichMessage richMessage = (WwRichmessage.RichMessage) forwardMessage
				.getExtension(WwRichmessage.rICHMESSAGE);

		// A rich message with no parts falls through to the from-type check below.
		if (richMessage != null && richMessage.messages != null && richMessage.messages.length > 0) {
			detailText.clear();
			if (!IEnterpriseMgr.get().isSupportForceContinuousReceipt() && forwardMessage.isReceipt) {
				// no receipt hint is shown in the detail text
			}

			int i = 0;
			// For content type 80 only the first part is read and rendered. detailText is still
			// empty here, so the following setDetail leaves the view unchanged.
			if (forwardMessage.contenttype == 80 && richMessage.messages.length > 0) {
				CharSequence content =
						IMsg.get().parseAsTextMessageForMessageContent(richMessage.messages[0]);
				markdownText = content;
				isMarkdown = true;
				renderMarkdown(markdownText);
				setDetail(detailText);
				return;
			}

			// Parts of type 0 or 3 are appended as text and type 5 as an at-mention; other types
			// add nothing. For example, parts [text "hi", image, at-mention] give "hi" followed by
			// the mention text.
			for (; i < richMessage.messages.length; ++i) {
				WwRichmessage.Message message = richMessage.messages[i];
				switch (message.contentType) {
				case 0:
				case 3: {
					detailText.append(IMsg.get().parseAsTextMessageForMessageContent(message));
					break;
				}
				case 5: {
					WwRichmessage.AtMessage atMsg = null;
					try {
						// If parsing fails, the stack trace is printed and parseAtMessage receives
						// null.
						atMsg = WwRichmessage.AtMessage.parseFrom(message.data);
					} catch (Exception e) {
						e.printStackTrace();
					}
					detailText.append(IMsg.get().parseAtMessage(atMsg, null));
					break;
				}
				}
			}
			setDetail(detailText);
			return;
		}

		// Reached only when there was no emotion and no non-empty rich message; other from-types
		// leave the text view untouched.
		if (getFromType() == 8) {
			setDetail(AppContext.getString(R.string.ehe));
			return;
		}
	}

	@Override
	public int getType() {
		return 2;
	}

	@Override
	protected View inflateLayout(int sceneType) {
		View view = super.inflateLayout(sceneType);
		// Without a layout the lookup is skipped and textView stays null.
		if (layout != null) {
			layout.setBackgroundResource(R.drawable.instant_messages_multitalk_bg_bubbles_msg_list);
			textView = (MessageItemTextView) layout.findViewById(
					R.id.bbx);

			layout.setTag(this);
		}
		return view;
	}

	@Override
	protected void onCopy() {
		// Copy prefers the markdown source over the rendered spans, so the clipboard keeps the
		// markdown syntax.
		CharSequence copyText = markdownText;
		if (copyText == null) {
			copyText = textView.getText();
		}
		AppContext.copyToClipboard("message_content", copyText.toString());
	}

	@Override
	public boolean onLongClick(View v) {
		int hashCode = v.getId();

		boolean rtn = false;
		// Only the text view's id opens the menu; a long-press on any other view returns false and
		// stays unhandled.
		switch (hashCode) {

		case R.id.bbx: {
			List<LabelItem2> labelItems = new ArrayList<LabelItem2>();
			// Copy (100) is always offered. Forward through forwardMessage2 (101) and re-adding
			// through onResume (102) are offered only for from-type 7.
			labelItems.add(new LabelItem2(AppContext.getString(R.string.aht), 100));
			if (getFromType() == 7) {
				labelItems.add(new LabelItem2(AppContext.getString(R.string.dialct), 101));
				labelItems.add(new LabelItem2(AppContext.getString(R.string.sgr), 102));
			}
			if (labelItems.size() <= 0) {
				return false;
			}
			DialogUtil.showListDialog(getActivity(), null, labelItems, new ListMenuDialog.ListItemClickListener() {
				@Override
				public void onListItemClick(LabelItem2 labelItem) {
					switch (labelItem.id) {
					case 100:
						onCopy();
						break;
					case 101:
						forwardMessage2(-1L);
						break;

					case 102:
						onResume();
						break;
					}
				}
			});
			rtn = true;
			break;
		}
		}
		return rtn;
	}

	@Override
	public void reset() {
		// Hides and empties the text view only; isMarkdown and markdownText are cleared by the
		// next setData instead.
		textView.setText(null);
		textView.setVisibility(View.GONE);
	}

	public void setDetail(CharSequence detail) {
		// Null or empty detail is ignored, so the view keeps its previous text and visibility.
		if (detail != null && detail.length() > 0) {
			textView.setText(detail);
			textView.setVisibility(View.VISIBLE);
			textView.setOnLongClickListener(this);
			textView.setUserSceneType(sceneType);
			textView.invalidate();
		}
	}

}
