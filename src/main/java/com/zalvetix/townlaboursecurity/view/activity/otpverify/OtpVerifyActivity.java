/*
 * Collects a code typed across four boxes and compares it with the code passed in the launching
 * Intent. On a match, it submits the visitor details held in AllLocalHandler as an e-delivery
 * entry. Typing into a box moves focus to the next box through afterTextChanged, and Delete in an
 * empty box moves focus back through onKey, so the four boxes behave like one field. The activity
 * registers itself as both listeners in findView. A successful add shows a dialog whose click
 * restarts at HomeActivity with the task cleared.
 */
package com.zalvetix.townlaboursecurity.view.activity.otpverify;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.Web.WebServices;
import com.zalvetix.townlaboursecurity.Web.handler.AllLocalHandler;
import com.zalvetix.townlaboursecurity.Web.handler.DeliveryResponsehandler;
import com.zalvetix.townlaboursecurity.model.deliveryPurpose.DeliveryResponse;
import com.zalvetix.townlaboursecurity.utils.Constants;
import com.zalvetix.townlaboursecurity.utils.FrequentFunctions;
import com.zalvetix.townlaboursecurity.utils.SharedPref;
import com.zalvetix.townlaboursecurity.view.activity.BaseActivity;
import com.zalvetix.townlaboursecurity.view.activity.home.HomeActivity;

public class OtpVerifyActivity extends BaseActivity implements TextWatcher, View.OnKeyListener {
    @BindView(R.id.otp_editText1)
    EditText editText1;
    @BindView(R.id.otp_editText2)
    EditText editText2;
    @BindView(R.id.otp_editText3)
    EditText editText3;
    @BindView(R.id.otp_editText4)
    EditText editText4;
    @BindView(R.id.rootLayout)
    LinearLayout rootLayout;
    /**
     * Expected code, read from the "otp" Intent extra. If the launcher supplied no extra it is
     * null, and then equals never matches.
     */
    String otpresponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_verify);
        // bind must run before findView, which uses the bound EditText fields.
        ButterKnife.bind(this);
        otpresponse = getIntent().getStringExtra("otp");
        findView();
    }

    @OnClick(R.id.button_otp_Verify)
    public void otpverify(View view) {
        // The keyboard is dismissed before checking, whether or not the code matches.
        FrequentFunctions.getInstance().hideKeyBoard(OtpVerifyActivity.this, view);
        checkOtp();
    }

    public void checkOtp() {
        // The boxes are joined in order. For example, "1", "2", "" and "4" give "124", so a box
        // left empty shortens the code and it fails against a four-character expected value.
        String otp = editText1.getText().toString() + editText2.getText().toString()
                + editText3.getText().toString() + editText4.getText().toString();
        if (otp.equals(otpresponse)) {
            hitAddVisitorApi();
        } else {
            Toast.makeText(OtpVerifyActivity.this, "Please enter valid otp,", Toast.LENGTH_LONG).show();
        }
    }

    private void hitAddVisitorApi() {
        baseShowProgressDialog();
        // Besides the fixed action name "add_eDelivery", the values come from the society id in
        // SharedPref and from the static visitor details in AllLocalHandler. Those details must
        // already be filled in before this screen verifies. The flat detail comes from
        // detailToServer2; every other field comes from detailToServer.
        WebServices.mInstance.addEdeliveryVisitor("","add_eDelivery",
                SharedPref.getInstance().getstring(Constants.SOCIETY_ID),
                AllLocalHandler.detailToServer.getName(), AllLocalHandler.detailToServer.getMobile(),
                AllLocalHandler.detailToServer2.getFlatDetail(),
                AllLocalHandler.detailToServer.getVehicle(), AllLocalHandler.detailToServer.getPurpose(),
                AllLocalHandler.detailToServer.getImage(),
                AllLocalHandler.detailToServer.getBodyTemperature(),new DeliveryResponsehandler() {
                    @Override
                    public void onSuccess(DeliveryResponse model) {
                        baseHideProgressDialog();
                        // Only a status of exactly 200 leads to the success dialog. Any other
                        // status just closes the progress dialog.
                        if (model.getStatus().longValue() == 200L) {

                            FrequentFunctions.getInstance().successDialog(OtpVerifyActivity.this,
                                    "Visitor added successfully", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            //Clear all the ui Stack and move to new page.
                                            Intent intent = new Intent(OtpVerifyActivity.this, HomeActivity.class);
                                            // CLEAR_TASK together with NEW_TASK empties the back
                                            // stack, so Back from HomeActivity does not return to
                                            // this screen.
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(intent);
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onError(String message) {
                        baseHideProgressDialog();
                        showToast(rootLayout, message);
                    }

                    @Override
                    public void onServerError(String message) {
                        baseHideProgressDialog();
                        showToast(rootLayout, message);
                    }
                });

    }

    public void findView() {
        // One watcher and one key listener serve all four boxes. The callbacks tell the boxes
        // apart by Editable identity or by view id.
        editText1.addTextChangedListener(this);
        editText2.addTextChangedListener(this);
        editText3.addTextChangedListener(this);
        editText4.addTextChangedListener(this);

        editText1.setOnKeyListener(this);
        editText2.setOnKeyListener(this);
        editText3.setOnKeyListener(this);
        editText4.setOnKeyListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {


    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Editables are compared by identity to find which box changed. Any non-empty content
        // moves focus to the next box, and the fourth box has no next box.
        if (editable == editText1.getEditableText()) {
            if (editText1.getText().length() > 0) {
                editText2.requestFocus();
            }

        } else if (editable == editText2.getEditableText()) {
            if (editText2.getText().length() > 0) {
                editText3.requestFocus();
            }
        } else if (editable == editText3.getEditableText()) {
            if (editText3.getText().length() > 0) {
                editText4.requestFocus();
            }
        } else if (editable == editText4.getEditableText()) {
        }
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Backspace on an empty box moves focus to the previous box
        switch (view.getId()) {
            case R.id.otp_editText1:
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    Log.e("IME_TEST", "DEL KEY");

                }
                break;
            case R.id.otp_editText2:
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (editText2.getText().length() == 0) {
                        editText1.requestFocus();
                    }
                }
                break;
            case R.id.otp_editText3:
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (editText3.getText().length() == 0) {
                        editText2.requestFocus();
                    }
                }
                break;
            case R.id.otp_editText4:
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (editText4.getText().length() == 0) {
                        editText3.requestFocus();
                    }
                }
                break;
        }
        // Returning false leaves the key event unconsumed, so Delete in a non-empty box still
        // erases normally. Focus moves back only from an empty box; for example, Delete in an
        // empty third box focuses the second. The first box has no earlier box to move to.
        return false;
    }
}
