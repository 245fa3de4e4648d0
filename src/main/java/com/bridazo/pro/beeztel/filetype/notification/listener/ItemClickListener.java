/*
 * Callback that receives the tapped notification and its view.
 */
package com.bridazo.pro.beeztel.filetype.notification.listener;

import android.view.View;

import com.bridazo.pro.beeztel.filetype.notification.model.NotificationItem;

public interface ItemClickListener {
    void onItemClick(NotificationItem item, View view);
}
