package com.bridazo.pro.beeztel.appdata;

import android.graphics.drawable.Drawable;

/**
 * Plain mutable holder for an app's icon, label and package name. Every field starts as null.
 */
public class AppEntry {
    Drawable icon;
    String name;
    String packageName;

    public Drawable getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * The adapters' first line: callers store the size or path text with setPackageName.
     */
    public String getTitle() {
        return packageName;
    }

    /**
     * The adapters' second line: the app's label, stored with setName.
     */
    public String getSubtitle() {
        return name;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }


}
