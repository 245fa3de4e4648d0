/*
 * Holds typed references to the views of the automatic-clean activity layout, so callers can use
 * them without their own lookups. Both inflate overloads end in bind, and a caller can also pass
 * an already inflated root to bind directly. bind finds six views by id and builds the object only
 * when all are present, so every public field is non-null after construction.
 */
package com.bridazo.pro.beeztel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.bridazo.pro.beeztel.R;

public final class ActivityAutomaticCleanBinding {
  /**
   * Root of the layout, reached only through getRoot; the caller hands it to setContentView or a
   * container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backClose;

  @NonNull
  public final LinearLayout headerInfo;

  @NonNull
  public final LottieAnimationView heartRate;

  @NonNull
  public final Switch switchCleanAutomatic;

  @NonNull
  public final Switch switchCleanNotify;

  @NonNull
  public final TextView titlePrivacy;

  /**
   * Private, so instances come only from bind, after every view has been checked.
   */
  private ActivityAutomaticCleanBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backClose, @NonNull LinearLayout headerInfo,
      @NonNull LottieAnimationView heartRate, @NonNull Switch switchCleanAutomatic,
      @NonNull Switch switchCleanNotify, @NonNull TextView titlePrivacy) {
    this.rootView = rootView;
    this.backClose = backClose;
    this.headerInfo = headerInfo;
    this.heartRate = heartRate;
    this.switchCleanAutomatic = switchCleanAutomatic;
    this.switchCleanNotify = switchCleanNotify;
    this.titlePrivacy = titlePrivacy;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAutomaticCleanBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAutomaticCleanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false, so it returns the layout root itself. The parent still
    // supplies layout params, and attaching is done by hand below. attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_automatic_clean, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAutomaticCleanBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is set before each lookup, so after a break it names the view that failed; with heartRate
    // absent, id holds R.id.heartRate.
    missingId: {
      id = R.id.backClose;
      ImageView backClose = rootView.findViewById(id);
      if (backClose == null) {
        break missingId;
      }

      id = R.id.header_info;
      LinearLayout headerInfo = rootView.findViewById(id);
      if (headerInfo == null) {
        break missingId;
      }

      id = R.id.heartRate;
      LottieAnimationView heartRate = rootView.findViewById(id);
      if (heartRate == null) {
        break missingId;
      }

      id = R.id.switch_clean_automatic;
      Switch switchCleanAutomatic = rootView.findViewById(id);
      if (switchCleanAutomatic == null) {
        break missingId;
      }

      id = R.id.switch_clean_notify;
      Switch switchCleanNotify = rootView.findViewById(id);
      if (switchCleanNotify == null) {
        break missingId;
      }

      id = R.id.tittle_privacy;
      TextView titlePrivacy = rootView.findViewById(id);
      if (titlePrivacy == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even when all six
      // views exist.
      return new ActivityAutomaticCleanBinding((LinearLayout) rootView, backClose, headerInfo,
          heartRate, switchCleanAutomatic, switchCleanNotify, titlePrivacy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
