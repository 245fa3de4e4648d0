/*
 * Gives typed access to the clean layout's ConstraintLayout root and 28 descendants. These are the
 * same IDs CleanBatteryBinding binds, plus archivos_grandes, checkbox_5, cleanBigFiles,
 * linearLayout, loading_5, proCleanBigFilesGrid and proCleaningScrollView. Inflation always ends
 * in bind, which performs the lookups one by one. It builds the binding only when every lookup
 * finds a view of the expected type. A CardView, a RecyclerView and a ScrollView join the
 * container, CheckBox and ProgressBar fields. The binding only holds these references, leaving
 * adapters and listeners to its callers.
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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bridazo.pro.beeztel.R;

public final class CleanBinding {
  /**
   * Private and exposed through getRoot. bind sets it by casting the given view, so the layout
   * root has to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout archivosApk;

  @NonNull
  public final ConstraintLayout archivosGrandes;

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
  public final CheckBox checkBox5;

  /**
   * CardView comes from androidx.cardview, and the layout's cleanBigFiles view must be that class
   * or a subclass for bind to succeed.
   */
  @NonNull
  public final CardView cleanBigFiles;

  @NonNull
  public final CoordinatorLayout cleaningContent;

  @NonNull
  public final ConstraintLayout cleaningFooter;

  @NonNull
  public final TextView currentPath;

  @NonNull
  public final LinearLayout headerInfo;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ProgressBar loading1;

  @NonNull
  public final ProgressBar loading2;

  @NonNull
  public final ProgressBar loading3;

  @NonNull
  public final ProgressBar loading4;

  @NonNull
  public final ProgressBar loading5;

  /**
   * The RecyclerView is only bound here; no adapter or layout manager is set. A caller must set
   * both before it shows any items.
   */
  @NonNull
  public final RecyclerView proCleanBigFilesGrid;

  @NonNull
  public final Button proCleanDeleteButton;

  @NonNull
  public final ScrollView proCleaningScrollView;

  @NonNull
  public final LinearLayout summary;

  @NonNull
  public final TextView tittlePrivacy;

  @NonNull
  public final TextView totalSize;

  /**
   * Private so that bind alone creates instances, passing only views it found. The 29 parameters,
   * the field list and the final call in bind must stay in the same order. Many parameters share a
   * type, so a swap would still compile and silently wire the wrong view to a field.
   */
  private CleanBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout archivosApk,
      @NonNull ConstraintLayout archivosGrandes, @NonNull ImageView backClose,
      @NonNull ConstraintLayout cacheDeLaAplicacion, @NonNull ConstraintLayout cacheDeLaMemoria,
      @NonNull ConstraintLayout cacheDelSistema, @NonNull CheckBox checkBox1,
      @NonNull CheckBox checkBox2, @NonNull CheckBox checkBox3, @NonNull CheckBox checkBox4,
      @NonNull CheckBox checkBox5, @NonNull CardView cleanBigFiles,
      @NonNull CoordinatorLayout cleaningContent, @NonNull ConstraintLayout cleaningFooter,
      @NonNull TextView currentPath, @NonNull LinearLayout headerInfo,
      @NonNull LinearLayout linearLayout, @NonNull ProgressBar loading1,
      @NonNull ProgressBar loading2, @NonNull ProgressBar loading3, @NonNull ProgressBar loading4,
      @NonNull ProgressBar loading5, @NonNull RecyclerView proCleanBigFilesGrid,
      @NonNull Button proCleanDeleteButton, @NonNull ScrollView proCleaningScrollView,
      @NonNull LinearLayout summary, @NonNull TextView tittlePrivacy,
      @NonNull TextView totalSize) {
    this.rootView = rootView;
    this.archivosApk = archivosApk;
    this.archivosGrandes = archivosGrandes;
    this.backClose = backClose;
    this.cacheDeLaAplicacion = cacheDeLaAplicacion;
    this.cacheDeLaMemoria = cacheDeLaMemoria;
    this.cacheDelSistema = cacheDelSistema;
    this.checkBox1 = checkBox1;
    this.checkBox2 = checkBox2;
    this.checkBox3 = checkBox3;
    this.checkBox4 = checkBox4;
    this.checkBox5 = checkBox5;
    this.cleanBigFiles = cleanBigFiles;
    this.cleaningContent = cleaningContent;
    this.cleaningFooter = cleaningFooter;
    this.currentPath = currentPath;
    this.headerInfo = headerInfo;
    this.linearLayout = linearLayout;
    this.loading1 = loading1;
    this.loading2 = loading2;
    this.loading3 = loading3;
    this.loading4 = loading4;
    this.loading5 = loading5;
    this.proCleanBigFilesGrid = proCleanBigFilesGrid;
    this.proCleanDeleteButton = proCleanDeleteButton;
    this.proCleaningScrollView = proCleaningScrollView;
    this.summary = summary;
    this.tittlePrivacy = tittlePrivacy;
    this.totalSize = totalSize;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root on every call. This is the view a caller can pass to setContentView or
    // return from onCreateView.
    return rootView;
  }

  @NonNull
  public static CleanBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater creates no layout params for the root, and the XML layout_
    // attributes on it are lost.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CleanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root itself rather than the parent.
    // Attachment then happens by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.clean, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any exception from bind comes after addView, so a failed bind can leave the root attached to
    // parent.
    return bind(root);
  }

  @NonNull
  public static CleanBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its resource name.
    int id;
    // A break from any check skips the return and lands on the error code, with id still set to
    // the lookup that failed.
    missingId: {
      id = R.id.archivos_apk;
      ConstraintLayout archivosApk = rootView.findViewById(id);
      if (archivosApk == null) {
        break missingId;
      }

      // archivos_grandes is checked second, so a layout missing both it and backClose reports
      // archivos_grandes.
      id = R.id.archivos_grandes;
      ConstraintLayout archivosGrandes = rootView.findViewById(id);
      if (archivosGrandes == null) {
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

      // Every lookup is required and none is optional. A layout variant lacking checkbox_5, or any
      // other ID here, cannot be bound with this class.
      id = R.id.checkbox_5;
      CheckBox checkBox5 = rootView.findViewById(id);
      if (checkBox5 == null) {
        break missingId;
      }

      id = R.id.cleanBigFiles;
      // The generic findViewById casts at this assignment. If cleanBigFiles names a view that is
      // not a CardView, bind ends with ClassCastException instead of the missing-view message.
      CardView cleanBigFiles = rootView.findViewById(id);
      if (cleanBigFiles == null) {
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

      id = R.id.linearLayout;
      // linearLayout is matched by the ID R.id.linearLayout, not by its class. The other
      // LinearLayouts, header_info and summary, are looked up separately.
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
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

      id = R.id.loading_5;
      ProgressBar loading5 = rootView.findViewById(id);
      if (loading5 == null) {
        break missingId;
      }

      id = R.id.proCleanBigFilesGrid;
      RecyclerView proCleanBigFilesGrid = rootView.findViewById(id);
      if (proCleanBigFilesGrid == null) {
        break missingId;
      }

      id = R.id.proCleanDeleteButton;
      Button proCleanDeleteButton = rootView.findViewById(id);
      if (proCleanDeleteButton == null) {
        break missingId;
      }

      id = R.id.proCleaningScrollView;
      // This is android.widget.ScrollView, so the lookup fails with ClassCastException if the
      // layout puts another scrolling container under this ID.
      ScrollView proCleaningScrollView = rootView.findViewById(id);
      if (proCleaningScrollView == null) {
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

      // This is reached only after all 28 lookups succeed. The cast then requires the root itself
      // to be a ConstraintLayout.
      return new CleanBinding((ConstraintLayout) rootView, archivosApk, archivosGrandes, backClose,
          cacheDeLaAplicacion, cacheDeLaMemoria, cacheDelSistema, checkBox1, checkBox2, checkBox3,
          checkBox4, checkBox5, cleanBigFiles, cleaningContent, cleaningFooter, currentPath,
          headerInfo, linearLayout, loading1, loading2, loading3, loading4, loading5,
          proCleanBigFilesGrid, proCleanDeleteButton, proCleaningScrollView, summary, tittlePrivacy,
          totalSize);
    }
    // For example, if the lookups succeed through linearLayout and loading_1 is absent, the
    // message carries the loading_1 resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
