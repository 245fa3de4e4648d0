/*
 * Shows a list of AppEntry objects in a RecyclerView, one recycler_apps row each with the entry's
 * title and icon. onCreateViewHolder inflates a row and keeps its two views in an AppViewHolder,
 * and onBindViewHolder fills them from the entry at that position. The list is kept by reference,
 * not copied, so changes to it appear only after the adapter is notified.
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

public class AppsAdapter extends RecyclerView.Adapter<AppsAdapter.AppViewHolder> {

    public List<AppEntry> items;

    public AppsAdapter(List<AppEntry> items) {
        this.items = items;
    }
    @Override
    public void onBindViewHolder(AppViewHolder viewHolder, int position) {
        AppEntry item = items.get(position);
        viewHolder.title.setText(item.getTitle());
        viewHolder.icon.setImageDrawable(item.getIcon());
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Passing parent with attachToRoot false gives the row the parent's layout params without
        // adding it; RecyclerView attaches the row itself.
        final View view = inflater.inflate(R.layout.recycler_apps, parent,false);
        return new AppViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        ImageView icon;
        public AppViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.apptext);
            icon = view.findViewById(R.id.appimage);

        }
    }
}
