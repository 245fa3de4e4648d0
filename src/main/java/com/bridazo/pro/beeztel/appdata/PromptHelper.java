/*
 * Decides on each call whether to launch a full-screen prompt activity, keeping its counters in
 * the "UserPreferences" shared preferences. showOpinionPrompt opens the opinion screen once and
 * marks it done. From then on it defers to showPaymentPrompt, which cycles a stored counter so
 * that the payment screen opens once in every five calls while premium is locked. The prefs and
 * editor fields are static, so every call overwrites the ones the previous call left.
 */
package com.bridazo.pro.beeztel.appdata;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.bridazo.pro.beeztel.TransparentActivity;
import com.bridazo.pro.beeztel.TransparentActivityPayment;
import com.bridazo.pro.beeztel.util.AppConfig;

public class PromptHelper {

    private static SharedPreferences prefs;
    private static SharedPreferences.Editor editor;

    public static void showPaymentPrompt(Context context){

        // Nothing is read or written once premium is unlocked, so the counter stays at its last
        // value.
        if (!AppConfig.premiumUnlocked) {
            prefs = context.getSharedPreferences("UserPreferences", Context.MODE_PRIVATE);
            editor = prefs.edit();
            String pubInt = prefs.getString("buy_ad", "0");
            if (pubInt.equals("0")){
                Intent intent = new Intent(context, TransparentActivityPayment.class);
                // NEW_TASK lets the activity start from a context that is not an Activity, such as
                // the application.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                editor = prefs.edit();
                editor.putString("buy_ad","1");

            } else {
                // Worked cycle: a stored "1", "2", "3" or "4" becomes "2", "3", "4" or "0", and
                // the "0" makes the next call launch, so the screen opens on calls 1, 6, 11 and so
                // on. Integer.valueOf throws NumberFormatException if the stored text is not a
                // number.
                Integer pubIntegerded =  Integer.valueOf(pubInt);
                pubIntegerded = (pubIntegerded+1);
                int ad = pubIntegerded % 5;
                editor = prefs.edit();
                editor.putString("buy_ad",Integer.toString(ad));
            }
            // One synchronous commit covers whichever branch ran.
            editor.commit();
        }


    }

    /**
     * Marks the opinion as given without showing anything, so later showOpinionPrompt calls go
     * straight to the payment path.
     */
    public static void saveOpinion(Context context){

        prefs = context.getSharedPreferences("UserPreferences", Context.MODE_PRIVATE);
        editor = prefs.edit();
        String opinion = prefs.getString("opinion", "0");
        editor = prefs.edit();
        editor.putString("opinion","1");
        editor.commit();

    }

    public static void showOpinionPrompt(Context context){

        prefs = context.getSharedPreferences("UserPreferences", Context.MODE_PRIVATE);
        editor = prefs.edit();
        String opinion = prefs.getString("opinion", "0");
        // Any value other than "1", including the default "0", counts as not yet shown.
        if (!opinion.equals("1")){
            Intent intent = new Intent(context, TransparentActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            editor = prefs.edit();
            editor.putString("opinion","1");
            editor.commit();
        } else {
            showPaymentPrompt(context);
        }
    }
}
