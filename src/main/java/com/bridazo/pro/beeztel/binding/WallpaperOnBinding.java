/*
 * Gives typed access to three views of the activity_wallpaperon layout, an ImageView, a nested
 * LinearLayout and a TextView, plus the root LinearLayout. inflate builds the tree and passes its
 * root to bind, which builds the binding only when all three IDs are found.
 */
package com.bridazo.pro.beeztel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridazo.pro.beeztel.R;

public final class WallpaperOnBinding {
    private final LinearLayout rootView;

    public final ImageView backClose;

    public final LinearLayout headerInfo;

    public final TextView tittlePrivacy;

    private WallpaperOnBinding(LinearLayout rootView, ImageView backClose,
            LinearLayout headerInfo, TextView tittlePrivacy) {
        this.rootView = rootView;
        this.backClose = backClose;
        this.headerInfo = headerInfo;
        this.tittlePrivacy = tittlePrivacy;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static WallpaperOnBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WallpaperOnBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout root; when attaching, addView
        // below needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_wallpaperon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WallpaperOnBinding bind(View rootView) {
        // Resolves each required child view; the first missing ID is reported.
        int id;
        // A failed lookup breaks past the return with id set to the ID that failed, checked in the
        // order backClose, header_info, tittle_privacy.
        missingId: {
            id = R.id.backClose;
            ImageView backClose = rootView.findViewById(id);
            if (backClose == null) {
                break missingId;
            }

            id = R.id.header_info;
            LinearLayout headerInfo = rootView.findViewById(id);
            if (headerInfo == null) {
                break missingId;
            }

            id = R.id.tittle_privacy;
            TextView tittlePrivacy = rootView.findViewById(id);
            if (tittlePrivacy == null) {
                break missingId;
            }

            // The cast happens after all three lookups; a root that is not a LinearLayout throws
            // ClassCastException.
            return new WallpaperOnBinding((LinearLayout) rootView, backClose, headerInfo,
                    tittlePrivacy);
        }
        // Example: if backClose resolves but header_info does not, the message ends with
        // package:id/header_info.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
