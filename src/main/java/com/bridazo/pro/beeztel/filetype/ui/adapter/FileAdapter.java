/*
 * Shows file items in a RecyclerView from a sorted list, tracks a selection with its byte total,
 * and deletes the selected files from disk. visibleItems drives the row count and binding, and
 * allItems is kept alongside it by addItem and removeItem. Both lists are ordered through one
 * FileItemCallback built around this adapter and the given comparator. Ticking a row's checkbox
 * only sets the item's flag and calls the listener; callers keep selectedItems and selectedSize in
 * step through selectItem and deselectItem.
 */
package com.bridazo.pro.beeztel.filetype.ui.adapter;

import android.os.Build;
import android.util.ArraySet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import com.bridazo.pro.beeztel.filetype.FileCategory;
import com.bridazo.pro.beeztel.filetype.ui.holder.FileViewHolder;
import com.bridazo.pro.beeztel.filetype.ui.listener.OnFileClickListener;
import com.bridazo.pro.beeztel.filetype.ui.model.FileItem;
import com.bridazo.pro.beeztel.filetype.ui.sort.FileItemCallback;
import com.bridazo.pro.beeztel.filetype.ui.sort.SortedComparatorCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;

public class FileAdapter extends RecyclerView.Adapter<FileViewHolder> {
    /**
     * May be null; each click path checks it before calling.
     */
    private OnFileClickListener listener;
    public SortedComparatorCallback<FileItem> sortedItems;
    public SortedList<FileItem> visibleItems;
    public SortedList<FileItem> allItems;
    public ArrayList<FileItem> selectedItems = new ArrayList<>();
    public long selectedSize = 0;

    /**
     * Stays null below API 23, since android.util.ArraySet first exists on that level.
     */
    ArraySet<FileCategory> categoryFilter;
    int layoutId;

    public FileAdapter(OnFileClickListener listener, Comparator comparator, int layoutId) {
        this.layoutId = layoutId;
        this.listener = listener;
        // callback and sortedItems are the same object, and each list wraps it in its own
        // BatchedCallback.
        FileItemCallback callback = new FileItemCallback(this, comparator);
        sortedItems = callback;
        visibleItems = new SortedList<>(FileItem.class, new SortedList.BatchedCallback(callback));
        allItems = new SortedList<>(FileItem.class, new SortedList.BatchedCallback(sortedItems));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            categoryFilter = new ArraySet<>();
        }
    }

    public void addItem(FileItem item) {
        visibleItems.add(item);
        allItems.add(item);
    }

    /**
     * Nothing checks for duplicates, so selecting the same 100-byte file twice stores it twice and
     * adds 200 bytes; File.length() gives 0 for a file that does not exist.
     */
    public void selectItem(FileItem item) {
        selectedItems.add(item);
        selectedSize += item.getFile().length();
    }

    public ArrayList<FileItem> getSelectedItems() {
        return selectedItems;
    }

    public long getSelectedSize() {
        return selectedSize;
    }

    /**
     * Every row inflates the layoutId given to the constructor; the int argument is not read.
     */
    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(layoutId, viewGroup, false);
        return new FileViewHolder(view);
    }

    /**
     * position indexes visibleItems, and each view on the holder may be null when the layout lacks
     * it, so each is set only if present.
     */
    @Override
    public void onBindViewHolder(FileViewHolder holder, int position) {
        FileItem fileItem = visibleItems.get(position);

        if (holder.icon != null) {
            holder.icon.setImageResource(fileItem.getIconRes());
        }

        if (holder.nameView != null) {
            holder.nameView.setText(fileItem.getFile().getName());
        }

        if (holder.sizeView != null) {
            // Two decimals in the default locale, then the unit with no space, e.g. 1.5 and "MB"
            // give "1.50MB", or "1,50MB" in a locale with a decimal comma.
            holder.sizeView.setText(String.format("%.2f", fileItem.getDisplaySize()) + fileItem.getSizeUnit());
        }

        if (holder.checkBox != null) {
            // Detaching the old listener first keeps setChecked on a recycled holder from
            // reporting the previous item's change for the new one.
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setChecked(fileItem.isSelected());
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // selectedItems and selectedSize are not touched here; the listener decides
                    // whether to call selectItem or deselectItem.
                    fileItem.setSelected(isChecked);
                    if (listener != null) {
                        listener.onFileClick(fileItem, buttonView);
                    }
                }
            });
        }

        // Only private items get a row click listener; other rows drop the one a recycled holder
        // had.
        if (fileItem.isPrivate()) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onFileClick(fileItem, v);
                    }
                }
            });
        } else {
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return visibleItems.size();
    }

    /**
     * SortedList finds the item by the comparator's order, so an item whose sort key changed after
     * insertion may not be found.
     */
    public void removeItem(FileItem item) {
        visibleItems.remove(item);
        allItems.remove(item);
    }

    /**
     * The length is subtracted even if the item was never selected, e.g. deselecting an unselected
     * 100-byte file lowers the total by 100.
     */
    public void deselectItem(FileItem item) {
        selectedSize -= item.getFile().length();
        selectedItems.remove(item);
    }

    /**
     * Does nothing when the selection is empty. Otherwise removes each selected item from both
     * lists, then deletes its file; an item leaves the lists whether or not File.delete succeeds.
     */
    public void deleteSelected() {
        if (selectedItems.size() == 0) {
            return;
        }
        // Batching merges the removal callbacks into grouped notifications until
        // endBatchedUpdates.
        visibleItems.beginBatchedUpdates();
        allItems.beginBatchedUpdates();
        for (int i = 0; i < selectedItems.size(); i++) {
            removeItem(selectedItems.get(i));
            File file = selectedItems.get(i).getFile();
            file.delete();
        }
        visibleItems.endBatchedUpdates();
        allItems.endBatchedUpdates();
        // A full rebind follows the batched removals before the selection and its byte total are
        // reset.
        notifyDataSetChanged();
        selectedItems.clear();
        selectedSize = 0;
    }

    public void refresh() {
        notifyDataSetChanged();
    }
}
