/*
 * Shows AppEntry objects in scan_cpu_apps rows, each with the entry's title, subtitle and icon.
 * The holder looks up the three views once per inflated row, and binding copies the entry at the
 * given position into them. items is public and kept by reference, so edits to it appear only
 * after refresh or showOnly, which both call notifyDataSetChanged.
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

public class CpuAppsAdapter extends RecyclerView.Adapter<CpuAppsAdapter.CpuAppViewHolder> {

    public List<AppEntry> items;

    public CpuAppsAdapter(List<AppEntry> items) {
        this.items = items;
    }
    @Override
    public void onBindViewHolder(CpuAppViewHolder viewHolder, int position) {
        AppEntry item = items.get(position);
        // The title fills the appSize view and the subtitle fills the appName view.
        viewHolder.sizeText.setText(item.getTitle());
        viewHolder.nameText.setText(item.getSubtitle());
        viewHolder.icon.setImageDrawable(item.getIcon());
    }

    @Override
    public CpuAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View view = inflater.inflate(R.layout.scan_cpu_apps, parent,false);
        return new CpuAppViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class CpuAppViewHolder extends RecyclerView.ViewHolder {
        TextView sizeText;
        TextView nameText;

        ImageView icon;
        public CpuAppViewHolder(View view) {
            super(view);
            sizeText = view.findViewById(R.id.appSize);
            nameText = view.findViewById(R.id.appName);
            icon = view.findViewById(R.id.appimage);

        }
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Replaces the entry shown with this one and redraws, so the list holds one app that changes
     * each step. The scans call it on the main thread.
     */
    public void showOnly(AppEntry entry) {
        // The head is removed only when one exists, so an empty list just gains the entry; with
        // two or more entries, index 0 is dropped and the new one goes at the end, e.g. [A, B]
        // becomes [B, C].
        if (items.size() > 0) {
            items.remove(0);
        }
        items.add(entry);
        notifyDataSetChanged();
    }
}
