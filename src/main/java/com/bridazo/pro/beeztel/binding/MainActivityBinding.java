/*
 * Holds direct, typed references to the views of the activity_main layout, so callers need no
 * repeated lookups. Either inflate overload builds the view tree and hands its root to bind. bind
 * looks up each required child by its resource ID in a fixed order and passes them all to the
 * private constructor, so a binding exists only when every view was found. The first ID that
 * cannot be found ends the lookup and is reported by name in a NullPointerException. All fields
 * are final and set once, so a binding stays tied to the one tree it was built from.
 */
package com.bridazo.pro.beeztel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;
import com.bridazo.pro.beeztel.R;

/**
 * Immutable holder whose public fields are the views found under one inflated root. Instances come
 * only from bind, because the constructor is private.
 */
public final class MainActivityBinding {
    /**
     * Kept private and exposed through getRoot. bind casts the given root to LinearLayout, so the
     * layout's top element must be a LinearLayout or bind throws ClassCastException.
     */
    private final LinearLayout rootView;
    /**
     * Each public field below is non-null once construction finishes, because bind refuses to
     * build a binding while any lookup returned null, so callers can use them without null checks.
     */
    public final androidx.cardview.widget.CardView app1;
    public final androidx.cardview.widget.CardView app2;
    public final androidx.cardview.widget.CardView app3;
    public final androidx.cardview.widget.CardView app9;
    public final androidx.cardview.widget.CardView bannerBuy;
    public final android.widget.LinearLayout battery;
    public final androidx.cardview.widget.CardView boost;
    public final androidx.cardview.widget.CardView buttonBattery;
    public final android.widget.LinearLayout buttonBoost;
    public final android.widget.Button buttonCleanJunk;
    public final androidx.cardview.widget.CardView buttonCool;
    public final android.widget.LinearLayout buttonNotifications;
    public final androidx.cardview.widget.CardView buttonNotificationsCV;
    public final android.widget.LinearLayout buttonQuickBooster;
    public final android.widget.LinearLayout buttonTelegram;
    public final android.widget.LinearLayout buttonTiktok;
    public final android.widget.LinearLayout buttonTools;
    public final androidx.cardview.widget.CardView buttonToolswidget;
    public final android.widget.LinearLayout buttonTrash;
    public final android.widget.LinearLayout buttonWhatsapp;
    public final android.widget.ImageView cache;
    public final android.widget.TextView cachetext;
    public final android.widget.LinearLayout cool;
    public final android.widget.ImageView imageBattery;
    public final android.widget.ImageView imageBoost;
    public final android.widget.ImageView imageClean;
    public final android.widget.ImageView imageCool;
    public final android.widget.ImageView imageNotifications;
    public final android.widget.ImageView imageQuick;
    public final android.widget.ImageView imageTelegram;
    public final android.widget.ImageView imageTiktok;
    public final android.widget.ImageView imageTools;
    public final android.widget.ImageView imageWhatsapp;
    public final android.widget.ImageView imgBuy;
    public final android.widget.ImageView imgSettings;
    /**
     * The element with this ID must be a LottieAnimationView or a subclass: findViewById's generic
     * result is cast implicitly on assignment in bind, and a different view class fails there with
     * ClassCastException.
     */
    public final com.airbnb.lottie.LottieAnimationView mainCircle;
    public final com.airbnb.lottie.LottieAnimationView mainCircleBlue;
    public final android.widget.TextView maintext;
    public final android.widget.ImageView residue;
    public final android.widget.TextView residuetext;
    public final android.widget.TextView spaceToFree;
    public final android.widget.ImageView system;
    public final android.widget.TextView systemtext;
    public final android.widget.ImageView temp;
    public final android.widget.TextView temptext;
    public final android.widget.TextView tittleCircle;

    /**
     * Only stores views that bind has already checked and does no lookups of its own. Many
     * parameters share a type, so the argument order must match the call in bind exactly; a swap
     * would still compile and silently mix up the fields.
     */
    private MainActivityBinding(LinearLayout rootView, CardView app1, CardView app2, CardView app3, CardView app9, CardView bannerBuy, LinearLayout battery, CardView boost, CardView buttonBattery, LinearLayout buttonBoost, Button buttonCleanJunk, CardView buttonCool, LinearLayout buttonNotifications, CardView buttonNotificationsCV, LinearLayout buttonQuickBooster, LinearLayout buttonTelegram, LinearLayout buttonTiktok, LinearLayout buttonTools, CardView buttonToolswidget, LinearLayout buttonTrash, LinearLayout buttonWhatsapp, ImageView cache, TextView cachetext, LinearLayout cool, ImageView imageBattery, ImageView imageBoost, ImageView imageClean, ImageView imageCool, ImageView imageNotifications, ImageView imageQuick, ImageView imageTelegram, ImageView imageTiktok, ImageView imageTools, ImageView imageWhatsapp, ImageView imgBuy, ImageView imgSettings, LottieAnimationView mainCircle, LottieAnimationView mainCircleBlue, TextView maintext, ImageView residue, TextView residuetext, TextView spaceToFree, ImageView system, TextView systemtext, ImageView temp, TextView temptext, TextView tittleCircle) {
        this.rootView = rootView;
        this.app1 = app1;
        this.app2 = app2;
        this.app3 = app3;
        this.app9 = app9;
        this.bannerBuy = bannerBuy;
        this.battery = battery;
        this.boost = boost;
        this.buttonBattery = buttonBattery;
        this.buttonBoost = buttonBoost;
        this.buttonCleanJunk = buttonCleanJunk;
        this.buttonCool = buttonCool;
        this.buttonNotifications = buttonNotifications;
        this.buttonNotificationsCV = buttonNotificationsCV;
        this.buttonQuickBooster = buttonQuickBooster;
        this.buttonTelegram = buttonTelegram;
        this.buttonTiktok = buttonTiktok;
        this.buttonTools = buttonTools;
        this.buttonToolswidget = buttonToolswidget;
        this.buttonTrash = buttonTrash;
        this.buttonWhatsapp = buttonWhatsapp;
        this.cache = cache;
        this.cachetext = cachetext;
        this.cool = cool;
        this.imageBattery = imageBattery;
        this.imageBoost = imageBoost;
        this.imageClean = imageClean;
        this.imageCool = imageCool;
        this.imageNotifications = imageNotifications;
        this.imageQuick = imageQuick;
        this.imageTelegram = imageTelegram;
        this.imageTiktok = imageTiktok;
        this.imageTools = imageTools;
        this.imageWhatsapp = imageWhatsapp;
        this.imgBuy = imgBuy;
        this.imgSettings = imgSettings;
        this.mainCircle = mainCircle;
        this.mainCircleBlue = mainCircleBlue;
        this.maintext = maintext;
        this.residue = residue;
        this.residuetext = residuetext;
        this.spaceToFree = spaceToFree;
        this.system = system;
        this.systemtext = systemtext;
        this.temp = temp;
        this.temptext = temptext;
        this.tittleCircle = tittleCircle;
    }

    /**
     * Returns the same root instance that bind received, not a copy, so changes made through it
     * show up in the live view tree.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Builds a detached tree: with a null parent the inflated root gets no layout params from a
     * parent, and nothing is attached anywhere.
     */
    public static MainActivityBinding inflate(LayoutInflater inflater) {
        return MainActivityBinding.inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since addView is called on it. The
     * binding is returned in both cases.
     */
    public static MainActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always passes false and attaches manually below, so the parent is used only to generate
        // layout params for the root. Passing true would make inflate return the parent instead of
        // the layout's root, and bind would then search and cast the wrong view.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            // Attaching happens before bind runs, so if bind later throws for a missing view, the
            // root stays added to parent.
            parent.addView(root);
        }
        return MainActivityBinding.bind(root);
    }

    /**
     * Also works on a root inflated elsewhere. findViewById searches the root and all its
     * descendants and returns the first match, so if the layout repeats an ID, the first view
     * found in the tree's search order is bound.
     */
    public static MainActivityBinding bind(View rootView) {
        // Declared outside the labeled block so it still holds the last ID tried when control
        // breaks out. For example, if app1, app2 and app3 are found but app9 is not, id equals
        // R.id.app9 at the throw.
        int id;
        // The labeled block gives a single exit for failure. Every failed check breaks to the code
        // after the block, while success returns from inside it, so reaching the lines after the
        // block always means a view was missing.
        missingId: {
            // Each step assigns id before its lookup. Without that order, the error message would
            // name the previously found view instead of the absent one.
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

            id = R.id.app9;
            CardView app9 = rootView.findViewById(id);
            if (app9 == null) {
                break missingId;
            }

            id = R.id.bannerBuy;
            CardView bannerBuy = rootView.findViewById(id);
            if (bannerBuy == null) {
                break missingId;
            }

            id = R.id.battery;
            LinearLayout battery = rootView.findViewById(id);
            if (battery == null) {
                break missingId;
            }

            id = R.id.boost;
            CardView boost = rootView.findViewById(id);
            if (boost == null) {
                break missingId;
            }

            id = R.id.button_battery;
            CardView buttonBattery = rootView.findViewById(id);
            if (buttonBattery == null) {
                break missingId;
            }

            id = R.id.button_boost;
            LinearLayout buttonBoost = rootView.findViewById(id);
            if (buttonBoost == null) {
                break missingId;
            }

            id = R.id.buttonCleanJunk;
            Button buttonCleanJunk = rootView.findViewById(id);
            if (buttonCleanJunk == null) {
                break missingId;
            }

            id = R.id.button_cool;
            CardView buttonCool = rootView.findViewById(id);
            if (buttonCool == null) {
                break missingId;
            }

            id = R.id.button_notifications;
            LinearLayout buttonNotifications = rootView.findViewById(id);
            if (buttonNotifications == null) {
                break missingId;
            }

            id = R.id.button_notificationsCV;
            androidx.cardview.widget.CardView buttonNotificationsCV = rootView.findViewById(id);
            if (buttonNotificationsCV == null) {
                break missingId;
            }

            id = R.id.button_quick_booster;
            LinearLayout buttonQuickBooster = rootView.findViewById(id);
            if (buttonQuickBooster == null) {
                break missingId;
            }

            id = R.id.button_telegram;
            android.widget.LinearLayout buttonTelegram = rootView.findViewById(id);
            if (buttonTelegram == null) {
                break missingId;
            }

            id = R.id.button_tiktok;
            android.widget.LinearLayout buttonTiktok = rootView.findViewById(id);
            if (buttonTiktok == null) {
                break missingId;
            }

            id = R.id.button_tools;
            android.widget.LinearLayout buttonTools = rootView.findViewById(id);
            if (buttonTools == null) {
                break missingId;
            }

            id = R.id.button_toolswidget;
            CardView buttonToolswidget = rootView.findViewById(id);
            if (buttonToolswidget == null) {
                break missingId;
            }

            id = R.id.button_trash;
            android.widget.LinearLayout buttonTrash = rootView.findViewById(id);
            if (buttonTrash == null) {
                break missingId;
            }

            id = R.id.button_whatsapp;
            android.widget.LinearLayout buttonWhatsapp = rootView.findViewById(id);
            if (buttonWhatsapp == null) {
                break missingId;
            }

            id = R.id.cache;
            android.widget.ImageView cache = rootView.findViewById(id);
            if (cache == null) {
                break missingId;
            }

            id = R.id.cachetext;
            android.widget.TextView cachetext = rootView.findViewById(id);
            if (cachetext == null) {
                break missingId;
            }

            id = R.id.cool;
            LinearLayout cool = rootView.findViewById(id);
            if (cool == null) {
                break missingId;
            }

            id = R.id.image_battery;
            android.widget.ImageView imageBattery = rootView.findViewById(id);
            if (imageBattery == null) {
                break missingId;
            }

            id = R.id.image_boost;
            android.widget.ImageView imageBoost = rootView.findViewById(id);
            if (imageBoost == null) {
                break missingId;
            }

            id = R.id.image_clean;
            android.widget.ImageView imageClean = rootView.findViewById(id);
            if (imageClean == null) {
                break missingId;
            }

            id = R.id.image_cool;
            android.widget.ImageView imageCool = rootView.findViewById(id);
            if (imageCool == null) {
                break missingId;
            }

            id = R.id.image_notifications;
            android.widget.ImageView imageNotifications = rootView.findViewById(id);
            if (imageNotifications == null) {
                break missingId;
            }

            id = R.id.image_quick;
            android.widget.ImageView imageQuick = rootView.findViewById(id);
            if (imageQuick == null) {
                break missingId;
            }

            id = R.id.image_telegram;
            android.widget.ImageView imageTelegram = rootView.findViewById(id);
            if (imageTelegram == null) {
                break missingId;
            }

            id = R.id.image_tiktok;
            android.widget.ImageView imageTiktok = rootView.findViewById(id);
            if (imageTiktok == null) {
                break missingId;
            }

            id = R.id.image_tools;
            android.widget.ImageView imageTools = rootView.findViewById(id);
            if (imageTools == null) {
                break missingId;
            }

            id = R.id.image_whatsapp;
            android.widget.ImageView imageWhatsapp = rootView.findViewById(id);
            if (imageWhatsapp == null) {
                break missingId;
            }

            id = R.id.img_buy;
            android.widget.ImageView imgBuy = rootView.findViewById(id);
            if (imgBuy == null) {
                break missingId;
            }

            id = R.id.img_settings;
            android.widget.ImageView imgSettings = rootView.findViewById(id);
            if (imgSettings == null) {
                break missingId;
            }

            id = R.id.mainCircle;
            LottieAnimationView mainCircle = rootView.findViewById(id);
            if (mainCircle == null) {
                break missingId;
            }

            id = R.id.mainCircleBlue;
            LottieAnimationView mainCircleBlue = rootView.findViewById(id);
            if (mainCircleBlue == null) {
                break missingId;
            }

            id = R.id.maintext;
            TextView maintext = rootView.findViewById(id);
            if (maintext == null) {
                break missingId;
            }

            id = R.id.residue;
            ImageView residue = rootView.findViewById(id);
            if (residue == null) {
                break missingId;
            }

            id = R.id.residuetext;
            TextView residuetext = rootView.findViewById(id);
            if (residuetext == null) {
                break missingId;
            }

            id = R.id.space_to_free;
            TextView spaceToFree = rootView.findViewById(id);
            if (spaceToFree == null) {
                break missingId;
            }

            id = R.id.system;
            ImageView system = rootView.findViewById(id);
            if (system == null) {
                break missingId;
            }

            id = R.id.systemtext;
            TextView systemtext = rootView.findViewById(id);
            if (systemtext == null) {
                break missingId;
            }

            id = R.id.temp;
            ImageView temp = rootView.findViewById(id);
            if (temp == null) {
                break missingId;
            }

            id = R.id.temptext;
            TextView temptext = rootView.findViewById(id);
            if (temptext == null) {
                break missingId;
            }

            id = R.id.tittle_circle;
            android.widget.TextView tittleCircle = rootView.findViewById(id);
            if (tittleCircle == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The cast requires the root to be a
            // LinearLayout.
            return new MainActivityBinding((LinearLayout) rootView, app1, app2, app3, app9,
                    bannerBuy, battery, boost, buttonBattery, buttonBoost, buttonCleanJunk,
                    buttonCool, buttonNotifications, buttonNotificationsCV, buttonQuickBooster,
                    buttonTelegram, buttonTiktok, buttonTools, buttonToolswidget, buttonTrash,
                    buttonWhatsapp, cache, cachetext, cool, imageBattery, imageBoost, imageClean,
                    imageCool, imageNotifications, imageQuick, imageTelegram, imageTiktok,
                    imageTools, imageWhatsapp, imgBuy, imgSettings, mainCircle, mainCircleBlue,
                    maintext, residue, residuetext, spaceToFree, system, systemtext, temp,
                    temptext, tittleCircle);
        }
        // getResourceName turns the numeric ID into its full package:type/entry name for the
        // message. The local String may reuse the label's name because Java keeps labels and
        // variables in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException even though nothing was dereferenced, so callers see a
        // missing view as that exception type. A partial binding is never returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
