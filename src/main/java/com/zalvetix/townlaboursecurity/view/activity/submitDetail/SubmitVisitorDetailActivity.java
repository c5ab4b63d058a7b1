/*
 * Collects a visitor's details on a form and, on submit, copies them into detailToServer before
 * starting VisitorsActivity. onCreate binds the views and restores a pending photo path. It also
 * wires the input listeners and calls setData, which asks the presenter for purpose categories.
 * Presenter results come back through the SubmitDetailFragmentView callbacks. When the intent
 * marks the unit as already filled, those callbacks chain: categories, then the block list, then
 * the flat list for the chosen tower. A tower and flat can also be picked from a popup list, a
 * past visit can be looked up by mobile number to prefill the form, and an ID photo is taken
 * through the camera with a runtime permission check.
 */
package com.zalvetix.townlaboursecurity.view.activity.submitDetail;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.Web.handler.AllLocalHandler;
import com.zalvetix.townlaboursecurity.model.FaceFeture.FaceFetureResponse;
import com.zalvetix.townlaboursecurity.model.addVisitor.AddVisitorResponse1;
import com.zalvetix.townlaboursecurity.model.deliveryPurpose.DeliveryPurposeResponse;
import com.zalvetix.townlaboursecurity.model.getBlokList.GetBlokList;
import com.zalvetix.townlaboursecurity.model.getFlatList.GetFlatsList;
import com.zalvetix.townlaboursecurity.model.visitorInfo.VisitorInfo;
import com.zalvetix.townlaboursecurity.model.visitorInfo.VisitorInfoMobile;
import com.zalvetix.townlaboursecurity.utils.Constants;
import com.zalvetix.townlaboursecurity.utils.FileFunctions;
import com.zalvetix.townlaboursecurity.utils.FrequentFunctions;
import com.zalvetix.townlaboursecurity.utils.SharedPref;
import com.zalvetix.townlaboursecurity.utils.Validataions;
import com.zalvetix.townlaboursecurity.view.activity.BaseActivity;
import com.zalvetix.townlaboursecurity.view.activity.visitors.VisitorsActivity;
import com.zalvetix.townlaboursecurity.view.fragment.Visitors.adapter.ItemAdapter;
import com.zalvetix.townlaboursecurity.view.fragment.submitDetail.presenter.SubmitDetailFragmentHandler;
import com.zalvetix.townlaboursecurity.view.fragment.submitDetail.presenter.SubmitDetailFragmentPresenter;
import com.zalvetix.townlaboursecurity.view.fragment.submitDetail.view.SubmitDetailFragmentView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The presenter is created in onCreate before setData runs, because setData calls it straight
 * away. The presenter reports results back through the view and handler callbacks below.
 */
public class SubmitVisitorDetailActivity extends BaseActivity implements SubmitDetailFragmentView, AllLocalHandler {
    /**
     * Static, so the last chosen flat stays visible at class level and outlives this instance. It
     * is written by the popup, by setTowerFlatName and by nothing else here.
     */
    public static String selectedFlat = "";
    /**
     * Static like selectedFlat. onSuccessfullyGetBlockList requests flats for this tower, so it
     * must hold the intent's tower by the time the block list arrives.
     */
    public static String selectedTower = "";
    @BindView(R.id.rootLayout)
    RelativeLayout rootLayout;
    @BindView(R.id.editTextName)
    EditText editTextName;
    @BindView(R.id.editTextMobile3)
    EditText editTextMobile;
    @BindView(R.id.llmobile)
    LinearLayout llmobile;
    @BindView(R.id.editTextVehicleNum)
    EditText editTextVehicleNum;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.spinner_cat)
    Spinner spinner;
    @BindView(R.id.editTextPasscode3)
    EditText editTextPasscode;
    @BindView(R.id.decriptionLL)
    LinearLayout decriptionLL;
    @BindView(R.id.editTextDes)
    EditText editTextDes;
    @BindView(R.id.textViewFlat)
    TextView textViewFlat;
    @BindView(R.id.textViewTower)
    TextView textViewTower;
    @BindView(R.id.flatTxtTV)
    TextView flatTxtTV;
    @BindView(R.id.towerTxtTV)
    TextView towerTxtTV;
    @BindView(R.id.manualSearchView)
    LinearLayout manualSearchView;
    @BindView(R.id.LLpasscode)
    LinearLayout LLpasscode;
    @BindView(R.id.tempED)
    EditText tempED;
    @BindView(R.id.llTemperature)
    LinearLayout llTemperature;
    @BindView(R.id.fahrCB)
    CheckBox fahrCB;
    @BindView(R.id.celsiuisCB)
    CheckBox celsiuisCB;
    @BindView(R.id.nameLL)
    LinearLayout nameLL;
    @BindView(R.id.beenhereTV)
    TextView beenhereTv;
    @BindView(R.id.noteED)
    EditText noteED;
    /**
     * Blocks from the last block-list response, or an empty GetBlokList if the response was null.
     * textViewTowerClick reads it to fill the tower popup.
     */
    GetBlokList blokListResponse;
    /**
     * Flats for the current tower. It is null until a response arrives and reset to null whenever
     * another tower is picked, and while it is null the flat picker does nothing.
     */
    GetFlatsList flatListResponse;
    LinearLayout govtidll;
    EditText editTextGovtid;
    ImageView govtid;
    /**
     * Target file that the camera writes the full photo into. Its path is kept across recreation
     * so onActivityResult can still read it.
     */
    File tempImageFile;
    /**
     * flat and tower hold the current selection that is passed to VisitorsActivity.
     * clickedItemName tells the shared popup which of the two a picked row belongs to.
     */
    String clickedItemName, flat = "", shareValue = "", tower = "", type = "", selectedSocietyUserId = "";
    /**
     * Read from the IS_FILLED intent extra. When true, the name and mobile fields are hidden and
     * the tower and flat lists are fetched after the categories.
     */
    Boolean isFILLED = false;
    SubmitDetailFragmentHandler mPresenter;
    /**
     * Only one popup is tracked at a time. The item click handler dismisses whichever popup was
     * shown last.
     */
    private PopupWindow mPopupWindow;
    /**
     * The resized ID photo written back to disk. This file, not tempImageFile, is what is set on
     * detailToServer.
     */
    private File mfile;
    /**
     * Spinner entries shown until the categories response replaces the adapter. Choosing "Other"
     * reveals the free-text purpose field.
     */
    private String[] list = {"Family", "Friend", "Delivery", "Cab", "Other"};
    /**
     * Read from SharedPref in onCreate. The value 9 turns on the temperature field and makes it
     * mandatory on submit.
     */
    int country = 0;
    /**
     * Ids kept in the same order as the category names shown in the spinner. The extra Other entry
     * gets its own id so that the indexes stay aligned.
     */
    private List<String> cat_id = new ArrayList<>();
    /**
     * Backing list for the popup. It is cleared and refilled before each showPopWindow call, and
     * clicks index into it by position.
     */
    List<String> itemList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_submit_detail);
        ButterKnife.bind(this);
        // After recreation, for example while the camera app was in front, the saved path is
        // restored so the captured photo can still be decoded.
        if (savedInstanceState != null && savedInstanceState.getString("tempImageFile") != null) {
            tempImageFile = new File(savedInstanceState.getString("tempImageFile"));
        }
        // The passcode row is shown only when IS_HOTEL is "1".
        if (SharedPref.getInstance().getstring("IS_HOTEL").equals("1")) {
            LLpasscode.setVisibility(View.VISIBLE);
        } else {
            LLpasscode.setVisibility(View.GONE);
        }
        govtidll = findViewById(R.id.govtidll);
        editTextGovtid = findViewById(R.id.editTextGovtid);
        govtid = findViewById(R.id.govtid);
        govtidll.setVisibility(View.VISIBLE);
        // Clears any ID photo left in detailToServer, so a new visitor starts without one.
        detailToServer.setGovtid(null);


        customToolBarWithBackIcon(toolBar, getString(R.string.add_visitor));
        mPresenter = new SubmitDetailFragmentPresenter(SubmitVisitorDetailActivity.this, this);
        // Position 0 makes setData read flat, tower and IS_FILLED from the intent and then start
        // the categories request.
        setData(0);
        // Prefills the fields from detailToServer, so values stored before this screen opened
        // appear again.
        editTextName.setText(detailToServer.getName());
        editTextMobile.setText(detailToServer.getMobile());
        editTextVehicleNum.setText(detailToServer.getVehicle());
        country = SharedPref.getInstance().getInt(Constants.COUNTRY);
        govtid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                govtidclick();
            }
        });
        editTextGovtid.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit is copied at once, so the ID number typed does not depend on pressing
                // submit.
                detailToServer.setGovtidString(s.toString());
            }
        });

        if (country == 9)
            llTemperature.setVisibility(View.VISIBLE);

        editTextMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A mobile number may not start with 0. Typing "0" as the first digit clears the
                // field, and pasting "0987" clears it entirely rather than just removing the zero.
                if (s != null && s.toString().startsWith("0")) {
                    s.clear();
                }
            }
        });

        // This listener and the Celsius one below make the two boxes mutually exclusive. Both may
        // still be unchecked at the same time.
        fahrCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    celsiuisCB.setChecked(false);
            }
        });

        celsiuisCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    fahrCB.setChecked(false);
            }
        });
    }


    /**
     * Validates the form, writes it into detailToServer and opens VisitorsActivity with
     * FLAG_ACTIVITY_SINGLE_TOP. The purpose comes from the description field when it is visible
     * and from the spinner otherwise.
     */
    @OnClick(R.id.sbmtBTN)
    public void buttonSubmitClick(View v) {
        String bodyTemperature = "";
        // The unit is °C only when the Celsius box is checked, otherwise °F. So "98.6" with
        // neither box checked gives "98.6 °F", and a blank field gives "".
        if (!tempED.getText().toString().trim().equals("")) {
            bodyTemperature = celsiuisCB.isChecked() ? tempED.getText().toString() + " °C" : tempED.getText().toString() + " °F";
        }

        FrequentFunctions.getInstance().hideKeyBoard(this, v);
        // A missing flag is stored as "0" first, so the equals check below does not see null.
        if (SharedPref.getInstance().getstring("IS_HOTEL") == null) {
            SharedPref.getInstance().setString("IS_HOTEL", "0");
        }
        // name and mobile are only mandatory outside hotel mode
        if (SharedPref.getInstance().getstring("IS_HOTEL").equals("0")) {
            if (Validataions.isFieldEmpty(editTextName.getText().toString())) {
                showToast(v, getString(R.string.empty_name));
                return;
            } else if (Validataions.isFieldEmpty(editTextMobile.getText().toString())) {
                showToast(v, getString(R.string.empty_mobile_number2));
                return;
            }
        }
        // In the temperature-required mode, a blank temperature stops the submit here with only a
        // toast. The other branches are not reached.
        if (country == 9 && tempED.getText().toString().trim().isEmpty())
            showToast(v, "Please enter body temperature");
        else if (decriptionLL.getVisibility() == View.VISIBLE) {
            // Reached when "Other" is selected, so a free-text purpose is required.
            if (Validataions.isFieldEmpty(editTextDes.getText().toString())) {
                showToast(v, getString(R.string.please_enter_purpose));
            } else {
                detailToServer.setName(editTextName.getText().toString());
                detailToServer.setMobile(editTextMobile.getText().toString());
                detailToServer.setPasscode(editTextPasscode.getText().toString());
                detailToServer.setVehicle(editTextVehicleNum.getText().toString());
                detailToServer.setPurpose(editTextDes.getText().toString());
                detailToServer.setBodyTemperature(bodyTemperature);
                detailToServer.setNote(noteED.getText().toString());

                // This path passes no flat or tower extras, unlike the spinner path below.
                Intent i = new Intent(SubmitVisitorDetailActivity.this , VisitorsActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            }
        } else {
            detailToServer.setName(editTextName.getText().toString());
            detailToServer.setMobile(editTextMobile.getText().toString());
            detailToServer.setPasscode(editTextPasscode.getText().toString());
            detailToServer.setVehicle(editTextVehicleNum.getText().toString());
            // Stores the visible spinner label, such as a category name, rather than its id from
            // cat_id.
            detailToServer.setPurpose(spinner.getSelectedItem().toString());
            detailToServer.setBodyTemperature(bodyTemperature);
            detailToServer.setNote(noteED.getText().toString());
            Intent i = new Intent(SubmitVisitorDetailActivity.this, VisitorsActivity.class);
            // Passes the tower and flat chosen on this screen, or "" when none were set.
            i.putExtra("flat", flat);
            i.putExtra("tower", tower);
            i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(i);
        }
    }

    /**
     * Only position 0 reloads the selection from the intent. Other values keep the current flat,
     * tower and isFILLED.
     */
    private void setData(int position) {
        if (position == 0) {
            flat = getIntent().getStringExtra("flat");
            tower = getIntent().getStringExtra("tower");
            isFILLED = getIntent().getBooleanExtra("IS_FILLED", false);
        }

        // If either extra is missing, both are reset to "", so a tower is never kept without its
        // flat or the reverse.
        if (flat == null || tower == null) {
            flat = "";
            tower = "";
        }
        if (isFILLED) {
            llmobile.setVisibility(View.GONE);
            nameLL.setVisibility(View.GONE);
            setTowerFlatName();
        }
        // Starts the presenter chain that ends in onSuccessfullyGetCategories.
        mPresenter.getCategories("1");
        selectedSocietyUserId = getIntent().getStringExtra("selectedSocietyUserId");
        // Placeholder adapter from the fixed list. It is replaced once the categories arrive.
        ArrayAdapter adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, list);
        spinner.setAdapter(adapter);

        // Shows the purpose text field only while "Other" is selected, which also decides which
        // submit branch runs.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (spinner.getSelectedItem().toString().equals("Other")) {
                    decriptionLL.setVisibility(View.VISIBLE);
                } else {
                    decriptionLL.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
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
    public void showFeedBackMessage(String msg) {
        showToast(rootLayout, msg);
    }

    @Override
    public void onSuccessfullSubmitDetail(AddVisitorResponse1 response) {

    }

    @Override
    public void onSuccessfulyGetVisitorInfo(VisitorInfo info) {

    }

    /**
     * Rebuilds the spinner from the server categories plus a trailing "Other". It reselects a
     * purpose already in detailToServer when it matches a name exactly, and in filled mode
     * requests the block list next.
     */
    @Override
    public void onSuccessfullyGetCategories(DeliveryPurposeResponse response) {
        List<String> cat_name = new ArrayList<>();
        // Each name and its id are appended at the same index.
        for (int i = 0; i < response.getResult().size(); i++) {
            cat_name.add(response.getResult().get(i).getName());
            cat_id.add(response.getResult().get(i).getId());
        }
        cat_name.add("Other");
        cat_id.add("rrr");
        ArrayAdapter adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, cat_name);
        spinner.setAdapter(adapter);
        // A stored purpose that is not among the names, such as free text typed under "Other",
        // leaves the spinner on its first entry.
        if (detailToServer.getPurpose() != null && !detailToServer.getPurpose().equals("") && cat_name.contains(detailToServer.getPurpose())) {
            int index = cat_name.indexOf(detailToServer.getPurpose());
            spinner.setSelection(index);
        }
        // In filled mode the block list is requested only after categories succeed. Its callback
        // then requests the flats.
        if (isFILLED) {
            mPresenter.getBlockList(Constants.SOCIETY_BLOCK, SharedPref.getInstance().getstring(Constants.SOCIETY_ID));
        }
    }

    /**
     * Result of the mobile lookup started from the dialog in openBeenhereDialog. Nothing is shown
     * when no data came back.
     */
    @Override
    public void onSuccessfulyGetVisitorInfoAlredy(VisitorInfoMobile info) {
        if (info.getData() != null) {
            visitorDetailDialog(info);
        }
    }

    @OnClick({R.id.textViewTower})
    public void textViewTowerClick(View v) {
        clickedItemName = "Tower";
        itemList.clear();
        // The popup opens only when at least one block is known. Otherwise the click does nothing.
        if (blokListResponse != null && blokListResponse.getBlock() != null && blokListResponse.getBlock().size() > 0) {
            for (int i = 0; i < blokListResponse.getBlock().size(); i++) {
                itemList.add(blokListResponse.getBlock().get(i));
            }
            showPopWindow(v);
        }
    }


    @OnClick({R.id.relativeLayoutFlat})
    public void relativeLayoutFlatClick(View v) {
        // A tower must be chosen first, because the flat list is fetched per tower.
        if (Validataions.isFieldEmpty(textViewTower.getText().toString())) {
            showToast(v, getString(R.string.select_tower));
        } else {
            clickedItemName = "Flat";
            itemList.clear();
            // Between picking a tower and its flat list arriving, flatListResponse is null, so the
            // click shows nothing.
            if (flatListResponse != null && flatListResponse.getFlat() != null) {
                itemList.addAll(flatListResponse.getFlat());
                showPopWindow(v);
            }
        }
    }

    /**
     * Asks for a mobile number in a dialog and hands it to the presenter. The answer arrives in
     * onSuccessfulyGetVisitorInfoAlredy.
     */
    @OnClick({R.id.beenhereTV})
    public void openBeenhereDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(SubmitVisitorDetailActivity.this);
        LayoutInflater inflater = LayoutInflater.from(SubmitVisitorDetailActivity.this);
        View dialogViewLayout = inflater.inflate(R.layout.dialog_mobile, null);
        builder.setView(dialogViewLayout);
        AlertDialog alertDialog = builder.create();
        // The transparent window background lets the dialog layout draw its own shape.
        Objects.requireNonNull(alertDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
        EditText numED = dialogViewLayout.findViewById(R.id.numED);
        Button submitBTN = dialogViewLayout.findViewById(R.id.submitBTN);
        submitBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("getsocietydi", "" + SharedPref.getInstance().getstring(Constants.SOCIETY_ID));
                // An empty number is ignored and the dialog stays open. Otherwise the keyboard is
                // hidden before the dialog is dismissed.
                if (!numED.getText().toString().equals("")) {
                    InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(dialogViewLayout.getWindowToken(), 0);
                    mPresenter.getVisitorInfoFromMobileAlre("get_visitor_info_phone", numED.getText().toString());
                    alertDialog.dismiss();
                }
            }
        });

    }


    /**
     * Shows itemList in a dropdown under the clicked view, with the same width as that view. A
     * picked row becomes either the flat or the tower, depending on clickedItemName.
     */
    public void showPopWindow(View view) {
        int location[] = new int[2];
        view.getLocationOnScreen(location);

        ItemAdapter adapter = new ItemAdapter(itemList);
        adapter.ItemClickListener(new ItemAdapter.ItemClickHandler() {
            @Override
            public void onItemClick(int position) {
                mPopupWindow.dismiss();   // dismiss the popup window
                // clickedItemName is set by the click handler that opened this popup, so "Flat"
                // rows set the flat and any other value sets the tower.
                if (clickedItemName.equalsIgnoreCase("Flat")) {
                    textViewFlat.setText(itemList.get(position));
                    selectedFlat = itemList.get(position);
                    flat = selectedFlat;
                } else {
                    selectedTower = itemList.get(position);
                    tower = selectedTower;
                    // A new tower clears the flat and the old tower's flat list and fetches that
                    // tower's flats, so the flat shown always belongs to the shown tower.
                    textViewFlat.setText("");
                    flatListResponse = null;
                    textViewTower.setText(itemList.get(position));
                    mPresenter.getFlatList(Constants.FLAT_LIST, SharedPref.getInstance().getstring(Constants.SOCIETY_ID), itemList.get(position));
                }
            }
        });

        View popupView = LayoutInflater.from(SubmitVisitorDetailActivity.this).inflate(R.layout.view_pop_window, null);
        RecyclerView recyclerView = popupView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(SubmitVisitorDetailActivity.this));
        recyclerView.setAdapter(adapter);

        mPopupWindow = new PopupWindow(
                popupView, view.getWidth(),
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // Outside touch combined with a non-null background drawable lets a tap outside the popup
        // close it.
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Drops the popup 10 pixels below the anchor's bottom edge.
        mPopupWindow.showAsDropDown(view, 0, 10);
    }

    /**
     * Stores the flats for the tower most recently requested. The flat picker reads this list.
     */
    @Override
    public void onSuccessfullyGetList(GetFlatsList response) {
        flatListResponse = response;
    }

    @Override
    public void onSuccessfullyGetBlockList(GetBlokList response) {
        // The flat list is requested for selectedTower, which setTowerFlatName filled from the
        // intent in filled mode.
        mPresenter.getFlatList(Constants.FLAT_LIST, SharedPref.getInstance().getstring(Constants.SOCIETY_ID), selectedTower);
        blokListResponse = response;
        // A null response is replaced by an empty object, so later checks see no blocks rather
        // than a missing list.
        if (response == null)
            blokListResponse = new GetBlokList();
    }

    @Override
    public void onSuccessFullyFaceFeture(FaceFetureResponse body) {

    }

    /**
     * Shows the manual selection area in filled mode and copies the intent's tower and flat into
     * the static fields and the two text views. The row labels come from SharedPref.
     */
    void setTowerFlatName() {
        manualSearchView.setVisibility(View.VISIBLE);
        selectedTower = tower;
        selectedFlat = flat;
        String flatName = SharedPref.getInstance().getstring(Constants.FLAT_NAME);
        String towerName = SharedPref.getInstance().getstring(Constants.TOWER_NAME);
        flatTxtTV.setText(flatName);
        towerTxtTV.setText(towerName);
        textViewFlat.setText(selectedFlat);
        textViewTower.setText(selectedTower);
    }

    /**
     * Requests the storage and camera permissions with code 111 when checkPermission reports a
     * positive count. Otherwise it opens the camera at once.
     */
    public void govtidclick() {

        String[] permissionArray = {Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

        if (checkPermission(permissionArray) > 0) {
            ActivityCompat.requestPermissions(SubmitVisitorDetailActivity.this, permissionArray, 111);
        } else {
            captureImage();
        }
    }

    /**
     * Keeps the camera target path, because the activity may be recreated while the camera app is
     * open.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (tempImageFile != null) {
            outState.putString("tempImageFile", tempImageFile.getPath());
        }
    }

    /**
     * The camera writes the full photo into a new file shared through a FileProvider URI. The
     * authority is the package name plus ".provider", and request code 2 is matched in
     * onActivityResult.
     */
    public void captureImage() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        tempImageFile = FileFunctions.mInstance.createImageFile();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", tempImageFile));
        startActivityForResult(intent, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled captures and other request codes are ignored, so any earlier photo stays in
        // place.
        if (resultCode == RESULT_OK && (requestCode == 2)) {
            // The decoded bitmap is corrected for orientation and then passed through
            // getResizedBitmap with 700 by 700 before it is written out.
            Bitmap bitmap = BitmapFactory.decodeFile(tempImageFile.getPath());
            bitmap = FileFunctions.mInstance.changeImageOrientation(tempImageFile.getPath(), bitmap);
            bitmap = FileFunctions.mInstance.getResizedBitmap(bitmap, 700, 700);
            // Only a non-null bitmap replaces the preview and the photo in detailToServer.
            if (bitmap != null) {
                mfile = FileFunctions.mInstance.createFileFromBitMap(bitmap);
                Picasso.with(getApplicationContext()).load(mfile).resize(200, 200).into(govtid);
                detailToServer.setGovtid(mfile);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result array is skipped. It happens when the permission request is interrupted.
        if (requestCode == 111 && grantResults.length > 0) {
            // Only the camera permission is checked before capturing.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                captureImage();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // A false rationale after a denial means "don't ask again" was chosen, so the user
                // is sent an explanation instead of another request; otherwise the permissions are
                // asked for again.
                boolean writeCheck = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED || shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                // Like writeCheck, this is false only when the permission is denied and no
                // rationale would be shown.
                boolean readCheck = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED || shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE);
                // Storage failures are reported before camera ones. Both storage cases show the
                // same storagePermission message.
                if (!writeCheck) {
                    alertDialogWithOKButton(getString(R.string.storagePermission));
                } else if (!readCheck) {
                    alertDialogWithOKButton(getString(R.string.storagePermission));
                } else if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    // A denied camera permission with no rationale gets the cameraPermission
                    // message instead of another request.
                    alertDialogWithOKButton(getString(R.string.cameraPermission));
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission
                            .WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 111);
                }
            }
        }
    }

    /**
     * Shows the first record of a past visit and its flat and tower. Submit copies that record
     * into detailToServer, the name, mobile and vehicle fields, and the flat and tower fields.
     * Cancel only closes the dialog.
     */
    void visitorDetailDialog(VisitorInfoMobile data) {
        AlertDialog.Builder builder = new AlertDialog.Builder(SubmitVisitorDetailActivity.this);
        LayoutInflater inflater = LayoutInflater.from(SubmitVisitorDetailActivity.this);
        View dialogViewLayout = inflater.inflate(R.layout.dialog_visitor_info, null);
        TextView nameTV = dialogViewLayout.findViewById(R.id.nameTV);
        TextView mobileTV = dialogViewLayout.findViewById(R.id.mobileTV);
        TextView purposeTV = dialogViewLayout.findViewById(R.id.purposeTV);
        TextView flatTV = dialogViewLayout.findViewById(R.id.flatTV);
        TextView vehicleTV = dialogViewLayout.findViewById(R.id.vehicleTV);
        Button cnclBTN = dialogViewLayout.findViewById(R.id.cnclBTN);
        Button sbmitBTN = dialogViewLayout.findViewById(R.id.sbmitBTN);
        TextView flaTXT = dialogViewLayout.findViewById(R.id.flaTXT);
        builder.setView(dialogViewLayout);
        AlertDialog alertDialog = builder.create();
        Objects.requireNonNull(alertDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
        // Only the first record is used, so any further records in the response are ignored.
        nameTV.setText(data.getData().get(0).getName());
        mobileTV.setText(data.getData().get(0).getMobile());
        purposeTV.setText(data.getData().get(0).getPurpose());
        vehicleTV.setText(data.getData().get(0).getVehicle());
        // Shown as flat, then "/", then tower, for example "A-101/T2" from flat "A-101" and tower
        // "T2".
        flatTV.setText(data.getData().get(0).getFlat().concat("/").concat(data.getData().get(0).getTower()));
        // The stored labels are only displayed; only the submit button replaces flat and tower
        // with the record's values.
        String flatLabel = SharedPref.getInstance().getstring(Constants.FLAT_NAME);
        String towerLabel = SharedPref.getInstance().getstring(Constants.TOWER_NAME);
        // Built in the same flat "/" tower order as the value line above it.
        flaTXT.setText(flatLabel.concat("/").concat(towerLabel));
        cnclBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        sbmitBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detailToServer.setTower(data.getData().get(0).getTower());
                detailToServer.setFlat(data.getData().get(0).getFlat());
                // The society user id is blanked, so the copied record is not tied to a previously
                // chosen resident.
                detailToServer.setSocietyUserId("");
                detailToServer.setVehicle(data.getData().get(0).getVehicle());
                detailToServer.setName(data.getData().get(0).getName());
                detailToServer.setPurpose(data.getData().get(0).getPurpose());
                detailToServer.setMobile(data.getData().get(0).getMobile());
                detailToServer.setPasscode(data.getData().get(0).getPasscode());
                editTextName.setText(data.getData().get(0).getName());
                editTextMobile.setText(data.getData().get(0).getMobile());
                editTextVehicleNum.setText(data.getData().get(0).getVehicle());
                // Updating these fields means a later submit passes the record's flat and tower as
                // extras.
                flat = data.getData().get(0).getFlat();
                tower = data.getData().get(0).getTower();
                alertDialog.dismiss();
            }
        });

    }
}
