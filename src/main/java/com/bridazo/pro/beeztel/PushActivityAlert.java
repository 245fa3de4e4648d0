/*
 * Alert screen that tells the user how many non-spam notifications from Chrome are stored. It
 * offers one button that opens MainActivity and one that simply closes the alert. onCreate counts
 * rows in NotificationsTable whose package is com.android.chrome and whose spam flag is 0, then
 * puts that count in front of the push_explain text. The static activityVisible flag is set to
 * true on create and false on stop, and it is shared by all instances.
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

public class PushActivityAlert extends Activity {

    TextView infoText;
    NotificationsTable spamDatabase;
    ImageView iconView;
    Button analyzeButton;
    Button laterButton;
    /**
     * Static, so it reflects the most recent create or stop across every instance of this alert.
     */
    static boolean activityVisible;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityVisible = true;

        setContentView(R.layout.notification_headup_push_alert);

        infoText = findViewById(R.id.textInfoUserSpam);
        iconView = findViewById(R.id.imageView);
        analyzeButton = findViewById(R.id.btnAnalyze);
        laterButton = findViewById(R.id.btnLater);

        spamDatabase = new NotificationsTable(this);

        laterButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });

        analyzeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // open the main activity
                Intent intent = new Intent(PushActivityAlert.this, MainActivity.class);
                // Passes the "show" extra to MainActivity, then finishes so the alert does not
                // stay behind it.
                intent.putExtra("show", 5);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        });

        int countNotifications = 0;

        // count pushes from chrome
        Cursor mCount = spamDatabase.queryNotifications(
                new String[] {
                        "count(1)"
                }, "package = 'com.android.chrome' and spam=0 ",
                null,
                null,
                null,
                null
        );

        // count(1) yields a single row. If moveToFirst fails, the count stays 0 and the text reads
        // "0 …".
        if (mCount.moveToFirst()) {
            countNotifications = mCount.getInt(0);
        }

        // The cursor is closed right after the count is read; it is not used again.
        mCount.close();

        // set messages
        String message = countNotifications + " " + getString(R.string.push_explain);
        infoText.setText(message);
    }

    @Override
    public void onStop() {
        super.onStop();
        activityVisible = false;
    }
}
