/*
 * Turns raw call-log rows into a grouped display list, a recent list and lookup indexes, and fills
 * contact details into the items. buildDisplayList builds new structures off to the side and swaps
 * all six fields under sLock. It then asks PstnManager to fill user info, with this object as its
 * callback, and reapplies contact data through handleContactsChanged using the last
 * ContactsLoaderManager it was given. handleContactsChanged and updateContact write names, photos
 * and contact ids into items, and the query methods read the indexes. Updates are announced
 * through DataChangeListener.dataChanged, which onResult also calls.
 */
package unnamed;

import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class CallLogDisplayManager implements ResultCallback2 {
  private CallLogKeyedIndex<CallLogItem> callLogIndex;
  /**
   * Every call-log row per key, newest first. Item 0 is the one shown in the display list.
   */
  private HashMap<String, List<CallLogItem>> keyMap = new HashMap<>();
  private ArrayList<CallLogItem> displayList = new ArrayList<>();
  private DataChangeListener listener;
  /**
   * Lists of items per phone, built by collectIndexed and walked by handleContactsChanged.
   */
  private HashMap<String, List<CallLogItem>> phoneIndex;
  /**
   * Filled by collectIndexed and handed to PstnManager.fillUserInfo after each rebuild.
   */
  private ArrayList<CallLogItem> pendingGroups;
  private ArrayList<CallLogItem> recentList;
  private Object sLock;
  /**
   * Held weakly. It is set by handleContactsChanged and used again at the end of each rebuild.
   */
  private WeakReference<ContactsLoaderManager> managerRef;

  /**
   * Applies contact info from the manager to every indexed item that is not flagged. While
   * loading, only numbers with a match are updated. Once finished is true, unmatched items are
   * also reset to an empty name, an empty photo and contact id -1. An exception inside one phone
   * key's list skips the rest of that list and moves on to the next key.
   */
  public void handleContactsChanged(final ContactsLoaderManager manager, boolean notify) {
    Logger.debug("CallLogDisplayListMgr", new Object[] {"handleContactsChanged", manager});

    if(manager == null) {
      return;
    }

    managerRef = new WeakReference(manager);
    boolean finished = manager.finished;

    synchronized(sLock) {
      Iterator iterator = phoneIndex.keySet().iterator();
      while(iterator.hasNext()) {
        try {
          for(CallLogItem item : (List<CallLogItem>) phoneIndex.get(iterator.next())) {
            ContactCache.ContactSummary contactSummary = manager.getInfoByPhone(item.getPhone());
            if (!item.isFlagged() && (finished || contactSummary != null)) {
              item.setName(contactSummary == null ? "" : contactSummary.displayName);
              item.setHeadUrl(contactSummary == null ? "" : contactSummary.photoUrl);
              item.setContactId(contactSummary == null ? -1L : contactSummary.contactId);
            }
          }
        } catch(Exception exp) {
          continue;
        }

      }
    }

    if(notify && listener != null) {
      listener.dataChanged();
    }
  }

  public void updateContact(String key, SysContact contact) {
    synchronized(sLock) {
      try {
        // Only the first, newest item for the key is updated. A key with no list throws inside the
        // try, so the call then does nothing.
        CallLogItem item = keyMap.get(key).get(0);

        if(!item.isFlagged()) {
          if (contact != null) {
            item.setName(contact.displayName);
            item.setHeadUrl(contact.getDisplayPhotoUrl());
            item.setContactId(contact.getContactId());
          } else {
            item.setName("");
            item.setHeadUrl("");
            item.setContactId(-1L);
          }
        }

        if(listener != null) {
          listener.dataChanged();
        }
      } catch(Exception exp){}
    }
  }

  public void buildDisplayList(final List<CallLogItem> rows) {
    List list;

    // Snapshot of the current display list, used only to carry contact fields over into the
    // rebuilt items.
    if((displayList != null) && (displayList.size() > 0)) {
      list = new ArrayList<>(displayList);
    } else {
      list = null;
    }

    HashMap<String, List<CallLogItem>> itemsByKey = new HashMap();
    ArrayList<CallLogItem> newDisplayList = new ArrayList();
    ArrayList<CallLogItem> newRecentList = new ArrayList();

    // A null input returns before any state changes.
    if(rows == null) {
      Logger.debug("CallLogDisplayListMgr", new Object[]{"CallLogGeneDisplayListStart calllogRowList null"});
      return;
    }

    HashMap<String, CallLogItem> overAllList;
    if((list != null) && (list.size() > 0)) {
      HashMap<String, CallLogItem> previousByKey = new HashMap();

      for(CallLogItem callLogItem : (List<CallLogItem>)list) {
        previousByKey.put(callLogItem.getKey(), callLogItem);
      }

      overAllList = previousByKey;
    } else {
      overAllList = null;
    }

    // Sorts the caller's list in place, newest first, so the first row seen for each key is its
    // latest call.
    Collections.sort(rows, new TimeComparator());

    // Keys whose leading run of missed calls has already ended
    HashMap<String, Boolean> usedSubMap = new HashMap();

    for(CallLogItem callLogItem : rows) {
      if (itemsByKey.containsKey(callLogItem.getKey())) {

        List<CallLogItem> sameKeyItems = itemsByKey.get(callLogItem.getKey());
        sameKeyItems.add(callLogItem);

        CallLogItem realCallItem = sameKeyItems.get(0);

        // Example: rows for one key, newest first, are missed, missed, answered, missed; they give
        // a count of 2. The answered call marks the key as done, so the older missed call is not
        // counted.
        if(!usedSubMap.containsKey(callLogItem.getKey())) {
          if(!callLogItem.isMissedCall()) {
            usedSubMap.put(callLogItem.getKey(), true);
          } else {
            // Still inside the leading run of missed calls: count this one too
            realCallItem.setCount(realCallItem.getCount() + 1);
          }
        }

        if (callLogItem.isRecentCall()) {
          // Each later recent call for the key sets the head item's call count to its getSource()
          // value plus one.
          realCallItem.setCallCount(realCallItem.getSource() + 1);
        }

      } else {
        List sameKeyItems = new ArrayList<>();
        sameKeyItems.add(callLogItem);

        itemsByKey.put(callLogItem.getKey(), sameKeyItems);
        // newDisplayList holds one display item per key. newRecentList is the recent list and
        // leaves out group calls.
        newDisplayList.add(callLogItem);
        if (!callLogItem.isGroupCall()) {
          newRecentList.add(callLogItem);
        }

        if(!callLogItem.isMissedCall()) {
          usedSubMap.put(callLogItem.getKey(), true);
        } else {
          // The newest call for this key is a missed one: start the run at one
          callLogItem.setCount(1);
        }

        if (callLogItem.isRecentCall()) {
          callLogItem.setCallCount(1);
        }

        // Copies job, department, party id, photo, contact id, name and remark from the previous
        // list's item with the same key. A rebuilt item therefore keeps what was filled in before.
        if(overAllList != null) {
          CallLogItem overallCallLogItem = overAllList.get(callLogItem.getKey());

          if(overallCallLogItem != null) {
            callLogItem.setJob(overallCallLogItem.getJob());
            callLogItem.setDepartment(overallCallLogItem.getDepartment());
            callLogItem.setPartyId(overallCallLogItem.getPartyId());
            callLogItem.setHeadUrl(overallCallLogItem.getHeadUrl());
            callLogItem.setContactId(overallCallLogItem.getContactId());
            callLogItem.setName(overallCallLogItem.getName());
            callLogItem.setRemark(overallCallLogItem.getRemark());
          }

        }
      }
    }

    CallLogKeyedIndex<CallLogItem> index = new CallLogKeyedIndex();
    HashMap<String, List<CallLogItem>> phoneIndex = new HashMap();
    ArrayList<CallLogItem> pendingGroups = new ArrayList<>();
    Iterator<CallLogItem> displayIter;

    displayIter = newDisplayList.iterator();

    // All non-group items are indexed before any group item, so group items are collected into an
    // index that already holds every single-party entry.
    while (displayIter.hasNext()) {
      CallLogItem callLogItem = displayIter.next();
      if (!callLogItem.isGroupCall()) {
        callLogItem.collectIndexed(index, phoneIndex, pendingGroups);
      }
    }

    displayIter = newDisplayList.iterator();

    while (displayIter.hasNext()) {
      CallLogItem callLogItem = displayIter.next();
      if (callLogItem.isGroupCall()) {
        callLogItem.collectIndexed(index, phoneIndex, pendingGroups);

        // A member of a recent group call joins the recent list as its own entry when its key has
        // no row yet. Otherwise the existing head item's call count is set to its getSource() plus
        // one.
        if (callLogItem.isRecentCall()) {
          Iterator memberIter = callLogItem.getSubItems().iterator();

          while (memberIter.hasNext()) {
            CallLogItem member = (CallLogItem) memberIter.next();
            List memberItems = (List) itemsByKey.get(member.getKey());
            if ((memberItems == null) || (memberItems.size() <= 0)) {
              List newMemberItems = new ArrayList();
              newMemberItems.add(member);
              itemsByKey.put(member.getKey(), newMemberItems);
              newRecentList.add(member);
            } else {
              ((CallLogItem) memberItems.get(0)).setCallCount(1 + ((CallLogItem) memberItems.get(0)).getSource());
            }
          }
        }
      }
    }

    // Sorted again because group members were appended after the per-key items.
    Collections.sort(newRecentList, new TimeComparator());

    // All six fields are replaced together under sLock, so readers that take the lock see either
    // the old set or the new one.
    synchronized (sLock) {
      keyMap = itemsByKey;
      displayList = newDisplayList;
      callLogIndex = index;
      this.phoneIndex = phoneIndex;
      this.pendingGroups = pendingGroups;
      recentList = newRecentList;
    }

    // Passes this as the ResultCallback2, whose onResult notifies the listener.
    PstnManager.fillUserInfo(pendingGroups, this);

    // Null until handleContactsChanged has run once with a manager. If the manager has been
    // collected, get() yields null and handleContactsChanged returns at once.
    if(managerRef != null) {
      ContactsLoaderManager contactsLoaderManager = managerRef.get();
      handleContactsChanged(contactsLoaderManager, true);
    }

  }

  public CallLogDisplayManager(DataChangeListener listener) {
    callLogIndex = new CallLogKeyedIndex();
    phoneIndex = new HashMap();
    pendingGroups = new ArrayList();
    recentList = new ArrayList();
    sLock = new Object();
    this.listener = listener;
  }

  public List<CallLogItem> getDisplayList() {
    return new ArrayList<>(displayList);
  }

  /**
   * Empties every list and index in place and then notifies the listener.
   */
  public void clearAll() {
    keyMap.clear();
    pendingGroups.clear();
    callLogIndex.clear();
    phoneIndex.clear();
    displayList.clear();
    recentList.clear();

    if(listener != null) {
      listener.dataChanged();
    }
  }

  /**
   * Prefers the indexed item with the same vid: when its phone matches and isIgnoredUser accepts
   * its mUser, department, job, photo and contact id are copied. Otherwise the first item indexed
   * under the same phone supplies name, photo and contact id. If that phone has no items, a vid
   * match found above is still used.
   */
  public void fillContactInfo(CallLogItem callLogItem) {
    if (callLogItem == null) {
      return;
    }

    CallLogItem item = callLogIndex.get(callLogItem.getVid());
    if (item != null && TextUtils.equals(item.getPhone(), callLogItem.getPhone())
        && callLogItem.isIgnoredUser(item.mUser)) {
      callLogItem.setDepartment(item.getDepartment());
      callLogItem.setJob(item.getJob());
      callLogItem.setHeadUrl(item.getHeadUrl());
      callLogItem.setContactId(item.getContactId());
      return;
    }

    List<CallLogItem> list = phoneIndex.get(callLogItem.getPhone());
    if (list != null && list.size() > 0) {
      item = list.get(0);
    }

    if(item == null) {
      return;
    }

    callLogItem.setName(item.getName());

    callLogItem.setHeadUrl(item.getHeadUrl());
    callLogItem.setContactId(item.getContactId());
  }

  /**
   * Returns the title of the first item with this phone. It returns "" when there is no such item
   * or when the title is just the phone number.
   */
  public String getName(String phone) {
    List<CallLogItem> samePhone = phoneIndex.get(phone);
    if ((samePhone != null) && (samePhone.size() > 0) && (!TextUtils.equals(samePhone.get(0).getTitle(), samePhone.get(0).getPhone()))) {
      return samePhone.get(0).getTitle();
    }
    return "";
  }

  /**
   * Keys that are not mp keys are reduced to dial characters first. The result is a copy, and it
   * is empty when the key is unknown.
   */
  public List<CallLogItem> getRecordsByPhone(String phone) {
    String key = phone;
    if (!CallLogItem.isMpKey(phone))
      key = PhoneNumbers.extractDialChars(phone);

    List list = new ArrayList();
    synchronized (sLock) {
      if (keyMap.containsKey(key)) {
        list.addAll(keyMap.get(key));
      }
    }

    return list;
  }

  /** Takes the item out of the lists and indexes (its key's other calls stay) and tells the listener. */
  public void removeCallLogItem(CallLogItem item) {
    synchronized (sLock) {
      List<CallLogItem> sameKey = keyMap.get(item.getKey());
      if (sameKey != null) {
        sameKey.remove(item);
      }
      List<CallLogItem> samePhone = phoneIndex.get(item.getPhone());
      if (samePhone != null) {
        samePhone.remove(item);
      }
      displayList.remove(item);
      recentList.remove(item);
      pendingGroups.remove(item);
    }
    if (listener != null) {
      listener.dataChanged();
    }
  }

  /**
   * sortType 1 orders items by getSource(), descending, through CountComparator. Any other value
   * keeps the newest-first order. Both branches return a copy.
   */
  public List<CallLogItem> getRecentRecords(int sortType) {
    if(sortType == 1) {
      ArrayList list = new ArrayList<>(recentList);
      Collections.sort(list, new CountComparator());
      return list;
    }

    return new ArrayList<>(recentList);
  }

  @Override
  public void onResult(int errorCode) {
    if (listener != null) {
      listener.dataChanged();
    }
  }

  public static abstract interface DataChangeListener {
    public abstract void dataChanged();
  }

  static class CountComparator implements Comparator<CallLogItem>
  {
    private CountComparator()
    {
    }

    /**
     * Larger getSource() values sort first; for example 5, 2, 9 sort to 9, 5, 2.
     */
    public int compare(CallLogItem lhs, CallLogItem rhs)
    {
      long lhsCount = lhs.getSource();
      long rhsCount = rhs.getSource();
      if (lhsCount < rhsCount)
        return 1;
      if (lhsCount == rhsCount)
        return 0;
      return -1;
    }
  }

  static class TimeComparator implements Comparator<CallLogItem>
  {
    private TimeComparator()
    {
    }

    /**
     * Descending start time puts the newest call first; for example 100, 300, 200 sort to 300,
     * 200, 100.
     */
    public int compare(CallLogItem lhs, CallLogItem rhs)
    {
      long lhsTime = lhs.getStartTimeMillis();
      long rhsTime = rhs.getStartTimeMillis();

      if (lhsTime < rhsTime)
        return 1;
      if (lhsTime == rhsTime)
        return 0;

      return -1;
    }
  }
}
