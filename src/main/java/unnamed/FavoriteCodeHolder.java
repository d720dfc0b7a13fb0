/*
 * Shows a forwarded code snippet. setData reads the first message of a RichMessage extension,
 * takes its code language from a parsed TextMessage and its text from the message-content parser.
 * It then shows either the whole code or a five-line preview, depending on fullCode. A tap opens a
 * full highlight screen with the stored text and language. A long press offers copy, plus two more
 * entries when getFromType() is 7. codeText and codeLanguage are set by setData and reused by the
 * tap, copy and getMessageItem.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.views.codeview.SyntaxHighlightEditor;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;

public class FavoriteCodeHolder extends FavoriteItemViewHolder implements View.OnClickListener, View.OnLongClickListener{
	
	private SyntaxHighlightEditor codeEditor = null;
	private RelativeLayout codeContainer;

	private String codeText = null;
	private int codeLanguage = 0;
	private boolean fullCode = false;
	
	public FavoriteCodeHolder(Context context, int type,
			RelativeLayout layout, boolean fullCode) {
		super(context, type, layout);
        inflateLayout(type);
        // Assigned after inflateLayout, which does not read it; only setData uses this flag.
        this.fullCode = fullCode;
	}

	@Override
	protected void onResume() {
		// Long-press menu id 102 lands here, wrapping the stored code into a fresh item for
		// addToFavorites.
		addToFavorites(getMessageItem());
	}

	@Override
	protected ChatMessageItem getMessageItem() {
		final Message message = Message.NewMessage();
		final WwMessage.Message pbMsg = new WwMessage.Message();
		
		pbMsg.sender = getForwardSenderUin();
        // When codeText is null or buildTextualMessage returns null, content stays unset and only
        // the sender and content type 2 are filled.
        pbMsg.contentType = 2;
        if (codeText != null) {
            // Passing codeLanguage keeps the language in the rebuilt message.
            final WwRichmessage.RichMessage checkedMsg = IMsg.get().buildTextualMessage(codeText, null, true, codeLanguage);
            if (checkedMsg != null) {
                pbMsg.content = MessageNano.toByteArray(checkedMsg);
            }
        }
        message.setInfo(pbMsg);

		final ChatMessageItem item = IMsg.get().createRichTextMessageItem(message);
		if(item != null) {
			item.setSenderName(getForwardSenderName());
		}
		
		return item;
	}

	@Override
	public void setData(Object data) {
		super.setData(data);
		
		final WwRichmessage.ForwardMessage fwdMessage = (WwRichmessage.ForwardMessage)data;
		final WwRichmessage.RichMessage richMessage = (WwRichmessage.RichMessage)fwdMessage.getExtension(WwRichmessage.rICHMESSAGE);
		
		// setData expects a RichMessage extension with at least one message, and only the first
		// one is shown.
		final WwRichmessage.Message item = richMessage.messages[0];
		
		WwRichmessage.TextMessage textMessage = null;
        // A parse failure is only logged. codeLanguage then keeps its previous value, which is 0
        // before any successful parse.
        try {
            textMessage = WwRichmessage.TextMessage.parseFrom(item.data);
        } catch (final Exception ex1) {
            Logger3.d("CollectionDetailCodeViewHolder", "parseAsTextMessageForMessageContent", item.contentType, ex1);
        }

        if (textMessage != null) {
            codeLanguage = textMessage.codeLanguage;
        }

        codeText = IMsg.get().parseAsTextMessageForMessageContent(item).toString();
		
		// The preview is computed on both branches but used only when fullCode is false.
		String showingText = StringUtils.limitLines(codeText, 5);
		
		codeEditor.setVisibility(View.VISIBLE);
		// Both branches reset the container to match-parent width and wrap-content height. Only
		// the preview branch caps the editor at 240.
		if (fullCode) {
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			codeContainer.setLayoutParams(layoutParams);
			codeEditor.setCode(codeText);
		} else {
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			codeContainer.setLayoutParams(layoutParams);
			codeEditor.setMaxHeight(240);
			codeEditor.setCode(showingText);
		}
	}

	@Override
	protected View inflateLayout(int type) {
		final View view = super.inflateLayout(type);
		
		// Without a layout, no listeners are attached and codeEditor and codeContainer stay null.
		if (layout != null) {
			final int bkg = 2131236469;			
			layout.setBackgroundResource(bkg);

			codeEditor = (SyntaxHighlightEditor)layout.findViewById(R.id.dbp);
			layout.setTag(this);
			
			layout.setOnLongClickListener(this);
			layout.setOnClickListener(this);

			codeContainer = (RelativeLayout) layout.findViewById(R.id.cy3);
		}
		
		return view;
	}

	@Override
	public void reset() {
		// setData makes the editor visible again after this hides it.
		codeEditor.setText("");
		codeEditor.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		SS.report(78503128, "code_msg_mobile_view", 1);

		Intent intent = IMsg.get().obtainIntent_ShowHighLightCodeActivity(getActivity(), codeText, codeLanguage);
		AppUtil.startActivity(intent);
	}

	@Override
	protected void onCopy() {
		// Nothing is copied before setData has set codeText.
		if (codeText != null) {
			AppUtil.copyToClipboard("message_content", codeText.toString());
		}
	}

	@Override
	public boolean onLongClick(View v) {
		List<LabelItem2> items = new ArrayList<>();
        items.add(new LabelItem2(AppUtil.getString(2131824552), 100));

		// Copy (id 100) is always offered. Ids 101 and 102 are added only when getFromType() is 7.
		if (getFromType() == 7) {
            items.add(new LabelItem2(AppUtil.getString(2131827242), 101));

            items.add(new LabelItem2(AppUtil.getString(2131829754), 102));
		}
		
		if (items.size() <= 0) {
			return false;
		}
		
		DialogUtil.showListDialog(getActivity(), null, items, new ListMenuDialog.ListItemClickListener() {
			
			@Override
			public void onListItemClick(LabelItem2 item) {
				switch (item.id) {
				
				case 100:
					onCopy();
					break;
				
				case 101:
					forwardMessage2(-1);
					break;

				case 102:
					onResume();
					break;
				}
			}
		});
		
		// Returning true consumes the long press, so no click follows on release.
		return true;
	}
	
}
