/*
 * Shows a list of strings, one adapter_items row each, and reports the index of a tapped row to a
 * handler registered through ItemClickListener.
 */
package com.zalvetix.townlaboursecurity.view.fragment.Visitors.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvetix.townlaboursecurity.R;

import java.util.List;

public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ViewHolder> {
    /**
     * Set only by ItemClickListener, and it must be set before any row is tapped, because clicks
     * call it directly.
     */
    ItemClickHandler handler;
    List<String> itemList;

    public ItemAdapter(List<String> itemList) {
        this.itemList = itemList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching, and leaves attaching to the RecyclerView.
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_items, parent, false);
           ViewHolder rcv = new ViewHolder(itemLayoutView);
        return rcv;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        holder.textViewItemName.setText(itemList.get(i));
        // The listener captures the index passed to this bind, so a tap reports that index to the
        // handler.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handler.onItemClick(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * Registers the receiver of row taps and replaces any earlier one.
     */
    public void ItemClickListener(ItemClickHandler handler){
        this.handler = handler;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView textViewItemName;

        public ViewHolder(View itemView) {
            super(itemView);
            textViewItemName = itemView.findViewById(R.id.textViewItemName);
        }
    }

    public interface ItemClickHandler {
        void onItemClick(int position);
    }
}
