/*
 * Holds a package name and display label with a count, all fixed in the constructor. Only the
 * package name and count have getters.
 */
package com.bridazo.pro.beeztel.model;

public class PackageCount {
    private String packageName;
    private String label;
    private int count;

    public PackageCount(String packageName,String label,int count) {
        this.packageName = packageName;
        this.label=label;
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public String getPackageName() {
        return packageName;
    }
}
