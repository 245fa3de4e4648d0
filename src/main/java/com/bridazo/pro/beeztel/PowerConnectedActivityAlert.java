/*
 * Alert screen using the battery layout, whose text comes from the some_app_slowdown string. Later
 * closes it, and Analyze opens MainActivity with show 0 before closing. The static isVisible flag
 * is true from onCreate until onStop.
 */
package com.bridazo.pro.beeztel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class PowerConnectedActivityAlert extends Activity {

    Button laterButton;
    Button analyzeButton;
    TextView infoText;
    ImageView iconImage;
    /**
     * Static flag shared across instances; when any instance stops, it is cleared.
     */
    static boolean isVisible=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isVisible = true;
        setContentView(R.layout.notification_headup_battery_alert);

        infoText = findViewById(R.id.textInfoUser);
        iconImage = findViewById(R.id.imageView);
        analyzeButton = findViewById(R.id.btnAnalyze);
        laterButton = findViewById(R.id.btnLater);

        laterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PowerConnectedActivityAlert.this.finish();
            }
        });

        analyzeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(PowerConnectedActivityAlert.this, MainActivity.class);
                // The value 0 here differs from the 3 sent by the disconnect and package-removed
                // alerts.
                i.putExtra("show",0);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // NEW_TASK replaces all other flags on the intent; finishing right after leaves
                // MainActivity as the visible screen.
                startActivity(i);
                PowerConnectedActivityAlert.this.finish();

            }
        });

        String text = getString(R.string.some_app_slowdown);
        // The string resource replaces whatever text the layout gives textInfoUser.
        infoText.setText(text);

    }

    @Override
    public void onStop() {
        super.onStop();
        isVisible = false;
    }

}
