/*
 * Shows AppEntry objects as junk_recycler_apps rows, each with the entry's title and icon. It
 * binds rows the same way as AppsAdapter and differs only in the layout it inflates. The holder
 * finds apptext and appimage once per row, binding fills them from the entry at that position, and
 * the count comes from items, which is kept by reference.
 */
package com.bridazo.pro.beeztel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridazo.pro.beeztel.appdata.AppEntry;

import java.util.List;

public class JunkAppsAdapter extends RecyclerView.Adapter<JunkAppsAdapter.JunkAppViewHolder> {

    public List<AppEntry> items;

    public JunkAppsAdapter(List<AppEntry> items) {
        this.items = items;
    }
    @Override
    public void onBindViewHolder(JunkAppViewHolder viewHolder, int position) {
        AppEntry item = items.get(position);
        viewHolder.title.setText(item.getTitle());
        viewHolder.icon.setImageDrawable(item.getIcon());
    }

    @Override
    public JunkAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View view = inflater.inflate(R.layout.junk_recycler_apps, parent,false);
        return new JunkAppViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class JunkAppViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        ImageView icon;
        public JunkAppViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.apptext);
            icon = view.findViewById(R.id.appimage);

        }
    }
}
