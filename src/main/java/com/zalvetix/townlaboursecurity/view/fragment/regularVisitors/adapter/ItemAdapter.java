/*
 * RecyclerView adapter that shows each string of a list as one adapter_items row and reports a tap
 * on a row as that row's position to a handler registered through ItemClickListener. The adapter
 * keeps the caller's list itself rather than a copy, so later changes to that list appear only
 * once the adapter is notified of them.
 */
package com.zalvetix.townlaboursecurity.view.fragment.regularVisitors.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvetix.townlaboursecurity.R;

import java.util.List;

public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ViewHolder> {
    List<String> itemList;

    /**
     * Stays null until ItemClickListener is called, which must happen before any row is tapped.
     */
    ItemClickHandler handler;

    public ItemAdapter(List<String> itemList) {
        this.itemList = itemList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The item layout is inflated against the parent view without attaching it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_items, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.textViewItemName.setText(itemList.get(position));

        // A new listener is set on every bind, replacing the one from the row's previous position;
        // it reports the position captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // this runs when clicked
                handler.onItemClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView textViewItemName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textViewItemName = itemView.findViewById(R.id.textViewItemName);
        }
    }

    public interface ItemClickHandler{
        void onItemClick(int position);
    }

    public void ItemClickListener(ItemClickHandler handler) {
        this.handler = handler;
    }
}
