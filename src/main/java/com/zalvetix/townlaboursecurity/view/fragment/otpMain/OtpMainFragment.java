/*
 * Screen for checking in with an OTP: it inflates fragment_otp_main, binds its toolbar and two
 * buttons through ButterKnife, titles the toolbar with the check_in_with_otp string and, on a tap,
 * starts either the guest or the event screen as a new activity. Though named a fragment, it
 * extends BaseActivity and runs as an activity.
 */
package com.zalvetix.townlaboursecurity.view.fragment.otpMain;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.view.activity.BaseActivity;
import com.zalvetix.townlaboursecurity.view.fragment.event.EventsFragment;
import com.zalvetix.townlaboursecurity.view.fragment.guest.GuestFragment;

public class OtpMainFragment extends BaseActivity
{
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.eventBTN)
    RelativeLayout eventBTN;
    @BindView(R.id.guestBTN)
    RelativeLayout guestBTN;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_otp_main);
        // Must follow setContentView, because the binding looks the views up in the window that
        // this layout fills.
        ButterKnife.bind(this);
        customToolBarWithBackIcon(toolBar, getString(R.string.check_in_with_otp));
    }

    @OnClick(R.id.guestBTN)
    public void gotoGuestOtpScreen()
    {
        startActivity(new Intent(this, GuestFragment.class));
    }

    @OnClick(R.id.eventBTN)
    public void gotoEventOtpScreen()
    {
        startActivity(new Intent(this, EventsFragment.class));
    }

}
