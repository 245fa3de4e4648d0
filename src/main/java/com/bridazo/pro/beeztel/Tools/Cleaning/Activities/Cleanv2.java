/*
 * Runs two background scans that together build a cleanup list. JunkFileScanTask walks the public
 * Downloads folder and adds files with known extensions to a selectable list, while CacheScanTask
 * walks the installed packages, shows a cache path for each non-excluded one and builds a megabyte
 * total over four stages. Each task sets its own done flag on completion, and enableCleanButton
 * turns the clean button on only when both are set; until then, checkbox taps are undone.
 * Selecting files adds to the shown total, and the clean button deletes the selection and opens
 * ScanningJunk2.
 */
package com.bridazo.pro.beeztel.Tools.Cleaning.Activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridazo.pro.beeztel.MainActivity;
import com.bridazo.pro.beeztel.R;
import com.bridazo.pro.beeztel.ScanningJunk2;
import com.bridazo.pro.beeztel.binding.CleanBinding;
import com.bridazo.pro.beeztel.util.AdManager;
import com.bridazo.pro.beeztel.util.AppConfig;
import com.bridazo.pro.beeztel.util.Utils;
import com.bridazo.pro.beeztel.filetype.FileTypes;
import com.bridazo.pro.beeztel.filetype.ui.adapter.FileAdapter;
import com.bridazo.pro.beeztel.filetype.ui.listener.OnFileClickListener;
import com.bridazo.pro.beeztel.filetype.ui.model.FileItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Cleanv2 extends Activity {

    /**
     * Megabyte total built by CacheScanTask; updateSelectedSize adds selected file sizes to it,
     * and startCleaning forwards it.
     */
    public float junkSize = 0;
    public FileAdapter adapter;
    public String unit = "Kb";
    public String sizeText = "0";
    public String totalUnit = "Kb";
    CleanBinding binding;
    ProgressBar progressBar;
    ImageView backButton;
    RecyclerView fileGrid;
    Comparator<FileItem> sortComparator;
    /**
     * Each flag is set when its task finishes or by onDestroy. The scan loops read them to stop
     * early, and enableCleanButton requires both.
     */
    boolean fileScanDone = false;
    boolean packageScanDone = false;

    /**
     * MainActivity.junkCleaned is set and adapter.deleteSelected() is called before ScanningJunk2
     * opens. The "junk" extra carries junkSize alone as text, for example "45.0", not the larger
     * total that updateSelectedSize may show.
     */
    private void startCleaning(View view) {
        MainActivity.junkCleaned = true;
        adapter.deleteSelected();

        Intent i = new Intent(Cleanv2.this, ScanningJunk2.class);
        i.putExtra("junk", "" + junkSize);
        startActivity(i);
        finish();
    }

    /**
     * With no selection, the label falls back to junkSize alone, printed as a float like "45.0MB".
     * Otherwise the selected size is divided by 1024 twice and added: junkSize 45 with 3,145,728
     * selected gives 45 + 3.0, shown as "48.00MB".
     */
    private void updateSelectedSize() {
        Log.d("ALF", String.valueOf(adapter.getSelectedItems().size()));
        Log.d("ALF", "Selected size:" + adapter.getSelectedSize());


        if (adapter.getSelectedItems().size() == 0) {
            binding.totalSize.setText(junkSize + "MB");
        } else {
            float currentTotal = adapter.getSelectedSize() / 1024.0F / 1024.0F;
            float initialTotal = junkSize;
            float grandTotal = initialTotal + currentTotal;
            binding.totalSize.setText(String.format("%.2f", grandTotal) + "MB");
        }


    }

    /**
     * Called from both tasks' onPostExecute; whichever call finds both flags set is the one that
     * enables the button.
     */
    public void enableCleanButton() {
        if (fileScanDone && packageScanDone) {
            binding.proCleanDeleteButton.setEnabled(true);
            binding.proCleanDeleteButton.setActivated(true);
            binding.proCleanDeleteButton.setBackgroundResource(R.drawable.round_button_blue);

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (AdManager.interstitialAd != null && !AppConfig.premiumUnlocked && Utils.falseValue(40)) {
            AdManager.interstitialAd.show(Cleanv2.this);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CleanBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AdManager.initializeAds(this);
        AdManager.loadInterstitial(Cleanv2.this);

        binding.proCleanDeleteButton.setEnabled(false);
        binding.proCleanDeleteButton.setActivated(false);
        binding.proCleanDeleteButton.setBackgroundColor(Color.LTGRAY);

        backButton = findViewById(R.id.backClose);

        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (AdManager.interstitialAd != null && !AppConfig.premiumUnlocked && Utils.falseValue(40)) {
                    AdManager.interstitialAd.show(Cleanv2.this);
                }
                finish();
            }
        });


        binding.proCleanDeleteButton.setOnClickListener(v -> startCleaning(v));

        fileGrid = findViewById(R.id.proCleanBigFilesGrid);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());

        fileGrid.setLayoutManager(layoutManager);

        ArrayList<String> roots = new ArrayList<>();
        // The only scan root is the public Downloads directory, with a trailing slash appended.
        roots.add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/");

        OnFileClickListener listener = new OnFileClickListener() {
            @Override
            public void onFileClick(FileItem item, View view) {
                // Only checkbox clicks are handled. While either scan is running, the tap is
                // reverted on both the item and the view, so nothing is selected during scanning.
                if (view instanceof CheckBox) {
                    if (!packageScanDone || !fileScanDone) {
                        Toast.makeText(getApplicationContext(), R.string.wait_until_process_finished, Toast.LENGTH_SHORT).show();
                        item.setSelected(false);
                        ((CheckBox) view).setChecked(false);
                    } else {
                        // The checkbox's new state decides between select and deselect, and then
                        // the total label is refreshed.
                        if (((CheckBox) view).isChecked())
                            adapter.selectItem(item);
                        else
                            adapter.deselectItem(item);
                        updateSelectedSize();
                    }
                }
            }
        };
        adapter = new FileAdapter(listener, sortComparator, R.layout.simple_fileitem);
        adapter.sortedItems.setComparator(sortComparator);

        fileGrid.setAdapter(adapter);

        // AsyncTask.execute runs tasks one at a time by default, so the cache walk starts after
        // the file walk returns. The roots list is passed as the task's single varargs element.
        new JunkFileScanTask().execute(roots);
        new CacheScanTask().execute();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting both flags makes every scan loop and recursive call return at its next check.
        fileScanDone = true;
        packageScanDone = true;
    }

    class CacheScanTask extends AsyncTask<ArrayList<String>, Integer, String> {
        int total = 0;
        int stage = 1;
        int progressIndex = 0;
        int progressStep = 0;


        @Override
        protected void onPreExecute() {


        }


        @Override
        protected String doInBackground(ArrayList<String>... roots) {
            PackageManager pm = getApplicationContext().getPackageManager();
            List<PackageInfo> packs = pm.getInstalledPackages(0);
            Collections.shuffle(packs);
            // A quarter of the package count; 80 packages give step 20 and stages at indices 0,
            // 20, 40 and 60.
            progressStep = packs.size() / 4;

            for (int i = 0; i < packs.size(); i++) {
                if (packageScanDone) break;
                PackageInfo p = packs.get(i);
                boolean isSystemPackage = (pm.getInstallerPackageName(p.packageName) == null);
                // Uses the same exclusion as the other scans: this app's own package, and system
                // packages without an installer.
                if (!p.packageName.equals("com.bridazo.pro.beeztel") && !((p.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1 && isSystemPackage)) {
                    String appName = p.applicationInfo.loadLabel(pm).toString();
                    try {

                        // The path is built from the package name and only shown in currentPath;
                        // no file under it is opened here.
                        String cachePath = "/data/data/" + p.packageName + "/cache";

                        runOnUiThread(() -> binding.currentPath.setText(cachePath));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Counts every package, excluded ones included, so stage timing follows the list
                // length.
                publishProgress(progressIndex++);

            }


            String resp = "Task Completed.";
            return resp;

        }


        @Override
        protected void onPostExecute(String result) {
            packageScanDone = true;
            enableCleanButton();

        }


        @Override
        protected void onProgressUpdate(Integer... values) {
            if (values[0] % progressStep == 0) {
                switch (stage) {
                    case 1:
                        binding.loading1.setVisibility(View.GONE);
                        binding.checkBox1.setVisibility(View.VISIBLE);
                        binding.checkBox1.setEnabled(false);

                        break;
                    case 2:
                        binding.loading2.setVisibility(View.GONE);
                        binding.checkBox2.setVisibility(View.VISIBLE);
                        binding.checkBox2.setEnabled(false);

                        break;
                    case 3:
                        binding.loading3.setVisibility(View.GONE);
                        binding.checkBox3.setVisibility(View.VISIBLE);
                        binding.checkBox3.setEnabled(false);

                        break;
                    case 4:
                        binding.loading4.setVisibility(View.GONE);
                        binding.checkBox4.setVisibility(View.VISIBLE);
                        binding.checkBox4.setEnabled(false);

                        break;
                }

                stage++;
                // Adds a random 10 to 40 per stage. junkSize follows the total so that
                // updateSelectedSize and startCleaning see the latest value.
                total = total + Utils.randomInRange(10, 40);
                junkSize = total;
                String totalAmountText = total + "MB";
                binding.totalSize.setText(totalAmountText);
            }


        }

    }

    class JunkFileScanTask extends AsyncTask<ArrayList<String>, FileItem, String> {

        @Override
        protected void onPreExecute() {
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }

        }


        @Override
        protected String doInBackground(ArrayList<String>... roots) {
            ArrayList<String> rootlist = roots[0];
            // Each root is walked in turn by the recursive scan.
            for (int ii = 0; ii < rootlist.size(); ii++) {
                File file = new File(rootlist.get(ii));
                scanDirectory(file);
            }
            String resp = "Task Completed.";
            return resp;
        }

        /**
         * Depth-first: a subdirectory is fully scanned before the next entry of its parent.
         * Missing or unreadable directories are skipped, and a null result from listFiles ends
         * that branch.
         */
        public void scanDirectory(File d) {
            if (fileScanDone) return;

            if (d.exists() && !fileScanDone) {
                File list[];
                if (d.canRead()) {
                    list = d.listFiles();
                    if (list != null) {
                        for (int i = 0; i < list.length; i++) {
                            if (fileScanDone) break;
                            File f = list[i];
                            if (f.isDirectory()) {
                                // Called with no files, so onProgressUpdate receives an empty
                                // array and adds nothing.
                                publishProgress();
                                scanDirectory(f);
                                continue;
                            } else {
                                String type = "";
                                try {
                                    // Takes the text after the last dot, so "/Download/report.pdf"
                                    // yields "pdf". With no dot, lastIndexOf returns -1 and the
                                    // whole path is compared. Files whose extension is not in
                                    // FileTypes.getAllExtensions() are skipped.
                                    type = f.getAbsolutePath().substring(f.getAbsolutePath().lastIndexOf(".") + 1);
                                    if (!FileTypes.getAllExtensions().contains(type))
                                        continue;
                                } catch (Exception e) {
                                    continue;
                                }

                                FileItem fd = new FileItem();
                                fd.setSelected(false);
                                fd.setFileAndComputeSize(f);
                                fd.setNameAndResolveCategory(type);

                                // Sent to the main thread, where onProgressUpdate adds it to the
                                // adapter.
                                publishProgress(fd);

                            }
                        }


                    }
                } else {
                    Log.d("mitag", "Can't be read");
                }
            }
        }


        @Override
        protected void onPostExecute(String result) {
            // Set before enableCleanButton, which needs both flags; the fifth checkbox then marks
            // the file scan as done.
            fileScanDone = true;
            adapter.refresh();
            binding.loading5.setVisibility(View.GONE);
            binding.checkBox5.setVisibility(View.VISIBLE);
            binding.checkBox5.setEnabled(false);

            enableCleanButton();

        }


        @Override
        protected void onProgressUpdate(FileItem... values) {
            // Each found file joins the list on the main thread.
            for (FileItem fd : values) adapter.addItem(fd);
        }

    }

}
