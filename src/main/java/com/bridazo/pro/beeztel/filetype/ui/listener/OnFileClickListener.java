package com.bridazo.pro.beeztel.filetype.ui.listener;

import android.view.View;

import com.bridazo.pro.beeztel.filetype.ui.model.FileItem;

public interface OnFileClickListener {
    void onFileClick(FileItem item, View view);
}
