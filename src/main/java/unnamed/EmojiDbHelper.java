package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class EmojiDbHelper extends BaseDatabaseHelper
{
    public EmojiDbHelper(final Context context) {
        // Database file "wwemoji.db", schema version 1.
        super(context, "wwemoji.db", null, 1);
    }
    
    /**
     * columns holds the column definitions and tableName the table name, both inserted as given. ("id
     * TEXT", "t") gives "CREATE TABLE IF NOT EXISTS t ( id TEXT);".
     */
    public static String buildCreateTableSql(final String columns, final String tableName) {
        final StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE IF NOT EXISTS ");
        sb.append(tableName);
        sb.append(" ( ");
        final StringBuilder sql = new StringBuilder();
        sql.append(sb.toString());
        sql.append(columns);
        sql.append(");");
        return sql.toString();
    }
    
    @Override
    protected void onDatabaseCreated(final SQLiteDatabase sqLiteDatabase) {
    }
    
    @Override
    protected void createTable(final SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(EmojiInfoStorage.emojiInfoTable);
        Logger.d("EmojiDbHelper", new Object[] { "createTable sql: ", EmojiInfoStorage.emojiInfoTable });
    }
    
    /**
     * A version change runs no steps.
     */
    public void onUpgrade(final SQLiteDatabase sqLiteDatabase, int oldVersion, final int newVersion) {
    }
}
