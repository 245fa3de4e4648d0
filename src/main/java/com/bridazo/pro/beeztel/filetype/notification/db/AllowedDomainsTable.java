/*
 * Read-only access to the domains_allowed table: its one method passes every query argument
 * unchanged to the inherited DatabaseAccess.query and returns that Cursor.
 */
package com.bridazo.pro.beeztel.filetype.notification.db;

import android.content.Context;
import android.database.Cursor;

public class AllowedDomainsTable extends DatabaseAccess {

    public AllowedDomainsTable(Context context) {
        super(context);
    }

    public Cursor queryAllowedDomains(String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        return query("domains_allowed", columns, selection, selectionArgs, groupBy, having, orderBy);
    }

}
