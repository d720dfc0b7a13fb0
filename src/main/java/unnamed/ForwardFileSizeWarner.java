/*
 * Extends the favorites detail adapter so that, after the parent binds a row, a file row whose
 * size exceeds IMsg's limit gets a formatted note appended to its size text. The note is added
 * only when the conversation set through setConversationId passes the member check on its
 * conversation item. Rows that are not FavoriteAudioHolder with ForwardMessage data are left as
 * the parent bound them.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;

public class ForwardFileSizeWarner extends FavoriteDetailListAdapter {
	
	private ConversationID conversationId2;
	
	public ForwardFileSizeWarner(Context ctx) {
		super(ctx);
	}

	@Override
	protected void onBindViewHolder(FavoriteBaseHolder holder, Object data) {
		super.onBindViewHolder(holder, data);
		
		if (!(holder instanceof FavoriteAudioHolder) 
				|| !(data instanceof WwRichmessage.ForwardMessage)) {
			return;
		}
		
		WwRichmessage.ForwardMessage msg = (WwRichmessage.ForwardMessage)data;
		WwRichmessage.FileMessage fileMessage = (WwRichmessage.FileMessage)msg.getExtension(WwRichmessage.fILEMESSAGE);
		if (fileMessage == null) {
			return;
		}
		
		// A size equal to the limit is not flagged; only strictly larger files go on.
		if (fileMessage.size <= IMsg.get().getFileSizeLimit()) {
			return;
		}
		
		final FavoriteAudioHolder fileHolder = AppUtil.cast(holder);

		// Uses the id from setConversationId, so that call must come before binding for the check
		// to see the intended conversation.
		ConversationItem item = IConversation.get().getConversationItem(conversationId2);

		// files above the limit get a note appended when the conversation has WeChat members
		if (item != null
		&& item.hasWechatMember()) {
			CharSequence suffix = fileHolder.fileSizeView.getText();
			// An empty size text gets no note appended.
			if (!TextUtils.isEmpty(suffix)) {
				suffix = TextUtils.concat(suffix, AppUtil.getString(2131823781,
						AppUtil.getString(2131826669)));
				fileHolder.fileSizeView.setText(suffix);
			}
		}
	}
	
	public void setConversationId(ConversationID conversationId) {
		this.conversationId2 = conversationId;
	}
	
	@Override
	protected int getSceneType() {
		return 1;
	}
	
}
