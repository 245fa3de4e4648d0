package com.bridazo.pro.beeztel.appdata;

import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;

/**
 * App info that can also carry the PackageInfo it was built from. packageInfo stays null until
 * set.
 */
public class InstalledAppInfo extends BaseAppInfo {

    PackageInfo packageInfo;


    public InstalledAppInfo(int index, Drawable icon, String name, String packageName) {
        super(index,icon, name, packageName);
    }

    public PackageInfo getPackageInfo() {
        return packageInfo;
    }

    public void setPackageInfo(PackageInfo packageInfo) {
        this.packageInfo = packageInfo;
    }

    /**
     * The text shown under the name: the fourth constructor argument, which callers fill with the
     * app's size.
     */
    public String getSubtitle() {
        return getPackageName();
    }
}
