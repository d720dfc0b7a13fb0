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
 * Helper behind contact-detail actions: edit, recommend as a card, delete, share to WeChat and
 * save into the device address book.
 */
public class ContactDetailHelper implements ContactSaveListener
{
  private ContactUserHelper contact;
  private String contactName;
  private Uri contactUri;
  
  /**
   * Returns without action for a null contact; the admin click is counted before the
   * edit-forbidden check, so blocked attempts are still reported.
   */
  public static void openContactEdit(Activity paramActivity, ContactUserHelper paramContact, int paramInt, long paramLong, UserSceneType paramUserSceneType, String paramString)
  {
    if (paramContact == null) {
      return;
    }
    if (IAccount.get().isCurrentUserEnterpriseAdmin()) {
      SS.e(78502577, "contact_editProfile_click", 1);
    }
    if (isEditForbidden(paramActivity)) {
      return;
    }
    ContactEditActivity.start(paramActivity, paramInt, paramContact.mUser, paramLong, paramUserSceneType, paramString);
  }
  
  /**
   * Builds one personal card from the contact and lets the user pick recipients; nothing happens
   * when the contact or its user is null.
   */
  public static void recommendContact(final Context paramContext, final Class<? extends CommonSelectActivity> paramClass, ContactUserHelper paramContact, long paramLong)
  {
    if ((paramContact == null) || (paramContact.mUser == null)) {
      return;
    }
    final WwRichmessage.PersonalCard card = new WwRichmessage.PersonalCard();
    if (paramContact.mAvatarUrl != null) {
      card.avatarUrl = paramContact.mAvatarUrl.getBytes();
    }
    String displayName = paramContact.mUser.getDisplayName();
    // Same-corp, circle-corp and group-corp contacts take the in-house name, falling back to the
    // Chinese name and then the English name when empty.
    if ((paramContact.getCorpId() == MK.service(IAccount.class).getCorpId()) || (paramContact.mUser.isCircleCorpFriend()) || (paramContact.mUser.isGroupCorpFriend()))
    {
      String name;
      if (paramContact.mUser.isCircleCorpUserEngNameMode()) {
        name = AppContext2.getString(2131824167, new Object[] { paramContact.mUser.getEnglishName(), paramContact.mUser.getZhName() });
      } else {
        name = paramContact.getDisplayName(true);
      }
      if (TextUtils.isEmpty(name)) {
        name = paramContact.mUser.getZhName();
      }
      displayName = name;
      if (TextUtils.isEmpty(name)) {
        displayName = paramContact.mUser.getEnglishName();
      }
    }
    String cardName = displayName;
    // External friends that are not Weixin-xid users use the external display name, with the same
    // Chinese-then-English fallback.
    if ((paramContact.mUser.isOutFriend()) && (!paramContact.isWeixinXidUser()))
    {
      cardName = paramContact.mUser.getExternalDisplayName("", false);
      if (TextUtils.isEmpty(cardName)) {
        cardName = paramContact.mUser.getZhName();
      }
      if (TextUtils.isEmpty(cardName)) {
        cardName = paramContact.mUser.getEnglishName();
      }
    }
    // Weixin-xid users always take the external display name, even if empty, overriding any
    // earlier choice.
    if (paramContact.isWeixinXidUser()) {
      cardName = paramContact.mUser.getExternalDisplayName("", false);
    }
    if (cardName != null) {
      card.name = cardName.getBytes();
    }
    card.vid = paramContact.mId;
    if (IEnterpriseMgr.get().getMaskedCorpShortName(paramContact.mUser) != null) {
      card.corpName = IEnterpriseMgr.get().getMaskedCorpShortName(paramContact.mUser).getBytes();
    }
    String job = paramContact.getJobTitle(paramLong);
    if (job != null) {
      card.job = job.getBytes();
    }
    // Reports every send result, but only a zero result code shows the success toast.
    final ISendMessageCallback sendCallback = new ISendMessageCallback()
    {
      public void onProgress(Message paramAnonymousMessage, long paramAnonymousLong1, long paramAnonymousLong2) {}
      
      public void onResult(int paramAnonymousInt, Conversation paramAnonymousConversation, Message paramAnonymousMessage)
      {
        SS.e(78502730, "ExternalContact_recommend_toWWContact", 1);
        if (paramAnonymousInt == 0) {
          ToastUtil.show(2131828134, 1);
        }
      }
    };
    SelectFactoryConstant.ForwardParam param = new SelectFactoryConstant.ForwardParam();
    if ((paramContact != null) && (paramContact.isWeixinXidUser()))
    {
      param.tagText = AppContext2.getString(2131823777);
      param.tagColor = 2131101758;
    }
    else if ((paramContact != null) && (paramContact.mUser.isOutFriend()) && (!paramContact.isWeixinXidUser()))
    {
      param.tagText = IEnterpriseMgr.get().getMaskedCorpShortName(paramContact.mUser);
      param.tagColor = 2131101395;
    }
    SelectFactory.openForwardSelect(paramContext, paramClass, 4, 0L, 0L, "", "", AppContext2.getString(2131827435, new Object[] { cardName }), new RichMessageCallbackActivity()
    {
      @Override
      public boolean onSelectReulst(Activity paramAnonymousActivity, IContactItem[] paramAnonymousArrayOfIContactItem, int paramAnonymousInt)
      {
        ContactItem[] contactItems = ContactItem.toContactItems(paramAnonymousArrayOfIContactItem);
        List<User> users = new ArrayList<>();
        SendExtraInfo info = new SendExtraInfo();
        info.setRichMessage(this.mRichMessage);
        info.setHasRichMessage(this.mRichMessage != null);
        // Any mode other than -1 or 0 sends to each user separately without a callback and shows
        // the success toast once at the end.
        if ((paramAnonymousInt != -1) && (paramAnonymousInt != 0))
        {
          // each selected user gets the card in a separate send
          for (ContactItem item : contactItems)
          {
            if (item.mType != 1)
            {
              // Only type-3 items that pass the send-validity check receive the card plus the
              // accompanying text; type 1 items are collected as users.
              if ((item.mType == 3) && (IMsg.get().checkMessageSendValidity(paramContext, item.getItemId())))
              {
                ConversationItem conversationItem = IConversation.get().getConversationItem(item.getItemId());
                if (conversationItem != null)
                {
                  IMsg.get().sendMessage(paramContext, conversationItem.getConversation(), card, 41, info, null);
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
              IMsg.get().sendMessage(paramContext, new User[] { user }, card, 41, info, null);
            }
          }
          ToastUtil.show(2131828134, 1);
        }
        else
        {
          // In modes -1 and 0 all collected users get the card in a single send, and success is
          // reported only through the callback.
          for (ContactItem item : contactItems)
          {
            if (item.mType != 1)
            {
              if ((item.mType == 3) && (IMsg.get().checkMessageSendValidity(paramContext, item.getItemId())))
              {
                if (item.conversationItem != null) {
                  IMsg.get().sendMessage(paramContext, item.conversationItem.getConversation(), card, 41, info, sendCallback);
                }
                // The text is sent even when the item has no conversation, so the card may be
                // skipped while the text still goes out.
                IMsg.get().sendTextualMessage(null, item.getItemId(), info.getText(), info, null);
              }
            }
            else {
              users.add(item.mUser);
            }
          }
          if (!AppContext2.isEmpty(users)) {
            IMsg.get().sendMessage(paramContext, users.toArray(new User[users.size()]), card, 41, info, sendCallback);
          }
        }
        return true;
      }
    }, 0, param);
  }
  
  /**
   * Type 8 and the customer flag each replace the default dialog wording; the flag wins because it
   * is applied last.
   */
  public static void deleteContact(Context paramContext, final int paramInt, final ContactUserHelper paramContact, final boolean paramBoolean, final Runnable paramRunnable)
  {
    String message = String.format(AppContext2.getString(2131827381), new Object[] { paramContact.mName });
    String confirmText = AppContext2.getString(2131827382);
    if (paramInt == 8)
    {
      message = AppContext2.getString(2131833330);
      confirmText = AppContext2.getString(2131833331);
    }
    if (paramBoolean)
    {
      if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
        message = AppContext2.getString(2131828487, new Object[] { paramContact.mName });
      } else {
        message = AppContext2.getString(2131824834, new Object[] { paramContact.mName });
      }
      confirmText = AppContext2.getString(2131824833);
    }
    DialogUtil.showConfirm(paramContext, message, null, confirmText, AppContext2.getString(2131823783), new DialogInterface.OnClickListener()
    {
      @Override
      public void onClick(DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt)
      {
        // Acts only on the positive button and only while a profile exists.
        if ((paramAnonymousInt != DialogInterface.BUTTON_POSITIVE) || (!MK.service(IAccount.class).isProfileExist())) {
          return;
        }
        ContactManager.operateContact(paramInt, "", paramContact.mUser, new ICommonStringCallback()
        {
          @Override
          public void onResult(int paramAnonymous2Int, String paramAnonymous2String)
          {
            // On failure the runnable is not run; on success it runs before the toast and report.
            if (paramAnonymous2Int != 0)
            {
              ToastUtil.show(2131827380, 2);
              Logger3.e("ContactDetailSettingHelper", new Object[] { "do delete friend->onResult:", Integer.valueOf(paramAnonymous2Int), Integer.valueOf(paramInt), paramAnonymous2String });
              return;
            }
            if (paramBoolean) {
              SS.e(79505336, "delete_my_customer", 1);
            }
            Logger3.d("ContactDetailSettingHelper", new Object[] { "onDeleteOutFriend ", paramContact.mId, Integer.valueOf(paramInt), paramAnonymous2String });
            if (paramRunnable != null) {
              paramRunnable.run();
            }
            ToastUtil.show(2131827383, 2);
            SS.e(78502730, "ExternalContact_delete", 1);
          }
        });
      }
    });
  }
  
  /**
   * The progress dialog is dismissed on every result, including errors, before anything else.
   */
  public static void recommendToWx(final SuperActivity paramSuperActivity, final ContactUserHelper paramContact)
  {
    paramSuperActivity.showProgress(AppContext2.getString(2131829421));
    IEnterpriseMgr.get().getTeamService().GetInviteContent(7, 0, paramContact.mId, new IGetCorpInviteContentRespCallback()
    {
      public void onResult(int paramAnonymousInt, final String paramAnonymousString1, final String paramAnonymousString2, final String paramAnonymousString3, String paramAnonymousString4, byte[] paramAnonymousArrayOfByte)
      {
        paramSuperActivity.dismissProgress();
        if (paramAnonymousInt != 0) {
          return;
        }
        // With an image URL the share waits for a bitmap; a null bitmap in the callback cancels
        // the share, and without a URL the page is shared with no image.
        if (!TextUtils.isEmpty(paramAnonymousString4))
        {
          // a cached bitmap is returned at once, otherwise the callback delivers it later
          BitmapDrawable localBitmapDrawable = BitmapCache2.getInstance().loadBitmap(paramAnonymousString4, null, new ImageCallback()
          {
            @Override
            public void onCallBack(Object paramAnonymous2Object, int paramAnonymous2Int, BitmapDrawable paramAnonymous2BitmapDrawable)
            {
              if (paramAnonymous2BitmapDrawable == null) {
                return;
              }
              if (WxPayManager.getInstance().isWxAvailable())
              {
                WxPayManager.getInstance().shareWebPage(paramAnonymousString1, paramAnonymousString2, paramAnonymousString3, paramAnonymous2BitmapDrawable.getBitmap(), false, null);
                ContactDetailHelper.reportRecommendToWx(ContactUserHelper.getUserId(paramContact));
                return;
              }
              WxPayManager.getInstance().showWxUnavailable(paramSuperActivity);
            }
          });
          if (localBitmapDrawable != null)
          {
            if (WxPayManager.getInstance().isWxAvailable())
            {
              WxPayManager.getInstance().shareWebPage(paramAnonymousString1, paramAnonymousString2, paramAnonymousString3, localBitmapDrawable.getBitmap(), false, null);
              ContactDetailHelper.reportRecommendToWx(ContactUserHelper.getUserId(paramContact));
              return;
            }
            WxPayManager.getInstance().showWxUnavailable(paramSuperActivity);
          }
          return;
        }
        if (WxPayManager.getInstance().isWxAvailable())
        {
          WxPayManager.getInstance().shareWebPage(paramAnonymousString1, paramAnonymousString2, paramAnonymousString3, null, false, null);
          ContactDetailHelper.reportRecommendToWx(ContactUserHelper.getUserId(paramContact));
          return;
        }
        WxPayManager.getInstance().showWxUnavailable(paramSuperActivity);
      }
    });
  }
  
  /**
   * Returns false for a null intent or a missing extra.
   */
  public static boolean shouldDeleteMember(Intent paramIntent)
  {
    boolean bool = false;
    if (paramIntent != null) {
      bool = paramIntent.getBooleanExtra("extra_key_for_delete_member", false);
    }
    return bool;
  }
  
  /**
   * Editing is blocked when any of the three corp modes applies; the interrupt call is made before
   * returning true.
   */
  private static boolean isEditForbidden(Activity paramActivity)
  {
    if ((!MK.service(IAccount.class).isEnterpriseOpenApiModeForbiddenEdit()) && (!MK.service(IAccount.class).isEnterpriseOpen3rdApiModeForbiddenEdit()) && (!IEnterpriseMgr.get().isBindCorpQYH())) {
      return false;
    }
    IEnterpriseMgr.get().shouldInterruptEnterpriseModify(paramActivity);
    return true;
  }
  
  /**
   * Stores the contact and the matched URI in fields because the list-click handler reads them
   * later.
   */
  private void showSaveContactDialog(Context paramContext, ContactUserHelper paramContact)
  {
    this.contactUri = findContactUri(paramContext, paramContact.mMobile);
    this.contact = paramContact;
    List<LabelItem2> items = new ArrayList<>(2);
    String str;
    // A phone-book match offers only edit; no match offers new or add-to-existing.
    if (this.contactUri != null)
    {
      str = AppContext2.getString(2131824348, new Object[] { this.contactName, paramContact.mMobile });
      items.add(new LabelItem2(AppContext2.getString(2131829824), ActionIds.EDIT_CONTACT));
    }
    else
    {
      items.add(new LabelItem2(AppContext2.getString(2131829819), ActionIds.NEW_CONTACT));
      items.add(new LabelItem2(AppContext2.getString(2131820715), ActionIds.EXISTING_CONTACT));
      str = null;
    }
    DialogUtil.showList(paramContext, str, items, this);
  }
  
  /**
   * The logged-in user sharing their own profile gets a separate counter; everyone else counts two
   * events.
   */
  private static void reportRecommendToWx(long paramLong)
  {
    if (paramLong == MK.service(IAccount.class).getLoginUserId())
    {
      SS.e(78502730, "ExternalContact_myprofile_recommend_toWXContact", 1);
      return;
    }
    SS.e(78502730, "ExternalContact_recommend_toWXContact", 1);
    SS.e(78502730, "ExternalContact_colleague_real_recommend", 1);
  }
  
  /**
   * The dialog is shown whatever the permission outcome, since the result is ignored.
   */
  public void saveContact(final Context paramContext, final ContactUserHelper paramContact)
  {
    Logger3.d("PermissionUtil", new Object[] { "ContactDetailSettingHelper saveContact" });
    LocationPermissionDialog.request(paramContext, true, new LocationPermissionDialog.PermissionCallback()
    {
      public void onPermissionResult(boolean paramAnonymousBoolean)
      {
        ContactDetailHelper.this.showSaveContactDialog(paramContext, paramContact);
      }
    });
  }
  
  @Override
  public void reportUsage(ContactUserHelper paramContact, boolean paramBoolean)
  {
    // A true flag reports a zero id, so markMobileUsed is reached only for a false flag with a
    // mobile.
    if (paramContact == null) {
      return;
    }
    long l;
    if (paramBoolean) {
      l = 0L;
    } else {
      l = paramContact.mId;
    }
    if (StringUtils.isEmpty(paramContact.mMobile))
    {
      Logger3.d("ContactDetailSettingHelper", new Object[] { "report mobile grant, mobile is null", paramContact.mId });
      l = 0L;
    }
    Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService().ReportUsage(l, MK.service(IAccount.class).getCorpId(), this);
    if (l > 0L) {
      ContactUserHelper.markMobileUsed(paramContact.mId);
    }
  }
  
  /**
   * Resets contactName first so a failed or empty lookup cannot leave a stale name; returns null
   * then.
   */
  public Uri findContactUri(Context paramContext, String paramString)
  {
    Uri uri = null;
    Cursor cursor = null;
    this.contactName = null;
    try
    {
      Uri lookupUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(paramString));
      cursor = paramContext.getContentResolver().query(lookupUri, null, null, null, null);
      if ((cursor != null) && (cursor.moveToFirst()))
      {
        String id = cursor.getString(cursor.getColumnIndex("_id"));
        uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, id);
        this.contactName = cursor.getString(cursor.getColumnIndex("display_name"));
      }
    }
    catch (Exception localException)
    {
      Logger3.t("ContactDetailSettingHelper", new Object[] { localException });
    }
    finally
    {
      // The cursor is closed on every path, including exceptions.
      if (cursor != null) {
        cursor.close();
      }
    }
    return uri;
  }
  
  @Override
  public void onListItemClick(LabelItem2 paramLabelItem2)
  {
    // Editing an existing entry does not report usage; both add actions do.
    if (paramLabelItem2.id == ActionIds.EDIT_CONTACT)
    {
      SystemContactUtil.editCurrentContact(this.contactUri, this.contact);
    }
    else if (paramLabelItem2.id == ActionIds.EXISTING_CONTACT)
    {
      SystemContactUtil.addExistContactFromProfile(this.contact);
      reportUsage(this.contact, false);
    }
    else if (paramLabelItem2.id == ActionIds.NEW_CONTACT)
    {
      SystemContactUtil.addNewContactFromProfile(this.contact);
      reportUsage(this.contact, false);
    }
  }
  
  /**
   * Updates the usage count only on a zero result code with a positive count.
   */
  public void onResult(int paramInt1, boolean paramBoolean, int paramInt2)
  {
    Logger3.d("ContactDetailSettingHelper", new Object[] { "report usage callabck", Integer.valueOf(paramInt1), Boolean.valueOf(paramBoolean), Integer.valueOf(paramInt2) });
    if ((paramInt1 == 0) && (paramInt2 > 0)) {
      ContactUserHelper.updateMobileUsageCount(paramInt2, paramBoolean);
    }
  }
}
