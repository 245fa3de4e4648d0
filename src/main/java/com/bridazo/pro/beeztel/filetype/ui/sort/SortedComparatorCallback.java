package com.bridazo.pro.beeztel.filetype.ui.sort;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import java.util.Comparator;

/**
 * Sorts a SortedList with a comparator that can be swapped; without one, every pair compares
 * equal. Each screen calls notifyDataSetChanged itself after its items are added, so the change
 * events are not passed on to the adapter.
 */
public abstract class SortedComparatorCallback<T> extends SortedList.Callback<T> {
    protected final RecyclerView.Adapter<?> adapter;
    private Comparator<T> comparator;

    public SortedComparatorCallback(RecyclerView.Adapter<?> adapter, Comparator<T> comparator) {
        this.adapter = adapter;
        this.comparator = comparator;
    }

    /**
     * Only later comparisons use the new comparator. Items already in the list are not re-sorted
     * by this call.
     */
    public void setComparator(Comparator<T> comparator) {
        this.comparator = comparator;
    }

    @Override
    public int compare(T o1, T o2) {
        // With no comparator every pair ties, so the order among items is whatever insertion
        // leaves. A null comparator never throws here.
        return comparator == null ? 0 : comparator.compare(o1, o2);
    }

    @Override
    public void onInserted(int position, int count) {
    }

    @Override
    public void onRemoved(int position, int count) {
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
    }

    @Override
    public void onChanged(int position, int count) {
    }
}
