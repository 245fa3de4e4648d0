/*
 * Gives typed references to the views of the activity_notifications layout. The inflate overloads
 * create the view tree and pass its root to bind. bind finds each required child by resource ID in
 * a fixed order and stops at the first one that is absent, throwing a NullPointerException that
 * names it. Otherwise it hands every view to the private constructor. The fields are final, so
 * each binding stays tied to the tree it was built from.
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

/**
 * Instances come only through bind. The layout's top element must be a LinearLayout, because bind
 * casts the root to that type.
 */
public final class NotificationsActivityBinding {
    private final LinearLayout rootView;
    public final androidx.cardview.widget.CardView app1;
    public final androidx.cardview.widget.CardView app2;
    public final androidx.cardview.widget.CardView app3;
    public final androidx.cardview.widget.CardView app4;
    public final androidx.cardview.widget.CardView app5;
    public final android.widget.ImageView backClose;
    public final androidx.cardview.widget.CardView bannerBuy;
    public final android.widget.Button blockUnblockButton;
    public final android.widget.Button blockedNotificationsButton;
    public final android.widget.ImageView boost;
    public final android.widget.Button chromeButton;
    /**
     * The element with this ID must be a FrameLayout or a subclass, or the implicit cast of
     * findViewById's result in bind fails with ClassCastException.
     */
    public final android.widget.FrameLayout flAdplaceholder;
    public final android.widget.LinearLayout headerInfo;
    public final android.widget.ImageView imageCool;
    public final android.widget.ImageView imageNotifications;
    public final android.widget.Button spamFolderButton;
    public final android.widget.TextView tittlePrivacy;
    public final android.widget.ImageView trash;

    /**
     * Stores the checked views without further checks. Several parameters share a type, so the
     * order must match bind's call exactly or fields would be silently swapped.
     */
    private NotificationsActivityBinding(LinearLayout rootView, CardView app1, CardView app2, CardView app3, CardView app4, CardView app5, ImageView backClose, CardView bannerBuy, Button blockUnblockButton, Button blockedNotificationsButton, ImageView boost, Button chromeButton, FrameLayout flAdplaceholder, LinearLayout headerInfo, ImageView imageCool, ImageView imageNotifications, Button spamFolderButton, TextView tittlePrivacy, ImageView trash) {
        this.rootView = rootView;
        this.app1 = app1;
        this.app2 = app2;
        this.app3 = app3;
        this.app4 = app4;
        this.app5 = app5;
        this.backClose = backClose;
        this.bannerBuy = bannerBuy;
        this.blockUnblockButton = blockUnblockButton;
        this.blockedNotificationsButton = blockedNotificationsButton;
        this.boost = boost;
        this.chromeButton = chromeButton;
        this.flAdplaceholder = flAdplaceholder;
        this.headerInfo = headerInfo;
        this.imageCool = imageCool;
        this.imageNotifications = imageNotifications;
        this.spamFolderButton = spamFolderButton;
        this.tittlePrivacy = tittlePrivacy;
        this.trash = trash;
    }

    /**
     * Returns the root that bind received, the same instance that sits in the view tree.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attaching, giving a detached tree whose root has no
     * parent-derived layout params.
     */
    public static NotificationsActivityBinding inflate(LayoutInflater inflater) {
        return NotificationsActivityBinding.inflate(inflater, null, false);
    }

    public static NotificationsActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false is passed so that inflate returns the layout's own root. A non-null parent still
        // supplies layout params, and attaching is done by addView below, which needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_notifications, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return NotificationsActivityBinding.bind(root);
    }

    public static NotificationsActivityBinding bind(View rootView) {
        // Holds the ID tried most recently, so after a break it names the missing view. For
        // example, with app1 to app3 found and app4 absent, the message names R.id.app4.
        int id;
        // Failed checks leave this block, while full success returns from inside it, so the code
        // after the block runs only for a missing view.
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

            id = R.id.block_unblock_button;
            Button blockUnblockButton = rootView.findViewById(id);
            if (blockUnblockButton == null) {
                break missingId;
            }

            id = R.id.blocked_notifications_button;
            Button blockedNotificationsButton = rootView.findViewById(id);
            if (blockedNotificationsButton == null) {
                break missingId;
            }

            id = R.id.boost;
            ImageView boost = rootView.findViewById(id);
            if (boost == null) {
                break missingId;
            }

            id = R.id.chrome_button;
            Button chromeButton = rootView.findViewById(id);
            if (chromeButton == null) {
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

            id = R.id.image_cool;
            ImageView imageCool = rootView.findViewById(id);
            if (imageCool == null) {
                break missingId;
            }

            id = R.id.image_notifications;
            ImageView imageNotifications = rootView.findViewById(id);
            if (imageNotifications == null) {
                break missingId;
            }

            id = R.id.spam_folder_button;
            Button spamFolderButton = rootView.findViewById(id);
            if (spamFolderButton == null) {
                break missingId;
            }

            id = R.id.tittle_privacy;
            android.widget.TextView tittlePrivacy = rootView.findViewById(id);
            if (tittlePrivacy == null) {
                break missingId;
            }

            id = R.id.trash;
            ImageView trash = rootView.findViewById(id);
            if (trash == null) {
                break missingId;
            }

            // Reached only after all lookups succeeded, so no field of the new binding is null.
            return new NotificationsActivityBinding((LinearLayout) rootView, app1, app2, app3, app4,
                    app5, backClose, bannerBuy, blockUnblockButton, blockedNotificationsButton,
                    boost, chromeButton, flAdplaceholder, headerInfo, imageCool,
                    imageNotifications, spamFolderButton, tittlePrivacy, trash);
        }
        // Converts the numeric ID into its full resource name for a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning a partial binding. If attachToParent was true, the root is
        // already added to the parent at this point.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
