/*
 * Inner grid for one slot group, where each cell is one slot number: grey when free, dark when a
 * booked-slot entry has the same number. Each binding creates its own Booked holder, which the
 * cell's click listener reads and changes. A tap books a free cell only when the request kind is
 * "SubmitRequest", and frees a booked one only when it is "HomeRequest". Either way the cell is
 * recoloured at once and the presenter is called, and the answer reaches the fragment.
 */
package com.zalvetix.townlaboursecurity.view.fragment.assignParking.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.model.Assignblock.AssignBlockModle;
import com.zalvetix.townlaboursecurity.model.Assignblock.Booked;
import com.zalvetix.townlaboursecurity.model.societyslot.GetBookedSlots;
import com.zalvetix.townlaboursecurity.view.fragment.assignParking.presenter.AssigneParkingFragmentPresenter;

public class AssignedParkBlockAdepter extends RecyclerView.Adapter<AssignedParkBlockAdepter.ViewHolder> {
    private AssignBlockModle assignBlockModle;
    private Activity activity;
    private AssigneParkingFragmentPresenter mPresenter;
    private String SocityId;
    private String SloteName;
    private String CommingRequeest;
    private String visiterName;
    private String visitervichlenumber;
    private String mobile;


    /**
     * Built by AssigningParkAdapter for each group; note that mobile comes before
     * visitervichlenumber here, and the caller passes them in that order.
     */
    AssignedParkBlockAdepter(Activity activity, AssignBlockModle assignBlockModle, AssigneParkingFragmentPresenter mPresenter, String SocityId, String SloteName, String CommingRequeest, String visiterName, String mobile, String visitervichlenumber) {
        this.activity = activity;
        this.assignBlockModle = assignBlockModle;
        this.mPresenter = mPresenter;
        this.SocityId = SocityId;
        this.SloteName = SloteName;
        this.CommingRequeest = CommingRequeest;
        this.visiterName = visiterName;
        this.mobile = mobile;
        this.visitervichlenumber = visitervichlenumber;


    }

    @NonNull
    @Override
    public AssignedParkBlockAdepter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_block, null);
        AssignedParkBlockAdepter.ViewHolder viewHolder = new AssignedParkBlockAdepter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull AssignedParkBlockAdepter.ViewHolder viewHolder, final int i) {
        // A new holder on every bind gives each cell's listener its own booked state and id,
        // rebuilt from the booked-slot list each time the cell is bound.
        final Booked booked=new Booked(false, null);

          final String block=assignBlockModle.getBlocks().get(i);
           viewHolder.blockNumber.setText(block);
           // Colours are reset before the booked check because cells are recycled; without this, a
           // reused cell would keep the dark colour of the slot it showed before.
           viewHolder.blocklayout.setBackgroundResource(R.color.lightgrey);
           viewHolder.blockNumber.setTextColor(activity.getResources().getColor(R.color.colorLightShadow));

          if(!assignBlockModle.getBookedSlots().isEmpty()){
                for (GetBookedSlots socityslote:assignBlockModle.getBookedSlots()){
                    // Both sides are compared as Integer values, so block "12" matches a slot_num
                    // of 12; if several entries share a number, the last one sets the id.
                    if(Integer.valueOf(assignBlockModle.getBlocks().get(i)).equals(Integer.valueOf(socityslote.getSlot_num()))){
                        booked.setIsbooked(true);
                        booked.setId(String.valueOf(socityslote.getId()));
                        viewHolder.blocklayout.setBackgroundResource(R.color.colorPrimaryDark);
                        viewHolder.blockNumber.setTextColor(activity.getResources().getColor(R.color.colorWhite));

                    }
                }
          }

          viewHolder.blocklayout.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {

                  // Free cell: book only in "SubmitRequest" mode. Booked cell: free only in
                  // "HomeRequest" mode. In any other case the tap does nothing.
                  if (!booked.isIsbooked()){
                      if (CommingRequeest.equals("SubmitRequest")) {
                          // Marking the cell booked before the request means a second tap is
                          // treated as a booked cell, which in "SubmitRequest" mode does nothing,
                          // so the same booking is not sent twice.
                          booked.setIsbooked(true);
                          viewHolder.blocklayout.setBackgroundResource(R.color.colorPrimaryDark);
                          viewHolder.blockNumber.setTextColor(activity.getResources().getColor(R.color.colorWhite));
                          mPresenter.BookSocietySlot(SocityId, SloteName, block, booked,visiterName,visitervichlenumber,mobile);
                      }

                  }else {
                      if (CommingRequeest.equals("HomeRequest")) {
                          // The id is read before it is cleared, since the next lines set it to
                          // null and the unbooking call needs it.
                          String SlotId=booked.getId();
                          booked.setIsbooked(false);
                          booked.setId(null);
                          mPresenter.UnBookSocietySlot(SlotId);
                          viewHolder.blocklayout.setBackgroundResource(R.color.lightgrey);
                          viewHolder.blockNumber.setTextColor(activity.getResources().getColor(R.color.colorLightShadow));
                      }
                  }
              }
          });


    }

    @Override
    public int getItemCount() {
        // One cell per slot-number string, so a group covering 1 to 8 shows eight cells in rows of
        // four.
        return assignBlockModle.getBlocks().size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView blockNumber;
        LinearLayout blocklayout;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            blockNumber = itemView.findViewById(R.id.blockNumber);
            blocklayout = itemView.findViewById(R.id.blocklayout);


        }
    }
}
