/*
 * Concrete DatabaseAccess with no table of its own, for plain access to the database and query.
 */
package com.bridazo.pro.beeztel.filetype.notification.db;

import android.content.Context;

public class DefaultDatabaseAccess extends DatabaseAccess {

    public DefaultDatabaseAccess(Context context) {
        super(context);
    }

}
