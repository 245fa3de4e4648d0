/*
 * Runs the same alert flow as BatteryUnderActivityAlert, but with its own layout and its own
 * static flag. The analyze button hands off to MainActivity with "show" = 0 and then finishes. The
 * message is the same string resource the battery alert uses.
 */
package com.bridazo.pro.beeztel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class BoosterActivityAlert extends Activity {
    /**
     * Kept separate from BatteryUnderActivityAlert.alertShown, so each alert tracks only its own
     * visibility. It is true from onCreate until onStop, which also runs when the screen is merely
     * hidden.
     */
    static boolean alertShown;
    Button laterButton;
    Button analyzeButton;
    TextView infoText;
    ImageView infoImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        alertShown = true;
        setContentView(R.layout.notification_headup_boost_alert);

        infoText = findViewById(R.id.textInfoUser);
        infoImage = findViewById(R.id.imageView);

        analyzeButton = findViewById(R.id.btnAnalyze);
        laterButton = findViewById(R.id.btnLater);

        // "Later" only finishes. The flag is cleared by the onStop that follows, not here.
        laterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        analyzeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens MainActivity with "show" = 0 and NEW_TASK so the launch works from a
                // context outside the app's task.
                Intent openBoosterIntent = new Intent(BoosterActivityAlert.this, MainActivity.class);
                openBoosterIntent.putExtra("show", 0);
                openBoosterIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(openBoosterIntent);
                // Calling finish() after startActivity removes the alert from the back stack, so
                // returning from MainActivity does not show it again.
                finish();
            }
        });

        // Overwrites the layout's own text for textInfoUser with the shared slowdown message.
        String infoTextString = getString(R.string.some_app_slowdown);
        infoText.setText(infoTextString);
    }

    @Override
    public void onStop() {
        super.onStop();
        alertShown = false;
    }
}
