/*
 * Shows the assign-parking form in a fragment under the back/SOS toolbar, and passes the launching
 * intent's extras on unchanged as the fragment's arguments.
 */
package com.zalvetix.townlaboursecurity.view.activity.assignParkingToVisitor;

import android.os.Bundle;

import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.view.activity.BaseActivity;
import com.zalvetix.townlaboursecurity.view.fragment.assignParking.AssigneParkingFragment;

/**
 * Hosts AssigneParkingFragment in R.id.frameLayout; the intent extras become its arguments.
 */
public class AssignParkingToVisitorActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assign_parking);
        customToolBarWithBackIcon(findViewById(R.id.toolBar), getString(R.string.assign_parking));
        // Runs only on first creation: after a recreation the fragment manager restores the
        // fragment itself, and replacing it again would throw away its state.
        if (savedInstanceState == null) {
            AssigneParkingFragment fragment = new AssigneParkingFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, fragment).commit();
        }
    }
}
