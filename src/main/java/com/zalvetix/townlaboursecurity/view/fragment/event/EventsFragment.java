/*
 * Activity screen that lists today's events for the society whose ID is stored in SharedPref.
 * onCreate binds the views, builds an EventsFragmentPresenter with this activity as both context
 * and view, and requests events with the key "list_today_parties". The presenter answers through
 * the EventsFragmentView callbacks. On success the callback replaces data and calls setAdapter
 * again, which chooses between the list and the no-data label. setAdapter also runs straight after
 * the request is issued, so it shows whatever data holds at that moment: the empty starting list
 * unless the callback has already run.
 */
package com.zalvetix.townlaboursecurity.view.fragment.event;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.model.getEventList.EventListResponse;
import com.zalvetix.townlaboursecurity.model.getEventList.Result;
import com.zalvetix.townlaboursecurity.utils.Constants;
import com.zalvetix.townlaboursecurity.utils.SharedPref;
import com.zalvetix.townlaboursecurity.view.activity.BaseActivity;
import com.zalvetix.townlaboursecurity.view.fragment.event.adapter.EventsFragmentAdapter;
import com.zalvetix.townlaboursecurity.view.fragment.event.presenter.EventsFragmentHandler;
import com.zalvetix.townlaboursecurity.view.fragment.event.presenter.EventsFragmentPresenter;
import com.zalvetix.townlaboursecurity.view.fragment.event.view.EventsFragmentView;

import java.util.ArrayList;
import java.util.List;

public class EventsFragment extends BaseActivity implements EventsFragmentView {

    EventsFragmentHandler mPresenter;
    @BindView(R.id.rootLayout)
    CoordinatorLayout rootLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.textViewNoDataFound)
    TextView textViewNoDataFound;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    private Context mContext;
    /**
     * Starts as an empty list rather than null, so the first setAdapter call in onCreate takes the
     * no-data branch instead of reading a missing list.
     */
    private List<Result> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_event);
        ButterKnife.bind(this);
        customToolBarWithBackIcon(toolBar, "Events");
        mPresenter = new EventsFragmentPresenter(this, this);
        // The society ID comes from SharedPref, so it must have been stored before this screen
        // opens.
        mPresenter.getEvents("list_today_parties", SharedPref.getInstance().getstring(Constants.SOCIETY_ID));
        setAdapter();
    }

    public void setAdapter() {
        // Visibility is toggled in both branches so exactly one of the list and the no-data label
        // is shown after each call.
        if (data.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            textViewNoDataFound.setVisibility(View.GONE);
            // A new adapter is built on each call and wraps the current data reference, so the
            // whole list is rebuilt when data is replaced.
            EventsFragmentAdapter adapter = new EventsFragmentAdapter(this, data);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);


        } else {
            recyclerView.setVisibility(View.GONE);
            textViewNoDataFound.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void showProgressBar() {
        baseShowProgressDialog();
    }

    @Override
    public void hideProgressBar() {
        baseHideProgressDialog();
    }

    @Override
    public void showFeedBackMessage(String message) {
        // On failure the label is shown and a toast goes to rootLayout, while recyclerView keeps
        // whatever visibility it already had.
        textViewNoDataFound.setVisibility(View.VISIBLE);
        showToast(rootLayout, message);
    }

    @Override
    public void onSuccessfullyGetEvents(EventListResponse response) {
        // Swaps in the response's list object itself rather than a copy; setAdapter then
        // re-evaluates which view is visible.
        data = response.getResult();
        setAdapter();
    }
}
