/*
 * Shows one prompt for the first unfinished cleaning task, in the fixed order CPU cooling,
 * boosting, battery saving, and sends the user to that task's activity. The order comes from the
 * static AdManager flags. onCreate uses the flags to pick the message, button label and icon. The
 * action button reads the same flags again, in the same order, to choose its target, so the target
 * matches the prompt unless a flag changed in between. Both buttons close the screen.
 */
package com.bridazo.pro.beeztel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridazo.pro.beeztel.Tools.Cleaning.Activities.CleanBattery;
import com.bridazo.pro.beeztel.Tools.Cleaning.Activities.CleanBooster;
import com.bridazo.pro.beeztel.Tools.Cleaning.Activities.CleanCoolCpu;
import com.bridazo.pro.beeztel.util.AdManager;

/**
 * Nudge screen that offers one cleaning action not yet done, chosen from the AdManager flags, and
 * hands off to the matching activity.
 */
public class CleanLayer extends Activity {
    /**
     * Bound in onCreate from the activity_clean_cpu layout and null before setContentView runs.
     */
    Button actionButton;
    Button closeButton;
    TextView messageText;
    ImageView iconImage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_cpu);
        actionButton = findViewById(R.id.btnCool);
        closeButton = findViewById(R.id.btnXBuyKO);
        messageText = findViewById(R.id.textView2);
        iconImage = findViewById(R.id.imageView2);

        // Branches are tried in order, so the first false flag decides the prompt. With cpuCooled
        // true, phoneBoosted false and batteryOptimized false, the booster text and rocket icon
        // appear and the battery prompt is skipped.
        if (!AdManager.cpuCooled) {
            messageText.setText(getString(R.string.la_temperatura_de_la_cpu_es_alta_es_momento_de_enfriarla));
            actionButton.setText(getString(R.string.cool_down));
            iconImage.setImageResource(R.drawable.ic_thermometer);
        } else if (!AdManager.phoneBoosted) {
            messageText.setText(getString(R.string.text_too_many_processes));
            actionButton.setText(getString(R.string.charge_booster));
            iconImage.setImageResource(R.drawable.ic_rocket);
        } else if (!AdManager.batteryOptimized) {
            messageText.setText(getString(R.string.se_han_detectado_aplicaciones_que_consume_mucha_bater_a_rev_salas));
            actionButton.setText(getString(R.string.battery_saver));
            iconImage.setImageResource(R.drawable.ic_battery);
        }

        // When all three flags are true, no branch sets a target and the button only closes.
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flags are checked again here instead of reusing the onCreate choice, so a
                // flag set while this screen is open changes the target or drops it.
                Intent intent = null;
                if (!AdManager.cpuCooled) {
                    intent = new Intent(CleanLayer.this, CleanCoolCpu.class);
                } else if (!AdManager.phoneBoosted) {
                    intent = new Intent(CleanLayer.this, CleanBooster.class);
                } else if (!AdManager.batteryOptimized) {
                    intent = new Intent(CleanLayer.this, CleanBattery.class);
                }
                if (intent != null) {
                    startActivity(intent);
                }
                // Runs whether or not an activity was started, so this screen is removed in every
                // case.
                finish();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


}
