package com.bridazo.pro.beeztel;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.bridazo.pro.beeztel.appdata.PromptHelper;

/**
 * The opinion prompt that PromptHelper opens once: it sends the user to the app's page in the
 * store, records that the opinion was asked for, and closes.
 */
public class TransparentActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        PromptHelper.saveOpinion(this);
        finish();
    }
}
