/*
 * Alert screen with two buttons: Later just closes it, and Analyze opens MainActivity with an int
 * extra "show" of 5 and then closes. The static isVisible flag is true from onCreate until onStop,
 * so it can be read without a reference to the screen.
 */
package com.bridazo.pro.beeztel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridazo.pro.beeztel.filetype.notification.db.NotificationsTable;

public class WorkFinishPushActivityAlert extends Activity {

    ImageView alertImage;
    Button analyzeButton;
    TextView infoText;
    /**
     * Static, so every instance shares it; the onStop of one alert clears it even if another
     * instance is still showing.
     */
    static boolean isVisible;
    Button laterButton;
    NotificationsTable pushNotifier;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isVisible = true;

        setContentView(R.layout.notification_headup_work_finish_alert);

        infoText = findViewById(R.id.textInfoUserSpam);
        alertImage = findViewById(R.id.imageView);
        analyzeButton =(Button) findViewById(R.id.btnAnalyze);
        laterButton = findViewById(R.id.btnLater);

        pushNotifier = new NotificationsTable(this);

        laterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        analyzeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent showIntent = new Intent(WorkFinishPushActivityAlert.this, MainActivity.class);

                showIntent.putExtra("show", 5);

                // NEW_TASK lets MainActivity start in its own task; setFlags replaces any flags
                // the intent already had.
                showIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(showIntent);

                finish();
            }
        });

    }

    @Override
    public void onStop() {
        super.onStop();
        isVisible = false;
    }
}
