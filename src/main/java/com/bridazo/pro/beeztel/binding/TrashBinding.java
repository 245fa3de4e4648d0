/*
 * Gives typed access to fourteen views of the activity_trash layout: four CardViews, three
 * Buttons, four ImageViews, a FrameLayout, a nested LinearLayout and a TextView. Both inflate
 * overloads build the tree and hand its root to bind, which checks each ID in alphabetical order
 * and builds the binding only when all fourteen are found, so no field is null. getRoot returns
 * the top LinearLayout.
 */
package com.bridazo.pro.beeztel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bridazo.pro.beeztel.R;

public final class TrashBinding {
    /**
     * Private root exposed through getRoot; it is the view given to bind, cast to LinearLayout.
     */
    private final LinearLayout rootView;

    public final CardView app1;

    public final CardView app2;

    public final CardView app3;

    public final ImageView backClose;

    public final CardView bannerBuy;

    /**
     * bigButton, cleanAppsButton and uninstallButton are three independent Buttons; each is a
     * required lookup.
     */
    public final Button bigButton;

    public final ImageView boost;

    public final Button cleanAppsButton;

    public final FrameLayout flAdplaceholder;

    /**
     * Found by ID within the root, so it is a separate view from the root unless the root itself
     * carries header_info.
     */
    public final LinearLayout headerInfo;

    public final ImageView imageBattery;

    public final ImageView imageCool;

    public final TextView tittlePrivacy;

    public final Button uninstallButton;

    /**
     * Private; bind is the only caller and passes its fifteen arguments in field order.
     */
    private TrashBinding(LinearLayout rootView, CardView app1,
            CardView app2, CardView app3, ImageView backClose,
            CardView bannerBuy, Button bigButton, ImageView boost,
            Button cleanAppsButton, FrameLayout flAdplaceholder,
            LinearLayout headerInfo, ImageView imageBattery,
            ImageView imageCool, TextView tittlePrivacy,
            Button uninstallButton) {
        this.rootView = rootView;
        this.app1 = app1;
        this.app2 = app2;
        this.app3 = app3;
        this.backClose = backClose;
        this.bannerBuy = bannerBuy;
        this.bigButton = bigButton;
        this.boost = boost;
        this.cleanAppsButton = cleanAppsButton;
        this.flAdplaceholder = flAdplaceholder;
        this.headerInfo = headerInfo;
        this.imageBattery = imageBattery;
        this.imageCool = imageCool;
        this.tittlePrivacy = tittlePrivacy;
        this.uninstallButton = uninstallButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static TrashBinding inflate(LayoutInflater inflater) {
        // With no parent, nothing is attached and no LayoutParams are built for the root element.
        return inflate(inflater, null, false);
    }

    public static TrashBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout root; a non-null parent only
        // supplies LayoutParams until addView below.
        View root = inflater.inflate(R.layout.activity_trash, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static TrashBinding bind(View rootView) {
        // Resolves each required child view; the first missing ID is reported.
        int id;
        // A failed lookup breaks past the return; id keeps the ID that failed, and the code after
        // the block reports it.
        missingId: {
            id = R.id.app1;
            CardView app1 = rootView.findViewById(id);
            if (app1 == null) {
                break missingId;
            }

            id = R.id.app2;
            CardView app2 = rootView.findViewById(id);
            if (app2 == null) {
                break missingId;
            }

            id = R.id.app3;
            CardView app3 = rootView.findViewById(id);
            if (app3 == null) {
                break missingId;
            }

            id = R.id.backClose;
            ImageView backClose = rootView.findViewById(id);
            if (backClose == null) {
                break missingId;
            }

            id = R.id.bannerBuy;
            CardView bannerBuy = rootView.findViewById(id);
            if (bannerBuy == null) {
                break missingId;
            }

            id = R.id.big_button;
            Button bigButton = rootView.findViewById(id);
            if (bigButton == null) {
                break missingId;
            }

            id = R.id.boost;
            ImageView boost = rootView.findViewById(id);
            if (boost == null) {
                break missingId;
            }

            id = R.id.clean_apps_button;
            Button cleanAppsButton = rootView.findViewById(id);
            if (cleanAppsButton == null) {
                break missingId;
            }

            id = R.id.fl_adplaceholder;
            FrameLayout flAdplaceholder = rootView.findViewById(id);
            if (flAdplaceholder == null) {
                break missingId;
            }

            id = R.id.header_info;
            LinearLayout headerInfo = rootView.findViewById(id);
            if (headerInfo == null) {
                break missingId;
            }

            id = R.id.image_battery;
            ImageView imageBattery = rootView.findViewById(id);
            if (imageBattery == null) {
                break missingId;
            }

            id = R.id.image_cool;
            ImageView imageCool = rootView.findViewById(id);
            if (imageCool == null) {
                break missingId;
            }

            id = R.id.tittle_privacy;
            TextView tittlePrivacy = rootView.findViewById(id);
            if (tittlePrivacy == null) {
                break missingId;
            }

            id = R.id.uninstall_button;
            Button uninstallButton = rootView.findViewById(id);
            if (uninstallButton == null) {
                break missingId;
            }

            // The LinearLayout cast happens only after all fourteen lookups; a root of another
            // type throws ClassCastException here.
            return new TrashBinding((LinearLayout) rootView, app1, app2, app3, backClose, bannerBuy,
                    bigButton, boost, cleanAppsButton, flAdplaceholder, headerInfo, imageBattery,
                    imageCool, tittlePrivacy, uninstallButton);
        }
        // Example: if app1, app2, app3, backClose and bannerBuy resolve but big_button does not,
        // id is R.id.big_button and the message ends with the name in package:id/big_button form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
