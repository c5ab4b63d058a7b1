/*
 * Lets a guard choose whom a visitor will meet, either by searching society users or by picking a
 * tower and then a flat, and then opens QRVerifyActivity with that choice and the phone number
 * received in the launching intent. onCreate asks the presenter for the user list and the block
 * list. The answers arrive later through the onSuccessfully… callbacks and fill listOfSocietyUsers
 * and blokListResponse; picking a tower fetches flatListResponse the same way. One popup helper
 * serves both the tower and flat choices, sharing itemList, clickedItemName and mPopupWindow with
 * its click handler. A multi-flat selection is kept in flatDetailList and exchanged with the
 * editor screen through regularVisitorFlatList, then handed to the submit screen through
 * detailToServer2.
 */
package com.zalvetix.townlaboursecurity.qrcodescanner;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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

import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.Web.handler.AllLocalHandler;
import com.zalvetix.townlaboursecurity.model.AddRegularVisitor.FlatDetail;
import com.zalvetix.townlaboursecurity.model.allSocietyUsers.GetSocietyUsersResponse;
import com.zalvetix.townlaboursecurity.model.allSocietyUsers.SocietyUser;
import com.zalvetix.townlaboursecurity.model.getBlokList.GetBlokList;
import com.zalvetix.townlaboursecurity.model.getFlatList.GetFlatsList;
import com.zalvetix.townlaboursecurity.model.visitorInfo.VisitorInfoMobile;
import com.zalvetix.townlaboursecurity.utils.Constants;
import com.zalvetix.townlaboursecurity.utils.FrequentFunctions;
import com.zalvetix.townlaboursecurity.utils.SharedPref;
import com.zalvetix.townlaboursecurity.utils.Validataions;
import com.zalvetix.townlaboursecurity.view.activity.BaseActivity;
import com.zalvetix.townlaboursecurity.view.activity.addFlatDetail.adapter.FlatDetailsAdapter;
import com.zalvetix.townlaboursecurity.view.activity.addFlatDetailNormalVisitor.AddFlatDetailNormalVisitorActivity;
import com.zalvetix.townlaboursecurity.view.activity.qrverifyscreen.QRVerifyActivity;
import com.zalvetix.townlaboursecurity.view.activity.submitDetail.SubmitVisitorDetailCommercialActivity;
import com.zalvetix.townlaboursecurity.view.fragment.Visitors.adapter.CustomListAdapter;
import com.zalvetix.townlaboursecurity.view.fragment.Visitors.adapter.ItemAdapter;
import com.zalvetix.townlaboursecurity.view.fragment.Visitors.adapter.SocietyUsersAdapter;
import com.zalvetix.townlaboursecurity.view.fragment.Visitors.presenter.VisitorsFragmentHandler;
import com.zalvetix.townlaboursecurity.view.fragment.Visitors.presenter.VisitorsFragmentPresenter;
import com.zalvetix.townlaboursecurity.view.fragment.Visitors.view.VisitorsFragmentView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/* Activity Name : Whom To Meet Screen
 * select tower/flat or search a society user, then continue to QR verification.
 * on click next we go to the visitor detail screen*/
public class VisitorsCommercialQRActivity extends BaseActivity implements VisitorsFragmentView, AdapterView.OnItemClickListener,
        AllLocalHandler, SocietyUsersAdapter.OnSocietyUserItemClickHandler {

    @BindView(R.id.textViewTower)
    TextView textViewTower;

    @BindView(R.id.textViewFlat)
    TextView textViewFlat;

    @BindView(R.id.textViewNoFlatDetail)
    TextView textViewNoFlatDetail;

    @BindView(R.id.recycleviewVisitorUser)
    RecyclerView recycleviewVisitorUser;

    @BindView(R.id.flatTower)
    TextView flatTower;

    @BindView(R.id.towerTXT)
    TextView towerTXT;
    @BindView(R.id.textViewFlatDetails)
    TextView textViewFlatDetails;
    @BindView(R.id.recyclerViewFlatDetails)
    RecyclerView recyclerViewFlatDetails;
    @BindView(R.id.manualSearchView)
    LinearLayout manualSearchView;

    @BindView(R.id.titleLL)
    LinearLayout titleLL;

    @BindView(R.id.cancelSearch)
    ImageView cancelSearch;
    @BindView(R.id.viewLine)
    View viewLine;


    /**
     * Flats of the chosen tower; set to null when a new tower is picked and filled again by
     * onSuccessfullyGetList, so a flat tap in between opens nothing.
     */
    GetFlatsList flatListResponse;
    /**
     * Starts as an empty object and is replaced by onSuccessfullyGetBlockList, which swaps a null
     * reply for an empty object.
     */
    GetBlokList blokListResponse;

    @BindView(R.id.circleImageView)
    CircleImageView circleImageView;
    @BindView(R.id.circleImageView1)
    CircleImageView circleImageView1;
    @BindView(R.id.circleImageView2)
    CircleImageView circleImageView2;

    @BindView(R.id.searchUserET)
    EditText searchUserET;
    @BindView(R.id.autoCompleteSearchUser)
    AppCompatAutoCompleteTextView autoCompleteSearchUser;
    @BindView(R.id.beenhereTV)
    TextView beenhereTV;
    @BindView(R.id.resultsTV)
    TextView resultsTV;

    @BindView(R.id.toolBar)
    Toolbar toolBar;


    @BindView(R.id.rootLayout)
    CoordinatorLayout rootLayout;

    /**
     * Sends the network requests; every reply comes back through this activity's
     * VisitorsFragmentView callbacks.
     */
    VisitorsFragmentHandler mPresenter;
    /**
     * Backs the tower/flat popup. It is cleared and refilled before each popup opens, and the
     * popup's click handler reads it by position.
     */
    List<String> itemList = new ArrayList<>();

    /**
     * Static, so the last chosen flat stays shared across instances of this activity.
     */
    public static String selectedFlat = "";
    /**
     * Set from the tower popup and sent with the flat when a flat is picked.
     */
    public static String selectedTower = "";
    private FlatDetailsAdapter flatAdapter;
    public int click = 0;
    /**
     * Passed as the IS_FILLED extra by buttonNextClick; nothing in this class sets it to true.
     */
    boolean isFilled = false;


    /**
     * The flats chosen for a multi-flat visit. onResume refills it from regularVisitorFlatList,
     * and relativeLayoutTowerMultiple copies it back before opening the editor.
     */
    private List<FlatDetail> flatDetailList = new ArrayList<>();
    /**
     * Holds the popup shown most recently; both showPopWindow overloads overwrite it, and the
     * tower/flat handler dismisses it.
     */
    private PopupWindow mPopupWindow;
    /**
     * Either "Flat" or "Tower"; it decides which branch the popup's item click takes.
     */
    String clickedItemName;


    /**
     * Null until onSuccessfullyGetSocietyUsersList runs; a search before then throws inside the
     * text watcher and is caught there.
     */
    private List<SocietyUser> listOfSocietyUsers;
    private CustomListAdapter usersAdapter;
    private SocietyUser selectedSocietyUser;
    /**
     * Intent extra key for the scanned phone; it is read in onCreate and forwarded under the same
     * key to QRVerifyActivity.
     */
    private final String GOT_RESULT = "com.zalvetix.townlaboursecurity.qrcodescanner.got_qr_scan_relult";
    /**
     * Null if the launching intent lacks the extra, because getStringExtra returns null for an
     * absent key.
     */
    String phone = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitors);
        ButterKnife.bind(this);
        // Reads the phone before any click can forward it to the next screen.
        phone = getIntent().getStringExtra(GOT_RESULT);
        customToolBarWithBackIcon(toolBar, getString(R.string.whom_to_meet));
        // Manual tower/flat selection starts visible; the search watcher hides it while results
        // are shown.
        manualSearchView.setVisibility(View.VISIBLE);
        // Empty placeholders, so taps before the replies arrive find empty lists rather than null
        // fields.
        flatListResponse = new GetFlatsList();
        blokListResponse = new GetBlokList();
        itemList = new ArrayList<>();


        mPresenter = new VisitorsFragmentPresenter(this, this);
        // Both requests start together and may finish in either order; each reply lands in its own
        // callback.
        mPresenter.getSocietyUsersList(Constants.SOCIETY_USERS, SharedPref.getInstance().getstring(Constants.SOCIETY_ID));
        mPresenter.getBlockList(Constants.SOCIETY_BLOCK, SharedPref.getInstance().getstring(Constants.SOCIETY_ID));

        initViews();

        // Hides the keyboard on touch. Returning false lets the list still scroll and receive item
        // taps.
        recycleviewVisitorUser.setOnTouchListener((v, event) -> {
            FrequentFunctions.getInstance().hideKeyBoard(VisitorsCommercialQRActivity.this, rootLayout);
            return false;
        });


        // Clearing the text below fires the watcher, which calls searchUsers with an empty query
        // and shows manual selection again.
        cancelSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelSearch.setVisibility(View.GONE);
                recycleviewVisitorUser.setAdapter(null);
                resultsTV.setVisibility(View.GONE);
                searchUserET.setText("");
            }
        });


        searchUserET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Hidden on every edit; searchUsers shows it again when the query is empty or
                // nothing matches.
                manualSearchView.setVisibility(View.GONE);
                // Any exception from searching is swallowed. This includes listOfSocietyUsers
                // still being null because the user list has not arrived, so typing then brings
                // manual selection back.
                try {
                    searchUsers(s.toString());

                } catch (Exception ee) {
                    manualSearchView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


    }


    @Override
    protected void onResume() {
        // Runs on first display and again after returning from the flat editor, so the summary
        // always reflects the shared list.
        super.onResume();
        textViewFlatDetails.setText("");
        flatDetailList.clear();
        flatDetailList.addAll(regularVisitorFlatList);
        if (!flatDetailList.isEmpty()) {
            StringBuilder tempList = new StringBuilder();
            for (FlatDetail flatDetail : flatDetailList) {
                // The separator is added only after the first entry, so flats A:101 and B:202 give
                // "A : 101, B : 202".
                tempList.append(tempList.toString().isEmpty() ? "" : ", ").
                        append(flatDetail.getTower()).append(" : ").append(flatDetail.getFlat());
            }
            textViewFlatDetails.setText(tempList.toString());
        }
    }

    /* here we need to select flat detail*/

    @OnClick(R.id.relativeLayoutTowerMultiple)
    public void relativeLayoutTowerMultiple(View view) {
        FrequentFunctions.getInstance().hideKeyBoard(VisitorsCommercialQRActivity.this, view);
        // Seeds the editor with the current selection; onResume reads the edited list back on
        // return.
        regularVisitorFlatList.clear();
        regularVisitorFlatList.addAll(flatDetailList);
        startActivity(new Intent(VisitorsCommercialQRActivity.this, AddFlatDetailNormalVisitorActivity.class));


    }

    /* here we need to select flat*/
    @OnClick(R.id.relativeLayoutFlat)
    public void relativeLayoutFlatClick(View view) {

        // A flat can only be chosen after a tower has been shown in textViewTower.
        if (Validataions.isFieldEmpty(textViewTower.getText().toString())) {
            showToast(view, getString(R.string.select_tower));
        } else {
            clickedItemName = "Flat";
            itemList.clear();
            // Skips the popup while the flat list for a new tower is still loading, so the tap
            // does nothing.
            if (flatListResponse != null && flatListResponse.getFlat() != null) {
                itemList.addAll(flatListResponse.getFlat());

                showPopWindow(view);
            }
        }
    }


    /**
     * Shows itemList as a drop-down under the anchor, as wide as the anchor and 10 pixels below
     * it.
     */
    public void showPopWindow(View anchorView) {

        int[] locationOfView = new int[2];
        anchorView.getLocationOnScreen(locationOfView);
        ItemAdapter adapter = new ItemAdapter(itemList);
        adapter.ItemClickListener(new ItemAdapter.ItemClickHandler() {
            @Override
            public void onItemClick(int position) {
                // Dismissed first, so the popup closes whichever branch runs.
                mPopupWindow.dismiss();
                if (clickedItemName.equalsIgnoreCase("Flat")) {
                    // A flat pick goes straight to QR verification with tower and flat and an
                    // empty user id; the literal key equals GOT_RESULT.
                    textViewFlat.setText(itemList.get(position));
                    selectedFlat = itemList.get(position);
                    Intent i = new Intent(VisitorsCommercialQRActivity.this, QRVerifyActivity.class);
                    i.putExtra("flat", selectedFlat);
                    i.putExtra("tower", selectedTower);
                    i.putExtra("selectedSocietyUserId", "");
                    i.putExtra("com.zalvetix.townlaboursecurity.qrcodescanner.got_qr_scan_relult", phone);
                    startActivity(i);
                } else {
                    // A tower pick clears the shown flat and requests that tower's flats, keyed by
                    // the tower name as listed.
                    selectedTower = itemList.get(position);
                    // A new tower invalidates the old flat. The flat list is refetched
                    // asynchronously, so flatListResponse is cleared until onSuccessfullyGetList
                    // runs.
                    flatListResponse = null;
                    textViewFlat.setText("");
                    textViewTower.setText(itemList.get(position));
                    mPresenter.getFlatList(Constants.FLAT_LIST, SharedPref.getInstance().getstring(Constants.SOCIETY_ID), itemList.get(position));
                }
            }
        });


        // Inflated without a parent because the PopupWindow supplies its own container.
        View popupView = LayoutInflater.from(this).inflate(R.layout.view_pop_window, null);


        RecyclerView recyclerView = popupView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        mPopupWindow = new PopupWindow(
                popupView,
                anchorView.getWidth(),
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        // With a background drawable set, outside touches reliably dismiss the popup, including on
        // older platform versions.
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());


        mPopupWindow.showAsDropDown(anchorView, 0, 10);
    }

    /* here we need to select Tower*/
    @OnClick(R.id.textViewTower)
    public void textViewTowerClick(View view) {
        // Same popup helper as for flats; this value routes the click to the tower branch.
        clickedItemName = "Tower";
        itemList.clear();
        // With no blocks loaded, nothing is shown and the tap has no visible effect.
        if (blokListResponse != null && blokListResponse.getBlock() != null && blokListResponse.getBlock().size() > 0) {
            for (int i = 0; i < blokListResponse.getBlock().size(); i++) {
                itemList.add(blokListResponse.getBlock().get(i));
            }
            showPopWindow(view);
        }


    }


    /**
     * Variant for society users; taps in this list go to onSearchItemClick through the adapter's
     * handler.
     */
    public void showPopWindow(View anchorView, List<SocietyUser> itemListUser) {

        int[] locationOfView = new int[2];
        anchorView.getLocationOnScreen(locationOfView);

        SocietyUsersAdapter adapter = new SocietyUsersAdapter(itemListUser, this);


        View popupView = LayoutInflater.from(this).inflate(R.layout.view_pop_window, null);


        RecyclerView recyclerView = popupView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        mPopupWindow = new PopupWindow(
                popupView,
                anchorView.getWidth(),
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());


        mPopupWindow.showAsDropDown(anchorView, 0, 10);
    }

    /* here we click for next*/
    @OnClick(R.id.buttonNext)
    public void buttonNextClick(View view) {

        // With no flats chosen, Next does nothing and shows no message.
        if (flatDetailList.size() > 0) {
            // The submit screen reads the flats from this shared request object, not from the
            // intent.
            detailToServer2.setFlatDetail(flatDetailList);
            Intent intent = new Intent(this, SubmitVisitorDetailCommercialActivity.class);
            intent.putExtra("IS_FILLED", isFilled);
            startActivity(intent);
        }


    }


    @Override
    public void showFeedBackMessage(String error) {
        showToast(rootLayout, error);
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
     * Enables the flat popup for the tower that was just picked.
     */
    @Override
    public void onSuccessfullyGetList(GetFlatsList response) {
        flatListResponse = response;
    }

    @Override
    public void onSuccessfullyGetBlockList(GetBlokList response) {
        blokListResponse = response;
        if (blokListResponse == null)
            blokListResponse = new GetBlokList();
    }

    @Override
    public void onSuccessfullyGetSocietyUsersList(GetSocietyUsersResponse response) {
        // getData() may be null; searchUsers then throws and the watcher restores manual
        // selection.
        listOfSocietyUsers = response.getData();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        selectedSocietyUser = usersAdapter.getItemAtPosition(pos);
        FrequentFunctions.getInstance().hideKeyBoard(getApplicationContext(), view);
    }


    @Override
    public void onSuccessfulyGetVisitorInfo(VisitorInfoMobile response) {


    }


    /* filters society users whose name or phone starts with the query*/
    public void searchUsers(String query) {


        List<SocietyUser> tempFiltered = new ArrayList<>();
        // An empty query resets the screen to manual selection with no results.
        if (query.isEmpty()) {
            resultsTV.setVisibility(View.GONE);
            cancelSearch.setVisibility(View.GONE);
            manualSearchView.setVisibility(View.VISIBLE);
            recycleviewVisitorUser.setAdapter(null);
        } else {
            // Throws if listOfSocietyUsers, or any name or phone in it, is null; the caller's
            // catch handles that.
            for (int i = 0; i < listOfSocietyUsers.size(); i++) {
                if (((listOfSocietyUsers.get(i).getName()).trim().toLowerCase().startsWith(query.trim().toLowerCase())) ||
                        (listOfSocietyUsers.get(i).getPhone()).trim().toLowerCase().startsWith(query)) {
                    tempFiltered.add(listOfSocietyUsers.get(i));
                }
            }
            if (tempFiltered.size() > 0) {
                cancelSearch.setVisibility(View.VISIBLE);
                resultsTV.setVisibility(View.VISIBLE);
                // Chooses singular or plural: one match gives "1 Result found with ab", three give
                // "3 Results found with ab".
                if (tempFiltered.size() == 1) {
                    resultsTV.setText(tempFiltered.size() + " Result found with " + query);

                } else {
                    resultsTV.setText(tempFiltered.size() + " Results found with " + query);

                }
            } else {
                // No match brings manual tower/flat selection back.
                manualSearchView.setVisibility(View.VISIBLE);
                resultsTV.setVisibility(View.GONE);
                cancelSearch.setVisibility(View.GONE);
            }


            recycleviewVisitorUser.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            // The adapter is rebuilt on every keystroke, even with an empty list, so stale results
            // disappear.
            recycleviewVisitorUser.setAdapter(new VisitorsAdapter(tempFiltered, getApplicationContext()));
        }


    }

    /**
     * Shows the stored flat and tower from SharedPref. The adapter is built over the same
     * flatDetailList with no-op remove callbacks.
     */
    private void initViews() {
        String flatNumber = SharedPref.getInstance().getstring(Constants.FLAT_NAME);
        String tower = SharedPref.getInstance().getstring(Constants.TOWER_NAME);
        flatTower.setText(flatNumber);
        towerTXT.setText(tower);

        flatAdapter = new FlatDetailsAdapter(false, flatDetailList, new FlatDetailsAdapter.OnClickFlatDetailListener() {
            @Override
            public void onRemoveFlatDetail(int position) {

            }

            @Override
            public void onRemoveFlatDetail(int position, String tower) {

            }
        });


    }


    /**
     * Taps in the society-user popup take no action here.
     */
    @Override
    public void onSearchItemClick(SocietyUser response) {

    }

    /* lists the matching society users; a tap opens QR verification for that user*/
    public class VisitorsAdapter extends RecyclerView.Adapter<VisitorsAdapter.holder> {

        List<SocietyUser> response;
        Context context;

        /**
         * Keeps the list it is given; searchUsers passes a fresh list for each query.
         */
        VisitorsAdapter(List<SocietyUser> response, Context context) {
            this.response = response;
            this.context = context;
        }

        @Override
        public holder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.res_recycle_layout_visitors, parent, false);

            return new holder(v);
        }

        @Override
        public void onBindViewHolder(holder holder, int position) {
            holder.userNameTV.setText(response.get(position).getName());
            // The listener captures this bind's position and reads the user at that index when
            // tapped.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedSocietyUser = response.get(position);
                    Intent i = new Intent(VisitorsCommercialQRActivity.this, QRVerifyActivity.class);

                    // Sends the chosen user's id together with that user's flat and block.
                    i.putExtra("selectedSocietyUserId", response.get(position).getId());
                    i.putExtra("flat", response.get(position).getFlat());
                    i.putExtra("tower", response.get(position).getBlock());
                    // Forwards the scanned phone under the same key it arrived with.
                    i.putExtra(GOT_RESULT, phone);
                    startActivity(i);

                }
            });
        }

        @Override
        public int getItemCount() {
            // Row count comes straight from the filtered list.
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


}
