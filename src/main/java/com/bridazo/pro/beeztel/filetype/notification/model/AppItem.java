/*
 * Plain holder for one installed app as listed in the UI. The constructor sets uid, label, package
 * name, icon and enabled flag, and a sort position is set later.
 */
package com.bridazo.pro.beeztel.filetype.notification.model;

import android.graphics.drawable.Drawable;

public class AppItem {

    public int uid;
    public String label;
    public String packageName;
    public boolean enabled;
    public Drawable icon;
    /**
     * The constructor does not set this, so it stays 0 until setSortOrder is called.
     */
    public int sortOrder;

    public AppItem(
            int uid,
            String label,
            String packageName,
            Drawable icon,
            boolean enabled){

        this.uid = uid;
        this.label = label;
        this.packageName = packageName;
        this.icon = icon;
        this.enabled = enabled;
    }

    public int getSortOrder(){

        return sortOrder;
    }

    public String getLabel(){

        return label;
    }

    public Drawable getIcon(){

        return icon;
    }

    public String getPackageName(){

        return packageName;
    }

    public boolean isEnabled(){

        return enabled;
    }

    public void setSortOrder(int order){

        this.sortOrder = order;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
