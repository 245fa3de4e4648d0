/*
 * On each broadcast, sets "booster" to "1" in the private "waseem" preferences file, then looks up
 * the optimize string and discards the result.
 */
package com.bridazo.pro.beeztel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public final class AlarmBroadcast extends BroadcastReceiver {

    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    @Override
    public void onReceive(Context context, Intent intent) {
        preferences = context.getSharedPreferences("waseem", Context.MODE_PRIVATE);
        editor = preferences.edit();
        editor.putString("booster", "1");
        // commit writes synchronously, so the flag is stored before onReceive returns.
        editor.commit();
        try {
            context.getString(R.string.optimize);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
