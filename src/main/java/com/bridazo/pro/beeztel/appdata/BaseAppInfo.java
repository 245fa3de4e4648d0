/*
 * Serializable value holder pairing an app's icon, display name and package-name string with a
 * position index. All four fields are set once in the constructor and are only read afterwards,
 * since there are no setters.
 */
package com.bridazo.pro.beeztel.appdata;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class BaseAppInfo implements Serializable {
    private Drawable icon;
    private String name;
    private String packageName;

    private int index;

    public BaseAppInfo(int index, Drawable icon, String name, String packageName) {
        super();
        this.index = index;
        this.icon = icon;
        this.name = name;
        this.packageName = packageName;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getName() {
        return name;
    }

}
