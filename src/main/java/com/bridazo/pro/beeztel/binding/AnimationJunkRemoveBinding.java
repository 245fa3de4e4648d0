/*
 * Gives typed access to the animation_junk_remove layout's root, two LottieAnimationView fields
 * and one TextView. Inflation goes through bind, which finds each child by ID within this root
 * only. The R.id constants shared with AnimationAllOkBinding therefore resolve to this layout's
 * own views. A missing view stops binding with a NullPointerException.
 */
package com.bridazo.pro.beeztel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.bridazo.pro.beeztel.R;

public final class AnimationJunkRemoveBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView junkCircle;

  @NonNull
  public final TextView junkProcess;

  @NonNull
  public final LottieAnimationView okCircle;

  private AnimationJunkRemoveBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView junkCircle, @NonNull TextView junkProcess,
      @NonNull LottieAnimationView okCircle) {
    this.rootView = rootView;
    this.junkCircle = junkCircle;
    this.junkProcess = junkProcess;
    this.okCircle = okCircle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnimationJunkRemoveBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params for the root, so the root's layout_
    // attributes from the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnimationJunkRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.animation_junk_remove, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnimationJunkRemoveBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.junk_circle;
      // findViewById is generic, so an ID that matches a view of another type fails at this
      // assignment with ClassCastException rather than reaching the null check.
      LottieAnimationView junkCircle = rootView.findViewById(id);
      if (junkCircle == null) {
        break missingId;
      }

      id = R.id.junk_process;
      TextView junkProcess = rootView.findViewById(id);
      if (junkProcess == null) {
        break missingId;
      }

      id = R.id.ok_circle;
      LottieAnimationView okCircle = rootView.findViewById(id);
      if (okCircle == null) {
        break missingId;
      }

      return new AnimationJunkRemoveBinding((ConstraintLayout) rootView, junkCircle, junkProcess,
          okCircle);
    }
    // When all three views are found the method returns above. Here id is the first missing one,
    // for example junk_process when only junk_circle exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
