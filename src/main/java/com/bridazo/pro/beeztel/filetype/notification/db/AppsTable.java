/*
 * Reads and writes rows of the apps table through the writable database opened by DatabaseAccess.
 * Every update and delete matches on package=? with the package name bound as an argument, and
 * returns the number of rows it changed.
 */
package com.bridazo.pro.beeztel.filetype.notification.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class AppsTable extends DatabaseAccess {

    public AppsTable(Context context) {
        super(context);
    }

    public int updateStatus(String packageName, int enabled) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("status", enabled);

        return getDatabase().update("apps", contentValues,
                "package=?", new String[]{packageName});
    }

    public void incrementNotificationCount(String packageName) {
        Cursor result = queryApps(null, "package=?",
                new String[]{packageName}, null, null, null);

        // A package with no row is skipped, so nothing is inserted here.
        if (result.moveToFirst()) {
            // The query passes null columns, which selects every column in table order, and index
            // 3 is read as the current count; a stored 4 is written back as 5.
            int total = result.getInt(3) + 1;
            ContentValues contentValues = new ContentValues();
            contentValues.put("totalNotifications", total);
            getDatabase().update("apps", contentValues,
                    "package=?", new String[]{packageName});
        }
        result.close();
    }

    public void insertApp(ContentValues contentValues) {
        // CONFLICT_IGNORE leaves an existing conflicting row as it is instead of failing or
        // replacing it.
        getDatabase().insertWithOnConflict("apps", null, contentValues, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public int deleteByPackage(String packageName) {
        return getDatabase().delete("apps", "package=?", new String[]{packageName});
    }

    public Cursor queryApps(String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        return query("apps", columns, selection, selectionArgs, groupBy, having, orderBy);
    }

}
