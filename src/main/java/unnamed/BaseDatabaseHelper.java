package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;

/**
 * The app's SQLite helper: a new database gets its tables from {@link #createTable}; queries come back as a
 * {@link ContactCursor}, which logs a failure instead of throwing.
 */
public abstract class BaseDatabaseHelper extends SQLiteOpenHelper {

    public BaseDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // This hook runs before the tables are made, so it sees an empty database.
        onDatabaseCreated(db);
        createTable(db);
    }

    /** Runs first when the database is new. */
    protected void onDatabaseCreated(SQLiteDatabase db) {
    }

    protected abstract void createTable(SQLiteDatabase db);

    public ContactCursor query(String table, String[] columns, String selection, String[] selectionArgs,
                               String groupBy, String having, String orderBy) {
        Cursor c = getReadableDatabase().query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
        // A null cursor stays null, so callers must check for it.
        return c == null ? null : new ContactCursor(c);
    }

    /** The new row's id, -1 when it failed. */
    public long insert(String table, String nullColumnHack, ContentValues values) {
        // A failure comes back as -1, not as an exception.
        return getWritableDatabase().insert(table, nullColumnHack, values);
    }

    /** Inserts every row in one transaction: all of them, or none and false. */
    public boolean insertAll(String table, String nullColumnHack, List<ContentValues> rows) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // An empty list commits nothing and returns true.
            for (ContentValues values : rows) {
                // Returning before setTransactionSuccessful makes endTransaction roll back every
                // row inserted so far.
                if (db.insert(table, nullColumnHack, values) < 0) {
                    return false;
                }
            }
            db.setTransactionSuccessful();
            return true;
        } finally {
            // Always ends the transaction. It commits only when marked successful, so a thrown
            // exception also rolls back.
            db.endTransaction();
        }
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        // Returns the number of rows deleted.
        return getWritableDatabase().delete(table, whereClause, whereArgs);
    }
}
