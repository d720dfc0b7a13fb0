/*
 * Offers actions for a contact's profile screen: opening the edit screen unless enterprise edit
 * limits apply, sending the contact as a personal card to picked chats, confirming and deleting a
 * contact, sharing an invite page to Weixin, and saving the contact's mobile to the device address
 * book. The static methods keep no state between calls. The save path runs in a fixed order:
 * saveContact, then showSaveContactDialog, then onListItemClick, then reportUsage. These steps
 * share the contact, contactUri and contactName fields. onResult then updates the stored mobile
 * usage count.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.contact.controller.CommonSelectActivity;
import com.tencent.wework.contact.controller.ContactEditActivity;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.model.ContactManager;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.IGetCorpInviteContentRespCallback;
import com.tencent.wework.foundation.callback.ISendMessageCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.api.SendExtraInfo;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;

/**
 * Only the save-to-address-book flow uses instance state, and starting a new flow overwrites the
 * fields left by the previous one.
 */
public class ContactDetailHelper implements ContactSaveListener
{
  /**
   * showSaveContactDialog sets this and onListItemClick reads it; it stays null until that dialog
   * is first shown.
   */
  private ContactUserHelper contact;
  /**
   * findContactUri fills this from the first matching device contact, and the dialog title reads
   * it.
   */
  private String contactName;
  private Uri contactUri;
  
  /**
   * A null contact does nothing. The admin click is reported before the restriction check, so it
   * is counted even when editing is then blocked.
   */
  public static void openContactEdit(Activity activity, ContactUserHelper contact, int scene, long departmentId, UserSceneType sceneType, String source)
  {
    if (contact == null) {
      return;
    }
    if (IAccount.get().isCurrentUserEnterpriseAdmin()) {
      SS.e(78502577, "contact_editProfile_click", 1);
    }
    if (isEditForbidden(activity)) {
      return;
    }
    ContactEditActivity.start(activity, scene, contact.mUser, departmentId, sceneType, source);
  }
  
  /**
   * Builds a personal card from the contact, opens the forward picker and sends the card to each
   * picked target. A null contact or user returns before any UI is shown.
   */
  public static void recommendContact(final Context context, final Class<? extends CommonSelectActivity> activityClass, ContactUserHelper contact, long corpId)
  {
    if ((contact == null) || (contact.mUser == null)) {
      return;
    }
    final WwRichmessage.PersonalCard card = new WwRichmessage.PersonalCard();
    if (contact.mAvatarUrl != null) {
      card.avatarUrl = contact.mAvatarUrl.getBytes();
    }
    String displayName = contact.mUser.getDisplayName();
    // Contacts of the login corp and circle or group corp friends get an internal name.
    // English-name mode formats the English and Chinese names together, otherwise the display name
    // is used; an empty result falls back to the Chinese name, then the English name.
    if ((contact.getCorpId() == MK.service(IAccount.class).getCorpId()) || (contact.mUser.isCircleCorpFriend()) || (contact.mUser.isGroupCorpFriend()))
    {
      String name;
      if (contact.mUser.isCircleCorpUserEngNameMode()) {
        name = AppContext2.getString(2131824167, new Object[] { contact.mUser.getEnglishName(), contact.mUser.getZhName() });
      } else {
        name = contact.getDisplayName(true);
      }
      if (TextUtils.isEmpty(name)) {
        name = contact.mUser.getZhName();
      }
      displayName = name;
      if (TextUtils.isEmpty(name)) {
        displayName = contact.mUser.getEnglishName();
      }
    }
    String cardName = displayName;
    // External friends that are not Weixin xid users show their external display name instead,
    // with the same Chinese-then-English fallbacks.
    if ((contact.mUser.isOutFriend()) && (!contact.isWeixinXidUser()))
    {
      cardName = contact.mUser.getExternalDisplayName("", false);
      if (TextUtils.isEmpty(cardName)) {
        cardName = contact.mUser.getZhName();
      }
      if (TextUtils.isEmpty(cardName)) {
        cardName = contact.mUser.getEnglishName();
      }
    }
    // Weixin xid users always take the external display name, even when it is empty, with no
    // fallback.
    if (contact.isWeixinXidUser()) {
      cardName = contact.mUser.getExternalDisplayName("", false);
    }
    // A null name leaves card.name unset; every string field is encoded with the platform default
    // charset by getBytes.
    if (cardName != null) {
      card.name = cardName.getBytes();
    }
    card.vid = contact.mId;
    if (IEnterpriseMgr.get().getMaskedCorpShortName(contact.mUser) != null) {
      card.corpName = IEnterpriseMgr.get().getMaskedCorpShortName(contact.mUser).getBytes();
    }
    String job = contact.getJobTitle(corpId);
    if (job != null) {
      card.job = job.getBytes();
    }
    // Used only for modes -1 and 0. It reports every result but shows the toast only for a zero
    // error code.
    final ISendMessageCallback sendCallback = new ISendMessageCallback()
    {
      public void onProgress(Message message, long current, long total) {}
      
      public void onResult(int errorCode, Conversation conversation, Message message)
      {
        SS.e(78502730, "ExternalContact_recommend_toWWContact", 1);
        if (errorCode == 0) {
          ToastUtil.show(2131828134, 1);
        }
      }
    };
    // The picker tag depends on the contact kind; contacts of any other kind get no tag.
    SelectFactoryConstant.ForwardParam param = new SelectFactoryConstant.ForwardParam();
    if ((contact != null) && (contact.isWeixinXidUser()))
    {
      param.tagText = AppContext2.getString(2131823777);
      param.tagColor = 2131101758;
    }
    else if ((contact != null) && (contact.mUser.isOutFriend()) && (!contact.isWeixinXidUser()))
    {
      param.tagText = IEnterpriseMgr.get().getMaskedCorpShortName(contact.mUser);
      param.tagColor = 2131101395;
    }
    SelectFactory.openForwardSelect(context, activityClass, 4, 0L, 0L, "", "", AppContext2.getString(2131827435, new Object[] { cardName }), new RichMessageCallbackActivity()
    {
      @Override
      public boolean onSelectReulst(Activity activity, IContactItem[] items, int mode)
      {
        ContactItem[] contactItems = ContactItem.toContactItems(items);
        List<User> users = new ArrayList<>();
        SendExtraInfo info = new SendExtraInfo();
        info.setRichMessage(this.mRichMessage);
        info.setHasRichMessage(this.mRichMessage != null);
        // For modes other than -1 and 0, sends run without a callback and the success toast shows
        // at once, whatever the outcome. Type 1 items are gathered as users, type 3 items that
        // pass the validity check are chat targets, and other types are skipped.
        if ((mode != -1) && (mode != 0))
        {
          // each selected user gets the card in a separate send
          for (ContactItem item : contactItems)
          {
            if (item.mType != 1)
            {
              if ((item.mType == 3) && (IMsg.get().checkMessageSendValidity(context, item.getItemId())))
              {
                ConversationItem conversationItem = IConversation.get().getConversationItem(item.getItemId());
                if (conversationItem != null)
                {
                  // The card and its text go out only when the conversation is found; a missing
                  // one is skipped silently.
                  IMsg.get().sendMessage(context, conversationItem.getConversation(), card, 41, info, null);
                  IMsg.get().sendTextualMessage(null, item.getItemId(), info.getText(), info, null);
                }
              }
            }
            else {
              users.add(item.mUser);
            }
          }
          if (!AppContext2.isEmpty(users)) {
            for (User user : users) {
              IMsg.get().sendMessage(context, new User[] { user }, card, 41, info, null);
            }
          }
          ToastUtil.show(2131828134, 1);
        }
        else
        {
          // Modes -1 and 0 route results through sendCallback, and all gathered users share a
          // single send.
          for (ContactItem item : contactItems)
          {
            if (item.mType != 1)
            {
              if ((item.mType == 3) && (IMsg.get().checkMessageSendValidity(context, item.getItemId())))
              {
                if (item.conversationItem != null) {
                  IMsg.get().sendMessage(context, item.conversationItem.getConversation(), card, 41, info, sendCallback);
                }
                // Unlike the branch above, the text is sent even when the item holds no
                // conversation.
                IMsg.get().sendTextualMessage(null, item.getItemId(), info.getText(), info, null);
              }
            }
            else {
              users.add(item.mUser);
            }
          }
          if (!AppContext2.isEmpty(users)) {
            IMsg.get().sendMessage(context, users.toArray(new User[users.size()]), card, 41, info, sendCallback);
          }
        }
        return true;
      }
    }, 0, param);
  }
  
  /**
   * The contact is read for its name before any check, so it must be non-null. Texts are picked in
   * order: default, then type 8, then customer. The customer text wins when both apply, for
   * example type 8 with isCustomer true.
   */
  public static void deleteContact(Context context, final int type, final ContactUserHelper contact, final boolean isCustomer, final Runnable onDeleted)
  {
    String message = String.format(AppContext2.getString(2131827381), new Object[] { contact.mName });
    String confirmText = AppContext2.getString(2131827382);
    if (type == 8)
    {
      message = AppContext2.getString(2131833330);
      confirmText = AppContext2.getString(2131833331);
    }
    if (isCustomer)
    {
      if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
        message = AppContext2.getString(2131828487, new Object[] { contact.mName });
      } else {
        message = AppContext2.getString(2131824834, new Object[] { contact.mName });
      }
      confirmText = AppContext2.getString(2131824833);
    }
    DialogUtil.showConfirm(context, message, null, confirmText, AppContext2.getString(2131823783), new DialogInterface.OnClickListener()
    {
      @Override
      public void onClick(DialogInterface dialog, int which)
      {
        // Acts only on the positive button and only while a profile exists.
        if ((which != DialogInterface.BUTTON_POSITIVE) || (!MK.service(IAccount.class).isProfileExist())) {
          return;
        }
        // On failure the only effects are a toast and an error log, and onDeleted is not run.
        ContactManager.operateContact(type, "", contact.mUser, new ICommonStringCallback()
        {
          @Override
          public void onResult(int errorCode, String result)
          {
            if (errorCode != 0)
            {
              ToastUtil.show(2131827380, 2);
              Logger3.e("ContactDetailSettingHelper", new Object[] { "do delete friend->onResult:", Integer.valueOf(errorCode), Integer.valueOf(type), result });
              return;
            }
            if (isCustomer) {
              SS.e(79505336, "delete_my_customer", 1);
            }
            Logger3.d("ContactDetailSettingHelper", new Object[] { "onDeleteOutFriend ", contact.mId, Integer.valueOf(type), result });
            // onDeleted may be null. It runs only after a successful result, before the success
            // toast.
            if (onDeleted != null) {
              onDeleted.run();
            }
            ToastUtil.show(2131827383, 2);
            SS.e(78502730, "ExternalContact_delete", 1);
          }
        });
      }
    });
  }
  
  /**
   * Fetches invite content for the contact and shares it to Weixin as a web page. The progress
   * indicator is dismissed on every result, and a nonzero error code ends quietly.
   */
  public static void recommendToWx(final SuperActivity activity, final ContactUserHelper contact)
  {
    activity.showProgress(AppContext2.getString(2131829421));
    IEnterpriseMgr.get().getTeamService().GetInviteContent(7, 0, contact.mId, new IGetCorpInviteContentRespCallback()
    {
      public void onResult(int errorCode, final String url, final String title, final String description, String imageUrl, byte[] data)
      {
        activity.dismissProgress();
        if (errorCode != 0) {
          return;
        }
        // With an image URL, the page is shared with that bitmap, either at once from the cache or
        // later from the load callback. Without one, it is shared with no bitmap. In every path
        // the share is reported only when Weixin is available; otherwise the unavailable notice is
        // shown.
        if (!TextUtils.isEmpty(imageUrl))
        {
          // a cached bitmap is returned at once, otherwise the callback delivers it later
          BitmapDrawable cachedDrawable = BitmapCache2.getInstance().loadBitmap(imageUrl, null, new ImageCallback()
          {
            @Override
            public void onCallBack(Object key, int code, BitmapDrawable drawable)
            {
              // A failed load drops the share entirely; there is no fallback to sharing without a
              // bitmap.
              if (drawable == null) {
                return;
              }
              if (WxPayManager.getInstance().isWxAvailable())
              {
                WxPayManager.getInstance().shareWebPage(url, title, description, drawable.getBitmap(), false, null);
                ContactDetailHelper.reportRecommendToWx(ContactUserHelper.getUserId(contact));
                return;
              }
              WxPayManager.getInstance().showWxUnavailable(activity);
            }
          });
          if (cachedDrawable != null)
          {
            if (WxPayManager.getInstance().isWxAvailable())
            {
              WxPayManager.getInstance().shareWebPage(url, title, description, cachedDrawable.getBitmap(), false, null);
              ContactDetailHelper.reportRecommendToWx(ContactUserHelper.getUserId(contact));
              return;
            }
            WxPayManager.getInstance().showWxUnavailable(activity);
          }
          return;
        }
        if (WxPayManager.getInstance().isWxAvailable())
        {
          WxPayManager.getInstance().shareWebPage(url, title, description, null, false, null);
          ContactDetailHelper.reportRecommendToWx(ContactUserHelper.getUserId(contact));
          return;
        }
        WxPayManager.getInstance().showWxUnavailable(activity);
      }
    });
  }
  
  /**
   * A null intent or a missing extra gives false.
   */
  public static boolean shouldDeleteMember(Intent intent)
  {
    boolean shouldDelete = false;
    if (intent != null) {
      shouldDelete = intent.getBooleanExtra("extra_key_for_delete_member", false);
    }
    return shouldDelete;
  }
  
  /**
   * Returns true when either open-API edit restriction or the QYH binding holds, and first passes
   * the activity to shouldInterruptEnterpriseModify. Otherwise it returns false with no side
   * effect.
   */
  private static boolean isEditForbidden(Activity activity)
  {
    if ((!MK.service(IAccount.class).isEnterpriseOpenApiModeForbiddenEdit()) && (!MK.service(IAccount.class).isEnterpriseOpen3rdApiModeForbiddenEdit()) && (!IEnterpriseMgr.get().isBindCorpQYH())) {
      return false;
    }
    IEnterpriseMgr.get().shouldInterruptEnterpriseModify(activity);
    return true;
  }
  
  /**
   * findContactUri must run first because it sets contactName, which the title uses. A match
   * offers only editing that device contact, under a name-and-mobile title. No match offers a new
   * contact or adding to an existing one, with no title. This object is the list listener, so the
   * chosen item reaches onListItemClick.
   */
  private void showSaveContactDialog(Context context, ContactUserHelper contact)
  {
    this.contactUri = findContactUri(context, contact.mMobile);
    this.contact = contact;
    List<LabelItem2> items = new ArrayList<>(2);
    String title;
    if (this.contactUri != null)
    {
      title = AppContext2.getString(2131824348, new Object[] { this.contactName, contact.mMobile });
      items.add(new LabelItem2(AppContext2.getString(2131829824), ActionIds.EDIT_CONTACT));
    }
    else
    {
      items.add(new LabelItem2(AppContext2.getString(2131829819), ActionIds.NEW_CONTACT));
      items.add(new LabelItem2(AppContext2.getString(2131820715), ActionIds.EXISTING_CONTACT));
      title = null;
    }
    DialogUtil.showList(context, title, items, this);
  }
  
  /**
   * Sharing your own profile logs one event; sharing any other user logs two.
   */
  private static void reportRecommendToWx(long userId)
  {
    if (userId == MK.service(IAccount.class).getLoginUserId())
    {
      SS.e(78502730, "ExternalContact_myprofile_recommend_toWXContact", 1);
      return;
    }
    SS.e(78502730, "ExternalContact_recommend_toWXContact", 1);
    SS.e(78502730, "ExternalContact_colleague_real_recommend", 1);
  }
  
  /**
   * The dialog opens whether or not permission is granted, because the granted flag is ignored.
   */
  public void saveContact(final Context context, final ContactUserHelper contact)
  {
    Logger3.d("PermissionUtil", new Object[] { "ContactDetailSettingHelper saveContact" });
    LocationPermissionDialog.request(context, true, new LocationPermissionDialog.PermissionCallback()
    {
      public void onPermissionResult(boolean granted)
      {
        ContactDetailHelper.this.showSaveContactDialog(context, contact);
      }
    });
  }
  
  @Override
  public void reportUsage(ContactUserHelper contact, boolean used)
  {
    // A true flag reports a zero id, so markMobileUsed is reached only for a false flag with a
    // mobile.
    if (contact == null) {
      return;
    }
    long vid;
    if (used) {
      vid = 0L;
    } else {
      vid = contact.mId;
    }
    // An empty mobile forces a zero id; for example, a contact with no mobile and used false
    // reports 0.
    if (StringUtils.isEmpty(contact.mMobile))
    {
      Logger3.d("ContactDetailSettingHelper", new Object[] { "report mobile grant, mobile is null", contact.mId });
      vid = 0L;
    }
    Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService().ReportUsage(vid, MK.service(IAccount.class).getCorpId(), this);
    // The local mark also needs a positive mId, so a zero or negative id is reported but never
    // marked.
    if (vid > 0L) {
      ContactUserHelper.markMobileUsed(contact.mId);
    }
  }
  
  /**
   * Looks up the number through the phone-lookup filter and uses only the first row. Its _id
   * becomes a contacts URI, and its display name goes into contactName. No match or any exception
   * gives null, and the cursor is closed either way.
   */
  public Uri findContactUri(Context context, String phoneNumber)
  {
    Uri uri = null;
    Cursor cursor = null;
    // Cleared first, so a miss never leaves the name from an earlier lookup.
    this.contactName = null;
    try
    {
      Uri lookupUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
      cursor = context.getContentResolver().query(lookupUri, null, null, null, null);
      if ((cursor != null) && (cursor.moveToFirst()))
      {
        String id = cursor.getString(cursor.getColumnIndex("_id"));
        uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, id);
        this.contactName = cursor.getString(cursor.getColumnIndex("display_name"));
      }
    }
    catch (Exception e)
    {
      Logger3.t("ContactDetailSettingHelper", new Object[] { e });
    }
    finally
    {
      if (cursor != null) {
        cursor.close();
      }
    }
    return uri;
  }
  
  /**
   * Relies on contact and contactUri from the last showSaveContactDialog call. Adding to a new or
   * existing contact reports usage with used false; editing a matched device contact reports
   * nothing.
   */
  @Override
  public void onListItemClick(LabelItem2 item)
  {
    if (item.id == ActionIds.EDIT_CONTACT)
    {
      SystemContactUtil.editCurrentContact(this.contactUri, this.contact);
    }
    else if (item.id == ActionIds.EXISTING_CONTACT)
    {
      SystemContactUtil.addExistContactFromProfile(this.contact);
      reportUsage(this.contact, false);
    }
    else if (item.id == ActionIds.NEW_CONTACT)
    {
      SystemContactUtil.addNewContactFromProfile(this.contact);
      reportUsage(this.contact, false);
    }
  }
  
  /**
   * Updates the stored mobile usage count only for a zero error code and a positive count; any
   * other result is only logged.
   */
  public void onResult(int errorCode, boolean granted, int count)
  {
    Logger3.d("ContactDetailSettingHelper", new Object[] { "report usage callabck", Integer.valueOf(errorCode), Boolean.valueOf(granted), Integer.valueOf(count) });
    if ((errorCode == 0) && (count > 0)) {
      ContactUserHelper.updateMobileUsageCount(count, granted);
    }
  }
}
