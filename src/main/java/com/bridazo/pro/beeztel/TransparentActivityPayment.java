package com.bridazo.pro.beeztel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The payment prompt that PromptHelper opens every fifth time while not premium: it hands on to
 * the purchase screen and closes.
 */
public class TransparentActivityPayment extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, BuyProducts.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
