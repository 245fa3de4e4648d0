/*
 * Shows a dialog-styled screen that either sends the user to the purchase screen or returns them
 * to the screen that opened it. The buy button starts BuyProducts and leaves this dialog on the
 * stack. The close button and the back key both go through returnToOrigin, which reads the
 * "origin" extra to choose between SettingsActivity and MainActivity. It then relaunches that
 * screen with CLEAR_TOP so it comes back to the front.
 */
package com.bridazo.pro.beeztel.DialogActivities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.bridazo.pro.beeztel.BuyProducts;
import com.bridazo.pro.beeztel.MainActivity;
import com.bridazo.pro.beeztel.SettingsActivity;
import com.bridazo.pro.beeztel.binding.DialogCleanAutomaticBinding;

public class DialogAutomaticCleanActivity extends Activity {

    DialogCleanAutomaticBinding binding;
    SharedPreferences preferences;
    private void onBuyClick(View view) {
        startActivity(new Intent(getApplicationContext(), BuyProducts.class));
    }
    private void onReturnClick(View view) {
        returnToOrigin();
    }
    public void returnToOrigin() {
        Intent origin;
        // Callers must start this activity with an extras bundle holding "origin". Only the exact
        // string "SettingsActivity" routes to settings, and any other value routes to
        // MainActivity.
        String fromActivity = getIntent().getExtras().getString("origin", null);

        switch (fromActivity){
            case "SettingsActivity":
                origin = new Intent(getApplicationContext(), SettingsActivity.class);
                break;
            default:
                origin = new Intent(getApplicationContext(), MainActivity.class);
                break;
        }
        // CLEAR_TOP brings back an existing instance of the target in this task and closes every
        // activity above it, including this dialog, rather than stacking a second copy.
        origin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(origin);
    }

    @Override
    public void onBackPressed() {
        // The back key takes the same route as the close button rather than simply finishing, so
        // the user always lands on the origin screen.
        returnToOrigin();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays up on a touch outside, so the premium switches underneath stay out of reach.
        setFinishOnTouchOutside(false);

        binding = DialogCleanAutomaticBinding.inflate(getLayoutInflater());
        View root = binding.getRoot();
        setContentView(root);

        preferences = getSharedPreferences("UserPreferences", MODE_PRIVATE);

        binding.getPremiumButton.setOnClickListener(this::onBuyClick);
        binding.closeDialogButton.setOnClickListener(this::onReturnClick);


    }
}
