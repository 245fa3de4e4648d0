/*
 * Shows how much RAM and external storage are in use as whole percentages, asks for file access
 * when it is missing, and hands off to Cleanv2 when the user continues. onCreate computes both
 * figures. RAM comes from memoryPercentInUse, which combines the first line of /proc/meminfo with
 * ActivityManager's available memory. Storage comes from two StatFs reads of the external storage
 * directory. After wiring the back and continue buttons, onCreate checks access by API level and
 * shows the requestStoragePermission dialog when any check fails.
 */
package com.bridazo.pro.beeztel;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bridazo.pro.beeztel.Tools.Cleaning.Activities.Cleanv2;
import com.bridazo.pro.beeztel.binding.PreCleanBinding;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PreCleanActivity extends AppCompatActivity {

    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    private PreCleanBinding binding;
    boolean flag=false;
    ArrayList<Map.Entry> entries = new ArrayList<>();
    ArrayList<Map.Entry> otherEntries = new ArrayList<>();

    /**
     * Returns the available memory in bytes that ActivityManager reports. The MemoryInfo is only
     * filled when the system service lookup returns a manager.
     */
    private static long getAvailableMemory(Context context) {
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        ActivityManager activityManager;
        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            activityManager.getMemoryInfo(memInfo);
        }
        return memInfo.availMem;
    }

    private long getAvailableStorage() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Both factors are cast to long before multiplying, so the product cannot overflow int.
        // For example, 4096-byte blocks × 1,000,000 free blocks gives 4,096,000,000 bytes, which
        // is beyond int range.
        @SuppressLint("DeprecatedDeclaration") long bytesAvailable = (long) stat.getBlockSize()
                * (long) stat.getAvailableBlocks();
        return bytesAvailable;
    }

    private long getTotalStorage() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Same block-size product as getAvailableStorage, but over every block on the volume,
        // giving its capacity in bytes.
        @SuppressLint("DeprecatedDeclaration") long bytesTotal = (long) stat.getBlockSize()
                * (long) stat.getBlockCount();
        return bytesTotal;
    }

    /**
     * Reads only the first line of /proc/meminfo, which on Linux is the MemTotal entry in kB, and
     * converts it to bytes. On an IOException the total stays 0.
     */
    private static long getTotalMemory() {
        DecimalFormat df = new DecimalFormat("#.##");
        long totalRAM = 0;
        try {
            RandomAccessFile reader = new RandomAccessFile("/proc/meminfo", "r");
            String load = reader.readLine();
            // Get the Number value from the string
            Pattern p = Pattern.compile("(\\d+)");
            Matcher m = p.matcher(load);
            String value = "";
            // Keeps the last run of digits on the line, so "MemTotal:  3809284 kB" yields
            // "3809284".
            while (m.find()) {
                value = m.group(1);
            }
            reader.close();
            totalRAM = Integer.valueOf(value);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // Converts kB to bytes in long arithmetic: 3809284 × 1024 = 3,900,706,816.
        return totalRAM * 1024;
    }

    /**
     * The share of RAM in use, in whole percent; the main screen shows it too.
     */
    static int memoryPercentInUse(Context context) {
        //Obteniendo memoria total y disponible para mostrar espacio liberado
        long memoriaTotal=getTotalMemory();
        long memoriaAvailable=getAvailableMemory(context);
        // Used fraction of RAM. For example, total 4,000,000,000 and available 1,000,000,000 give
        // 0.75.
        double div = (double)(memoriaTotal-memoriaAvailable)/memoriaTotal;
        // The cast truncates, so 0.759 becomes 75 rather than 76.
        int percent=(int)(div*100);
        // A value above 100 is reduced modulo 100, so 130 would show as 30.
        percent=percent>100 ? percent%100 :percent;
        return percent;
    }

    /**
     * Builds the permission dialog, which does nothing until the user taps OK. Cancel passes a
     * null listener, so it only dismisses the dialog.
     */
    @SuppressLint("WrongConstant")
    public void requestStoragePermission(){
        AlertDialog.Builder permiso = new AlertDialog.Builder(PreCleanActivity.this);
        permiso.setMessage(getString(R.string.need_permision_files))
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    public void onClick(DialogInterface dialog, int id) {
                        // Below Android 11 it asks for the read and write runtime permissions,
                        // which can only be requested from Android 6 on. From Android 11 it opens
                        // the all-files-access settings page for this package.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 200);
                        } else {
                            if(!Environment.isExternalStorageManager()) {
                                try {
                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                                    startActivityForResult(intent, 2296);
                                } catch (Exception e) {
                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                                    startActivityForResult(intent, 2296);
                                }
                            }
                        }
                    }})
                .setNegativeButton(getString(R.string.cancel), null)
                .create()
                .show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PreCleanBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        prefs = getSharedPreferences("UserPreferences", MODE_PRIVATE);
        prefsEditor = prefs.edit();

        ///Seteando el txt de espacio liberado de memoria
        binding.spaceToFree.setText(memoryPercentInUse(this) + "% "+getString(R.string.to_free));

        //Obteniendo almacenamiento total y disponible para mostrar espacio liberado
        long storageTotal=getTotalStorage();
        long storageAvailable=getAvailableStorage();
        // Used share of external storage, computed the same way as RAM. For example, 64 GB total
        // with 16 GB available gives 0.75, shown as 75%.
        double div = (double)(storageTotal-storageAvailable)/storageTotal;
        int percent=(int)(div*100);
        percent=percent>100 ? percent%100 :percent;

        ///Seteando el txt de espacio liberado de almacenamiento
        binding.spaceToFreeStorage.setText(percent + "% "+ getString(R.string.storage));

        binding.backClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        // Opens Cleanv2 with the "appName" extra set to "AnalizeBigFiles". finish() then removes
        // this screen, so Back from Cleanv2 does not return here.
        binding.buttonContinue.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent intent = new Intent(PreCleanActivity.this, Cleanv2.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("appName", "AnalizeBigFiles");
                startActivity(intent);
                finish();
            }
        });

        boolean permiso = true;
        // Both start at 0, which equals PackageManager.PERMISSION_GRANTED. So on Android 11+ only
        // permiso decides the result, and below it permiso stays true and only the two runtime
        // checks decide.
        int hasWriteStoragePermission=0, hasReadStoragePermission=0;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            permiso =  Environment.isExternalStorageManager();
        }
        else {
            hasWriteStoragePermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            hasReadStoragePermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        // The dialog appears when any one of the three conditions shows that access is missing.
        if((!permiso) || hasWriteStoragePermission != PackageManager.PERMISSION_GRANTED || hasReadStoragePermission != PackageManager.PERMISSION_GRANTED) {
            requestStoragePermission();
        }
    }
}
