// Stand-in for Google Mobile Ads, which is not served here: only the members this app calls.
// Every load answers that no ad was filled, so no ad ever shows and the app runs on.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
