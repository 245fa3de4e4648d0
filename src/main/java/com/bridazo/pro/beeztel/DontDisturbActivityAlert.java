/*
 * Heads-up screen that counts stored notifications and offers to open MainActivity at section 5 to
 * deal with them. onCreate wires the later and analyze buttons, then queries NotificationsTable
 * for a row count that excludes the Chrome package and puts that number in front of the
 * explanation string. As in the cool alert, the static alertShowing flag is true from onCreate
 * until onStop.
 */
package com.bridazo.pro.beeztel;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridazo.pro.beeztel.filetype.notification.db.NotificationsTable;

public class DontDisturbActivityAlert extends Activity {

    static boolean alertShowing = false;
    Button laterButton;
    Button analyzeButton;
    TextView infoText;
    ImageView iconView;
    NotificationsTable usageQuery;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        alertShowing = true;
        setContentView(R.layout.notification_headup_dont_disturb_alert);
        infoText = findViewById(R.id.textInfoUserSpam);
        iconView = findViewById(R.id.imageView);
        analyzeButton = findViewById(R.id.btnAnalyze);
        laterButton = findViewById(R.id.btnLater);
        usageQuery = new NotificationsTable(this);
        laterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        });
        analyzeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DontDisturbActivityAlert.this, MainActivity.class);
                intent.putExtra("show", 5);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();

            }
        });

        // The single count(1) column yields one row with the total in column 0. The selection
        // leaves out every row whose package is com.android.chrome.
        Cursor cursor = usageQuery.queryNotifications(new String[]{"count(1)"},"package != 'com.android.chrome' ",null,null,null,null);
        // Stays 0 when the cursor has no first row. With 12 matching rows the text becomes "12 "
        // followed by the dont_disturb_explain string.
        int disturbNumber = 0;
        if(cursor.moveToFirst()){
            disturbNumber = cursor.getInt(0);
        }
        // Closed right after the read, before the text is built, so the cursor is released even
        // though the count is used later.
        cursor.close();
        String resume = disturbNumber + " " + getString(R.string.dont_disturb_explain);

        infoText.setText(resume);
    }


    @Override
    public void onStop() {
        super.onStop();
        alertShowing = false;
    }


}
