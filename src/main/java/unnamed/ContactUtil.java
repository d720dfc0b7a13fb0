/*
 * Keeps special PSTN contacts in the system address book and maintains an XOR-masked protobuf
 * cache file of contacts with per-phone index rows. addOrModifyPstnContact requests permission,
 * then on a background thread addOrModifySpecialContact reads the stored special id,
 * addOrModifyContact updates or inserts the contact, and a positive id is saved to both a file and
 * a PersistentFlag. saveContactCache turns snapshots into bytes through toBytes, which records
 * each contact's byte range, then masks the bytes and writes the file. saveContactsPhones turns
 * those ranges into per-phone index rows, and findContact and readContacts later read and unmask
 * just one range. Cache reads and writes share the class lock.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.SparseArray;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.tencent.wework.common.utils.FileUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class ContactUtil implements PstnFilePaths {

  /**
   * Only logContactDiff checks this flag.
   */
  private static boolean DEBUG = true;
  /**
   * Letters A to Z plus '#'. splitToStrings still sees indexLabels as null during this
   * initializer, so it builds the array here, and later calls with that exact string get this same
   * shared array back.
   */
  public static String[] indexLabels = splitToStrings("ABCDEFGHIJKLMNOPQRSTUVWXYZ#");
  private static Context appContext = AppContext2.appContext;
  /**
   * File paths that hold the last special contact ids as raw long bytes; getSpecialContactId falls
   * back to the sp_contact_id_ PersistentFlag when the file yields 0.
   */
  static String pstnContactIdKey = FileUtil.getFilePath(contactIdKey("PSTN_SPECAIL_CONTACTID"));
  static String multiPstnContactIdKey = FileUtil.getFilePath(contactIdKey("MULTI_PSTN_SPECAIL_CONTACTID"));
  /**
   * Tags that reducedMergeFrom expects for the version and size fields, which writeCacheTo writes
   * as fields 1 and 2.
   */
  static int versionTag = BitPacker.pack(1, 0);
  static int sizeTag = BitPacker.pack(2, 0);
  static int cacheVersion = 2;
  private static SparseArray<String> typeLabelCache = new SparseArray();
  /**
   * Type-to-label cache for getPhoneTypeLabel; labels are produced under the forced simplified
   * Chinese locale, so cached values stay in that language.
   */
  private static SparseArray<String> phoneTypeLabelCache = new SparseArray();
  private static SparseArray<String> labelCache = new SparseArray();


  /**
   * Looks up by phone without releasing the contact cache afterwards.
   */
  public static SysContact getContact(Context context, String phone) {
    return findContact(context, phone, false);
  }

  /**
   * Returns the id of the contact that now holds the phones. It is preContactId unchanged when the
   * name is empty, no phones are given, or the stored contact already has this name and exactly
   * these numbers; otherwise it is the id from updateContact or addContact.
   */
  public static long addOrModifyContact(Context context, String contactName, String[] phoneArray, String numberLabel, long preContactId) {
    if (StringUtil2.isEmpty(contactName)) {
      Logger.error("ContactUtil", new Object[]{"addOrModifyContact empty name: ", contactName, " phones: ", Arrays.toString(phoneArray)});
      return preContactId;
    } else if (phoneArray == null || phoneArray.length == 0) {
      return preContactId;
    } else {
      Logger.debug("ContactUtil", new Object[]{"addOrModifyContact preContactId: ", preContactId, " name: ", contactName, " phoneArray: ", Arrays.toString(phoneArray)});
      Set<String> existsPhone = new HashSet();
      // A stored id that no longer loads is treated as absent (reset to 0), so the code falls
      // through to inserting a new contact.
      if (0L != preContactId) {
        SysContact preContact = ContactDao.loadContact(context, preContactId);
        if (preContact != null) {
          ContactCache.ContactSummary preContactDetail = preContact.toSummary();
          try {
            // The logging is wrapped so that a failure while formatting the summary cannot abort
            // the update.
            Logger.debug("ContactUtil", new Object[]{"addOrModifyContact: ", preContactDetail.toString().replace("\n", " ")});
          } catch (Exception e) {
          }

          // The same name and the same set of numbers (kept in the nicknames field) means there is
          // nothing to write. In both branches the existing numbers are collected so that only new
          // ones are written: existing {A,B} with phoneArray {B,C} adds just C.
          if (contactName == null || contactName.equals(preContactDetail.displayName)) {
            if (StringUtil2.sameElements(preContactDetail.nicknames, phoneArray)) {
              return preContactId;
            }

            existsPhone.addAll(Arrays.asList(preContactDetail.nicknames));
          } else {
            existsPhone.addAll(Arrays.asList(preContactDetail.nicknames));
          }
        } else {
          preContactId = 0L;
        }
      }

      SysContact contact = new SysContact();
      contact.displayName = contactName;
      int count = phoneArray.length;

      for (int i = 0; i < count; ++i) {
        String phone = phoneArray[i];
        if (!existsPhone.contains(phone)) {
          ContactCache.ContactDataItem item = new ContactCache.ContactDataItem();
          item.mimeType = 1;
          // Without a label each number gets type 8. With a label it gets type 0, the custom type,
          // which ContactsContract Phone.getTypeLabel renders from the label text.
          if (StringUtil2.isEmpty(numberLabel)) {
            item.type = 8;
          } else {
            item.type = 0;
            item.label = numberLabel;
          }

          item.value = phone;
          contact.phones.add(item);
        }
      }

      boolean isUpdate = false;
      // An update is tried only for a positive id. If the update fails, or there is no id, a new
      // contact is inserted and its id replaces preContactId.
      if (preContactId > 0L) {
        isUpdate = ContactDao.updateContact(context, preContactId, contact);
      }

      if (!isUpdate) {
        preContactId = ContactDao.addContact(context, contact);
      }

      Logger.debug("ContactUtil", new Object[]{"addOrModifyContact did update, contactId: ", preContactId});
      return preContactId;
    }
  }

  /**
   * The resulting id is saved only when it is positive, so a failed insert keeps the previously
   * stored special id.
   */
  public static long addOrModifySpecialContact(Context context, String contactName, String[] numberList, String numberLabel, boolean isMultiPstn) {
    long preContactId = getSpecialContactId(isMultiPstn);
    long contactId = addOrModifyContact(context, contactName, numberList, numberLabel, preContactId);
    if (contactId > 0L) {
      saveSpecialContactId(contactId, isMultiPstn);
    }

    return contactId;
  }

  // reads only the leading version/size fields of a cache file
  static CacheHeader reducedMergeFrom(CodedInputByteBufferNano input, int readTimes) throws IOException {
    // Reads exactly readTimes tags (at least one, because of the do-while) and returns null at the
    // first tag that is neither version nor size. writeCacheTo omits zero fields, so a file with
    // version 2 and size 0 has a contact tag in second place, and readTimes 2 then yields null.
    CacheHeader header = new CacheHeader();

    int idx = 0;
    do {
      int tag = input.readTag();
      if (versionTag == tag) {
        int version = input.readUInt32();
        Logger.error("ContactUtil", new Object[]{"reducedMergeFrom: ", tag, version});
        header.version = version;
      } else if (sizeTag == tag) {
        long size = input.readUInt64();
        Logger.error("ContactUtil", new Object[]{"reducedMergeFrom: ", tag, size});
        header.size = size;
      } else {
        Logger.error("ContactUtil", new Object[]{"reducedMergeFrom err: ", tag});
        return null;
      }
    } while (++idx < readTimes);

    return header;
  }

  /**
   * Returns the cached label for dataItem.type when there is one. Otherwise it formats the label
   * under a temporarily forced locale, and returns instead when either argument is null or the
   * lookup throws.
   */
  public static String getPhoneTypeLabel(Resources resource, ContactCache.ContactDataItem dataItem, String instead) {
    if (resource != null && dataItem != null) {
      String result = phoneTypeLabelCache.get(dataItem.type);
      if (result != null) {
        return result;
      } else {
        // saveLocale switches the shared Resources configuration to simplified Chinese. The
        // finally block puts the previous locale back on every path, including the return inside
        // try.
        Locale saveLocale = saveLocale(resource);

        try {
          result = ContactsContract.CommonDataKinds.Phone.getTypeLabel(resource, dataItem.type, dataItem.label).toString();
          // Type 0 labels come from each item's own label, so they are not cached per type; empty
          // results are not cached either.
          if (!StringUtil2.isEmpty(result) && dataItem.type != 0) {
            phoneTypeLabelCache.put(dataItem.type, result);
          }

          return result;
        } catch (Exception e) {
          result = instead;
        } finally {
          restoreLocale(resource, saveLocale);
        }

        return result;
      }
    } else {
      return instead;
    }
  }

  /**
   * Holds the class lock shared with saveContacts, saveContactCache and loadContactCache, so a
   * record is not read while the file is rewritten. Each index is read as a raw slice; because the
   * mask is a per-byte XOR, a slice can be unmasked on its own and parsed as one ContactDetail.
   * Failing entries are logged and skipped, so the list can be shorter than indexes, or empty.
   */
  public static List<SysContact> readContacts(ContactIndex... indexes) {
    synchronized (ContactUtil.class) {
      List<SysContact> retVal = new ArrayList();
      BlockFileReader mReader = new BlockFileReader(cacheFilePath, 4096);
      int count = indexes.length;

      for (int i = 0; i < count; ++i) {
        ContactIndex contactIndex = indexes[i];

        try {
          byte[] buf = mReader.read(contactIndex.position, contactIndex.length);
          // decodeBytes ignores null, which is why the null check can come after it.
          decodeBytes(buf);
          if (buf == null) {
            continue;
          }

          SysContact elem = new SysContact();
          ContactCache.ContactDetail mLoadDetail = ContactCache.ContactDetail.parseFrom(buf);
          elem.loadSnapshot(mLoadDetail);
          retVal.add(elem);
        } catch (Exception e) {
          Logger.info("ContactUtil", new Object[]{"readContact err: ", contactIndex, e});
        }
      }

      return retVal;
    }
  }

  /**
   * contacts and contactIndexes are parallel lists, as filled by saveContactCache; a size mismatch
   * or any null argument writes nothing. One index row is written per phone, and each points at
   * its contact's record: a contact with two phones stored at position 80, length 40 yields two
   * rows with (80, 40).
   */
  public static void saveContactsPhones(Context context, List<SysContact> contacts, List<ContactIndex> contactIndexes) {
    if (context == null || contacts == null || contactIndexes == null) {
      return;
    }

    final int contactsSize = contacts.size();
    if (contactsSize != contactIndexes.size()) {
      return;
    }

    List<ContactIndexItem> phones = new ArrayList<>(contactsSize);
    for (int i = 0; i != contactsSize; ++i) {
      final SysContact contact = contacts.get(i);
      final ContactIndex contactIndex = contactIndexes.get(i);

      for (ContactCache.ContactDataItem phone : contact.phones) {
        ContactIndexItem contactIndexItem = new ContactIndexItem();
        contactIndexItem.contactId = contact.getContactId();
        contactIndexItem.phone = phone.value;
        contactIndexItem.position = contactIndex.position;
        contactIndexItem.length = contactIndex.length;
        phones.add(contactIndexItem);
      }

    }

    ContactIndexDao.putIndexes(context, phones);
  }

  /**
   * Counterpart of saveLocale: pass it the Locale that saveLocale returned to undo the switch on
   * the same Resources.
   */
  public static void restoreLocale(Resources res, Locale locale) {
    Configuration config = res.getConfiguration();
    config.locale = locale;
    res.updateConfiguration(config, res.getDisplayMetrics());
    String language = locale != null ? locale.getLanguage() : null;
    Logger.info("ContactUtil", new Object[]{"restoreLocale switchLanguage()", language});
  }

  /**
   * Does nothing when the request or its number list is missing or empty, and replaces an empty
   * contact name with number. The write happens only after the permission callback fires, on a
   * background thread, using the application context.
   */
  public static void addOrModifyPstnContact(final CsCmdProtos.PstnContact contactRequest, final String number, final boolean isMultiPstn) {
    if (contactRequest == null) {
      return;
    }

    final String[] numberList = contactRequest.numberList;
    if (numberList == null || numberList.length == 0) {
      return;
    }

    final String contactName = StringUtils.nullToEmpty(contactRequest.contactName);
    final String numberLabel = StringUtils.nullToEmpty(contactRequest.numberLabel);
    // A one-element array, so the callback can capture the name after it may have been replaced by
    // number.
    final String[] names = {contactName};
    if (TextUtils.isEmpty(names[0])) {
      names[0] = number;
    }

    Logger.debug("ContactUtil", new Object[]{"addOrModifyPstnContact: ", names, number, isMultiPstn});
    Logger.info("PermissionUtil", new Object[]{"ContactUtil addOrModifyPstnContact"});
    PermissionUtil.requestPermission(AppContext2.appContext, false, new PermissionCallback() {
      public void onPermissionResult(boolean result) {
        ThreadUtil.runOnBackground(new Runnable() {
          public void run() {
            ContactUtil.addOrModifySpecialContact(appContext, names[0], contactRequest.numberList, numberLabel, isMultiPstn);
          }
        });
      }
    });
  }

  /**
   * Writes version as field 1 and size as field 2, each only when non-zero, then each non-null
   * contact as field 3. After writeMessage the position is the end of the body, so subtracting the
   * body size gives its start, past the tag and length prefix: a 40-byte body ending at 120 is
   * recorded as position 80, length 40. getCachedSize relies on the sizes computed when toBytes
   * called getSerializedSize.
   */
  static void writeCacheTo(ContactCache.ContactList cache, CodedOutputByteBufferNano output, List<ContactIndex> contactIndexes) throws IOException {
    if (cache.version != 0) {
      output.writeUInt32(1, cache.version);
    }

    if (cache.size != 0L) {
      output.writeUInt64(2, cache.size);
    }

    if (cache.contacts != null && cache.contacts.length > 0) {
      for (int i = 0; i < cache.contacts.length; ++i) {
        ContactCache.ContactDetail element = cache.contacts[i];
        if (element != null) {
          output.writeMessage(3, element);

          if (contactIndexes != null) {
            final ContactIndex contactIndex = new ContactIndex();
            contactIndex.length = element.getCachedSize();
            contactIndex.position = output.position() - contactIndex.length;
            contactIndexes.add(contactIndex);
          }
        }
      }
    }
  }

  /**
   * checkNoSpaceLeft confirms that the written bytes exactly fill the given range; an IOException
   * is rethrown unchecked.
   */
  static final void serializeCache(ContactCache.ContactList cache, byte[] data, int offset, int length, List<ContactIndex> contactIndexes) {
    try {
      CodedOutputByteBufferNano output = CodedOutputByteBufferNano.newInstance(data, offset, length);
      writeCacheTo(cache, output, contactIndexes);
      output.checkNoSpaceLeft();
    } catch (IOException e) {
      throw new RuntimeException("Serializing to a byte array threw an IOException (should never happen).", e);
    }
  }

  /**
   * Never writes an empty list; in that case the existing file is left as it is.
   */
  public static void saveContacts(String filePath, List<SysContact> contacts, List<ContactIndex> contactIndexes) {
    synchronized (ContactUtil.class) {
      boolean forceToSave = false;
      saveContactCache(filePath, contacts, contactIndexes, forceToSave);
    }
  }

  /**
   * Logs one line per entry when the four lists are non-null and the same size; otherwise it logs
   * a single summary line.
   */
  public static void logContactDiff(String tag, List<Long> sourceList, List<Long> idList, List<String> nameList, List<String> phoneList) {
    if (!DEBUG) {
      return;
    }

    if (sourceList == null || idList == null || nameList == null || phoneList == null) {
      Logger.info("ContactUtil", new Object[]{tag, "D/SysContact null [source, id, name, phone]: ", sourceList, idList, nameList, phoneList});
      return;
    }

    int count = nameList.size();
    if (sourceList.size() != count || idList.size() != count || phoneList.size() != count) {
      Logger.info("ContactUtil", new Object[]{tag, "D/SysContact diff size [source, id, name, phone]: ", sourceList.size(),
              idList.size(), nameList.size(), phoneList.size()});
      return;
    }

    for (int i = 0; i != count; ++i) {
      Logger.info("ContactUtil", new Object[]{tag, "D/SysContact [source, id, name, phone]: ",
              sourceList.get(i), idList.get(i), nameList.get(i), phoneList.get(i)});
    }
  }

  /**
   * With forceToSave false an empty list is ignored; with true an empty cache is written. Index
   * ranges are appended to contactIndexes during serialization, before masking. Masking keeps
   * every byte at its offset, so the ranges stay valid in the written file.
   */
  public static void saveContactCache(String filePath, List<SysContact> contacts, List<ContactIndex> contactIndexes, boolean forceToSave) {
    synchronized (ContactUtil.class) {
      if (contacts == null) {
        return;
      }

      if (!forceToSave && contacts.isEmpty()) {
        return;
      }

      ContactCache.ContactList cache = new ContactCache.ContactList();
      // Version 2 is what readCacheVersion returns for files written here.
      cache.version = 2;
      int size = contacts.size();
      cache.size = size;
      cache.contacts = new ContactCache.ContactDetail[size];

      for (int i = 0; i != size; ++i) {
        SysContact contact = contacts.get(i);
        cache.contacts[i] = contact.toBasicSnapshot();
      }

      final byte[] data = toBytes(cache, contactIndexes);
      encodeBytes(data);
      FileUtil.writeFile(filePath, data);
    }
  }

  /**
   * Sizes the array with getSerializedSize, which also caches the nested sizes that writeCacheTo
   * reads through getCachedSize.
   */
  static final byte[] toBytes(ContactCache.ContactList cache, List<ContactIndex> contactIndexes) {
    byte[] result = new byte[cache.getSerializedSize()];
    serializeCache(cache, result, 0, result.length, contactIndexes);
    return result;
  }

  /**
   * Forces simplified Chinese on res and returns the locale that was active, so restoreLocale can
   * put it back. Until then the change affects everything that uses this Resources.
   */
  public static Locale saveLocale(Resources res) {
    Configuration config = res.getConfiguration();
    Locale locale = config.locale;
    config.locale = Locale.SIMPLIFIED_CHINESE;
    res.updateConfiguration(config, res.getDisplayMetrics());
    String language = config != null && config.locale != null ? config.locale.getLanguage() : null;
    Logger.info("ContactUtil", new Object[]{"saveLocale switchLanguage()", language});
    return locale;
  }


  /**
   * XORs every byte in place with the same constant. Each output byte depends only on the byte at
   * the same offset, so decodeBytes undoes it and any slice can be unmasked alone.
   */
  private static void encodeBytes(byte[] buffer) {
    if (buffer.length <= 0) {
      return;
    }

    byte head = (byte) (buffer[0] ^ 237);

    for (int i = 1; i < buffer.length; ++i) {
      buffer[i - 1] = head;
      head = (byte) (buffer[i] ^ 237);
    }

    buffer[buffer.length - 1] = head;
  }

  /**
   * XOR 加密
   */
  public static void decodeBytes(byte[] buffer) {
    // Applies the same per-byte XOR as encodeBytes, in place; null or empty input is left alone.
    if (buffer == null || buffer.length <= 0) {
      return;
    }

    byte head = (byte) (buffer[0] ^ 237);

    for (int i = 1; i < buffer.length; ++i) {
      buffer[i - 1] = head;
      head = (byte) (buffer[i] ^ 237);
    }

    buffer[buffer.length - 1] = head;
  }

  /**
   * Prefers the id stored in the file and falls back to the PersistentFlag when the file yields 0;
   * a result of 0 means no special contact is recorded.
   */
  public static long getSpecialContactId(boolean isMultiPstn) {
    String key = isMultiPstn ? multiPstnContactIdKey : pstnContactIdKey;
    byte[] data = FileUtil.readFile(key);
    long id = FileUtil.bytesToLong(data);
    if (0 == id) {
      id = new PersistentFlag(spContactIdKey(isMultiPstn ? "MULTI_PSTN_SPECAIL_CONTACTID" : "PSTN_SPECAIL_CONTACTID"), 0L).getLong();
    }

    return id;
  }

  /**
   * Returns the cached contact indexed under phone only if its phones really include phone. It
   * returns null for a null context, an empty phone, an unknown phone or an unreadable record.
   * When release is true, ContactCacheManager.release(true) runs in finally on every return path.
   */
  public static SysContact findContact(Context context, String phone, boolean release) {
    if (context == null) {
      return null;
    } else {
      Object result;
      try {
        if (!StringUtil2.isEmpty(phone)) {
          ContactIndexItem contactIndexItem = ContactIndexDao.getIndexByPhone(context, phone);
          if (contactIndexItem != null) {
            final ContactIndex contactIndex = new ContactIndex();
            contactIndex.position = contactIndexItem.position;
            contactIndex.length = contactIndexItem.length;
            try {
              // readContacts returns an empty list when the record cannot be read, so get(0)
              // throws and the catch returns null.
              SysContact contact = readContacts(contactIndex).get(0);
              if (contact != null && contact.hasPhone(phone)) {
                return contact;
              }
            } catch (Exception e) {
              return null;
            }

            return null;
          }

          return null;
        }

        result = null;
      } finally {
        if (release) {
          ContactCacheManager.release(true);
        }

      }

      return (SysContact) result;
    }
  }

  /**
   * Removes the cache entries keyed by buildDisplayPhotoUrl and buildPhotoUrl for contactId; any
   * exception yields false.
   */
  public static boolean deleteContactCache(long contactId) {
    try {
      ContactHeadEngine.getInstance().deleteCache(SysContact.buildDisplayPhotoUrl(contactId));
      ContactHeadEngine.getInstance().deleteCache(SysContact.buildPhotoUrl(contactId));
      return true;
    } catch (Exception e) {
      return false;
    }
  }

  /**
   * Splits a string into one-character strings, e.g. "AB#" gives ["A", "B", "#"]. For the
   * index-label string it returns the shared indexLabels array once that exists, so callers must
   * not modify the result.
   */
  public static String[] splitToStrings(String str) {
    String[] retVal;
    if ("ABCDEFGHIJKLMNOPQRSTUVWXYZ#".equals(str) && indexLabels != null) {
      return indexLabels;
    } else {
      retVal = new String[str.length()];

      for (int i = 0; i != str.length(); ++i) {
        retVal[i] = str.substring(i, i + 1);
      }

      return retVal;
    }
  }

  public static String contactIdKey(String key) {
    return "key_contact_id_" + key;
  }

  public static String spContactIdKey(String key) {
    return "sp_contact_id_" + key;
  }

  /**
   * Returns the version field from the first 64 bytes, or -1 when the file can't be read or its
   * first field is not the version (the null header throws and is caught).
   */
  public static int readCacheVersion(String filePath) {
    int retVal = -1;
    byte[] bytes;
    int readSize;
    ContactUtil.CacheHeader cacheHeader;
    try {
      bytes = FileUtil.readBytes(filePath, 0L, 64);
      if (bytes == null) {
        return retVal;
      }

      // Only a prefix is unmasked here, which works because the mask is per-byte.
      decodeBytes(bytes);
      CodedInputByteBufferNano input = CodedInputByteBufferNano.newInstance(bytes, 0, bytes.length);
      readSize = 1;
      cacheHeader = reducedMergeFrom(input, readSize);
      retVal = cacheHeader.version;
    } catch (Exception e) {
    }

    return retVal;
  }

  /**
   * Reads version and then size, and returns size, or 0 on any failure. When the stored size is 0
   * that field is absent, so the second tag does not match and the result is also 0.
   */
  public static long readCacheSize(String filePath) {
    long retValue = 0L;
    byte[] bytes;
    int readSize;
    CacheHeader cacheHeader;
    try {
      bytes = FileUtil.readBytes(filePath, 0L, 64);
      if (bytes == null) {
        return retValue;
      }

      decodeBytes(bytes);
      CodedInputByteBufferNano input = CodedInputByteBufferNano.newInstance(bytes, 0, bytes.length);
      readSize = 2;
      cacheHeader = reducedMergeFrom(input, readSize);
      retValue = cacheHeader.size;
    } catch (Exception e) {
    }

    return retValue;
  }

  /**
   * Reads the whole file, unmasks it and rebuilds every contact. On an error it logs and returns
   * the contacts built so far, which is an empty list when parsing itself fails.
   */
  public static List<SysContact> loadContactCache(String filePath) {
    synchronized (ContactUtil.class) {
      List<SysContact> retVal = new ArrayList();
      byte[] bytes = FileUtil.readFile(filePath);
      decodeBytes(bytes);
      if (bytes != null && bytes.length > 0) {
        try {
          ContactCache.ContactList cache = ContactCache.ContactList.parseFrom(bytes);

          for (int i = 0; i != cache.contacts.length; ++i) {
            SysContact contact = new SysContact();
            contact.loadSnapshot(cache.contacts[i]);
            retVal.add(contact);
          }
        } catch (Exception e) {
          Logger.error("ContactUtil", new Object[]{"loadCache err: ", e});
        }
      }

      return retVal;
    }
  }

  /**
   * Writes the id to both the PersistentFlag and the file that getSpecialContactId reads first, so
   * the two stores agree.
   */
  public static void saveSpecialContactId(long preContactId, boolean isMultiPstn) {
    String key = isMultiPstn ? "MULTI_PSTN_SPECAIL_CONTACTID" : "PSTN_SPECAIL_CONTACTID";
    PersistentFlag flag = new PersistentFlag(spContactIdKey(key), 0L);
    flag.set(preContactId);
    byte[] bytes = FileUtil.longToBytes(preContactId);
    FileUtil.writeFile(isMultiPstn ? multiPstnContactIdKey : pstnContactIdKey, bytes);
  }

  /**
   * version and size stay 0 when reducedMergeFrom does not read those fields.
   */
  public static class CacheHeader {
    int version;
    long size;
  }
}
