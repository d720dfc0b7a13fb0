/*
 * Handles the JS shareEmoticon request. run downloads the image at url, checks that the file can
 * be sent as a GIF or picture emoji, and then opens a forward picker. The picker's choice reaches
 * onSelectResult, which clears hasShared and passes the items, depending on selectType, to
 * sendToContacts or sendToNewConversations. Both methods send the image, and any rich message the
 * picker carried, straight to chosen conversations, and create conversations for chosen users,
 * sending to those in async callbacks. hasShared, shared by these methods and their callbacks,
 * decides whether the finally blocks report "wwapp.shareEmoticon:ok" or ":fail"; the picker paths
 * can also report ":cancel".
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.foundation.callback.ICommonConversationOperateCallback;
import com.tencent.wework.foundation.callback.IFtnDownloadCallback;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IFileDownload;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.api.SendExtraInfo;

import unnamed.CdnUploadManager.DownloadListener2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ShareEmoticonHandler
  implements JsCommandHandler
{
  /**
   * Host activity used for the picker, the message sends, the progress dialog and the toasts.
   */
  private SuperActivity activity = null;
  /**
   * Set once any send has gone out; cleared at the start of each contact selection result.
   */
  boolean hasShared = false;
  
  public ShareEmoticonHandler(SuperActivity activity)
  {
    this.activity = activity;
  }
  
  /**
   * Opens the message-forward picker on the host activity. A choice with items goes to
   * onSelectResult, and an empty choice reports cancel.
   */
  private void openContactPicker(final JsApiHandler2 handler, final String callbackId, final String localPath)
  {
    ISelectFactory.get().openSelectForMsgForward(this.activity, 1, 0L, 0L, "", "", "", new CommonSelectResultHandler()
    {
      @Override
      public void onCallback(Activity selectActivity, Object... results)
      {
        super.onCallback(selectActivity, results);
        // length < 2 already covers length 0, so any callback with fewer than two results counts
        // as a cancel.
        if ((results == null) || (results.length == 0) || (results.length < 2)) {
          handler.onResult(callbackId, "wwapp.shareEmoticon:cancel", null);
        }
      }
      
      @Override
      public boolean onSelectReulst(Activity selectActivity, IContactItem[] items, int selectType)
      {
        if ((items != null) && (items.length > 0))
        {
          // mRichMessage comes from CommonSelectResultHandler; wrapping it in SendExtraInfo lets
          // the send methods take it out again.
          SendExtraInfo extraInfo = new SendExtraInfo(this.mRichMessage);
          ShareEmoticonHandler.this.onSelectResult(handler, callbackId, items, localPath, extraInfo, selectType);
          return true;
        }
        handler.onResult(callbackId, "wwapp.shareEmoticon:cancel", null);
        return false;
      }
    }, 0, null);
  }
  
  /**
   * Walks the picked items in order. Type 3 items are sent to at once as existing conversations,
   * and type 1 items are collected as users; each user then gets its own createConversation call.
   * The result is reported from finally, so returning on null items reports fail, because
   * onSelectResult has just cleared hasShared.
   */
  private void sendToContacts(final JsApiHandler2 handler, String callbackId, IContactItem[] items, final String localPath, final SendExtraInfo extraInfo)
  {
    boolean reported = false;
    try
    {
      if (items == null) {
        return;
      }
      List<User> users = new ArrayList<User>();
      // The rich message is detached from extraInfo before any send and is then sent as its own
      // textual message after each image, when present.
      final WwRichmessage.RichMessage richMessage = extraInfo.getRichMessage();
      extraInfo.setRichMessage(null);
      int count = items.length;
      int index = 0;
      while (index < count)
      {
        IContactItem item = items[index];
        int type = item.getType();
        if (type == 1)
        {
          users.add(item.getUser());
        }
        else if (type == 3)
        {
          // Only conversations that checkSelfExit does not flag receive the image.
          if (!IMsg.get().checkSelfExit(this.activity, item.getItemId()))
          {
            IMsg.get().sendImageMessage(this.activity, item.getItemId(), localPath, 0, true, extraInfo, null);
            if (richMessage != null) {
              IMsg.get().sendTextualMessage(this.activity, item.getItemId(), richMessage, extraInfo, null);
            }
            this.hasShared = true;
          }
          else
          {
            // Stops at the first conversation that checkSelfExit flags, so items after it are not
            // sent; the finally block then does not report again for the same callbackId.
            handler.onResult(callbackId, "wwapp.shareEmoticon:fail", null);
            reported = true;
            return;
          }
        }
        index += 1;
      }
      if (!AppContext2.isEmpty(users))
      {
        Iterator<User> iterator = users.iterator();
        while (iterator.hasNext())
        {
          User user = iterator.next();
          IConversation conversationApi = IConversation.get();
          ICommonConversationOperateCallback callback = new ICommonConversationOperateCallback()
          {
            public void onResult(int code, Conversation conversation, String message)
            {
              boolean shared = false;
              Logger3.t("JsShareEmoticon", new Object[] { "users create conv erro:", Integer.valueOf(code), message });
              // Codes 0 and 6 both go on to sending. Any other code is passed to
              // checkConversationErrorCode, and nothing is sent for that user.
              if ((code != 0) && (code != 6))
              {
                IConversation.get().checkConversationErrorCode(handler.getWebView().getContext(), code, message, new Object[] { Boolean.valueOf(true) });
                return;
              }
              if (conversation != null)
              {
                boolean imageSent = IMsg.get().sendImageMessage(ShareEmoticonHandler.this.activity, IConversation.get().getConvsationId(conversation), localPath, 0, true, extraInfo, null);
                if (richMessage != null) {
                  IMsg.get().sendTextualMessage(ShareEmoticonHandler.this.activity, IConversation.get().getConvsationId(conversation), richMessage, extraInfo, null);
                }
                ShareEmoticonHandler handlerSelf = ShareEmoticonHandler.this;
                // hasShared can only stay true or become true here; it ends up false only when it
                // was already false and this image send returned false.
                if ((handlerSelf.hasShared) || (imageSent)) {
                  shared = true;
                }
                handlerSelf.hasShared = shared;
              }
            }
          };
          conversationApi.createConversation(new User[] { user }, callback);
        }
        // Counted as shared as soon as the conversations are requested, before their callbacks run.
        this.hasShared = true;
      }
    }
    finally
    {
      // This runs before the async conversation callbacks finish, so sends to users count once
      // their conversations are requested.
      if (this.hasShared && !reported)
      {
        // The toast uses a fixed string resource id and is shown only together with the ok result.
        ToastUtil.showToast(2131828134, 1);
        handler.onResult(callbackId, "wwapp.shareEmoticon:ok", null);
      }
      else if (!reported)
      {
        handler.onResult(callbackId, "wwapp.shareEmoticon:fail", null);
      }
    }
  }
  
  /**
   * Resets hasShared so sends from an earlier selection do not count. selectType 0 or -1 goes to
   * sendToNewConversations, and any other value goes to sendToContacts.
   */
  private void onSelectResult(JsApiHandler2 handler, String callbackId, IContactItem[] items, String localPath, SendExtraInfo extraInfo, int selectType)
  {
    this.hasShared = false;
    if ((selectType != 0) && (selectType != -1))
    {
      sendToContacts(handler, callbackId, items, localPath, extraInfo);
      return;
    }
    sendToNewConversations(handler, callbackId, items, localPath, extraInfo);
  }
  
  /**
   * Handles items like sendToContacts, but all picked users go into one createConversation call,
   * whose callback sends to the single conversation it returns. A flagged conversation returns
   * without its own fail report, so the finally block reports from hasShared alone.
   */
  private void sendToNewConversations(final JsApiHandler2 handler, String callbackId, IContactItem[] items, final String localPath, final SendExtraInfo extraInfo)
  {
    try
    {
      if (items == null) {
        return;
      }
      List<User> users = new ArrayList<User>();
      final WwRichmessage.RichMessage richMessage = extraInfo.getRichMessage();
      extraInfo.setRichMessage(null);
      int count = items.length;
      int index = 0;
      while (index < count)
      {
        IContactItem item = items[index];
        int type = item.getType();
        if (type == 1)
        {
          users.add(item.getUser());
        }
        else if (type == 3)
        {
          if (!IMsg.get().checkSelfExit(this.activity, item.getItemId()))
          {
            IMsg.get().sendImageMessage(this.activity, item.getItemId(), localPath, 0, true, extraInfo, null);
            if (richMessage != null) {
              IMsg.get().sendTextualMessage(this.activity, item.getItemId(), richMessage, extraInfo, null);
            }
            // A toast is shown for each conversation sent to here, and another one is shown in
            // finally when the result is ok.
            ToastUtil.showToast(2131828134, 1);
            this.hasShared = true;
          }
          else
          {
            // finally still runs after this return: it reports ok if an earlier item was sent, and
            // fail otherwise.
            return;
          }
        }
        index += 1;
      }
      if (!AppContext2.isEmpty(users))
      {
        User[] userArray = (User[])users.toArray(new User[users.size()]);
        IConversation.get().createConversation(userArray, new ICommonConversationOperateCallback()
        {
          public void onResult(int code, Conversation conversation, String message)
          {
            boolean shared = false;
            Logger3.t("JsShareEmoticon", new Object[] { "users create conv erro:", Integer.valueOf(code), message });
            if ((code != 0) && (code != 6))
            {
              IConversation.get().checkConversationErrorCode(handler.getWebView().getContext(), code, message, new Object[] { Boolean.valueOf(true) });
              return;
            }
            if (conversation != null)
            {
              boolean imageSent = IMsg.get().sendImageMessage(ShareEmoticonHandler.this.activity, IConversation.get().getConvsationId(conversation), localPath, 0, true, extraInfo, null);
              if (richMessage != null) {
                IMsg.get().sendTextualMessage(ShareEmoticonHandler.this.activity, IConversation.get().getConvsationId(conversation), richMessage, extraInfo, null);
              }
              ShareEmoticonHandler handlerSelf = ShareEmoticonHandler.this;
              if ((handlerSelf.hasShared) || (imageSent)) {
                shared = true;
              }
              handlerSelf.hasShared = shared;
            }
          }
        });
        ToastUtil.showToast(2131828134, 1);
        // Set as soon as the conversation is requested, before its callback has sent anything.
        this.hasShared = true;
      }
    }
    finally
    {
      if (this.hasShared)
      {
        ToastUtil.showToast(2131828134, 1);
        handler.onResult(callbackId, "wwapp.shareEmoticon:ok", null);
      }
      else
      {
        handler.onResult(callbackId, "wwapp.shareEmoticon:fail", null);
      }
    }
  }
  
  @Override
  public void run(final JsApiHandler2 handler, final String callbackId, Bundle bundle)
  {
    String url = bundle.getString("url");
    Logger3.d("JsShareEmoticon", new Object[] { "url", url });
    // The current time in milliseconds serves as the file name, so each download gets its own
    // name.
    final String fileName = String.valueOf(System.currentTimeMillis());
    // The progress dialog stays up until the download callback dismisses it.
    DialogUtil.showProgress(this.activity, AppContext2.getString(2131830960));
    IFileDownload.get().downloadFile(url, fileName, url, null, "", -1L, null, null, null, "", null, new IFtnDownloadCallback()
    {
      @Override
      public void onResult(int code, String path)
      {
        DialogUtil.dismissProgress(ShareEmoticonHandler.this.activity);
        String downloadFilePath = IFileDownload.get().getDownloadFilePath(path, fileName);
        Logger3.d("JsShareEmoticon", new Object[] { "downloadFile()", Integer.valueOf(code), path, downloadFilePath });
        // Success is judged by whether the resulting file passes isCanGifPicEmojiSend, not by
        // code. A file that fails the check ends the request with fail before any picker opens.
        if (!IMsg.get().isCanGifPicEmojiSend(downloadFilePath))
        {
          handler.onResult(callbackId, "wwapp.shareEmoticon:fail", null);
          return;
        }
        ShareEmoticonHandler.this.openContactPicker(handler, callbackId, downloadFilePath);
      }
    }, new DownloadListener2()
    {
      // Download progress is not shown.
      @Override
      public void onProgress(String first, String second, int current, int total) {}
    });
  }
}
