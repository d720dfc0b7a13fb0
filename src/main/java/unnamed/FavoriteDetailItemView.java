/*
 * Renders one sender row for a forwarded message: an avatar, a display name and a formatted time.
 * The constructor inflates the layout and looks up the three views once. bind then casts its data
 * to a forwarded message and resolves the name and avatar through chains of fallbacks before
 * filling those views. The check and select views are looked up lazily on first use by
 * setDividerVisibility, and setSelectable sets the avatar's visibility after the base behaviour
 * runs.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.MultiPhotoImageView;
import com.tencent.wework.contact.api.IContactManager;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IFileDownload;

public class FavoriteDetailItemView
  extends FavoriteViewTag
{
  public MultiPhotoImageView photoView = null;
  public TextView nameText = null;
  public TextView timeText = null;
  private View checkView = null;
  private View selectView = null;
  
  public FavoriteDetailItemView(Context context)
  {
    super(context);
    // inflateView must run here so the view fields exist before any bind call; bind skips any view
    // that stays null.
    inflateView();
  }
  
  private View getCheckView()
  {
    // Found under the root view on first call and cached; a null result is looked up again on the
    // next call.
    if (this.checkView == null) {
      this.checkView = TextHighlighter.findView(this.mRootView, 2131298815);
    }
    return this.checkView;
  }
  
  private View getSelectView()
  {
    if (this.selectView == null) {
      this.selectView = TextHighlighter.findView(this.mRootView, 2131298827);
    }
    return this.selectView;
  }
  
  @Override
  public void bind(Object data, int imType, UserSceneType sceneType, int notifyType)
  {
    // Null data leaves the row unchanged; data of any type other than a forwarded message fails
    // the cast below.
    if (data == null) {
      return;
    }
    WwRichmessage.ForwardMessage message = (WwRichmessage.ForwardMessage)data;
    // May be null when no conversation matches the message's remote id; later steps check for
    // that.
    ConversationItem conversationItem = IConversation.get().getConversationItemByRemoteId(message.conversationId);
    ConversationID conversationId;
    if (7 == notifyType) {
      conversationId = new ConversationID(0L);
    } else {
      conversationId = new ConversationID(0L);
    }
    CharSequence userName;
    // Name lookup order: a user for which isWeixinXidUser holds, then a group robot, then a
    // record-detail view (name without remark), otherwise the name with corp when needed.
    if (User.isWeixinXidUser(message.uin)) {
      userName = IConversation.get().getUserName(message.uin, conversationId.getLocalId(), true);
    } else if (User.isGroupRobot(message.uin)) {
      userName = IConversation.get().getUserName(message.uin, conversationId.getLocalId());
    } else if (isFromRecordDetail(notifyType)) {
      userName = IConversation.get().getUserNameWithoutRemark(message.uin, conversationId, message.corpName, true, 0);
    } else {
      userName = IConversation.get().getUserNameWithCorpIfNeeded(message.uin, conversationId, message.corpName);
    }
    String photoUrl = IConversation.get().getUserPhotoUrlWithoutUpdate(message.uin, sceneType);
    // For an external customer-service conversation this replaces whichever name the branches
    // above chose.
    if ((conversationItem != null) && (conversationItem.isExternalCustomerService())) {
      userName = IConversation.get().getUserName(message.uin, conversationId.getLocalId(), true);
    }
    // fall back through the names carried by the message and the conversation
    if (TextUtils.isEmpty(userName)) {
      userName = message.name;
    }
    if ((TextUtils.isEmpty(userName)) && (conversationItem != null)) {
      userName = conversationItem.getName();
    }
    if (TextUtils.isEmpty(userName)) {
      userName = message.senderName;
    }
    // Users passing isWeixinXidUser get a styled suffix from the contact manager, appended after a
    // space, but only when some name was found.
    if ((!TextUtils.isEmpty(userName)) && (User.isWeixinXidUser(message.uin))) {
      userName = TextUtils.concat(new CharSequence[] { userName, " ", StringUtils.styleText(IContactManager.get().get_WECHAT_CONTACT_SUFFIX(), 2131887140) });
    }
    // Avatar fallbacks in order: looked-up photo URL, the message's avatar URL, embedded avatar
    // bytes, the conversation's self avatar, then the sender avatar URL; each step runs only while
    // the URL is still empty.
    if (TextUtils.isEmpty(photoUrl)) {
      photoUrl = message.avatarUrl;
    }
    // avatar bytes embedded in the message are written to a temp file
    if ((TextUtils.isEmpty(photoUrl)) && (message.avatarData != null) && (message.avatarData.length > 0))
    {
      IFileDownload download = IFileDownload.get();
      // The temp path is keyed only by the message time, so two messages with the same time share
      // one file.
      photoUrl = download.getTempDownloadFilePath("" + message.time);
      FileUtil.writeFile(photoUrl, message.avatarData);
    }
    if (TextUtils.isEmpty(photoUrl)) {
      photoUrl = IConversation.get().getConversationSelfAvatarUrl(message.conversationId, true);
    }
    if (TextUtils.isEmpty(photoUrl)) {
      photoUrl = message.senderAvatarUrl;
    }
    if (this.photoView != null)
    {
      // Without a conversation the photo view keeps whatever default avatar it already had.
      if (conversationItem != null) {
        this.photoView.setDefaultAvataRes(conversationItem.getDefaultPhotoResId());
      }
      this.photoView.setAvatarUrl(photoUrl);
    }
    if (this.nameText != null) {
      if (User.isGroupRobot(message.uin))
      {
        // Group robots get an image span added to their name through
        // TextHighlighter.appendImageSpan.
        SpannableStringBuilder builder = TextHighlighter.appendImageSpan(userName.toString(), 2131233813);
        this.nameText.setText(builder);
      }
      else
      {
        this.nameText.setText(userName);
      }
    }
    if (this.timeText != null)
    {
      // message.time is treated as seconds and multiplied by 1000 for the formatter; for example
      // 1,000 s becomes 1,000,000 ms.
      String timeString = TimeFormatUtil.formatTimestamp(message.time * 1000L, true, false, false, false, 2);
      this.timeText.setText(timeString);
    }
    View rootView = this.mRootView;
  }
  
  @Override
  public void inflateView()
  {
    // Inflated with a null parent, so the root view is not attached until a caller adds it.
    this.mRootView = LayoutInflater.from(this.mContext).inflate(2131495560, null);
    this.photoView = ((MultiPhotoImageView)this.mRootView.findViewById(2131302447));
    this.nameText = ((TextView)this.mRootView.findViewById(2131303570));
    this.timeText = ((TextView)this.mRootView.findViewById(2131303562));
    this.itemLayout = ((RelativeLayout)this.mRootView.findViewById(2131297733));
  }
  
  @Override
  public void setDividerVisibility(boolean checkVisible, boolean lineVisible)
  {
    // checkVisible drives the check view and lineVisible drives the select view.
    TextHighlighter.setVisible(getCheckView(), checkVisible);
    TextHighlighter.setVisible(getSelectView(), lineVisible);
  }
  
  @Override
  public void setSelectable(boolean selectable)
  {
    super.setSelectable(selectable);
    MultiPhotoImageView photo = this.photoView;
    int i;
    // The values match View.VISIBLE (0) and View.INVISIBLE (4); the INVISIBLE value is passed for
    // the avatar when the row is not selectable.
    if (selectable) {
      i = 0;
    } else {
      i = 4;
    }
    TextHighlighter.setVisibility(photo, i);
  }
}
