/*
 * Shows a dialog with a bundled video playing behind it and two buttons. Both buttons close the
 * dialog. The accept button also tries to open an activity in another package, named by a
 * hard-coded component, and does nothing more if that activity cannot be started.
 */
package com.bridazo.pro.beeztel.DialogActivities;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.bridazo.pro.beeztel.R;

import android.util.Log;

public class DialogBootCompletedActivity extends AppCompatActivity {
    VideoView videoView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_boot_completed_activity);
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

        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish() only schedules this activity to close, so the startActivity call below
                // still runs from a valid context.
                finish();

                // On a device without that component, startActivity throws, and the catch lets the
                // dialog simply close.
                try {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
                    startActivity(intent);
                } catch (Exception ignored) { }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
