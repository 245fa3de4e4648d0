package com.bridazo.pro.beeztel.filetype.push.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import com.bridazo.pro.beeztel.R;
import com.bridazo.pro.beeztel.filetype.notification.db.NotificationsTable;
import com.bridazo.pro.beeztel.filetype.notification.holder.NotificationViewHolder;
import com.bridazo.pro.beeztel.filetype.notification.listener.ItemClickListener;
import com.bridazo.pro.beeztel.filetype.notification.model.NotificationItem;
import com.bridazo.pro.beeztel.filetype.notification.sort.ItemDiffCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a notification list, kept sorted by the comparator given to sorter. NotificationsList
 * fills it from a worker thread and refreshes the view itself once the load is done.
 */
public class PushNotificationAdapter extends RecyclerView.Adapter<NotificationViewHolder> {
    public ItemDiffCallback sorter;
    private final SortedList<NotificationItem> items;
    private final ArrayList<NotificationItem> selectedItems = new ArrayList<>();
    private final ItemClickListener listener;
    private final Context context;
    private final String type;

    public PushNotificationAdapter(ItemClickListener listener, Context context, String type) {
        this.listener = listener;
        this.context = context;
        this.type = type;
        sorter = new ItemDiffCallback(this, null);
        items = new SortedList<>(NotificationItem.class, sorter);
    }

    public void addItem(NotificationItem item) {
        items.add(item);
    }

    public List<NotificationItem> getSelectedItems() {
        return selectedItems;
    }

    public void addToSelection(NotificationItem item) {
        if (!selectedItems.contains(item)) {
            selectedItems.add(item);
        }
    }

    public void deselectItem(NotificationItem item) {
        selectedItems.remove(item);
    }

    public void selectAll() {
        selectedItems.clear();
        for (int i = 0; i < items.size(); i++) {
            selectedItems.add(items.get(i));
        }
        notifyDataSetChanged();
    }

    public void deselectAll() {
        selectedItems.clear();
        notifyDataSetChanged();
    }

    /**
     * Takes the selected rows off the list and, when fromDatabase is true, deletes their rows from
     * the notifications table by the id each item keeps as its count.
     */
    public void removeSelected(boolean fromDatabase) {
        NotificationsTable table = fromDatabase ? new NotificationsTable(context) : null;
        for (NotificationItem item : selectedItems) {
            items.remove(item);
            if (table != null) {
                table.deleteNotification(item.getCount());
            }
        }
        selectedItems.clear();
        notifyDataSetChanged();
    }

    /**
     * Selects every row of one site (the domain a row keeps as its package name) and takes them
     * off this list, once they have moved into or out of the spam folder.
     */
    public void selectByName(String domain) {
        selectedItems.clear();
        for (int i = 0; i < items.size(); i++) {
            if (domain.equals(items.get(i).getPackageName())) {
                selectedItems.add(items.get(i));
            }
        }
        removeSelected(false);
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tools_push_notification_item, parent, false);
        return new NotificationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {
        NotificationItem item = items.get(position);
        holder.icon.setImageDrawable(item.getIcon());
        holder.title.setText(item.getMessage());
        holder.message.setText(item.getDomain());
        holder.domain.setText(item.getPackageName());
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(selectedItems.contains(item));
        holder.checkBox.setOnCheckedChangeListener((view, checked) -> listener.onItemClick(item, view));
        holder.spamSwitch.setOnCheckedChangeListener(null);
        holder.spamSwitch.setChecked(item.isRead());
        // Only web pushes have a site to move to or out of the spam folder.
        holder.spamSwitch.setVisibility("2".equals(type) ? View.GONE : View.VISIBLE);
        holder.spamSwitch.setOnCheckedChangeListener((view, checked) -> listener.onItemClick(item, view));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
