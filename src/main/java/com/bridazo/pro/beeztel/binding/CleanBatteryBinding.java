/*
 * Gives typed access to the clean_battery layout's ConstraintLayout root and 21 descendants: five
 * ConstraintLayout, two LinearLayout and one CoordinatorLayout container, four CheckBox, four
 * ProgressBar, three TextView, one ImageView and one Button. Either inflate overload produces the
 * root and passes it to bind. bind runs the lookups in a fixed order and builds the binding only
 * if every one succeeds. The binding only keeps references to the views it found; callers read the
 * fields and use getRoot() as content.
 */
package com.bridazo.pro.beeztel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.bridazo.pro.beeztel.R;

public final class CleanBatteryBinding {
  /**
   * Kept private and exposed through getRoot; bind fills it by casting the view it was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout archivosApk;

  @NonNull
  public final ImageView backClose;

  @NonNull
  public final ConstraintLayout cacheDeLaAplicacion;

  @NonNull
  public final ConstraintLayout cacheDeLaMemoria;

  @NonNull
  public final ConstraintLayout cacheDelSistema;

  @NonNull
  public final CheckBox checkBox1;

  @NonNull
  public final CheckBox checkBox2;

  @NonNull
  public final CheckBox checkBox3;

  @NonNull
  public final CheckBox checkBox4;

  @NonNull
  public final CoordinatorLayout cleaningContent;

  @NonNull
  public final ConstraintLayout cleaningFooter;

  @NonNull
  public final TextView currentPath;

  @NonNull
  public final LinearLayout headerInfo;

  @NonNull
  public final ProgressBar loading1;

  @NonNull
  public final ProgressBar loading2;

  @NonNull
  public final ProgressBar loading3;

  @NonNull
  public final ProgressBar loading4;

  @NonNull
  public final Button proCleanDeleteButton;

  @NonNull
  public final LinearLayout summary;

  @NonNull
  public final TextView tittlePrivacy;

  @NonNull
  public final TextView totalSize;

  private CleanBatteryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout archivosApk, @NonNull ImageView backClose,
      @NonNull ConstraintLayout cacheDeLaAplicacion, @NonNull ConstraintLayout cacheDeLaMemoria,
      @NonNull ConstraintLayout cacheDelSistema, @NonNull CheckBox checkBox1,
      @NonNull CheckBox checkBox2, @NonNull CheckBox checkBox3, @NonNull CheckBox checkBox4,
      @NonNull CoordinatorLayout cleaningContent, @NonNull ConstraintLayout cleaningFooter,
      @NonNull TextView currentPath, @NonNull LinearLayout headerInfo,
      @NonNull ProgressBar loading1, @NonNull ProgressBar loading2, @NonNull ProgressBar loading3,
      @NonNull ProgressBar loading4, @NonNull Button proCleanDeleteButton,
      @NonNull LinearLayout summary, @NonNull TextView tittlePrivacy, @NonNull TextView totalSize) {
    this.rootView = rootView;
    this.archivosApk = archivosApk;
    this.backClose = backClose;
    this.cacheDeLaAplicacion = cacheDeLaAplicacion;
    this.cacheDeLaMemoria = cacheDeLaMemoria;
    this.cacheDelSistema = cacheDelSistema;
    this.checkBox1 = checkBox1;
    this.checkBox2 = checkBox2;
    this.checkBox3 = checkBox3;
    this.checkBox4 = checkBox4;
    this.cleaningContent = cleaningContent;
    this.cleaningFooter = cleaningFooter;
    this.currentPath = currentPath;
    this.headerInfo = headerInfo;
    this.loading1 = loading1;
    this.loading2 = loading2;
    this.loading3 = loading3;
    this.loading4 = loading4;
    this.proCleanDeleteButton = proCleanDeleteButton;
    this.summary = summary;
    this.tittlePrivacy = tittlePrivacy;
    this.totalSize = totalSize;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CleanBatteryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflated root without layout params, so its layout_ attributes from
    // the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CleanBatteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and attaching below gives bind the layout root in both
    // cases. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.clean_battery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if it throws, the root has already been added to parent
    // when attachToParent was true.
    return bind(root);
  }

  @NonNull
  public static CleanBatteryBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its resource name.
    int id;
    // id is declared outside the block so the code after it still knows which lookup broke out.
    missingId: {
      id = R.id.archivos_apk;
      // findViewById searches the root and all its descendants, so a view may sit at any depth. If
      // an ID occurs more than once, only one match is kept.
      ConstraintLayout archivosApk = rootView.findViewById(id);
      if (archivosApk == null) {
        break missingId;
      }

      id = R.id.backClose;
      ImageView backClose = rootView.findViewById(id);
      if (backClose == null) {
        break missingId;
      }

      id = R.id.cache_de_la_aplicacion;
      ConstraintLayout cacheDeLaAplicacion = rootView.findViewById(id);
      if (cacheDeLaAplicacion == null) {
        break missingId;
      }

      id = R.id.cache_de_la_memoria;
      ConstraintLayout cacheDeLaMemoria = rootView.findViewById(id);
      if (cacheDeLaMemoria == null) {
        break missingId;
      }

      id = R.id.cache_del_sistema;
      ConstraintLayout cacheDelSistema = rootView.findViewById(id);
      if (cacheDelSistema == null) {
        break missingId;
      }

      // Because findViewById is generic, an ID that names a view of another type throws
      // ClassCastException at this assignment before the null check. One example is a plain View
      // under checkbox_1.
      id = R.id.checkbox_1;
      CheckBox checkBox1 = rootView.findViewById(id);
      if (checkBox1 == null) {
        break missingId;
      }

      id = R.id.checkbox_2;
      CheckBox checkBox2 = rootView.findViewById(id);
      if (checkBox2 == null) {
        break missingId;
      }

      id = R.id.checkbox_3;
      CheckBox checkBox3 = rootView.findViewById(id);
      if (checkBox3 == null) {
        break missingId;
      }

      id = R.id.checkbox_4;
      CheckBox checkBox4 = rootView.findViewById(id);
      if (checkBox4 == null) {
        break missingId;
      }

      id = R.id.cleaningContent;
      CoordinatorLayout cleaningContent = rootView.findViewById(id);
      if (cleaningContent == null) {
        break missingId;
      }

      id = R.id.cleaningFooter;
      ConstraintLayout cleaningFooter = rootView.findViewById(id);
      if (cleaningFooter == null) {
        break missingId;
      }

      id = R.id.currentPath;
      TextView currentPath = rootView.findViewById(id);
      if (currentPath == null) {
        break missingId;
      }

      id = R.id.header_info;
      LinearLayout headerInfo = rootView.findViewById(id);
      if (headerInfo == null) {
        break missingId;
      }

      // The order of these lookups decides what is reported when several views are missing. With
      // loading_2 and summary both absent, only loading_2 is named.
      id = R.id.loading_1;
      ProgressBar loading1 = rootView.findViewById(id);
      if (loading1 == null) {
        break missingId;
      }

      id = R.id.loading_2;
      ProgressBar loading2 = rootView.findViewById(id);
      if (loading2 == null) {
        break missingId;
      }

      id = R.id.loading_3;
      ProgressBar loading3 = rootView.findViewById(id);
      if (loading3 == null) {
        break missingId;
      }

      id = R.id.loading_4;
      ProgressBar loading4 = rootView.findViewById(id);
      if (loading4 == null) {
        break missingId;
      }

      id = R.id.proCleanDeleteButton;
      Button proCleanDeleteButton = rootView.findViewById(id);
      if (proCleanDeleteButton == null) {
        break missingId;
      }

      id = R.id.summary;
      LinearLayout summary = rootView.findViewById(id);
      if (summary == null) {
        break missingId;
      }

      id = R.id.tittle_privacy;
      TextView tittlePrivacy = rootView.findViewById(id);
      if (tittlePrivacy == null) {
        break missingId;
      }

      id = R.id.totalSize;
      TextView totalSize = rootView.findViewById(id);
      if (totalSize == null) {
        break missingId;
      }

      // The cast assumes the bound root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all 21 lookups have succeeded.
      return new CleanBatteryBinding((ConstraintLayout) rootView, archivosApk, backClose,
          cacheDeLaAplicacion, cacheDeLaMemoria, cacheDelSistema, checkBox1, checkBox2, checkBox3,
          checkBox4, cleaningContent, cleaningFooter, currentPath, headerInfo, loading1, loading2,
          loading3, loading4, proCleanDeleteButton, summary, tittlePrivacy, totalSize);
    }
    // getResourceName gives the full package:type/entry name of the failed ID, so the message
    // pinpoints which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
