/*
 * Keeps the set of locked package names in the lock_app_info table of a SQLite database opened
 * through DbHelper. open must run before any query, insert or delete, because it assigns the
 * database those methods use. close releases that database through the helper. insertApp avoids
 * duplicates by reading every stored name through queryAppNames before writing.
 */
package com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.b;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Iterator;

public class DbAdapter
{
  /**
   * Stays null until open() runs; each data method dereferences it.
   */
  private SQLiteDatabase database;
  private final Context mContext;
  private DbHelper mDbHelper;
  
  public DbAdapter(Context context)
  {
    this.mContext = context;
    this.mDbHelper = new DbHelper(this.mContext);
  }
  
  public void close()
  {
    this.mDbHelper.close();
  }
  
  public boolean deleteApp(String packageName)
  {
    // True when at least one row matched; the package name is bound as a parameter rather than
    // spliced into the clause.
    if (this.database.delete("lock_app_info", "pkg_name=?", new String[] { packageName }) > 0) {
      return true;
    }
    return false;
  }
  
  /** Returns the new row id, or -1 if the package is already stored. */
  public long insertApp(String packageName)
  {
    // The duplicate check is a linear scan in Java, because the table has no unique constraint.
    // Inserting the same name twice stores it once, and the second call returns -1 without
    // writing.
    Iterator iterator = queryAppNames().iterator();
    boolean exists = false;
    while (iterator.hasNext()) {
      if (((String)iterator.next()).equals(packageName))
      {
        exists = true;
        break;
      }
    }
    long rowId;
    if (!exists)
    {
      ContentValues values = new ContentValues();
      values.put("pkg_name", packageName);
      // SQLiteDatabase.insert also returns -1 when the insert fails, so -1 can mean an error as
      // well as a duplicate.
      rowId = this.database.insert("lock_app_info", null, values);
    }
    else
    {
      rowId = -1L;
    }
    return rowId;
  }
  
  public DbAdapter open()
    throws SQLException
  {
    this.database = this.mDbHelper.getWritableDatabase();
    return this;
  }
  
  public ArrayList queryAppNames()
  {
    Cursor cursor = null;
    ArrayList names = new ArrayList();
    try
    {
      // Rows are ordered by _id descending, so the most recently inserted name comes first.
      cursor = this.database.query("lock_app_info", new String[] { "_id", "pkg_name" }, null, null, null, null, "_id desc");
      if (cursor != null)
      {
        // An empty table skips the loop and returns an empty list.
        if (cursor.getCount() > 0)
        {
          cursor.moveToFirst();
          do
          {
            names.add(cursor.getString(cursor.getColumnIndex("pkg_name")));
          } while (cursor.moveToNext());
        }
      }
    }
    catch (Exception e)
    {
      // Any failure is printed, and the names read so far are returned, so callers cannot tell an
      // error from a short or empty table.
      e.printStackTrace();
    }
    finally
    {
      if (cursor != null) {
        cursor.close();
      }
    }
    return names;
  }
}
