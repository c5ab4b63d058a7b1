/*
 * Lists flat details as numbered tower and flat rows, like the plain flat list, and adds an update
 * button that is shown only for rows that already carry a row id. Update taps pass the current
 * adapter position to the listener. Remove taps pass the position and the row id, after checking
 * that the holder still stands for an item. customNotify swaps in a new list and redraws every
 * row.
 */
package com.zalvetix.townlaboursecurity.view.activity.addFlatDetail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.model.AddRegularVisitor.FlatDetail;

import java.util.List;

public class UpdateFlatDetailsAdapter extends RecyclerView.Adapter<UpdateFlatDetailsAdapter.MyViewHolder> {

    private List<FlatDetail> flatDetailList;
    private OnClickFlatDetailListener listener;

    public UpdateFlatDetailsAdapter(final List<FlatDetail> flatDetailList,final OnClickFlatDetailListener listener) {
        this.flatDetailList = flatDetailList;
        this.listener=listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int i) {
        // The layout inflated here must contain all five ids the holder binds, or building the
        // holder fails.
        final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_update_flat_detail, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        myViewHolder.textViewCount.setText(String.valueOf(position + 1));
        myViewHolder.textViewTower.setText(flatDetailList.get(position).getTower());
        myViewHolder.textViewFlat.setText(flatDetailList.get(position).getFlat());
        // A null row id, or the text "0", marks a row that has not been stored yet, so it gets no
        // update button.
        if(flatDetailList.get(position).getRow_id()==null || flatDetailList.get(position).getRow_id().equals("0")){
            myViewHolder.update.setVisibility(View.GONE);
        } else {
            // Set explicitly because a recycled holder may still be GONE from an earlier row that
            // had no id.
            myViewHolder.update.setVisibility(View.VISIBLE);
        }
        // Binding sets a fresh listener each time, which replaces the one left over from the
        // holder's previous row.
        myViewHolder.update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so it follows any moves that happen after
                // binding.
                listener.updateFlatDetail(myViewHolder.getAdapterPosition());
            }
        });
        myViewHolder.removeIV.setOnClickListener(view -> {
            final int adapterPosition = myViewHolder.getAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            // The row id can be null or "0" here, because remove stays available for rows that are
            // not stored yet.
            listener.onRemoveFlatDetail(adapterPosition,flatDetailList.get(adapterPosition).getRow_id());
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return flatDetailList != null ? flatDetailList.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textViewCount)
        TextView textViewCount;
        @BindView(R.id.textViewTower)
        TextView textViewTower;
        @BindView(R.id.textViewFlat)
        TextView textViewFlat;
        @BindView(R.id.update)
        TextView update;
        @BindView(R.id.removeIV)
        ImageView removeIV;


        MyViewHolder(final View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Keeps the given list reference and redraws every row; no change-by-change animation is run.
     */
    public void customNotify(final List<FlatDetail> flatDetailList) {
        this.flatDetailList = flatDetailList;
        notifyDataSetChanged();
    }

    public interface OnClickFlatDetailListener{
        void updateFlatDetail(final int position);

        void onRemoveFlatDetail(final int position);

        void onRemoveFlatDetail(int position, String row_id);
    }
}
