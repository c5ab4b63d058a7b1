/*
 * Screen where the user picks a history period of 7, 30 or 90 days and either emails the history
 * for that period or makes it the period for HistoryFragment. On creation it reads the static
 * HistoryFragment.timePeriod to preselect a period and always preselects the email option. On
 * submit, the email choice asks the presenter to send mail using the user and society ids from
 * SharedPref. The other choice writes the period back to HistoryFragment.timePeriod and closes the
 * screen. Presenter results return through the FilterActivityView methods below.
 */
package com.zalvetix.townlaboursecurity.view.activity.filter;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.model.mailSend.MailSendResponse;
import com.zalvetix.townlaboursecurity.utils.Constants;
import com.zalvetix.townlaboursecurity.utils.SharedPref;
import com.zalvetix.townlaboursecurity.view.activity.BaseActivity;
import com.zalvetix.townlaboursecurity.view.activity.filter.presenter.FilterActivityHandler;
import com.zalvetix.townlaboursecurity.view.activity.filter.presenter.FilterActivityPresenter;
import com.zalvetix.townlaboursecurity.view.activity.filter.view.FilterActivityView;
import com.zalvetix.townlaboursecurity.view.fragment.history.HistoryFragment;

public class FilterActivity extends BaseActivity implements FilterActivityView {

    FilterActivityHandler mPresenter;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.radioButtonOneWeek)
    RadioButton radioButtonOneWeek;
    @BindView(R.id.radioButtonOneMonth)
    RadioButton radioButtonOneMonth;

    @BindView(R.id.radioButtonEmail)
    RadioButton radioButtonEmail;
    @BindView(R.id.radioButtonView)
    RadioButton radioButtonView;
    @BindView(R.id.rootLayout)
    LinearLayout rootLayout;
    @BindView(R.id.radioButtonThreeMonth)
    RadioButton radioButtonThreeMonth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        // Binding must follow setContentView, because the views are looked up in the window that
        // the layout has just filled; the toolbar call on the next line needs them bound.
        ButterKnife.bind(this);
        customToolBarWithBackIcon(toolBar, getString(R.string.filter));

        mPresenter = new FilterActivityPresenter(this, this);

        setData();
    }

    private void setData() {
        // HistoryFragment.timePeriod must be non-null here, or equalsIgnoreCase throws. Any value
        // other than "7" or "30", such as "90", selects three months.
        if (HistoryFragment.timePeriod.equalsIgnoreCase("7")) {
            radioButtonOneWeek.setChecked(true);

        } else if (HistoryFragment.timePeriod.equalsIgnoreCase("30")) {
            radioButtonOneMonth.setChecked(true);

        } else {
            radioButtonThreeMonth.setChecked(true);
        }
        // Email is selected every time the screen opens, whatever option was used last.
        radioButtonEmail.setChecked(true);
    }

    @OnClick({R.id.textViewSubmit})
    public void textViewSubmitClick() {


        // The email path sends the period from the radio choice without storing it, and the
        // screen stays open.
        if (radioButtonEmail.isChecked()) {
            // With the one-month button checked this gives "30"; with neither week nor month
            // checked it falls through to "90".
            String period = radioButtonOneWeek.isChecked() ? "7" : radioButtonOneMonth.isChecked() ? "30" : "90";
            mPresenter.sendEmaail(Constants.SEND_EMAIL, SharedPref.getInstance().getstring(Constants.USER_ID), SharedPref.getInstance().getstring(Constants.SOCIETY_ID), period);
        } else {
            // This branch is the view option: only here is the shared static period changed, and
            // finish returns to the previous screen.
            if (radioButtonOneWeek.isChecked()) {
                HistoryFragment.timePeriod = "7";

            } else if (radioButtonOneMonth.isChecked()) {
                HistoryFragment.timePeriod = "30";
            } else {
                HistoryFragment.timePeriod = "90";
            }
            finish();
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
        // The toast is anchored to rootLayout.
        showToast(rootLayout, msg);
    }

    @Override
    public void onSuccessfullySendEmail(MailSendResponse response) {
        // The message is fixed text; nothing in the response is read.
        showToast(rootLayout, "Email has been sent on Admin's email ID");
    }
}
