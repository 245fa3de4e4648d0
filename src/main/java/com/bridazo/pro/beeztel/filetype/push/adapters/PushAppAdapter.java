package com.bridazo.pro.beeztel.filetype.push.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.bridazo.pro.beeztel.R;
import com.bridazo.pro.beeztel.filetype.notification.db.AppsTable;
import com.bridazo.pro.beeztel.filetype.notification.model.AppItem;

import java.util.List;

/**
 * One row per installed app, with a toggle that stores whether its notifications are allowed.
 */
public class PushAppAdapter extends ArrayAdapter<AppItem> {

    private final List<AppItem> apps;
    private final AppsTable appsTable;

    public PushAppAdapter(Context context, List<AppItem> apps) {
        super(context, R.layout.tools_installed_app_push_allow_disallow_item, apps);
        this.apps = apps;
        this.appsTable = new AppsTable(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.tools_installed_app_push_allow_disallow_item, parent, false);
        AppItem app = apps.get(position);
        ((ImageView) view.findViewById(R.id.pushAppIcon)).setImageDrawable(app.getIcon());
        ((TextView) view.findViewById(R.id.pushAppName)).setText(app.getLabel());
        Switch toggle = view.findViewById(R.id.pushAppSwitch);
        toggle.setOnCheckedChangeListener(null);
        toggle.setChecked(app.isEnabled());
        toggle.setOnCheckedChangeListener((button, enabled) -> {
            app.setEnabled(enabled);
            appsTable.updateStatus(app.getPackageName(), enabled ? 1 : 0);
        });
        return view;
    }
}
