/*
 * Lets the user pick check-in, check-out or skip before QR scanning. Each button stores a QR type
 * string in SharedPref under Constants.QRTYPE and then opens QrCommercialActivity in a fresh task,
 * so the choice is passed through preferences rather than through the Intent. The toolbar is
 * replaced by an inflated custom view with a title, a back button that closes this screen, and an
 * SOS link to CallGuardActivity.
 */
package com.zalvetix.townlaboursecurity.view.activity.checkinOutSelection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.qrcodescanner.QrCommercialActivity;
import com.zalvetix.townlaboursecurity.utils.Constants;
import com.zalvetix.townlaboursecurity.utils.SharedPref;
import com.zalvetix.townlaboursecurity.view.activity.sosGuardToGuardCall.CallGuardActivity;

public class CheckInOutSelectionActivity extends AppCompatActivity {
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    TextView texViewTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_in_out_selection);
        ButterKnife.bind(this);
        customToolBarWithBackIcon(toolBar, getResources().getString(R.string.select));
    }

    /**
     * setDisplayOptions with only DISPLAY_SHOW_CUSTOM replaces the whole option set, so the custom
     * view's own back image handles going back.
     */
    public void customToolBarWithBackIcon(Toolbar toolBar, String toolBarTitle) {
        setSupportActionBar(toolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayOptions(getSupportActionBar().DISPLAY_SHOW_CUSTOM);
        LayoutInflater li = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = li.inflate(R.layout.view_tool_bar_with_back_icon, null);
        TextView texViewTitle = (TextView) customView.findViewById(R.id.texViewTitle);
        TextView tvSOS = customView.findViewById(R.id.tvSOS);

        ImageView imageViewBack = (ImageView) customView.findViewById(R.id.imageViewBack);
        imageViewBack.setOnClickListener(view -> finish());
        tvSOS.setVisibility(View.VISIBLE);
        tvSOS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SINGLE_TOP reuses CallGuardActivity if it is already on top, instead of stacking
                // a second copy.
                startActivity(new Intent(getApplicationContext(), CallGuardActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }
        });


        texViewTitle.setText(toolBarTitle);
        getSupportActionBar().setCustomView(customView);
    }

    @OnClick(R.id.checkInBT)
    void checkInBT() {
        // The mode is written before the scanner starts, so it is already stored when the scanner
        // opens.
        SharedPref.getInstance().setString(Constants.QRTYPE, Constants.QRTYPEIN);
        Intent i = new Intent(this, QrCommercialActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the existing task, so Back from the scanner
        // does not return to this selection screen.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

    @OnClick(R.id.checkOutBT)
    void checkOutBT() {
        SharedPref.getInstance().setString(Constants.QRTYPE, Constants.QRTYPEOUT);
        Intent i = new Intent(this, QrCommercialActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);

    }

    @OnClick(R.id.skipBT)
    void skipBT() {
        // Skip still starts the scanner, but with the QRTYPEDEF mode.
        SharedPref.getInstance().setString(Constants.QRTYPE, Constants.QRTYPEDEF);
        Intent i = new Intent(this, QrCommercialActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }
}
