/*
 * Screen where the user types a four-digit verification code, one character per box, plus the last
 * five characters of a government ID when one was supplied, then asks the presenter to check the
 * code. onCreate reads guestId, name, govtId, isCommercial and phoneNumber from the launching
 * Intent, creates the presenter with this activity as its view, binds views and wires the four
 * boxes in findView. Typing moves focus forward in afterTextChanged, and delete on an empty box
 * moves it back in onKey. The presenter answers through the CodeVerificationActivityView
 * callbacks, and success opens ThankYouActivity with the same guestId.
 */
package com.zalvetix.townlaboursecurity.view.activity.codeVerification;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.azimolabs.keyboardwatcher.KeyboardWatcher;
import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.model.verifyOtp.VerifyOtpResponse;
import com.zalvetix.townlaboursecurity.utils.Constants;
import com.zalvetix.townlaboursecurity.utils.FrequentFunctions;
import com.zalvetix.townlaboursecurity.view.activity.BaseActivity;
import com.zalvetix.townlaboursecurity.view.activity.codeVerification.presenter.CodeVerificationActivityHandler;
import com.zalvetix.townlaboursecurity.view.activity.codeVerification.presenter.CodeVerificationActivityPresenter;
import com.zalvetix.townlaboursecurity.view.activity.codeVerification.view.CodeVerificationActivityView;
import com.zalvetix.townlaboursecurity.view.activity.thankyou.ThankYouActivity;

public class CodeVerificationActivity extends BaseActivity implements TextWatcher, View.OnKeyListener, KeyboardWatcher.OnKeyboardToggleListener, CodeVerificationActivityView{
    EditText editText1,editText2,editText3,editText4;
    private TextView textViewPhone;
    @BindView(R.id.rootLayout)
    LinearLayout rootLayout;

    /**
     * Set from the Intent; the commercial name/phone section is shown only when it equals
     * "isCommercial".
     */
    private String isCommercial="";
    @BindView(R.id.cmrclLL)
    LinearLayout cmrclLL;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.buttonVerify)
    Button buttonVerify;
    @BindView(R.id.nameTV)
    TextView nameTV;
    @BindView(R.id.phoneTV)
    TextView phoneTV;
    @BindView(R.id.editTextPasscode3)
    EditText editTextPasscode;
    @BindView(R.id.LLpasscode)
    LinearLayout LLpasscode;
    String guestId;
    CodeVerificationActivityHandler mPresenter;
    private String phoneNumber;
    private KeyboardWatcher keyboardWatcher;
    private String name="";
    private String govtId="";
    /**
     * The value the passcode box must match; it stays "" when no govtId was passed.
     */
    private String last5DigitgovtId="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_verification);

        // The activity is passed twice: as the Activity and as the view that receives progress,
        // feedback and success callbacks.
        mPresenter = new CodeVerificationActivityPresenter(this,this);
        guestId = getIntent().getStringExtra("guestId");
        name = getIntent().getStringExtra("name");
        govtId = getIntent().getStringExtra("govtId");
        isCommercial = getIntent().getStringExtra("isCommercial");
        phoneNumber = getIntent().getStringExtra("phoneNumber");
        keyboardWatcher =new KeyboardWatcher(this);
        keyboardWatcher.setListener(this);
        // Must run before cmrclLL, toolBar and LLpasscode are touched below, or those fields are
        // still null.
        ButterKnife.bind(this);
        // The null check comes first because getStringExtra returns null when the Intent lacks the
        // extra.
        if(isCommercial!=null && isCommercial.equals("isCommercial")){
            cmrclLL.setVisibility(View.VISIBLE);
            nameTV.setText(name);
            phoneTV.setText(phoneNumber);
        }else{
            cmrclLL.setVisibility(View.GONE);
        }
        customToolBarWithBackIcon(toolBar,getString(R.string.verify_code));
        // Called after phoneNumber is read, because the prompt text is built from it.
        findView();
       // The passcode row is shown only when a non-empty govtId came with the Intent.
       if(govtId!=null && !govtId.isEmpty()){
           LLpasscode.setVisibility(View.VISIBLE);
           // Only IDs of five or more characters get a suffix, e.g. "AB1234567" gives "34567";
           // otherwise last5DigitgovtId keeps its initial "".
           if(govtId.length()>=5){
               last5DigitgovtId=govtId.substring(govtId.length() - 5);
           }
           Log.e("govetid","Present");
       }else{
           Log.e("govetid","Empty");
           LLpasscode.setVisibility(View.GONE);
       }


    }

    public void findView() {
        editText1 = (EditText)findViewById(R.id.editText1);
        editText2 =(EditText)findViewById(R.id.editText2);
        editText3 = (EditText)findViewById(R.id.editText3);
        editText4 =(EditText)findViewById(R.id.editText4);
        textViewPhone=(TextView)findViewById(R.id.textViewPhone);
        textViewPhone.setText("Please type the verifcation code sent on "+phoneNumber);

        editText1.addTextChangedListener(this);
        editText2.addTextChangedListener(this);
        editText3.addTextChangedListener(this);
        editText4.addTextChangedListener(this);

        editText1.setOnKeyListener(this);
        editText2.setOnKeyListener(this);
        editText3.setOnKeyListener(this);
        editText4.setOnKeyListener(this);



    }

    @OnClick(R.id.buttonVerify)
    public void buttonVerifyClick(View view){

        FrequentFunctions.getInstance().hideKeyBoard(this,view);

        // Every digit box must hold text; otherwise only the empty-code toast is shown and nothing
        // is sent.
        if (!TextUtils.isEmpty(editText1.getText().toString()) &&
                !TextUtils.isEmpty(editText2.getText().toString()) &&
                !TextUtils.isEmpty(editText3.getText().toString()) &&
                !TextUtils.isEmpty(editText4.getText().toString())) {

            String passcode = editTextPasscode.getText().toString().trim();
            // Input passes in one of two ways: no govtId and a blank passcode, or a passcode equal
            // to last5DigitgovtId; e.g. govtId "AB1234567" needs "34567", while with no govtId any
            // typed passcode is rejected.
            boolean noGovtId = govtId == null || govtId.isEmpty();
            if((noGovtId && passcode.isEmpty()) || passcode.equals(last5DigitgovtId)){
                // The boxes are joined in order, e.g. "1", "2", "3", "4" gives "1234".
                String otp = editText1.getText().toString()+editText2.getText().toString()+ editText3.getText().toString() + editText4.getText().toString() ;
                // guestId is sent as the party id, with the VERIFY_PARTY_OTP type.
                mPresenter.verifyCode(Constants.VERIFY_PARTY_OTP,guestId,otp);
            }else{
                showToast(view,"Please enter correct govtid");
            }

        }else{
            showToast(view,getString(R.string.empty_otp));
        }

    }



    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Finds the box that changed by comparing Editable instances, and moves focus only when that
     * box is non-empty, so clearing a box does not jump ahead; the fourth box has no next box.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        if (editable == editText1.getEditableText()) {
            if (editText1.getText().length() > 0)
                editText2.requestFocus();

        } else if (editable == editText2.getEditableText()) {
            if (editText2.getText().length() > 0)
                editText3.requestFocus();
        } else if (editable == editText3.getEditableText()) {
            if (editText3.getText().length() > 0)
                editText4.requestFocus();
        } else if (editable == editText4.getEditableText()) {

        }
    }

    /**
     * Returns false so the key is not consumed and the box still handles the deletion itself. For
     * boxes two to four, delete on an already empty box moves focus to the previous box, so
     * repeated backspace walks back through the code.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean ret = false;
        switch (v.getId()) {
            case R.id.editText1:
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    Log.e("IME_TEST", "DEL KEY");

                    ret = false;
                }
                break;

            case R.id.editText2:
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (editText2.getText().length() == 0) {
                        editText1.requestFocus();
                    }
                }
                break;
            case R.id.editText3:
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (editText3.getText().length() == 0) {
                        editText2.requestFocus();
                    }
                }
                break;

            case R.id.editText4:
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (editText4.getText().length() == 0) {
                        editText3.requestFocus();
                    }
                }


                break;
        }
        return ret;
    }

    /**
     * The verify button is hidden while the soft keyboard is open and shown again when it closes.
     */
    @Override
    public void onKeyboardShown(int keyboardSize) {
        buttonVerify.setVisibility(View.GONE);
    }

    @Override
    public void onKeyboardClosed() {
        buttonVerify.setVisibility(View.VISIBLE);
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
        // Feedback toasts are anchored on rootLayout, since the presenter supplies no view of its
        // own.
        showToast(rootLayout,message);
    }

    @Override
    public void onSuccessfullyVerifyCode(VerifyOtpResponse verifyOtpResponse) {
        // Only guestId is carried to ThankYouActivity; the response is not read here.
        startActivity(new Intent(this,ThankYouActivity.class).putExtra("guestId",guestId));
    }
}
