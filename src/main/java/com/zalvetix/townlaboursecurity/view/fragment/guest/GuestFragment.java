/*
 * Activity screen that lists the current user's individual guests. onCreate binds the views and
 * asks GuestOtpFragmentPresenter for "list_individual_guest" using the user ID and society ID from
 * SharedPref, plus a final "0". The presenter calls back through GuestOtpFragmentView. On success
 * setAdapter hands the whole response, together with the flat and tower names from SharedPref, to
 * GuestListOtpAdapter. On failure a toast is shown and the no-data label appears. The success path
 * never touches textViewNoDataFound, so its visibility stays as the layout or an earlier failure
 * left it.
 */
package com.zalvetix.townlaboursecurity.view.fragment.guest;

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
import com.zalvetix.townlaboursecurity.utils.Constants;
import com.zalvetix.townlaboursecurity.utils.SharedPref;
import com.zalvetix.townlaboursecurity.view.activity.BaseActivity;
import com.zalvetix.townlaboursecurity.view.fragment.guest.adapter.GuestListOtpAdapter;
import com.zalvetix.townlaboursecurity.view.fragment.guest.presenter.GuestOtpFragmentPresenter;
import com.zalvetix.townlaboursecurity.view.fragment.guest.view.GuestOtpFragmentView;

public class GuestFragment extends BaseActivity implements GuestOtpFragmentView {

    private GuestOtpFragmentPresenter mPresenter;
    @BindView(R.id.rootLayout)
    LinearLayout rootLayout;
    @BindView(R.id.textViewNoDataFound)
    TextView textViewNoDataFound;
    @BindView(R.id.recyclerViewGuest)
    RecyclerView recyclerViewGuest;
    @BindView(R.id.toolBar)
    Toolbar toolBar;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_guest);
        ButterKnife.bind(this);
        customToolBarWithBackIcon(toolBar,"Guest");
        mPresenter=new GuestOtpFragmentPresenter(this,this);

        // User ID and society ID are read from SharedPref at this moment, so both must already be
        // stored; the last argument is passed as the literal "0".
        mPresenter.getGuestList("list_individual_guest", SharedPref.getInstance().getstring(Constants.USER_ID), SharedPref.getInstance().getstring(Constants.SOCIETY_ID), "0");

    }

    /**
     * Builds a new adapter on each successful response, so a repeated call replaces the rows
     * instead of appending to them.
     */
    void setAdapter(GuestListResponse response)
    {
        // Flat and tower names are read when the response arrives, not in onCreate, and are given
        // to the adapter together with the response.
        String flatName=SharedPref.getInstance().getstring(Constants.FLAT_NAME);
        String towerName=SharedPref.getInstance().getstring(Constants.TOWER_NAME);


        GuestListOtpAdapter adapter=new GuestListOtpAdapter(this,response,flatName,towerName);
        recyclerViewGuest.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewGuest.setAdapter(adapter);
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
        // The message goes to a toast on rootLayout, and the label is then shown even if an
        // earlier list is still visible.
        showToast(rootLayout,message);
        textViewNoDataFound.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccessfullyGetGuestList(GuestListResponse response) {
        setAdapter(response);
    }
}
