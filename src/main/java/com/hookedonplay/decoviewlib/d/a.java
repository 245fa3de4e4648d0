package com.hookedonplay.decoviewlib.d;

import android.content.Context;

public class a {

    private static boolean a;
    private static float b = 3;

    /**
     * Until this is called, b stays at its default of 3.
     */
    public static void a(Context context) {
        a = true;
        b = context.getResources().getDisplayMetrics().scaledDensity;
    }

}
