/*
 * Collects a visitor's details for the commercial flow and passes them on through the
 * detailToServer object shared via AllLocalHandler. onCreate binds the views, restores a pending
 * camera file, prefills or resets detailToServer in setData, and asks the presenter for purpose
 * categories. The presenter answers through the SubmitDetailFragmentView callbacks with
 * categories, block and flat lists and visitor lookups. Tower and flat are picked from a popup
 * list, and picking a tower requests that tower's flats. Two camera paths store a visitor photo
 * and a govt-id photo. On submit the form values are written into detailToServer, and the next
 * activity depends on whether the purpose description row is visible.
 */
package com.zalvetix.townlaboursecurity.view.activity.submitDetail;

import android.Manifest;
import android.app.AlertDialog;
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
import android.view.WindowManager;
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

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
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
import com.zalvetix.townlaboursecurity.view.activity.assignParkingToVisitor.AssignParkingToVisitorActivity;
import com.zalvetix.townlaboursecurity.view.activity.visitorPhotoCapture.VisitorPhotoCaptureCommercial;
import com.zalvetix.townlaboursecurity.view.activity.visitors.VisitorsCommercialActivity;
import com.zalvetix.townlaboursecurity.view.fragment.Visitors.adapter.ItemAdapter;
import com.zalvetix.townlaboursecurity.view.fragment.submitDetail.presenter.SubmitDetailFragmentHandler;
import com.zalvetix.townlaboursecurity.view.fragment.submitDetail.presenter.SubmitDetailFragmentPresenter;
import com.zalvetix.townlaboursecurity.view.fragment.submitDetail.view.SubmitDetailFragmentView;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Serves as the presenter's view and, through AllLocalHandler, works on detailToServer, an
 * interface field and therefore one static object shared with every other class that uses it; most
 * form values reach later screens through it rather than through Intent extras.
 */
public class SubmitVisitorDetailCommercialActivity extends BaseActivity implements SubmitDetailFragmentView, AllLocalHandler {

    @BindView(R.id.rootLayout)
    RelativeLayout rootLayout;

    @BindView(R.id.toolBar)
    Toolbar toolBar;

    /**
     * Target file for the camera app's full-size photo. Both capture paths overwrite it when they
     * launch, so onActivityResult decodes the file of the most recent launch; it is kept across
     * recreation through the instance state bundle.
     */
    File tempImageFile;
    /**
     * Govt-id photo from a request-code-3 capture, null until one succeeds. Submit copies it into
     * detailToServer even when null, so an earlier govt-id file does not survive a submit without
     * a new capture.
     */
    private File mfile;

    @BindView(R.id.llmobile)
    LinearLayout llmobile;

    @BindView(R.id.decriptionLL)
    LinearLayout decriptionLL;

    @BindView(R.id.llTemperature)
    LinearLayout llTemperature;

    @BindView(R.id.manualSearchView)
    LinearLayout manualSearchView;

    @BindView(R.id.editTextDes)
    EditText editTextDes;

    @BindView(R.id.noteED)
    EditText noteED;

    @BindView(R.id.LLpasscode)
    LinearLayout LLpasscode;

    @BindView(R.id.editTextPasscode3)
    EditText editTextPasscode;

    @BindView(R.id.editTextName)
    EditText editTextName;

    @BindView(R.id.editTextMobile3)
    EditText editTextMobile;

    /**
     * Looked up with findViewById in onCreate rather than bound, and that lookup must run before
     * setData, which writes its text.
     */
    EditText editTextGovtid;

    @BindView(R.id.tempED)
    EditText tempED;

    @BindView(R.id.editTextVehicleNum)
    EditText editTextVehicleNum;

    @BindView(R.id.celsiuisCB)
    CheckBox celsiuisCB;

    /**
     * Tapping this image starts the govt-id capture through govtidclick, and the resized photo is
     * then shown in it.
     */
    ImageView govtid;

    LinearLayout govtidll;

    @BindView(R.id.fahrCB)
    CheckBox fahrCB;

    @BindView(R.id.textViewTower)
    TextView textViewTower;

    @BindView(R.id.textViewFlat)
    TextView textViewFlat;

    @BindView(R.id.nameLL)
    LinearLayout nameLL;

    /**
     * Filled from the intent extras in setData or from the popup picks; if either extra is
     * missing, both are reset to an empty string.
     */
    String flat = "";

    String tower = "";

    String type = "";
    /**
     * Copied from the intent in setData and null when the extra is absent.
     */
    String selectedSocietyUserId = "";

    @BindView(R.id.ivCaptureImage)
    CircleImageView ivCaptureImage;

    @BindView(R.id.spinner_cat)
    Spinner spinner;

    private PopupWindow mPopupWindow;

    /**
     * Null until the presenter delivers a block list. The tower popup opens only when this holds
     * at least one block.
     */
    GetBlokList blokListResponse;
    SubmitDetailFragmentHandler mPresenter;
    /**
     * Set to null whenever a new tower is picked and set again by onSuccessfullyGetList, so the
     * flat popup stays closed until the flats for the current tower arrive.
     */
    GetFlatsList flatListResponse;

    /**
     * Set to "Tower" or "Flat" before the popup opens. The item click compares it ignoring case,
     * and any value other than Flat is handled as a tower pick.
     */
    String clickedItemName;

    /**
     * Read from the IS_FILLED extra in setData. True makes setData refill name, mobile and vehicle
     * from detailToServer, false clears detailToServer, and the value is forwarded to
     * VisitorsCommercialActivity.
     */
    Boolean isFILLED = false;
    boolean isFill = false;
    private String[] list = {"Meeting", "Interview", "Delivery", "Cab", "Other"};

    @BindView(R.id.flatTxtTV)
    TextView flatTxtTV;

    @BindView(R.id.hereBeforeBTN)
    Button hereBeforeBTN;

    @BindView(R.id.towerTxtTV)
    TextView towerTxtTV;

    /**
     * Read from shared preferences in onCreate; the temperature row is shown only when this is 9
     * and the QR type is not QRTYPEOUT.
     */
    int country = 0;
    int numberValidation = 10;

    /**
     * Category ids, held in the same order as the spinner names built in
     * onSuccessfullyGetCategories, with the Other entry last.
     */
    private List<String> cat_id = new ArrayList<>();

    /**
     * Static, so the last tower and flat picks outlive this activity instance.
     * onSuccessfullyGetBlockList requests flats for selectedTower, which may still hold a tower
     * from an earlier visit or be empty.
     */
    public static String selectedFlat = "";
    public static String selectedTower = "";
    /**
     * Backing list of the popup adapter. It is cleared and refilled on every tower or flat tap,
     * and the item click reads the picked entry back from it by position.
     */
    List<String> itemList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_commercial_submit_detail);
        // Drops any govt-id file left in the shared object by an earlier visitor before the form
        // is filled.
        detailToServer.setGovtid(null);
        ButterKnife.bind(this);
        // When the activity is recreated while the camera app is open, the saved path lets
        // onActivityResult find the photo it is waiting for.
        if (savedInstanceState != null && savedInstanceState.getString("tempImageFile") != null) {
            tempImageFile = new File(savedInstanceState.getString("tempImageFile"));
        }
        ivCaptureImage = findViewById(R.id.ivCaptureImage);
        // Only the value "1" shows the passcode row. Submit writes the passcode field into
        // detailToServer whether or not the row is visible.
        if(SharedPref.getInstance().getstring("IS_HOTEL").equals("1")){
            LLpasscode.setVisibility(View.VISIBLE);
        }else {
            LLpasscode.setVisibility(View.GONE);
        }

        editTextGovtid = findViewById(R.id.editTextGovtid);
        govtidll = findViewById(R.id.govtidll);
        govtid = findViewById(R.id.govtid);

        govtidll.setVisibility(View.VISIBLE);

        // Each edit mirrors the govt-id text into detailToServer. The listener is attached before
        // setData runs, so the text that setData fills in passes through it too.
        editTextGovtid.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                AllLocalHandler.detailToServer.setGovtidString(editable.toString());
            }
        });

        customToolBarWithBackIcon(toolBar, "Add Visitor");
        // The presenter must exist before getCategories below. Its results come back through this
        // activity's SubmitDetailFragmentView methods.
        mPresenter = new SubmitDetailFragmentPresenter(this, this);
        setData();
        govtid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                govtidclick();
            }
        });
        country = SharedPref.getInstance().getInt(Constants.COUNTRY);

        if(!SharedPref.getInstance().getstring(Constants.QRTYPE).equals(Constants.QRTYPEOUT) && country == 9) {
            llTemperature.setVisibility(View.VISIBLE);

        }

        // The returned categories fill the purpose spinner in onSuccessfullyGetCategories.
        mPresenter.getCategories(SharedPref.getInstance().getstring("REGISTRATION_BASE"));
        editTextMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A leading zero clears the whole field, not just the zero: typing 0 as the first
                // digit, or pasting 0987, leaves the field empty.
                if (editable != null)
                    if (editable.toString().startsWith("0"))
                        editable.clear();
            }
        });

        // The two unit boxes work as a pair, where checking one unchecks the other. Unchecking
        // leaves both clear, and submit then uses Fahrenheit.
        fahrCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    celsiuisCB.setChecked(false);
                }
            }
        });
        celsiuisCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    fahrCB.setChecked(false);
                }
            }
        });


        // The avatar tap goes straight to the camera with request code 2. Only the govt-id tap
        // goes through the permission check in govtidclick.
        ivCaptureImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        tempImageFile = FileFunctions.mInstance.createImageFile();
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(SubmitVisitorDetailCommercialActivity.this, getApplicationContext().getPackageName() + ".provider", tempImageFile));
                        startActivityForResult(takePictureIntent, 2);

            }
        });

    }

    /**
     * Copies the blocks into itemList and opens the popup under the tapped view. If no block list
     * has arrived yet, or it is empty, the tap does nothing.
     */
    @OnClick(R.id.textViewTower)
    public void textViewTowerClick(View view) {
        clickedItemName = "Tower";
        itemList.clear();
        if (blokListResponse != null && blokListResponse.getBlock() != null && blokListResponse.getBlock().size() > 0) {

            for (int i = 0; i < blokListResponse.getBlock().size(); i++) {
                itemList.add(blokListResponse.getBlock().get(i));
            }
            showPopWindow(view);
        }
    }
    /**
     * A flat can be picked only after a tower; an empty tower label gives a toast. A flat list
     * that has arrived but is empty still opens an empty popup, while a null list opens nothing.
     */
    @OnClick(R.id.relativeLayoutFlat)
    public void relativeLayoutFlatClick(View view) {
        if (Validataions.isFieldEmpty(textViewTower.getText().toString())) {
            showToast(view, getString(R.string.select_tower));
        } else {
            clickedItemName = "Flat";
            itemList.clear();

            if (flatListResponse != null && flatListResponse.getFlat() != null) {
                itemList.addAll(flatListResponse.getFlat());
                showPopWindow(view);
            }
        }
    }

    /**
     * Builds a new popup over the current itemList each time, as wide as the anchor view and shown
     * 10 pixels below it. mPopupWindow holds only the latest popup so that the item click can
     * dismiss it.
     */
    public void showPopWindow(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        final ItemAdapter itemAdapter = new ItemAdapter(itemList);

        itemAdapter.ItemClickListener(new ItemAdapter.ItemClickHandler() {
            @Override
            public void onItemClick(int pos) {
                mPopupWindow.dismiss();
                // A flat pick updates the label, the static selectedFlat, the flat field and
                // detailToServer together.
                if (clickedItemName.equalsIgnoreCase("Flat")) {
                    textViewFlat.setText(itemList.get(pos));
                    selectedFlat = itemList.get(pos);
                    flat = selectedFlat;
                    detailToServer.setFlat(flat);
                } else {
                    // A new tower invalidates the flat. The flat label and flatListResponse are
                    // cleared so the flat popup cannot show the old tower's flats, and the new
                    // tower's flats are requested. The flat in detailToServer stays as it was
                    // until another flat is picked.
                    selectedTower = itemList.get(pos);
                    detailToServer.setTower(selectedTower);
                    tower = selectedTower;
                    textViewFlat.setText("");
                    flatListResponse = null;
                    textViewTower.setText(itemList.get(pos));
                    mPresenter.getFlatList(Constants.FLAT_LIST, SharedPref.getInstance().getstring(Constants.SOCIETY_ID),  itemList.get(pos));
                }
            }
        });
        View popupView = LayoutInflater.from(this).inflate(R.layout.view_pop_window, null);
        RecyclerView recyclerView = (RecyclerView) popupView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(itemAdapter);
        mPopupWindow = new PopupWindow(
                popupView,
                view.getWidth(),
                WindowManager.LayoutParams.WRAP_CONTENT
        );
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.showAsDropDown(view, 0, 10);
    }

    /**
     * Looks up visitor details by phone number. The dialog's submit sends a non-empty number to
     * the presenter with the action get_visitor_info_phone and closes the dialog; an empty number
     * keeps the dialog open and does nothing.
     */
    @OnClick(R.id.hereBeforeBTN)
    public void openBeenhereDialog() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v1 = LayoutInflater.from(this).inflate(R.layout.dialog_mobile, null);
        builder.setView(v1);
        final AlertDialog dialog_mobile = builder.create();
        Objects.requireNonNull(dialog_mobile.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog_mobile.show();

        EditText numED = v1.findViewById(R.id.numED);
        Button submitBTN = v1.findViewById(R.id.submitBTN);

        submitBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!numED.getText().toString().equals("")){
                    mPresenter.getVisitorInfoFromMobile("get_visitor_info_phone", numED.getText().toString());
                    dialog_mobile.dismiss();
                }
            }
        });

    }

    /**
     * Validates the form, copies it into detailToServer and opens the next screen. Nothing is sent
     * to the server from this method.
     */
    @OnClick(R.id.buttonSubmit)
    public void buttonSubmitClick(View view) {
        // The temperature gets a unit only when the field has text: 36.5 with Celsius checked
        // gives "36.5 °C", and 98.6 with neither box checked gives "98.6 °F". An empty field
        // leaves temp empty.
        String temp = "";
        if (!tempED.getText().toString().trim().equals("")){
            if (celsiuisCB.isChecked()){
                temp = tempED.getText().toString() + " \u00b0C";
            } else {
                temp = tempED.getText().toString() + " \u00b0F";
            }
        }

        FrequentFunctions.getInstance().hideKeyBoard(this, view);

        // A missing IS_HOTEL value is stored as "0", which makes name and mobile required below.
        // Any other value, such as "1", lets them stay empty.
        if(SharedPref.getInstance().getstring("IS_HOTEL") == null){
            SharedPref.getInstance().setString("IS_HOTEL","0");
        }
        if(SharedPref.getInstance().getstring("IS_HOTEL").equals("0")){
            if (Validataions.isFieldEmpty(editTextName.getText().toString())) {
                showToast(view, getString(R.string.empty_name));
                return;
            }

            if (Validataions.isFieldEmpty(editTextMobile.getText().toString())) {
                showToast(view, getString(R.string.empty_mobile_number2));
                return;
            }
        }

        // The description row is visible only while the spinner shows Other. Selecting Other
        // writes "Other" into editTextDes, so the empty check fails only if the user clears that
        // text. This path continues to the photo screen.
        if(decriptionLL.getVisibility() == View.VISIBLE){

        if (Validataions.isFieldEmpty(editTextDes.getText().toString())) {
            showToast(view, getString(R.string.please_enter_purpose));
        }else {
            // Both isFILLED branches store the same fields, so isFILLED does not change what is
            // saved on this path.
            if (isFILLED) {
                detailToServer.setGovtid(mfile);
                detailToServer.setName(editTextName.getText().toString());
                detailToServer.setMobile(editTextMobile.getText().toString());
                detailToServer.setVehicle(editTextVehicleNum.getText().toString());
                detailToServer.setPurpose(editTextDes.getText().toString());
                detailToServer.setPasscode(editTextPasscode.getText().toString());
                detailToServer.setBodyTemperature(temp);
                detailToServer.setNote(noteED.getText().toString());

                startActivity(new Intent(this, VisitorPhotoCaptureCommercial.class));
            }
            else {
                detailToServer.setGovtid(mfile);
                detailToServer.setName(editTextName.getText().toString());
                detailToServer.setMobile(editTextMobile.getText().toString());
                detailToServer.setVehicle(editTextVehicleNum.getText().toString());
                detailToServer.setPurpose(editTextDes.getText().toString());
                detailToServer.setBodyTemperature(temp);
                detailToServer.setPasscode(editTextPasscode.getText().toString());
                detailToServer.setNote(noteED.getText().toString());
                startActivity(new Intent(this, VisitorPhotoCaptureCommercial.class));
            }

        }
    }else {
            // With the description row hidden, editTextDes holds the spinner's category name,
            // which becomes the purpose. isFILLED is forwarded as an extra, and the whole
            // detailToServer is logged as JSON.
            if (isFILLED) {
                detailToServer.setGovtid(mfile);
                detailToServer.setName(editTextName.getText().toString());
                detailToServer.setMobile(editTextMobile.getText().toString());
                detailToServer.setVehicle(editTextVehicleNum.getText().toString());
                detailToServer.setPurpose(editTextDes.getText().toString());
                detailToServer.setBodyTemperature(temp);
                detailToServer.setPasscode(editTextPasscode.getText().toString());
                detailToServer.setNote(noteED.getText().toString());
                Intent i = new Intent(this, VisitorsCommercialActivity.class);
                i.putExtra("IS_FILLED", isFILLED);
                startActivity(i);
                Log.i("getFromTrue", " true " + new Gson().toJson(detailToServer));
            }
            else {
                detailToServer.setGovtid(mfile);
                detailToServer.setName(editTextName.getText().toString());
                detailToServer.setMobile(editTextMobile.getText().toString());
                detailToServer.setVehicle(editTextVehicleNum.getText().toString());
                detailToServer.setPurpose(editTextDes.getText().toString());
                detailToServer.setBodyTemperature(temp);
                detailToServer.setPasscode(editTextPasscode.getText().toString());
                detailToServer.setNote(noteED.getText().toString());
                Intent i = new Intent(this, VisitorsCommercialActivity.class);
                i.putExtra("IS_FILLED", isFILLED);
                startActivity(i);
                Log.i("getFromTrue", " false " + new Gson().toJson(detailToServer));
            }
        }
    }

    /**
     * Copies values from the shared detailToServer into the form and decides whether to keep them
     * or reset them. Mobile, govt id and a non-empty name are filled in before the IS_FILLED
     * check. clearData leaves mobile and govt id in detailToServer, so those carry over. The name
     * field keeps its text on screen even when clearData then empties the name in detailToServer.
     */
    private void setData() {
        editTextMobile.setText(detailToServer.getMobile());
        if (!detailToServer.getGovtId().isEmpty())
            editTextGovtid.setText(detailToServer.getGovtId().trim());
        if (!detailToServer.getName().isEmpty())
            editTextName.setText(detailToServer.getName());
        flat = getIntent().getStringExtra("flat");
        tower = getIntent().getStringExtra("tower");
        // Tower and flat are kept only as a pair; one missing extra blanks both.
        if (flat == null || tower == null) {
            flat = "";
            tower = "";
        }
        isFILLED = getIntent().getBooleanExtra("IS_FILLED", false);
        Log.i("getFromTrue", isFILLED + "");

        if(isFILLED){
            editTextName.setText(detailToServer.getName());
            editTextMobile.setText(detailToServer.getMobile());
            editTextVehicleNum.setText(detailToServer.getVehicle());

        }
        if(!isFILLED){
            clearData();
        }
        selectedSocietyUserId = getIntent().getStringExtra("selectedSocietyUserId");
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

    /**
     * Called by the presenter after a visitor is added. It stores the response's isAllow value
     * under Package_status and opens the parking screen with the name, vehicle and mobile read
     * from the form at that moment.
     */
    @Override
    public void onSuccessfullSubmitDetail(AddVisitorResponse1 addVisitorResponse) {

        SharedPref.getInstance().setString(Constants.Package_status, addVisitorResponse.getIsAllow());
        Intent intent = new Intent(this, AssignParkingToVisitorActivity.class);
        intent.putExtra("HomeRequest", "SubmitRequest");
        intent.putExtra(Constants.visiterName, editTextName.getText().toString());
        intent.putExtra(Constants.visitervichlenumber, editTextVehicleNum.getText().toString());
        intent.putExtra(Constants.mobile, editTextMobile.getText().toString());
        startActivity(intent);
    }

    /**
     * Left empty because this screen does nothing with a face feature result.
     */
    @Override
    public void onSuccessFullyFaceFeture(FaceFetureResponse response) {

    }


    /**
     * Fills the purpose spinner with the server's category names and appends a final Other entry,
     * keeping the ids in cat_id in the same order. Selecting an item copies its name into
     * editTextDes and shows the description row only for Other, matched by text. A server category
     * named Other therefore behaves like the appended one.
     */
    @Override
    public void onSuccessfullyGetCategories(DeliveryPurposeResponse response) {
        List<String> cat_name = new ArrayList<>();
        for (int i = 0; i < response.getResult().size(); i++) {
            cat_name.add(response.getResult().get(i).getName());
            cat_id.add(response.getResult().get(i).getId());
        }
        cat_name.add("Other");
        cat_id.add("rrr");
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, cat_name);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                editTextDes.setText(spinner.getSelectedItem().toString());

                if(spinner.getSelectedItem().toString().equals("Other")){
                    decriptionLL.setVisibility(View.VISIBLE);
                }else{
                    decriptionLL.setVisibility(View.GONE);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }

    /**
     * Storing the list is what enables the flat popup, which reads it on the next flat tap.
     */
    @Override
    public void onSuccessfullyGetList(GetFlatsList flatListResponse) {
        this.flatListResponse = flatListResponse;
    }

    /**
     * Requests flats for the static selectedTower as soon as blocks arrive, before storing them. A
     * null block response is replaced with an empty GetBlokList, so blokListResponse is not null
     * after this callback.
     */
    @Override
    public void onSuccessfullyGetBlockList(GetBlokList blokListResponse) {
        mPresenter.getFlatList(Constants.FLAT_LIST, SharedPref.getInstance().getstring(Constants.SOCIETY_ID), selectedTower);
        this.blokListResponse = blokListResponse;
        if(blokListResponse == null){
            this.blokListResponse = new GetBlokList();
        }
    }

    /**
     * Fills name, mobile and vehicle from the first record of the lookup, so the response must
     * hold at least one record. The values only reach detailToServer when the form is submitted.
     */
    @Override
    public void onSuccessfulyGetVisitorInfo(VisitorInfo visitorInfo) {
        editTextName.setText(visitorInfo.getData().get(0).getName());
        editTextMobile.setText(visitorInfo.getData().get(0).getMobile());
        editTextVehicleNum.setText(visitorInfo.getData().get(0).getVehicle());
    }

    @Override
    public void onSuccessfulyGetVisitorInfoAlredy(VisitorInfoMobile visitorInfo) {

    }


    /**
     * When checkPermission returns a positive number, requests storage and camera permissions with
     * code 111, and the answer arrives in onRequestPermissionsResult. Otherwise it starts the
     * govt-id capture at once.
     */
    public void govtidclick() {
        String permissions[] = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        int number = checkPermission(permissions);
        if (number > 0)
            ActivityCompat.requestPermissions(this, permissions, 111);
        else {
            captureImage();
        }
    }

    /**
     * Saves only the camera target path, which onCreate reads back.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (tempImageFile != null) {
            outState.putString("tempImageFile", tempImageFile.getPath());
        }
    }

    /**
     * Creates a fresh temp file, gives the camera app a FileProvider URI for it under the
     * authority package name plus ".provider", and waits for request code 3.
     */
    public void captureImage() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        tempImageFile = FileFunctions.mInstance.createImageFile();
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", tempImageFile));
        startActivityForResult(takePictureIntent, 3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The avatar tap starts the camera with request code 2 and the govt-id tap with code 3.
        // The avatar file becomes the image; the govt-id file is kept in mfile, which is sent as
        // the govt id on submit.
        if (resultCode == RESULT_OK && (requestCode == 2 || requestCode == 3)) {

                // tempImageFile is set either by the launch or by the restored instance state. The
                // photo is decoded, reoriented and scaled with 700 by 700 bounds, then written to
                // a new file. If the bitmap comes back null, the previous photo and mfile stay
                // unchanged.
                Bitmap bitmap = BitmapFactory.decodeFile(tempImageFile.getPath());
                bitmap = FileFunctions.mInstance.changeImageOrientation(tempImageFile.getPath(), bitmap); // change image rotation
                bitmap = FileFunctions.mInstance.getResizedBitmap(bitmap, 700, 700);
                if (bitmap != null){// create a file from the resized bitmap and show it
                    File photo = FileFunctions.mInstance.createFileFromBitMap(bitmap);
                    if (requestCode == 3) {
                        mfile = photo;
                    } else {
                        detailToServer.setImage(photo);
                    }
                    Picasso.with(getApplicationContext()).load(photo).resize(200, 200)
                        .into(requestCode == 3 ? govtid : ivCaptureImage);
                }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults, which Android delivers when a request is interrupted, is ignored.
        if (requestCode == 111 && grantResults.length > 0) {
            // Only the camera grant decides; the photo file needs no storage permission.
            int cameraPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            if (cameraPermission == PackageManager.PERMISSION_GRANTED) {
                captureImage();
        } else {
            // A false rationale flag after a denial means the user chose not to be asked again, so
            // only a message is shown. The permissions are requested again only when all flags
            // are true. This check runs on API 23 and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                boolean showRationale = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED || shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                boolean showRationale2 = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED || shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE);
                // Storage is tested before camera. With storage granted and camera denied with
                // don't-ask-again, both storage flags are true and the camera message is shown.
                // With camera denied once, all three flags are true and the request repeats.
                if (!showRationale) {
                    alertDialogWithOKButton(getString(R.string.storagePermission));
                } else if (!showRationale2) {
                    alertDialogWithOKButton(getString(R.string.storagePermission));
                } else if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    alertDialogWithOKButton(getString(R.string.cameraPermission));
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 111);
                }
            }
        }
    }

    }

    /**
     * Resets the shared visitor fields. Mobile and govt id text are left as they are, and so are
     * the flat details in detailToServer2 that the previous screen's Next has just set (the photo
     * step empties them once the visit is added).
     */
    public void clearData(){
        // Within this class, clearData runs only from setData when IS_FILLED is false. A screen
        // opened with IS_FILLED therefore keeps the earlier tower, flat, photos and purpose.
        detailToServer.setImage_url("");
        detailToServer.setTower("");
        detailToServer.setFlat("");
        detailToServer.setSocietyUserId("");
        detailToServer.setVehicle("");
        detailToServer.setName("");
        detailToServer.setPurpose("");
        detailToServer.setNote("");
        detailToServer.setImage(null);
        detailToServer.setImage1(null);
        detailToServer.setImage2(null);
    }
}
