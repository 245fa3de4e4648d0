/*
 * Mutable model for one notification in the list, filled field by field through setters. Its count
 * field is the key that ItemIdComparator sorts by and the only field that ItemDiffCallback
 * compares for content changes.
 */
package com.bridazo.pro.beeztel.filetype.notification.model;

import android.graphics.drawable.Drawable;

public class NotificationItem {

    public String packageName;
    /**
     * This is the only private field; the other fields are public and can be written directly,
     * without the setters.
     */
    private Drawable icon;
    public int count;
    public String title;
    /**
     * summary and title have setters but no getters, so callers read these public fields directly.
     */
    public String summary;
    public String domain;
    public String message;
    public boolean spam;
    public boolean read;

    public String getPackageName () {
        return packageName;
    }

    public Drawable getIcon () {
        return icon;
    }

    public int getCount () {
        return count;
    }

    public String getDomain () {
        return domain;
    }

    public String getMessage () {
        return message;
    }

    public boolean isSpam () {
        return spam;
    }

    public boolean isRead () {
        return read;
    }

    public void setPackageName (String packageName) {
        this.packageName = packageName;
    }

    public void setSummary (String summary) {
        this.summary = summary;
    }

    public void setIcon (Drawable icon) {
        this.icon = icon;
    }

    public void setCount (int count) {
        this.count = count;
    }

    public void setDomain (String domain) {
        this.domain = domain;
    }

    public void setTitle (String title) {
        this.title = title;
    }

    public void setSpam (boolean spam) {
        this.spam = spam;
    }

    public void setRead (boolean read) {
        this.read = read;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
