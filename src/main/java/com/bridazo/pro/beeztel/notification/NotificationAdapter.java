/*
 * Shows a list of PackageCount entries as notification-style cards in a RecyclerView. Each row
 * uses the item's package name as its title and its count value as the icon resource. A later
 * button and an add button act on the hosting context, but only when that context is a
 * NotificationScrollable. Positions 0 and 2 are counted as rows but shown as hidden cards.
 */
package com.bridazo.pro.beeztel.notification;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bridazo.pro.beeztel.MainActivity;
import com.bridazo.pro.beeztel.Notifications.NotificationScrollable;
import com.bridazo.pro.beeztel.R;
import com.bridazo.pro.beeztel.model.PackageCount;

import java.util.ArrayList;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {

    /**
     * Used both to inflate rows and to finish or launch activities in the click listeners.
     */
    private Context context;
    /**
     * Held by reference, so later changes to the caller's list are seen here. getItemCount reads
     * its size, and every position up to that size is bound.
     */
    private ArrayList<PackageCount> items;

    /* Constructor de la clase */
    public NotificationAdapter(Context context, ArrayList<PackageCount> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public NotificationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's context rather than the parent's. Passing false leaves
        // attaching to the RecyclerView while still taking the parent's layout params.
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        return new NotificationViewHolder(layoutInflater.inflate(R.layout.notification_scrollable_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationViewHolder holder, int position) {
        // Positions 0 and 2 only hide the card and bind nothing. A recycled holder shown here
        // keeps its old text and listeners; one reused at another position is shown again.
        if (position == 0 || position == 2) {

            holder.notificationCard.setVisibility(View.INVISIBLE);

        } else {

            holder.notificationCard.setVisibility(View.VISIBLE);
            PackageCount info = items.get(position);
            holder.title.setText(info.getPackageName());
            // getCount() is passed to setImageResource, so it must hold a valid drawable resource
            // id.
            holder.icon.setImageResource(info.getCount());

            // The listener only finishes the host. Any other context type makes the click do
            // nothing.
            holder.laterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (context instanceof NotificationScrollable) {
                        ((NotificationScrollable) context).finish();
                    }
                }
            });

            holder.addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (context instanceof NotificationScrollable) {

                        // Starts MainActivity before finishing, so the new activity is launched
                        // from this screen, which then closes.
                        Intent intent = new Intent(context, MainActivity.class);
                        ((NotificationScrollable) context).startActivity(intent);
                        ((NotificationScrollable) context).finish();

                    }
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        // Includes positions 0 and 2, so those entries take up rows even though their data is
        // never shown.
        return items.size();
    }


    /**
     * Caches the row's five views once per holder, so binding does no lookups. The item layout
     * must contain all five ids, or the matching fields are null and binding fails.
     */
    public static class NotificationViewHolder extends RecyclerView.ViewHolder {

        private final ImageView icon;
        private final TextView title;
        private final CardView notificationCard;
        private final TextView laterButton;
        private final TextView addButton;


        public NotificationViewHolder(@NonNull View itemView) {
            super(itemView);
            // The card is looked up by R.id.notificacion, spelled as in the layout.
            notificationCard = itemView.findViewById(R.id.notificacion);
            title = itemView.findViewById(R.id.title);
            icon = itemView.findViewById(R.id.imageView);
            laterButton = itemView.findViewById(R.id.btnLater);
            addButton = itemView.findViewById(R.id.btnAdd);

        }
    }
}
