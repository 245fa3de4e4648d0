/*
 * Gives typed access to nine views of the activity_settings layout: four CardViews, two
 * ImageViews, two Buttons and a Switch. Both inflate overloads build the tree and pass its root to
 * bind, which looks up every ID in alphabetical order and builds the binding only when all are
 * found, so no field is ever null. getRoot returns the top LinearLayout that the lookups search
 * from.
 */
package com.bridazo.pro.beeztel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.cardview.widget.CardView;

import com.bridazo.pro.beeztel.R;

public final class SettingsBinding {
    private final LinearLayout rootView;

    public final CardView automaticClean;

    public final ImageView backClose;

    /**
     * A CardView despite its name; code that treats it as a Button will not compile.
     */
    public final CardView button12month;

    /**
     * celsius and fahrenheit are separate Buttons; nothing in this class ties their states
     * together.
     */
    public final Button celsius;

    public final Button fahrenheit;

    public final ImageView linkToPremium;

    public final CardView privacyPolicy;

    /**
     * Assigning the findViewById result casts it, so the layout element with this ID must be a
     * Switch or a subclass.
     */
    public final Switch switchQuickBoost;

    public final CardView termsOfService;

    /**
     * Private; bind is the only caller and passes views it has already checked for null.
     */
    private SettingsBinding(LinearLayout rootView, CardView automaticClean,
            ImageView backClose, CardView button12month,
            Button celsius, Button fahrenheit, ImageView linkToPremium,
            CardView privacyPolicy, Switch switchQuickBoost,
            CardView termsOfService) {
        this.rootView = rootView;
        this.automaticClean = automaticClean;
        this.backClose = backClose;
        this.button12month = button12month;
        this.celsius = celsius;
        this.fahrenheit = fahrenheit;
        this.linkToPremium = linkToPremium;
        this.privacyPolicy = privacyPolicy;
        this.switchQuickBoost = switchQuickBoost;
        this.termsOfService = termsOfService;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static SettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SettingsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout root; when attaching, the root is
        // added to the parent below via addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SettingsBinding bind(View rootView) {
        // Resolves each required child view; the first missing ID is reported.
        int id;
        // A failed lookup breaks past the return with id still set to the failing ID, which the
        // lines after the block turn into a message.
        missingId: {
            id = R.id.automatic_clean;
            CardView automaticClean = rootView.findViewById(id);
            if (automaticClean == null) {
                break missingId;
            }

            id = R.id.backClose;
            ImageView backClose = rootView.findViewById(id);
            if (backClose == null) {
                break missingId;
            }

            id = R.id.button12month;
            CardView button12month = rootView.findViewById(id);
            if (button12month == null) {
                break missingId;
            }

            id = R.id.celsius;
            Button celsius = rootView.findViewById(id);
            if (celsius == null) {
                break missingId;
            }

            id = R.id.fahrenheit;
            Button fahrenheit = rootView.findViewById(id);
            if (fahrenheit == null) {
                break missingId;
            }

            id = R.id.link_to_premium;
            ImageView linkToPremium = rootView.findViewById(id);
            if (linkToPremium == null) {
                break missingId;
            }

            id = R.id.privacyPolicy;
            CardView privacyPolicy = rootView.findViewById(id);
            if (privacyPolicy == null) {
                break missingId;
            }

            id = R.id.switch_quick_boost;
            Switch switchQuickBoost = rootView.findViewById(id);
            if (switchQuickBoost == null) {
                break missingId;
            }

            id = R.id.terms_of_service;
            CardView termsOfService = rootView.findViewById(id);
            if (termsOfService == null) {
                break missingId;
            }

            // The LinearLayout cast happens only here, so a root of another type fails with
            // ClassCastException only once all nine IDs have been found.
            return new SettingsBinding((LinearLayout) rootView, automaticClean, backClose,
                    button12month, celsius, fahrenheit, linkToPremium, privacyPolicy,
                    switchQuickBoost, termsOfService);
        }
        // Example: if automatic_clean, backClose and button12month resolve but celsius does not,
        // id is R.id.celsius and the message ends with id/celsius.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
