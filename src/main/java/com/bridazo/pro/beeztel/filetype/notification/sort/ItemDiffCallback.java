/*
 * Tells the sorted list how to match notification items: by object identity for sameness and by
 * count for content changes.
 */
package com.bridazo.pro.beeztel.filetype.notification.sort;

import androidx.recyclerview.widget.RecyclerView;

import com.bridazo.pro.beeztel.filetype.notification.model.NotificationItem;
import com.bridazo.pro.beeztel.filetype.ui.sort.SortedComparatorCallback;

import java.util.Comparator;

public class ItemDiffCallback extends SortedComparatorCallback<NotificationItem> {
    public ItemDiffCallback(RecyclerView.Adapter<?> adapter, Comparator<NotificationItem> comparator) {
        super(adapter, comparator);
    }

    @Override
    public boolean areItemsTheSame(NotificationItem item1, NotificationItem item2) {
        // Reference equality: two objects with equal fields still count as different items.
        return item1 == item2;
    }

    @Override
    public boolean areContentsTheSame(NotificationItem item1, NotificationItem item2) {
        // Only count is compared, so a new title or message with the same count is not reported as
        // a change.
        return item1.getCount() == item2.getCount();
    }
}
