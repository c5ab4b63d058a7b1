/*
 * Collects a visitor's details for a commercial event entry and passes them on to the photo
 * capture screen. onCreate clears detailToServer, binds the views, fills the spinner, builds the
 * country picker and, when the saved country setting is 9, shows the temperature row. On submit
 * the inputs are checked in a fixed order; the first failure shows a toast, and when every check
 * passes the values are copied into detailToServer, VisitorPhotoCaptureCommercial is started and
 * this screen finishes. Presenter callbacks can replace the spinner items with a category
 * response, and after a visitor is added they open the parking screen with the typed name and
 * mobile.
 */
package com.zalvetix.townlaboursecurity.view.activity.submitDetail;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mukesh.countrypicker.Country;
import com.mukesh.countrypicker.CountryPicker;
import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.Web.handler.AllLocalHandler;
import com.zalvetix.townlaboursecurity.model.FaceFeture.FaceFetureResponse;
import com.zalvetix.townlaboursecurity.model.addVisitor.AddVisitorResponse1;
import com.zalvetix.townlaboursecurity.model.deliveryPurpose.DeliveryPurposeResponse;
import com.zalvetix.townlaboursecurity.model.deliveryPurpose.Result;
import com.zalvetix.townlaboursecurity.model.getBlokList.GetBlokList;
import com.zalvetix.townlaboursecurity.model.getFlatList.GetFlatsList;
import com.zalvetix.townlaboursecurity.model.visitorInfo.VisitorInfo;
import com.zalvetix.townlaboursecurity.model.visitorInfo.VisitorInfoMobile;
import com.zalvetix.townlaboursecurity.utils.Constants;
import com.zalvetix.townlaboursecurity.utils.FrequentFunctions;
import com.zalvetix.townlaboursecurity.utils.SharedPref;
import com.zalvetix.townlaboursecurity.utils.Validataions;
import com.zalvetix.townlaboursecurity.view.activity.BaseActivity;
import com.zalvetix.townlaboursecurity.view.activity.assignParkingToVisitor.AssignParkingToVisitorActivity;
import com.zalvetix.townlaboursecurity.view.activity.visitorPhotoCapture.VisitorPhotoCaptureCommercial;
import com.zalvetix.townlaboursecurity.view.fragment.submitDetail.presenter.SubmitDetailFragmentHandler;
import com.zalvetix.townlaboursecurity.view.fragment.submitDetail.presenter.SubmitDetailFragmentPresenter;
import com.zalvetix.townlaboursecurity.view.fragment.submitDetail.view.SubmitDetailFragmentView;

import java.util.ArrayList;
import java.util.List;

public class SubmitVisitorDetailCommercialEventActivity extends BaseActivity implements SubmitDetailFragmentView, AllLocalHandler {

    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.rootLayout)
    RelativeLayout rootLayout;
    CountryPicker.Builder builder;
    CountryPicker picker;
    @BindView(R.id.decriptionLL)
    LinearLayout decriptionLL;
    @BindView(R.id.editTextName)
    EditText editTextName;
    @BindView(R.id.editTextDes)
    EditText editTextDes;
    @BindView(R.id.editTextMobile3)
    EditText editTextMobile;
    @BindView(R.id.editTextCompany)
    EditText editTextCompany;
    @BindView(R.id.editTextDesignation)
    EditText editTextDesignation;
    @BindView(R.id.editTextEmail)
    EditText editTextEmail;
    @BindView(R.id.editTextCountry)
    EditText editTextCountry;
    @BindView(R.id.spinner_cat)
    Spinner spinner;

    String flat = "";
    String tower = "";
    String type = "";
    String selectedSocietyUserId = "";
    @BindView(R.id.llTemperature)
    LinearLayout llTemperature;
    @BindView(R.id.celsiuisCB)
    CheckBox celsiuisCB;
    @BindView(R.id.fahrCB)
    CheckBox fahrCB;
    @BindView(R.id.tempED)
    EditText tempED;
    /**
     * Initial spinner items; onSuccessfullyGetCategories swaps them for the response names plus
     * "Other".
     */
    private String[] list = {"Meeting", "Delivery", "Cab", "Other"};

    SubmitDetailFragmentHandler mPresenter;
    /**
     * Holds the saved country setting read in onCreate, so buttonSubmitClick can apply the same
     * test of 9 when deciding whether temperature is required.
     */
    int country = 0;
    /**
     * Filled in step with the spinner labels in onSuccessfullyGetCategories, so position i in the
     * adapter lines up with cat_id.get(i), including the added "Other" entry at the end.
     */
    private List<String> cat_id = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_detail_commercial_event);
        ButterKnife.bind(this);
        // Blanks every detailToServer field this screen owns, so values from an earlier visitor
        // cannot reach the next screen if this form is left unfilled.
        detailToServer.setName("");
        detailToServer.setMobile("");
        detailToServer.setCompany("");
        detailToServer.setDesignation("");
        detailToServer.setCountry("");
        detailToServer.setEmail("");
        detailToServer.setNote("");
        detailToServer.setPasscode("");


        customToolBarWithBackIcon(toolBar, getString(R.string.add_visitor));
        // The activity is passed for both constructor arguments because it implements both
        // SubmitDetailFragmentView and AllLocalHandler.
        mPresenter = new SubmitDetailFragmentPresenter(this, this);

        // Runs after ButterKnife.bind, because setData uses the bound spinner.
        setData();

        builder = new CountryPicker.Builder().with(this)
                .listener(this::onSelectCountry);
        picker = builder.build();

        // These read back the values just blanked, so both fields start empty.
        editTextName.setText(detailToServer.getName());
        editTextMobile.setText(detailToServer.getMobile());

        // The assignment keeps the setting in the country field for later checks; only a value of
        // 9 makes the temperature row visible, otherwise it keeps its layout visibility.
        if ((country = SharedPref.getInstance().getInt(Constants.COUNTRY)) == 9) {
            llTemperature.setVisibility(View.VISIBLE);
        }

        editTextMobile.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A leading zero wipes the whole field, not just the digit: typing "0" first, or
                // pasting "0123", leaves it empty.
                if (s != null && s.toString().startsWith("0")) {
                    s.clear();
                }
            }
        });

        // Checking either unit unchecks the other, so at most one is ticked; unchecking one does
        // not tick the other, so both can end up clear.
        fahrCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    celsiuisCB.setChecked(false);
                }
            }
        });

        celsiuisCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    fahrCB.setChecked(false);
                }
            }
        });

    }


    @OnClick(R.id.editTextCountry)
    void openCountryPicker() {
        // The country field's text is set only through onSelectCountry when a country is picked in
        // this dialog.
        picker.showDialog(this);
    }

    @OnClick(R.id.buttonSubmit)
    public void buttonSubmitClick(View v) {

        String temp = tempED.getText().toString().trim();

        String bodyTemprature = "";

        // An empty or blank temperature leaves bodyTemprature as "", so the unit is added only
        // when a value was entered.
        if (!temp.equals("")) {

            // The unit follows only the Celsius box: with "36.5" and Celsius ticked this gives
            // "36.5 °C", but with neither box ticked "98.6" becomes "98.6 °F".
            bodyTemprature = celsiuisCB.isChecked() ? tempED.getText().toString() + " °C" : tempED.getText().toString() + " °F";
        }

        FrequentFunctions.getInstance().hideKeyBoard(this, v);
        // Checks run top to bottom and stop at the first failure, so the user sees one toast at a
        // time, for the earliest bad field.
        if (Validataions.isFieldEmpty(editTextName.getText().toString())) {
            showToast(v, getString(R.string.empty_name));
        } else if (Validataions.isFieldEmpty(editTextMobile.getText().toString())) {
            showToast(v, getString(R.string.empty_mobile_number2));
        } else if (Validataions.isWrongEmail(editTextEmail.getText().toString())) {
            showToast(v, getString(R.string.please_enter_valid_email_id));
        } else if (Validataions.isFieldEmpty(editTextCompany.getText().toString())) {
            showToast(v, getString(R.string.please_enter_company_name));
        } else if (Validataions.isFieldEmpty(editTextDesignation.getText().toString())) {
            showToast(v, getString(R.string.please_enter_designation));
        } else if (Validataions.isFieldEmpty(editTextCountry.getText().toString())) {
            showToast(v, getString(R.string.please_select_country));
        } else if (country == 9 && tempED.getText().toString().trim().isEmpty()) {
            showToast(v, "Please enter body temperature");
        } else {
            // Only reached after every check passes; the spinner choice and the description field
            // are not copied here.
            detailToServer.setName(editTextName.getText().toString());
            detailToServer.setMobile(editTextMobile.getText().toString());
            detailToServer.setCompany(editTextCompany.getText().toString());
            detailToServer.setDesignation(editTextDesignation.getText().toString());
            detailToServer.setCountry(editTextCountry.getText().toString());
            detailToServer.setEmail(editTextEmail.getText().toString());
            detailToServer.setBodyTemperature(bodyTemprature);


            // finish removes this form from the back stack, so going back from the photo screen
            // does not return to it.
            startActivity(new Intent(this, VisitorPhotoCaptureCommercial.class));
            finish();
        }

    }

    private void setData() {
        //set spinner data
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, list);
        spinner.setAdapter(adapter);
        // onItemSelected compares the label text, so the description row depends on the item being
        // exactly "Other", whether it came from the initial list or from the category response.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                if (spinner.getSelectedItem().toString().equals("Other")) {
                    decriptionLL.setVisibility(View.VISIBLE);
                } else {
                    decriptionLL.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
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
    public void onSuccessfullSubmitDetail(AddVisitorResponse1 response) {

        // Saves the response's isAllow value under Package_status in SharedPref.
        SharedPref.getInstance().setString(Constants.Package_status, response.getIsAllow());

        // Name and mobile are read from the form fields at this moment, not from detailToServer;
        // this activity is not finished here.
        Intent intent = new Intent(this, AssignParkingToVisitorActivity.class);
        intent.putExtra("HomeRequest", "SubmitRequest");
        intent.putExtra(Constants.visiterName, editTextName.getText().toString());
        intent.putExtra(Constants.mobile, editTextMobile.getText().toString());
        startActivity(intent);

    }

    @Override
    public void onSuccessfullyGetList(GetFlatsList response) {

    }

    @Override
    public void onSuccessfullyGetBlockList(GetBlokList response) {

    }

    @Override
    public void onSuccessfullyGetCategories(DeliveryPurposeResponse response) {
        List<String> listSpinner = new ArrayList<String>();

        // Each Result adds its name to the labels and its id to cat_id at the same index, so a
        // response of two items gives three entries once "Other" is added.
        for (int i = 0; i < response.getResult().size(); i++) {
            listSpinner.add(((Result) response.getResult().get(i)).getName());
            cat_id.add(((Result) response.getResult().get(i)).getId());
        }
        listSpinner.add("Other");
        // Keeps cat_id the same length as the labels for the added "Other" entry.
        cat_id.add("rrr");

        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, listSpinner);
        spinner.setAdapter(adapter1);
    }

    /**
     * Receives the country picked in the dialog built in onCreate and writes its name into the
     * read-only style country field checked on submit.
     */
    public void onSelectCountry(Country country) {
        editTextCountry.setText(country.getName());
    }

    @Override
    public void onSuccessFullyFaceFeture(FaceFetureResponse response) {

    }

    @Override
    public void onSuccessfulyGetVisitorInfo(VisitorInfo visitorInfo) {

    }

    @Override
    public void onSuccessfulyGetVisitorInfoAlredy(VisitorInfoMobile visitorInfoAlredy) {

    }

}
