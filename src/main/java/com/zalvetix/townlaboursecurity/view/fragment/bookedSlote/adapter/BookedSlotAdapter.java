/*
 * Shows one row per booked slot with the holder's name, a masked vehicle number and the slot
 * number. The list and presenter come from BookedSlotFragment; a row's checkout button sends that
 * row's id to the presenter's UnBookSocietySlot.
 */
package com.zalvetix.townlaboursecurity.view.fragment.bookedSlote.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.model.getsocity.GetBookedSlotsdata;
import com.zalvetix.townlaboursecurity.view.fragment.bookedSlote.presenter.BookSlotFragmentPresenter;

import java.util.List;

public class BookedSlotAdapter extends RecyclerView.Adapter<BookedSlotAdapter.ViewHolder>{
   private Activity activity;
   private List<GetBookedSlotsdata> result;
    private BookSlotFragmentPresenter bookSlotFragmentPresentered;

    public BookedSlotAdapter(Activity activity, List<GetBookedSlotsdata> result, BookSlotFragmentPresenter bookSlotFragmentPresentered) {
        this.activity= activity;
        this.result= result;
        this.bookSlotFragmentPresentered= bookSlotFragmentPresentered;
    }

    @Override
    public BookedSlotAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_booked_slot,
                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BookedSlotAdapter.ViewHolder holder, int position) {
        // Declared final so the click listener below can keep this row's data after binding
        // returns.
        final GetBookedSlotsdata data= result.get(position);
        holder.name.setText(data.getName());
        String maskedNumber;
        // Masking example: "MH12AB1234" (10 chars) becomes "******1234", "AB1234" (6) also becomes
        // "******1234", and "AB123" (5) is shown unchanged; the asterisk count is fixed, so the
        // shown length does not match the real one.
        if (data.getCar_num().length() >= 6) {
            // If the number is long enough, show six asterisks followed by the last 4 characters
            maskedNumber = "******" + data.getCar_num().substring(data.getCar_num().length() - 4);
        } else {
            // If the number is too short, just display it as it is
            maskedNumber = data.getCar_num();
        }
        holder.carno.setText(maskedNumber);
        holder.slotnumbere.setText("Slot no :"+data.getSlot_num());
        // A new listener is set on each bind, replacing the one from the row this holder showed
        // before, so a recycled row releases only its current booking.
        holder.checkout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bookSlotFragmentPresentered.UnBookSocietySlot(data.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the list given at construction, so that list must not be null.
        return result.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        TextView name, carno,slotnumbere;
        Button checkout;
        /**
         * Looks the row's views up once per holder so each bind only sets text and a listener.
         */
        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            carno = itemView.findViewById(R.id.carno);
            slotnumbere= itemView.findViewById(R.id.slotnumbere);
            checkout = itemView.findViewById(R.id.checkout);

        }
    }
}
