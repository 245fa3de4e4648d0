package com.bridazo.pro.beeztel.filetype.ui.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridazo.pro.beeztel.R;

/**
 * The views of one file row; the adapters skip any that the row layout leaves out.
 */
public class FileViewHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public TextView nameView;
    public TextView sizeView;
    public CheckBox checkBox;

    public FileViewHolder(View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.itemIcon);
        nameView = itemView.findViewById(R.id.itemName);
        sizeView = itemView.findViewById(R.id.itemSize);
        checkBox = itemView.findViewById(R.id.itemCheckBox);
    }
}
