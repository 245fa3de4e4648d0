/*
 * Keeps the domains_notallowed table of blocked domains: domains are added and removed one at a
 * time and read back through the shared DatabaseAccess.query.
 */
package com.bridazo.pro.beeztel.filetype.notification.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class BlockedDomainsTable extends DatabaseAccess {

    public BlockedDomainsTable(Context context) {
        super(context);
    }

    public long insertDomain(String domain) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("domain", domain);
        // Returns the new row id, or -1 when a constraint conflict makes SQLite ignore the insert,
        // so a repeated add does not throw.
        return getDatabase().insertWithOnConflict("domains_notallowed", null, contentValues, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public int deleteDomain(String domain) {
        return getDatabase().delete("domains_notallowed", "domain=?", new String[]{domain});
    }

    public Cursor queryBlockedDomains(String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        return query("domains_notallowed", columns, selection, selectionArgs, groupBy, having, orderBy);
    }

}
