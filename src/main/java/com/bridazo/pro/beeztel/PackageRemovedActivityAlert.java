/*
 * Alert screen with two buttons: Later just closes it, and Analyze opens MainActivity with the
 * extra show set to 3 and then closes. The static isVisible flag is true from onCreate until
 * onStop. onCreate also writes a marker value into the sample_user preferences before setting the
 * layout.
 */
package com.bridazo.pro.beeztel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class PackageRemovedActivityAlert extends Activity {

    Button laterButton;
    Button analyzeButton;
    TextView infoText;
    ImageView iconImage;
    SharedPreferences.Editor prefsEditor;
    SharedPreferences prefs;
    /**
     * Static, so every instance shares it and it can be read without an instance; any instance
     * stopping sets it false, even if another is still on screen.
     */
    static boolean isVisible=false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isVisible = true;

        prefs = getSharedPreferences("sample_user", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // commit writes synchronously, so the marker is stored before the layout is set.
        prefsEditor.putString("junk","1");
        prefsEditor.commit();

        setContentView(R.layout.notification_headup_package_removed_alert);

        infoText = findViewById(R.id.textInfoUser);
        iconImage = findViewById(R.id.imageView);
        analyzeButton = findViewById(R.id.btnAnalyze);
        laterButton = findViewById(R.id.btnLater);

        laterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PackageRemovedActivityAlert.this.finish();
            }
        });

        analyzeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(PackageRemovedActivityAlert.this, MainActivity.class);
                i.putExtra("show",3);
                // setFlags replaces any existing flags with NEW_TASK alone; the alert then
                // finishes so it does not stay behind MainActivity.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                PackageRemovedActivityAlert.this.finish();

            }
        });

    }

    @Override
    public void onStop() {
        super.onStop();
        isVisible = false;
    }

}
