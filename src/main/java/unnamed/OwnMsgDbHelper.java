/*
 * Opens a SQLite database for each user, named from the uid (uid 42 gives "42syncMsg.db"), at
 * version 1. It creates the tb_msg table that QcMsgDao reads, inserts into and deletes from.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public class OwnMsgDbHelper extends BaseDatabaseHelper {

    public OwnMsgDbHelper(int uid) {
        super(AppContext2.context, buildDbName(uid), null, 1);
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // empty code, do nothing
    }

    @Override
    protected void onDatabaseCreated(SQLiteDatabase db) {
        // empty code, do nothing
    }

    @Override
    protected void createTable(SQLiteDatabase db) {
        // IF NOT EXISTS lets this run again on an existing file without error. sync_seq is the
        // column QcMsgDao uses for its range reads and deletes.
        execSafely(db, "CREATE TABLE IF NOT EXISTS tb_msg(id INTEGER PRIMARY KEY " +
                "AUTOINCREMENT,unique_id INTEGER,address_uuid INTEGER,date INTEGER DEFAULT(0)," +
                "client_date INTEGER DEFAULT(0),type INTEGER,incoming_type INTEGER,data BLOB," +
                "sync_seq INTEGER DEFAULT(0),sync_optype INTEGER DEFAULT(0),fromAccount BLOB," +
                "expand1 TEXT,expand2 BLOB)");
    }

    /**
     * SQL errors are logged and swallowed, so a failed CREATE shows up only later, when queries
     * fail.
     */
    private void execSafely(SQLiteDatabase db, String sql) {
        try {
            Logger3.d("PbOwnMsgDBHelper", new Object[]{sql});
            db.execSQL(sql);
            return;
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder();
            sb.append("execSql").append(e);
            Logger3.t("PbOwnMsgDBHelper", new Object[]{sb.toString()});
        }
    }

    private static String buildDbName(int uid) {
        StringBuilder sb = new StringBuilder();
        sb.append(uid).append("syncMsg.db");
        return sb.toString();
    }
}
