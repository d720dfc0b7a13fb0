package unnamed;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;

/**
 * The phone's contacts provider for tests (Robolectric has none): its data rows in one SQLite table, queried with
 * the caller's own selection; inserts (the app's writes) add raw contacts and data rows.
 */
public class TestContactsProvider extends ContentProvider {

    private SQLiteDatabase db;

    static TestContactsProvider install() {
        // Registered under the contacts authority, so resolver calls on ContactsContract URIs in
        // the test reach this provider.
        return Robolectric.setupContentProvider(TestContactsProvider.class, ContactsContract.AUTHORITY);
    }

    /** Adds a raw contact (its own contact) with a name and phone numbers. */
    void add(long rawContactId, String name, String... phones) {
        row(rawContactId, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, name, 0);
        for (String phone : phones) {
            // Phone rows get data2 = 2, the value of Phone.TYPE_MOBILE.
            row(rawContactId, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, phone, 2);
        }
    }

    private void row(long rawContactId, String mimeType, String data1, int data2) {
        ContentValues values = new ContentValues();
        values.put("raw_contact_id", rawContactId);
        // contact_id is always set to the raw contact id, so every raw contact counts as its own
        // contact.
        values.put("contact_id", rawContactId);
        values.put("mimetype", mimeType);
        values.put("data1", data1);
        values.put("data2", data2);
        db.insert("data", null, values);
    }

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database, so each installed provider starts with an empty
        // table.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY, raw_contact_id INTEGER, contact_id INTEGER,"
                + " mimetype TEXT, data1 TEXT, data2 INTEGER, data3 TEXT)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The uri is ignored and every query runs on the one data table. Callers must select by
        // its columns, such as mimetype or contact_id.
        return db.query("data", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Raw contacts inserted through the resolver get ids counting up from 1001.
     */
    private long lastRawContactId = 1000;

    /** A raw contact gets a new id; a data row is kept under its raw contact (which is its own contact). */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (uri.equals(ContactsContract.RawContacts.CONTENT_URI)) {
            // Only an id is handed out here; no row is written for the raw contact itself.
            return android.content.ContentUris.withAppendedId(uri, ++lastRawContactId);
        }
        ContentValues row = new ContentValues(values);
        // The inserted data row must carry raw_contact_id, because contact_id is copied from it.
        row.put("contact_id", values.getAsLong("raw_contact_id"));
        return android.content.ContentUris.withAppendedId(uri, db.insert("data", null, row));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Delete and update change nothing and report 0 rows.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
