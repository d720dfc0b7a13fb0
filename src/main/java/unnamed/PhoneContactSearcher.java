/*
 * Filters phone contacts by a typed pattern, matching names and organizations by pinyin and
 * numbers by digits, and returns the hits sorted by SearchHitComparator. search decides how much
 * earlier state to reuse: the same pattern returns the previous sorted hits, a pattern that
 * extends the previous one re-filters only matchedResults, and any other pattern rescans
 * getSearchableContacts. searchContacts runs matchContact on each candidate, replaces both result
 * lists and sorts them. setContacts swaps the data and drops the lazily built searchable list.
 */
package unnamed;

import com.tencent.tccsync.PinYinMatch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class PhoneContactSearcher {
  private List<SysContact> contacts = new ArrayList<>();
  private List<Contact> searchableContacts = null;

  private String mPattern;

  private List<SearchHit> matchedResults;
  private List<SearchHit> sortedResults;

  public PhoneContactSearcher() {
    this.mPattern = "";
    this.matchedResults = new ArrayList<>();
    this.sortedResults = new ArrayList<>();
  }

  /**
   * Tries the display name (priority 3), then the first organization (priority 2), then the phone
   * value (priority 1), and adds at most one hit, for the first match. matchBegin and matchCount
   * receive the match span from PinYinMatch. Name and organization hits go into both lists. A
   * phone hit is kept only when its matchCount is not larger than the needle, and goes into
   * sortedResult only when sorted is true.
   */
  private void matchContact(String needle, boolean sorted, Contact contact, List<SearchHit> sortedResult, List<SearchHit> matchResult) {
    Contact firstPhoneContact;
    if (contact == null || sortedResult == null) {
      return;
    }
    AtomicInteger matchBegin = new AtomicInteger();
    AtomicInteger matchCount = new AtomicInteger();

    SearchHit hit = null;
    firstPhoneContact = contact;

    final String contactId = firstPhoneContact.getValue();

    // name match, then organization match, then phone number match
    String displayName = firstPhoneContact.getDisplayName();
    if (displayName != null && displayName.length() >= 0
        && PinYinMatch.pinyinMatch(displayName, needle, matchBegin, matchCount)) {
      hit = new SearchHit();
      hit.priority = 3;
      hit.contact = firstPhoneContact;
      hit.mSourceType = 3;
      hit.mMatchBegin = matchBegin.get();
      hit.matchCount = matchCount.get();
      hit.sortKey = displayName;
      // getDefaultId returns 0, so updatedAt is 0 for every hit.
      hit.updatedAt = getDefaultId(contactId);
      matchResult.add(hit);
      sortedResult.add(hit);
      return;
    }

    List<ContactCache.ContactOrganization> segments = firstPhoneContact.getSegments();
    String segmentHitKey = "";
    if(!segments.isEmpty()) {
      segmentHitKey = segments.get(0).organization;
    }
    if (segmentHitKey != null && segmentHitKey.length() > 0 && PinYinMatch.pinyinMatch(segmentHitKey, needle, matchBegin, matchCount)) {
      hit = new SearchHit();
      hit.priority = 2;
      hit.contact = firstPhoneContact;
      hit.mSourceType = 3;
      hit.mMatchBegin = matchBegin.get();
      hit.matchCount = matchCount.get();
      hit.sortKey = segmentHitKey;
      hit.updatedAt = getDefaultId(contactId);
      sortedResult.add(hit);
      matchResult.add(hit);
      return;
    }

    String key = firstPhoneContact.getValue();
    if (key != null && key.length() > 0) {
      if (PinYinMatch.telNumStrMatch(key, needle, matchBegin, matchCount)) {
        hit = new SearchHit();
        hit.priority = 1;
        hit.contact = firstPhoneContact;
        hit.mSourceType = 3;
        hit.mMatchBegin = matchBegin.get();
        hit.matchCount = matchCount.get();
        hit.sortKey = key;
        if (hit.matchCount <= needle.length()) {
          if (sorted) {
            hit.updatedAt = getDefaultId(contactId);
            sortedResult.add(hit);
          }
          matchResult.add(hit);
        }
      }
    }
    return;
  }

  /**
   * Built once and cached until setContacts resets it. Contacts without phones are skipped, and a
   * contact without per-phone entries is used whole. Otherwise each entry with a non-empty value
   * is used, and a blank display name is set to a single space.
   */
  private List<Contact> getSearchableContacts() {
    if (this.searchableContacts != null) {
      return this.searchableContacts;
    }

    this.searchableContacts = new ArrayList<>();
    for (SysContact contact : this.contacts) {
      if (contact == null || contact.phones.isEmpty()) {
        continue;
      }

      final Contact[] phoneContacts = contact.getPhoneContacts();
      if (phoneContacts == null) {
        this.searchableContacts.add(contact);
      } else {
        for (Contact c : phoneContacts) {
          if (c == null) {
            continue;
          }

          final String cdn = c.getValue();
          if (StringUtil2.isEmpty(cdn)) {
            continue;
          }

          String dispayName = c.getDisplayName();
          if (StringUtil2.isBlank(dispayName)) {
            c.setDisplayName(" ");
          }

          this.searchableContacts.add(c);
        }
      }
    }

    return this.searchableContacts;
  }

  /**
   * Any error from the comparator is logged and leaves sortedResults in match order.
   */
  private void sortSearchResults() {
    try {
      Collections.sort(this.sortedResults, new SearchHitComparator());
    } catch (Throwable e) {
      Logger.error("DialPadT9SearchHelper", new Object[]{"sortSearchResult", e});
    }
  }

  /**
   * Narrows from matchedResults when it holds hits and otherwise scans every searchable contact,
   * so a longer pattern after one that matched nothing scans everything again. For example, after
   * "zh" gave 5 hits, "zha" rechecks only those 5.
   */
  private void searchContacts(String pattern) {
    if (pattern == null || pattern.length() <= 0) {
      return;
    }

    List<SearchHit> sortedMatchedSearchHits = new ArrayList<>(200);
    List<SearchHit> matchedSearchHits = new ArrayList<>(200);

    if (this.matchedResults.size() <= 0) {
      for (final Contact contact : getSearchableContacts()) {
        matchContact(pattern, true, contact, sortedMatchedSearchHits, matchedSearchHits);
      }
    } else {
      for (final SearchHit searchHit : this.matchedResults) {
        matchContact(pattern, true, searchHit.contact, sortedMatchedSearchHits, matchedSearchHits);
      }
    }

    // Both lists are replaced, so the next extending pattern filters only these hits.
    this.sortedResults = sortedMatchedSearchHits;
    this.matchedResults = matchedSearchHits;

    sortSearchResults();
  }

  private long getDefaultId(String contactId) {
    return 0;
  }

  public List<SysContact> getContacts() {
    return contacts;
  }

  /**
   * A null list becomes an empty one, and the searchable list is rebuilt on the next search.
   */
  public void setContacts(List<SysContact> contacts) {
    if (contacts == null) {
      contacts = new ArrayList<>();
    }
    this.contacts = contacts;
    this.searchableContacts = null;
  }

  /**
   * Leaves sortedResults as they are. With mPattern null, the next search skips the same-pattern
   * shortcut; with matchedResults recreated empty, it scans all contacts.
   */
  public void clear() {
    this.mPattern = null;
    this.matchedResults = null;
  }

  /**
   * Always returns a new list rather than the internal one; a null or empty pattern clears state
   * and returns an empty list.
   */
  public List<SearchHit> search(String pattern) {
    if (pattern == null || pattern.length() <= 0) {
      clear();
      return new ArrayList<>();
    }

    // Repeating the previous pattern returns a copy of the earlier sorted hits without matching
    // again.
    if (this.mPattern != null && this.mPattern.equals(pattern)) {
      if (this.sortedResults != null && this.sortedResults.size() > 0) {
        return new ArrayList<>(this.sortedResults);
      }
      return new ArrayList<>();
    }

    if (this.sortedResults != null && this.sortedResults.size() > 0) {
      this.sortedResults.clear();
    }
    if (this.sortedResults == null) {
      this.sortedResults = new ArrayList<>();
    }

    // a pattern that does not extend the previous one restarts from all contacts
    if (this.mPattern != null && this.mPattern.length() > 0 && !pattern.startsWith(this.mPattern)) {
      if (this.matchedResults != null && this.matchedResults.size() > 0) {
        this.matchedResults.clear();
      }
    }
    if (this.matchedResults == null) {
      this.matchedResults = new ArrayList<>();
    }

    this.mPattern = pattern;

    searchContacts(this.mPattern);

    if (this.sortedResults != null && this.sortedResults.size() > 0) {
      return new ArrayList<>(this.sortedResults);
    }
    return new ArrayList<>();
  }
}
