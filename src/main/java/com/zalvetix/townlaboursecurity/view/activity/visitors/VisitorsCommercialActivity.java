/*
 * Collects whom a visitor is going to meet and then either posts the visit to the server at once
 * or opens the next screen. On start it asks the presenter for the society's users and blocks, and
 * the onSuccessfully callbacks store those lists for the tower and flat popups and the live user
 * search. Every choice is written into the shared detailToServer record, and the IS_FILLED extra
 * picks the next step: when true the visit is posted through hitAddVisitorApiWithImageUrl,
 * otherwise photo capture opens. A list of several flats goes through regularVisitorFlatList to
 * another screen and is read back in onResume, and a past visitor can be looked up by mobile
 * number.
 */
package com.zalvetix.townlaboursecurity.view.activity.visitors;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.Web.WebServices;
import com.zalvetix.townlaboursecurity.Web.handler.AddVisitorHandler;
import com.zalvetix.townlaboursecurity.Web.handler.AllLocalHandler;
import com.zalvetix.townlaboursecurity.model.AddRegularVisitor.FlatDetail;
import com.zalvetix.townlaboursecurity.model.FaceFeture.FaceFetureResponse;
import com.zalvetix.townlaboursecurity.model.addVisitor.AddVisitorDetailToServer;
import com.zalvetix.townlaboursecurity.model.addVisitor.AddVisitorResponse1;
import com.zalvetix.townlaboursecurity.model.allSocietyUsers.GetSocietyUsersResponse;
import com.zalvetix.townlaboursecurity.model.allSocietyUsers.SocietyUser;
import com.zalvetix.townlaboursecurity.model.deliveryPurpose.DeliveryPurposeResponse;
import com.zalvetix.townlaboursecurity.model.getBlokList.GetBlokList;
import com.zalvetix.townlaboursecurity.model.getFlatList.GetFlatsList;
import com.zalvetix.townlaboursecurity.model.visitorInfo.DataVisitor;
import com.zalvetix.townlaboursecurity.model.visitorInfo.VisitorInfo;
import com.zalvetix.townlaboursecurity.model.visitorInfo.VisitorInfoMobile;
import com.zalvetix.townlaboursecurity.utils.Constants;
import com.zalvetix.townlaboursecurity.utils.FrequentFunctions;
import com.zalvetix.townlaboursecurity.utils.SharedPref;
import com.zalvetix.townlaboursecurity.utils.Validataions;
import com.zalvetix.townlaboursecurity.view.activity.BaseActivity;
import com.zalvetix.townlaboursecurity.view.activity.addFlatDetail.adapter.FlatDetailsAdapter;
import com.zalvetix.townlaboursecurity.view.activity.addFlatDetailNormalVisitor.AddFlatDetailNormalVisitorActivity;
import com.zalvetix.townlaboursecurity.view.activity.assignParkingToVisitor.AssignParkingToVisitorActivity;
import com.zalvetix.townlaboursecurity.view.activity.submitDetail.SubmitVisitorDetailCommercialActivity;
import com.zalvetix.townlaboursecurity.view.activity.visitorPhotoCapture.VisitorPhotoCaptureCommercial;
import com.zalvetix.townlaboursecurity.view.fragment.Visitors.adapter.CustomListAdapter;
import com.zalvetix.townlaboursecurity.view.fragment.Visitors.adapter.ItemAdapter;
import com.zalvetix.townlaboursecurity.view.fragment.Visitors.adapter.SocietyUsersAdapter;
import com.zalvetix.townlaboursecurity.view.fragment.Visitors.presenter.VisitorsFragmentHandler;
import com.zalvetix.townlaboursecurity.view.fragment.Visitors.presenter.VisitorsFragmentPresenter;
import com.zalvetix.townlaboursecurity.view.fragment.Visitors.view.VisitorsFragmentView;
import com.zalvetix.townlaboursecurity.view.fragment.submitDetail.view.SubmitDetailFragmentView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Acts as the presenter's view, as the AllLocalHandler that supplies the shared detailToServer
 * record and as the click handler for SocietyUsersAdapter rows. Several of the callbacks it must
 * implement are left empty because this screen has no use for them.
 */
public class VisitorsCommercialActivity extends BaseActivity implements VisitorsFragmentView,
        AdapterView.OnItemClickListener, AllLocalHandler, SocietyUsersAdapter.OnSocietyUserItemClickHandler, SubmitDetailFragmentView {

    @BindView(R.id.circleImageView)
    CircleImageView circleImageView;
    @BindView(R.id.circleImageView1)
    CircleImageView circleImageView1;
    @BindView(R.id.circleImageView2)
    CircleImageView circleImageView2;
    @BindView(R.id.towerTXT)
    TextView towerTXT;
    @BindView(R.id.flatTower)
    TextView flatTower;
    @BindView(R.id.beenhereTV)
    TextView beenhereTV;
    @BindView(R.id.viewLine)
    View viewLine;
    @BindView(R.id.resultsTV)
    TextView resultsTV;
    @BindView(R.id.recycleviewVisitorUser)
    RecyclerView recycleviewVisitorUser;
    @BindView(R.id.cancelSearch)
    ImageView cancelSearch;
    @BindView(R.id.manualSearchView)
    LinearLayout manualSearchView;
    @BindView(R.id.searchUserET)
    EditText searchUserET;
    @BindView(R.id.autoCompleteSearchUser)
    AppCompatAutoCompleteTextView autoCompleteSearchUser;
    @BindView(R.id.rootLayout)
    CoordinatorLayout rootLayout;
    @BindView(R.id.textViewTower)
    TextView textViewTower;
    @BindView(R.id.textViewFlat)
    TextView textViewFlat;
    @BindView(R.id.titleLL)
    LinearLayout titleLL;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.textViewFlatDetails)
    TextView textViewFlatDetails;
    @BindView(R.id.recyclerViewFlatDetails)
    RecyclerView recyclerViewFlatDetails;
    @BindView(R.id.textViewNoFlatDetail)
    TextView textViewNoFlatDetail;
    /**
     * Public and static, so the last chosen flat and tower stay readable from other classes and
     * outlive this activity instance. selectedTower is set only by the tower popup, and
     * selectedFlat only by the flat popup.
     */
    public static String selectedFlat = "";
    public static String selectedTower = "";

    private CustomListAdapter usersAdapter;
    private List<SocietyUser> listOfSocietyUsers;
    private SocietyUser selectedSocietyUser;
    /**
     * Created in onCreate; every server request on this screen except the final add-visitor call
     * goes through it, and its results come back through the callbacks below.
     */
    VisitorsFragmentHandler mPresenter;
    /**
     * Holds whichever popup was created last, so the item click handler dismisses the popup that
     * is showing now.
     */
    private PopupWindow mPopupWindow;
    /**
     * Either "Flat" or "Tower", set just before a popup opens; the popup's item click uses it to
     * decide what the chosen string means.
     */
    String clickedItemName;
    private FlatDetailsAdapter flatAdapter;

    /**
     * Copy of the flats chosen on the multi-flat screen, rebuilt from regularVisitorFlatList in
     * each onResume and sent on by buttonNextClick.
     */
    private List<FlatDetail> flatDetailList = new ArrayList<>();

    /**
     * Set to null when a new tower is picked and filled again when the flat list response arrives,
     * so the flat popup cannot show another tower's flats.
     */
    GetFlatsList flatListResponse;
    GetBlokList blokListResponse;
    /**
     * One list backs both popups; it is cleared and refilled each time a popup opens, and the
     * click handler indexes into it by position.
     */
    List<String> itemList = new ArrayList<>();
    public int click = 0;
    /**
     * True when the visitor's details are already complete, so a flat or user pick posts the visit
     * straight away instead of opening photo capture.
     */
    boolean isFilled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitors);
        // Defaults to false when the extra is missing, the case that also clears the shared record
        // just below.
        isFilled = getIntent().getBooleanExtra("IS_FILLED", false);
        // Home's tile, which hands on no IS_FILLED, starts a registration: from an empty record
        // and with no flats.
        if (!getIntent().hasExtra("IS_FILLED")) {
            clearData();
            regularVisitorFlatList.clear();
        }
        Log.i("getFromTrue", " Block " + isFilled);
        // Must run before any @BindView field is touched; every view access below depends on it.
        ButterKnife.bind(this);
        customToolBarWithBackIcon(toolBar, getString(R.string.whom_to_meet));
        manualSearchView.setVisibility(View.VISIBLE);

        flatListResponse = new GetFlatsList();
        blokListResponse = new GetBlokList();
        itemList = new ArrayList<>();

        mPresenter = new VisitorsFragmentPresenter(this, this);

        // The two requests run asynchronously, so the search and the tower popup have nothing to
        // show until onSuccessfullyGetSocietyUsersList and onSuccessfullyGetBlockList have stored
        // their lists.
        mPresenter.getSocietyUsersList(Constants.SOCIETY_USERS, SharedPref.getInstance().getstring(Constants.SOCIETY_ID));
        mPresenter.getBlockList(Constants.SOCIETY_BLOCK, SharedPref.getInstance().getstring(Constants.SOCIETY_ID));


        initViews();

        // Hides the keyboard when the result list is touched; returning false leaves the touch
        // unconsumed so the list still scrolls and its rows still get clicks.
        recycleviewVisitorUser.setOnTouchListener((view, motionEvent) -> {
            FrequentFunctions.getInstance().hideKeyBoard(VisitorsCommercialActivity.this, rootLayout);
            return false;
        });

        cancelSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text last fires onTextChanged with an empty string, which calls
                // searchUsers("") and shows the manual tower and flat controls again.
                cancelSearch.setVisibility(View.GONE);
                recycleviewVisitorUser.setAdapter(null);
                resultsTV.setVisibility(View.GONE);
                searchUserET.setText("");
            }
        });

        searchUserET.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Hides the manual controls on every change; searchUsers shows them again when the
                // text is empty or nothing matches.
                manualSearchView.setVisibility(View.GONE);
                // searchUsers reads listOfSocietyUsers, which is null until the society users
                // response arrives, so typing before then finds no results. Anything it throws is
                // dropped here.
                try {
                    searchUsers(charSequence.toString());
                } catch (Exception e) {

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }


        });

    }

    //getVisitorInfoFromMobile
    @OnClick(R.id.beenhereTV)
    public void openBeenhereDialog() {
        // Asks for a visitor's mobile number; a blank entry does nothing and leaves the dialog
        // open, while any other value is sent to the presenter and the dialog closes. The answer
        // comes back through onSuccessfulyGetVisitorInfo(VisitorInfoMobile).
        AlertDialog.Builder builder = new AlertDialog.Builder(VisitorsCommercialActivity.this);
        LayoutInflater factory = LayoutInflater.from(VisitorsCommercialActivity.this);
        final View dialog_mobile = factory.inflate(R.layout.dialog_mobile, null);
        builder.setView(dialog_mobile);
        AlertDialog dialog = builder.create();
        //transparent background for the dialog window
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();

        EditText numED = dialog_mobile.findViewById(R.id.numED);
        Button submitBTN = dialog_mobile.findViewById(R.id.submitBTN);

        submitBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!numED.getText().toString().equals("")) {
                    mPresenter.getVisitorInfoFromMobile("get_visitor_info_phone", numED.getText().toString());
                    dialog.dismiss();
                }

            }
        });
    }

    @Override
    protected void onResume() {
        // Runs on first start and again on return from the multi-flat screen, so the flats chosen
        // there replace the local copy and are listed as "Tower : Flat" pairs. For example, towers
        // A and B with flats 101 and 202 give "A : 101, B : 202"; a comma goes in front of a pair
        // only when the builder already holds text.
        super.onResume();
        textViewFlatDetails.setText("");
        flatDetailList.clear();
        flatDetailList.addAll(regularVisitorFlatList);
        if (!flatDetailList.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder();
            for (FlatDetail flatDetail : flatDetailList) {
                stringBuilder.append(stringBuilder.toString().isEmpty() ? "" : ", ");
                stringBuilder.append(flatDetail.getTower());
                stringBuilder.append(" : ");
                stringBuilder.append(flatDetail.getFlat());
            }
            textViewFlatDetails.setText(stringBuilder.toString());
        }
    }

    @OnClick(R.id.relativeLayoutTowerMultiple)
    public void relativeLayoutTowerMultiple(View view) {
        FrequentFunctions.getInstance().hideKeyBoard(this, view);
        regularVisitorFlatList.clear();
        regularVisitorFlatList.addAll(flatDetailList);
        Intent intent = new Intent(this, AddFlatDetailNormalVisitorActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.relativeLayoutFlatNew)
    public void relativeLayoutFlatClick(View view) {
        if (Validataions.isFieldEmpty(textViewTower.getText().toString())) {
            showToast(view, getString(R.string.select_tower));
            return;
        }

        clickedItemName = "Flat";
        itemList.clear();

        if (flatListResponse != null && flatListResponse.getFlat() != null) {
            itemList.addAll(flatListResponse.getFlat());
            showPopWindow(view);
        }
    }

    /**
     * Shows itemList as a drop-down as wide as the anchor view. A tapped row is read as a flat or
     * a tower according to clickedItemName.
     */
    public void showPopWindow(View anchorView) {
        int[] pos = new int[2];
        anchorView.getLocationOnScreen(pos);

        ItemAdapter itemAdapter = new ItemAdapter(itemList);

        itemAdapter.ItemClickListener(new ItemAdapter.ItemClickHandler() {
            @Override
            public void onItemClick(int position) {
                mPopupWindow.dismiss();
                // A chosen flat completes the target: it and the current selectedTower go into
                // detailToServer, then the visit is either posted at once (isFilled) or continued
                // on the photo capture screen.
                if (clickedItemName.equalsIgnoreCase("Flat")) {
                    textViewFlat.setText(itemList.get(position));
                    selectedFlat = itemList.get(position);
                    // Logs the record as it was before the flat and tower below are written into
                    // it.
                    Log.i("getFromTrue", "" + new Gson().toJson(detailToServer));
                    detailToServer.setFlat(selectedFlat);
                    detailToServer.setTower(selectedTower);
                    if(isFilled){
                        hitAddVisitorApiWithImageUrl(detailToServer, selectedFlat, selectedTower);
                    }else {
                        Intent intent = new Intent(VisitorsCommercialActivity.this, VisitorPhotoCaptureCommercial.class);
                        startActivity(intent);
                    }
                } else {
                    // A new tower makes any earlier flat invalid, so the flat text and the stored
                    // flat response are cleared before that tower's flats are requested.
                    selectedTower = itemList.get(position);
                    textViewFlat.setText("");
                    flatListResponse = null;
                    textViewTower.setText(itemList.get(position));
                    mPresenter.getFlatList(Constants.FLAT_LIST, SharedPref.getInstance().getstring(Constants.SOCIETY_ID), itemList.get(position));
                }
            }
        });

        View layout = LayoutInflater.from(this).inflate(R.layout.view_pop_window, null);
        RecyclerView recyclerView = layout.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(itemAdapter);

        // An outside-touchable popup with a background drawable closes when the user touches
        // outside it; the 10 px offset drops it just below the anchor.
        mPopupWindow = new PopupWindow(
                layout, anchorView.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT
        );
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.showAsDropDown(anchorView, 0, 10);
    }

    @OnClick(R.id.textViewTower)
    public void textViewTowerClick(View view) {
        clickedItemName = "Tower";
        itemList.clear();
        if (blokListResponse != null && blokListResponse.getBlock() != null) {
            if (blokListResponse.getBlock().size() > 0) {
                for (int i = 0; i < blokListResponse.getBlock().size(); i++) {
                    itemList.add(blokListResponse.getBlock().get(i));
                }
                showPopWindow(view);
            }
        }
    }

    /**
     * Variant that lists society users instead of strings and passes this activity to
     * SocietyUsersAdapter as its row click handler.
     */
    public void showPopWindow(View anchorView, List<SocietyUser> societyUserList) {
        int[] pos = new int[2];
        anchorView.getLocationOnScreen(pos);

        SocietyUsersAdapter usersAdapter = new SocietyUsersAdapter(societyUserList, this);

        View layout = LayoutInflater.from(this).inflate(R.layout.view_pop_window, null);
        RecyclerView recyclerView = layout.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(usersAdapter);

        mPopupWindow = new PopupWindow(
                layout, anchorView.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT
        );
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.showAsDropDown(anchorView, 0, 10);
    }

    @OnClick(R.id.buttonNext)
    public void buttonNextClick(View view) {
        if (flatDetailList.size() > 0) {
            detailToServer2.setFlatDetail(flatDetailList);
            Intent intent = new Intent(this, SubmitVisitorDetailCommercialActivity.class);
            intent.putExtra("IS_FILLED", isFilled);
            startActivity(intent);
        }
    }

    @Override
    public void showFeedBackMessage(String message) {
        showToast(rootLayout, message);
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
    public void onSuccessfullyGetList(GetFlatsList response) {
        flatListResponse = response;

    }

    @Override
    public void onSuccessfullyGetBlockList(GetBlokList response) {
        // A null response is replaced by an empty list holder so textViewTowerClick can check its
        // blocks without a null check on the holder.
        blokListResponse = response;
        if (blokListResponse == null)
            blokListResponse = new GetBlokList();
    }

    @Override
    public void onSuccessfullyGetSocietyUsersList(GetSocietyUsersResponse getSocietyUsersResponse) {
        // Replaces the list searched by searchUsers; text typed before this point matched nothing.
        listOfSocietyUsers = getSocietyUsersResponse.getData();
    }

    @Override
    public void onSuccessfulyGetVisitorInfo(VisitorInfo visitorInfo) {

    }

    @Override
    public void onSuccessfulyGetVisitorInfoAlredy(VisitorInfoMobile visitorInfoMobile) {

    }

    /**
     * Opens the confirmation dialog only when at least one past visit came back; an empty or
     * missing result shows nothing.
     */
    @Override
    public void onSuccessfulyGetVisitorInfo(VisitorInfoMobile visitorInfoMobile) {
        if (visitorInfoMobile.getData() != null && !visitorInfoMobile.getData().isEmpty())
        visitorDetailDialog(visitorInfoMobile);

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        selectedSocietyUser = usersAdapter.getItemAtPosition(i);
        FrequentFunctions.getInstance().hideKeyBoard(getApplicationContext(), view);
    }

    /**
     * A user matches when the trimmed, lower-cased name starts with the trimmed, lower-cased text,
     * or when the trimmed phone starts with the text as typed. For example "ra" matches "Ravi" and
     * "98" matches "9812345678". The label counts the matches: one gives "1 Result found with ra",
     * three give "3 Results found with ra". With no matches an empty adapter replaces the old
     * results and the manual controls come back.
     */
    public void searchUsers(String text) {
        List<SocietyUser> servicesList = new ArrayList<>();
        if (text.isEmpty()) {
            resultsTV.setVisibility(View.GONE);
            cancelSearch.setVisibility(View.GONE);
            manualSearchView.setVisibility(View.VISIBLE);
            recycleviewVisitorUser.setAdapter(null);
        } else {
            for (int i = 0; listOfSocietyUsers != null && i < listOfSocietyUsers.size(); i++) {
                if ((listOfSocietyUsers.get(i).getName() != null && listOfSocietyUsers.get(i).getName().trim().toLowerCase().
                        startsWith(text.trim().toLowerCase())) ||
                        listOfSocietyUsers.get(i).getPhone().trim().toLowerCase().startsWith(text)) {
                    servicesList.add(listOfSocietyUsers.get(i));
                }
            }
            if (servicesList.size() > 0) {
                cancelSearch.setVisibility(View.VISIBLE);
                resultsTV.setVisibility(View.VISIBLE);
                if (servicesList.size() == 1) {
                    resultsTV.setText(servicesList.size() + " Result found with " + text);
                } else {
                    resultsTV.setText(servicesList.size() + " Results found with " + text);
                }

            } else {
                manualSearchView.setVisibility(View.VISIBLE);
                resultsTV.setVisibility(View.GONE);
                cancelSearch.setVisibility(View.GONE);
            }
            recycleviewVisitorUser.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            recycleviewVisitorUser.setAdapter(new VisitorsAdapter(servicesList, getApplicationContext()));
        }

    }

    private void initViews() {
        // Builds flatAdapter over flatDetailList with no-op remove callbacks, so removing a flat
        // from it changes nothing on this screen.
        setTowerFlatName();
        flatAdapter = new FlatDetailsAdapter(false, flatDetailList, new FlatDetailsAdapter.OnClickFlatDetailListener() {
            @Override
            public void onRemoveFlatDetail(int position) {

            }

            @Override
            public void onRemoveFlatDetail(int position, String towerName) {

            }
        });
    }

    /**
     * Fills the header with the flat and tower names saved in SharedPref.
     */
    void setTowerFlatName() {
        String flatName = SharedPref.getInstance().getstring(Constants.FLAT_NAME);
        String towerName = SharedPref.getInstance().getstring(Constants.TOWER_NAME);
        flatTower.setText(flatName);
        towerTXT.setText(towerName);
    }

    @Override
    public void onSuccessfullyGetCategories(DeliveryPurposeResponse response) {

    }

    @Override
    public void onSearchItemClick(SocietyUser societyUser) {

    }

    @Override
    public void onSuccessFullyFaceFeture(FaceFetureResponse response) {

    }

    @Override
    public void onSuccessfullSubmitDetail(AddVisitorResponse1 response) {

    }

    /**
     * Resets the shared visitor record so nothing from an earlier visitor is carried into a new
     * registration: text fields become empty strings, the three images become null, and
     * detailToServer2 gets a new empty flat list.
     */
    public void clearData() {
        detailToServer.setImage_url("");
        detailToServer.setTower("");
        detailToServer.setFlat("");
        detailToServer.setSocietyUserId("");
        detailToServer.setVehicle("");
        detailToServer.setName("");
        detailToServer.setMobile("");
        detailToServer.setGovtidString("");
        detailToServer.setNote("");
        detailToServer.setPurpose("");
        detailToServer.setImage(null);
        detailToServer.setImage1(null);
        detailToServer.setImage2(null);
        detailToServer2.setFlatDetail(new ArrayList<>());
    }

    /**
     * Lists search results. Each row shows name, flat and block on three lines; a tap makes that
     * user the target and continues as a flat pick does.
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
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.res_recycle_layout_visitors, parent, false);
            return new holder(view);
        }

        @Override
        public void onBindViewHolder(holder holder, final int position) {
            holder.userNameTV.setText(response.get(position).getName() + "\n" +
                    "Flat : " + response.get(position).getFlat() + "\n" +
                    "Block : " + response.get(position).getBlock());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The user's block is stored as the record's tower and their id as the society
                    // user id, so a direct post names this user as the one being visited.
                    selectedSocietyUser = response.get(position);
                    detailToServer.setFlat(response.get(position).getFlat());
                    detailToServer.setTower(response.get(position).getBlock());
                    detailToServer.setSocietyUserId(response.get(position).getId());
                    detailToServer.setVisitingToMeet("");
                    detailToServer.setVisitingToMeet(response.get(position).getName());
                    if(isFilled){
                        hitAddVisitorApiWithImageUrl(detailToServer, response.get(position).getFlat(), response.get(position).getBlock());
                    }else {
                        Intent intent = new Intent(VisitorsCommercialActivity.this, VisitorPhotoCaptureCommercial.class);
                        startActivity(intent);
                    }
                }
            });
        }


        @Override
        public int getItemCount() {
            return response.size();
        }

        class holder extends RecyclerView.ViewHolder {
            private TextView userNameTV;

            holder(View itemView) {
                super(itemView);
                userNameTV = itemView.findViewById(R.id.userNameTV);
            }
        }
    }
    /**
     * Shows the first returned past visit next to the flat and tower saved in SharedPref, each as
     * "flat/tower"; for flat "101" and tower "A" the text is "101/A". The caller opens it only for
     * a non-empty list, so index 0 exists.
     */
    void visitorDetailDialog(VisitorInfoMobile visitorInfoMobile){
        AlertDialog.Builder builder = new AlertDialog.Builder(VisitorsCommercialActivity.this);
        LayoutInflater factory = LayoutInflater.from(VisitorsCommercialActivity.this);
        final View dialog_visitor_info = factory.inflate(R.layout.dialog_visitor_info, null);
        TextView nameTV = dialog_visitor_info.findViewById(R.id.nameTV);
        TextView mobileTV = dialog_visitor_info.findViewById(R.id.mobileTV);
        TextView purposeTV = dialog_visitor_info.findViewById(R.id.purposeTV);
        TextView flatTV = dialog_visitor_info.findViewById(R.id.flatTV);
        TextView vehicleTV = dialog_visitor_info.findViewById(R.id.vehicleTV);
        TextView flaTXT = dialog_visitor_info.findViewById(R.id.flaTXT);
        Button cnclBTN = dialog_visitor_info.findViewById(R.id.cnclBTN);
        Button sbmitBTN = dialog_visitor_info.findViewById(R.id.sbmitBTN);
        builder.setView(dialog_visitor_info);
        AlertDialog dialog = builder.create();
        //transparent background for the dialog window
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();

        nameTV.setText( visitorInfoMobile.getData().get(0).getName());
        mobileTV.setText( visitorInfoMobile.getData().get(0).getMobile());
        purposeTV.setText( visitorInfoMobile.getData().get(0).getPurpose());
        vehicleTV.setText( visitorInfoMobile.getData().get(0).getVehicle());
        flatTV.setText( visitorInfoMobile.getData().get(0).getFlat().concat("/")
                .concat(visitorInfoMobile.getData().get(0).getTower()));

        String flatName = SharedPref.getInstance().getstring(Constants.FLAT_NAME);
        String towerName = SharedPref.getInstance().getstring(Constants.TOWER_NAME);

        flaTXT.setText(flatName.concat("/").concat(towerName));

        cnclBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Accepting copies the past visit into the shared record, blanks the society user id so no
        // user is linked, and opens the submit screen with the flat and tower as extras and
        // IS_FILLED true.
        sbmitBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AllLocalHandler.detailToServer.setTower( (visitorInfoMobile.getData().get(0).getTower()));
                AllLocalHandler.detailToServer.setFlat( (visitorInfoMobile.getData().get(0).getFlat()));
                AllLocalHandler.detailToServer.setSocietyUserId(( ""));
                AllLocalHandler.detailToServer.setVehicle( (visitorInfoMobile.getData().get(0).getVehicle()));
                AllLocalHandler.detailToServer.setName( (visitorInfoMobile.getData().get(0).getName()));
                AllLocalHandler.detailToServer.setPurpose( (visitorInfoMobile.getData().get(0).getPurpose()));
                AllLocalHandler.detailToServer.setMobile( (visitorInfoMobile.getData().get(0).getMobile()));
                AllLocalHandler.detailToServer.setImage_url( (visitorInfoMobile.getData().get(0).getImage_url()));
                Intent intent = new Intent(VisitorsCommercialActivity.this, SubmitVisitorDetailCommercialActivity.class);
                intent.putExtra("flat",(visitorInfoMobile.getData().get(0).getFlat()));
                intent.putExtra("tower",(visitorInfoMobile.getData().get(0).getTower()));

                intent.putExtra("IS_FILLED", true);
                startActivity(intent);
            }
        });
    }

    /**
     * Posts the visit with the record's fields, the flats in detailToServer2 and the flat and
     * tower given by the caller, which come from the flat popup or from the tapped user. The
     * progress dialog is hidden on every outcome. Only status 200 saves the returned allow flag
     * and opens the parking screen with the visitor's name, vehicle and mobile; any other status
     * closes the dialog with no message.
     */
    private void hitAddVisitorApiWithImageUrl(AddVisitorDetailToServer addVisitorDetailToServer, String flat, String tower){
        baseShowProgressDialog();
        WebServices.mInstance.addVisitorById(addVisitorDetailToServer.getNote(), "",addVisitorDetailToServer.getPasscode(), "0",addVisitorDetailToServer.getGovtId(),addVisitorDetailToServer.getGovtid(),addVisitorDetailToServer.getBodyTemperature(),
                addVisitorDetailToServer.getImage_url(), detailToServer2.getFlatDetail(), flat, tower, Constants.ADD_VISITOR_NEW, SharedPref.getInstance().getstring(Constants.SOCIETY_ID),
                SharedPref.getInstance().getstring(Constants.USER_ID), addVisitorDetailToServer.getSocietyUserId(), addVisitorDetailToServer.getName()
                , addVisitorDetailToServer.getMobile(), addVisitorDetailToServer.getVehicle(), addVisitorDetailToServer.getPurpose(), addVisitorDetailToServer.getImage(),
                addVisitorDetailToServer.getImage1(), addVisitorDetailToServer.getImage2(), new AddVisitorHandler() {
                    @Override
                    public void onSuccess(AddVisitorResponse1 response) {
                        baseHideProgressDialog();
                        if (response.getStatus() == 200) {
                            SharedPref.getInstance().setString(Constants.Package_status, response.getIsAllow());
                            Intent intent = new Intent(VisitorsCommercialActivity.this, AssignParkingToVisitorActivity.class);
                            intent.putExtra("HomeRequest", "SubmitRequest");
                            intent.putExtra(Constants.visiterName, addVisitorDetailToServer.getName());
                            intent.putExtra(Constants.visitervichlenumber, addVisitorDetailToServer.getVehicle());
                            intent.putExtra(Constants.mobile, addVisitorDetailToServer.getMobile());


                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        baseHideProgressDialog();
                        // Server and network errors only show their message; the user stays on
                        // this screen and can try again.
                        showToast(rootLayout, error);
                    }

                    @Override
                    public void onServerError(String serverError) {
                        baseHideProgressDialog();
                        showToast(rootLayout, serverError);
                    }
                });
    }
}
