/*
 * Receiver that marks junk as pending by writing "1" under the key junk in the jamie preferences
 * store.
 */
package com.bridazo.pro.beeztel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public final class JunkAlarmBroadcast extends BroadcastReceiver {
    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.preferences = context.getSharedPreferences("jamie", Context.MODE_PRIVATE);
        this.editor = this.preferences.edit();
        this.editor.putString("junk", "1");
        // commit writes synchronously, so the value is stored before onReceive returns.
        this.editor.commit();
    }
}
