/*
 * An alert screen that shows how many notifications from com.android.chrome are marked as spam in
 * NotificationsTable. It offers to open MainActivity to analyze them, or to dismiss. The static
 * isShowing flag is true from onCreate until onStop.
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

import android.util.Log;

public class SpamPushActivityAlert extends Activity {
    NotificationsTable spamDatabase;
    TextView infoText;
    ImageView imageView;
    Button analyzeButton;
    Button laterButton;
    /**
     * Static, so it reflects the latest instance: set in onCreate and cleared in onStop.
     */
    static boolean isShowing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isShowing = true;

        setContentView(R.layout.notification_headup_spam_push_alert);
        infoText = findViewById(R.id.textInfoUserSpam);
        imageView = findViewById(R.id.imageView);
        analyzeButton = findViewById(R.id.btnAnalyze);
        laterButton = findViewById(R.id.btnLater);
        spamDatabase = new NotificationsTable(this);
        laterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SpamPushActivityAlert.this.finish();
            }
        });
        analyzeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SpamPushActivityAlert.this, MainActivity.class);
                // MainActivity receives "show" with the value 5, and this alert finishes after
                // starting it.
                intent.putExtra("show", 5);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                SpamPushActivityAlert.this.startActivity(intent);
                SpamPushActivityAlert.this.finish();
            }
        });
        Log.d("ALF", "mitag - Antes");
        // The count(1) query returns one row with one column; the selection keeps only rows whose
        // package is com.android.chrome and whose spam is 1.
        Cursor cursor = spamDatabase.queryNotifications(new String[]{"count(1)"}, "package = 'com.android.chrome' and spam=1 ", null, null, null, null);
        Log.d("ALF", "mitag - Despues");
        // Stays 0 if the cursor has no first row.
        int spamCount = 0;
        if (cursor.moveToFirst()) {
            Log.d("ALF", "mitag - dentro");
            spamCount = cursor.getInt(0);
        }
        cursor.close();
        Log.d("ALF", "mitag - " + String.valueOf(spamCount));
        // For example, a count of 3 gives "3 " followed by the spam_push_explain string.
        infoText.setText(String.valueOf(spamCount) + " " + getString(R.string.spam_push_explain));
    }

    @Override
    public void onStop() {
        super.onStop();
        isShowing = false;
    }
}
