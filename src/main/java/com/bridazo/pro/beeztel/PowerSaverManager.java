package com.bridazo.pro.beeztel;

import android.content.Context;
import android.provider.Settings;

/**
 * The power saver's hold on the screen: with it off, the brightness stays at the value the saver
 * writes instead of following the light sensor. Needs WRITE_SETTINGS.
 */
public class PowerSaverManager {

    public static void setEnabled(Context context, boolean automaticBrightness) {
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                automaticBrightness ? Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC
                        : Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
    }
}
