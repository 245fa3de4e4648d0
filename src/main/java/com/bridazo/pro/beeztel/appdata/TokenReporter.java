/*
 * Reports install and messaging-token data to backend endpoints with fire-and-forget OkHttp GET
 * requests, using "UserPreferences" as the record of what was sent. sendReferrer reports a
 * referrer string every time it is called. sendInstallConfirmation waits until both a token and a
 * referrer are stored, then sends them and sets a flag when a response arrives. The two token
 * methods send the previous and new token and store the new one with version 77, which
 * sendTokenIfVersionOutdated checks. Each call builds its own OkHttpClient, and responses arrive
 * on OkHttp's background threads.
 */
package com.bridazo.pro.beeztel.appdata;

import android.content.Context;
import android.content.SharedPreferences;

import com.bridazo.pro.beeztel.util.AppConfig;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public class TokenReporter {

    public void sendInstallConfirmation(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("UserPreferences", Context.MODE_PRIVATE);

        String confirmationSent =  prefs.getString("sendConfirmInstall","0");
        String tokenSaved = prefs.getString("tokenSaved", "DEFAULT");
        String referrerSaved = prefs.getString("referrerString", "DEFAULT");
        // Both values must already be stored; otherwise the method returns quietly and can be
        // called again later, for example after a token is saved.
        if (tokenSaved.equals("DEFAULT") || referrerSaved.equals("DEFAULT")) return;

        // Once a response has set the flag to "1", later calls send nothing.
        if (confirmationSent.equals("1")) return;

        // The configured URL must parse as http or https, because HttpUrl.parse returns null for
        // anything else.
        HttpUrl.Builder urlbuilder = HttpUrl.parse(AppConfig.consentInstallUrl).newBuilder();

        // addQueryParameter percent-encodes each value, so a referrer containing & or = stays a
        // single parameter.
        urlbuilder.addQueryParameter("v", Integer.toString(77));
        urlbuilder.addQueryParameter("app", AppConfig.trackingId);
        urlbuilder.addQueryParameter("referrer", referrerSaved);
        urlbuilder.addQueryParameter("token", tokenSaved);

        String finalUrl = urlbuilder.build().toString();

        OkHttpClient client = new OkHttpClient();

        Request httpRequest = new Request.Builder().url(finalUrl).build();

        // enqueue returns at once; the flag is written later on an OkHttp worker thread.
        client.newCall(httpRequest).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("sendConfirmInstall","1");
                editor.apply();
            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });


    }

    /**
     * No stored state is read or written, so each call sends the referrer again.
     */
    public void sendReferrer(Context context, String referrer){

        HttpUrl.Builder urlbuilder = HttpUrl.parse(AppConfig.installUrl).newBuilder();

        urlbuilder.addQueryParameter("v", Integer.toString(77));
        urlbuilder.addQueryParameter("app", AppConfig.trackingId);
        urlbuilder.addQueryParameter("referrer", referrer);

        String finalUrl = urlbuilder.build().toString();

        OkHttpClient client = new OkHttpClient();

        Request httpRequest = new Request.Builder().url(finalUrl).build();

        client.newCall(httpRequest).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {


            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });

    }

    public void sendTokenIfChanged(String newToken, Context context){
        SharedPreferences prefs = context.getSharedPreferences("UserPreferences", Context.MODE_PRIVATE);

        String tokenSaved = prefs.getString("tokenSaved", "DEFAULT");

        // Unchanged token: nothing is sent, and the stored version is not touched either.
        if (tokenSaved.equals(newToken)) return;

        // When no token was stored, getString returns the default literal itself, so this
        // reference check holds and an empty old token is sent on the first report.
        String oldTokenToSend = tokenSaved == "DEFAULT" ? "" : tokenSaved;

        HttpUrl.Builder urlbuilder = HttpUrl.parse(AppConfig.trackingUrl).newBuilder();

        urlbuilder.addQueryParameter("ap", AppConfig.trackingId);
        urlbuilder.addQueryParameter("token", oldTokenToSend);
        urlbuilder.addQueryParameter("newToken", newToken);
        urlbuilder.addQueryParameter("v", Integer.toString(77));

        String finalUrl = urlbuilder.build().toString();

        OkHttpClient client = new OkHttpClient();

        Request httpRequest = new Request.Builder().url(finalUrl).build();

        client.newCall(httpRequest).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });
        // The new token is saved right after enqueueing, without waiting for the request, so after
        // a failed send the next call with the same token returns early.
        SharedPreferences.Editor editor = context.getSharedPreferences("UserPreferences", Context.MODE_PRIVATE).edit();

        editor.putString("tokenSaved", newToken);
        editor.putInt("versionSaved", 77);
        editor.apply();


    }

    public void sendTokenIfVersionOutdated(String newToken, Context context){
        SharedPreferences prefs = context.getSharedPreferences("UserPreferences", Context.MODE_PRIVATE);

        String tokenSaved = prefs.getString("tokenSaved", "DEFAULT");
        Integer versionSaved = prefs.getInt("versionSaved", 0);
        // Runs whenever the stored version is not 77, for example 0 when none was ever saved, and
        // sends even if the token is unchanged.
        if (versionSaved == 77) return;

        String oldTokenToSend = tokenSaved == "DEFAULT" ? "" : tokenSaved;

        HttpUrl.Builder urlbuilder = HttpUrl.parse(AppConfig.trackingUrl).newBuilder();

        urlbuilder.addQueryParameter("ap", AppConfig.trackingId);
        urlbuilder.addQueryParameter("token", oldTokenToSend);
        urlbuilder.addQueryParameter("newToken", newToken);
        urlbuilder.addQueryParameter("v", Integer.toString(77));

        String finalUrl = urlbuilder.build().toString();

        OkHttpClient client = new OkHttpClient();

        Request httpRequest = new Request.Builder().url(finalUrl).build();

        client.newCall(httpRequest).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });
        // Storing version 77 makes later calls return at the check above.
        SharedPreferences.Editor editor = context.getSharedPreferences("UserPreferences", Context.MODE_PRIVATE).edit();

        editor.putString("tokenSaved", newToken);
        editor.putInt("versionSaved", 77);
        editor.apply();



    }
    
}
