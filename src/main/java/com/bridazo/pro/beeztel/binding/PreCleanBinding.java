/*
 * Gives typed access to the views of the activity_pre_clean layout. Both inflate overloads build
 * the tree and pass its root to bind, which resolves seven child IDs, takes the root itself as
 * contentRoot, and calls the private constructor only after every lookup succeeds, so a returned
 * binding never holds a null view. All fields are final, so one instance describes exactly one
 * inflated tree.
 */
package com.bridazo.pro.beeztel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bridazo.pro.beeztel.R;

public final class PreCleanBinding {
    private final LinearLayout rootView;

    public final ImageView backClose;

    public final LottieAnimationView bloodPressureMonitor;

    public final Button buttonContinue;

    /**
     * Not found by ID: bind stores the root view here, so contentRoot and getRoot() return the
     * same LinearLayout.
     */
    public final LinearLayout contentRoot;

    public final LinearLayout health;

    public final TextView spaceToFree;

    public final TextView spaceToFreeStorage;

    public final TextView textView6;

    /**
     * Private; instances come only from bind, which passes views it has already checked for null.
     */
    private PreCleanBinding(LinearLayout rootView, ImageView backClose,
            LottieAnimationView bloodPressureMonitor, Button buttonContinue,
            LinearLayout contentRoot, LinearLayout health,
            TextView spaceToFree, TextView spaceToFreeStorage,
            TextView textView6) {
        this.rootView = rootView;
        this.backClose = backClose;
        this.bloodPressureMonitor = bloodPressureMonitor;
        this.buttonContinue = buttonContinue;
        this.contentRoot = contentRoot;
        this.health = health;
        this.spaceToFree = spaceToFree;
        this.spaceToFreeStorage = spaceToFreeStorage;
        this.textView6 = textView6;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static PreCleanBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PreCleanBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout root rather than the parent; a
        // non-null parent still supplies the root's LayoutParams.
        View root = inflater.inflate(R.layout.activity_pre_clean, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static PreCleanBinding bind(View rootView) {
        // Resolves each required child view; the first missing ID is reported.
        int id;
        // A failed lookup breaks past the return, leaving id set to the ID that failed. Lookups
        // follow alphabetical order of ID name, so when several are missing the earliest name is
        // reported.
        missingId: {
            id = R.id.backClose;
            ImageView backClose = rootView.findViewById(id);
            if (backClose == null) {
                break missingId;
            }

            id = R.id.blood_pressure_monitor;
            LottieAnimationView bloodPressureMonitor = rootView.findViewById(id);
            if (bloodPressureMonitor == null) {
                break missingId;
            }

            id = R.id.buttonContinue;
            Button buttonContinue = rootView.findViewById(id);
            if (buttonContinue == null) {
                break missingId;
            }

            // A cast, not a lookup: a root that is not a LinearLayout throws ClassCastException
            // here, once the first three IDs have been found.
            LinearLayout contentRoot = (LinearLayout) rootView;

            id = R.id.health;
            LinearLayout health = rootView.findViewById(id);
            if (health == null) {
                break missingId;
            }

            id = R.id.space_to_free;
            TextView spaceToFree = rootView.findViewById(id);
            if (spaceToFree == null) {
                break missingId;
            }

            id = R.id.space_to_free_storage;
            TextView spaceToFreeStorage = rootView.findViewById(id);
            if (spaceToFreeStorage == null) {
                break missingId;
            }

            id = R.id.textView6;
            TextView textView6 = rootView.findViewById(id);
            if (textView6 == null) {
                break missingId;
            }

            return new PreCleanBinding((LinearLayout) rootView, backClose, bloodPressureMonitor,
                    buttonContinue, contentRoot, health, spaceToFree, spaceToFreeStorage, textView6);
        }
        // Example: if backClose and blood_pressure_monitor resolve but buttonContinue does not, id
        // is R.id.buttonContinue and the message ends with its name in package:id/buttonContinue
        // form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
