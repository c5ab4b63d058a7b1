/*
 * Shows flat details as numbered rows of tower and flat, and reports taps on a row's remove icon
 * to a listener with that row's position and row id. Each holder gets its views through
 * ButterKnife when it is built. Rows are filled from the current list, which customNotify replaces
 * as a whole before redrawing every row. Whether the remove icon is hidden depends on the flag
 * given to the constructor.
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

public class FlatDetailsAdapter extends RecyclerView.Adapter<FlatDetailsAdapter.MyViewHolder> {

    private List<FlatDetail> flatDetailList;
    private OnClickFlatDetailListener listener;
    /**
     * Unboxed in onBindViewHolder, so the constructor must not be given null.
     */
    private Boolean showDeleteBtn = false;

    public FlatDetailsAdapter(final Boolean showDeleteBtn, final List<FlatDetail> flatDetailList, final OnClickFlatDetailListener listener) {
        this.flatDetailList = flatDetailList;
        this.listener = listener;
        this.showDeleteBtn = showDeleteBtn;
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_flat_detail, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Row numbers start at one: position 0 shows "1" and position 4 shows "5".
        holder.textViewCount.setText(String.valueOf(position + 1));
        holder.textViewTower.setText(flatDetailList.get(position).getTower());
        holder.textViewFlat.setText(flatDetailList.get(position).getFlat());
        if(!showDeleteBtn){
            holder.removeIV.setVisibility(View.GONE);
        }
        // The position is read when the tap happens, not taken from the bind-time position,
        // because rows can move or be removed after binding. NO_POSITION means the holder no
        // longer stands for an item, so the tap is dropped.
        holder.removeIV.setOnClickListener(view -> {
            final int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            listener.onRemoveFlatDetail(adapterPosition,flatDetailList.get(adapterPosition).getRow_id());
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before any data has arrived.
        return flatDetailList != null ? flatDetailList.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textViewCount)
        TextView textViewCount;
        @BindView(R.id.textViewTower)
        TextView textViewTower;
        @BindView(R.id.textViewFlat)
        TextView textViewFlat;
        @BindView(R.id.removeIV)
        ImageView removeIV;

        MyViewHolder(final View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Keeps the reference it is given, so later edits to that list reach the screen only after
     * another notify call.
     */
    public void customNotify(final List<FlatDetail> flatDetailList) {
        this.flatDetailList = flatDetailList;
        notifyDataSetChanged();
    }

    /**
     * This adapter itself calls only the two-argument remove method.
     */
    public interface OnClickFlatDetailListener {
        void onRemoveFlatDetail(final int position);

        void onRemoveFlatDetail(final int position, final String rowId);
    }
}
