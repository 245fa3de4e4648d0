/*
 * Flashlight screen. onCreate switches on the torch of camera "0", and each tap on the image
 * toggles it, showing linterna01 when on and linterna00 when off. torchOn keeps the last state
 * that the camera call accepted.
 */
package com.bridazo.pro.beeztel;

import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

public class LightActivity extends AppCompatActivity {

    ImageView lightImage;
    /**
     * Starts true because onCreate tries to switch the torch on; it becomes false only if that
     * first call throws.
     */
    protected boolean torchOn = true;
    private CameraManager cameraManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_light2);

        cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        lightImage = findViewById(R.id.imageLight);
        try {
            // Camera id "0" is assumed to have the flash; if the call fails, the torch is off.
            cameraManager.setTorchMode("0", true);
        } catch (CameraAccessException e) {
            e.printStackTrace();
            torchOn = false;
        }


        lightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The state flips only when the camera call succeeds
                boolean turnOn = !torchOn;
                try {
                    if (turnOn) {
                        cameraManager.setTorchMode("0", true);
                        lightImage.setImageResource(R.drawable.linterna01);
                    } else {
                        cameraManager.setTorchMode("0", false);
                        lightImage.setImageResource(R.drawable.linterna00);
                    }
                    // Assigned after both the torch call and the image change, so a
                    // CameraAccessException leaves the image and torchOn as they were. With
                    // torchOn true, a failing off call keeps the lit image, and the next tap tries
                    // off again.
                    torchOn = turnOn;
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                }


            }
        });

    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }



}
