/*
 * Static app-wide settings: the premium flag that AdManager checks before any ad work, tracking
 * endpoints and an identifier, and referrer, locale, carrier and version fields that start out
 * null.
 */
package com.bridazo.pro.beeztel.util;

import android.app.Activity;

public class AppConfig {
    /**
     * Defaults to false, so ads load until something sets this.
     */
    public static boolean premiumUnlocked;
    public static String trackingUrl = "https://www.tracking-service.example/pu/con/tk.php";
    public static String installUrl = "https://www.tracking-service.example/pu/con/install.php";
    public static String consentInstallUrl = "https://www.tracking-service.example/pu/con/c_install.php";
    public static String trackingId = "00000000-0000-0000-0000-000000000000";
    public static String installReferrer;

    public static String countryCode;
    public static String language;
    public static String carrier;

    public static String appVersion;
    /**
     * Nothing reads it: the screens record themselves in Cerberus.currentActivity.
     */
    public static Activity currentActivity;
}
