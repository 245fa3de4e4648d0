/*
 * Shows an alert screen with Analyze and Later buttons. Later just closes it. Analyze starts
 * MainActivity in a new task with extra "show" set to 3, then closes the alert. The static
 * alertShown flag is true from onCreate until onStop, so other code can check whether an alert is
 * on screen. Subclasses can supply a different layout through layout() as long as it keeps the
 * same four view ids.
 */
package com.bridazo.pro.beeztel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class TrashActivityAlert extends Activity {

    ImageView alertImage;
    TextView infoText;
    Button analyzeButton, laterButton;
    /**
     * Static, so the flag is shared by every instance and subclass. The last one to be created or
     * stopped sets its value.
     */
    static boolean alertShown = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        alertShown = true;
        setContentView(layout());
        infoText = findViewById(R.id.textInfoUser);
        alertImage = findViewById(R.id.imageView);
        analyzeButton = findViewById(R.id.btnAnalyze);
        laterButton = findViewById(R.id.btnLater);

        laterButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                TrashActivityAlert.this.finish();

            }
        });


        analyzeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                    Intent intent = new Intent(TrashActivityAlert.this, MainActivity.class);
                    intent.putExtra("show",3);
                    // setFlags replaces all existing intent flags with NEW_TASK alone, unlike the
                    // addFlags calls used elsewhere.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    TrashActivityAlert.this.startActivity(intent);
                    TrashActivityAlert.this.finish();


            }
        });
    }

    /** The screen's layout; the low-storage alert shows the same screen with its own. */
    protected int layout() {
        return R.layout.notification_headup_trash_alert;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cleared on stop, not on destroy, so an alert hidden behind another screen already counts
        // as not shown.
        alertShown = false;
    }
}
