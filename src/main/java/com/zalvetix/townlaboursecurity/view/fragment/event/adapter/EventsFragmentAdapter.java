/*
 * RecyclerView adapter for the event list: each row shows an event's title and its date and time,
 * and tapping a row opens GuestListActivity for that event. It keeps the caller's list reference,
 * so getItemCount and every bind read that same list. Rows are inflated from
 * adapter_events_fragment, and their two text views are looked up once in ViewHolder and reused on
 * every later bind.
 */
package com.zalvetix.townlaboursecurity.view.fragment.event.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.model.getEventList.Result;
import com.zalvetix.townlaboursecurity.view.activity.guestList.GuestListActivity;

import java.util.List;

public class EventsFragmentAdapter extends RecyclerView.Adapter<EventsFragmentAdapter.ViewHolder> {

    Activity activity;
    List<Result> data;

    public EventsFragmentAdapter(Activity activity, List<Result> data) {
        this.activity = activity;
        // Stored by reference, so changes to the caller's list affect what this adapter reports
        // without building a new one.
        this.data = data;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_events_fragment, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.textViewEventName.setText(data.get(position).getTitle());
        // Joins date and time with one space; a date of "D" and a time of "T" show as "D T".
        holder.textViewDate.setText(data.get(position).getDate() + " " + data.get(position).getTime());

        // A new listener is set on every bind and replaces the one left by a previous item shown
        // in this recycled row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's position captured at bind time selects the item, and its party ID and
                // user ID are passed as the "eventId" and "userid" extras.
                activity.startActivity(new Intent(activity, GuestListActivity.class)
                        .putExtra("eventId", data.get(position).getPartyId())
                        .putExtra("userid", data.get(position).getUserId()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView textViewDate, textViewEventName;

        public ViewHolder(View itemView) {
            super(itemView);

            textViewEventName = (TextView) itemView.findViewById(R.id.textViewEventName);
            textViewDate = (TextView) itemView.findViewById(R.id.textViewDate);
        }
    }
}
