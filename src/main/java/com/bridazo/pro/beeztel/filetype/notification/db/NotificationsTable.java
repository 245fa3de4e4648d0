/*
 * Stores and edits rows in the notifications table. Spam flags are set or cleared for every row
 * that shares a domain, while deletion targets a single row by its id.
 */
package com.bridazo.pro.beeztel.filetype.notification.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

public class NotificationsTable extends DatabaseAccess {

    String browserPackage = "com.android.chrome";

    public NotificationsTable(Context context) {
        super(context);
    }

    public void insertNotification(ContentValues notificationValues) {
        getDatabase().insert("notifications", null, notificationValues);
    }

    public int markAsSpam(String domain) {
        ContentValues spamNotification = new ContentValues();
        spamNotification.put("spam", 1);
        // Flags every notification with a matching domain, not a single row, and returns how many
        // rows changed; unmarkAsSpam below does the same with 0.
        return getDatabase().update("notifications", spamNotification, "domain=?", new String[] { domain });
    }

    public int unmarkAsSpam(String domain) {
        ContentValues spamNotification = new ContentValues();
        spamNotification.put("spam", 0);
        return getDatabase().update("notifications", spamNotification, "domain=?", new String[] { domain });
    }

    public int deleteNotification(int notificationId) {
        // The int id becomes a string because selection arguments are passed as strings.
        return getDatabase().delete("notifications", "id=?", new String[] { String.valueOf(notificationId) });
    }

    public Cursor queryNotifications(String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        return query("notifications", columns, selection, selectionArgs, groupBy, having, orderBy);
    }

}
