// Stand-in for Google Mobile Ads, which is not served here: only the members this app calls.
// Every load answers that no ad was filled, so no ad ever shows and the app runs on.
package com.google.android.gms.ads;

public class AdRequest {
    /** The error code a load gets when the network has no ad to give. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }

    /** Answers a load: there is never an ad to fill. */
    public static LoadAdError noFill() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
    }
}
