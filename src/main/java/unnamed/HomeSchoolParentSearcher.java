package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.model.HomeSchoolParentAddressContactItem;
import com.tencent.wework.foundation.callback.ISearchParentsCallback;
import com.tencent.wework.foundation.logic.NewHomeSchoolService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwNewHomeSchool;
import com.tencent.wework.foundation.model.pb.WwUser;

import java.util.ArrayList;
import java.util.List;

/**
 * Debounces parent searches by 100 ms on the main looper and accumulates results across callbacks.
 */
public final class HomeSchoolParentSearcher
{
  private final String TAG = "HomeSchoolSearchHelper";
  private Callback2 callback;
  private final Handler handler = new Handler((Looper)Looper.getMainLooper())
  {
    @Override
    public void handleMessage(Message paramAnonymousMessage)
    {
      // Only messages whose id equals the delay value trigger a search.
      if (paramAnonymousMessage.what == HomeSchoolParentSearcher.SearchDelay.INSTANCE.getDelayMillis()) {
        HomeSchoolParentSearcher.this.searchParents();
      }
    }
  };
  private String mSearchKey;
  private List<ContactItem> results = (List)new ArrayList();
  private int searchId;
  
  public HomeSchoolParentSearcher(Callback2 paramCallback2)
  {
    this.callback = paramCallback2;
  }
  
  private final void searchParents()
  {
    NewHomeSchoolService localNewHomeSchoolService = NewHomeSchoolService.getService();
    final int requestId = this.searchId;
    localNewHomeSchoolService.SearchParents(this.mSearchKey, (ISearchParentsCallback)new ISearchParentsCallback()
    {
      public final void onResult(int paramAnonymousInt, WwNewHomeSchool.SchoolPartyUserInfoPairVecList paramAnonymousSchoolPartyUserInfoPairVecList)
      {
        String str = HomeSchoolParentSearcher.this.TAG;
        Integer pairCount;
        if ((paramAnonymousSchoolPartyUserInfoPairVecList != null) && (paramAnonymousSchoolPartyUserInfoPairVecList.list != null)) {
          pairCount = Integer.valueOf(paramAnonymousSchoolPartyUserInfoPairVecList.list.length);
        } else {
          pairCount = Integer.valueOf(0);
        }
        Logger3.v(str, new Object[] { "SearchParents pair size", pairCount });
        // A nonzero code, null list or superseded search leaves results untouched and sends no notification.
        if ((paramAnonymousInt != 0) || (paramAnonymousSchoolPartyUserInfoPairVecList == null) || (requestId != HomeSchoolParentSearcher.this.searchId)) {
          return;
        }
        // a numeric key longer than four characters is treated as a number search
        boolean bool2;
        if (StringUtils.isNumeric(HomeSchoolParentSearcher.this.mSearchKey))
        {
          String key = HomeSchoolParentSearcher.this.mSearchKey;
          int length;
          if (key != null) {
            length = key.length();
          } else {
            length = 0;
          }
          bool2 = length > 4;
        }
        else
        {
          bool2 = false;
        }
        for (WwNewHomeSchool.SchoolPartyUserInfoVecPair localSchoolPartyUserInfoVecPair : paramAnonymousSchoolPartyUserInfoPairVecList.list)
        {
          Logger3.v(HomeSchoolParentSearcher.this.TAG, new Object[] { "SearchParents partyid :", localSchoolPartyUserInfoVecPair.party.partyid });
          for (WwUser.User localUser : localSchoolPartyUserInfoVecPair.member)
          {
            User tempUser = User.getTemp();
            tempUser.setInfo(localUser);
            // Each member becomes its own item, so a parent in several parties appears once per
            // party.
            HomeSchoolParentAddressContactItem localItem = new HomeSchoolParentAddressContactItem(localSchoolPartyUserInfoVecPair.party, true);
            localItem.setUser(tempUser);
            localItem.isNumberSearch = bool2;
            HomeSchoolParentSearcher.this.results.add(localItem);
            // Assumes extras and schoolAttr are non-null; they are only logged.
            for (WwUser.UserExtras.SchoolAttr localSchoolAttr : localUser.extras.schoolAttr) {
              Logger3.v(HomeSchoolParentSearcher.this.TAG, new Object[] { "SearchParents user :", localSchoolAttr.partyid, StringUtil2.toLogString(localSchoolAttr.schoolStaffRelation) });
            }
          }
        }
        HomeSchoolParentSearcher.this.notifyResults();
      }
    });
  }
  
  private final void notifyResults()
  {
    Callback2 localCallback2 = this.callback;
    if (localCallback2 != null) {
      localCallback2.onResults(this.results);
    }
  }
  
  /**
   * Removing pending messages cancels a queued search for the old key.
   */
  private final void clearResults()
  {
    this.results.clear();
    this.searchId++;
    this.handler.removeMessages(SearchDelay.INSTANCE.getDelayMillis());
  }
  
  /**
   * Comparison ignores case, so "Ab" and "ab" count as the same search.
   */
  private final boolean isSameSearchKey(String paramString)
  {
    if (paramString == null) {
      return false;
    }
    return CharSequenceUtil2.equals(paramString, this.mSearchKey, true);
  }
  
  public final void search(String paramString)
  {
    // A repeated key reports the current results again without a new request.
    if (isSameSearchKey(paramString))
    {
      Logger3.d(this.TAG, new Object[] { "same search", "key:", paramString });
      notifyResults();
      return;
    }
    // Always true after the check above unless the key is null, so a null key still clears
    // results.
    if (!CharSequenceUtil2.equals(paramString, this.mSearchKey, true)) {
      clearResults();
    }
    this.mSearchKey = paramString;
    if (!StringUtils.isEmpty(paramString))
    {
      // the delay value doubles as the message id
      Message message = this.handler.obtainMessage(SearchDelay.INSTANCE.getDelayMillis(), paramString);
      this.handler.sendMessageDelayed(message, SearchDelay.INSTANCE.getDelayMillis());
      return;
    }
    // An empty or null key delivers the now-cleared results immediately.
    Callback2 localCallback2 = this.callback;
    if (localCallback2 != null) {
      localCallback2.onResults(this.results);
    }
  }
  
  public static abstract interface Callback2
  {
    public abstract void onResults(List<? extends ContactItem> paramList);
  }
  
  public static final class SearchDelay
  {
    private static final int DELAY_MILLIS = 100;
    public static final SearchDelay INSTANCE = new SearchDelay();
    
    private SearchDelay() {}
    
    public final int getDelayMillis()
    {
      return DELAY_MILLIS;
    }
  }
}
