/*
 * Gives typed access to eighteen views of the activity_tools layout: CardViews, ImageViews,
 * Buttons, a FrameLayout, a nested LinearLayout and a TextView. Both inflate overloads build the
 * tree and pass its root to bind, which looks up each ID in alphabetical order of name and calls
 * the private constructor only once every lookup succeeds, so no field is ever null. Callers reach
 * the top LinearLayout through getRoot and the children through the public final fields.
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

public final class ToolsBinding {
    /**
     * Private root, exposed by getRoot; the constructor receives the view given to bind, cast to
     * LinearLayout.
     */
    private final LinearLayout rootView;

    /**
     * app1 to app5 are five separate CardViews, each a required lookup in bind.
     */
    public final CardView app1;

    public final CardView app2;

    public final CardView app3;

    public final CardView app4;

    public final CardView app5;

    public final ImageView backClose;

    public final CardView bannerBuy;

    public final ImageView boost;

    public final Button cameraApps;

    public final Button contactsButton;

    /**
     * Required like every other field; bind throws if the layout has no fl_adplaceholder.
     */
    public final FrameLayout flAdplaceholder;

    public final Button geoButton;

    /**
     * A LinearLayout found by ID within the root, so it is a different view from the one getRoot
     * returns unless the root itself carries this ID.
     */
    public final LinearLayout headerInfo;

    public final ImageView imageBattery;

    public final ImageView imageCool;

    public final Button microApps;

    public final TextView tittlePrivacy;

    public final ImageView trash;

    /**
     * Private; only bind calls it, passing views in the same order as the fields.
     */
    private ToolsBinding(LinearLayout rootView, CardView app1,
            CardView app2, CardView app3, CardView app4,
            CardView app5, ImageView backClose, CardView bannerBuy,
            ImageView boost, Button cameraApps, Button contactsButton,
            FrameLayout flAdplaceholder, Button geoButton,
            LinearLayout headerInfo, ImageView imageBattery,
            ImageView imageCool, Button microApps, TextView tittlePrivacy,
            ImageView trash) {
        this.rootView = rootView;
        this.app1 = app1;
        this.app2 = app2;
        this.app3 = app3;
        this.app4 = app4;
        this.app5 = app5;
        this.backClose = backClose;
        this.bannerBuy = bannerBuy;
        this.boost = boost;
        this.cameraApps = cameraApps;
        this.contactsButton = contactsButton;
        this.flAdplaceholder = flAdplaceholder;
        this.geoButton = geoButton;
        this.headerInfo = headerInfo;
        this.imageBattery = imageBattery;
        this.imageCool = imageCool;
        this.microApps = microApps;
        this.tittlePrivacy = tittlePrivacy;
        this.trash = trash;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ToolsBinding inflate(LayoutInflater inflater) {
        // No parent: nothing is attached, and no LayoutParams are built from the root element's
        // layout attributes.
        return inflate(inflater, null, false);
    }

    public static ToolsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout root rather than the parent; a
        // non-null parent still supplies LayoutParams.
        View root = inflater.inflate(R.layout.activity_tools, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ToolsBinding bind(View rootView) {
        // Resolves each required child view; the first missing ID is reported.
        int id;
        // A failed lookup breaks past the return, leaving id at the failing ID for the message
        // built after the block.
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

            id = R.id.app4;
            CardView app4 = rootView.findViewById(id);
            if (app4 == null) {
                break missingId;
            }

            id = R.id.app5;
            CardView app5 = rootView.findViewById(id);
            if (app5 == null) {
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

            id = R.id.boost;
            ImageView boost = rootView.findViewById(id);
            if (boost == null) {
                break missingId;
            }

            id = R.id.camera_apps;
            Button cameraApps = rootView.findViewById(id);
            if (cameraApps == null) {
                break missingId;
            }

            id = R.id.contacts_button;
            Button contactsButton = rootView.findViewById(id);
            if (contactsButton == null) {
                break missingId;
            }

            id = R.id.fl_adplaceholder;
            FrameLayout flAdplaceholder = rootView.findViewById(id);
            if (flAdplaceholder == null) {
                break missingId;
            }

            id = R.id.geo_button;
            Button geoButton = rootView.findViewById(id);
            if (geoButton == null) {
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

            id = R.id.micro_apps;
            Button microApps = rootView.findViewById(id);
            if (microApps == null) {
                break missingId;
            }

            id = R.id.tittle_privacy;
            TextView tittlePrivacy = rootView.findViewById(id);
            if (tittlePrivacy == null) {
                break missingId;
            }

            id = R.id.trash;
            ImageView trash = rootView.findViewById(id);
            if (trash == null) {
                break missingId;
            }

            // The LinearLayout cast happens only here, after all eighteen lookups; a root of
            // another type throws ClassCastException instead of the missing-view message.
            return new ToolsBinding((LinearLayout) rootView, app1, app2, app3, app4, app5, backClose,
                    bannerBuy, boost, cameraApps, contactsButton, flAdplaceholder, geoButton,
                    headerInfo, imageBattery, imageCool, microApps, tittlePrivacy, trash);
        }
        // Example: if app1 through app4 resolve but app5 does not, id is R.id.app5 and the message
        // ends with the name in package:id/app5 form; app5 is reported even if later IDs such as
        // trash are also missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
