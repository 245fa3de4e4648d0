/*
 * Lists stored push notifications for one package, filtered by a spam flag, and lets the user
 * delete them or move a domain into or out of spam. onCreate reads the packageName, spam and type
 * extras, which set the title and filter. It then sets up the listeners, tables and
 * PushNotificationAdapter and starts LoadNotificationsTask. That task queries the notifications
 * table off the main thread and hands each row to onProgressUpdate, which adds it to the adapter.
 * The adapter's selection drives the delete button through updateDeleteButton. A confirmed delete
 * stores the remaining count in preferences and reposts the service notification. onDestroy sets
 * destroyed, which stops the loader and blocks late list updates.
 */
package com.bridazo.pro.beeztel.Tools.Push.Activities;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridazo.pro.beeztel.DialogActivities.DialogSpamActivity;
import com.bridazo.pro.beeztel.Notifications.NotificationHelper;
import com.bridazo.pro.beeztel.R;
import com.bridazo.pro.beeztel.filetype.push.adapters.PushNotificationAdapter;
import com.bridazo.pro.beeztel.filetype.notification.sort.ItemIdComparator;
import com.bridazo.pro.beeztel.filetype.notification.listener.ItemClickListener;
import com.bridazo.pro.beeztel.filetype.notification.db.BlockedDomainsTable;
import com.bridazo.pro.beeztel.filetype.notification.db.NotificationsTable;
import com.bridazo.pro.beeztel.filetype.notification.model.NotificationItem;
import com.bridazo.pro.beeztel.util.AdManager;
import com.bridazo.pro.beeztel.util.AppConfig;
import com.bridazo.pro.beeztel.util.Utils;

public class NotificationsList extends Activity{

	public NotificationsTable notificationsDatabase;
	public BlockedDomainsTable spamDatabase;
	public PushNotificationAdapter notificationsAdapter;

	/**
	 * Defaults only; onCreate overwrites packageName, spamValue and type from the intent extras.
	 */
	String packageName = null;
	String spamValue = "0";
	String type = "1";
	/**
	 * Package matched by the spam-move count query in the switch handler.
	 */
	String browserPackage = "com.android.chrome";

	RecyclerView recyclerView;
	Button deleteButton;
	TextView  amountText;
	SharedPreferences userPreferences;
	ProgressBar progressBar;
	ImageView backButton;

	boolean destroyed = false;
	
	/**
	 * Static, and assigned only in the delete confirmation handler.
	 */
	static SharedPreferences preferences;
	static SharedPreferences.Editor preferencesEditor;

	/**
	 * Must run after every selection change. With 3 items selected the button is enabled and reads
	 * the delete string plus " (3 notifications) "; with none it is disabled and shows only the
	 * delete string.
	 */
	public void updateDeleteButton(){
		String newText = getResources().getString(R.string.delete);
		
		if(notificationsAdapter.getSelectedItems().size() > 0){
			deleteButton.setEnabled(true);
			newText += " (" + notificationsAdapter.getSelectedItems().size() + " notifications) ";
		}else{
			deleteButton.setEnabled(false);
		}
		
		deleteButton.setText(newText);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if( (AdManager.interstitialAd != null) && !AppConfig.premiumUnlocked &&  Utils.falseValue(40)){
			AdManager.interstitialAd.show(NotificationsList.this);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.tools_push_notification_list);
		userPreferences = getSharedPreferences("UserPreferences", MODE_PRIVATE);

		// The key defaults to false, so the explanation dialog opens whenever "spamExplain" has
		// not been stored as true.
		Boolean readSpamExplainDesc = userPreferences.getBoolean("spamExplain", false);
		if(!readSpamExplainDesc) {
			Intent intent = new Intent(getApplicationContext(), DialogSpamActivity.class);
			startActivity(intent);
		}

		backButton = findViewById(R.id.backClose);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if( (AdManager.interstitialAd != null) && !AppConfig.premiumUnlocked &&  Utils.falseValue(40)){
					AdManager.interstitialAd.show(NotificationsList.this);
				}

				finish();
			}
		});
		
		AdManager.initializeAds(this);
		AdManager.loadInterstitial(NotificationsList.this);
		
		Bundle params = getIntent().getExtras();
		// packageName and spam become the two query arguments of LoadNotificationsTask.
		packageName = params.getString("packageName");
		spamValue = params.getString("spam");
		type = params.getString("type");
		
		setContentView(R.layout.tools_push_notification_list);
		
		TextView screenTitle = findViewById(R.id.tittle_privacy);
		TextView mainTitle = findViewById(R.id.pushNotificationMainSubTitle);
		TextView spamText = findViewById(R.id.pushNotificationTextSpam);
		amountText = findViewById(R.id.pushNotificationAmount);
		progressBar = findViewById(R.id.pushNotificationProgressBar);
		deleteButton = findViewById(R.id.pushNotificationDeleteButton);

		// Type "2" hides the spam text; the same value switches the loader to every package except
		// the given one.
		if(type.equals("2")){
			spamText.setVisibility(View.GONE);
		}

		backButton = findViewById(R.id.backClose);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if( (AdManager.interstitialAd != null) && !AppConfig.premiumUnlocked &&  Utils.falseValue(40)){
					AdManager.interstitialAd.show(NotificationsList.this);
				}

				finish();
			}
		});
		
		final CheckBox selectAll = findViewById(R.id.pushNotificationCheckBoxAll);
		// Checking selects every adapter item and unchecking clears the selection; either way the
		// button label is recomputed.
		selectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					notificationsAdapter.selectAll();
				}else{
					notificationsAdapter.deselectAll();
				}
				
				updateDeleteButton();
			}
		});
		
		deleteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder dialogAlert = new AlertDialog.Builder(NotificationsList.this);
				dialogAlert.setTitle(R.string.delete);
				dialogAlert.setMessage(R.string.delete_confirmation);

				dialogAlert.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// The selection has changed after the removal, so the button is refreshed
						// next.
						notificationsAdapter.removeSelected(true);
						updateDeleteButton();

						// The count is read after removal; e.g. 10 items with 4 selected gives 6.
						int notificationsRemains = notificationsAdapter.getItemCount();
						String newText = notificationsRemains + " " + getResources().getText(R.string.notification);

						amountText.setText(newText);

						dialog.dismiss();
						
						preferences = getSharedPreferences("UserPreferences", MODE_PRIVATE);
						preferencesEditor = preferences.edit();
						preferencesEditor.putInt("num_notifications", notificationsRemains);
						// commit writes synchronously before the notification below is rebuilt.
						preferencesEditor.commit();
						
						NotificationManager mNotificationManager;
						mNotificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
						Notification notification = NotificationHelper.createServiceNotification(getApplicationContext());
						// Posting under id 1 replaces any notification already shown with that id.
						mNotificationManager.notify(1, notification);
					}
				});
				dialogAlert.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();
					}
				});
				dialogAlert.show();
			}
		});
		
		// "0" gives the protection title; any other spam value gives the spam-detected title.
		if(spamValue.equals("0")){
			screenTitle.setText(getResources().getText(R.string.web_push_chrome_protection_title));
		}else{
			screenTitle.setText(getResources().getText(R.string.spam_detected_title));
		}

		// Lookup the recyclerview in activity layout
		recyclerView = findViewById(R.id.toolsPushNotificationList);
		LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
		recyclerView.setLayoutManager(manager);
		
		final ItemClickListener itemListener = new ItemClickListener() {
			@Override
			public void onItemClick(final NotificationItem item, final View clickedView) {
				// A CheckBox click changes the selection, and a Switch click starts a spam move.
				if(clickedView instanceof CheckBox){
					if(((CheckBox) clickedView).isChecked()){
						notificationsAdapter.addToSelection(item);
					}else{
						notificationsAdapter.deselectItem(item);
					}
					updateDeleteButton();
				}else if(clickedView instanceof Switch){
					boolean checked = ((Switch) clickedView).isChecked();
					// Shadows the activity's spamValue: items marked read are counted as spam "1",
					// the rest as "0".
					String spamValue = (item.isRead()) ? "1" : "0";
					
					// Counts rows from the browser package whose domain equals the item's package
					// name with the matching spam flag; the count goes into the dialog text.
					Cursor cursor = notificationsDatabase.queryNotifications(null, "package=? AND domain=? AND spam=?", new String[]{browserPackage, item.getPackageName(), spamValue}, null, null, null);

					AlertDialog.Builder alertDialog = new AlertDialog.Builder(NotificationsList.this);
					// Only two cases prompt: turning a switch on in the non-spam list, or turning
					// it off in the spam list (below). Any other toggle does nothing.
					if(NotificationsList.this.spamValue.equals("0") && checked){
						// Setup dialog to move all notifications from said package to spam
						alertDialog.setTitle(R.string.move_to_spam);
						alertDialog.setMessage(getResources().getString(R.string.we_have_found) + " " + cursor.getCount() + " " + getResources().getString(R.string.we_will_move_to_spam));
						
						alertDialog.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								// Marks the package's notifications as spam and adds it to the
								// blocked domains table, then updates the adapter through
								// selectByName.
								notificationsDatabase.markAsSpam(item.getPackageName());
								spamDatabase.insertDomain(item.getPackageName());
								dialog.dismiss();
								
								// Update notifications
								notificationsAdapter.selectByName(item.getPackageName());
							}
						});
						alertDialog.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								((Switch) clickedView).setChecked(false);
								dialog.dismiss();
							}
						});
						alertDialog.show();
					}else if(NotificationsList.this.spamValue.equals("1") && !checked){
						// Setup dialog to remove all notifications from said package from spam
						alertDialog.setTitle(R.string.remove_from_spam);
						alertDialog.setMessage(getResources().getString(R.string.we_have_found) + " " + cursor.getCount() + " " + getResources().getString(R.string.we_will_remove_from_spam));

						alertDialog.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								// The reverse of the move: clears the spam mark and removes the
								// domain from the blocked table.
								notificationsDatabase.unmarkAsSpam(item.getPackageName());
								spamDatabase.deleteDomain(item.getPackageName());
								dialog.dismiss();
								
								// Update notifications
								notificationsAdapter.selectByName(item.getPackageName());
							}
						});
						alertDialog.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								((Switch) clickedView).setChecked(true);
								dialog.dismiss();
							}
						});
						alertDialog.show();
					}

					// The count has already been copied into the dialog message, so closing here
					// does not affect a dialog that is still open.
					cursor.close();
				}
			}
		};
		
		// Created after the listener but before the adapter and loader, and so before any click
		// can use them.
		notificationsDatabase = new NotificationsTable(getApplicationContext());
		spamDatabase = new BlockedDomainsTable(getApplicationContext());
		
		ItemIdComparator comparator;
		comparator = new ItemIdComparator();
		
		notificationsAdapter = new PushNotificationAdapter(itemListener, getApplicationContext(), type);
		// Sets the order in which the adapter's sorter keeps the items.
		notificationsAdapter.sorter.setComparator(comparator);
		
		recyclerView.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL));
		recyclerView.setAdapter(notificationsAdapter);
		
		// The two arguments reach doInBackground as args[0] and args[1].
		new LoadNotificationsTask().execute(packageName, spamValue);
		
		String chromeTitle = getString(R.string.protection_list_chrome);
	}

	@Override
	protected void onDestroy(){
		super.onDestroy();
		destroyed = true;
	}

	// Loads the stored notifications for the given package and spam flag
	class LoadNotificationsTask extends AsyncTask<String, NotificationItem, String> {

		protected void onPreExecute() {
			if(progressBar != null)
				progressBar.setVisibility(View.VISIBLE);
		}

		protected String doInBackground(String... args) {
			String packageName = args[0];
			String spam = args[1];
	    	
			// Selects rows by package and spam flag values, which are taken from the intent extras:
			// the list of other apps (type "2") takes every package but the given one.
			String packageFilter = "2".equals(type) ? "package!=? AND spam=?" : "package=? AND spam=?";
			Cursor cursor = notificationsDatabase.queryNotifications(null, packageFilter, new String[]{packageName, spam}, null, null, null);

			if (cursor.moveToFirst()) {
				do {
					if(destroyed)
						break;
						
					// Reads columns 0 to 5 and column 8; columns 6 and 7 are not used here.
					int uid = cursor.getInt(0);
					String packageNameNotification = cursor.getString(1);
					String title = cursor.getString(2);
					String text = cursor.getString(3);
					String when = cursor.getString(4);
					String totalTime = cursor.getString(5);
					int read = cursor.getInt(8);
					
					Boolean toRead = read == 1;
					
					Drawable icon = null;
					try {
						icon = getPackageManager().getApplicationIcon(packageNameNotification);
					} catch (PackageManager.NameNotFoundException e) { e.printStackTrace(); }
					
					NotificationItem notificationItem = new NotificationItem();
					// Every item starts with spam set to false, whichever spam value was queried.
					notificationItem.setSpam(false);
					notificationItem.setCount(uid);
					notificationItem.setMessage(title);
					notificationItem.setDomain(text);
					notificationItem.setTitle(packageNameNotification);
					notificationItem.setPackageName(when);
					notificationItem.setSummary(totalTime);
					notificationItem.setIcon(icon);
					notificationItem.setRead(toRead);
					
					// The item joins the adapter on the main thread, in onProgressUpdate.
					publishProgress(notificationItem);
				} while (cursor.moveToNext());
			}
			
			cursor.close();
			
			return ("Task Completed.");
		}

		protected void onProgressUpdate(NotificationItem... a) {
			// If still in this task this activity exists
			if(!destroyed){
				notificationsAdapter.addItem(a[0]);
				String newText = notificationsAdapter.getItemCount() + " " + getResources().getText(R.string.notification);
				amountText.setText(newText);
				notificationsAdapter.notifyDataSetChanged();
			}
		}

		@Override
		protected void onPostExecute(String result) {
			// Also covers the case of no rows, where the text shows a count of 0.
			String newText = notificationsAdapter.getItemCount() + " " + getResources().getText(R.string.notification);
			amountText.setText(newText);
			notificationsAdapter.notifyDataSetChanged();
			
			if(progressBar != null)
				progressBar.setVisibility(View.INVISIBLE);

			// Uses Utils.shouldShowAd, not the falseValue check used on the back paths.
			if( (AdManager.interstitialAd != null) && !AppConfig.premiumUnlocked && Utils.shouldShowAd()){
				AdManager.interstitialAd.show(NotificationsList.this);
			}
		}
	}
}
