/*
 * Shows a horizontal, swipeable card after a notification tap: onCreate cancels the notification
 * named in the extras, picks a message and icon from the "layout" extra, and builds three list
 * items with the chosen card in the middle. A PagerSnapHelper snaps one item per swipe, and a
 * ScrollPositionTracker reports the snapped position to handleScrollState. The static visible flag
 * is true from onCreate until onStop.
 */
package com.bridazo.pro.beeztel.Notifications;

import android.app.Activity;
import android.app.NotificationManager;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.bridazo.pro.beeztel.R;
import com.bridazo.pro.beeztel.notification.NotificationAdapter;
import com.bridazo.pro.beeztel.model.PackageCount;
import com.bridazo.pro.beeztel.snap.PositionListener;
import com.bridazo.pro.beeztel.snap.ScrollPositionTracker;

import java.util.ArrayList;

public class NotificationScrollable extends Activity {



    private RecyclerView recyclerView;
	private ArrayList<PackageCount> items;
	private NotificationAdapter adapter;
	/**
	 * Package-visible and shared by every instance; only onCreate sets it true, so an instance
	 * that is stopped and then restarted leaves it false.
	 */
	static boolean visible=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notification_scrollable);
		visible=true;
		int layout=0;
		int idNotifi=0;
		Bundle extras = getIntent().getExtras();
		// Without extras, layout stays 0 and no notification is cancelled, so the default message
		// and icon are shown.
		if (extras != null) {
			layout = extras.getInt("layout", 0);
			idNotifi=extras.getInt("idNotifi");
			NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			notificationManager.cancel(idNotifi);
		}

	String message= getResources().getString(R.string.clean_finish_explain);
		int drawabled=R.drawable.ic_ok;
		// Each case matches a layout resource id the sender passed; any other value, including 0,
		// keeps the clean-finish text and ic_ok icon.
		switch (layout){
			case R.layout.notification_headup_boost_alert:
				message= getResources().getString(R.string.boost_alert_content);
				drawabled= R.drawable.ic_rocket;
				break;
			case R.layout.notification_headup_cool_alert:
				message= getResources().getString(R.string.cool_alert_content);
				drawabled= R.drawable.ic_thermometer;
				break;
			case R.layout.notification_headup_low_batery_alert:
				message= getResources().getString(R.string.low_battery_content);
				drawabled= R.drawable.ic_battery;
				break;
			case R.layout.notification_headup_battery_disconnect_alert:
				message= getResources().getString(R.string.baterry_disconnect_alert);
				drawabled= R.drawable.ic_battery;
				break;

			case R.layout.notification_headup_battery_alert:
				message= getResources().getString(R.string.some_app_slowdown);
				drawabled= R.drawable.ic_battery;
				break;
			case R.layout.storage_low_activity:
				message= getResources().getString(R.string.storage_low);
				drawabled= R.drawable.orange_cleaner;
				break;

			case R.layout.notification_headup_dont_disturb_alert:
				message= getResources().getString(R.string.dont_disturb_explain);
				drawabled= R.drawable.ic_notification;
				break;
			case R.layout.notification_headup_spam_push_alert:
				message= getResources().getString(R.string.spam_push_explain);
				drawabled= R.drawable.ic_shield;
				break;
			case R.layout.notification_headup_push_alert:
				message= getResources().getString(R.string.push_explain);
				drawabled= R.drawable.ic_review_search;
				break;
			case R.layout.notification_headup_trash_alert:
				message= getResources().getString(R.string.junk_alert_content);
				drawabled= R.drawable.ic_trash;
				break;
			case R.layout.notification_headup_package_removed_alert:
				message= getResources().getString(R.string.warning_uninstal);
				drawabled= R.drawable.ic_garbage;
				break;
		}

		recyclerView = findViewById(R.id.notificaciones);
        //fill the item list
        items = new ArrayList<PackageCount>();
        // Index 1 carries the chosen message and icon; the outer entries use empty text, so a
        // swipe either way lands on a card with nothing to read.
        items.add(new PackageCount("","", R.drawable.ic_battery));
        items.add(new PackageCount(message, "", drawabled));
        items.add(new PackageCount("","", R.drawable.ic_battery));

        adapter = new NotificationAdapter(this, items);
		LinearLayoutManager llm=new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
		// Starts on index 1 so the message card is visible first rather than an empty one.
		llm.scrollToPosition(1);
        recyclerView.setLayoutManager(llm);
		recyclerView.setAdapter(adapter);
		PositionListener positionListener= position -> handleScrollState(position);
		SnapHelper snapHelper =new PagerSnapHelper();
		snapHelper.attachToRecyclerView(recyclerView);
		// The tracker receives the snap helper and forwards snapped positions to handleScrollState
		// through the lambda above.
		ScrollPositionTracker scrollTracker= new ScrollPositionTracker(snapHelper, ScrollPositionTracker.NotifyMode.NOTIFY_ON_SCROLL,positionListener);
		recyclerView.addOnScrollListener(scrollTracker);

	}

	private void handleScrollState(int position){

		// positions 0 and 2 are the blank edge items; snapping to either dismisses the notification
		if (position == 0 || position == 2)
			finish();

	}
	@Override
	public void onStop() {
		super.onStop();
		visible=false;
	}
}
