package com.bridazo.pro.beeztel.filetype.ui.listener;

import android.view.View;

public interface OnPathClickListener {
    void onPathClick(String path, View view);
}
