/*
 * Builds a subscription screen with three plan cards. Each card asks the billing processor held
 * statically in MainActivity to start a purchase for a fixed product id: "one_month",
 * "three_months" or "one_year". The screen also links to the terms and privacy pages and offers
 * three ways to leave. MainActivity.billingProcessor must be set before any card is tapped,
 * because every listener dereferences it directly. The price labels are filled from AppConfig
 * fields once, at creation, and are never refreshed.
 */
package com.bridazo.pro.beeztel;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bridazo.pro.beeztel.util.AppConfig;

public class BuyProducts extends Activity {
    CardView oneMonthCard;
    CardView threeMonthCard;
    CardView twelveMonthCard;
    Button closeButton;
    TextView price1MonthText;
    TextView price3MonthText;
    TextView price12MonthText;
    TextView termsText;
    TextView privacyText;
    ImageView backImage;
    CardView continueWithAdsCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_products);

        backImage = findViewById(R.id.backClose);

        // The back image, the continue-with-ads card and the close button all only call finish().
        // None of them records a choice, so leaving by any route changes no purchase state.
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        continueWithAdsCard = findViewById(R.id.buttonContinueWhitAds);

        continueWithAdsCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        closeButton = findViewById(R.id.btnClose);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        termsText = findViewById(R.id.termsOfService);

        termsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses an implicit ACTION_VIEW intent with an https URI, which the system resolves
                // to a browser or another handler. startActivity throws ActivityNotFoundException
                // if no app can handle it.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                browserIntent.setData(Uri.parse("https://app-vendor.example/terms-of-service/"));
                startActivity(browserIntent);
            }
        });

        privacyText = findViewById(R.id.privacyPolicy);

        privacyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                browserIntent.setData(Uri.parse("https://app-vendor.example/politica-de-privacidad/"));
                startActivity(browserIntent);
            }
        });

        // Each label reads "<AppConfig value> / <localized period>" and is set only here.
        price1MonthText = findViewById(R.id.price1Month2);
        price1MonthText.setText(AppConfig.language + " / " + getString(R.string.month));

        price3MonthText = findViewById(R.id.price3Month2);
        price3MonthText.setText(AppConfig.carrier + " / " + getString(R.string.monthly));

        price12MonthText = findViewById(R.id.price12Month2);
        price12MonthText.setText(AppConfig.installReferrer + " / " + getString(R.string.year));

        oneMonthCard = findViewById(R.id.button1month);

        oneMonthCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The call that passes this activity and the product id runs only when y() returns
                // true. Otherwise the tap does nothing and gives no feedback.
                if (MainActivity.billingProcessor.y()) {
                    MainActivity.billingProcessor.L0(BuyProducts.this, "one_month");
                }
            }
        });

        threeMonthCard = findViewById(R.id.button3month);

        threeMonthCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Follows the same guarded pattern with the id "three_months".
                if (MainActivity.billingProcessor.y()) {
                    MainActivity.billingProcessor.L0(BuyProducts.this, "three_months");
                }
            }
        });

        twelveMonthCard = findViewById(R.id.button12month);

        twelveMonthCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The twelve-month card sends the id "one_year", guarded the same way.
                if (MainActivity.billingProcessor.y()) {
                    MainActivity.billingProcessor.L0(BuyProducts.this, "one_year");
                }
            }
        });
    }
}
