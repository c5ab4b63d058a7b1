/*
 * Outer list with one row per SocietySlotResult, titled with the slot name plus " Block". Each row
 * holds a four-column grid run by AssignedParkBlockAdepter. The row's slot numbers are generated
 * from parking_from to parking_to inclusive, and the result's booked slots go to the grid along
 * with the presenter and the visitor details. An exception while binding a row is logged, and that
 * row's grid is not set.
 */
package com.zalvetix.townlaboursecurity.view.fragment.assignParking.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.model.Assignblock.AssignBlockModle;
import com.zalvetix.townlaboursecurity.model.societyslot.SocietySlotResult;
import com.zalvetix.townlaboursecurity.view.fragment.assignParking.presenter.AssigneParkingFragmentPresenter;

import java.util.ArrayList;

public class AssigningParkAdapter extends RecyclerView.Adapter<AssigningParkAdapter.ViewHolder> {
    private Activity activity;
    private ArrayList<SocietySlotResult> data;
    private AssigneParkingFragmentPresenter mPresenter;
    private String CommingRequeest;
    private String visiterName;
    private String visitervichlenumber;
    private String mobile;

    /**
     * Stores the list without copying it, so the fragment's reversed order is the display order.
     */
    public AssigningParkAdapter(FragmentActivity activity, ArrayList<SocietySlotResult> data, AssigneParkingFragmentPresenter mPresenter, String CommingRequeest, String visiterName, String visitervichlenumber, String mobile) {
        this.activity = activity;
        this.data = data;
        this.mPresenter = mPresenter;
        this.CommingRequeest = CommingRequeest;
        this.visiterName = visiterName;
        this.mobile = mobile;
        this.visitervichlenumber = visitervichlenumber;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_block_list, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // Anything thrown here, such as NumberFormatException from a non-numeric parking_from, is
        // caught; the title has already been set by then, so the row still shows its name.
        try {
            SocietySlotResult assignBlock = data.get(position);

            final String socyId = String.valueOf(assignBlock.getSociety_id());
            final String slot_name = assignBlock.getSlot_name();
            viewHolder.BlockName.setText(assignBlock.getSlot_name() + " Block");

            int startBlock = Integer.parseInt(assignBlock.getParking_from());
            int endBlock = Integer.parseInt(assignBlock.getParking_to());
            ArrayList<String> blocks = new ArrayList<>();

            // Inclusive range: parking_from "3" and parking_to "6" give "3", "4", "5", "6"; a
            // start above the end gives an empty list and an empty grid.
            for (int i = startBlock; i <= endBlock; i++) {
                String s = String.valueOf(i);
                blocks.add(s);
            }

            AssignBlockModle dataBlock = new AssignBlockModle(blocks, data.get(position).getGetBookedSlots());
            // mobile is passed before visitervichlenumber to match the inner constructor's
            // parameter order; swapping them would send the vehicle number as the mobile number.
            AssignedParkBlockAdepter assignedParkBlockAdepter = new AssignedParkBlockAdepter(activity, dataBlock, mPresenter, socyId, slot_name,CommingRequeest,visiterName,mobile,visitervichlenumber);
            // Each bind sets a new layout manager and adapter, so a recycled row never shows the
            // previous group's cells.
            viewHolder.Blockrecycle.setLayoutManager(new GridLayoutManager(activity, 4));
            viewHolder.Blockrecycle.setHasFixedSize(true);
            viewHolder.Blockrecycle.setAdapter(assignedParkBlockAdepter);


        } catch (Exception e) {
            Log.e("asginprkError", "" + e.getMessage());
        }


    }

    @Override
    public int getItemCount() {
        // data must not be null; the fragment only builds this adapter after checking that the
        // result list is non-null.
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView BlockName;
        RecyclerView Blockrecycle;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            BlockName = itemView.findViewById(R.id.BlockName);
            Blockrecycle = itemView.findViewById(R.id.Blockrecycle);
        }
    }
}
