package com.bridazo.pro.beeztel.appdata;

import android.content.Context;
import android.content.SharedPreferences;

import com.bridazo.pro.beeztel.util.AppConfig;

import j.a0;
import j.c0;
import j.e_2;
import j.f_2;
import j.v;
import j.y;

import java.io.IOException;

/**
 * Sends install and token reports as fire-and-forget GET requests. State is kept in the
 * "UserPreferences" file, and every request carries version 77.
 */
public class TokenReporter {

    /**
     * Sends the confirmation at most once. It needs both a saved token and a saved referrer, and
     * after any response "sendConfirmInstall" is set to "1".
     */
    public void sendInstallConfirmation(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("UserPreferences", Context.MODE_PRIVATE);

        String confirmationSent =  prefs.getString("sendConfirmInstall","0");
        String tokenSaved = prefs.getString("tokenSaved", "DEFAULT");
        String referrerSaved = prefs.getString("referrerString", "DEFAULT");
        // "DEFAULT" stands for a value never stored, so the confirmation waits until both are
        // present.
        if (tokenSaved.equals("DEFAULT") || referrerSaved.equals("DEFAULT")) return;

        if (confirmationSent.equals("1")) return;

        v.a urlbuilder = v.l(AppConfig.consentInstallUrl).j();

        urlbuilder.a("v", Integer.toString(77));
        urlbuilder.a("app", AppConfig.trackingId);
        urlbuilder.a("referrer", referrerSaved);
        urlbuilder.a("token", tokenSaved);

        String finalUrl = urlbuilder.b().toString();

        y client = new y();

        a0 httpRequest = new a0.a().f(finalUrl).a();

        client.w(httpRequest).E(new f_2() {
            @Override
            public void a(e_2 call, c0 response) {
                // The flag is written only in the response callback. After a network failure it
                // stays "0", so a later call sends again.
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("sendConfirmInstall","1");
                editor.apply();
            }

            @Override
            public void b(e_2 call, IOException e) {

            }
        });


    }

    /**
     * Reports the referrer on every call. No state is stored and the outcome is ignored.
     */
    public void sendReferrer(Context context, String referrer){

        v.a urlbuilder = v.l(AppConfig.installUrl).j();

        urlbuilder.a("v", Integer.toString(77));
        urlbuilder.a("app", AppConfig.trackingId);
        urlbuilder.a("referrer", referrer);

        String finalUrl = urlbuilder.b().toString();

        y client = new y();

        a0 httpRequest = new a0.a().f(finalUrl).a();

        client.w(httpRequest).E(new f_2() {
            @Override
            public void a(e_2 call, c0 response) {


            }

            @Override
            public void b(e_2 call, IOException e) {

            }
        });

    }

    /**
     * Reports the old token together with the new one only when the token differs from the saved
     * one.
     */
    public void sendTokenIfChanged(String newToken, Context context){
        SharedPreferences prefs = context.getSharedPreferences("UserPreferences", Context.MODE_PRIVATE);

        String tokenSaved = prefs.getString("tokenSaved", "DEFAULT");

        if (tokenSaved.equals(newToken)) return;

        String oldTokenToSend = tokenSaved == "DEFAULT" ? "" : tokenSaved;

        v.a urlbuilder = v.l(AppConfig.trackingUrl).j();

        urlbuilder.a("ap", AppConfig.trackingId);
        urlbuilder.a("token", oldTokenToSend);
        urlbuilder.a("newToken", newToken);
        urlbuilder.a("v", Integer.toString(77));

        String finalUrl = urlbuilder.b().toString();

        y client = new y();

        a0 httpRequest = new a0.a().f(finalUrl).a();

        client.w(httpRequest).E(new f_2() {
            @Override
            public void a(e_2 call, c0 response) {
            }

            @Override
            public void b(e_2 call, IOException e) {

            }
        });
        // The new token and version are saved right away without waiting for the request, so a
        // failed send is not retried for the same token.
        SharedPreferences.Editor editor = context.getSharedPreferences("UserPreferences", Context.MODE_PRIVATE).edit();

        editor.putString("tokenSaved", newToken);
        editor.putInt("versionSaved", 77);
        editor.apply();


    }

    /**
     * Sends once per version. After this, versionSaved is 77 and later calls return early.
     */
    public void sendTokenIfVersionOutdated(String newToken, Context context){
        SharedPreferences prefs = context.getSharedPreferences("UserPreferences", Context.MODE_PRIVATE);

        String tokenSaved = prefs.getString("tokenSaved", "DEFAULT");
        Integer versionSaved = prefs.getInt("versionSaved", 0);
        // A missing value reads as 0, so first runs always send.
        if (versionSaved == 77) return;

        String oldTokenToSend = tokenSaved == "DEFAULT" ? "" : tokenSaved;

        v.a urlbuilder = v.l(AppConfig.trackingUrl).j();

        urlbuilder.a("ap", AppConfig.trackingId);
        urlbuilder.a("token", oldTokenToSend);
        urlbuilder.a("newToken", newToken);
        urlbuilder.a("v", Integer.toString(77));

        String finalUrl = urlbuilder.b().toString();

        y client = new y();

        a0 httpRequest = new a0.a().f(finalUrl).a();

        client.w(httpRequest).E(new f_2() {
            @Override
            public void a(e_2 call, c0 response) {
            }

            @Override
            public void b(e_2 call, IOException e) {

            }
        });
        SharedPreferences.Editor editor = context.getSharedPreferences("UserPreferences", Context.MODE_PRIVATE).edit();

        editor.putString("tokenSaved", newToken);
        editor.putInt("versionSaved", 77);
        editor.apply();



    }
    
}
