/*
 * Handles the JS "shareAppMessageEx" request. run reads title, link, desc and imgUrl from the
 * bundle, plus optional JSON arrays of user ids and external user ids, and falls back to the web
 * view's URL and title when link or title is empty. With no ids it calls shareLink at once.
 * Otherwise resolveUserIds maps the ids to vids through the open API, drops duplicates, and then
 * calls shareLink with them. shareLink hands the page to MenuController.forwardPageToGroups, whose
 * callback builds the link message when it is asked for and maps cancel, fail and success onto the
 * JS callback.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.api.IOpenApi;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ShareAppMessageHandler
  extends JsApiHandler
{
  /**
   * Forwarding helper passed in by the caller; when it is null, run fails every request before
   * reading the bundle.
   */
  MenuController shareHelper;
  
  public ShareAppMessageHandler(JsApiHandler2 handler, MenuController shareHelper)
  {
    super(handler, "shareAppMessageEx");
    this.shareHelper = shareHelper;
  }
  
  /**
   * vids are the preselected forward targets, or null for none. getMessage builds the LinkMessage
   * only when the helper asks for it, and each outcome method notifies the JS side for the
   * captured callbackId.
   */
  private void shareLink(final String callbackId, long[] vids, final String desc, final String imgUrl, final String title, final String link)
  {
    this.shareHelper.forwardPageToGroups(title, vids, new MenuController.ShareCallback()
    {
      @Override
      public WwRichmessage.LinkMessage getMessage()
      {
        WwRichmessage.LinkMessage message = new WwRichmessage.LinkMessage();
        try
        {
          // Each null field becomes an empty string so getBytes is never called on null; getBytes
          // uses the platform default charset, which is UTF-8 on Android.
          String value = title;
          if (value == null) {
            value = "";
          }
          message.title = value.getBytes();
          value = link;
          if (value == null) {
            value = "";
          }
          message.linkUrl = value.getBytes();
          value = desc;
          if (value == null) {
            value = "";
          }
          message.description = value.getBytes();
          value = imgUrl;
          if (value == null) {
            value = "";
          }
          message.imageUrl = value.getBytes();
        }
        catch (Exception e)
        {
          // On an exception the partly filled message is still returned, so the share goes ahead
          // with whichever fields were already set.
          Logger3.t("JsShareAppMessageEx", new Object[] { "getCurrentPageLinkMessage err", e });
        }
        return message;
      }
      
      @Override
      public void onCancel()
      {
        ShareAppMessageHandler.this.notifyCancel(callbackId);
      }
      
      @Override
      public void onFail()
      {
        ShareAppMessageHandler.this.notifyFail(callbackId);
      }
      
      @Override
      public void onSuccess()
      {
        ShareAppMessageHandler.this.notifySuccess(callbackId, null);
      }
    });
  }
  
  /**
   * The open API returns its answer in ICommonCallback.call as a serialized UserId2VidRsp in data.
   * onFail is reached only when the request call itself throws synchronously; problems inside the
   * callback still end in onDone.
   */
  public void resolveUserIds(Activity activity, ShareParams params, ApiCorpInfo corpInfo, final ResolveCallback callback)
  {
    try
    {
      IOpenApi.get().TransferQYHArchNodes2AppArchNodes(params.selectedVids, params.selectedExternalUserIds, null, corpInfo, new ICommonCallback()
      {
        // vids keep first-seen order, with user-id pairs before open-id pairs, and seen drops
        // repeats across both lists. For example, user-id vids 5, 7, 5 followed by open-id vids 7,
        // 9 give [5, 7, 9].
        public void call(int code, long value1, long value2, byte[] data)
        {
          ArrayList<Long> vids = new ArrayList<Long>();
          Set<Long> seen = new HashSet<Long>();
          try
          {
            WwOpenapi.UserId2VidRsp rsp = WwOpenapi.UserId2VidRsp.parseFrom(data);
            if (rsp.useridList != null)
            {
              WwOpenapi.Vid2UserIdPair[] useridList = rsp.useridList;
              int length = useridList.length;
              int i = 0;
              while (i < length)
              {
                WwOpenapi.Vid2UserIdPair pair = useridList[i];
                if (!seen.contains(Long.valueOf(pair.vid)))
                {
                  vids.add(Long.valueOf(pair.vid));
                  seen.add(Long.valueOf(pair.vid));
                }
                i += 1;
              }
            }
            if (rsp.openidList != null)
            {
              WwOpenapi.Vid2OpenIdPair[] openidList = rsp.openidList;
              int length = openidList.length;
              int i = 0;
              while (i < length)
              {
                WwOpenapi.Vid2OpenIdPair pair = openidList[i];
                // Open-id pairs are also skipped when they are null or when their vid is zero or
                // negative; the user-id loop above has no such checks.
                if ((pair != null) && (pair.vid > 0L) && (!seen.contains(Long.valueOf(pair.vid))))
                {
                  vids.add(Long.valueOf(pair.vid));
                  seen.add(Long.valueOf(pair.vid));
                }
                i += 1;
              }
            }
          }
          catch (Throwable e)
          {
            Logger3.t("JsShareAppMessageEx", new Object[] { e });
          }
          // whatever was resolved before a failure is still delivered
          callback.onDone(vids);
        }
      });
    }
    catch (Exception e)
    {
      Logger3.t("JsShareAppMessageEx", new Object[] { "shareAppMessageEx", e });
      callback.onFail();
    }
  }
  
  @Override
  public void run(JsApiHandler2 handler, final String callbackId, Bundle bundle)
  {
    if (this.shareHelper == null)
    {
      notifyFail(callbackId);
      return;
    }
    String title = bundle.getString("title");
    String link = bundle.getString("link");
    final String desc = bundle.getString("desc");
    final String imgUrl = bundle.getString("imgUrl");
    String[] selectedUserIds = null;
    // A malformed selectedUserIds array is logged and treated as absent, so the request continues
    // instead of failing.
    if (bundle.containsKey("selectedUserIds")) {
      try
      {
        selectedUserIds = (String[])JsonUtils.parseArray(JsUtil.getArrayText(bundle, "selectedUserIds")).toArray(new String[0]);
      }
      catch (Exception e)
      {
        Logger3.t("JsShareAppMessageEx", new Object[] { "Exception. selectedUserIds parse exception.", e });
        selectedUserIds = null;
      }
    }
    String[] selectedExternalUserIds = null;
    if (bundle.containsKey("selectedExternalUserIds")) {
      try
      {
        selectedExternalUserIds = (String[])JsonUtils.parseArray(JsUtil.getArrayText(bundle, "selectedExternalUserIds")).toArray(new String[0]);
      }
      catch (Exception e)
      {
        Logger3.t("JsShareAppMessageEx", new Object[] { "Exception. selectedExternalUserIds parse exception.", e });
        selectedExternalUserIds = null;
      }
    }
    if (TextUtils.isEmpty(link)) {
      link = this.api.getWebView().getUrl();
    }
    if (TextUtils.isEmpty(title)) {
      title = this.api.getWebView().getTitle();
    }
    ShareParams params = new ShareParams();
    params.selectedVids = selectedUserIds;
    params.selectedExternalUserIds = selectedExternalUserIds;
    // The limit counts both arrays together: 6 user ids plus 4 external ids is 10 and fails, while
    // 6 plus 3 is 9 and passes.
    if (AppContext2.arrayLength(selectedUserIds) + AppContext2.arrayLength(selectedExternalUserIds) > 9)
    {
      notifyFail(callbackId, "fail: user count out of limit");
      return;
    }
    if ((AppContext2.arrayLength(selectedUserIds) <= 0) && (AppContext2.arrayLength(selectedExternalUserIds) <= 0))
    {
      // With no one selected, the share starts at once; its callbacks report the outcome.
      shareLink(callbackId, null, desc, imgUrl, title, link);
      return;
    }
    // Copied into final locals so the anonymous ResolveCallback can capture the values after the
    // fallbacks above.
    final String shareTitle = title;
    final String linkUrl = link;
    // The web view's context is cast to Activity, so this path needs a page hosted directly in an
    // Activity. ApiCorpInfo is built from the handler's extra data and page id.
    resolveUserIds((Activity)handler.getWebView().getContext(), params, ApiCorpInfo.create(this.api.getExtraData(), this.api.getPageId()), new ResolveCallback()
    {
      @Override
      public void onDone(List<Long> vids)
      {
        // When resolution yields no vids, the share still opens, just without preselected targets.
        if (AppContext2.listSize(vids) > 0)
        {
          ShareAppMessageHandler.this.shareLink(callbackId, AppContext2.toLongArray(vids), desc, imgUrl, shareTitle, linkUrl);
          return;
        }
        ShareAppMessageHandler.this.shareLink(callbackId, null, desc, imgUrl, shareTitle, linkUrl);
      }
      
      @Override
      public void onFail()
      {
        ShareAppMessageHandler.this.notifyFail(callbackId);
      }
    });
  }
  
  /**
   * Holds the raw id strings from the bundle. selectedVids carries the user ids before they are
   * resolved, not vids.
   */
  public static class ShareParams
  {
    public String[] selectedExternalUserIds;
    public String[] selectedVids;
  }
  
  /**
   * Result of resolveUserIds: onDone receives the deduplicated vids, which may be empty, and
   * onFail means the request could not be issued.
   */
  public static abstract interface ResolveCallback
  {
    public abstract void onDone(List<Long> vids);
    
    public abstract void onFail();
  }
}
