/*
 * Holds the views of one notification row in a RecyclerView, so the adapter can fill them without
 * finding them again on each bind.
 */
package com.bridazo.pro.beeztel.filetype.notification.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridazo.pro.beeztel.R;

public class NotificationViewHolder extends RecyclerView.ViewHolder {

    public ImageView icon;
    public TextView title;
    public TextView message;
    public TextView domain;
    public CheckBox checkBox;
    public Switch spamSwitch;

    public NotificationViewHolder(View view) {
        super(view);

        this.icon = view.findViewById(R.id.pushNotificationIcon);
        ViewGroup.LayoutParams params = icon.getLayoutParams();
        // These sizes are raw pixels, not dp, so the icon's on-screen size varies with screen
        // density; they override whatever size the layout gave the icon.
        params.width = 64;
        params.height = 64;
        icon.setLayoutParams(params);

        this.title = view.findViewById(R.id.pushNotificationTitle);
        this.message = view.findViewById(R.id.pushNotificationMessage);
        this.domain = view.findViewById(R.id.pushNotificationDomain);
        this.checkBox = view.findViewById(R.id.pushNotificationCheckBox);
        this.spamSwitch = view.findViewById(R.id.pushNotificationSpamSwitch);
    }
}
