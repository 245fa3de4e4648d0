/*
 * Orders notifications by ascending count; counts 3 and 7 give -4, so 3 comes first.
 */
package com.bridazo.pro.beeztel.filetype.notification.sort;

import com.bridazo.pro.beeztel.filetype.notification.model.NotificationItem;

import java.util.Comparator;

public class ItemIdComparator implements Comparator<NotificationItem> {
    @Override
    public int compare(NotificationItem a, NotificationItem b) {
        return a.getCount() - b.getCount();
    }
}
