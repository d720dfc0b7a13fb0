/*
 * Opens the local SQLite database that maps phone strings to a contact id, a position and a
 * length, creating one table and a unique index on phone when needed.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class ContactIndexDbHelper extends BaseDatabaseHelper {

    public ContactIndexDbHelper(Context context) {
        super(context, "phone_contacts_index.db", null, 1);
    }

    @Override
    protected void onDatabaseCreated(SQLiteDatabase db) {
    }

    @Override
    protected void createTable(SQLiteDatabase db) {
        String sql;
        // Rows link a phone string to contact_id, with position and length stored as integers
        // beside it.
        sql = "CREATE TABLE IF NOT EXISTS " + "tb_contacts_index" + "(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "contact_id INTEGER, "
                + "phone TEXT, "
                + "position INTEGER, "
                + "length INTEGER)";
        db.execSQL(sql);
        Logger.d("ContactIndexDBHelper", "createTable sql: ", sql);

        // Unique on phone, so each phone string can appear in at most one row, and a plain insert
        // of a duplicate phone fails.
        sql = "CREATE UNIQUE INDEX IF NOT EXISTS idx_phone ON tb_contacts_index(phone)";
        db.execSQL(sql);
        Logger.d("ContactIndexDBHelper", "createTable index: ", sql);
    }

    /**
     * Upgrade does nothing, so nothing is migrated at schema version 1.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
    
}
