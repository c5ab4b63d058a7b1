/*
 * Lets the user build a list of tower/flat pairs for a delivery, either by choosing a tower and
 * then a flat from popup lists or by tapping a society member found through a name or phone
 * search. Control starts with a block-list request through the presenter. Its success callback
 * stores the blocks and triggers the society-user fetch, and choosing a tower requests that
 * tower's flats. Both ways of adding go through the same tower-and-flat duplicate check into
 * flatDetailList, and updateList switches between the list and the empty message. The list is
 * copied into regularVisitorFlatList on pause and read back from it when the screen is created.
 */
package com.zalvetix.townlaboursecurity.view.activity.eDelivery;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.Web.WebServices;
import com.zalvetix.townlaboursecurity.Web.handler.AllLocalHandler;
import com.zalvetix.townlaboursecurity.Web.handler.GetSocietyUsersHandler;
import com.zalvetix.townlaboursecurity.model.AddRegularVisitor.FlatDetail;
import com.zalvetix.townlaboursecurity.model.allSocietyUsers.GetSocietyUsersResponse;
import com.zalvetix.townlaboursecurity.model.allSocietyUsers.SocietyUser;
import com.zalvetix.townlaboursecurity.model.getBlokList.GetBlokList;
import com.zalvetix.townlaboursecurity.model.getFlatList.GetFlatsList;
import com.zalvetix.townlaboursecurity.utils.Constants;
import com.zalvetix.townlaboursecurity.utils.SharedPref;
import com.zalvetix.townlaboursecurity.utils.Validataions;
import com.zalvetix.townlaboursecurity.view.activity.BaseActivity;
import com.zalvetix.townlaboursecurity.view.activity.addFlatDetail.adapter.FlatDetailsAdapter;
import com.zalvetix.townlaboursecurity.view.activity.addFlatDetail.presenter.AddFlatDetailActivityHandler;
import com.zalvetix.townlaboursecurity.view.activity.addFlatDetail.presenter.AddFlatDetailActivityPresenter;
import com.zalvetix.townlaboursecurity.view.activity.addFlatDetail.view.AddFlatDetailActivityView;
import com.zalvetix.townlaboursecurity.view.fragment.Visitors.adapter.ItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class AddFlatDetailDeliveryActivity extends BaseActivity implements AddFlatDetailActivityView, ItemAdapter.ItemClickHandler, FlatDetailsAdapter.OnClickFlatDetailListener, AllLocalHandler{


    @BindView(R.id.rootLayout)
    CoordinatorLayout rootLayout;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.textViewNoFlatDetail)
    TextView textViewNoFlatDetail;
    @BindView(R.id.recyclerViewFlatDetails)
    RecyclerView recyclerViewFlatDetails;
    @BindView(R.id.titleLL)
    LinearLayout titleLL;
    @BindView(R.id.viewLine)
    View viewLine;

    /**
     * Adapter for the chosen pairs, built over flatDetailList and refreshed through customNotify
     * in updateList.
     */
    private FlatDetailsAdapter flatAdapter;
    /**
     * Options for whichever popup is open: block names after a tower click, flat names after a
     * flat click. It is cleared and refilled before each popup, and onItemClick indexes into it.
     */
    private List<String> itemList = new ArrayList<>();
    /**
     * Holds the most recently shown popup, which onItemClick dismisses.
     */
    private PopupWindow mPopupWindow;
    private AddFlatDetailActivityHandler mPresenter;
    /**
     * Set to "Tower" or "Flat" before a popup opens; onItemClick treats anything other than "Flat"
     * as a tower choice.
     */
    private String clickedItemName;
    /**
     * Null until the block-list request succeeds; a tower click shows nothing while it is null.
     */
    private GetBlokList blockListResponse;
    /**
     * Reset to null whenever a new tower is chosen, so a flat click shows nothing until that
     * tower's flats arrive.
     */
    private GetFlatsList flatListResponse;
    /**
     * Pairs selected so far; it backs the duplicate checks, removal by position and what onPause
     * writes back.
     */
    private List<FlatDetail> flatDetailList = new ArrayList<>();
    /**
     * Display labels for the tower and flat terms, read from SharedPref and used in titles and
     * prompts.
     */
    String flat;
    String tower;
    @BindView(R.id.textViewFlat)
    TextView textViewFlat;
    @BindView(R.id.textViewTower)
    TextView textViewTower;
    @BindView(R.id.towerTxtTV)
    TextView towerTxtTV;
    @BindView(R.id.flatTxtTV)
    TextView flatTxtTV;
    @BindView(R.id.addFlatDetailsTV)
    TextView addFlatDetailsTV;
    @BindView(R.id.towerTxtTVBT)
    TextView towerTxtTVBT;
    @BindView(R.id.flatTxtTVBT)
    TextView flatTxtTVBT;
    @BindView(R.id.searchUserET)
    EditText searchUserET;
    @BindView(R.id.recycleviewVisitorUser)
    RecyclerView recycleviewVisitorUser;
    @BindView(R.id.resultsTV)
    TextView resultsTV;
    @BindView(R.id.cancelSearch)
    ImageView cancelSearch;

    String registration_base="0";
    /**
     * Null until the society-user request succeeds; searchUsers iterates it directly.
     */
    private List<SocietyUser> listOfSocietyUsers;

    /**
     * The presenter must exist before initViews runs, because initViews immediately asks it for
     * the block list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_flat_detail);

        ButterKnife.bind(this);
        flat = SharedPref.getInstance().getstring(Constants.FLAT_NAME);
        tower = SharedPref.getInstance().getstring(Constants.TOWER_NAME);
        registration_base=SharedPref.getInstance().getstring("REGISTRATION_BASE");

        mPresenter = new AddFlatDetailActivityPresenter(this, AddFlatDetailDeliveryActivity.this);
        initViews();
    }


    private void initViews() {

        flat = SharedPref.getInstance().getstring(Constants.FLAT_NAME);
        tower = SharedPref.getInstance().getstring(Constants.TOWER_NAME);

        // The title joins both labels; for example, tower "Block" and flat "Unit" give "Block/Unit
        // Detail".
        customToolBarWithBackIcon(toolBar, tower.concat("/").concat(flat).concat(" Detail"));

        towerTxtTV.setText(tower);
        towerTxtTVBT.setText(tower);

        flatTxtTV.setText(flat);
        flatTxtTVBT.setText(flat);

        addFlatDetailsTV.setText("Add ".concat(tower.concat("/").concat(flat).concat(" Details")));
        textViewNoFlatDetail.setText("No ".concat(tower.concat("/").concat(flat).concat(" Detail added")));
        // Starts the request chain: block list first, then society users from its success
        // callback.
        mPresenter.getBlockList(Constants.SOCIETY_BLOCK, SharedPref.getInstance().getstring(Constants.SOCIETY_ID));


        // The adapter is given the same flatDetailList instance that the add and remove paths
        // change.
        flatAdapter = new FlatDetailsAdapter(true, flatDetailList, this);
        recyclerViewFlatDetails.setHasFixedSize(true);
        recyclerViewFlatDetails.setItemAnimator(new DefaultItemAnimator());
        recyclerViewFlatDetails.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewFlatDetails.setAdapter(flatAdapter);

        // Restores pairs carried over in regularVisitorFlatList, which onPause fills; updateList
        // then chooses between the list and the empty view.
        flatDetailList.addAll(regularVisitorFlatList);
        updateList(flatDetailList);




        searchUserET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke filters again; the catch absorbs failures from searchUsers, such
                // as a null user list before the fetch completes.
                try {

                    searchUsers(s.toString());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Clearing the text also fires onTextChanged, which runs searchUsers with an empty string
        // and hides the same views again.
        cancelSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelSearch.setVisibility(View.GONE);
                recycleviewVisitorUser.setAdapter(null);
                resultsTV.setVisibility(View.GONE);
                searchUserET.setText("");

            }
        });
    }

    /**
     * An empty list hides the header, divider and recycler and shows the empty message; the
     * adapter is notified only when the list is non-empty.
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
     * Adds the picked pair after checking both selections; the tower check comes first, so a
     * missing tower is reported even when a flat is also missing.
     */
    @OnClick(R.id.buttonAdd)
    public void onClickAdd() {
        if (Validataions.isFieldEmpty(textViewTower.getText().toString().trim()))
            showToast(rootLayout, "Please select the " + tower + " first");
        else if (Validataions.isFieldEmpty(textViewFlat.getText().toString().trim()))
            showToast(rootLayout, "Please select " + flat);
        else {
            // Linear scan for the same tower and flat, compared after trimming the view texts; for
            // example, A/101 is rejected when A/101 is already listed, while A/102 is accepted.
            boolean isFlatDetailExists = false;
            for (int i = 0; i < flatDetailList.size(); i++) {
                if (textViewTower.getText().toString().trim().equals(flatDetailList.get(i).getTower()) && textViewFlat.getText().toString().trim().equals(flatDetailList.get(i).getFlat())) {
                    isFlatDetailExists = true;
                    break;
                }
            }
            if (!isFlatDetailExists) {
                FlatDetail flatDetail = new FlatDetail(textViewTower.getText().toString().trim(), textViewFlat.getText().toString().trim());
                flatDetailList.add(flatDetail);
                // Both selections are cleared after a successful add, and the empty tower text
                // forces a new tower choice before another flat can be picked.
                textViewTower.setText("");
                textViewFlat.setText("");
                updateList(flatDetailList);
            } else {
                showFeedBackMessage("This detail is already in list");
            }
        }
    }

    /**
     * Refills itemList with the block names and opens the popup under the tower view; before the
     * block list loads, it shows neither a popup nor a message.
     */
    @OnClick(R.id.textViewTower)
    public void textViewTowerClick(View view) {
        clickedItemName = "Tower";
        itemList.clear();
        if (blockListResponse != null) {
            itemList.addAll(blockListResponse.getBlock());
            showPopWindow(view);
        }
    }

    @OnClick(R.id.textViewFlat)
    public void relativeLayoutFlatClick(View view) {

        // A flat choice needs a selected tower because flats are fetched per tower.
        if (Validataions.isFieldEmpty(textViewTower.getText().toString())) {
            showToast(view, "Please select the " + tower + " first");
        } else {
            clickedItemName = "Flat";
            itemList.clear();
            // The flat list is loaded asynchronously after a tower is picked
            if (flatListResponse != null) {
                itemList.addAll(flatListResponse.getFlat());
                showPopWindow(view);
            }
        }
    }

    /**
     * Writes the current pairs back to regularVisitorFlatList so initViews can restore them;
     * clearing first keeps earlier entries from being appended twice.
     */
    @Override
    protected void onPause() {
        super.onPause();
        regularVisitorFlatList.clear();
        regularVisitorFlatList.addAll(flatDetailList);
    }

    /**
     * Builds a new popup on each call, as wide as the anchor view and dropped 10 pixels below it.
     */
    public void showPopWindow(View view) {
        int[] windowPos = new int[2];
        view.getLocationOnScreen(windowPos);
        ItemAdapter itemAdapter = new ItemAdapter(itemList);
        itemAdapter.ItemClickListener(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View customView = inflater.inflate(R.layout.view_pop_window, null);
        RecyclerView recyclerView = customView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(itemAdapter);
        mPopupWindow = new PopupWindow(customView, view.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setOutsideTouchable(true);
        // The background drawable is set alongside outside-touchable so that taps outside the
        // popup dismiss it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.showAsDropDown(view, 0, 10);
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
     * Stores the flats for the most recently requested tower, which relativeLayoutFlatClick reads.
     */
    @Override
    public void onSuccessfullyGetList(GetFlatsList getFlatsList) {
        flatListResponse = getFlatsList;
    }

    /**
     * Society users are fetched only after the block list succeeds, so a failed block request also
     * leaves search with no data.
     */
    @Override
    public void onSuccessfullyGetBlockList(GetBlokList getBlokList) {
        blockListResponse = getBlokList;
        getSocietyUsersList(Constants.SOCIETY_USERS, SharedPref.getInstance().getstring(Constants.SOCIETY_ID));
    }

    /**
     * The position indexes itemList as it was filled for the popup just dismissed.
     */
    @Override
    public void onItemClick(int position) {
        mPopupWindow.dismiss();
        if (clickedItemName.equalsIgnoreCase("Flat")) {
            textViewFlat.setText(itemList.get(position));
        } else {
            // A new tower invalidates the old flat and its flat list; the request below refills
            // flatListResponse through onSuccessfullyGetList.
            textViewFlat.setText("");
            flatListResponse = null;
            textViewTower.setText(itemList.get(position));
            mPresenter.getFlatList(Constants.FLAT_LIST, SharedPref.getInstance().getstring(Constants.SOCIETY_ID), itemList.get(position));
        }
    }

    /**
     * Negative positions, such as RecyclerView.NO_POSITION (-1), are ignored instead of being
     * passed to remove.
     */
    @Override
    public void onRemoveFlatDetail(int position) {
        if (position >= 0) {
            flatDetailList.remove(position);
            updateList(flatDetailList);
        }
    }

    /**
     * Removes by position exactly like the single-argument overload.
     */
    @Override
    public void onRemoveFlatDetail(int position, String id) {
        if (position >= 0) {
            flatDetailList.remove(position);
            updateList(flatDetailList);
        }
    }

    /**
     * Fetches all users of the given society. Success replaces listOfSocietyUsers, and either kind
     * of error shows the returned text.
     */
    public void getSocietyUsersList(String path, String id) {
        WebServices.mInstance.getSocietyUsersList(path, id, new GetSocietyUsersHandler() {
            @Override
            public void onSuccess(GetSocietyUsersResponse response) {
                listOfSocietyUsers = response.getData();
            }

            @Override
            public void onError(String result) {
                showFeedBackMessage(result);
            }

            @Override
            public void onServerError(String result) {
                showFeedBackMessage(result);
            }
        });
    }
    /**
     * Empty input clears the results. Otherwise names match by trimmed, case-insensitive prefix,
     * and phones match by prefix against the query as typed. For the query "ra", a user named
     * "Rahul" matches; for "98", a phone starting with 98 matches.
     */
    public void searchUsers(String searchName) {
        List<SocietyUser> searchList = new ArrayList<>();
        if (searchName.isEmpty()) {
            resultsTV.setVisibility(View.GONE);
            cancelSearch.setVisibility(View.GONE);
            recycleviewVisitorUser.setAdapter(null);
        } else {
            for (int i = 0; i < listOfSocietyUsers.size(); i++) {
                if (listOfSocietyUsers.get(i).getName().trim().toLowerCase().startsWith(searchName.trim().toLowerCase()) || listOfSocietyUsers.get(i).getPhone().trim().toLowerCase().startsWith(searchName)) {
                    searchList.add(listOfSocietyUsers.get(i));
                }
            }
            if (searchList.size() > 0) {
                cancelSearch.setVisibility(View.VISIBLE);
                resultsTV.setVisibility(View.VISIBLE);
                // The label uses "Result" for exactly one match and "Results" otherwise, for
                // example "3 Results found with ra".
                if (searchList.size() == 1)
                    resultsTV.setText(searchList.size() + " Result found with " + searchName);
                else
                    resultsTV.setText(searchList.size() + " Results found with " + searchName);
            } else {
                resultsTV.setVisibility(View.GONE);
                cancelSearch.setVisibility(View.GONE);
            }
            // A fresh adapter is set even with zero matches, which empties any earlier results.
            recycleviewVisitorUser.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            VisitorsAdapter newVisitorRequestAdapter = new VisitorsAdapter(searchList,getApplicationContext());
            recycleviewVisitorUser.setAdapter(newVisitorRequestAdapter);
        }
    }

    @Override
    public void onSuccessfullyRemove(int position) {

    }

    /**
     * Lists matching society users; tapping a row adds that user's block and flat as a pair to the
     * activity's flatDetailList.
     */
    public class VisitorsAdapter extends RecyclerView.Adapter<VisitorsAdapter.holder> {
        List<SocietyUser> response;
        Context context;

        /**
         * The context is used only for the duplicate toast.
         */
        VisitorsAdapter(List<SocietyUser> response,Context context) {
            this.response = response;
            this.context = context;
        }

        @Override
        public holder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.res_recycle_layout_visitors, parent, false);
            return new holder(v);
        }

        @Override
        public void onBindViewHolder(holder holder, int position) {
            // Each row shows the name, flat and block on three lines.
            holder.userNameTV.setText(response.get(position).getName() + "\nFlat : " + response.get(position).getFlat() + "\nBlock : " + response.get(position).getBlock());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    boolean flatExist = false;

                    // Same duplicate rule as onClickAdd: the user's block is compared with each
                    // pair's tower, and the user's flat with its flat, after trimming.
                    for (int i = 0; i< flatDetailList.size(); i++){
                        Log.i("adfasdfadsfadf", response.get(position).getBlock().toString().trim() + "   " + flatDetailList.get(i).getTower());

                        if (response.get(position).getBlock().toString().trim().equals(flatDetailList.get(i).getTower()) && response.get(position).getFlat().toString().trim().equals(flatDetailList.get(i).getFlat())){
                            flatExist = true;
                            break;
                        }
                    }
                    // A new pair is appended and the pair list is refreshed, while the search
                    // results stay as they are.
                    if (!flatExist){
                        FlatDetail flatDetail = new FlatDetail(response.get(position).getBlock().toString().trim(), response.get(position).getFlat().toString().trim());
                        flatDetailList.add(flatDetail);
                        updateList(flatDetailList);
                    }else {
                        Toast.makeText(context, "This detail is already in list", Toast.LENGTH_SHORT).show();
                    }

                }
            });


        }

        /**
         * The row count follows the filtered list given to the constructor.
         */
        @Override
        public int getItemCount() {
            return response.size();
        }

        /**
         * Holds the single text view that each row fills.
         */
        public class holder extends RecyclerView.ViewHolder {
            private TextView userNameTV;

            public holder(View itemView) {
                super(itemView);


                userNameTV = itemView.findViewById(R.id.userNameTV);
            }
        }
    }
}
