package com.hookedonplay.decoviewlib.util;

import android.content.Context;

public class GenericFunctions {

    private static boolean initialized;
    private static float scaledDensity = 3;

    /**
     * Until this is called, scaledDensity stays at its default of 3.
     */
    public static void initialize(Context context) {
        initialized = true;
        // Each call overwrites the value with the scaled density of the latest context.
        scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
    }

}
