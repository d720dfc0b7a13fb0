/*
 * Reads and writes the system contacts provider on the device, turning its rows into SysContact
 * objects with a display name, phones and emails. The lookup entry points reduce phone numbers or
 * contact ids to a set of raw contact ids. They then fetch every data row for those raw contacts
 * and pass the cursor to loadContactsFromCursor, which groups the rows into one SysContact per raw
 * contact and closes the cursor. Writes are sent as ContentProviderOperation batches:
 * updateContact changes the name and appends phones to an existing raw contact, and addContact
 * creates a raw contact together with its data rows.
 */
package unnamed;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.PhoneLookup;
import android.provider.ContactsContract.RawContacts;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ContactDao {
    /**
     * Projection for the aggregated contacts table: the contact id and the raw contact whose name
     * the contact displays, read by the id queries below.
     */
    private static String[] contactProjection = new String[]{
            Contacts._ID,
            "name_raw_contact_id"
            };

    /**
     * Projection for the data table; the generic DATA1 to DATA3 columns hold the display name,
     * phone number, type and label, and email address, type and label, so they cover every field
     * read by loadContactsFromCursor.
     */
    private static String[] dataProjection = new String[]{
            Data.MIMETYPE,
            Data.CONTACT_ID,
            Data.RAW_CONTACT_ID,
            Data.DATA1,
            Data.DATA2,
            Data.DATA3
    };

    /**
     * Returns the number of aggregated contacts, capped at max when max is positive, or -1 when
     * the query fails or finds no rows, so an empty address book gives -1 rather than 0.
     */
    public static long queryRawContactCount(Context context, int max) {
        ContactsResolver resolver = new ContactsResolver(context);
        String limit = null;
        // The limit is passed in the sort-order argument, so max 50 becomes the order clause
        // "name_raw_contact_id LIMIT 50" and the cursor holds at most 50 rows.
        if (max > 0) {
            StringBuilder sb = new StringBuilder();
            sb.append("name_raw_contact_id LIMIT ");
            sb.append(max);
            limit = sb.toString();
        }
        ContactCursor c = resolver.query(Contacts.CONTENT_URI, contactProjection, null, null, limit);
        if (c == null) {
            Logger.e("ContactDao", "queryRawContactCount null cursor");
            return -1;
        }
        if (c.getCount() <= 0) {
            c.close();
            Logger.e("ContactDao", "queryRawContactCount query none");
            return -1;
        }
        try {
            // The count is taken from the cursor, but it is only reported once the cursor can
            // actually be positioned on its first row.
            boolean isMoveToFirst = c.moveToFirst();
            if (isMoveToFirst == false) {
                Logger.e("ContactDao", "queryRawContactCount cursor.moveToFirst() fail");
                return -1;
            }
            int count = c.getCount();
            Logger.i("ContactDao", "queryRawContactCount count: ", count);
            return count;
        } catch (Exception e) {
            Logger.e("ContactDao", "queryRawContactCount err: ", e);
            return -1;
        } finally {
            c.close();
        }
    }

    /**
     * Returns the name raw contact id of every aggregated contact, one per contact in cursor
     * order, or an empty array on a null cursor, no rows or any exception.
     */
    public static long[] queryRawContactIds (Context context) {
        ContactsResolver resolver = new ContactsResolver(context);
        ContactCursor c = resolver.query(Contacts.CONTENT_URI, contactProjection, null, null, null);
        if (c == null) {
            Logger.e("ContactDao", "queryRawContactIds null cursor");
            return new long[0];
        }
        if (c.getCount() <= 0) {
            c.close();
            Logger.e("ContactDao", "queryRawContactIds query none");
            return new long[0];
        }
        try {
            boolean isMoveToFirst = c.moveToFirst();
            if (isMoveToFirst == false) {
                Logger.e("ContactDao", "queryRawContactIds cursor.moveToFirst() fail");
                return new long[0];
            }
            int i = 0;
            int colId = c.getColumnIndex("name_raw_contact_id");
            // The array is sized from the row count, and the do-while reads one id per row,
            // starting from the row that moveToFirst already selected.
            long[] ids = new long[c.getCount()];
            do {
                ids[i++] = c.getLong(colId);
            } while (c.moveToNext());
            Logger.i("ContactDao", "queryRawContactIds count: ", c.getCount(), i);
            return ids;
        } catch (Exception e) {
            Logger.e("ContactDao", "queryRawContactIds err: ", e);
            return new long[0];
        } finally {
            c.close();
        }
    }

    /**
     * Same as queryRawContactIds but limited to the contact whose _id equals contactId, so it
     * yields at most one id in practice, or an empty array.
     */
    public static long[] queryRawContactIdsByContact(Context context, long contactId) {
        ContactsResolver resolver = new ContactsResolver(context);
        ContactCursor c = resolver.query(Contacts.CONTENT_URI, contactProjection, Contacts._ID + "=?",
                new String[]{String.valueOf(contactId)}, null);
        if (c == null) {
            Logger.e("ContactDao", "queryRawContactIds null cursor");
            return new long[0];
        }
        if (c.getCount() <= 0) {
            c.close();
            Logger.e("ContactDao", "queryRawContactIds query none");
            return new long[0];
        }
        try {
            boolean isMoveToFirst = c.moveToFirst();
            if (isMoveToFirst == false) {
                Logger.e("ContactDao", "queryRawContactIds cursor.moveToFirst() fail");
                return new long[0];
            }
            int i = 0;
            int colId = c.getColumnIndex("name_raw_contact_id");
            long[] ids = new long[c.getCount()];
            do {
                ids[i++] = c.getLong(colId);
            } while (c.moveToNext());
            Logger.i("ContactDao", "queryRawContactIds count: ", c.getCount(), i);
            return ids;
        } catch (Exception e) {
            Logger.e("ContactDao", "queryRawContactIds err: ", e);
            return new long[0];
        } finally {
            c.close();
        }
    }

    /**
     * Runs a query whose selection is the literal clause "key IN (id1,id2,...)", with all columns
     * returned; ids must hold at least one element because ids[0] is read unconditionally.
     */
    private static ContactCursor queryIdsIn(Context context, Uri contentUri, String key, long[] ids) {
        StringBuilder sb = new StringBuilder(ids.length * 6);
        sb.append(key).append(" IN (");
        // Ids are longs, so they go straight into the SQL text with no quoting; for {3, 7} the
        // selection is "key IN (3,7)".
        sb.append(ids[0]);
        for (int i = 1; i < ids.length; ++i) {
            sb.append(",");
            sb.append(ids[i]);
        }
        sb.append(")");
        String selection = sb.toString();
        ContactsResolver resolver = new ContactsResolver(context);
        return resolver.query(contentUri, null, selection, null, null);
    }

    /**
     * Matches data rows whose stored number equals one of the given strings exactly, restricted to
     * phone rows; numbers must be non-empty, and a null element becomes the text "null".
     */
    private static ContactCursor queryPhoneNumbers(Context context, Uri contentUri, String[] numbers) {
        StringBuilder sb = new StringBuilder(numbers.length * 6);
        sb.append(Phone.NUMBER).append(" IN ('");
        // single quotes are doubled so a number cannot break out of the SQL literal
        sb.append(String.valueOf(numbers[0]).replace("'", "''"));
        for (int i = 1; i < numbers.length; ++i) {
            sb.append("','");
            sb.append(String.valueOf(numbers[i]).replace("'", "''"));
        }
        // For {"123", "456"} the result is "data1 IN ('123','456') AND mimetype='<phone item
        // type>'", so only phone rows can match even though other kinds also use data1.
        sb.append("') AND ");
        sb.append(ContactsContract.Data.MIMETYPE).append("='").append(Phone.CONTENT_ITEM_TYPE).append("'");
        String selection = sb.toString();
        ContactsResolver resolver = new ContactsResolver(context);
        return resolver.query(contentUri, null, selection, null, null);
    }

    /**
     * Loads a single raw contact by id through the full data scan in loadContactsByIds, returning
     * the first grouped contact or null when none matched.
     */
    public static SysContact loadContact(Context context, long contactId) {
        List<SysContact> contacts = loadContactsByIds(context, new long[] { contactId });
        return contacts.isEmpty() ? null : contacts.get(0);
    }

    public static List<SysContact> loadContactsByPhones(Context context, String[] phones) {
        return loadContactsByPhoneIds(context, phones, null);
    }

    /**
     * Two-step lookup: first collect the raw contact ids of phone rows whose number matches
     * exactly, then load all data rows of those raw contacts. idFile, when not null, keeps only
     * raw contact ids it contains.
     */
    public static List<SysContact> loadContactsByPhoneIds(Context context, String[] phones, Set<Long> idFile) {
        if (phones == null || phones.length == 0) {
            return new ArrayList<SysContact>(0);
        }
        ContactCursor cursor = queryPhoneNumbers(context, Data.CONTENT_URI, phones);
        if (cursor == null) {
            return new ArrayList<SysContact>(0);
        }
        try {
            if (!cursor.moveToFirst()) {
                return new ArrayList<SysContact>(0);
            }
            // Ids go into a HashSet, so a raw contact with several matching numbers is loaded
            // once; the order of the resulting array follows set iteration, not cursor order.
            int colContactId = cursor.getColumnIndex(RawContacts.Data.RAW_CONTACT_ID);
            Set<Long> ids = new HashSet<Long>();
            do {
                long id = cursor.getLong(colContactId);
                if (idFile == null || idFile.contains(id)) {
                    ids.add(id);
                }
            } while(cursor.moveToNext());
            long[] contactIds = new long[ids.size()];
            int pos = 0;
            for (Long id: ids) {
                contactIds[pos++] = id;
            }
            try {
                if (contactIds.length < 1) {
                    return new ArrayList<SysContact>(0);
                }
                // The second cursor is closed by loadContactsFromCursor, while the first one stays
                // open until the outer finally block.
                return loadContactsFromCursor(
                        queryIdsIn(context, Data.CONTENT_URI, Data.RAW_CONTACT_ID, contactIds), null);
            } catch (Exception e) {
                Logger.e("ContactDao", "getContactByPhone err: ", e);
                return new ArrayList<SysContact>(0);
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Resolves each number through the PhoneLookup filter URI, so matching follows the provider's
     * number comparison rather than exact text. The collected contact ids are then loaded through
     * loadContactsByContactIds, with idFile applied to raw contact ids there.
     */
    public static List<SysContact> loadContactsByPhoneLookup(Context context, String phones[], Set<Long> idFile) {
        if (phones == null || phones.length == 0) {
            return new ArrayList<SysContact>(0);
        }
        ContactCursor phoneCursor = null;
        long contactId;
        // The lookup queries use AppContext2.appContext; the context argument is only passed on to
        // loadContactsByContactIds.
        ContactsResolver resolver = new ContactsResolver(AppContext2.appContext);
        Set<Long> longSet = new HashSet<Long>();
        for (String phoneNum : phones) {

            phoneCursor = resolver.query(
                    Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNum)),
                    new String[]{BaseColumns._ID},
                    null,
                    null, null);
            if (phoneCursor != null) {
                try {
                    // Reading the first row, then calling moveToNext until it fails, collects
                    // every matching contact id; a cursor with no rows adds nothing.
                    if (phoneCursor.moveToFirst()) {
                        contactId = phoneCursor.getLong(0);
                        longSet.add(contactId);
                    }
                    while (phoneCursor.moveToNext()) {
                        contactId = phoneCursor.getLong(0);
                        longSet.add(contactId);
                    }
                } finally {
                    phoneCursor.close();
                }
            }
        }
        int pos = 0;
        long[] contactIds = new long[longSet.size()];
        for (Long id: longSet) {
            contactIds[pos++] = id;
        }
        // An empty set gives a zero-length array, which loadContactsByContactIds answers with an
        // empty list.
        return loadContactsByContactIds(context, contactIds, idFile);
    }

    /**
     * Turns SQL NULL into "" so callers never store null labels, names or values.
     */
    private static String getStringOrEmpty(Cursor cursor, int col) {
        String value = cursor.getString(col);
        if (value == null) {
            value = "";
        }
        return value;
    }

    private static void applyName(ContactCursor cursor, SysContact contact, int col) {
        String name = getStringOrEmpty(cursor, col);
        contact.updateDisplayName(name);
    }

    private static void applyPhone(ContactCursor cursor, SysContact contact,
                                  int colNumber, int colType, int colLabel) {
        ContactCache.ContactDataItem item = new ContactCache.ContactDataItem();
        // The data item is tagged with mimeType 1 for phones, and applyEmail uses 2 for emails;
        // type is read with getInt, which yields 0 for a NULL type column.
        item.mimeType = 1;
        item.type = cursor.getInt(colType);
        item.label = getStringOrEmpty(cursor, colLabel);
        String number = getStringOrEmpty(cursor, colNumber);
        // The number is stored only after extractDialChars has processed it, so item.value may
        // differ from the raw provider text.
        number = PhoneNumbers.extractDialChars(number);
        item.value = number;
        contact.phones.add(item);
    }

    private static void applyEmail(ContactCursor cursor, SysContact contact,
                                  int colAddress, int colType, int colLabel) {
        ContactCache.ContactDataItem item = new ContactCache.ContactDataItem();
        item.mimeType = 2;
        item.type = cursor.getInt(colType);
        item.label = getStringOrEmpty(cursor, colLabel);
        item.value = getStringOrEmpty(cursor, colAddress);
        contact.emails.add(item);
    }

    /**
     * Scans the whole data table with dataProjection and keeps rows whose raw contact id is in
     * ids, so the cost grows with the full address book rather than with ids.length.
     */
    public static List<SysContact> loadContactsByIds(Context context, long[] ids) {
        if (ids == null || ids.length == 0) {
            return new ArrayList<SysContact>(0);
        }
        // reads all data rows; the requested raw contact ids are filtered while loading
        ContactsResolver resolver = new ContactsResolver(context);
        ContactCursor cursor = resolver.query(Data.CONTENT_URI, dataProjection, null, null, null);
        if (cursor == null) {
            Logger.e("ContactDao", "loadContactDataByIds null cursor");
            return new ArrayList<SysContact>(0);
        }
        if (cursor.getCount() <= 0) {
            cursor.close();
            Logger.e("ContactDao", "loadContactDataByIds query none");
            return new ArrayList<SysContact>(0);
        }
        // The array becomes a set so that each row's raw contact id is checked in constant time
        // inside loadContactsFromCursor.
        Set<Long> filter = new HashSet<Long>();
        for (int i = 0; i != ids.length; ++i) {
            filter.add(ids[i]);
        }
        return loadContactsFromCursor(cursor, filter);
    }

    /**
     * ids are aggregated contact ids; each contact row is reduced to its name raw contact id, so
     * only that raw contact's data is loaded, even when the contact joins several raw contacts.
     * idFile, when not null, keeps only raw contact ids it contains.
     */
    public static List<SysContact> loadContactsByContactIds(Context context, long[] ids, Set<Long> idFile) {
        if (ids == null || ids.length == 0) {
            return new ArrayList<SysContact>(0);
        }
        // RawContacts._ID is the "_id" column name, so this selects rows of the contacts table
        // whose contact id is in ids.
        ContactCursor cursor = queryIdsIn(context, Contacts.CONTENT_URI,
                RawContacts._ID, ids);
        if (cursor == null) {
            return new ArrayList<SysContact>(0);
        }
        try {
            if (!cursor.moveToFirst()) {
                return new ArrayList<SysContact>(0);
            }
            int colContactId = cursor.getColumnIndex("name_raw_contact_id");
            Set<Long> ids2 = new HashSet<Long>();
            do {
                long id = cursor.getLong(colContactId);
                if (idFile == null || idFile.contains(id)) {
                    ids2.add(id);
                }
            } while(cursor.moveToNext());
            long[] contactIds = new long[ids2.size()];
            int pos = 0;
            for (Long id: ids2) {
                contactIds[pos++] = id;
            }
            try {
                if (contactIds.length < 1) {
                    return new ArrayList<SysContact>(0);
                }
                return loadContactsFromCursor(
                        queryIdsIn(context, ContactsContract.Data.CONTENT_URI, Data.RAW_CONTACT_ID, contactIds), null);
            } catch (Exception e) {
                Logger.e("ContactDao", "getContactByPhone err: ", e);
                return new ArrayList<SysContact>(0);
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Groups data rows into one SysContact per raw contact, in the order each raw contact first
     * appears, and always closes the cursor. With a non-null idFile, rows of other raw contacts
     * are skipped.
     */
    public static List<SysContact> loadContactsFromCursor(ContactCursor c, Set<Long> idFile) {
        if (c == null) {
            Logger.e("ContactDao", "loadContactData null cursor");
            return new ArrayList<SysContact>(0);
        }
        if (c.getCount() <= 0) {
            c.close();
            Logger.e("ContactDao", "loadContactData query none");
            return new ArrayList<SysContact>(0);
        }
        try {
            boolean isMoveToFirst = c.moveToFirst();
            if (isMoveToFirst == false) {
                Logger.e("ContactDao", "loadContactData cursor.moveToFirst() fail");
                return new ArrayList<SysContact>(0);
            }

            // Column indexes are resolved once by name, so the cursor may carry either
            // dataProjection or all columns; name, number and address share the data1 column.
            int colMimeType = c.getColumnIndex(ContactsContract.Data.MIMETYPE);
            int colContactId = c.getColumnIndex(ContactsContract.Data.RAW_CONTACT_ID);
            int colContactId2 = c.getColumnIndex(ContactsContract.Data.CONTACT_ID);
            int colName = c.getColumnIndex(StructuredName.DISPLAY_NAME);
            int colPhoneNumber = c.getColumnIndex(Phone.NUMBER);
            int colPhoneType = c.getColumnIndex(Phone.TYPE);
            int colPhoneLabel = c.getColumnIndex(Phone.LABEL);
            int colEmail = c.getColumnIndex(Email.ADDRESS);
            int colEmailType = c.getColumnIndex(Email.TYPE);
            int colEmailLabel = c.getColumnIndex(Email.LABEL);

            CallLogKeyedIndex indexer = new CallLogKeyedIndex();
            List<SysContact> contacts = new ArrayList<SysContact>();
            SysContact contact = null;
            String type = null;
            do {
                long contactId = c.getLong(colContactId2);
                long rawContactId = c.getLong(colContactId);
                if (idFile != null && ! idFile.contains(rawContactId) ) {
                    // In a do-while, continue jumps to the moveToNext condition, so a skipped row
                    // still advances the cursor instead of looping on the same row.
                    continue;
                }
                // The indexer maps raw contact id to its SysContact, so rows of the same raw
                // contact in any order add to a single object. For rows (raw 5, name) and (raw 5,
                // phone), one contact is created on the first row and the phone is appended on the
                // second.
                contact = (SysContact) indexer.get(rawContactId);
                if (contact == null) {
                    contact = new SysContact();
                    contact.setContactId(contactId);
                    contact.rawContactId = rawContactId;
                    // The contact is registered before its mimetype is checked, so a raw contact
                    // whose rows are all of other kinds still appears in the result with no name,
                    // phones or emails.
                    indexer.put(rawContactId, contact);
                    contacts.add(contact);
                }
                try {
                    type = c.getString(colMimeType);

                    if (type.equals(StructuredName.CONTENT_ITEM_TYPE)) {
                        applyName(c, contact, colName);
                    } else if (type.equals(Phone.CONTENT_ITEM_TYPE)) {
                        applyPhone(c, contact, colPhoneNumber, colPhoneType, colPhoneLabel);
                    } else if (type.equals(Email.CONTENT_ITEM_TYPE)) {
                        applyEmail(c, contact, colEmail, colEmailType, colEmailLabel);
                    }
                } catch (Exception e) {
                    Logger.e("ContactDao", "loadContactData err, contactId: ", rawContactId, e);
                    return null;
                }
            } while(c.moveToNext());
            return contacts;
        } catch (Exception e) {
            Logger.e("ContactDao", "loadContactData err:", e);
            return new ArrayList<SysContact>(0);
        } finally {
            c.close();
        }
    }

    /**
     * Returns true when the batch built by buildUpdateOperations produced results, and false when
     * the inputs were rejected or any exception occurred.
     */
    public static boolean updateContact(Context context, long rawContactId,  SysContact contact) {
        try {
            ContentProviderResult[] results = buildUpdateOperations(context, rawContactId, contact);
            if (results != null) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Needs a non-zero rawContactId and a contact with a name or at least one phone; otherwise it
     * returns null without touching the provider. All operations run as one applyBatch call.
     */
    private static ContentProviderResult[] buildUpdateOperations(Context context, long rawContactId, SysContact contact) {
        if (rawContactId == 0L || contact == null) {
            return null;
        }

        if (TextHelper.isEmpty(contact.displayName)
                && (contact.phones == null || contact.phones.isEmpty())) {
            return null;
        }

        try {
            ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();

            ContentProviderOperation.Builder builder;
            if (! TextHelper.isEmpty(contact.displayName)) {
                builder = ContentProviderOperation.newUpdate(Data.CONTENT_URI);
                // The name is written over the existing structured-name row selected by raw
                // contact id and mimetype; if that raw contact has no such row, the update matches
                // nothing and no name row is created.
                builder.withSelection(Data.RAW_CONTACT_ID + "=? AND " + Data.MIMETYPE + "='"
                                + StructuredName.CONTENT_ITEM_TYPE
                                + "'",
                        new String[]{String.valueOf(rawContactId)});
                builder.withValue(StructuredName.DISPLAY_NAME, contact.displayName);
                ops.add(builder.build());
            }
            if (contact.phones != null) {
                // Each phone becomes a new data row; existing phone rows are left in place, so
                // calling this twice with the same phones stores them twice.
                for (int i = 0; i < contact.phones.size(); ++i) {
                    ContactCache.ContactDataItem phone = contact.phones.get(i);
                    builder = ContentProviderOperation.newInsert(Data.CONTENT_URI);
                    builder.withValue(Data.RAW_CONTACT_ID, rawContactId);
                    builder.withValue(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
                    builder.withValue(Phone.NUMBER, phone.value);
                    builder.withValue(Phone.TYPE, phone.type);
                    builder.withValue(Phone.LABEL, phone.label);
                    ops.add(builder.build());
                }
            }

            ContactsResolver resolver = new ContactsResolver(context);
            return resolver.applyBatch(ContactsContract.AUTHORITY, ops);
        } catch (Exception e) {
            Logger.e("ContactDao", "updateContact err: ", e);
        }
        return null;
    }

    /**
     * Creates a new raw contact with the contact's name and phones in a single batch, and returns
     * the new raw contact id, or 0 when contact is null or the batch fails.
     */
    public static long addContact(Context context, SysContact contact) {
        long id = 0L;
        if (contact == null) {
            return id;
        }
        ContentProviderOperation.Builder builder;
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        try {
            if (! TextHelper.isEmpty(contact.displayName)) {
                builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI);
                // Back reference 0 fills RAW_CONTACT_ID with the id produced by operation 0 of the
                // batch, which is the raw contact insert placed at the front below.
                builder.withValueBackReference(StructuredName.RAW_CONTACT_ID, 0);
                builder.withValue(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
                // The display name is stored as the given name of the new structured-name row.
                builder.withValue(StructuredName.GIVEN_NAME, contact.displayName);
                ops.add(builder.build());
            }
            if (contact.phones != null && !contact.phones.isEmpty()) {
                for (ContactCache.ContactDataItem phone : contact.phones) {
                    builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI);
                    builder.withValueBackReference(Phone.RAW_CONTACT_ID, 0);
                    builder.withValue(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
                    builder.withValue(Phone.NUMBER, phone.value);
                    builder.withValue(Phone.TYPE, phone.type);
                    builder.withValue(Phone.LABEL, phone.label);
                    ops.add(builder.build());
                }
            }
        } catch (Exception e) {
            Logger.e("ContactDao", "getAddOperationFromContact", e);
        }
        try {
            // Inserting at index 0 after the data operations are built is what makes their back
            // reference 0 point to this raw contact; appending it instead would leave index 0
            // pointing at a data row.
            ops.add(0, ContentProviderOperation.newInsert(RawContacts.CONTENT_URI)
                    .withValue(RawContacts.DIRTY, "1")
                    .withValue(RawContacts.AGGREGATION_MODE, RawContacts.AGGREGATION_MODE_DEFAULT).build());
            ContactsResolver resolver = new ContactsResolver(context);
            ContentProviderResult[] results = resolver.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
            if (results != null && results.length > 0) {
                // results[0] belongs to the raw contact insert, so its URI ends with the new raw
                // contact id that parseId returns.
                id = ContentUris.parseId(results[0].uri);
            }
        } catch (Exception e) {
            Logger.e("ContactDao", "ContactLocalEdit add", e);
        }

        return id;
    }

}
