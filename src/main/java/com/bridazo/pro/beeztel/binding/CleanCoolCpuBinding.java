/*
 * Wraps the views of the clean_cool_cpu layout using the same twenty-one child IDs and view types
 * as CleanBoosterBinding, so this layout must also define every one of them. Inflate creates the
 * tree and hands it to bind; bind looks up each child, builds the object through the private
 * constructor, and throws a NullPointerException naming the first absent ID. Once built, the
 * fields are final and never change, and getRoot gives the top ConstraintLayout for placing on
 * screen.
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

public final class CleanCoolCpuBinding {
  /**
   * Exposed only via getRoot; the cast in bind means a layout whose top element is not a
   * ConstraintLayout fails with a ClassCastException.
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

  /**
   * Four CheckBox fields, each with its own ID, instead of a collection; a fifth would need its
   * own field, constructor parameter, assignment and lookup.
   */
  @NonNull
  public final CheckBox checkbox1;

  @NonNull
  public final CheckBox checkbox2;

  @NonNull
  public final CheckBox checkbox3;

  @NonNull
  public final CheckBox checkbox4;

  @NonNull
  public final CoordinatorLayout cleaningContent;

  @NonNull
  public final ConstraintLayout cleaningFooter;

  @NonNull
  public final TextView currentPath;

  @NonNull
  public final LinearLayout headerInfo;

  /**
   * The four ProgressBar fields follow the same one-field-per-ID pattern.
   */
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

  /**
   * Only bind calls this, after every lookup has returned non-null, so no field is ever null; the
   * argument order in bind must match these parameters.
   */
  private CleanCoolCpuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout archivosApk, @NonNull ImageView backClose,
      @NonNull ConstraintLayout cacheDeLaAplicacion, @NonNull ConstraintLayout cacheDeLaMemoria,
      @NonNull ConstraintLayout cacheDelSistema, @NonNull CheckBox checkbox1,
      @NonNull CheckBox checkbox2, @NonNull CheckBox checkbox3, @NonNull CheckBox checkbox4,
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
    this.checkbox1 = checkbox1;
    this.checkbox2 = checkbox2;
    this.checkbox3 = checkbox3;
    this.checkbox4 = checkbox4;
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

  /**
   * Returns the view given to bind rather than a copy, so this root and the fields refer to one
   * live tree.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the root's layout_ attributes get no LayoutParams to apply to
   * until the view is later added to a container.
   */
  @NonNull
  public static CleanCoolCpuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches by itself; parent serves only to create LayoutParams, and the
   * explicit addView attaches when asked, which needs parent to be non-null.
   */
  @NonNull
  public static CleanCoolCpuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.clean_cool_cpu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a tree from any source whose root is a ConstraintLayout and which holds all
   * twenty-one IDs somewhere in it.
   */
  @NonNull
  public static CleanCoolCpuBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its ID.
    int id;
    // A break leaves id at the failing lookup's ID and jumps past the return straight to the
    // throw.
    missingId: {
      id = R.id.archivos_apk;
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

      id = R.id.checkbox_1;
      CheckBox checkbox1 = rootView.findViewById(id);
      if (checkbox1 == null) {
        break missingId;
      }

      id = R.id.checkbox_2;
      CheckBox checkbox2 = rootView.findViewById(id);
      if (checkbox2 == null) {
        break missingId;
      }

      id = R.id.checkbox_3;
      CheckBox checkbox3 = rootView.findViewById(id);
      if (checkbox3 == null) {
        break missingId;
      }

      id = R.id.checkbox_4;
      CheckBox checkbox4 = rootView.findViewById(id);
      if (checkbox4 == null) {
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

      return new CleanCoolCpuBinding((ConstraintLayout) rootView, archivosApk, backClose,
          cacheDeLaAplicacion, cacheDeLaMemoria, cacheDelSistema, checkbox1, checkbox2, checkbox3,
          checkbox4, cleaningContent, cleaningFooter, currentPath, headerInfo, loading1, loading2,
          loading3, loading4, proCleanDeleteButton, summary, tittlePrivacy, totalSize);
    }
    // Maps the ID to its package:type/entry name; if only loading_2 is absent, id is
    // R.id.loading_2 and the message ends in id/loading_2.
    String missingId = rootView.getResources().getResourceName(id);
    // Binding is all or nothing: the caller gets this exception and no object when any lookup
    // fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
