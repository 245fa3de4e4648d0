/*
 * Shows an alert screen with a fixed message and two choices: dismiss it, or open MainActivity
 * with the extra "show" set to 1 and close the alert. A static flag records whether an instance is
 * currently between onCreate and onStop.
 */
package com.bridazo.pro.beeztel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class BatteryUnderActivityAlert extends Activity {
    /**
     * Shared by the whole class, not kept per instance. It is set true in onCreate and false in
     * onStop, so it also turns false when the alert is only covered or sent to the background, not
     * just when it finishes.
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
        setContentView(R.layout.notification_headup_low_batery_alert);

        infoText = findViewById(R.id.textInfoUser);
        infoImage = findViewById(R.id.imageView);

        analyzeButton = findViewById(R.id.btnAnalyze);
        laterButton = findViewById(R.id.btnLater);

        laterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        analyzeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes "show" = 1, where BoosterActivityAlert passes 0. NEW_TASK lets the launch
                // work without relying on the current task.
                Intent openBoosterIntent = new Intent(BatteryUnderActivityAlert.this, MainActivity.class);
                openBoosterIntent.putExtra("show", 1);
                openBoosterIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(openBoosterIntent);
                // Finishing right after the launch keeps the alert from remaining underneath
                // MainActivity.
                finish();
            }
        });

        // Replaces whatever text the layout defines for textInfoUser.
        String infoTextString = getString(R.string.some_app_slowdown);
        infoText.setText(infoTextString);
    }

    @Override
    public void onStop() {
        super.onStop();
        alertShown = false;
    }
}
