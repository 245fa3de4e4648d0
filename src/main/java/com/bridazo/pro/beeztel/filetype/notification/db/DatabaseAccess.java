/*
 * Base class for the table helpers here. Each instance builds its own NotificationDbHelper and
 * opens a writable SQLiteDatabase in the constructor, and subclasses reach that database through
 * getDatabase and query.
 */
package com.bridazo.pro.beeztel.filetype.notification.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bridazo.pro.beeztel.database.NotificationDbHelper;

public class DatabaseAccess {

    private NotificationDbHelper dbHelper;
    private SQLiteDatabase database;

    public DatabaseAccess(Context context) {
        // dbHelper is an instance field and is still null while the constructor runs, so this
        // check always passes and each new object opens its own helper.
        if(dbHelper == null) {
            this.dbHelper = new NotificationDbHelper(context);
            // The database is opened once here and kept for the object's life; no method in this
            // class closes it.
            this.database = dbHelper.getWritableDatabase();
        }
    }

    public SQLiteDatabase getDatabase () {
        return database;
    }

    public Cursor query(String table,
                         String[] columns,
                         String selection,
                         String[] selectionArgs,
                         String groupBy,
                         String having,
                         String orderBy){
        return getDatabase().query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
    }

}
