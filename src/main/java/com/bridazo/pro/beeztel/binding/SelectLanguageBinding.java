/*
 * Gives typed access to the views of the activity_select_language layout: one ImageView, ten
 * CardViews, one FrameLayout and ten TextViews, plus the root LinearLayout. Both inflate overloads
 * build the tree and pass its root to bind, which resolves twenty-two IDs in a fixed order, takes
 * the root itself as contentRoot, and calls the private constructor only when every lookup
 * succeeds. A returned binding therefore never holds a null view, and its final fields stay tied
 * to one inflated tree.
 */
package com.bridazo.pro.beeztel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bridazo.pro.beeztel.R;

public final class SelectLanguageBinding {
    private final LinearLayout rootView;

    public final ImageView backClose;

    /**
     * Same object as rootView: bind takes the root directly instead of searching for an ID.
     */
    public final LinearLayout contentRoot;

    /**
     * First of ten CardViews; if any one is missing from the layout, bind throws instead of
     * returning a binding.
     */
    public final CardView da;

    public final CardView de;

    public final CardView en;

    public final CardView es;

    public final CardView fi;

    /**
     * The only FrameLayout here; its lookup sits between fi and fr because lookups follow ID names
     * alphabetically.
     */
    public final FrameLayout flAdplaceholder;

    public final CardView fr;

    public final CardView it;

    public final CardView no;

    public final CardView pl;

    public final CardView pt;

    /**
     * First of ten TextViews, all looked up after every CardView and the FrameLayout.
     */
    public final TextView textDA;

    public final TextView textDE;

    public final TextView textEN;

    public final TextView textES;

    public final TextView textFI;

    public final TextView textFR;

    public final TextView textIT;

    public final TextView textNO;

    public final TextView textPL;

    public final TextView textPT;

    /**
     * Private, with one parameter per field in the same order as the fields; only bind calls it,
     * after every view has been found.
     */
    private SelectLanguageBinding(LinearLayout rootView, ImageView backClose,
            LinearLayout contentRoot, CardView da, CardView de,
            CardView en, CardView es, CardView fi,
            FrameLayout flAdplaceholder, CardView fr, CardView it,
            CardView no, CardView pl, CardView pt,
            TextView textDA, TextView textDE, TextView textEN,
            TextView textES, TextView textFI, TextView textFR,
            TextView textIT, TextView textNO, TextView textPL,
            TextView textPT) {
        this.rootView = rootView;
        this.backClose = backClose;
        this.contentRoot = contentRoot;
        this.da = da;
        this.de = de;
        this.en = en;
        this.es = es;
        this.fi = fi;
        this.flAdplaceholder = flAdplaceholder;
        this.fr = fr;
        this.it = it;
        this.no = no;
        this.pl = pl;
        this.pt = pt;
        this.textDA = textDA;
        this.textDE = textDE;
        this.textEN = textEN;
        this.textES = textES;
        this.textFI = textFI;
        this.textFR = textFR;
        this.textIT = textIT;
        this.textNO = textNO;
        this.textPL = textPL;
        this.textPT = textPT;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static SelectLanguageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A null parent is allowed only while attachToParent is false; when it is true, addView below
     * is called on the parent.
     */
    public static SelectLanguageBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout root, not the parent; a non-null
        // parent still supplies the root's LayoutParams.
        View root = inflater.inflate(R.layout.activity_select_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SelectLanguageBinding bind(View rootView) {
        // Resolves each required child view; the first missing ID is reported.
        int id;
        // Any failed lookup breaks out of this block past the return, so control reaches the code
        // after it with id still holding the ID that failed.
        missingId: {
            id = R.id.backClose;
            ImageView backClose = rootView.findViewById(id);
            if (backClose == null) {
                break missingId;
            }

            // A cast, not a lookup, done after backClose is found: a root that is not a
            // LinearLayout throws ClassCastException here before any CardView is checked.
            LinearLayout contentRoot = (LinearLayout) rootView;

            id = R.id.da;
            CardView da = rootView.findViewById(id);
            if (da == null) {
                break missingId;
            }

            id = R.id.de;
            CardView de = rootView.findViewById(id);
            if (de == null) {
                break missingId;
            }

            id = R.id.en;
            CardView en = rootView.findViewById(id);
            if (en == null) {
                break missingId;
            }

            id = R.id.es;
            CardView es = rootView.findViewById(id);
            if (es == null) {
                break missingId;
            }

            id = R.id.fi;
            CardView fi = rootView.findViewById(id);
            if (fi == null) {
                break missingId;
            }

            id = R.id.fl_adplaceholder;
            FrameLayout flAdplaceholder = rootView.findViewById(id);
            if (flAdplaceholder == null) {
                break missingId;
            }

            id = R.id.fr;
            CardView fr = rootView.findViewById(id);
            if (fr == null) {
                break missingId;
            }

            id = R.id.it;
            CardView it = rootView.findViewById(id);
            if (it == null) {
                break missingId;
            }

            id = R.id.no;
            CardView no = rootView.findViewById(id);
            if (no == null) {
                break missingId;
            }

            id = R.id.pl;
            CardView pl = rootView.findViewById(id);
            if (pl == null) {
                break missingId;
            }

            id = R.id.pt;
            CardView pt = rootView.findViewById(id);
            if (pt == null) {
                break missingId;
            }

            // TextView lookups come last, so a layout missing both a CardView and a TextView
            // reports the CardView's ID.
            id = R.id.textDA;
            TextView textDA = rootView.findViewById(id);
            if (textDA == null) {
                break missingId;
            }

            id = R.id.textDE;
            TextView textDE = rootView.findViewById(id);
            if (textDE == null) {
                break missingId;
            }

            id = R.id.textEN;
            TextView textEN = rootView.findViewById(id);
            if (textEN == null) {
                break missingId;
            }

            id = R.id.textES;
            TextView textES = rootView.findViewById(id);
            if (textES == null) {
                break missingId;
            }

            id = R.id.textFI;
            TextView textFI = rootView.findViewById(id);
            if (textFI == null) {
                break missingId;
            }

            id = R.id.textFR;
            TextView textFR = rootView.findViewById(id);
            if (textFR == null) {
                break missingId;
            }

            id = R.id.textIT;
            TextView textIT = rootView.findViewById(id);
            if (textIT == null) {
                break missingId;
            }

            id = R.id.textNO;
            TextView textNO = rootView.findViewById(id);
            if (textNO == null) {
                break missingId;
            }

            id = R.id.textPL;
            TextView textPL = rootView.findViewById(id);
            if (textPL == null) {
                break missingId;
            }

            id = R.id.textPT;
            TextView textPT = rootView.findViewById(id);
            if (textPT == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order; rootView and contentRoot
            // pass the same LinearLayout.
            return new SelectLanguageBinding((LinearLayout) rootView, backClose, contentRoot, da, de,
                    en, es, fi, flAdplaceholder, fr, it, no, pl, pt, textDA, textDE, textEN, textES,
                    textFI, textFR, textIT, textNO, textPL, textPT);
        }
        // Example: if backClose through es resolve but fi does not, id equals R.id.fi and the
        // exception message ends with the name in package:id/fi form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
