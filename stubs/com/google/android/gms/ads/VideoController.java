// Stand-in for Google Mobile Ads, which is not served here: only the members this app calls.
// Every load answers that no ad was filled, so no ad ever shows and the app runs on.
package com.google.android.gms.ads;

public class VideoController {
    private VideoLifecycleCallbacks callbacks;

    public boolean hasVideoContent() {
        // Always false; the SDK reports whether the ad has video.
        return false;
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
