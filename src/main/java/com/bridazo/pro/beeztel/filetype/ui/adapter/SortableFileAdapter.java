/*
 * Shows file items in a RecyclerView with the same row binding, selection tracking and deletion of
 * selected files as a plain file list, and adds filtering by category and select or deselect all.
 * allItems holds every added item and visibleItems the rows shown. filterByCategory rebuilds
 * visibleItems from the set returned by getCategoryFilter, which callers edit beforehand.
 * selectAll and deselectAll act only on visible rows, and ticking a checkbox only sets the item's
 * flag and calls the listener.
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

public class SortableFileAdapter extends RecyclerView.Adapter<FileViewHolder> {
    private OnFileClickListener listener;
    public SortedComparatorCallback<FileItem> sortedItems;
    public SortedList<FileItem> visibleItems;
    /**
     * Holds every added item whatever the filter, while visibleItems holds the subset that is
     * drawn.
     */
    public SortedList<FileItem> allItems;
    public ArrayList<FileItem> selectedItems = new ArrayList<>();
    public long selectedSize = 0;

    /**
     * Null below API 23; filterByCategory calls size() on it, so it throws NullPointerException
     * there.
     */
    ArraySet<FileCategory> categoryFilter;
    int layoutId;

    public SortableFileAdapter(OnFileClickListener listener, Comparator comparator, int layoutId) {
        this.layoutId = layoutId;
        this.listener = listener;
        FileItemCallback callback = new FileItemCallback(this, comparator);
        sortedItems = callback;
        visibleItems = new SortedList<>(FileItem.class, new SortedList.BatchedCallback(callback));
        allItems = new SortedList<>(FileItem.class, new SortedList.BatchedCallback(sortedItems));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            categoryFilter = new ArraySet<>();
        }
    }

    /**
     * The item shows even when the current filter excludes its category, until filterByCategory
     * runs again.
     */
    public void addItem(FileItem item) {
        visibleItems.add(item);
        allItems.add(item);
    }

    public void selectItem(FileItem item) {
        selectedItems.add(item);
        selectedSize += item.getFile().length();
    }

    // Rebuilds the visible list from all items, keeping only those in the chosen categories (all when none is chosen).
    // Both lists are rebuilt in the current comparator's order, so that later removals find their items.
    public void filterByCategory() {
        // Example: with the filter {IMAGE} and items A (IMAGE) and B (PDF), visibleItems becomes
        // [A] and allItems stays [A, B]; an empty filter keeps both. notifyDataSetChanged is not
        // called here, but refresh() calls it.
        SortedList<FileItem> newVisibleItems = new SortedList<>(FileItem.class, new SortedList.BatchedCallback(sortedItems));
        SortedList<FileItem> newAllItems = new SortedList<>(FileItem.class, new SortedList.BatchedCallback(sortedItems));
        for (int i = 0; i < allItems.size(); i++) {
            FileItem item = allItems.get(i);
            newAllItems.add(item);
            if (categoryFilter.size() == 0 || categoryFilter.contains(item.getCategory())) {
                newVisibleItems.add(item);
            }
        }
        visibleItems = newVisibleItems;
        allItems = newAllItems;
    }

    /**
     * Returns the live set; callers change it, then call filterByCategory to apply it.
     */
    public ArraySet<FileCategory> getCategoryFilter() {
        return categoryFilter;
    }

    public ArrayList<FileItem> getSelectedItems() {
        return selectedItems;
    }

    public long getSelectedSize() {
        return selectedSize;
    }

    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(layoutId, viewGroup, false);
        return new FileViewHolder(view);
    }

    /**
     * position indexes visibleItems, so it always refers to the filtered rows.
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
            // Formatted to two decimals in the default locale, then the unit is appended with no
            // space.
            holder.sizeView.setText(String.format("%.2f", fileItem.getDisplaySize()) + fileItem.getSizeUnit());
        }

        if (holder.checkBox != null) {
            // Detaching first stops setChecked from firing the listener a recycled holder kept for
            // its earlier item.
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setChecked(fileItem.isSelected());
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    fileItem.setSelected(isChecked);
                    if (listener != null) {
                        listener.onFileClick(fileItem, buttonView);
                    }
                }
            });
        }

        // Rows that are not private get no click listener, and drop one a recycled holder had for
        // an earlier private item.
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
     * An item hidden by the filter is not in visibleItems, so that remove finds nothing and only
     * allItems changes.
     */
    public void removeItem(FileItem item) {
        visibleItems.remove(item);
        allItems.remove(item);
    }

    /**
     * The length is subtracted even when the item was not selected, which lowers the total.
     */
    public void deselectItem(FileItem item) {
        selectedSize -= item.getFile().length();
        selectedItems.remove(item);
    }

    /**
     * Selected items that the filter now hides are still removed from allItems and their files
     * deleted.
     */
    public void deleteSelected() {
        if (selectedItems.size() == 0) {
            return;
        }
        visibleItems.beginBatchedUpdates();
        allItems.beginBatchedUpdates();
        for (int i = 0; i < selectedItems.size(); i++) {
            removeItem(selectedItems.get(i));
            File file = selectedItems.get(i).getFile();
            file.delete();
        }
        visibleItems.endBatchedUpdates();
        allItems.endBatchedUpdates();
        notifyDataSetChanged();
        // The selection and its byte total are cleared.
        selectedItems.clear();
        selectedSize = 0;
    }

    /**
     * The selection becomes exactly the visible rows, summed from sizeBytes rather than
     * File.length(): rows of 100, 200 and 300 bytes give 600.
     */
    public void selectAll() {
        selectedItems.clear();
        selectedSize = 0;
        for (int i = 0 ; i < visibleItems.size(); i++) {
            visibleItems.get(i).setSelected(true);
            selectedItems.add(visibleItems.get(i));
            selectedSize += visibleItems.get(i).sizeBytes;
        }
        notifyDataSetChanged();
    }

    /**
     * Only visible rows lose their flag, but the whole selection list and byte total are cleared.
     */
    public void deselectAll() {
        for (int i = 0 ; i < visibleItems.size(); i++) {
            visibleItems.get(i).setSelected(false);
        }
        selectedItems.clear();
        selectedSize = 0;
        notifyDataSetChanged();
    }

    public void refresh() {
        notifyDataSetChanged();
    }
}
