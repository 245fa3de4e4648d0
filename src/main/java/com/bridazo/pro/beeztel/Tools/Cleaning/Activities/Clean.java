/*
 * Lists files from the public Downloads folder whose extensions FileTypes knows, while a second
 * task walks the installed packages to drive a four-step checklist and a megabyte total. Both
 * tasks set the shared flags scanFinished and processFinished. The delete button and the file
 * checkboxes stay locked until both flags are true, and onDestroy sets both to end the loops
 * early. Deleting removes the selected items through the adapter and hands the displayed total to
 * AnimationJunkRemove.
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

import com.bridazo.pro.beeztel.AnimationJunkRemove;
import com.bridazo.pro.beeztel.MainActivity;
import com.bridazo.pro.beeztel.R;
import com.bridazo.pro.beeztel.binding.CleanBinding;
import com.bridazo.pro.beeztel.filetype.FileTypes;
import com.bridazo.pro.beeztel.filetype.ui.adapter.SortableFileAdapter;
import com.bridazo.pro.beeztel.filetype.ui.listener.OnFileClickListener;
import com.bridazo.pro.beeztel.filetype.ui.model.FileItem;
import com.bridazo.pro.beeztel.util.AdManager;
import com.bridazo.pro.beeztel.util.AppConfig;
import com.bridazo.pro.beeztel.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Clean extends Activity
{

	/**
	 * Held in megabytes; AppScanTask sets it to its running total, and updateSelectedSize adds the
	 * selected files on top.
	 */
	public float totalSize = 0;
	public String sizeUnit = "Kb";
	public String sizeText = "0";
	public String selectedSizeUnit = "Kb";
	boolean scanFinished = false;
	boolean processFinished = false;
	RecyclerView recyclerView;

ProgressBar progressBar;

	CleanBinding binding;

	public SortableFileAdapter adapter;

	Comparator<FileItem> comparator;

	private void openRemoveAnimation(View view) {
		MainActivity.junkCleaned = true;

		// Deletion happens before the next screen opens, and finish removes this activity so back
		// does not return to the emptied list.
		adapter.deleteSelected();
		Intent myIntent = new Intent(getApplicationContext(),AnimationJunkRemove.class);
		// Passes the text currently on screen, a CharSequence such as "80.00MB", not a number.
		myIntent.putExtra("amount",binding.totalSize.getText());

		startActivity(myIntent);
		finish();
	}


	ImageView backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		binding = CleanBinding.inflate(getLayoutInflater());
	   	setContentView(binding.getRoot());

		// Initialize ad manager
		AdManager.initializeAds(this);
		AdManager.loadInterstitial(this);

		// Stays locked and grey until enableCleanButton sees both tasks done.
		binding.proCleanDeleteButton.setEnabled(false);
		binding.proCleanDeleteButton.setActivated(false);
		binding.proCleanDeleteButton.setBackgroundColor(Color.LTGRAY);


		backButton =(ImageView)findViewById(R.id.backClose);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				if (AdManager.interstitialAd != null && !AppConfig.premiumUnlocked && Utils.falseValue(40)) {
					AdManager.interstitialAd.show(Clean.this);
				}
				finish();
            }
        });

		binding.proCleanDeleteButton.setOnClickListener(v -> openRemoveAnimation(v));

		recyclerView = findViewById(R.id.proCleanBigFilesGrid);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
		recyclerView.setLayoutManager(layoutManager);

		ArrayList<String> filesPaths = new ArrayList<String>();
		filesPaths.add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/");


		OnFileClickListener clickListener = new OnFileClickListener()
		{
			@Override
			public void onFileClick(FileItem item, View view)
			{
				// Only checkbox taps change the selection; other clicks on a row are ignored.
				if (view instanceof CheckBox)
				{
					CheckBox checkBox = (CheckBox) view;

					if (processFinished && scanFinished)
					{
						if ((checkBox).isChecked())
						{
							adapter.selectItem(item);
						}
						else
						{
							adapter.deselectItem(item);
						}

						updateSelectedSize();
					}
					else
					{
						Toast.makeText(getApplicationContext(), R.string.wait_until_process_finished, Toast.LENGTH_SHORT).show();

						// Reverts both the model and the box, so a tap made during scanning leaves
						// nothing selected.
						item.setSelected(false);
						checkBox.setChecked(false);
					}
				}
			}
		};




		adapter = new SortableFileAdapter(clickListener, comparator, R.layout.simple_fileitem);
		adapter.sortedItems.setComparator(comparator);
		recyclerView.setAdapter(adapter);


		// AsyncTask.execute runs tasks one after another on a shared serial executor, so
		// AppScanTask, and with it the checklist, starts only after FileScanTask has finished.
		new FileScanTask().execute(filesPaths);

		new AppScanTask().execute();

	}

	private void updateSelectedSize() {
		Log.d("ALF", String.valueOf(adapter.getSelectedItems().size()));
		Log.d("ALF", "Selected size:" + adapter.getSelectedSize());
		// With nothing selected this shows the base total as a float, such as "75.0MB". Otherwise
		// the selected bytes are converted to MB and added: a base of 75 plus 5,242,880 bytes
		// gives "80.00MB".
		if (adapter.getSelectedItems().size() == 0) {
			binding.totalSize.setText(totalSize + "MB");
		} else {
			// bytes to MB
			float selected = (adapter.getSelectedSize()/1024F) / 1024F;
			float futureText = totalSize+selected;
			binding.totalSize.setText(String.format("%.2f",futureText) + "MB");
		}
	}

	public void enableCleanButton(){
		// Both tasks' onPostExecute call this, and only the second to finish actually unlocks the
		// button.
		if(scanFinished && processFinished) {
			binding.proCleanDeleteButton.setEnabled(true);
			binding.proCleanDeleteButton.setActivated(true);
			binding.proCleanDeleteButton.setBackgroundResource(R.drawable.round_button_blue);
		}
	}



//InterstitialOnBack
	@Override
	public void onBackPressed() {
		// Handle the back button press
		super.onBackPressed();
		if (AdManager.interstitialAd != null && !AppConfig.premiumUnlocked && Utils.falseValue(40)) {
			AdManager.interstitialAd.show(this);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stop both background tasks
		scanFinished = true;
		processFinished = true;
	}

	class FileScanTask extends AsyncTask<ArrayList<String>,FileItem,String> {
		@Override
		protected void onPreExecute (){

			// The bar is shown only when one has been assigned to the field.
			if (progressBar != null){

				progressBar.setVisibility(View.VISIBLE);

			}

		}

		@Override
		protected String doInBackground(ArrayList<String>... filesPaths) {

			ArrayList<String> paths = filesPaths[0];
			for (int i = 0; i < paths.size(); i++)
			{

				scanDirectory(new File(paths.get(i)));
			}

			return "Task Completed.";
		}

		@Override
		protected void onPostExecute(String result) {
			scanFinished = true;
			// Items added during the scan appear only once refresh runs here; the fifth checklist
			// row then switches from its spinner to a disabled checkbox.
			Clean.this.adapter.refresh();
			Clean.this.binding.loading5.setVisibility(View.GONE);
			Clean.this.binding.checkBox5.setVisibility(View.VISIBLE);
			Clean.this.binding.checkBox5.setEnabled(false);

			enableCleanButton();
		}
		@Override
		protected void onProgressUpdate(FileItem... found) {
			for (FileItem item : found) adapter.addItem(item);
		}

		public void scanDirectory(File directory)
		{

			// onDestroy sets scanFinished, and this check at every level and every entry lets the
			// recursion unwind quickly.
			if (scanFinished)
				return;

			if (directory.exists() && !scanFinished)
			{
				if (directory.canRead())
				{
					File[] files = directory.listFiles();
					if (files != null)
					{
						for (int i = 0; i < files.length; i++)
						{
							if (scanFinished)
								return;
							File file = files[i];
							if (file.isDirectory())
							{
								// An empty progress call; onProgressUpdate loops over no items, so
								// it adds nothing.
								publishProgress();
								scanDirectory(file);
							}
							else
							{
								String ext = null;

								try
								{
									// Takes the text after the last dot, so "/Download/song.mp3"
									// gives "mp3". A name with no dot yields the whole path, which
									// then has to appear in the extension set for the file to be
									// kept.
									ext = file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf(".") + 1);

									//filter
									if (!FileTypes.getAllExtensions().contains(ext))
									{
										continue;
									}
								}
								catch (Exception ex)
								{
									// A failure while reading the extension skips that file rather
									// than ending the scan.
									continue;
								}

								FileItem item = new FileItem();
								item.setSelected(false);
								item.setFileAndComputeSize(file);
								item.setNameAndResolveCategory(ext);

								// Items are handed to the main thread, which adds them. The list
								// is redrawn only in onPostExecute.
								publishProgress(item);
							}
						}
					}
				}
				else
				{
					Log.d("mitag", "Can't be read");
				}
			}
		}
	}


	/**
	 * Reads the installed packages on a background thread. It deletes nothing, and its only
	 * outputs are the path label, the checklist stages and the MB total.
	 */
	class AppScanTask extends AsyncTask<ArrayList<String>,Integer,String> {
		int processed = 0;
		int interval = 0;
		int stage = 1;
		int sizeMb = 0;

		@Override
		protected void onPreExecute (){
		}

		@Override
		protected String doInBackground(ArrayList<String>... filesPaths) {


			 PackageManager packageManager = getApplicationContext().getPackageManager();
			List<PackageInfo> list = packageManager.getInstalledPackages(0);

			// Shuffling changes which package paths pass through the label on each run; the count,
			// and so the stages, are unaffected.
			Collections.shuffle(list);

			// One quarter of the package count; onProgressUpdate advances a stage each time the
			// processed count is a multiple of it.
			interval = list.size()/4;

			for(int i = 0; i < list.size(); i++)
			{
               if (processFinished){
               	break;
			   }
				PackageInfo packageInfo = list.get(i);
				boolean noInstaller = packageManager.getInstallerPackageName(packageInfo.packageName) == null;

				// This app's own package is skipped for display but still counted, since the pause
				// and progress call below run for every package.
				if(!(packageInfo.packageName.equals("com.bridazo.pro.beeztel")))
				{
					boolean isSystem = false;
					// System apps are only listed when they have an installer
					isSystem = (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
					if(!isSystem || !noInstaller)
					{
						String appName = packageInfo.applicationInfo.loadLabel(packageManager).toString();
						try {

							String path = "/data/data/"+packageInfo.packageName+"/cache";
							// The view text is set on the main thread.
							runOnUiThread(() -> binding.currentPath.setText(path));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}


				try {
					// Each package costs at least 20 ms, so 200 packages take about four seconds.
					Thread.sleep(20); // Short pause between packages
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				// Sends 0, 1, 2 and so on, because processed is incremented after it is passed.
				publishProgress(processed++);
			}

			return "Task Completed.";
		}

		@Override
		protected void onPostExecute(String result) {
			// Set here on completion as well as in onDestroy; enableCleanButton then also requires
			// scanFinished.
			processFinished = true;
			Clean.this.enableCleanButton();
		}
		@Override
		protected void onProgressUpdate(Integer... update) {


			// With 100 packages the interval is 25, so counts 0, 25, 50 and 75 tick stages 1 to 4.
			// With 103 packages the count also reaches 100, which falls to the default case but
			// still adds to the total.
			if (update[0] % interval == 0) {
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

					default:
						 break;
				}
				stage = stage + 1;
				 // Each tick adds Utils.randomInRange(10,40) to sizeMb, and totalSize copies it,
				 // so the figure is the sum of these values; no file sizes enter it.
				 int randomNum = Utils.randomInRange(10,40); //int between min -> max
				 sizeMb += randomNum;
				 totalSize = sizeMb;
		         binding.totalSize.setText(sizeMb + "MB");
			 }
		}

	}

}
