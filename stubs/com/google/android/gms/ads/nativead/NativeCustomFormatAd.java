// Stand-in for Google Mobile Ads, which is not served here: only the members this app calls.
// Every load answers that no ad was filled, so no ad ever shows and the app runs on.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.VideoController;

public interface NativeCustomFormatAd {
    CharSequence getText(String assetName);

    MediaView getVideoMediaView();

    NativeAd.Image getImage(String assetName);

    void performClick(String assetName);

    VideoController getVideoController();

    void destroy();

    interface OnCustomFormatAdLoadedListener {
        void onCustomFormatAdLoaded(NativeCustomFormatAd ad);
    }

    interface OnCustomClickListener {
        void onCustomClick(NativeCustomFormatAd ad, String assetName);
    }
}
