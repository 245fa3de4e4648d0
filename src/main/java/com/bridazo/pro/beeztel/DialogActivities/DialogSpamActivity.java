/*
 * Shows an explanation dialog over a red background video. Its single close button stores
 * "spamExplain" = true in "UserPreferences" and finishes. Leaving by any other route, such as the
 * back key, closes it without storing the flag.
 */
package com.bridazo.pro.beeztel.DialogActivities;

import android.content.ContentResolver;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.bridazo.pro.beeztel.R;

public class DialogSpamActivity extends AppCompatActivity {
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    VideoView videoView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_spam_activity);
        Button closeDialog = findViewById(R.id.closeDialogActivity);
        videoView = findViewById(R.id.videoView);
        // Same android.resource URI scheme as the other dialogs, but pointing at the red video
        // resource.
        String videoPath = ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                getPackageName() + "/" + R.raw.video_background_red;
        if (videoPath != null) {
            videoView.setVideoURI(Uri.parse(videoPath));
            videoView.start();
        }
        preferences = getSharedPreferences("UserPreferences", MODE_PRIVATE);
        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Marks the explanation as seen. commit() writes it synchronously before the
                // activity finishes.
                editor = preferences.edit();
                editor.putBoolean("spamExplain", true);
                editor.commit();
                finish();
            }
        });
    }
}
