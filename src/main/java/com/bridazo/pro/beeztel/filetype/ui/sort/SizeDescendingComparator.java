package com.bridazo.pro.beeztel.filetype.ui.sort;

import com.bridazo.pro.beeztel.filetype.ui.model.FileItem;

import java.util.Comparator;

/** Largest file first. */
public class SizeDescendingComparator implements Comparator<FileItem> {
    @Override
    public int compare(FileItem item1, FileItem item2) {
        // Swapped arguments give descending order. Long.compare cannot overflow, as subtracting
        // two sizes could.
        return Long.compare(item2.sizeBytes, item1.sizeBytes);
    }
}
