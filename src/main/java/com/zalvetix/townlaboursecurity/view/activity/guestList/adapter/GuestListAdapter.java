/*
 * Shows one row per guest in a RecyclerView, with the full name and a partly masked phone number,
 * and opens code verification for the tapped guest. getItemCount and every bind read the list
 * passed to the constructor as it is, so changes to that list appear only after the adapter is
 * notified. A tap sends the guest id and the unmasked phone number to CodeVerificationActivity,
 * which is started from the stored activity.
 */
package com.zalvetix.townlaboursecurity.view.activity.guestList.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.model.guestList.Result;
import com.zalvetix.townlaboursecurity.view.activity.codeVerification.CodeVerificationActivity;

import java.util.List;

public class GuestListAdapter extends RecyclerView.Adapter<GuestListAdapter.ViewHolder> {

    private Activity activity;
    /**
     * Backing list read by position in getItemCount and onBindViewHolder; it must not be null.
     */
    private List<Result> data;

    public GuestListAdapter(Activity activity, List<Result> guestListResponse) {
        this.activity = activity;
        this.data = guestListResponse;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.adapter_guest_list, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder,final int position) {
        // The name is the first and last name joined by one space.
        viewHolder.textViewGuestName.setText((data.get(position).getFName() + " " + data.get(position).getLName()));

        // Mask all but the last four digits of longer numbers
        String phoneNumber = data.get(position).getPhone();
        // The phone value must not be null, since its length is read here. With 6 or more
        // characters, such as "9876543210", the row shows "******3210"; a 5-character value is
        // shown unchanged.
        if(data.get(position).getPhone().length() >= 6  ){
            phoneNumber = "******" + data.get(position).getPhone()
                    .substring(data.get(position).getPhone().length() - 4);
        }

        viewHolder.textViewPhoneNumber.setText(phoneNumber);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent codeVirificationActivity = new Intent(activity, CodeVerificationActivity.class);
                // The extras carry the full phone number, not the masked text shown in the row.
                codeVirificationActivity.putExtra("guestId",data.get(position).getGuestId());
                codeVirificationActivity.putExtra("phoneNumber",data.get(position).getPhone());
                activity.startActivity(codeVirificationActivity);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds the two text views found in the row layout, so binding does not search the view tree
     * again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView textViewGuestName,textViewPhoneNumber;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textViewGuestName = itemView.findViewById(R.id.textViewGuestName);
            textViewPhoneNumber = itemView.findViewById(R.id.textViewPhoneNumber);
        }
    }
}
