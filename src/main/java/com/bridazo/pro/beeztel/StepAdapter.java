package com.bridazo.pro.beeztel;

import com.bridazo.pro.beeztel.appdata.LabelHolder;

import java.util.List;

/**
 * ItemListAdapter over the shared step list; the caller edits the list and this tells the view.
 */
public class StepAdapter extends ItemListAdapter {

    public StepAdapter(List<LabelHolder> items) {
        super(items);
    }

    public void insertItem(int position) {
        notifyItemInserted(position);
    }

    public void removeItem(int position) {
        notifyItemRemoved(position);
    }

    public void refresh() {
        notifyDataSetChanged();
    }
}
