package com.bridazo.pro.beeztel.filetype.ui.sort;

import com.bridazo.pro.beeztel.filetype.ui.model.FileItem;

import java.util.Comparator;

/** Smallest file first. */
public class SizeAscendingComparator implements Comparator<FileItem> {
    @Override
    public int compare(FileItem item1, FileItem item2) {
        return Long.compare(item1.sizeBytes, item2.sizeBytes);
    }
}
