/*
 * Heads-up screen that suggests a CPU cool-down. "Later" just closes it, and "analyze" opens
 * MainActivity with a section code and then closes. The static alertShowing flag is true from
 * onCreate until onStop, so other code in the package can tell whether this alert is in front.
 */
package com.bridazo.pro.beeztel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class CoolActivityAlert extends Activity {

    static boolean alertShowing = false;
    Button laterButton;
    Button analyzeButton;
    TextView infoText;
    ImageView iconView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        alertShowing = true;
        setContentView(R.layout.notification_headup_cool_alert);
        infoText = findViewById(R.id.textInfoUser);
        iconView = findViewById(R.id.imageView);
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
                Intent intent = new Intent(CoolActivityAlert.this, MainActivity.class);
                // The "show" value 2 tells MainActivity which section to open.
                intent.putExtra("show", 2);
                // setFlags replaces any flags already on the intent with FLAG_ACTIVITY_NEW_TASK
                // alone.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();

            }
        });
    }


    @Override
    public void onStop() {
        super.onStop();
        // Cleared in onStop rather than onDestroy, so the flag drops as soon as the alert is no
        // longer visible, even before the activity is destroyed.
        alertShowing = false;
    }


}
