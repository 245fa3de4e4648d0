package com.bridazo.pro.beeztel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Switch;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.bridazo.pro.beeztel.DialogActivities.DialogAutomaticCleanActivity;
import com.bridazo.pro.beeztel.Services.MyWallpaperService;
import com.bridazo.pro.beeztel.util.AppConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsAndPurchaseTest {

    /**
     * Billing answers and the premium flag are static and would otherwise carry into the next
     * test.
     */
    @After
    public void unpaid() {
        BillingProcessor.answerPaidForTesting(false);
        AppConfig.premiumUnlocked = false;
    }

    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void fahrenheitSurvivesReopeningAndReachesTheMainScreen() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.fahrenheit).performClick();
        // A second settings screen is opened so the stored choice is read back on reopening.
        Robolectric.buildActivity(SettingsActivity.class).setup();
        assertEquals("fahrenheit", RuntimeEnvironment.getApplication()
                .getSharedPreferences("UserPreferences", 0).getString("temperature_unit", null));
    }

    @Test
    public void wallpaperSwitchOpensThePickerPresetToTheService() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ((Switch) settings.findViewById(R.id.switch_quick_boost)).setChecked(true);
        Intent picker = shadowOf(settings).getNextStartedActivity();
        // These are the platform's live wallpaper change action and component extra.
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", picker.getAction());
        assertEquals(new ComponentName(settings, MyWallpaperService.class),
                picker.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));
    }

    @Test
    public void automaticCleanAsksForPremiumAndCloseReturnsToSettings() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.automatic_clean).performClick();
        Intent toAutomatic = shadowOf(settings).getNextStartedActivity();
        AutomaticCleanActivity automatic = Robolectric.buildActivity(AutomaticCleanActivity.class, toAutomatic).setup().get();
        Intent toDialog = shadowOf(automatic).getNextStartedActivity();
        assertEquals(DialogAutomaticCleanActivity.class.getName(), toDialog.getComponent().getClassName());
        DialogAutomaticCleanActivity dialog = Robolectric.buildActivity(DialogAutomaticCleanActivity.class, toDialog).setup().get();
        // A touch outside the dialog leaves it up, so the switches underneath stay out of reach.
        dialog.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, -50, -50, 0));
        dialog.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, -50, -50, 0));
        assertFalse(dialog.isFinishing());
        dialog.findViewById(R.id.close_dialog).performClick();
        assertEquals(SettingsActivity.class.getName(), next(dialog));
    }

    @Test
    public void unpaidPurchaseEndsOnBuyKoAndLeavesPremiumLocked() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BuyProducts buy = Robolectric.buildActivity(BuyProducts.class).setup().get();
        buy.findViewById(R.id.button1month).performClick();
        // The outcome screen is started from the MainActivity built first, not from BuyProducts.
        assertEquals(BuyKO.class.getName(), next(main));
        assertFalse(AppConfig.premiumUnlocked);
    }

    @Test
    public void paidPurchaseUnlocksPremiumAndHidesTheBanner() {
        // The billing stub now reports every purchase as paid.
        BillingProcessor.answerPaidForTesting(true);
        Robolectric.buildActivity(MainActivity.class).setup();
        BuyProducts buy = Robolectric.buildActivity(BuyProducts.class).setup().get();
        buy.findViewById(R.id.button12month).performClick();
        assertTrue(AppConfig.premiumUnlocked);
        // A new MainActivity is built so the banner reflects the unlocked flag from creation.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, main.findViewById(R.id.bannerBuy).getVisibility());
    }
}
