package com.bridazo.pro.beeztel.filetype.notification.db;

import android.content.Context;
import android.database.Cursor;

/**
 * Read-only access to the "domains_allowed" table.
 */
public class AllowedDomainsTable extends DatabaseAccess {

    public AllowedDomainsTable(Context context) {
        super(context);
    }

    public Cursor queryAllowedDomains(String[] strings, String s, String[] strings1, String groupBy, String having, String orderBy) {
        return query2("domains_allowed", strings, s, strings1, groupBy, having, orderBy);
    }

}
