/*
 * Alert screen using the battery-disconnect layout, whose text comes from the
 * baterry_disconnect_alert string. Later closes it, and Analyze opens MainActivity with show 3
 * before closing. The static isVisible flag is true from onCreate until onStop.
 */
package com.bridazo.pro.beeztel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class PowerDisconnectedActivityAlert extends Activity {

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
        setContentView(R.layout.notification_headup_battery_disconnect_alert);

        infoText = findViewById(R.id.textInfoUser);
        iconImage = findViewById(R.id.imageView);
        analyzeButton = findViewById(R.id.btnAnalyze);
        laterButton = findViewById(R.id.btnLater);

        laterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PowerDisconnectedActivityAlert.this.finish();
            }
        });

        analyzeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(PowerDisconnectedActivityAlert.this, MainActivity.class);
                // Sends the same show value, 3, as the package-removed alert, rather than the 0
                // used by the power-connected alert.
                i.putExtra("show",3);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // NEW_TASK replaces all other flags on the intent; the finish call that follows
                // removes this alert from view.
                startActivity(i);
                PowerDisconnectedActivityAlert.this.finish();

            }
        });


        // Read after the listeners are set; the message replaces the layout's text in
        // textInfoUser.
        String msg = getString(R.string.baterry_disconnect_alert);

        infoText.setText(msg);

    }

    @Override
    public void onStop() {
        super.onStop();
        isVisible = false;
    }

}
