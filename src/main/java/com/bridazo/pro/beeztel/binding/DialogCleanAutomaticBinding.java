/*
 * Wraps the views of the automatic-clean dialog layout, a RelativeLayout root with two buttons, an
 * image and two texts. Use inflate to create the layout and bind it, or bind to wrap an existing
 * root. Five ids are checked in order, and the first missing one is named in a
 * NullPointerException.
 */
package com.bridazo.pro.beeztel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bridazo.pro.beeztel.R;

public final class DialogCleanAutomaticBinding {
  /**
   * Root of the dialog content, returned by getRoot for use as the dialog's view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button getPremiumButton;

  /**
   * Bound to R.id.close_dialog.
   */
  @NonNull
  public final Button closeDialogButton;

  /**
   * image, text and subtitle are bound to R.id.imageView, R.id.textView and R.id.textView2, so the
   * layout ids do not follow the field names.
   */
  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView subtitle;

  /**
   * Private, so instances come only from bind once all five views are found.
   */
  private DialogCleanAutomaticBinding(@NonNull RelativeLayout rootView,
      @NonNull Button getPremiumButton, @NonNull Button closeDialogButton,
      @NonNull ImageView image, @NonNull TextView text, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.getPremiumButton = getPremiumButton;
    this.closeDialogButton = closeDialogButton;
    this.image = image;
    this.text = text;
    this.subtitle = subtitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCleanAutomaticBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCleanAutomaticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is activity_dialog_clean_automatic, even though the class and field
    // names say dialog. The inflater never attaches, so addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_dialog_clean_automatic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCleanAutomaticBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is reassigned before each lookup, so after a break it names the exact view missing; with
    // no textView2, the message names R.id.textView2.
    missingId: {
      id = R.id.button_get_premium;
      Button getPremiumButton = rootView.findViewById(id);
      if (getPremiumButton == null) {
        break missingId;
      }

      id = R.id.close_dialog;
      Button closeDialogButton = rootView.findViewById(id);
      if (closeDialogButton == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new DialogCleanAutomaticBinding((RelativeLayout) rootView, getPremiumButton,
          closeDialogButton, image, text, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
