/*
 * Asks the user for notification access over a bundled background video. Either button stores
 * "notifications" = true in "UserPreferences" and closes the dialog, so the choice is recorded
 * whichever way the user answers. The accept button first checks whether this package already
 * holds notification listener access. On API 18 and later, if it does not, it opens the system
 * listener settings screen.
 */
package com.bridazo.pro.beeztel.DialogActivities;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;

import com.bridazo.pro.beeztel.R;

import android.util.Log;

public class DialogNotificationsActivity extends AppCompatActivity {

    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_notification_activity);
        Button closeDialog = findViewById(R.id.acceptConsentNotifications);
        Button cancelButton = findViewById(R.id.cancelConsentNotifications);
        videoView = findViewById(R.id.videoView);
        String videoPath = ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                getPackageName() + "/" + R.raw.video_background;
        Log.d("ALF", videoPath);
        if (videoPath != null) {
            videoView.setVideoURI(Uri.parse(videoPath));
            videoView.start();
        }
        preferences = getSharedPreferences("UserPreferences", MODE_PRIVATE);
        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener check and the settings request run only on API 18 and later. On
                // older versions, accept just records the flag.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
                {
                    // getEnabledListenerPackages returns the packages that currently hold listener
                    // access. The settings screen opens only when this app's package is not among
                    // them.
                    if (! NotificationManagerCompat.getEnabledListenerPackages(DialogNotificationsActivity.this).contains(getPackageName())) {
                        //Ask for permission
                        Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
                        startActivityForResult(intent,2296);
                    }
                }
                // The flag is written whether or not the user then grants access. It records only
                // that the dialog was answered.
                editor = preferences.edit();
                editor.putBoolean("notifications", true);
                // commit() writes synchronously, so the value is on disk before finish() runs and
                // any screen that reads it next sees it.
                editor.commit();
                finish();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel stores the same value as accept, so declining also marks the prompt as
                // handled.
                editor = preferences.edit();
                editor.putBoolean("notifications", true);
                editor.commit();
                finish();
            }
        });
    }
}
