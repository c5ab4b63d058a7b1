/*
 * Supplies SocietyUser rows to a list view, showing each user's name, and narrows the rows to
 * users whose name or phone contains the typed text. The filter takes a full copy of the list on
 * its first run and then swaps dataList to each result. Because of that swap, getCount, getItem,
 * getView and getItemAtPosition all read the current filtered rows.
 */
package com.zalvetix.townlaboursecurity.view.fragment.Visitors.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.model.allSocietyUsers.SocietyUser;

import java.util.ArrayList;
import java.util.List;

public class CustomListAdapter extends ArrayAdapter {

    /**
     * Rows currently shown; every filter result replaces this list.
     */
    private List<SocietyUser> dataList;
    /**
     * Full-list snapshot, created by the first filter run and not refreshed after that.
     */
    private List<SocietyUser> dataListAllItems;

    private int itemLayout;
    private ListFilter listFilter = new ListFilter();

    public CustomListAdapter(Context context, int resource, List<SocietyUser> dataList) {
        super(context, resource, dataList);
        this.dataList = dataList;
        this.itemLayout = resource;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    /**
     * Returns the name rather than the user, so the shown text is the name; use getItemAtPosition
     * to get the SocietyUser at the same filtered index.
     */
    @Override
    public String getItem(int position) {
        return dataList.get(position).getName();
    }

    public SocietyUser getItemAtPosition(int i){
        return dataList.get(i);
    }

    @NonNull
    @Override
    public View getView(final int position, View convertView, @NonNull ViewGroup parent) {
        // Inflates a new row only when there is no recycled view to reuse.
        if (convertView == null) {
            LayoutInflater vi = LayoutInflater.from(parent.getContext());
            convertView = vi.inflate(itemLayout, parent, false);
        }

        TextView textViewItemName = convertView.findViewById(R.id.textViewItemName);
        textViewItemName.setText(getItem(position));

        return convertView;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return listFilter;
    }

    public class ListFilter extends Filter {

        private final Object lock = new Object();

        @Override
        protected FilterResults performFiltering(CharSequence constraant) {
            FilterResults results = new FilterResults();

            if (dataListAllItems == null) {
                synchronized (lock) {
                    dataListAllItems = new ArrayList<>(dataList);
                }
            }

            if (constraant == null || constraant.length() == 0) {
                synchronized (lock) {
                    results.values = dataListAllItems;
                    results.count = dataListAllItems.size();
                }
            }else {
                // Only the name is lowercased before matching, and the phone is compared with the
                // lowercased text as is: typing "Ra" matches a user named "Ravi", and typing "98"
                // matches the phone "9876".
                final String searchStrLowerCase = constraant.toString().toLowerCase();

                ArrayList<SocietyUser> matchValues = new ArrayList<>();

                for (SocietyUser dataItem : dataListAllItems) {
                    if (dataItem.getName().toLowerCase().contains(searchStrLowerCase) || dataItem.getPhone().contains(searchStrLowerCase)){
                        matchValues.add(dataItem);
                    }
                }
                results.values = matchValues;
                results.count = matchValues.size();
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread; a positive count refreshes the list, and zero matches
            // invalidates it.
            if (results.values != null) {
                dataList = (ArrayList<SocietyUser>)results.values;
            }else {
                dataList = null;
            }
            if (results.count > 0) {
                notifyDataSetChanged();
            }else {
                notifyDataSetInvalidated();
            }
        }
    }
}
