/*
 * Creates and versions the "application" database at schema version 1. The database holds one
 * table of locked package names with an autoincrement id. Whenever the version number rises,
 * onUpgrade drops and recreates the table, discarding every stored name.
 */
package com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.b;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

class DbHelper
  extends SQLiteOpenHelper
{
  DbHelper(Context context)
  {
    super(context, "application", null, 1);
  }
  
  public void onCreate(SQLiteDatabase db)
  {
    db.execSQL("create table lock_app_info (_id integer primary key autoincrement, pkg_name text not null);");
  }
  
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
  {
    Log.w("DBAdapter", "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
    db.execSQL("DROP TABLE IF EXISTS lock_app_info");
    onCreate(db);
  }
}
