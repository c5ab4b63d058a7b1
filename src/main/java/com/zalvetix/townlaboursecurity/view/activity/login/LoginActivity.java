/*
 * Login screen for guards. On launch it skips straight to HomeActivity if a user id is already
 * stored. Otherwise it checks the mobile, the password and the privacy checkbox, then hands them
 * with the device id to LoginActivityPresenter, which answers through the LoginActivityView
 * methods. A successful login stores the profile fields in SharedPref, and these are what later
 * launches and other screens read, before Home opens.
 */
package com.zalvetix.townlaboursecurity.view.activity.login;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.model.login.LoginResponse;
import com.zalvetix.townlaboursecurity.model.login.Result;
import com.zalvetix.townlaboursecurity.utils.Constants;
import com.zalvetix.townlaboursecurity.utils.FrequentFunctions;
import com.zalvetix.townlaboursecurity.utils.SharedPref;
import com.zalvetix.townlaboursecurity.utils.Validataions;
import com.zalvetix.townlaboursecurity.view.activity.BaseActivity;
import com.zalvetix.townlaboursecurity.view.activity.home.HomeActivity;
import com.zalvetix.townlaboursecurity.view.activity.login.presenter.LoginActivityHandler;
import com.zalvetix.townlaboursecurity.view.activity.login.presenter.LoginActivityPresenter;
import com.zalvetix.townlaboursecurity.view.activity.login.view.LoginActivityView;

/**
 * Launcher: a guard already logged in (a stored user id) goes straight to Home.
 */
public class LoginActivity extends BaseActivity implements LoginActivityView {
    @BindView(R.id.editTextMobile)
    EditText editTextMobile;
    @BindView(R.id.checkBox)
    CheckBox checkBox;
    @BindView(R.id.privacyLL)
    LinearLayout privacyLL;
    @BindView(R.id.editTextPassword)
    EditText editTextPassword;
    @BindView(R.id.rootLayout)
    RelativeLayout rootLayout;
    LoginActivityHandler mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getstring gives "" for a missing key, so only a stored non-empty id skips the form; in
        // that case the layout, the bindings and the presenter are never set up.
        if (!SharedPref.getInstance().getstring(Constants.USER_ID).isEmpty()) {
            openHome();
            return;
        }
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        mPresenter = new LoginActivityPresenter(this, this);
    }

    @OnClick(R.id.privacyTV)
    void privacyTV() {
        new AlertDialog.Builder(this).setTitle(R.string.privacy_policy).setMessage(R.string.privacy_policy_text)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    @OnClick(R.id.llchangeLang)
    void changeLang() {
        String[] codes = getResources().getStringArray(R.array.language_codes);
        // Codes and names are matched by index, so both arrays need the same length and order; the
        // chosen code is only saved under "LANGUAGE" here.
        new AlertDialog.Builder(this).setTitle(R.string.select_language)
                .setItems(R.array.language_names, (dialog, which) -> SharedPref.getInstance().setString("LANGUAGE", codes[which])).show();
    }

    @OnClick(R.id.buttonLogin)
    void buttonLoginClick(View view) {
        FrequentFunctions.getInstance().hideKeyBoard(this, view);
        // The mobile is trimmed before sending, but the password goes as typed; a password of only
        // spaces still fails the empty check, which trims.
        String mobile = editTextMobile.getText().toString().trim();
        String password = editTextPassword.getText().toString();
        // The checks run in order and only the first failure is shown, e.g. an empty mobile hides
        // a missing checkbox tick.
        if (Validataions.isFieldEmpty(mobile)) {
            showToast(view, getString(R.string.empty_mobile_number2));
        } else if (Validataions.isFieldEmpty(password)) {
            showToast(view, getString(R.string.empty_password));
        } else if (!checkBox.isChecked()) {
            showToast(view, getString(R.string.accept_privacy_policy));
        } else {
            String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            // ANDROID_ID can come back null, so an empty string is sent in its place.
            mPresenter.login("security_login", mobile, password, deviceId == null ? "" : deviceId);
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
        showToast(rootLayout, message);
    }

    @Override
    public void onSuccessfullyLogin(LoginResponse loginResponse) {
        // Only the first entry of the result list is read.
        Result result = loginResponse.getResult().get(0);
        SharedPref pref = SharedPref.getInstance();
        // onCreate checks this stored id, so from now on the app opens straight to Home until the
        // preferences are cleared.
        pref.setString(Constants.USER_ID, result.getId());
        pref.setString(Constants.SOCIETY_ID, result.getSocietyId());
        pref.setString(Constants.User_name, result.getName());
        pref.setString(Constants.User_number, result.getPhone());
        pref.setInt(Constants.COUNTRY, result.getCountry());
        pref.setString(Constants.FLAT_NAME, result.getFlat_name());
        pref.setString(Constants.TOWER_NAME, result.getTower_name());
        pref.setString(Constants.APP_LOGO, result.getLogo());
        pref.setString("REGISTRATION_BASE", result.getRegistration_base());
        pref.setString("IS_HOTEL", result.getIshotel());
        pref.setString("AI_ENABLE", result.getAi_enable());
        pref.setString("EVENT_NAME", result.getEvent_name());
        pref.setString("onlyforscan", result.getOnlyforscan());
        pref.setString("checkvisitorout", result.getCheckvisitorout());
        pref.setString(Constants.screenafterscan, result.getScreenafterscan());
        openHome();
    }

    void openHome() {
        startActivity(new Intent(this, HomeActivity.class));
        // finish removes the login screen, so Back from Home does not return to it.
        finish();
    }
}
