package com.bridazo.pro.beeztel.filetype.privacy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridazo.pro.beeztel.R;
import com.bridazo.pro.beeztel.appdata.InstalledAppInfo;

import java.util.List;

/**
 * Lists installed apps with their icon, name and subtitle, on the installed-apps card row.
 */
public class AppListAdapter extends ArrayAdapter<InstalledAppInfo> {

    private final List<InstalledAppInfo> items;

    public AppListAdapter(Context context, List<InstalledAppInfo> items) {
        super(context, R.layout.tools_installed_app_card_list_item, items);
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.tools_installed_app_card_list_item, parent, false);
        InstalledAppInfo app = items.get(position);
        ((ImageView) view.findViewById(R.id.submenuCardViewBackground)).setImageDrawable(app.getIcon());
        ((TextView) view.findViewById(R.id.submenuCardViewTitle)).setText(app.getName());
        ((TextView) view.findViewById(R.id.submenuCardViewSubtitle)).setText(app.getSubtitle());
        return view;
    }
}
