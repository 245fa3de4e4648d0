/*
 * Displays the activity_buy_ko layout and offers two ways to close it: a bottom close button and a
 * top "X" button. Both call finish() and leave no state behind.
 */
package com.bridazo.pro.beeztel;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class BuyKO extends Activity {
    Button closeButton;
    Button topCloseButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_ko);

        closeButton = findViewById(R.id.btnCloseBuyKO);
        topCloseButton = findViewById(R.id.btnXBuyKO);

        // Neither listener sets a result. A caller that used startActivityForResult would
        // therefore receive RESULT_CANCELED from either button.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        topCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
