/*
 * Lists the guests for one event. The event and user ids arrive in the intent, and the presenter
 * fetches the list using the society id from SharedPref. Its callbacks on this view then either
 * fill a RecyclerView or show a no-data text. Progress and error display go through BaseActivity
 * helpers.
 */
package com.zalvetix.townlaboursecurity.view.activity.guestList;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.model.guestList.GuestListResponse;
import com.zalvetix.townlaboursecurity.model.guestList.Result;
import com.zalvetix.townlaboursecurity.utils.Constants;
import com.zalvetix.townlaboursecurity.utils.SharedPref;
import com.zalvetix.townlaboursecurity.view.activity.BaseActivity;
import com.zalvetix.townlaboursecurity.view.activity.guestList.adapter.GuestListAdapter;
import com.zalvetix.townlaboursecurity.view.activity.guestList.presenter.GuestListActivityPresenter;
import com.zalvetix.townlaboursecurity.view.activity.guestList.presenter.GuestListActivityPresenterHandler;
import com.zalvetix.townlaboursecurity.view.activity.guestList.view.GuestListActivityView;

import java.util.ArrayList;
import java.util.List;

public class GuestListActivity extends BaseActivity implements GuestListActivityView {

    @BindView(R.id.rootLayout)
    LinearLayout rootLayout;
    @BindView(R.id.textViewNoDataFound)
    TextView textViewNoDataFound;
    @BindView(R.id.recyclerViewGuest)
    RecyclerView recyclerViewGuest;
    @BindView(R.id.toolBar)
    Toolbar toolBar;

    GuestListActivityPresenterHandler mPresenter;
    /**
     * Starts empty, and each successful response replaces it rather than adding to it.
     */
    private List<Result> data = new ArrayList<>();
    private String eventId;
    private String userid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guest_list);
        // Binding must come before the toolbar setup and the request, since both the setup and the
        // callbacks touch bound views.
        ButterKnife.bind(this);
        customToolBarWithBackIcon(toolBar, getString(R.string.guest));
        eventId = getIntent().getStringExtra("eventId");
        userid = getIntent().getStringExtra("userid");

        // The activity serves as both context and view for the presenter, and the request starts
        // as soon as the activity is created.
        mPresenter = new GuestListActivityPresenter(this, this);
        mPresenter.getGuestList(Constants.GET_GUEST_LIST, userid, SharedPref.getInstance().getstring(Constants.SOCIETY_ID), eventId);
    }

    /**
     * Chooses between the list and the placeholder by size: with 3 results it shows the list
     * through a fresh adapter and layout manager, and with 0 it hides the list and shows the
     * no-data text.
     */
    void setAdapter() {
        if (data.size() > 0) {
            recyclerViewGuest.setVisibility(View.VISIBLE);
            textViewNoDataFound.setVisibility(View.GONE);
            GuestListAdapter adapter = new GuestListAdapter(this, data);
            recyclerViewGuest.setLayoutManager(new LinearLayoutManager(this));
            recyclerViewGuest.setAdapter(adapter);

        } else {
            textViewNoDataFound.setVisibility(View.VISIBLE);
            recyclerViewGuest.setVisibility(View.GONE);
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
    public void showFeedBackMessage(String msg) {
        showToast(rootLayout, msg);
        textViewNoDataFound.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccessfullyGetGuestList(GuestListResponse guestListResponse) {
        // The response list is used directly as the adapter's data.
        data = guestListResponse.getResult();
        setAdapter();
    }
}
