/*
 * Stores and looks up phone number index rows in tb_contacts_index through ContactIndexDbHelper.
 * Each call opens its own helper and closes it in a finally block, and toValues and fromCursor
 * convert between ContactIndexItem and the table's columns. Failures are logged and turned into a
 * null or false return instead of being thrown.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.provider.BaseColumns;

import java.util.ArrayList;
import java.util.List;

public class ContactIndexDao {
    public static ContactIndexItem getIndexByPhone(Context context, String phone) {
        Cursor c = null;
        ContactIndexItem item = null;

        try {
            BaseDatabaseHelper helper = new ContactIndexDbHelper(context);
            try {
                final String selection = "phone=?";
                final String[] selectionArgs = {phone};

                // A null projection returns every column, and fromCursor reads them by index as
                // _id, contact_id, phone, position, length.
                c = helper.query("tb_contacts_index", null,
                        selection, selectionArgs, null, null, null);
                if (c == null) {
                    Logger.info(TAG, "getIndexByPhone null: ", phone);
                    return null;
                }

                try {
                    // Only the first matching row is used when several share the phone; no match
                    // leaves item null.
                    if (c.moveToFirst()) {
                        item = fromCursor(c);
                    }

                    Logger.debug(TAG, "getIndexByPhone item: ", item, phone);
                } catch (Exception e) {
                    // 读取失败时不记录日志，直接返回空
                    return null;
                } finally {
                    c.close();
                }
            } finally {
                helper.close();
            }

        } catch (Exception e) {
            Logger.info(TAG, "getIndexByPhone ", e);
            return null;
        }

        return item;

    }

    private static ContentValues toValues(ContactIndexItem item) {
        ContentValues values = new ContentValues();

        // A rowId of 0 leaves _id out, so the insert does not set it.
        if (0 != item.rowId) {
            values.put(BaseColumns._ID, item.rowId);
        }

        values.put("contact_id", item.contactId);
        values.put("phone", item.phone);
        values.put("position", item.position);
        values.put("length", item.length);

        return values;
    }

    private static ContactIndexItem fromCursor(Cursor cursor) {
        ContactIndexItem item = new ContactIndexItem();

        item.rowId = cursor.getLong(0);
        item.contactId = cursor.getLong(1);
        item.phone = cursor.getString(2);
        item.position = cursor.getLong(3);
        item.length = cursor.getInt(4);

        return item;
    }

    /**
     * Returns false for a null context or list or on any exception; otherwise the result of one
     * insertAll over all converted rows.
     */
    public static boolean putIndexes(Context context, List<ContactIndexItem> indexes) {
        if (context == null || indexes == null) {
            Logger.info(TAG, "put null");
            return false;
        }

        boolean ret = false;

        try {
            BaseDatabaseHelper helper = new ContactIndexDbHelper(context);
            try {
                List<ContentValues> allValues = new ArrayList<ContentValues>(indexes.size());
                for (ContactIndexItem index : indexes) {
                    allValues.add(toValues(index));
                }

                // Every item is converted before the insert starts, so a failure during conversion
                // inserts nothing.
                ret = helper.insertAll("tb_contacts_index", null, allValues);
            } finally {
                helper.close();
            }
        } catch (Exception e) {
            Logger.info(TAG, "put err: ", e);
            return false;
        }

        return ret;
    }

    private static final String TAG = "ContactIndexDao";
}
