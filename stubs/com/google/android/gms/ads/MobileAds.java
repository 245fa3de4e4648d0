// Stand-in for Google Mobile Ads, which is not served here: only the members this app calls.
// Every load answers that no ad was filled, so no ad ever shows and the app runs on.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Null status at once; the SDK passes a status later.
        listener.onInitializationComplete(null);
    }
}
