/*
 * Records a delivery visitor at the gate. It loads delivery purposes into a spinner, loads the
 * society's block list and then its resident list, and lets the guard build a list of tower/flat
 * pairs, either from tower and flat popups or by tapping a searched resident. On submit it
 * validates the form and copies the fields into the shared AllLocalHandler detail objects. If the
 * visitor was filled in by a phone lookup, it posts them straight to the add_eDelivery web call;
 * otherwise it opens VisitorPhotoCaptureEDelivery. flatDetailList is the single working list of
 * chosen flats, and both add paths, the remove callbacks and submit all read or change it. Loads
 * are chained: block list first, then residents; picking a tower clears the flat and starts that
 * tower's flat-list load.
 */
package com.zalvetix.townlaboursecurity.view.activity.eDelivery;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.Web.WebServices;
import com.zalvetix.townlaboursecurity.Web.handler.AllLocalHandler;
import com.zalvetix.townlaboursecurity.Web.handler.DeliveryResponsehandler;
import com.zalvetix.townlaboursecurity.Web.handler.GetSocietyUsersHandler;
import com.zalvetix.townlaboursecurity.model.AddRegularVisitor.FlatDetail;
import com.zalvetix.townlaboursecurity.model.allSocietyUsers.GetSocietyUsersResponse;
import com.zalvetix.townlaboursecurity.model.allSocietyUsers.SocietyUser;
import com.zalvetix.townlaboursecurity.model.deliveryPurpose.DeliveryPurposeResponse;
import com.zalvetix.townlaboursecurity.model.deliveryPurpose.DeliveryResponse;
import com.zalvetix.townlaboursecurity.model.getBlokList.GetBlokList;
import com.zalvetix.townlaboursecurity.model.getFlatList.GetFlatsList;
import com.zalvetix.townlaboursecurity.model.visitorInfo.VisitorInfoMobile;
import com.zalvetix.townlaboursecurity.utils.Constants;
import com.zalvetix.townlaboursecurity.utils.FrequentFunctions;
import com.zalvetix.townlaboursecurity.utils.SharedPref;
import com.zalvetix.townlaboursecurity.utils.Validataions;
import com.zalvetix.townlaboursecurity.view.activity.BaseActivity;
import com.zalvetix.townlaboursecurity.view.activity.addFlatDetail.adapter.FlatDetailsAdapter;
import com.zalvetix.townlaboursecurity.view.activity.addFlatDetail.presenter.AddFlatDetailActivityHandler;
import com.zalvetix.townlaboursecurity.view.activity.addFlatDetail.presenter.AddFlatDetailActivityPresenter;
import com.zalvetix.townlaboursecurity.view.activity.addFlatDetail.view.AddFlatDetailActivityView;
import com.zalvetix.townlaboursecurity.view.activity.eDelivery.presenter.EDeliveryActivityPresenter;
import com.zalvetix.townlaboursecurity.view.activity.eDelivery.view.EDeliveryActivityView;
import com.zalvetix.townlaboursecurity.view.activity.home.HomeActivity;
import com.zalvetix.townlaboursecurity.view.fragment.Visitors.adapter.ItemAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class EDeliveryActivity extends BaseActivity implements EDeliveryActivityView, FlatDetailsAdapter.OnClickFlatDetailListener, AddFlatDetailActivityView, ItemAdapter.ItemClickHandler {

    @BindView(R.id.toolBar)
    Toolbar toolBar;

    @BindView(R.id.spinner_cat)
    Spinner spinner_cat;

    @BindView(R.id.editTextName)
    EditText editTextName;

    @BindView(R.id.editTextMobile3)
    EditText editTextMobile;

    @BindView(R.id.editTextVehicleNum)
    EditText editTextVehicleNum;

    @BindView(R.id.textViewNoFlatDetail)
    TextView textViewNoFlatDetail;

    @BindView(R.id.decriptionLL)
    LinearLayout decriptionLL;

    @BindView(R.id.editTextDes)
    EditText editTextDes;

    @BindView(R.id.tempED)
    EditText tempED;

    @BindView(R.id.rootLayout)
    LinearLayout rootLayout;


    @BindView(R.id.celsiuisCB)
    CheckBox celsiuisCB;

    @BindView(R.id.fahrCB)
    CheckBox fahrCB;

    @BindView(R.id.llTemperature)
    LinearLayout llTemperature;

    @BindView(R.id.beenhereTV)
    TextView beenhereTV;


    /**
     * Spinner labels, index-aligned with cat_id; rebuilt in onSuccessfullyGetCategories and
     * searched by onSuccessfulyGetVisitorInfo to preselect a purpose.
     */
    List<String> names = new ArrayList<>();
    /**
     * Image URL from a successful phone lookup, sent with add_eDelivery; stays empty unless a
     * lookup succeeded.
     */
    String imageUrl = "";

    private EDeliveryActivityPresenter mPresenter;

    /**
     * Read from SharedPref in onCreate; the value 9 shows the temperature row and makes a
     * temperature mandatory at submit.
     */
    int country = 0;

    /**
     * Asks for a phone number in a dialog. With non-empty input it asks the presenter for that
     * visitor's stored details and closes the dialog, and the answer arrives in
     * onSuccessfulyGetVisitorInfo. With empty input the tap does nothing and the dialog stays
     * open.
     */
    @OnClick(R.id.beenhereTV)
    public void beenHere() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        final AlertDialog dialog_mobile;

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_mobile, null);
        alertDialogBuilder.setView(view);
        dialog_mobile = alertDialogBuilder.create();
        // Clears the window background so only the inflated layout draws; requireNonNull throws if
        // the dialog has no window.
        Objects.requireNonNull(dialog_mobile.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog_mobile.show();
        EditText numED = view.findViewById(R.id.numED);
        Button btnYes = view.findViewById(R.id.submitBTN);

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!numED.getText().toString().equals("")) {
                    mPresenter.getVisitorInfoFromMobile("get_visitor_info_phone"
                            , numED.getText().toString());
                    dialog_mobile.dismiss();
                }

            }
        });


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edelivery);
        ButterKnife.bind(this);
        // Wipes the shared AllLocalHandler objects before anything else, so no earlier entry leaks
        // into this form; because regularVisitorFlatList is cleared here, initViews starts with an
        // empty flatDetailList.
        clearData();
        mPresenter = new EDeliveryActivityPresenter(this, this);
        // Starts the purpose load; its result fills the spinner in onSuccessfullyGetCategories.
        mPresenter.getCategories();

        customToolBarWithBackIcon(toolBar, getResources().getString(R.string.edelivery));

        country = SharedPref.getInstance().getInt(Constants.COUNTRY);
        // Must run before the country check and initView, since it binds the flat labels and
        // starts the block-list load that chains the resident load.
        initViews();

        if (country == 9) {
            llTemperature.setVisibility(View.VISIBLE);
        }
        // Runs after initViews, so its flatTxtTV text ("flat/tower Detail") replaces the plain
        // flat name set there.
        initView();
        editTextMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Empties the whole field when it starts with 0, so a leading zero cannot stay;
                // typing "0" or pasting "0123" both leave the field blank.
                if (editable != null && editable.toString().startsWith("0")) {

                    editable.clear();

                }

            }
        });

        // Together with the listener below, the two boxes act as a pair where checking one
        // unchecks the other; both may still be unchecked.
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

        Log.i("countrycode", "" + SharedPref.getInstance().getInt(Constants.COUNTRY));

    }

    /**
     * Sets the flat header text and shows the description row only while the selected purpose is
     * "Other".
     */
    private void initView() {

        String flat = SharedPref.getInstance().getstring(Constants.FLAT_NAME);
        String tower = SharedPref.getInstance().getstring(Constants.TOWER_NAME);

        flatTxtTV.setText(flat + "/" + tower.concat(" Detail"));

        spinner_cat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Submit reads this row's visibility to decide whether the typed description or
                // the spinner label is sent as the purpose.
                if (spinner_cat.getSelectedItem().toString().equals("Other")) {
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
    protected void onResume() {
        super.onResume();
    }


    /**
     * Validates the form and hands the data on. Fields are checked in order, and the first failure
     * shows a toast and stops. On success the name, mobile, vehicle, purpose, temperature and flat
     * list are written into the shared AllLocalHandler objects. The data is then posted directly
     * after a phone lookup, or the photo-capture screen is opened.
     */
    @OnClick(R.id.buttonSubmit)
    public void buttonSubmitClick(View view) {
        // Copies flatDetailList into regularVisitorFlatList and back, so both hold the same
        // entries in the same order; flatDetailList's content is unchanged.
        AllLocalHandler.regularVisitorFlatList.clear();
        AllLocalHandler.regularVisitorFlatList.addAll(flatDetailList);
        flatDetailList.clear();
        flatDetailList.addAll(AllLocalHandler.regularVisitorFlatList);
        if (!flatDetailList.isEmpty()) {

            StringBuilder builder = new StringBuilder();
            for (FlatDetail detail : flatDetailList) {
                builder.append(builder.toString().isEmpty() ? "" : ", ").append(detail.getTower())
                        .append(" : ").append(detail.getFlat());
            }
        }

        String temprature = "";
        // Builds the sent temperature: "37" with Celsius checked gives "37 °C", and "98.6" with
        // Celsius unchecked gives "98.6 °F". A blank field leaves it empty.
        if (!tempED.getText().toString().trim().equals("")) {
            if (celsiuisCB.isChecked()) {
                temprature = tempED.getText().toString() + " °C";
            } else {
                temprature = tempED.getText().toString() + " °F";
            }
        }

        FrequentFunctions.getInstance().hideKeyBoard(this, view);

        if (Validataions.isFieldEmpty(editTextName.getText().toString())) {
            showToast(view, getString(R.string.empty_name));
        } else if (Validataions.isFieldEmpty(editTextMobile.getText().toString())) {
            showToast(view, getString(R.string.empty_mobile_number2));
        } else if (spinner_cat.getSelectedItem() == null || spinner_cat.getSelectedItem().toString().equals("Select")) {
            showToast(view, getString(R.string.purpose));
        } else if (country == 9 && tempED.getText().toString().trim().isEmpty()) {
            showToast(view, "Please enter body temperature");
        } else if (decriptionLL.getVisibility() == View.VISIBLE && !flatDetailList.isEmpty()) {
            if (Validataions.isFieldEmpty(editTextDes.getText().toString())) {
                showToast(view, getString(R.string.please_enter_purpose));
            } else {

                AllLocalHandler.detailToServer2.setFlatDetail(flatDetailList);

                AllLocalHandler.detailToServer.setName(editTextName.getText().toString());
                AllLocalHandler.detailToServer.setMobile(editTextMobile.getText().toString());
                AllLocalHandler.detailToServer.setVehicle(editTextVehicleNum.getText().toString());
                AllLocalHandler.detailToServer.setPurpose(editTextDes.getText().toString());
                AllLocalHandler.detailToServer.setBodyTemperature(temprature);
                // isAutoFill is true only after a phone lookup succeeded; then the stored image
                // URL is posted at once instead of taking a new photo.
                if (isAutoFill) {
                    hitAddVisitorApi();
                } else {

                    Intent intent = new Intent(this, VisitorPhotoCaptureEDelivery.class);
                    startActivity(intent);

                }

            }
        } else if (flatDetailList.size() > 0) {

            AllLocalHandler.detailToServer2.setFlatDetail(flatDetailList);

            AllLocalHandler.detailToServer.setName(editTextName.getText().toString());
            AllLocalHandler.detailToServer.setMobile(editTextMobile.getText().toString());
            AllLocalHandler.detailToServer.setVehicle(editTextVehicleNum.getText().toString());

            AllLocalHandler.detailToServer.setBodyTemperature(temprature);

            // cat_id is filled only by a successful purpose load. Without it the fields are
            // stored, but no request or screen follows.
            if (cat_id.size() > 0) {
                AllLocalHandler.detailToServer.setPurpose(spinner_cat.getSelectedItem().toString());
                if (isAutoFill) {
                    hitAddVisitorApi();
                } else {
                    Intent intent = new Intent(this, VisitorPhotoCaptureEDelivery.class);
                    startActivity(intent);
                }


            }
        } else {
            showToast(view, "Please add " + flat + "/" + tower);
        }


    }

    /**
     * Chosen tower/flat pairs. It is handed to FlatDetailsAdapter at creation and pushed again
     * through customNotify in updateList after every change.
     */
    private List<FlatDetail> flatDetailList = new ArrayList<>();
    /**
     * Residents used by searchUsers; null until the first successful load.
     */
    private List<SocietyUser> listOfSocietyUsers;
    /**
     * Flats for the currently chosen tower. It is set to null when a new tower is picked, so the
     * flat popup cannot open until that tower's list arrives.
     */
    private GetFlatsList flatListResponse;
    private GetBlokList blockListResponse;
    private AddFlatDetailActivityHandler mPresenterFlat;
    /**
     * Shared popup items, refilled with blocks or flats before each popup opens; onItemClick reads
     * the pick from it by position.
     */
    private List<String> itemList = new ArrayList<>();
    private FlatDetailsAdapter flatAdapter;
    private PopupWindow mPopupWindow;
    /**
     * "Tower" or "Flat"; tells onItemClick which text view the popup pick fills.
     */
    private String clickedItemName;
    /**
     * Display labels for the flat and tower levels, read from SharedPref and used in prompts and
     * toasts.
     */
    String flat;
    String tower;

    @BindView(R.id.addFlatDetailsTV)
    TextView addFlatDetailsTV;
    @BindView(R.id.textViewFlat)
    TextView textViewFlat;

    @BindView(R.id.textViewTower)
    TextView textViewTower;

    @BindView(R.id.titleLL)
    LinearLayout titleLL;

    @BindView(R.id.viewLine)
    View viewLine;

    @BindView(R.id.flatTxtTV)
    TextView flatTxtTV;
    @BindView(R.id.flatTxtTVBT)
    TextView flatTxtTVBT;

    @BindView(R.id.towerTxtTV)
    TextView towerTxtTV;
    @BindView(R.id.towerTxtTVBT)
    TextView towerTxtTVBT;
    @BindView(R.id.recyclerViewFlatDetails)
    RecyclerView recyclerViewFlatDetails;


    @BindView(R.id.resultsTV)
    TextView resultsTV;

    @BindView(R.id.searchUserET)
    EditText searchUserET;

    @BindView(R.id.cancelSearch)
    ImageView cancelSearch;

    @BindView(R.id.recycleviewVisitorUser)
    RecyclerView recycleviewVisitorUser;

    /**
     * Builds the flat-picking part: label texts, the flat-list adapter, the resident search box
     * and its cancel button. It also starts the block-list request.
     */
    private void initViews() {

        mPresenterFlat = new AddFlatDetailActivityPresenter(this, this);

        flat = SharedPref.getInstance().getstring(Constants.FLAT_NAME);
        tower = SharedPref.getInstance().getstring(Constants.TOWER_NAME);

        towerTxtTV.setText(tower);
        towerTxtTVBT.setText(tower);

        flatTxtTV.setText(flat);
        flatTxtTVBT.setText(flat);

        // With a tower label "Wing" and a flat label "Unit", this reads "Add Wing/Unit Details".
        addFlatDetailsTV.setText("Add ".concat(tower.concat("/").concat(flat).concat(" Details")));

        textViewNoFlatDetail.setText("No ".concat(tower.concat("/").concat(flat).concat(" Detail added")));

        // The block-list answer arrives in onSuccessfullyGetBlockList, which then requests the
        // residents.
        mPresenterFlat.getBlockList(Constants.SOCIETY_BLOCK, SharedPref.getInstance().getstring(Constants.SOCIETY_ID));
        flatAdapter = new FlatDetailsAdapter(true, flatDetailList, this);
        recyclerViewFlatDetails.setHasFixedSize(true);
        recyclerViewFlatDetails.setItemAnimator(new DefaultItemAnimator());
        recyclerViewFlatDetails.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewFlatDetails.setAdapter(flatAdapter);
        // Filled from regularVisitorFlatList, which clearData emptied in onCreate, so the list
        // starts empty.
        flatDetailList.addAll(AllLocalHandler.regularVisitorFlatList);
        updateList(flatDetailList);


        searchUserET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any exception while filtering is printed and swallowed, so typing never ends the
                // screen.
                try {

                    searchUsers(charSequence.toString());


                } catch (Exception e) {

                    e.printStackTrace();

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }

        });

        // Setting the text to "" also fires onTextChanged, which runs searchUsers with empty text
        // and hides the results again.
        cancelSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelSearch.setVisibility(View.GONE);
                recycleviewVisitorUser.setAdapter(null);
                resultsTV.setVisibility(View.GONE);
                searchUserET.setText("");
            }
        });
    }

    /**
     * Pushes the list to the adapter and swaps between the table views and the "No ... Detail
     * added" text; an empty list shows only that text.
     */
    private void updateList(List<FlatDetail> flatDetailList) {
        if (!flatDetailList.isEmpty()) {
            flatAdapter.customNotify(flatDetailList);
            titleLL.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
            recyclerViewFlatDetails.setVisibility(View.VISIBLE);
            textViewNoFlatDetail.setVisibility(View.GONE);
        } else {
            titleLL.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
            recyclerViewFlatDetails.setVisibility(View.GONE);
            textViewNoFlatDetail.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Required by the presenter view interface; no action is needed here.
     */
    @Override
    public void onSuccessfullyRemove(int position) {
    }

    /**
     * Filters residents by prefix. The name matches case-insensitively with both sides trimmed;
     * for example "ra" matches "Ravi" and "RAJ". The phone is trimmed and lowercased but compared
     * with the raw text. Empty text hides the results and clears the list. A new adapter is set on
     * each call.
     */
    public void searchUsers(String text) {

        List<SocietyUser> mList = new ArrayList<>();

        if (text.isEmpty()) {
            resultsTV.setVisibility(View.GONE);
            cancelSearch.setVisibility(View.GONE);
            recycleviewVisitorUser.setAdapter(null);
        } else {

            for (int i = 0; i < listOfSocietyUsers.size(); i++) {
                if (listOfSocietyUsers.get(i).getName().trim().toLowerCase().startsWith(text.trim().toLowerCase())
                        || listOfSocietyUsers.get(i).getPhone().trim().toLowerCase().startsWith(text)) {
                    mList.add(listOfSocietyUsers.get(i));
                }
            }


            if (mList.size() > 0) {
                cancelSearch.setVisibility(View.VISIBLE);
                resultsTV.setVisibility(View.VISIBLE);
                // Picks singular or plural wording; for example, 1 gives "1 Result found with ra"
                // and 3 gives "3 Results found with ra".
                if (mList.size() == 1)
                    resultsTV.setText(mList.size() + " Result found with " + text);
                else
                    resultsTV.setText(mList.size() + " Results found with " + text);
            } else {
                resultsTV.setVisibility(View.GONE);
                cancelSearch.setVisibility(View.GONE);
            }

            // The adapter is set even when nothing matched, so rows from an earlier search
            // disappear.
            recycleviewVisitorUser.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            recycleviewVisitorUser.setAdapter(new VisitorsAdapter(mList, getApplicationContext()));
        }
    }


    /**
     * Shows the matched residents; tapping a row adds that resident's block and flat to
     * flatDetailList unless the pair is already there.
     */
    public class VisitorsAdapter extends RecyclerView.Adapter<VisitorsAdapter.holder> {

        List<SocietyUser> response;
        Context context;

        VisitorsAdapter(List<SocietyUser> response, Context context) {
            this.response = response;
            this.context = context;
        }

        @Override
        public holder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.res_recycle_layout_visitors, parent, false);
            return new holder(view);
        }

        @Override
        public void onBindViewHolder(holder holder, int position) {

            // Three-line row: the name, then "Flat : x", then "Block : y".
            holder.userNameTV.setText(response.get(position).getName() + "\nFlat : "
                    + response.get(position).getFlat() + "\nBlock : " + response.get(position).getBlock());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean isInList = false;
                    for (int i = 0; i < flatDetailList.size(); i++) {
                        Log.i("adfasdfadsfadf",

                                response.get(position).getBlock().toString().trim() + "   " + flatDetailList.get(i).getTower()
                        );
                        // A duplicate needs both parts equal after trimming the resident's values.
                        // For example, block "A " with flat "101" matches an entry with tower "A"
                        // and flat "101".
                        if (response.get(position).getBlock().toString().trim()
                                .equals(flatDetailList.get(i).getTower())
                                && response.get(position).getFlat().toString().trim()
                                .equals(flatDetailList.get(i).getFlat())
                        ) {
                            isInList = true;
                            break;
                        }


                    }

                    if (!isInList) {
                        FlatDetail detail = new FlatDetail(response.get(position).getBlock().toString().trim(),
                                response.get(position).getFlat().toString().trim());
                        flatDetailList.add(detail);
                        updateList(flatDetailList);
                    } else {
                        Toast.makeText(context, "This detail is already in list", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return response.size();
        }

        public class holder extends RecyclerView.ViewHolder {
            private TextView userNameTV;

            public holder(View itemView) {
                super(itemView);
                userNameTV = itemView.findViewById(R.id.userNameTV);
            }
        }
    }


    /**
     * Removes the row at the adapter position and refreshes; a negative position is ignored. The
     * overload below behaves the same and ignores value.
     */
    @Override
    public void onRemoveFlatDetail(int position) {
        if (position >= 0) {
            flatDetailList.remove(position);
            updateList(flatDetailList);
        }
    }

    @Override
    public void onRemoveFlatDetail(int position, String value) {
        if (position >= 0) {
            flatDetailList.remove(position);
            updateList(flatDetailList);
        }
    }

    @Override
    public void showFeedBackMessage(String message) {
        showToast(rootLayout, message);
    }

    /**
     * Stores the flats for the chosen tower; the flat popup reads them.
     */
    @Override
    public void onSuccessfullyGetList(GetFlatsList response) {
        flatListResponse = response;

    }

    /**
     * Stores the blocks for the tower popup, then starts the resident load, so residents load only
     * after blocks succeed.
     */
    @Override
    public void onSuccessfullyGetBlockList(GetBlokList response) {
        blockListResponse = response;
        getSocietyUsersList(Constants.SOCIETY_USERS, SharedPref.getInstance().getstring(Constants.SOCIETY_ID));
    }

    @Override
    public void showProgressBar() {
        baseShowProgressDialog();
    }

    @Override
    public void hideProgressBar() {
        baseHideProgressDialog();
    }

    /**
     * Each purpose adds its name and id at the same index, and "Other" is appended last to both.
     * For example, two purposes give the labels [p1, p2, Other].
     */
    @Override
    public void onSuccessfullyGetCategories(DeliveryPurposeResponse response) {
        names = new ArrayList<>();
        for (int i = 0; i < response.getResult().size(); i++) {

            names.add(response.getResult().get(i).getName());
            cat_id.add(response.getResult().get(i).getId());

        }
        names.add("Other");
        cat_id.add("Other");

        ArrayAdapter<String> roleListAdpater = new ArrayAdapter<>(this
                , android.R.layout.simple_spinner_dropdown_item, names);
        spinner_cat.setAdapter(roleListAdpater);


    }

    private List<String> cat_id = new ArrayList<>();
    private boolean isAutoFill = false;

    /**
     * Fills name, mobile and vehicle from the first returned record and marks the form as
     * auto-filled, so submit posts directly. The purpose is preselected only when it exactly
     * matches a spinner label.
     */
    @Override
    public void onSuccessfulyGetVisitorInfo(VisitorInfoMobile response) {
        if (response != null) {
            editTextName.setText(response.getData().get(0).getName());
            editTextMobile.setText(response.getData().get(0).getMobile());
            editTextVehicleNum.setText(response.getData().get(0).getVehicle());

            imageUrl = response.getData().get(0).getImage_url();
            isAutoFill = true;

            if (response.getData().get(0).getPurpose() != null && !response.getData().get(0).getPurpose().equals("")
                    && names.contains(response.getData().get(0).getPurpose())) {
                spinner_cat.setSelection(names.indexOf(response.getData().get(0).getPurpose()));
            }
        }


    }

    /**
     * Resets the shared visitor detail objects and the shared flat list to empty values, so a new
     * entry starts blank.
     */
    public void clearData() {
        AllLocalHandler.detailToServer.setImage_url("");
        AllLocalHandler.detailToServer.setTower("");
        AllLocalHandler.detailToServer.setFlat("");
        AllLocalHandler.detailToServer.setSocietyUserId("");
        AllLocalHandler.detailToServer.setVehicle("");
        AllLocalHandler.detailToServer.setName("");
        AllLocalHandler.detailToServer.setPurpose("");
        AllLocalHandler.detailToServer.setMobile("");
        AllLocalHandler.detailToServer.setImage(null);
        AllLocalHandler.detailToServer.setImage1(null);
        AllLocalHandler.detailToServer.setImage2(null);
        AllLocalHandler.detailToServer.setNote("");

        AllLocalHandler.detailToServer2.setFlatDetail(new ArrayList<>());
        AllLocalHandler.regularVisitorFlatList.clear();
    }

    /**
     * Posts the stored visitor data with the society id and the looked-up image URL. On status 200
     * it opens HomeActivity; any other status only hides the progress dialog. Errors show the
     * returned text.
     */
    private void hitAddVisitorApi() {
        baseShowProgressDialog();
        WebServices.mInstance.addEdeliveryVisitor(imageUrl, "add_eDelivery", SharedPref.getInstance().getstring(Constants.SOCIETY_ID),
                AllLocalHandler.detailToServer.getName(), AllLocalHandler.detailToServer.getMobile(), AllLocalHandler.detailToServer2.getFlatDetail(),
                AllLocalHandler.detailToServer.getVehicle(), AllLocalHandler.detailToServer.getPurpose(), AllLocalHandler.detailToServer.getImage(), AllLocalHandler.detailToServer.getBodyTemperature(), new DeliveryResponsehandler() {
                    @Override
                    public void onSuccess(DeliveryResponse response) {
                        baseHideProgressDialog();
                        if (response.getStatus() == 200) {
                            Intent intent = new Intent(EDeliveryActivity.this, HomeActivity.class);
                            // CLEAR_TASK with NEW_TASK makes HomeActivity the only activity in the
                            // task, so Back cannot return to this form.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                                    Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(String body) {
                        baseHideProgressDialog();
                        showToast(rootLayout, body);
                    }

                    @Override
                    public void onServerError(String body) {
                        baseHideProgressDialog();
                        showToast(rootLayout, body);
                    }
                });

    }


    /**
     * Failures show the error; listOfSocietyUsers keeps its previous value, null on first load.
     */
    public void getSocietyUsersList(String fetchType, String societyId) {
        WebServices.mInstance.getSocietyUsersList(fetchType, societyId, new GetSocietyUsersHandler() {

            @Override
            public void onSuccess(GetSocietyUsersResponse response) {

                // Replaces the whole resident list; later searches filter this list.
                listOfSocietyUsers = response.getData();

            }

            @Override
            public void onError(String body) {
                showFeedBackMessage(body);
            }

            @Override
            public void onServerError(String body) {
                showFeedBackMessage(body);
            }
        });
    }


    /**
     * Adds the chosen tower/flat pair. A tower must be chosen before a flat. A pair already in the
     * list is refused with a toast. After an add, both pickers are cleared for the next pair.
     */
    @OnClick(R.id.addLayout)
    public void onClickAdd() {
        if (Validataions.isFieldEmpty(textViewTower.getText().toString().trim())) {
            showToast(rootLayout, "Please select the " + tower + " first");
        } else if (Validataions.isFieldEmpty(textViewFlat.getText().toString().trim())) {
            showToast(rootLayout, "Please select " + flat);
        } else {
            boolean isInList = false;
            for (int i = 0; i < flatDetailList.size(); i++) {
                if (textViewTower.getText().toString().trim()
                        .equals(flatDetailList.get(i).getTower())
                        && textViewFlat.getText().toString().trim()
                        .equals(flatDetailList.get(i).getFlat())
                ) {
                    isInList = true;
                    break;
                }


            }

            if (!isInList) {
                FlatDetail detail = new FlatDetail(textViewTower.getText().toString().trim(),
                        textViewFlat.getText().toString().trim());
                flatDetailList.add(detail);
                textViewTower.setText("");
                textViewFlat.setText("");
                updateList(flatDetailList);
            } else {
                showFeedBackMessage("This detail is already in list");
            }
        }
    }

    /**
     * Opens the tower popup only once the block list has loaded; before that the tap does nothing.
     */
    @OnClick(R.id.textViewTower)
    public void textViewTowerClick(View v) {
        clickedItemName = "Tower";
        itemList.clear();
        if (blockListResponse != null) {
            itemList.addAll(blockListResponse.getBlock());
            showPopWindow(v);
        }
    }

    /**
     * A flat can be picked only after a tower. The flat list shown is the one loaded for the
     * chosen tower.
     */
    @OnClick(R.id.relativeLayoutFlat)
    public void relativeLayoutFlatClick(View v) {
        if (Validataions.isFieldEmpty(textViewTower.getText().toString())) {
            showToast(v, "Please select the " + tower + " first");
        } else {
            clickedItemName = "Flat";
            itemList.clear();
            // If the chosen tower's flat list has not arrived yet, no popup opens.
            if (flatListResponse != null) {
                itemList.addAll(flatListResponse.getFlat());
                showPopWindow(v);
            }
        }
    }

    /**
     * Shows itemList in a dropdown as wide as the anchor view and 10 pixels below it. A tap
     * outside the popup dismisses it; the background drawable is set because older platform
     * versions need one for that dismissal.
     */
    public void showPopWindow(View anchorView) {


        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        ItemAdapter customAdapter = new ItemAdapter(itemList);
        customAdapter.ItemClickListener(this);
        // Inflate the custom layout/view
        View customView = LayoutInflater.from(this).inflate(R.layout.view_pop_window, null);
        RecyclerView listView = customView.findViewById(R.id.recyclerView);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(customAdapter);

        // Initialize a new instance of popup window
        mPopupWindow = new PopupWindow(
                customView,
                anchorView.getWidth(),
                LinearLayout.LayoutParams.WRAP_CONTENT
        );

        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());

        mPopupWindow.showAsDropDown(anchorView, 0, 10);
    }

    /**
     * Closes the popup and fills the picked value. Picking a tower clears the flat and the old
     * flat list, then loads flats for that tower, so a flat from another tower cannot remain
     * selected.
     */
    @Override
    public void onItemClick(int position) {
        mPopupWindow.dismiss();
        if (clickedItemName.equalsIgnoreCase("Flat")) {
            textViewFlat.setText(itemList.get(position));
        } else {
            textViewFlat.setText("");
            flatListResponse = null;
            textViewTower.setText(itemList.get(position));
            mPresenterFlat.getFlatList(Constants.FLAT_LIST,
                    SharedPref.getInstance().getstring(Constants.SOCIETY_ID), itemList.get(position));
        }
    }
}
