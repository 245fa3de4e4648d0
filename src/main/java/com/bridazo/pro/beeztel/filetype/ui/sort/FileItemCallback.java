package com.bridazo.pro.beeztel.filetype.ui.sort;

import androidx.recyclerview.widget.RecyclerView;

import com.bridazo.pro.beeztel.filetype.ui.model.FileItem;

import java.util.Comparator;

/**
 * A row is the same item when it stands for the same file, and unchanged while its size is.
 */
public class FileItemCallback extends SortedComparatorCallback<FileItem> {
    public FileItemCallback(RecyclerView.Adapter<?> adapter, Comparator<FileItem> comparator) {
        super(adapter, comparator);
    }

    @Override
    public boolean areItemsTheSame(FileItem item1, FileItem item2) {
        return item1.getFile().equals(item2.getFile());
    }

    @Override
    public boolean areContentsTheSame(FileItem item1, FileItem item2) {
        return item1.sizeBytes == item2.sizeBytes;
    }
}
