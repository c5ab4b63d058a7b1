/*
 * Shows a society's parking slots, grouped by slot name, and reacts to the results of booking or
 * freeing one. onCreateView reads the visitor details and the request kind from its arguments. It
 * then asks the presenter for the slots of the society id stored in SharedPref. The presenter
 * answers through onSuccessfullAssignParking, which builds the outer list, and through onBookSlote
 * or onUn_BookSlote after a tap in an inner grid. The progress and message callbacks use the
 * BaseFragment helpers with the Context saved in onAttach, and each successful path ends back on
 * HomeFragment.
 */
package com.zalvetix.townlaboursecurity.view.fragment.assignParking;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.Web.handler.AllLocalHandler;
import com.zalvetix.townlaboursecurity.model.Assignblock.BookSocitySlot;
import com.zalvetix.townlaboursecurity.model.societyslot.SocietySlot;
import com.zalvetix.townlaboursecurity.model.societyslot.SocietySlotResult;
import com.zalvetix.townlaboursecurity.utils.Constants;
import com.zalvetix.townlaboursecurity.utils.SharedPref;
import com.zalvetix.townlaboursecurity.view.activity.home.HomeActivity;
import com.zalvetix.townlaboursecurity.view.activity.visitorBadge.VisitorBadgeActivity;
import com.zalvetix.townlaboursecurity.view.fragment.BaseFragment;
import com.zalvetix.townlaboursecurity.view.fragment.assignParking.adapter.AssigningParkAdapter;
import com.zalvetix.townlaboursecurity.view.fragment.assignParking.presenter.AssigneParkingFragmentPresenter;
import com.zalvetix.townlaboursecurity.view.fragment.assignParking.view.AssignParkingFragmentView;
import com.zalvetix.townlaboursecurity.view.fragment.home.HomeFragment;

import java.util.ArrayList;
import java.util.Collections;

public class AssigneParkingFragment extends BaseFragment implements AssignParkingFragmentView, AllLocalHandler {
    Activity activity;
    private Context mContext;
    private AssigneParkingFragmentPresenter mPresenter;
    @BindView(R.id.rootLayout)
    LinearLayout rootLayout;
    @BindView(R.id.BlockRecycle)
    RecyclerView BlockRecycle;

    /**
     * Read under the key "HomeRequest" and handed down to the inner grids, which compare it with
     * "SubmitRequest" (taps book a free slot) and "HomeRequest" (taps free a booked slot), so it
     * decides which kind of tap does anything.
     */
    private String CommingRequeest;

    /**
     * These visitor details pass unchanged through both adapters into the presenter's booking
     * call.
     */
    private String visiterName;
    private String visitervichlenumber;
    private String mobile;

    String responce;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_assigne_parking, null);
        ButterKnife.bind(this, rootView);

        // getArguments() returns null when the fragment was created without a Bundle, so every
        // caller must supply one or these lines throw NullPointerException.
        CommingRequeest = getArguments().getString("HomeRequest");

        visiterName = getArguments().getString(Constants.visiterName);
        visitervichlenumber = getArguments().getString(Constants.visitervichlenumber);
        mobile = getArguments().getString(Constants.mobile);


        mPresenter = new AssigneParkingFragmentPresenter(getActivity(), this);
        // The slot request starts as soon as the view exists, and its result reaches
        // onSuccessfullAssignParking; the presenter keeps this fragment as its view for all later
        // callbacks.
        mPresenter.getSocietySlot(SharedPref.getInstance().getstring(Constants.SOCIETY_ID));
        return rootView;

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the dialogs and toasts, and cast to AppCompatActivity for
        // HomeActivity.replaceFragment, so the host activity must be an AppCompatActivity.
        mContext = context;
    }


    @Override
    public void showProgressBar() {
        baseShowProgressDialog(mContext);
    }

    @Override
    public void hideProgressBar() {
        baseHideProgressDialog();
    }

    @Override
    public void showFeedBackMessage(String s) {
        showToast(rootLayout, s, mContext);
    }

    /**
     * A null body does nothing, a null result list sends the user back to HomeFragment, and any
     * other list fills the outer RecyclerView.
     */
    @Override
    public void onSuccessfullAssignParking(SocietySlot responseBody) {
        if (responseBody != null) {
            ArrayList<SocietySlotResult> Sloteresult = responseBody.getResult();
            if (responseBody.getResult() == null) {
                HomeActivity.replaceFragment((AppCompatActivity) mContext, new HomeFragment(), "HomeFragment");
            } else {
                    // reverse works in place on the response's own list, so the groups show in the
                    // opposite order to the server's: [A, B, C] is shown as C, B, A.
                    Collections.reverse(Sloteresult);
                // The presenter goes to the adapter so that taps in the inner grids can start
                // booking requests directly.
                AssigningParkAdapter assigningParkAdapter = new AssigningParkAdapter(getActivity(), Sloteresult, mPresenter, CommingRequeest, visiterName, visitervichlenumber, mobile);
                BlockRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
                BlockRecycle.setHasFixedSize(true);
                BlockRecycle.setAdapter(assigningParkAdapter);
            }

        }
    }

    /**
     * Holds the latest booking response that onBookSlote received.
     */
    BookSocitySlot responseBody123;

    @Override
    public void onBookSlote(BookSocitySlot responseBody) {
        responseBody123 = responseBody;
        if (responseBody != null) {
            // Only status 200 leads anywhere; any other status leaves the screen as it is, and the
            // tapped tile keeps the booked colour the inner adapter gave it before the request.
            if (responseBody.getStatus() == 200) {
                // With Package_status "1" the user confirms a dialog before going home. Any other
                // value goes home at once. Either way the just-registered visitor's badge opens over
                // Home.
                if (SharedPref.getInstance().getstring(Constants.Package_status).equals("1")) {

                    new AlertDialog.Builder(getActivity())
                            .setTitle("Allowed")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    HomeActivity.replaceFragment((AppCompatActivity) mContext, new HomeFragment(), "HomeFragment");
                                    mContext.startActivity(new Intent(mContext, VisitorBadgeActivity.class));
                                }
                            }).setIcon(R.drawable.tick).show();

                } else {
                    HomeActivity.replaceFragment((AppCompatActivity) mContext, new HomeFragment(), "HomeFragment");
                    mContext.startActivity(new Intent(mContext, VisitorBadgeActivity.class));

                }

            }

        }
    }

    @Override
    public void onUn_BookSlote(BookSocitySlot responseBody) {
        if (responseBody != null) {
            if (responseBody.getStatus() == 200) {
                if (SharedPref.getInstance().getstring(Constants.Package_status).equals("1")) {
                    new AlertDialog.Builder(getActivity())
                            .setTitle("Allowed")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // responseBody is effectively final, which lets the anonymous
                                    // listener read it when the button is pressed.
                                    Toast.makeText(getContext(), responseBody.getMessage(), Toast.LENGTH_SHORT).show();
                                    HomeActivity.replaceFragment((AppCompatActivity) mContext, new HomeFragment(), "HomeFragment");

                                }
                            }).setIcon(R.drawable.tick).show();

                } else {
                    HomeActivity.replaceFragment((AppCompatActivity) mContext, new HomeFragment(), "HomeFragment");

                }
            }
        }
    }



}
