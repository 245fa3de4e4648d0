/*
 * Gives typed access to the animation_all_ok layout's root and its four child views: three
 * LottieAnimationView fields and one TextView. Both inflate overloads inflate the layout,
 * optionally attach it, and hand the root to bind. bind looks each child up once by ID and either
 * builds the binding or throws, naming the first ID it could not find.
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

public final class AnimationAllOkBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView junkCircle;

  @NonNull
  public final TextView junkProcess;

  @NonNull
  public final LottieAnimationView okCircle;

  @NonNull
  public final LottieAnimationView radar;

  private AnimationAllOkBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView junkCircle, @NonNull TextView junkProcess,
      @NonNull LottieAnimationView okCircle, @NonNull LottieAnimationView radar) {
    this.rootView = rootView;
    this.junkCircle = junkCircle;
    this.junkProcess = junkProcess;
    this.okCircle = okCircle;
    this.radar = radar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnimationAllOkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnimationAllOkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the root's layout params here. Attachment is done by addView below,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.animation_all_ok, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnimationAllOkBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.junk_circle;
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

      id = R.id.radar;
      LottieAnimationView radar = rootView.findViewById(id);
      if (radar == null) {
        break missingId;
      }

      // Throws ClassCastException if a caller binds a root that is not a ConstraintLayout.
      return new AnimationAllOkBinding((ConstraintLayout) rootView, junkCircle, junkProcess,
          okCircle, radar);
    }
    // This line is reached only through a break, so id holds the lookup that failed. For example,
    // if junk_circle and junk_process resolve but ok_circle does not, the message names ok_circle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
