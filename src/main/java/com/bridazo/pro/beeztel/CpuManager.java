/*
 * Plays a timed cooling sequence on one screen. On create it sets up ads, starts a spinning scan
 * icon and a sliding heart, and binds a horizontal list to the shared CoolingSteps.items list. It
 * then queues seven runnables on the sequence handler, which step that list along at fixed delays
 * through showStep and removeStep. The last runnable switches the screen to its finished state and
 * starts a flip animation. When the flip ends, it shows the interstitial if one is held and closes
 * the screen a second later.
 */
package com.bridazo.pro.beeztel;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridazo.pro.beeztel.model.StepItem;
import com.bridazo.pro.beeztel.util.AdManager;
import com.skyfishjy.library.RippleBackground;


import java.util.ArrayList;
import java.util.List;

public class CpuManager extends Activity {

	TextView coolerText;
	RelativeLayout contentLayout;
	ImageView scanIcon;
	ImageView cpuIcon;
	ImageView heartIcon;
	RecyclerView recyclerView;
	StepAdapter stepAdapter;

	List<StepItem> steps = null;

	/** Runs the timed steps; they are dropped when the screen is destroyed. */
	final Handler sequence = new Handler();

	/**
	 * Only the position reaches the adapter. Any exception from insertItem is swallowed, so the
	 * timed sequence keeps running.
	 */
	public void showStep(String step, int position) {
		try {
			stepAdapter.insertItem(position);
		} catch (Exception e) {
		}

	}

	/**
	 * Removes the item from the adapter first and then from the shared CoolingSteps.items list.
	 * Only the list removal is guarded; an exception from the adapter call is not caught here.
	 */
	public void removeStep(int position) {

		stepAdapter.removeItem(position);

		try
		{
			com.bridazo.pro.beeztel.data.CoolingSteps.items.remove(position);
		}
		catch (Exception e)
		{

		}

	}

	/**
	 * Left empty, so the back key does nothing and the screen stays until the sequence calls
	 * finish().
	 */
	@Override
	public void onBackPressed() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.cpu_scanner);

		scanIcon = findViewById(R.id.scann);
		cpuIcon = findViewById(R.id.cpu);
		coolerText = findViewById(R.id.cpucooler);
		heartIcon = findViewById(R.id.heart);

		contentLayout = findViewById(R.id.rel);

		steps = new ArrayList<>();
		AdManager.initializeAds(CpuManager.this);

		AdManager.loadInterstitial(CpuManager.this);

		// Pivots on the view's centre. A repeat count of 3 gives four runs, 4 × 1500 ms = 6000 ms
		// in all, which ends just after the final step at 5500 ms.
		RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotate.setDuration(1500);
		rotate.setRepeatCount(3);
		rotate.setInterpolator(new LinearInterpolator());

		scanIcon.startAnimation(rotate);

		// Slides the heart 1000 px to the right over 5000 ms. fillAfter holds it at the end point
		// until the listener clears its image and background.
		TranslateAnimation animate = new TranslateAnimation(0, 1000, 0, 0);
		animate.setDuration(5000);
		animate.setRepeatCount(0);
		animate.setInterpolator(new LinearInterpolator());
		animate.setFillAfter(true);
		heartIcon.startAnimation(animate);
		animate.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				heartIcon.setImageResource(0);
				heartIcon.setBackgroundResource(0);
			}
		});

		recyclerView = findViewById(R.id.recycler_view);

		// This animator is replaced at line 130 before the adapter is attached, so only the second one takes
		// effect.
		recyclerView.setItemAnimator(new DefaultItemAnimator());

		// Built over the same shared CoolingSteps.items list that removeStep edits.
		stepAdapter = new StepAdapter(com.bridazo.pro.beeztel.data.CoolingSteps.items);

		LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.computeHorizontalScrollExtent();
		recyclerView.setAdapter(stepAdapter);
		stepAdapter.refresh();

		try {

			// A delay of 0 still goes through the message queue, so the first step appears after
			// onCreate returns rather than inside it.
			sequence.postDelayed(new Runnable() {
				@Override
				public void run() {

					String stepText = getString(R.string.limit_brightness_upto);
					String message = stepText + ": " + "80%";
					showStep(message, 0);
				}
			}, 0);

			// From here on, each step drops the item at position 0 and inserts one at the next
			// position, at 900, 1800, 2700, 3700 and 4400 ms. For example, at 900 ms the first
			// item is removed and one is inserted at position 1.
			sequence.postDelayed(new Runnable() {
				@Override
				public void run() {

					removeStep(0);

					String stepText = getString(R.string.decrease_device_performance);

					showStep(stepText, 1);
				}
			}, 900);

			sequence.postDelayed(new Runnable() {
				@Override
				public void run() {

					removeStep(0);
					String stepText = getString(R.string.close_all_battery_consuming_apps);

					showStep(stepText, 2);
				}
			}, 1800);

			sequence.postDelayed(new Runnable() {
				@Override
				public void run() {

					removeStep(0);
					String stepText = getString(R.string.closes_others_systems);

					showStep(stepText, 3);
				}
			}, 2700);

			sequence.postDelayed(new Runnable() {
				@Override
				public void run() {

					removeStep(0);
					String stepText = getString(R.string.closes_others_systems);

					showStep(stepText, 4);
				}
			}, 3700);

			sequence.postDelayed(new Runnable() {
				@Override
				public void run() {

					removeStep(0);

					String stepText = getString(R.string.closes_others_systems);

					showStep(stepText, 5);

				}
			}, 4400);

			// The final step at 5500 ms inserts at position 6 before removing at 0, then puts the
			// screen into its finished state.
			sequence.postDelayed(new Runnable() {
				@Override
				public void run() {
					String stepText = getString(R.string.closes_others_systems);

					showStep(stepText, 6);

					removeStep(0);

					// Declared final so the animator listener below can use it.
					final RippleBackground rippleBackground = findViewById(R.id.content);
					ImageView imageViewAndroid = findViewById(R.id.centerImage);

					rippleBackground.startRippleAnimation();
					heartIcon.setImageResource(0);
					heartIcon.setBackgroundResource(0);

					cpuIcon.setImageResource(R.drawable.green_circle);
					scanIcon.setImageResource(R.drawable.task_complete);

					// The cast needs the flipping resource to define a single object animator, or
					// it throws. The 3000 ms set below replaces any duration in the resource.
					ObjectAnimator anim = (ObjectAnimator) AnimatorInflater.loadAnimator(getApplicationContext(), R.animator.flipping);
					anim.setTarget(scanIcon);
					anim.setDuration(3000);
					anim.start();

					contentLayout.setVisibility(View.GONE);

					final String ml = getString(R.string.cooled_cpu);

					coolerText.setText(ml);

					// The listener is added after start(), which has already called the start
					// callback; the heart was cleared just above anyway.
					anim.addListener(new Animator.AnimatorListener() {
						@Override
						public void onAnimationStart(Animator animation) {

							heartIcon.setImageResource(0);
							heartIcon.setBackgroundResource(0);
						}

						@Override
						public void onAnimationEnd(Animator animation) {
							rippleBackground.stopRippleAnimation();

							// When no interstitial is held, only a debug line is logged and the
							// screen still finishes.
							if (AdManager.interstitialAd != null) {
								AdManager.interstitialAd.show(CpuManager.this);
							} else {
								Log.d("TAG", "The interstitial ad wasn't ready yet.");
							}

							// This is a fresh Handler, not sequence, so onDestroy does not remove
							// it. finish() runs 1000 ms after the flip ends, about 5500 + 3000 +
							// 1000 = 9500 ms after create.
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									finish();
								}
							}, 1000);
						}

						@Override
						public void onAnimationCancel(Animator animation) {

						}

						@Override
						public void onAnimationRepeat(Animator animation) {

						}
					});

				}
			}, 5500);
		} catch (Exception e) {
		}
	}

	@Override
	protected void onDestroy() {
		// Passing null removes every pending step runnable, so none touches the views after
		// destroy.
		sequence.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

}
