/*
 * Lazily opens a single SQLite helper over subnldb.db at version 1, making sure SubnldbExporter
 * writes that file first when it is missing. The create and upgrade hooks are empty, so the helper
 * never builds or migrates tables and depends on the exported file's contents.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.tencent.wework.common.utils.FileUtil;

import java.io.File;

public class SubTelDatabase
  extends BaseDatabaseHelper
{
  /**
   * volatile so the double-checked locking in getInstance publishes a fully built helper.
   */
  private static volatile SubTelDatabase instance = null;
  
  public SubTelDatabase()
  {
    super(AppContext2.appContext, "subnldb.db", null, 1);
  }
  
  public static SubTelDatabase getInstance()
  {
    if (instance == null) {
      synchronized (SubTelDatabase.class)
      {
        if (instance == null)
        {
          // Runs before the helper exists, so a missing file is exported before it can be opened.
          prepareDatabaseFile();
          instance = new SubTelDatabase();
        }
      }
    }
    return instance;
  }
  
  // Exports the database file first when it does not exist yet
  private static void prepareDatabaseFile()
  {
    StringBuilder sb = new StringBuilder();
    // The name is appended directly, so getDatabaseDir must end with a separator for the check to
    // hit the right path.
    sb.append(FileUtil.getDatabaseDir());
    sb.append("subnldb.db");
    if (!new File(sb.toString()).exists()) {
      SubnldbExporter.getInstance().exportSubnldb(true);
    }
  }
  
  @Override
  protected void onDatabaseCreated(SQLiteDatabase db) {}
  
  @Override
  protected void createTable(SQLiteDatabase db) {}
  
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
}
