/*
 * Turns a list of installed apps into rows, each showing the app's icon, name and subtitle plus an
 * uninstall button. Tapping the button passes the app's package name to the OnPathClickListener
 * given to the constructor, which decides what to do with it.
 */
package com.bridazo.pro.beeztel.filetype.tools.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridazo.pro.beeztel.R;
import com.bridazo.pro.beeztel.appdata.InstalledAppInfo;
import com.bridazo.pro.beeztel.filetype.ui.listener.OnPathClickListener;

import java.util.List;

public class UninstallListAdapter extends ArrayAdapter<InstalledAppInfo> {

    private OnPathClickListener uninstallHandler;

    private Context context;
    private List<InstalledAppInfo> items;

    public UninstallListAdapter(Context context, List<InstalledAppInfo> items, OnPathClickListener uninstallHandler) {
        super(context, R.layout.tools_uninstall_list_item, items);

        this.uninstallHandler = uninstallHandler;
        this.context = context;
        this.items = items;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Each call inflates a fresh row rather than reusing convertView; attachToRoot false
        // applies the parent's layout params and leaves adding the row to the list.
        View view = layoutInflater.inflate(R.layout.tools_uninstall_list_item, parent, false);

        // Final so the click listener below captures the app at this position.
        final InstalledAppInfo selectedApp = items.get(position);

        ((ImageView) view.findViewById(R.id.submenuCardViewBackground)).setImageDrawable(selectedApp.getIcon());
        ((TextView) view.findViewById(R.id.submenuCardViewTitle)).setText(selectedApp.getName());
        ((TextView) view.findViewById(R.id.submenuCardViewSubtitle)).setText(selectedApp.getSubtitle());
        ((Button) view.findViewById(R.id.toolsUninstallButton)).setText(R.string.uninstallButton);

        view.findViewById(R.id.toolsUninstallButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A package name, not a file path, is what goes into onPathClick.
                uninstallHandler.onPathClick(selectedApp.getPackageInfo().packageName, view);
            }
        });

        return view;
    }

}
