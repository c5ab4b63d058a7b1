/*
 * Shows SocietyUser rows by name in a RecyclerView and passes the tapped user, not its index, to
 * the handler given at construction.
 */
package com.zalvetix.townlaboursecurity.view.fragment.Visitors.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.model.allSocietyUsers.SocietyUser;

import java.util.List;

public class SocietyUsersAdapter extends RecyclerView.Adapter<SocietyUsersAdapter.ViewHolder> implements Filterable {

    private List<SocietyUser> itemList;
    private OnSocietyUserItemClickHandler handler;

    /**
     * The list is kept as given, not copied, so changes to it appear once the adapter is notified.
     */
    public SocietyUsersAdapter(List<SocietyUser> itemList, OnSocietyUserItemClickHandler handler) {
        this.itemList = itemList;
        this.handler = handler;
    }

    @Override
    public SocietyUsersAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows use the same adapter_items layout as ItemAdapter.
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_items, parent, false);
        return new ViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.textViewItemName.setText(itemList.get(position).getName());
        // The position is read from the holder when the tap happens rather than captured at bind
        // time, so the listener looks up whichever user is at that row's current position in
        // itemList.
        holder.itemView.setOnClickListener(view -> handler.onSearchItemClick(itemList.get(holder.getAdapterPosition())));
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    @Override
    public Filter getFilter() {
        return null;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView textViewItemName;

        public ViewHolder(View itemView) {
            super(itemView);
            textViewItemName = itemView.findViewById(R.id.textViewItemName);
        }
    }

    /**
     * Receives the SocietyUser behind a tapped row.
     */
    public interface OnSocietyUserItemClickHandler {
        void onSearchItemClick(SocietyUser user);
    }
}
