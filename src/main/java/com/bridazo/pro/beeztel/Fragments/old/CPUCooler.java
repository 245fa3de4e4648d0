/*
 * Shows the battery temperature as a cooling screen that reacts to ACTION_BATTERY_CHANGED
 * broadcasts. onCreate registers the receiver and shows the normal state, and onDestroy
 * unregisters it. At 30°C or above, the receiver marks the screen overheated and fills a
 * horizontal list with up to six non-system apps through loadInstalledApps. It also wires the
 * button so that one press saves timestamps, posts a notification, starts AnimationCpuCooler and
 * shows the cooled state two seconds later. The receiver, the click handlers and the loader share
 * the view fields, the adapter and the static apps list.
 */
package com.bridazo.pro.beeztel.Fragments.old;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridazo.pro.beeztel.AnimationCpuCooler;
import com.bridazo.pro.beeztel.AppsAdapter;
import com.bridazo.pro.beeztel.Notifications.NotificationHelper;
import com.bridazo.pro.beeztel.R;
import com.bridazo.pro.beeztel.appdata.AppEntry;


import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CPUCooler extends Activity {

    /**
     * Counts the non-system apps added during the current load and caps the list.
     */
    int addedCount = 0;

    private boolean loaded = false;

    RecyclerView recyclerView;
    AppsAdapter adapter;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    /**
     * Last reading in degrees Celsius, already divided by ten.
     */
    float temperature;
    Button coolButton;
    TextView statusText;
    TextView noOverheatText;
    TextView batteryTemp;
    /**
     * Static list that is rebuilt on every overheated broadcast; the adapter is built over it, so
     * both must refer to the same list before loading.
     */
    public static List<AppEntry> apps;
    List<AppEntry> items;


    /**
     * Runs on the main thread, so it starts only after onCreate has returned and the views have
     * been looked up.
     */
    BroadcastReceiver temperatureReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            try {
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                // Battery temperature is reported in tenths of a degree Celsius.
                temperature = ((float) (intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0))) / 10f;
                batteryTemp.setText("" + temperature + "\u00B0C");


                // For example, a raw value of 305 gives 30.5 and enters this branch, while 299
                // gives 29.9 and leaves the screen as it is.
                if (temperature >= 30) {
                    // New lists on every overheated broadcast keep entries from earlier broadcasts
                    // from piling up.
                    apps = new ArrayList<>();
                    items = new ArrayList<>();


                    statusText.setText(getString(R.string.OVERHEATED));
                    statusText.setTextColor(Color.parseColor("#F22938"));
                    noOverheatText.setText("");
                    String coolDown = context.getString(R.string.cool_down);
                    coolButton.setText(coolDown);

                        // This listener is reinstalled on each overheated broadcast, which
                        // replaces the cooled-state listener set below, so a later hot reading
                        // makes cooling available again.
                        coolButton.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View view) {
                                Date date = new Date();
                                // Both timestamps get the same millisecond value, and commit
                                // writes them before the notification and the animation start.
                                editor = prefs.edit();
                                editor.putLong("last_time_cooler", date.getTime());
                                editor.putLong("last_time_action", date.getTime());
                                editor.putBoolean("cool_alert", false);
                                editor.commit();

                                NotificationManager mNotificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
                                // Reusing ID 1 replaces any earlier notification posted with that
                                // ID.
                                mNotificationManager.notify(1, NotificationHelper.createServiceNotification(getApplicationContext()));


                                Intent intent = new Intent(CPUCooler.this, AnimationCpuCooler.class);
                                startActivity(intent);

                                // A Handler made on the main thread runs the runnable there, where
                                // views may be changed.
                                Handler handler = new Handler();
                                final Runnable r = new Runnable() {
                                    public void run() {

                                        statusText.setText(getString(R.string.normal_status));
                                        statusText.setTextColor(Color.parseColor("#24D149"));
                                        coolButton.setText(getString(R.string.cooled));
                                        batteryTemp.setText("25.3\u00B0C");

                                        // Removing the adapter empties the visible app list once
                                        // the cooled state is shown.
                                        recyclerView.setAdapter(null);

                                    }
                                };

                                // The cooled state appears 2000 ms after the animation activity is
                                // started.
                                handler.postDelayed(r, 2000);


                                // Swaps in a listener that only shows the toast, so later presses
                                // do not record new timestamps or restart the animation.
                                coolButton.setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View view) {
                                        LayoutInflater inflater = getLayoutInflater();
                                        View layout = inflater.inflate(R.layout.my_toast,
                                                null);

                                        ImageView image = layout.findViewById(R.id.image);

                                        TextView tv_toast = layout.findViewById(R.id.textView1);

                                        tv_toast.setText(getString(R.string.cpu_temperature_normal));

                                        Toast toast = new Toast(CPUCooler.this);
                                        // Centres the toast vertically and offsets it 70 pixels on
                                        // the y axis.
                                        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 70);
                                        toast.setDuration(Toast.LENGTH_LONG);
                                        toast.setView(layout);
                                        toast.show();


                                    }

                                });


                            }

                        });

                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        recyclerView.getItemAnimator().setAddDuration(10000);

                        adapter = new AppsAdapter(apps);

                        // Horizontal and not reversed, so apps appear left to right in the order
                        // they were added.
                        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        recyclerView.computeHorizontalScrollExtent();
                        recyclerView.setAdapter(adapter);
                        // Needs apps and adapter set just above, since the loader adds to the list
                        // and notifies the adapter.
                        loadInstalledApps();


                }





            } catch (Exception ex) {
            }


        }
    };


    /**
     * Walks every installed application except this package and builds an AppEntry with its icon
     * and a size label for each one. Only non-system apps are added, and the loop stops when a
     * seventh would be added. A package that cannot be resolved raises NameNotFoundException and
     * is skipped.
     */
    public void loadInstalledApps() {

        Drawable appicon;
        // Each load lists up to six apps afresh.
        addedCount = 0;
        PackageManager packageManager = getPackageManager();
        List<ApplicationInfo> appInfoList = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);

        if (appInfoList != null) {
            for (int i = 0; i < appInfoList.size(); i++) {
                String packageName = appInfoList.get(i).packageName;
                if (!packageName.equals("com.bridazo.pro.beeztel")) {
                    try {
                        String appName = (String) packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA));
                        AppEntry app = new AppEntry();
                        File sourceAPK = new File(packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).publicSourceDir);
                        // The numeric sum comes before the text join; a 45,000,000-byte APK gives
                        // 45 + 20, which is "65MB".
                        String ApkSize = (sourceAPK.length() / 1000000) + 20 + "MB";
                        app.setPackageName(ApkSize);
                        ApplicationInfo temp = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                        appicon = getPackageManager().getApplicationIcon(appInfoList.get(i).packageName);
                        app.setIcon(appicon);
                        getPackageManager();
                        // A clear FLAG_SYSTEM bit marks an app that is not part of the system
                        // image.
                        if ((temp.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                            // At most six non-system apps are added; the receiver stays registered,
                            // so later broadcasts keep the temperature up to date.
                            if (addedCount > 5) {
                                break;
                            }
                            addedCount++;
                            apps.add(app);
                        }

                        // Runs for every resolved package, including system apps that were not
                        // added.
                        adapter.notifyDataSetChanged();

                    } catch (PackageManager.NameNotFoundException e) {

                    }
                }
            }
        }


        if (apps.size() > 1) {
            adapter = new AppsAdapter(apps);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the normal status and cooled label until the first broadcast reports a temperature.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.cpu_cooler);
        // The private "UserPreferences" file receives the timestamps written by both click
        // handlers.
        prefs = getSharedPreferences("UserPreferences", Context.MODE_PRIVATE);
        try {
            // ACTION_BATTERY_CHANGED is a sticky broadcast, so the last reading is delivered right
            // after registration without waiting for a change.
            registerReceiver(
                    this.temperatureReceiver,
                    new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            recyclerView = findViewById(R.id.recycler_view);

            statusText = findViewById(R.id.showmain);
            coolButton = findViewById(R.id.buttonCoolerCPU);
            noOverheatText = findViewById(R.id.nooverheating);
            statusText.setText(getString(R.string.normal_status));
            coolButton.setText(getString(R.string.cooled));
            // Used before any overheated reading; it records the same preferences and notification
            // but skips the animation and shows the toast right away.
            coolButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Date date = new Date();
                    editor = prefs.edit();
                    editor.putLong("last_time_cooler", date.getTime());
                    editor.putLong("last_time_action", date.getTime());
                    editor.putBoolean("cool_alert", false);
                    editor.commit();
                    NotificationManager mNotificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
                    mNotificationManager.notify(1, NotificationHelper.createServiceNotification(getApplicationContext()));
                    LayoutInflater inflater = getLayoutInflater();
                    View layout = inflater.inflate(R.layout.my_toast,
                            null);

                    ImageView image = layout.findViewById(R.id.image);

                    TextView tv_toast = layout.findViewById(R.id.textView1);

                    tv_toast.setText(getString(R.string.cpu_temperature_normal));

                    Toast toast = new Toast(CPUCooler.this);
                    toast.setGravity(Gravity.CENTER_VERTICAL, 0, 70);
                    toast.setDuration(Toast.LENGTH_LONG);
                    toast.setView(layout);
                    toast.show();
                }

            });
            batteryTemp = findViewById(R.id.batterytemp);

        } catch (Exception e) {
        }

    }

    /**
     * Stops broadcast delivery to this activity once it is gone.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        try{
            // Unregistering a receiver that registration failed for throws
            // IllegalArgumentException. The catch absorbs that.
            unregisterReceiver(temperatureReceiver);
        }catch (Exception ex){
        }

    }
}
