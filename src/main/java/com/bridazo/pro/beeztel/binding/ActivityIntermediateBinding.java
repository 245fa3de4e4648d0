/*
 * Gives typed access to the views of the intermediate activity layout: five action cards, five
 * buttons, five images, a banner card, an ad container, a header, an animation view and a title.
 * Inflation goes through inflate to bind, or a caller binds an existing root. bind checks all
 * twenty-one child ids in a fixed order and throws on the first one missing. Several field names
 * differ from their ids, so check the id in bind before renaming anything in the layout.
 */
package com.bridazo.pro.beeztel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;
import com.bridazo.pro.beeztel.R;

public final class ActivityIntermediateBinding {
  /**
   * Root of the whole layout; callers show it through getRoot rather than reaching into child
   * fields.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under R.id.action_battery_saver; each of the five cards comes from an id that starts
   * with action_.
   */
  @NonNull
  public final CardView batterySaverCard;

  @NonNull
  public final CardView chargeBoosterCard;

  @NonNull
  public final CardView cleanCard;

  @NonNull
  public final CardView coolCpuCard;

  @NonNull
  public final CardView ramOptimizeCard;

  @NonNull
  public final ImageView backClose;

  /**
   * Found under R.id.bannerBuy, not under a name ending in card.
   */
  @NonNull
  public final CardView bannerBuyCard;

  @NonNull
  public final Button batteryButton;

  @NonNull
  public final Button boostButton;

  @NonNull
  public final Button coolButton;

  @NonNull
  public final Button ramButton;

  @NonNull
  public final Button trashButton;

  /**
   * Found under R.id.fl_adplaceholder. It is a FrameLayout, so other views can be added to it as
   * children.
   */
  @NonNull
  public final FrameLayout adPlaceholder;

  @NonNull
  public final LinearLayout headerInfo;

  @NonNull
  public final LottieAnimationView heartRate;

  @NonNull
  public final ImageView batteryImage;

  @NonNull
  public final ImageView boostImage;

  @NonNull
  public final ImageView cleanImage;

  @NonNull
  public final ImageView coolImage;

  /**
   * Found under R.id.ram, unlike the other images, which use ids that start with image_.
   */
  @NonNull
  public final ImageView ramImage;

  /**
   * Found under R.id.tittle_privacy, spelled as in the layout.
   */
  @NonNull
  public final TextView titlePrivacy;

  /**
   * Private, so instances come only from bind, after all twenty-one views have been found.
   */
  private ActivityIntermediateBinding(@NonNull LinearLayout rootView,
      @NonNull CardView batterySaverCard, @NonNull CardView chargeBoosterCard,
      @NonNull CardView cleanCard, @NonNull CardView coolCpuCard, @NonNull CardView ramOptimizeCard,
      @NonNull ImageView backClose, @NonNull CardView bannerBuyCard, @NonNull Button batteryButton,
      @NonNull Button boostButton, @NonNull Button coolButton, @NonNull Button ramButton,
      @NonNull Button trashButton, @NonNull FrameLayout adPlaceholder,
      @NonNull LinearLayout headerInfo, @NonNull LottieAnimationView heartRate,
      @NonNull ImageView batteryImage, @NonNull ImageView boostImage, @NonNull ImageView cleanImage,
      @NonNull ImageView coolImage, @NonNull ImageView ramImage, @NonNull TextView titlePrivacy) {
    this.rootView = rootView;
    this.batterySaverCard = batterySaverCard;
    this.chargeBoosterCard = chargeBoosterCard;
    this.cleanCard = cleanCard;
    this.coolCpuCard = coolCpuCard;
    this.ramOptimizeCard = ramOptimizeCard;
    this.backClose = backClose;
    this.bannerBuyCard = bannerBuyCard;
    this.batteryButton = batteryButton;
    this.boostButton = boostButton;
    this.coolButton = coolButton;
    this.ramButton = ramButton;
    this.trashButton = trashButton;
    this.adPlaceholder = adPlaceholder;
    this.headerInfo = headerInfo;
    this.heartRate = heartRate;
    this.batteryImage = batteryImage;
    this.boostImage = boostImage;
    this.cleanImage = cleanImage;
    this.coolImage = coolImage;
    this.ramImage = ramImage;
    this.titlePrivacy = titlePrivacy;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntermediateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntermediateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the return value, while a non-null parent still supplies
    // layout params. Attaching is done by hand, so attachToParent true needs a non-null parent or
    // addView fails.
    View root = inflater.inflate(R.layout.activity_intermediate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntermediateBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The order of lookups decides which id is reported. If both the clean card and the ram image
    // are missing, only R.id.action_clean appears in the message, because its lookup comes first.
    missingId: {
      id = R.id.action_battery_saver;
      CardView batterySaverCard = rootView.findViewById(id);
      if (batterySaverCard == null) {
        break missingId;
      }

      id = R.id.action_charge_booster;
      CardView chargeBoosterCard = rootView.findViewById(id);
      if (chargeBoosterCard == null) {
        break missingId;
      }

      id = R.id.action_clean;
      CardView cleanCard = rootView.findViewById(id);
      if (cleanCard == null) {
        break missingId;
      }

      // R.id.action_coool_cpu is spelled as in the layout; a different spelling here would break
      // the lookup.
      id = R.id.action_coool_cpu;
      CardView coolCpuCard = rootView.findViewById(id);
      if (coolCpuCard == null) {
        break missingId;
      }

      id = R.id.action_ram_optimize;
      CardView ramOptimizeCard = rootView.findViewById(id);
      if (ramOptimizeCard == null) {
        break missingId;
      }

      id = R.id.backClose;
      ImageView backClose = rootView.findViewById(id);
      if (backClose == null) {
        break missingId;
      }

      id = R.id.bannerBuy;
      CardView bannerBuyCard = rootView.findViewById(id);
      if (bannerBuyCard == null) {
        break missingId;
      }

      id = R.id.button_battery;
      Button batteryButton = rootView.findViewById(id);
      if (batteryButton == null) {
        break missingId;
      }

      id = R.id.button_boost;
      Button boostButton = rootView.findViewById(id);
      if (boostButton == null) {
        break missingId;
      }

      id = R.id.button_cool;
      Button coolButton = rootView.findViewById(id);
      if (coolButton == null) {
        break missingId;
      }

      id = R.id.button_ram;
      Button ramButton = rootView.findViewById(id);
      if (ramButton == null) {
        break missingId;
      }

      id = R.id.button_trash;
      Button trashButton = rootView.findViewById(id);
      if (trashButton == null) {
        break missingId;
      }

      id = R.id.fl_adplaceholder;
      FrameLayout adPlaceholder = rootView.findViewById(id);
      if (adPlaceholder == null) {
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

      id = R.id.image_battery;
      ImageView batteryImage = rootView.findViewById(id);
      if (batteryImage == null) {
        break missingId;
      }

      id = R.id.image_boost;
      ImageView boostImage = rootView.findViewById(id);
      if (boostImage == null) {
        break missingId;
      }

      id = R.id.image_clean;
      ImageView cleanImage = rootView.findViewById(id);
      if (cleanImage == null) {
        break missingId;
      }

      id = R.id.image_cool;
      ImageView coolImage = rootView.findViewById(id);
      if (coolImage == null) {
        break missingId;
      }

      // This image is looked up under R.id.ram, which is shorter than the field name ramImage.
      id = R.id.ram;
      ImageView ramImage = rootView.findViewById(id);
      if (ramImage == null) {
        break missingId;
      }

      id = R.id.tittle_privacy;
      TextView titlePrivacy = rootView.findViewById(id);
      if (titlePrivacy == null) {
        break missingId;
      }

      // The root must be a LinearLayout, because this cast throws ClassCastException for any other
      // type even when every child exists.
      return new ActivityIntermediateBinding((LinearLayout) rootView, batterySaverCard,
          chargeBoosterCard, cleanCard, coolCpuCard, ramOptimizeCard, backClose, bannerBuyCard,
          batteryButton, boostButton, coolButton, ramButton, trashButton, adPlaceholder, headerInfo,
          heartRate, batteryImage, boostImage, cleanImage, coolImage, ramImage, titlePrivacy);
    }
    // Reached only by a break, so id still holds the failing lookup's id. getResourceName turns it
    // into a full package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
