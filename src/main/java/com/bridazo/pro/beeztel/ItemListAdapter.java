/*
 * Shows a list of LabelHolder objects as single-text powe_itemlist rows in a RecyclerView. Each
 * row's holder finds its items TextView once, and binding sets it to the label of the entry at
 * that position. The row count and the bound data come from the same list, so they stay in step
 * only when the adapter is notified after the list changes.
 */
package com.bridazo.pro.beeztel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridazo.pro.beeztel.appdata.LabelHolder;

import java.util.List;

public class ItemListAdapter extends RecyclerView.Adapter<ItemListAdapter.ItemTextViewHolder> {

    public List<LabelHolder> items;

    public ItemListAdapter(List<LabelHolder> items) {
        this.items = items;
    }
    @Override
    public void onBindViewHolder(ItemTextViewHolder viewHolder, int position) {
        LabelHolder item = items.get(position);
        viewHolder.itemText.setText(item.getLabel());
    }

    @Override
    public ItemTextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View view = inflater.inflate(R.layout.powe_itemlist, parent, false);
        return new ItemTextViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ItemTextViewHolder extends RecyclerView.ViewHolder {
        public TextView itemText;

        public ItemTextViewHolder(View view) {
            super(view);
            itemText = view.findViewById(R.id.items);
        }
    }
}
