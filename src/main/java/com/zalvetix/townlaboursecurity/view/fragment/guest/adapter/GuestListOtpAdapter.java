/*
 * Shows each guest from a guest-list response as one row with name, masked phone, flat and block,
 * plus the flat and tower labels given to the constructor. The response is kept by reference, and
 * both binding and the item count read its result list directly. Tapping a row opens code
 * verification for that guest.
 */
package com.zalvetix.townlaboursecurity.view.fragment.guest.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.model.guestList.GuestListResponse;
import com.zalvetix.townlaboursecurity.view.activity.codeVerification.CodeVerificationActivity;

public class GuestListOtpAdapter extends RecyclerView.Adapter<GuestListOtpAdapter.MyViewHolder> {

    private GuestListResponse response;
    private Context context;
    private String flat, tower;

    public GuestListOtpAdapter(Context context, GuestListResponse guestListResponse, String flat, String tower) {
        this.context = context;
        this.response = guestListResponse;
        this.flat = flat;
        this.tower = tower;
    }

    @Override
    public GuestListOtpAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GuestListOtpAdapter.MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_otp_guest_list, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull GuestListOtpAdapter.MyViewHolder holder, final int position) {

        // Every value comes from the result entry at the bound position, so row order follows the
        // response order.
        holder.textViewGuestName.setText(response.getResult().get(position).getFName());
        String phoneNumber;
        // Phones of six or more characters show six asterisks and then the last four, so
        // "9876543210" becomes "******3210". Shorter numbers are shown unmasked.
        if (response.getResult().get(position).getPhone().length() >= 6) {
            String phoneLast = "******" + response.getResult().get(position).getPhone().substring(response.getResult().get(position).getPhone().length() - 4);
            phoneNumber = phoneLast;
        } else {
            phoneNumber = response.getResult().get(position).getPhone();
        }
        holder.textViewPhoneNumber.setText(phoneNumber);

        holder.flatTV.setText(response.getResult().get(position).getFlat());
        holder.towerTV.setText(response.getResult().get(position).getBlock());

        // These two labels come from the constructor and are the same on every row, while flatTV
        // and towerTV hold the guest's own flat and block.
        holder.towerTxtTV.setText(tower);
        holder.flatTxtTV.setText(flat);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent carries the full, unmasked phone along with the guest and government
                // ids. FLAG_ACTIVITY_SINGLE_TOP reuses the verification screen if it is already on
                // top rather than stacking a new one.
                context.startActivity(new Intent(context, CodeVerificationActivity.class).putExtra("guestId", response.getResult().get(position).getGuestId()).putExtra("phoneNumber", response.getResult().get(position).getPhone()).putExtra("govtId", response.getResult().get(position).getGovt_id()).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }
        });
    }

    @Override
    public int getItemCount() {
        // The response and its result list must be non-null, because the count is read straight
        // from them.
        return response.getResult().size();
    }

    /**
     * Looks up the six TextViews once per inflated row so that rebinding does not repeat
     * findViewById.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView textViewGuestName, textViewPhoneNumber, flatTxtTV, flatTV, towerTxtTV, towerTV;

        MyViewHolder(View itemView) {
            super(itemView);
            textViewGuestName = itemView.findViewById(R.id.textViewGuestName);
            textViewPhoneNumber = itemView.findViewById(R.id.textViewPhoneNumber);
            flatTxtTV = itemView.findViewById(R.id.flatTxtTV);
            flatTV = itemView.findViewById(R.id.flatTV);
            towerTxtTV = itemView.findViewById(R.id.towerTxtTV);
            towerTV = itemView.findViewById(R.id.towerTV);
        }
    }
}
