package com.bridazo.pro.beeztel.Services;

import android.app.Notification;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.bridazo.pro.beeztel.filetype.notification.db.AppsTable;
import com.bridazo.pro.beeztel.filetype.notification.db.BlockedDomainsTable;
import com.bridazo.pro.beeztel.filetype.notification.db.NotificationsTable;
import com.bridazo.pro.beeztel.util.Utils;

/**
 * Fills the notifications table that the blocker's lists read. Each posted notification is kept
 * with its site for Chrome's web pushes, counted for its app, and taken off the shade when its site
 * is in domains_notallowed (the spam folder) or its app is blocked in the per-app list.
 */
public class NotificationBlockerService extends NotificationListenerService {

    static final String BROWSER_PACKAGE = "com.android.chrome";

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        String packageName = sbn.getPackageName();
        if (packageName.equals(getPackageName())) return;
        Bundle extras = sbn.getNotification().extras;

        String domain = "";
        boolean spam = false;
        if (packageName.equals(BROWSER_PACKAGE)) {
            // Chrome names the site that sent a web push in the notification's sub text.
            CharSequence site = extras.getCharSequence(Notification.EXTRA_SUB_TEXT);
            domain = registrableDomain(site == null ? "" : site.toString());
            spam = isBlockedDomain(domain);
        }

        ContentValues values = new ContentValues();
        values.put("package", packageName);
        values.put("title", String.valueOf(extras.getCharSequence(Notification.EXTRA_TITLE, "")));
        values.put("message", String.valueOf(extras.getCharSequence(Notification.EXTRA_TEXT, "")));
        values.put("domain", domain);
        values.put("groupKey", sbn.getGroupKey());
        values.put("date", String.valueOf(sbn.getPostTime()));
        values.put("spam", spam ? 1 : 0);
        new NotificationsTable(this).insertNotification(values);
        AppsTable apps = new AppsTable(this);
        apps.incrementNotificationCount(packageName);

        if (spam || isBlockedApp(apps, packageName)) {
            cancelNotification(sbn.getKey());
        }
    }

    static String registrableDomain(String site) {
        try {
            return Utils.extractRegistrableDomain(site.isEmpty() || site.contains("://") ? site : "https://" + site);
        } catch (Exception e) {
            return site;
        }
    }

    private boolean isBlockedDomain(String domain) {
        Cursor cursor = new BlockedDomainsTable(this).queryBlockedDomains(null, "domain=?", new String[]{domain}, null, null, null);
        boolean blocked = cursor.getCount() > 0;
        cursor.close();
        return blocked;
    }

    /** An app whose toggle is on (status 1) in the per-app list has its notifications blocked. */
    private boolean isBlockedApp(AppsTable apps, String packageName) {
        Cursor cursor = apps.queryApps(null, "package=? AND status=1", new String[]{packageName}, null, null, null);
        boolean blocked = cursor.getCount() > 0;
        cursor.close();
        return blocked;
    }
}
