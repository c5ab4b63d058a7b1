/*
 * Lets the user build a list of tower/flat pairs: a tower is picked from a popup filled by a
 * block-list request, and that pick triggers a flat-list request whose result fills the flat
 * popup. onClickAdd checks the two picked values, skips a pair that is already in flatDetailList,
 * then appends the pair. The shared regularVisitorFlatList carries the pairs across screens:
 * initViews copies it in and onPause copies it back out. Presenter responses arrive through the
 * view callbacks and are kept in fields that the popups read later.
 */
package com.zalvetix.townlaboursecurity.view.activity.addFlatDetail;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.Web.handler.AllLocalHandler;
import com.zalvetix.townlaboursecurity.model.AddRegularVisitor.FlatDetail;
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

/**
 * Serves as the presenter's view, the popup's item-click handler and the flat-list removal
 * listener.
 */
public class AddFlatDetailActivity extends BaseActivity implements AddFlatDetailActivityView, ItemAdapter.ItemClickHandler, FlatDetailsAdapter.OnClickFlatDetailListener, AllLocalHandler {
    @BindView(R.id.rootLayout)
    CoordinatorLayout rootLayout;
    private AddFlatDetailActivityHandler mPresenter;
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
    /**
     * Popup contents; onItemClick indexes into this same list, so it must stay unchanged while a
     * popup is open.
     */
    private List<String> itemList = new ArrayList<>();
    /**
     * Either "Tower" or "Flat"; it decides which field a popup pick fills and whether a flat-list
     * request follows.
     */
    private String clickedItemName;
    private PopupWindow mPopupWindow;
    /**
     * Starts as "0" but onCreate overwrites it with the stored REGISTRATION_BASE value.
     */
    String registration_base = "0", flat;
    String tower;
    private GetFlatsList flatListResponse;
    private GetBlokList blockListResponse;
    private FlatDetailsAdapter flatAdapter;
    /**
     * The same instance is handed to the adapter, so adds and removes here are what the list
     * shows.
     */
    private List<FlatDetail> flatDetailList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_flat_detail);
        ButterKnife.bind(this);
        flat = SharedPref.getInstance().getstring(Constants.FLAT_NAME);
        tower = SharedPref.getInstance().getstring(Constants.TOWER_NAME);
        registration_base = SharedPref.getInstance().getstring("REGISTRATION_BASE");
        // Built before initViews because initViews calls mPresenter.getBlockList; ButterKnife.bind
        // must also come first, since initViews writes to the bound views.
        mPresenter = new AddFlatDetailActivityPresenter(this, this);
        initViews();
    }

    private void initViews() {
        flat = SharedPref.getInstance().getstring(Constants.FLAT_NAME);
        tower = SharedPref.getInstance().getstring(Constants.TOWER_NAME);
        // Tower and flat hold the stored labels, so if they were "Block" and "Unit" the title
        // would read "Block/Unit Detail".
        customToolBarWithBackIcon(toolBar, tower.concat("/").concat(flat).concat(" Detail"));
        towerTxtTV.setText(tower);
        towerTxtTVBT.setText(tower);
        flatTxtTV.setText(flat);
        flatTxtTVBT.setText(flat);
        addFlatDetailsTV.setText("Add ".concat(tower.concat("/").concat(flat).concat(" Details")));
        textViewNoFlatDetail.setText("No ".concat(tower.concat("/").concat(flat).concat(" Detail added")));
        // The reply lands in onSuccessfullyGetBlockList; until then blockListResponse is null and
        // tapping the tower field opens nothing.
        mPresenter.getBlockList(Constants.SOCIETY_BLOCK, SharedPref.getInstance().getstring(Constants.SOCIETY_ID));
        flatAdapter = new FlatDetailsAdapter(true, flatDetailList, this);
        recyclerViewFlatDetails.setHasFixedSize(true);
        recyclerViewFlatDetails.setItemAnimator(new DefaultItemAnimator());
        recyclerViewFlatDetails.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewFlatDetails.setAdapter(flatAdapter);
        // Restores pairs kept by onPause from an earlier visit, then shows either the list or the
        // empty message.
        flatDetailList.addAll(regularVisitorFlatList);
        updateList(flatDetailList);
    }

    /**
     * Shows the header, divider and list when there are entries, and only the empty-state text
     * when there are none.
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

    @OnClick(R.id.buttonAdd)
    public void onClickAdd() {
        // The tower is checked before the flat, so an empty tower reports the tower message even
        // when the flat is also empty.
        if (Validataions.isFieldEmpty(textViewTower.getText().toString().trim())) {
            showToast(rootLayout, "Please select the " + tower + " first");
        } else if (Validataions.isFieldEmpty(textViewFlat.getText().toString().trim())) {
            showToast(rootLayout, "Please select " + flat);
        } else {
            boolean isAdded = false;
            // Linear scan comparing the trimmed texts with each entry's tower and flat; the pair
            // counts as a duplicate only when both match.
            for (int i = 0; i < flatDetailList.size(); i++) {
                if (textViewTower.getText().toString().trim().equals(flatDetailList.get(i).getTower()) && textViewFlat.getText().toString().trim().equals(flatDetailList.get(i).getFlat())) {
                    isAdded = true;
                    break;
                }
            }
            if (!isAdded) {
                FlatDetail flatDetail = new FlatDetail(textViewTower.getText().toString().trim(), textViewFlat.getText().toString().trim());
                flatDetailList.add(flatDetail);
                // The fields are cleared so that the next pair starts from a fresh tower pick.
                textViewTower.setText("");
                textViewFlat.setText("");
                updateList(flatDetailList);
            } else {
                showFeedBackMessage("This detail is already in list");
            }
        }
    }

    @OnClick(R.id.textViewTower)
    public void textViewTowerClick(View v) {
        clickedItemName = "Tower";
        itemList.clear();
        if (null != blockListResponse) {
            itemList.addAll(blockListResponse.getBlock());
            showPopWindow(v);
        }
    }

    @OnClick(R.id.textViewFlat)
    public void relativeLayoutFlatClick(View v) {
        // A flat can only be picked once a tower is set, because flat lists are requested per
        // tower.
        if (Validataions.isFieldEmpty(textViewTower.getText().toString())) {
            showToast(v, "Please select the " + tower + " first");
        } else {
            clickedItemName = "Flat";
            itemList.clear();
            // The flat list may not have been loaded yet
            if (null != flatListResponse) {
                itemList.addAll(flatListResponse.getFlat());
                showPopWindow(v);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Copies the current pairs back into the shared list so that initViews can restore them
        // later.
        regularVisitorFlatList.clear();
        regularVisitorFlatList.addAll(flatDetailList);
    }

    public void showPopWindow(View v) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);

        ItemAdapter itemAdapter = new ItemAdapter(itemList);
        itemAdapter.ItemClickListener(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the custom layout/view
        View customView = inflater.inflate(R.layout.view_pop_window, null);
        RecyclerView recyclerView = customView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(itemAdapter);
        // The popup matches the width of the tapped field, and its height wraps its rows.
        mPopupWindow = new PopupWindow(
                customView,
                v.getWidth(),
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        mPopupWindow.setOutsideTouchable(true);
        // An outside-touchable popup with a background drawable closes when the user touches
        // outside it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Opens directly below the anchor, with no horizontal shift and 10 pixels lower.
        mPopupWindow.showAsDropDown(v, 0, 10);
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
    public void onSuccessfullyGetList(GetFlatsList getFlatsList) {
        // Kept until the next response. A tower change clears it, so the flat popup waits for
        // this to run again.
        flatListResponse = getFlatsList;
    }


    @Override
    public void onSuccessfullyGetBlockList(GetBlokList getBlockList) {
        blockListResponse = getBlockList;
    }

    @Override
    public void onItemClick(int position) {
        mPopupWindow.dismiss();
        if (clickedItemName.equalsIgnoreCase("Flat")) {
            textViewFlat.setText(itemList.get(position));
        } else {
            textViewFlat.setText("");
            // A new tower makes the old flat list and flat pick stale, so both are cleared before
            // the new tower's flats are requested.
            flatListResponse = null;
            textViewTower.setText(itemList.get(position));
            mPresenter.getFlatList(Constants.FLAT_LIST, SharedPref.getInstance().getstring(Constants.SOCIETY_ID), itemList.get(position));
        }
    }

    @Override
    public void onSuccessfullyRemove(int position) {
    }

    @Override
    public void onRemoveFlatDetail(int position) {
        // Negative positions are ignored; other positions must be within flatDetailList's range.
        if (position >= 0) {
            flatDetailList.remove(position);
            updateList(flatDetailList);
        }
    }

    @Override
    public void onRemoveFlatDetail(int position, String towerFlat) {
        if (position >= 0) {
            flatDetailList.remove(position);
            updateList(flatDetailList);
        }
    }
}
