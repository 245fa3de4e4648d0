/*
 * Lists installed apps as cards showing each app's icon, name and package name. Tapping a card
 * checks storage access: all-files access on API 30 and up, both storage permissions below that.
 * Without access, the tapped app is stored in static fields of InstalledAppsList and a dialog
 * offers to request access; with access, FilesList is started for that app. currentContext is set
 * from the parent on every getView and read by the click handlers, which cast it to Activity to
 * start the request.
 */
package com.bridazo.pro.beeztel.filetype.ui.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bridazo.pro.beeztel.R;
import com.bridazo.pro.beeztel.Tools.Cleaning.Activities.FilesList;
import com.bridazo.pro.beeztel.Tools.Cleaning.Activities.InstalledAppsList;
import com.bridazo.pro.beeztel.appdata.InstalledAppInfo;

import java.util.List;

public class InstalledAppsAdapter extends ArrayAdapter<InstalledAppInfo> {
    /**
     * Context from the constructor, used for inflation and for starting FilesList.
     */
    private Context context;
    /**
     * The same list handed to ArrayAdapter; getView reads rows from it by position.
     */
    private List<InstalledAppInfo> apps;
    /**
     * Shared by all rows and overwritten on each getView, so a click uses the context of the
     * latest bind, not the one its row was bound with.
     */
    Context currentContext;

    public InstalledAppsAdapter(Context context, List<InstalledAppInfo> apps) {
        // Gives ArrayAdapter the same row layout that getView inflates itself.
        super(context, R.layout.tools_installed_app_card_list_item, apps);
        this.context = context;
        this.apps = apps;
    }

    /**
     * convertView is ignored, so each call inflates a fresh row and attaches a fresh click
     * listener instead of reusing a recycled view.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Passing the parent with attach=false gives the row the parent's layout params without
        // adding it to the parent.
        View rowView = LayoutInflater.from(this.context).inflate(R.layout.tools_installed_app_card_list_item, parent, false);
        currentContext = parent.getContext();
        // The click listener captures this app, so a click acts on the row's own app even though
        // currentContext is shared.
        InstalledAppInfo app = apps.get(position);
        ((ImageView)rowView.findViewById(R.id.submenuCardViewBackground)).setImageDrawable(app.getIcon());
        ((TextView)rowView.findViewById(R.id.submenuCardViewTitle)).setText(app.getName());
        ((TextView)rowView.findViewById(R.id.submenuCardViewSubtitle)).setText(app.getPackageName());
        ((CardView)rowView.findViewById(R.id.submenuCardView)).setOnClickListener(new View.OnClickListener() {
                                                                                      @Override
                                                                                      public void onClick(View v) {
                                                                                            boolean permission1;
                                                                                            boolean permission2;
                                                                                          // From Android 11 on, all-files access replaces the storage permissions
                                                                                          if (Build.VERSION.SDK_INT >= 30) {
                                                                                              // All-files access covers both reading and writing,
                                                                                              // so the second flag is fixed to true.
                                                                                              permission1 = Environment.isExternalStorageManager();
                                                                                              permission2 = true;
                                                                                          } else {
                                                                                              // 0 is PackageManager.PERMISSION_GRANTED; each flag
                                                                                              // is true only for a granted permission.
                                                                                              permission1 = ContextCompat.checkSelfPermission(currentContext, "android.permission.WRITE_EXTERNAL_STORAGE") == 0;
                                                                                              permission2 = ContextCompat.checkSelfPermission(currentContext, "android.permission.READ_EXTERNAL_STORAGE")==0;
                                                                                          }

                                                                                          // Both flags must hold; on API 30 and up that comes
                                                                                          // down to all-files access alone.
                                                                                          if (! (permission1 && permission2)) {
                                                                                             // The tapped app is stored before the permission
                                                                                             // flow leaves this screen.
                                                                                             InstalledAppsList.selectedAppName = app.getName();
                                                                                              InstalledAppsList.selectedPackageInfo = app.getPackageInfo();
                                                                                              // The dialog is built on currentContext; the cancel
                                                                                              // button has no listener, so it only closes the
                                                                                              // dialog.
                                                                                              AlertDialog alertDialog = new AlertDialog.Builder(currentContext)
                                                                                                    .setMessage(currentContext.getString(R.string.need_permision_files))
                                                                                                    .setPositiveButton(currentContext.getString(R.string.ok), new DialogInterface.OnClickListener() {
                                                                                                        @Override
                                                                                                        public void onClick(DialogInterface dialog, int which) {

                                                                                                            // Access is checked again when OK is pressed, so if
                                                                                                            // it was granted meanwhile nothing is launched.
                                                                                                            if (Build.VERSION.SDK_INT >= 30) {
                                                                                                                if (!Environment.isExternalStorageManager()) {
                                                                                                                    try {
                                                                                                                        // Opens this app's own all-files-access settings
                                                                                                                        // page; the URI uses currentContext's package name,
                                                                                                                        // not the tapped app's.
                                                                                                                        Intent intent = new Intent();
                                                                                                                        intent.setAction(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                                                                                                        Uri uri = Uri.fromParts("package", currentContext.getPackageName(), null);
                                                                                                                        intent.setData(uri);
                                                                                                                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                                                                                                                        ((Activity) currentContext).startActivityForResult(intent,2296);
                                                                                                                    } catch (Exception e) {
                                                                                                                        // Retried once without the DEFAULT category.
                                                                                                                        Intent intent = new Intent();
                                                                                                                        // Built like the first intent; the outcome reaches
                                                                                                                        // the Activity's onActivityResult with request code
                                                                                                                        // 2296.
                                                                                                                        intent.setAction(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                                                                                                        Uri uri = Uri.fromParts("package", currentContext.getPackageName(), null);
                                                                                                                        intent.setData(uri);
                                                                                                                        ((Activity) currentContext).startActivityForResult(intent,2296);
                                                                                                                    }
                                                                                                                }
                                                                                                            }else {
                                                                                                                // Below API 30 both storage permissions are asked
                                                                                                                // for at once; the result reaches
                                                                                                                // onRequestPermissionsResult with request code 200.
                                                                                                                ActivityCompat.requestPermissions((Activity) currentContext, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 200);
                                                                                                            }
                                                                                                        }
                                                                                                    }).setNegativeButton(currentContext.getString(R.string.cancel), null).create();
                                                                                              alertDialog.show();
                                                                                          } else {
                                                                                              // "appName" and "packageInfo" are the extra keys
                                                                                              // FilesList is given for the tapped app.
                                                                                              Intent i = new Intent(context , FilesList.class);
                                                                                              i.putExtra("appName",app.getName());
                                                                                              i.putExtra("packageInfo",app.getPackageInfo());
                                                                                              // Starting an activity from a context that is not an
                                                                                              // Activity requires FLAG_ACTIVITY_NEW_TASK, and the
                                                                                              // constructor's context may be of either kind.
                                                                                              i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                                                              context.startActivity(i);
                                                                                          }

                                                                                      }
                                                                                  }
        );
        return rowView;
    }
}
