/*
 * Searches parents in the home-school address book for a typed key after a short delay and sends
 * the ContactItem results to a Callback2. search stores the key, clears old results and bumps
 * searchId, then posts a delayed main-looper message whose handler runs searchParents. Each
 * request captures searchId, so replies for a replaced key are dropped. Results build up in one
 * shared list that goes straight to the callback.
 */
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

public final class HomeSchoolParentSearcher
{
  private final String TAG = "HomeSchoolSearchHelper";
  /**
   * May be null; results are then still built but never delivered.
   */
  private Callback2 callback;
  /**
   * Runs on the main looper, so searchParents always starts on the main thread, whichever thread
   * called search.
   */
  private final Handler handler = new Handler(Looper.getMainLooper())
  {
    @Override
    public void handleMessage(Message msg)
    {
      if (msg.what == HomeSchoolParentSearcher.SearchDelay.INSTANCE.getDelayMillis()) {
        HomeSchoolParentSearcher.this.searchParents();
      }
    }
  };
  private String mSearchKey;
  /**
   * The callback receives this same list every time, and a new key clears it in place, so a
   * receiver holding it sees later changes.
   */
  private List<ContactItem> results = new ArrayList();
  /**
   * Bumped on every new key; a reply is applied only while its captured value still matches.
   */
  private int searchId;
  
  public HomeSchoolParentSearcher(Callback2 callback)
  {
    this.callback = callback;
  }
  
  private final void searchParents()
  {
    NewHomeSchoolService service = NewHomeSchoolService.getService();
    // Captured now so the reply can be checked against any search started meanwhile.
    final int requestId = this.searchId;
    service.SearchParents(this.mSearchKey, new ISearchParentsCallback()
    {
      public final void onResult(int errorCode, WwNewHomeSchool.SchoolPartyUserInfoPairVecList pairList)
      {
        String tag = HomeSchoolParentSearcher.this.TAG;
        Integer pairCount;
        if ((pairList != null) && (pairList.list != null)) {
          pairCount = Integer.valueOf(pairList.list.length);
        } else {
          pairCount = Integer.valueOf(0);
        }
        Logger3.v(tag, new Object[] { "SearchParents pair size", pairCount });
        // A nonzero code, null list or superseded search leaves results untouched and sends no notification.
        if ((errorCode != 0) || (pairList == null) || (requestId != HomeSchoolParentSearcher.this.searchId)) {
          return;
        }
        // a numeric key longer than four characters is treated as a number search
        boolean isNumberSearch;
        if (StringUtils.isNumeric(HomeSchoolParentSearcher.this.mSearchKey))
        {
          String key = HomeSchoolParentSearcher.this.mSearchKey;
          int length;
          if (key != null) {
            length = key.length();
          } else {
            length = 0;
          }
          // For example, "123456" (length 6) gives true, and "1234" gives false.
          isNumberSearch = length > 4;
        }
        else
        {
          isNumberSearch = false;
        }
        // Adds one item per member per party pair, so a parent listed under two parties appears
        // twice. All items are appended before the single notification below.
        for (WwNewHomeSchool.SchoolPartyUserInfoVecPair pair : pairList.list)
        {
          Logger3.v(HomeSchoolParentSearcher.this.TAG, new Object[] { "SearchParents partyid :", pair.party.partyid });
          for (WwUser.User user : pair.member)
          {
            User tempUser = User.getTemp();
            tempUser.setInfo(user);
            HomeSchoolParentAddressContactItem item = new HomeSchoolParentAddressContactItem(pair.party, true);
            item.setUser(tempUser);
            item.isNumberSearch = isNumberSearch;
            HomeSchoolParentSearcher.this.results.add(item);
            for (WwUser.UserExtras.SchoolAttr schoolAttr : user.extras.schoolAttr) {
              Logger3.v(HomeSchoolParentSearcher.this.TAG, new Object[] { "SearchParents user :", schoolAttr.partyid, StringUtil2.toLogString(schoolAttr.schoolStaffRelation) });
            }
          }
        }
        HomeSchoolParentSearcher.this.notifyResults();
      }
    });
  }
  
  private final void notifyResults()
  {
    Callback2 callback = this.callback;
    if (callback != null) {
      callback.onResults(this.results);
    }
  }
  
  /**
   * Also cancels a pending delayed search, so only the latest key is ever sent.
   */
  private final void clearResults()
  {
    this.results.clear();
    this.searchId++;
    this.handler.removeMessages(SearchDelay.INSTANCE.getDelayMillis());
  }
  
  /**
   * A null key is never treated as a repeat.
   */
  private final boolean isSameSearchKey(String key)
  {
    if (key == null) {
      return false;
    }
    return CharSequenceUtil2.equals(key, this.mSearchKey, true);
  }
  
  /**
   * A repeated key re-sends the current results without a new request. An empty key posts no
   * search and reports the current list at once.
   */
  public final void search(String key)
  {
    if (isSameSearchKey(key))
    {
      Logger3.d(this.TAG, new Object[] { "same search", "key:", key });
      notifyResults();
      return;
    }
    if (!CharSequenceUtil2.equals(key, this.mSearchKey, true)) {
      clearResults();
    }
    this.mSearchKey = key;
    if (!StringUtils.isEmpty(key))
    {
      // the delay value doubles as the message id
      Message message = this.handler.obtainMessage(SearchDelay.INSTANCE.getDelayMillis(), key);
      this.handler.sendMessageDelayed(message, SearchDelay.INSTANCE.getDelayMillis());
      return;
    }
    Callback2 callback = this.callback;
    if (callback != null) {
      callback.onResults(this.results);
    }
  }
  
  public static abstract interface Callback2
  {
    public abstract void onResults(List<? extends ContactItem> results);
  }
  
  /**
   * Singleton holding the 100 ms value that search, clearResults and the handler all use. Changing
   * it changes both the wait and the message code they match on.
   */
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
