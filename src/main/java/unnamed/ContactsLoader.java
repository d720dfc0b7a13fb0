/*
 * Loads system contacts for a fixed set of phone numbers in two stages and reports each non-empty
 * batch to the manager as it arrives. Stage one queries ContactDao.loadContactsByPhones in batches
 * of 1000. Stage two runs loadContactsByPhoneLookup, in batches of 500, for input numbers that no
 * non-local contact from stage one covers. A ContentObserver on the contacts URI triggers a
 * delayed reload. The resetRequested flag, set by onReset and cleared by onStartLoading, stops a
 * running load between batches.
 */
package unnamed;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactsLoader extends BaseContactsLoader {

  /**
   * Checked before each batch, so a reset stops the load early and returns the partial result.
   */
  private boolean resetRequested;
  private ContentObserver contentObserver;
  private ContactLoadResult result;
  String[] phoneNumbers;
  private Runnable reloadRunnable;

  public ContactsLoader(Context context, ContactsLoaderManager loaderManager, boolean observeChanges, String[] phoneNumbers) {
    super(context, loaderManager);
    result = null;
    resetRequested = false;
    this.phoneNumbers = null;
    // Debounces change notifications: each change drops any pending reload and schedules a new one
    // 1.5 s later. A burst of edits therefore yields one reload, after the last edit.
    contentObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
      private void scheduleReload() {
        ThreadUtil.removeCallbacks(reloadRunnable);
        ThreadUtil.postDelayed(reloadRunnable, 1500L);
      }

      @Override
      public void onChange(boolean selfChange) {
        // 通信录发生改变
        Logger.warn(TAG, new Object[]{"onChange"});
        scheduleReload();
      }
    };
    reloadRunnable = new Runnable() {
      public void run() {
        reload();
      }
    };

    this.phoneNumbers = phoneNumbers;

    // 监听通信录数据变化
    if (observeChanges) {
      getContext().getContentResolver().registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true, contentObserver);
    }
  }

  /**
   * Cancels any running load, then starts a fresh one.
   */
  private void reload() {
    cancelLoad();
    forceLoad();
  }

  public ContactLoadResult loadInBackgroundData() {
    // With no numbers, returns the last stored result, which is null if no load has run yet.
    if (phoneNumbers == null || phoneNumbers.length <= 0) {
      return result;
    }

    // 首先按每批一千个电话号码查询同事
    List<SysContact> contactList = null;
    long time2;
    {
      long startTime = SystemClock.uptimeMillis();
      Logger.info(TAG, new Object[]{"loadInBackground", startTime});
      // 一千个
      int bound = Math.min(1000, phoneNumbers.length);
      contactList = new ArrayList();
      // Intermediate reports share this result object and its growing contactList, so the manager
      // sees each batch appended to the earlier ones.
      result = new ContactLoadResult(contactList);
      int i = 0;

      // Batches cover [i, bound). For example, 2500 numbers give [0,1000), [1000,2000) and
      // [2000,2500); then i reaches 2500 and the loop ends.
      while (i < phoneNumbers.length && bound <= phoneNumbers.length) {
        if (i >= bound) {
          break;
        }

        if (resetRequested) {
          Logger.info(TAG, new Object[]{"loadInBackground reset"});
          return result;
        }

        List<SysContact> list = ContactDao.loadContactsByPhones(getContext(), Arrays.copyOfRange(phoneNumbers, i, bound));

        if(list != null && list.size() > 0) {
          contactList.addAll(list);
          result.finished= false;
          reportResult(result);
        }

        i = bound;
        bound = Math.min(bound + 1000, phoneNumbers.length);
      }

      long time1 = SystemClock.uptimeMillis();
      time2 = SystemClock.uptimeMillis();
      Logger.info(TAG, new Object[]{"loadInBackground end 1: ", time1 - startTime, phoneNumbers.length, time2});
    }


    // 查询第一次返回的同事中没有包含的号码

    String[] nullPhones = null;
    {
      nullPhones = new String[0];
      // Maps the dial characters of every phone of each non-local contact found so far. This local
      // variable shadows the field, which is reached below as this.phoneNumbers.
      HashMap<String, Object> phoneNumbers = new HashMap();
      for (SysContact baseContact : contactList) {
        if (baseContact == null) {
          continue;
        }
        if (!(baseContact instanceof LocalContact)) {
          for (String phone : baseContact.getPhoneNumbers()) {
            phoneNumbers.put(PhoneNumbers.extractDialChars(phone), baseContact);
          }
        }
      }

      List<String> phoneNumberArray = new ArrayList(Arrays.asList(this.phoneNumbers));
      // Removes matched numbers in place, stepping i back after each removal so the element
      // shifted into slot i is checked too. A number is dropped only if its string exactly equals
      // one of the dial-character keys.
      for (int i = 0; i < phoneNumberArray.size(); i++) {
        if (phoneNumbers.containsKey(phoneNumberArray.get(i))) {
          phoneNumberArray.remove(i);
          i--;
        }
      }

      if (phoneNumberArray.size() > 0) {
        nullPhones = phoneNumberArray.toArray(nullPhones);
      }

      if (resetRequested) {
        Logger.info(TAG, new Object[]{"loadInBackground reset"});
        return result;
      }
    }

    // 如果还有没查到的同事，则进行搜索
    {
      long startTime = SystemClock.uptimeMillis();
      long startTime1 = SystemClock.uptimeMillis();
      Logger.info(TAG, new Object[]{"loadInBackground end 2: ", startTime - time2, nullPhones.length, startTime1});

      // Batches of 500 follow the same [i, bound) scheme as stage one.
      if(nullPhones != null && nullPhones.length > 0) {
        int bound = Math.min(500, nullPhones.length);

        int i = 0;
        while (i < nullPhones.length && bound <= nullPhones.length) {
          if(i >= bound) {
            break;
          }

          if (resetRequested) {
            Logger.info(TAG, new Object[]{"loadInBackground reset"});
            return result;
          }


          List<SysContact> list = ContactDao.loadContactsByPhoneLookup(getContext(), Arrays.copyOfRange(nullPhones, i, bound), null);
          if(list != null && list.size() > 0) {
            contactList.addAll(list);
            result.finished = false;
            reportResult(result);
            Logger.info(TAG, new Object[]{"loadInBackground step", i, bound, list.size()});
          }

          i = bound;
          bound= Math.min(bound + 500, nullPhones.length);
        }

        long time1 = SystemClock.uptimeMillis();
        Logger.info(TAG, new Object[]{"loadInBackground end 3: ", time1 - startTime1, nullPhones.length, startTime1});
      }

      // The final result wraps the same contactList and is marked finished. It is both reported to
      // the manager and returned to the LoaderManager.
      result = new ContactLoadResult(contactList);
      result.finished= true;
      reportResult(result);
      return result;
    }
  }

  @Override
  public ContactLoadResult loadInBackground() {
    return loadInBackgroundData();
  }

  @Override
  protected void onReset() {
    // Set before unregistering, so a load that is still running stops at its next batch check.
    resetRequested = true;

    // 注销通信录改变监听
    getContext().getContentResolver().unregisterContentObserver(contentObserver);
    super.onReset();
  }

  @Override
  protected void onStartLoading() {
    super.onStartLoading();
    // Cleared so a restarted loader runs its full load again.
    resetRequested = false;
  }

  @Override
  protected void onStopLoading() {
    super.onStopLoading();
  }
}
