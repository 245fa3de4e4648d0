/*
 * Scans external storage in the background for files with a known extension and lets the user
 * filter, sort, preview and delete them. onCreate reads the "appName" extra and picks the folders:
 * the whole storage root with a 5 MB minimum, or a set of folders tied to one app. It then builds
 * a SortableFileAdapter ordered by a size comparator and starts ScanTask. The scan walks folders
 * recursively on a worker thread and passes each match to onProgressUpdate, which adds it to the
 * adapter on the UI thread. The running totals written by the scan are read by updateCounters. The
 * preview overlay steps through the adapter's visibleItems, with currentFile holding the shown
 * item.
 */
package com.bridazo.pro.beeztel.Tools.Cleaning.Activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridazo.pro.beeztel.R;
import com.bridazo.pro.beeztel.appdata.SwipeGestureListener;
import com.bridazo.pro.beeztel.filetype.FileCategory;
import com.bridazo.pro.beeztel.filetype.FileTypes;
import com.bridazo.pro.beeztel.filetype.ui.adapter.SortableFileAdapter;
import com.bridazo.pro.beeztel.filetype.ui.listener.OnFileClickListener;
import com.bridazo.pro.beeztel.filetype.ui.model.FileItem;
import com.bridazo.pro.beeztel.filetype.ui.sort.SizeAscendingComparator;
import com.bridazo.pro.beeztel.filetype.ui.sort.SizeDescendingComparator;
import com.bridazo.pro.beeztel.util.AdManager;
import com.bridazo.pro.beeztel.util.AppConfig;
import com.bridazo.pro.beeztel.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Map;

public class FilesList extends Activity {
    RecyclerView filesGrid;
    public SortableFileAdapter filesAdapter;
    /**
     * Sum of the lengths of every file the scan added to the adapter; it is only ever increased,
     * and sizeValue is derived from it after each addition.
     */
    public long totalBytes;
    /**
     * Counts each existing folder scanPath enters plus each file that passes the extension check;
     * written on the worker thread, shown by updateCounters.
     */
    public int analyzedCount = 0;
    /**
     * sizeValue and sizeUnit hold totalBytes scaled to Kb, Mb or Gb and form the right half of the
     * size label.
     */
    public float sizeValue = 0;
    public String sizeUnit = "Kb";
    /**
     * sizeText and unitText form the left half of the size label: the scan sets them to the same
     * total, but RefreshTask overwrites them with the total of the visible, filtered items.
     */
    public String sizeText  = "0";
    public String unitText  = "Kb";
    ConstraintLayout previewLayout;
    FileItem currentFile;
    /**
     * Checked throughout scanPath to stop the recursion; set on onDestroy and again when the scan
     * finishes, so a scan started after that would return at once.
     */
    boolean scanCancelled = false;
    /**
     * True only when appName is "AnalizeBigFiles"; it turns on the 5 MB minimum in scanPath.
     */
    boolean bigFilesMode = false;
    /**
     * Counts calls to showFile so that every tenth preview can offer an interstitial.
     */
    public Integer previewCounter = 0;
    Integer foundCount = 0;
    /**
     * Starts at -1 so the first updateCounters call, even with zero items, counts as growth and
     * refreshes the first rows.
     */
    Integer lastFoundCount = -1;

    VideoView previewVideo;
    Button closePreviewButton;
    ImageButton deleteFromPreviewButton;

    TextView counterText;
    ProgressBar progressBar;
    Button deleteButton;
    ImageView previewImage;
    /**
     * The comparator in use; re-applied to sortedItems at the start of each filter change and
     * replaced when the order checkbox toggles.
     */
    Comparator<FileItem> sortComparator;
    TextView analyzedCountText;
    TextView foundSizeText;
    TextView sizeUnitText;
    ImageView backCloseButton;

    /**
     * Opens the preview overlay for one item and fills its name and size. The switch works on
     * file.getName(), which the scan sets to the file extension, so matching is exact and
     * case-sensitive: "JPG" falls to the default unknown icon.
     */
    private void showFile(FileItem file)
    {
        if(previewLayout != null) previewLayout.setVisibility(View.VISIBLE);

        TextView filesize = findViewById(R.id.sizeFile);
        TextView fileName = findViewById(R.id.fileName);

        fileName.setText(file.getFile().getName());
        // For a display size of 12.5 and unit "Mb" the label reads "12.50 Mb"; the decimal
        // separator follows the default locale.
        String sizeText = String.format("%.2f", file.getDisplaySize()) + " " + file.getSizeUnit();
        filesize.setText(sizeText);


        switch(file.getName()) {
            case "apk":
                previewImage.setVisibility(View.VISIBLE);
                previewVideo.setVisibility(View.GONE);
                previewImage.setImageResource(R.drawable.ic_baseline_android_24);
            break;
            case "doc":
            case "docx":
            case "ods":
            case "ppt":
                previewImage.setVisibility(View.VISIBLE);
                previewVideo.setVisibility(View.GONE);
                previewImage.setImageResource(R.drawable.ic_baseline_file_open_24);
            break;
            case "pdf":
                previewImage.setVisibility(View.VISIBLE);
                previewVideo.setVisibility(View.GONE);
                previewImage.setImageResource(R.drawable.ic_baseline_picture_as_pdf_24);
            break;
            case "jpg":
            case "jpeg":
            case "png":
            case "webp":
                previewVideo.setVisibility(View.GONE);
                previewImage.setVisibility(View.VISIBLE);
                // Only image types are decoded to show their content; decodeFile returns null for
                // data it cannot decode, which leaves the ImageView empty.
                Bitmap bitmap = BitmapFactory.decodeFile(file.getFile().getPath());
                previewImage.setImageBitmap(bitmap);
            break;
                case "csv":
                case "xlsx":
                case "xls":
                previewImage.setVisibility(View.VISIBLE);
                previewVideo.setVisibility(View.GONE);
                previewImage.setImageResource(R.drawable.ic_baseline_calculate_24);
                break;
            case "mp3":
            case "ogg":
                previewImage.setVisibility(View.GONE);
                previewVideo.setVisibility(View.VISIBLE);
                // Audio plays through the same VideoView, with a music icon as background because
                // there is no picture to draw.
                Drawable drawableSpeaker = getResources().getDrawable(R.drawable.ic_baseline_music_video_24);
                previewVideo.setBackground(drawableSpeaker);
                previewVideo.setVideoURI(Uri.parse(file.getFile().getAbsolutePath()));
                previewVideo.start();
                break;
            case "mp4":
            case "mov":
                previewImage.setVisibility(View.GONE);
                previewVideo.setVisibility(View.VISIBLE);
                // The VideoView is reused between files, so the background left by the audio case
                // is cleared here to let video frames show.
                previewVideo.setBackground(null);
                previewVideo.setVideoURI(Uri.parse(file.getFile().getAbsolutePath()));
                previewVideo.start();
                break;
            default:
                previewImage.setVisibility(View.VISIBLE);
                previewVideo.setVisibility(View.GONE);
                previewImage.setImageResource(R.drawable.ic_baseline_device_unknown_24);
                break;
        }

        // The preview chosen above is kept only when isPrivate() is true; otherwise it is replaced
        // by the unknown-file icon and a toast.
        if(file.isPrivate())
        {
            String explain = getString(R.string.preview_explain);
        }
        else{
            previewImage.setVisibility(View.VISIBLE);
            previewVideo.setVisibility(View.GONE);
            previewImage.setImageResource(R.drawable.ic_baseline_device_unknown_24);
            Toast.makeText(FilesList.this, getString(R.string.no_preview_available), Toast.LENGTH_SHORT).show();
        }

        // Playback is stopped before the ad appears. The ad is offered only on calls 10, 20, 30
        // and so on, when an interstitial is loaded, premium is locked and Utils.falseValue(40)
        // returns true.
        previewCounter++;
        if(previewCounter % 10 == 0  && AdManager.interstitialAd != null && AppConfig.premiumUnlocked== false) {
            if(Utils.falseValue(40)) {
                previewVideo.stopPlayback();
                AdManager.interstitialAd.show(FilesList.this);
            }
        }

    }

    /**
     * Hides the overlay and stops the player so audio or video does not keep running behind the
     * list.
     */
    public void hidePreview()
    {
        if(previewLayout != null) previewLayout.setVisibility(View.GONE);
        previewVideo.stopPlayback();
    }

    /**
     * Enables the delete button only while something is selected and appends the count and total
     * size. Example: two files with selectedSize 3,145,728 bytes give 3072 Kb, which is over 1024
     * and becomes "Delete (2 files) 3.00Mb". The Mb step divides by 1024 but the Gb step by 1000,
     * so 2000 Mb shows as 2.00Gb.
     */
    public void updateDeleteButton()
    {
        String deleteCaption = getResources().getString(R.string.delete);
        if( filesAdapter.getSelectedItems().size() > 0)
        {
            deleteButton.setEnabled(true);
            float size =  filesAdapter.selectedSize/1024;
            String unit = "Kb";
            if(size > 1024) {
                size = size / 1024;
                unit = "Mb";
                if(size > 1000) {
                    size = size / 1000;
                    unit = "Gb";
                }
            }
            deleteCaption = deleteCaption+" (" + filesAdapter.getSelectedItems().size() + " files) " + String.format("%.2f", size)+unit;
        }
        else{
            deleteButton.setEnabled(false);
        }
        deleteButton.setText(deleteCaption);
    }

    /**
     * Refreshes the counter labels from the adapter and the shared totals. The size label joins
     * sizeText and unitText with no space, then a slash and the scan total, e.g. "1.50Mb/3.20 Mb".
     */
    public void updateCounters(){
        foundCount = filesAdapter.getItemCount();
        String counterText = String.valueOf(foundCount);
        String devicesizeText =   sizeText +unitText+"/"+String.format("%.2f", sizeValue)  + " " + sizeUnit;
        analyzedCountText.setText(getResources().getText(R.string.analyzed)+": "+analyzedCount);
        foundSizeText.setText(getResources().getText(R.string.found)+": "+counterText);
        sizeUnitText.setText(devicesizeText);
        // Rows 0 to 9 are re-bound only when the item count passes its previous maximum, so
        // counter updates without new files cost no rebinds.
        if(foundCount > lastFoundCount)
        { lastFoundCount = foundCount;
            filesAdapter.notifyItemRangeChanged(0,10);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open preview and stays in the list; only when no preview is shown
        // does it leave, possibly followed by an ad.
        if(previewLayout.getVisibility() == View.VISIBLE)
        {
            hidePreview();
        }
        else {
            super.onBackPressed();
            if (AdManager.interstitialAd != null && AppConfig.premiumUnlocked == false) {
                if(Utils.falseValue(40)) {
                    AdManager.interstitialAd.show(FilesList.this);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tools_cleaning_files_list);

        // Ads are set up first so an interstitial can be ready for the preview, back and
        // end-of-scan paths.
        AdManager.initializeAds(this);
        AdManager.loadInterstitial(this);

        previewLayout = findViewById(R.id.cleaningPreview);
        previewImage = findViewById(R.id.imagePreview);
        previewVideo = findViewById(R.id.videoPreview);
        closePreviewButton = findViewById(R.id.closePreviewWindow);
        deleteFromPreviewButton = findViewById(R.id.deleteFromPreviewWindow);
        counterText = findViewById(R.id.counterText);
        progressBar =  (ProgressBar) findViewById(R.id.cleaningProgressBar);
        deleteButton =  (Button) findViewById(R.id.proCleanDeleteButton);
        analyzedCountText =  (TextView) findViewById(R.id.textCleanCountTotal);
        foundSizeText =  (TextView) findViewById(R.id.textCleanFilesSize);
        sizeUnitText =  (TextView) findViewById(R.id.textCleanFilesUnit);

        backCloseButton=(ImageView)findViewById(R.id.backClose);
        // The close icon may offer an ad under the same conditions as back, then finishes the
        // activity.
        backCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AdManager.interstitialAd != null && AppConfig.premiumUnlocked== false) {
                    if(Utils.falseValue(40)) {
                        AdManager.interstitialAd.show(FilesList.this);
                    }
                }
                finish();
            }
        });

        CheckBox checkBoxSelectAll  = findViewById(R.id.filesCheckBoxAll);

        closePreviewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              hidePreview();
            }
        });

        // Deletes the previewed file and moves on. The index is taken before removal, so after
        // removeItem the same index points to the following item; if the last item was removed the
        // overlay is hidden instead.
        deleteFromPreviewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = filesAdapter.visibleItems.indexOf(currentFile);
                previewVideo.stopPlayback();
                filesAdapter.removeItem(currentFile);
                currentFile.getFile().delete();
                int count = position + 1;
                counterText.setText(count+" / "+  filesAdapter.visibleItems.size());

                if(position < filesAdapter.visibleItems.size()) {
                    currentFile =  filesAdapter.visibleItems.get(position);
                    showFile(currentFile);
                }
                else {
                    if(previewLayout != null) previewLayout.setVisibility(View.GONE);
                }
                filesAdapter.notifyDataSetChanged();
            }

        });

        // Swiping right shows the previous item and swiping left the next, both found by
        // currentFile's index in visibleItems. At either end the bounds check leaves currentFile
        // unchanged, though playback is still stopped.
        previewLayout.setOnTouchListener(new SwipeGestureListener(this) {
            @Override
            public void onSwipeRight() {
                int position = filesAdapter.visibleItems.indexOf(currentFile);
                previewVideo.stopPlayback();
                if (position - 1 >= 0) {
                    position--;
                    int count = position + 1;
                    counterText.setText(count+" / "+  filesAdapter.visibleItems.size());
                    // Show previous content
                    currentFile =  filesAdapter.visibleItems.get(position);
                    showFile(currentFile);
                }

            }

            @Override
            public void onSwipeLeft() {
                int position = filesAdapter.visibleItems.indexOf(currentFile);
                previewVideo.stopPlayback();
                if (position + 1 < filesAdapter.visibleItems.size()) {
                    position++;
                    int count = position + 1;
                    counterText.setText(count+" / "+  filesAdapter.visibleItems.size());
                    // Show next content
                    currentFile =  filesAdapter.visibleItems.get(position);
                    showFile(currentFile);
                }

            }
        });

        // Selects or clears every item through the adapter, then rebuilds the delete caption from
        // the new selection.
        checkBoxSelectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked) filesAdapter.selectAll();
                    else filesAdapter.deselectAll();
                    updateDeleteButton();
                }
            }
        );

        // Deleting the selection waits for the confirmation dialog; only the OK button calls
        // deleteSelected, and cancel just closes the dialog.
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(FilesList.this);
                builder.setTitle(R.string.delete);
                builder.setMessage(R.string.delete_confirmation);
                builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                   @Override
                    public void onClick(DialogInterface dialog, int which) {
                    filesAdapter.deleteSelected();
                    updateDeleteButton();
                    dialog.dismiss();
                    }
                });

                builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    }
                });
                builder.show();
            }
        });

        filesGrid = findViewById(R.id.proCleanBigFilesGrid);
        // A LinearLayoutManager lays the rows out as a vertical list.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        filesGrid.setLayoutManager(mLayoutManager);


        // A click on a row's CheckBox changes the selection and the delete caption; a click on any
        // other view opens the preview and sets the "n / total" label from the item's place in
        // visibleItems.
        OnFileClickListener clickListenerFiles = new OnFileClickListener() {
            @Override
            public void onFileClick(FileItem item, View view) {
                if(view instanceof CheckBox ) {
                    CheckBox cb = (CheckBox) view;
                    if(cb.isChecked())  filesAdapter.selectItem(item);
                    else filesAdapter.deselectItem(item);
                    updateDeleteButton();
                }
                else
                {
                    currentFile = item;
                    showFile(currentFile);
                    int position =  filesAdapter.visibleItems.indexOf(currentFile);
                    int count = position + 1;
                    counterText.setText(count+" / "+  filesAdapter.visibleItems.size());
                }
            }
        };
        // The extras must carry "appName", and in app mode also a "packageInfo" PackageInfo, since
        // both are used without checks.
        Bundle extras = getIntent().getExtras();
        String nameApp = extras.getString("appName");
        Log.d("ALF", "nameApp:"+nameApp);
        TextView textView=(TextView)findViewById(R.id.tittle_privacy);
        ArrayList<String> foldersTypesSearch = new ArrayList<>();
        String pathExt;
        // The name "AnalizeBigFiles" selects big-files mode, which scans the whole external
        // storage root.
        if(nameApp.equals("AnalizeBigFiles")) {
            bigFilesMode = true;
            pathExt = Environment.getExternalStorageDirectory().getPath();
            foldersTypesSearch.add(pathExt);
        }
        else {
            PackageInfo packageInfo = (PackageInfo) extras.get("packageInfo");
            textView.setText(getString(R.string.searching_files_app)+" "+ nameApp);

            // In app mode the folders are the app's Android/media folder plus a subfolder named
            // after the app in each public directory, e.g. Pictures/<appName>. Folders that do not
            // exist are skipped by scanPath.
            foldersTypesSearch. add(Environment.getExternalStorageDirectory().getPath()+"/Android/media/"+packageInfo.packageName);
            foldersTypesSearch.add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)+"/"+nameApp);
            foldersTypesSearch.add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) +"/"+nameApp);
            foldersTypesSearch.add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) +"/"+nameApp);
            foldersTypesSearch.add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC) +"/"+nameApp);
            foldersTypesSearch.add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) +"/"+nameApp);
            foldersTypesSearch.add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PODCASTS) +"/"+nameApp);
            foldersTypesSearch.add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) +"/"+nameApp);
            foldersTypesSearch.add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_RINGTONES) +"/"+nameApp);
            foldersTypesSearch.add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_ALARMS) +"/"+nameApp);
            // Telegram gets one extra folder on external storage; every app's media folder is
            // already listed above.
            switch (packageInfo.packageName)
            {
                case "org.telegram.messenger":
                    pathExt = Environment.getExternalStorageDirectory().getPath()+"/Telegram";
                    foldersTypesSearch.add(pathExt);
                    break;
            }
        }

        // The comparator is created once and given both to the constructor and to sortedItems.
        // The list starts ordered by size, largest first.
        sortComparator  = new SizeDescendingComparator();
        // Rows use the tools_cleaning_views_fileitem layout, and clicks go to clickListenerFiles.
        filesAdapter = new SortableFileAdapter(clickListenerFiles, sortComparator,R.layout.tools_cleaning_views_fileitem);
        filesAdapter.sortedItems.setComparator(sortComparator);
        filesGrid.setAdapter(filesAdapter);

        // The scan runs in the background. Found files and counters reach the UI thread through
        // publishProgress and onPostExecute.
        new ScanTask().execute(foldersTypesSearch);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Makes the background recursion return at its next check once the activity is gone.
        scanCancelled = true;
    }

    /**
     * Click handler for the filter and order checkboxes. Category boxes add or remove their
     * FileCategory in the adapter's filter set. The order box swaps between ascending (checked, up
     * arrow) and descending (unchecked, down arrow). Every call ends with a RefreshTask that
     * applies the change.
     */
    public void onFilterCheckBoxChecked(View view) {
        // Looked up by the clicked view's own id, so cb is the checkbox that fired the click.
        CheckBox cb = findViewById(view.getId());
        // The current comparator is re-applied before any change; for the order box it is replaced
        // again below.
        filesAdapter.sortedItems.setComparator(sortComparator);
        switch(view.getId())
        {
            case R.id.filesCheckBoxImages: {
                if(cb.isChecked()) {
                    filesAdapter.getCategoryFilter().add(FileCategory.IMAGE);
                }
                else {
                    filesAdapter.getCategoryFilter().remove(FileCategory.IMAGE);
                }
                break;
            }
            case R.id.filesCheckBoxDocuments: {
                if(cb.isChecked()) {
                    filesAdapter.getCategoryFilter().add(FileCategory.DOCUMENT);
                }
                else {
                    filesAdapter.getCategoryFilter().remove(FileCategory.DOCUMENT);
                }
                break;
            }
            case R.id.filesCheckBoxOrder: {
                CheckBox cbOrder  = findViewById(R.id.filesCheckBoxOrder);
                if(cb.isChecked()) {
                    sortComparator  = new SizeAscendingComparator();
                    filesAdapter.sortedItems.setComparator(sortComparator);
                    cbOrder.setButtonDrawable(R.drawable.ic_baseline_arrow_drop_up_24);
                }
                else {
                    sortComparator  = new SizeDescendingComparator();
                    filesAdapter.sortedItems.setComparator(sortComparator);
                    cbOrder.setButtonDrawable(R.drawable.ic_baseline_arrow_drop_down_24);
                }
                break;
            }

            case R.id.filesCheckBoxVideos: {
                if(cb.isChecked()) {
                    filesAdapter.getCategoryFilter().add(FileCategory.VIDEO);
                }
                else {
                    filesAdapter.getCategoryFilter().remove(FileCategory.VIDEO);
                }
                break;
            }
            case R.id.filesCheckBoxAudios: {
                if(cb.isChecked()) {
                    filesAdapter.getCategoryFilter().add(FileCategory.AUDIO);
                }
                else {
                    filesAdapter.getCategoryFilter().remove(FileCategory.AUDIO);
                }
                break;
            }
            case R.id.filesCheckBoxPdf: {
                if(cb.isChecked()) {
                    filesAdapter.getCategoryFilter().add(FileCategory.PDF);
                }
                else {
                    filesAdapter.getCategoryFilter().remove(FileCategory.PDF);
                }
                break;
            }
            case R.id.filesCheckBoxCompressed: {
                if(cb.isChecked()) {
                    filesAdapter.getCategoryFilter().add(FileCategory.COMPRESSED);
                }
                else {
                    filesAdapter.getCategoryFilter().remove(FileCategory.COMPRESSED);
                }
                break;
            }
        }

        new RefreshTask().execute();
    }

    /**
     * Filtering rebuilds the lists the adapter reads, so it runs in onPostExecute on the UI thread,
     * which also touches views and recomputes the displayed total from visibleItems.
     */
    class RefreshTask extends AsyncTask<Integer, Integer, String> {

        /**
         * No background work is done; the task exists so onPreExecute shows the progress bar and
         * onPostExecute applies the filter afterwards.
         */
        @Override
        protected String doInBackground(Integer... params) {
            return "Task Completed.";
        }

        @Override
        protected void onPostExecute(String result) {
            if(progressBar != null) progressBar.setVisibility(View.INVISIBLE);
            filesAdapter.filterByCategory();
            filesAdapter.notifyDataSetChanged();

            // formatTotalSize returns a map with "size" and "unit"; these replace the scan's
            // values so the left half of the size label reflects only the filtered items.
            Map<String, String> sizeInformation = Utils.formatTotalSize(filesAdapter.visibleItems);

            sizeText =  sizeInformation.get("size");
            unitText = sizeInformation.get("unit");

            updateCounters();
        }

        @Override
        protected void onPreExecute() {
            if(progressBar != null) progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }
    }

    /**
     * Walks the given folders on a worker thread. It hands each matching FileItem, or an empty
     * progress call meaning "refresh counters", to the UI thread through publishProgress.
     */
    class ScanTask extends AsyncTask<ArrayList<String>, FileItem, String> {

        @Override
        protected String doInBackground(ArrayList<String>... params) {

            // Folders are scanned one after another in list order, each to its full depth.
            ArrayList<String> folders = params[0];

            for (int i = 0; i < folders.size(); i++) {
                scanPath(new File(folders.get(i)));
            }
            return "Task Completed.";
        }

        @Override
        protected void onPostExecute(String result) {
            // Marks the scan finished so scanPath stops if it is called again, then shows the
            // final counters and may offer an ad when Utils.shouldShowAd() returns true.
            scanCancelled = true;

            filesAdapter.notifyDataSetChanged();

            if(progressBar != null) progressBar.setVisibility(View.INVISIBLE);
            updateCounters();
            if (AdManager.interstitialAd != null && AppConfig.premiumUnlocked== false) {
                if(Utils.shouldShowAd()) {
                    AdManager.interstitialAd.show(FilesList.this);
                }
            }
        }

        @Override
        protected void onPreExecute() {
            if(progressBar != null) progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onProgressUpdate(FileItem... found) {
            // Found files join the adapter's lists here, on the UI thread that reads them.
            for (FileItem fl : found) filesAdapter.addItem(fl);
            // Empty progress calls reach here with no items and only refresh the counters.
            updateCounters();
        }

        /**
         * Depth-first walk of one folder. It counts the folder in analyzedCount and recurses into
         * subfolders. It publishes files whose extension appears in FileTypes.getAllExtensions(),
         * and in big-files mode only those of at least 5 MB. It returns at once when scanCancelled
         * is set.
         */
        public void scanPath(File folder)
        {
            if(scanCancelled) return;
            if(folder.exists()) {
                analyzedCount++;
                if(!scanCancelled) {
                    if (folder.canRead()) {
                        // listFiles returns null when the path is not a directory or cannot be
                        // listed, which the null check below skips.
                        File[] filelist = folder.listFiles();
                        if (null != filelist) {
                            for (int i = 0; i < filelist.length; i++) {
                                if (scanCancelled) return;
                                File file = filelist[i];
                                if (file.isDirectory()) {
                                    // Each subfolder triggers a counter refresh before the
                                    // recursion descends into it.
                                    publishProgress();
                                    scanPath(file);
                                } else {
                                    String fileExt;
                                    try {
                                        // The extension is the text after the last dot in the full
                                        // path: "/sdcard/a/photo.jpg" gives "jpg". A path with no
                                        // dot yields the whole path, and "/sdcard/my.dir/readme"
                                        // yields "dir/readme"; neither matches the list, so the
                                        // file is skipped.
                                        fileExt = file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf(".") + 1);
                                        if(! FileTypes.getAllExtensions().contains(fileExt)) continue;
                                    }
                                    catch (Exception e)
                                    {
                                        continue;
                                    }

                                    long fileSize = file.length();

                                    // In big files mode only files of at least 5 MB are listed
                                    boolean mustAddFile = (bigFilesMode == false) || (fileSize/1024 >= 1024 * 5);

                                    if(mustAddFile) {
                                        FileItem fl = new FileItem();
                                        fl.setSelected(false);
                                        // The item gets its file, size and extension before being
                                        // published, because the adapter and showFile read them.
                                        fl.setFileAndComputeSize(file);
                                        fl.setNameAndResolveCategory(fileExt);
                                        publishProgress(fl);

                                        // Here we control newFile Size, the size we have to show to the user
                                        totalBytes += fileSize;
                                        // totalBytes/1024 is integer division before the float
                                        // conversion. Example: 2,621,440 bytes give 2560, which is
                                        // over 1024, so the total shows as 2.50 Mb.
                                        sizeValue = totalBytes / 1024;
                                        sizeUnit = "Kb";
                                        if (sizeValue > 1024) {
                                            sizeValue = sizeValue / 1024;
                                            sizeUnit = "Mb";
                                            if (sizeValue > 1000) {
                                                sizeValue = sizeValue / 1000;
                                                sizeUnit = "Gb";
                                            }
                                        }
                                        sizeText = String.format("%.2f", sizeValue);
                                        unitText = sizeUnit;
                                    }
                                    // Files that failed the extension check never get here, so
                                    // only listed types count; in big-files mode this includes
                                    // those under 5 MB.
                                    analyzedCount++;
                                    // Every 25th count, while the scan is still running, sends an
                                    // empty progress call so the counters keep moving between
                                    // added files.
                                    if (analyzedCount % 25 == 0 && scanCancelled == false) {
                                        publishProgress();
                                    }
                                }
                            }
                        }
                    }

                    else {
                        // Folders that exist but cannot be read are only logged and contribute no
                        // files.
                        Log.d("mitag", "Can't be read");
                    }
                }
            }
        }
    }
}
