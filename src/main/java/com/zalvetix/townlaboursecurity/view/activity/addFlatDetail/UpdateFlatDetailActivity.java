/*
 * Lets the user build and edit a list of tower/flat pairs for a regular visitor, and writes that
 * list to regularVisitorFlatList each time the screen pauses. On creation it reads the tower and
 * flat labels and the society id from SharedPref, asks the presenter for the society's blocks, and
 * seeds flatDetailList from regularVisitorFlatList. Tapping the tower field shows a popup of
 * blocks. Choosing a block clears the flat and requests that block's flats, which then fill the
 * flat popup. Add appends a new pair with row id "0", and tapping a row loads it into the fields
 * for Update. A removal either drops the row at once or goes through a confirmation dialog and the
 * presenter.
 */
package com.zalvetix.townlaboursecurity.view.activity.addFlatDetail;

import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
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
import com.zalvetix.townlaboursecurity.view.activity.addFlatDetail.adapter.UpdateFlatDetailsAdapter;
import com.zalvetix.townlaboursecurity.view.activity.addFlatDetail.presenter.AddFlatDetailActivityHandler;
import com.zalvetix.townlaboursecurity.view.activity.addFlatDetail.presenter.AddFlatDetailActivityPresenter;
import com.zalvetix.townlaboursecurity.view.activity.addFlatDetail.view.AddFlatDetailActivityView;
import com.zalvetix.townlaboursecurity.view.fragment.Visitors.adapter.ItemAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives presenter results, popup picks and row actions from the adapter, so each of them is
 * handled in this one object.
 */
public class UpdateFlatDetailActivity extends BaseActivity implements AddFlatDetailActivityView, ItemAdapter.ItemClickHandler, UpdateFlatDetailsAdapter.OnClickFlatDetailListener, AllLocalHandler {

    /**
     * Rebuilt on each call to alertFlatRemoveDialog.
     */
    AlertDialog.Builder flatRemoveDialog;

    private AddFlatDetailActivityHandler mPresenter;

    private PopupWindow mPopupWindow;

    /**
     * Null until onSuccessfullyGetBlockList runs, and while it is null, tapping the tower field
     * opens no popup.
     */
    private GetBlokList blockListResponse;

    /**
     * Holds the flats of the selected tower. It is reset to null when a new tower is picked, so
     * the flat popup stays closed until that tower's list arrives.
     */
    private GetFlatsList flatListResponse;

    /**
     * Either "Tower" or "Flat". It is set before a popup opens so onItemClick knows which field
     * the picked item fills.
     */
    private String clickedItemName;

    /**
     * Backing list for the popup. It is cleared and refilled before each open, and onItemClick
     * reads the pick from it by position.
     */
    private List<String> itemList = new ArrayList<>();

    /**
     * Working copy of the pairs shown in the recycler. The adapter is built on this list, and each
     * add, update or removal changes it in place.
     */
    private List<FlatDetail> flatDetailList = new ArrayList<>();

    private UpdateFlatDetailsAdapter flatAdapter;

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

    @BindView(R.id.textViewFlat)
    TextView textViewFlat;

    @BindView(R.id.buttonUpdate)
    Button buttonUpdate;

    @BindView(R.id.buttonAdd)
    Button buttonAdd;

    @BindView(R.id.addFlatDetailsTV)
    TextView addFlatDetailsTV;

    @BindView(R.id.towerTxtTVBT)
    TextView towerTxtTVBT;

    @BindView(R.id.flatTxtTVBT)
    TextView flatTxtTVBT;

    @BindView(R.id.towerTxtTV)
    TextView towerTxtTV;

    @BindView(R.id.flatTxtTV)
    TextView flatTxtTV;

    @BindView(R.id.textViewTower)
    TextView textViewTower;

    /**
     * Display labels for the tower and flat levels, read from SharedPref. They are used in titles,
     * prompts and messages, not as selected values.
     */
    String flat;
    String tower;

    String registration_base = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_flat_detail);
        ButterKnife.bind(this);
        flat = SharedPref.getInstance().getstring(Constants.FLAT_NAME);
        tower = SharedPref.getInstance().getstring(Constants.TOWER_NAME);
        registration_base = SharedPref.getInstance().getstring("REGISTRATION_BASE");
        // The presenter must exist before initViews runs, because initViews calls getBlockList on
        // it.
        mPresenter = new AddFlatDetailActivityPresenter(this, this);

        initViews();
    }

    private void initViews() {
        flat = SharedPref.getInstance().getstring(Constants.FLAT_NAME);
        tower = SharedPref.getInstance().getstring(Constants.TOWER_NAME);
        // With the labels "Tower" and "Flat", the title reads "Tower/Flat Detail" and the empty
        // text reads "No Tower/Flat Detail added".
        customToolBarWithBackIcon(toolBar, tower + "/" + flat + " Detail");
        towerTxtTV.setText(tower);
        towerTxtTVBT.setText(tower);
        flatTxtTV.setText(flat);
        flatTxtTVBT.setText(flat);
        addFlatDetailsTV.setText("Add " + tower + "/" + flat + " Details");
        textViewNoFlatDetail.setText("No " + tower + "/" + flat + " Detail added");
        // Starts the block request. The result arrives in onSuccessfullyGetBlockList, and until
        // then the tower popup cannot open.
        mPresenter.getBlockList(Constants.SOCIETY_BLOCK, SharedPref.getInstance().getstring(Constants.SOCIETY_ID));
        flatAdapter = new UpdateFlatDetailsAdapter(flatDetailList, this);
        recyclerViewFlatDetails.setHasFixedSize(true);
        recyclerViewFlatDetails.setItemAnimator(new DefaultItemAnimator());
        recyclerViewFlatDetails.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewFlatDetails.setAdapter(flatAdapter);
        // Seeds the working list only after the adapter is attached. updateList then shows either
        // the list header or the empty message.
        flatDetailList.addAll(regularVisitorFlatList);
        updateList(flatDetailList);
    }

    /**
     * With entries, shows the header, divider and recycler and re-notifies the adapter. With an
     * empty list, shows only the no-detail text and leaves the adapter untouched.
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
        // Both fields must be filled. The tower is checked first, so an empty tower is reported
        // even when the flat is also empty.
        if (Validataions.isFieldEmpty(textViewTower.getText().toString().trim())) {
            showToast(rootLayout, "Please select the " + tower + " first");
        } else if (Validataions.isFieldEmpty(textViewFlat.getText().toString().trim())) {
            showToast(rootLayout, "Please select " + flat);
        } else {
            boolean isPresent = false;
            // Compares the trimmed field text exactly with each stored tower and flat. Pairs that
            // differ only in case therefore count as new.
            for (int k = 0; k < flatDetailList.size(); k++) {
                if (textViewTower.getText().toString().trim().equals(flatDetailList.get(k).getTower()) && textViewFlat.getText().toString().trim().equals(flatDetailList.get(k).getFlat())) {
                    isPresent = true;
                    break;
                }
            }
            if (!isPresent) {
                // Row id "0" marks the entry as created on this screen, so onRemoveFlatDetail
                // later drops it without asking the presenter.
                FlatDetail flatDetailResponse = new FlatDetail(textViewTower.getText().toString().trim(), textViewFlat.getText().toString().trim(), "0");
                flatDetailList.add(flatDetailResponse);
                // Clears the fields so the next pair starts empty.
                textViewTower.setText("");
                textViewFlat.setText("");
                updateList(flatDetailList);
            } else {
                showFeedBackMessage("This detail is already in list");
            }
        }
    }

    @OnClick(R.id.textViewTower)
    public void textViewTowerClick(View view) {
        clickedItemName = "Tower";
        itemList.clear();
        // Without a block list the tap does nothing, though itemList has already been cleared.
        if (blockListResponse != null) {
            itemList.addAll(blockListResponse.getBlock());
            showPopWindow(view);
        }
    }

    @OnClick(R.id.textViewFlat)
    public void relativeLayoutFlatClick(View view) {
        // A tower must be chosen first. If that tower's flat list has not arrived yet, the tap
        // does nothing.
        if (Validataions.isFieldEmpty(textViewTower.getText().toString())) {
            showToast(view, "Please select the " + tower + " first");
        } else {
            if (flatListResponse != null && flatListResponse.getFlat() != null) {
                clickedItemName = "Flat";
                itemList.clear();
                itemList.addAll(flatListResponse.getFlat());
                showPopWindow(view);
            }
        }

    }


    @Override
    protected void onPause() {
        super.onPause();
        // Replaces the contents of regularVisitorFlatList with the working list on every pause, so
        // leaving the screen passes the edited pairs on.
        regularVisitorFlatList.clear();
        regularVisitorFlatList.addAll(flatDetailList);
    }

    /**
     * Opens a dropdown of itemList under the tapped view, as wide as that view and 10 pixels below
     * it. Each call builds a new adapter and PopupWindow and stores the window in mPopupWindow,
     * which onItemClick dismisses.
     */
    public void showPopWindow(View view) {
        int[] drawableState = new int[2];
        view.getLocationOnScreen(drawableState);
        ItemAdapter madapter = new ItemAdapter(itemList);
        madapter.ItemClickListener(this);
        View customView = LayoutInflater.from(this).inflate(R.layout.view_pop_window, null);
        RecyclerView recyclerView = (RecyclerView) customView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(madapter);
        mPopupWindow = new PopupWindow(customView, view.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setOutsideTouchable(true);
        // Together with setOutsideTouchable, a background drawable lets a tap outside the popup
        // close it.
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

    @Override
    public void onSuccessfullyGetList(GetFlatsList flatsList) {
        // Only stores the list; the flat popup reads it on the next tap.
        this.flatListResponse = flatsList;

    }

    @Override
    public void onSuccessfullyGetBlockList(GetBlokList getBlokList) {
        this.blockListResponse = getBlokList;
    }

    @Override
    public void onSuccessfullyRemove(int position) {
        // Negative positions are ignored. Otherwise the row is dropped and the index of the row
        // being edited is corrected.
        if (position >= 0) {
            flatDetailList.remove(position);
            shiftUpdatePos(position);
            updateList(flatDetailList);
        }
    }

    @Override
    public void onItemClick(int pos) {
        mPopupWindow.dismiss();
        if (clickedItemName.equalsIgnoreCase("Flat")) {
            // pos indexes itemList, which still holds the entries shown in the popup that was just
            // picked from.
            textViewFlat.setText(itemList.get(pos));
        } else {
            // Clears the flat and the old flat list before requesting the new tower's flats, so a
            // flat from the previous tower cannot stay selected.
            textViewFlat.setText("");
            flatListResponse = null;
            textViewTower.setText(itemList.get(pos));
            mPresenter.getFlatList(Constants.FLAT_LIST, SharedPref.getInstance().getstring(Constants.SOCIETY_ID), itemList.get(pos));
        }
    }

    @Override
    public void onRemoveFlatDetail(int mPosition) {
        if (mPosition >= 0) {
            flatDetailList.remove(mPosition);
            shiftUpdatePos(mPosition);
            updateList(flatDetailList);
        }
    }

    /**
     * A null or "0" row_id marks an entry added on this screen, which is removed at once. Other
     * entries go through a confirmation and the presenter.
     */
    @Override
    public void onRemoveFlatDetail(int mPosition, String row_id) {
        if (row_id == null || row_id.equals("0")) {
            if (mPosition >= 0) {
                flatDetailList.remove(mPosition);
                shiftUpdatePos(mPosition);
                updateList(flatDetailList);
            }
        } else {
            // A saved row gets a confirmation only while more than one entry remains. With a
            // single entry the tap has no effect.
            if (flatDetailList.size() > 1) {
                alertFlatRemoveDialog("Are you sure you want to delete " + flat + " and " + tower, mPosition, row_id, "delete_regular_visitor_flat");
            }
        }
    }

    @OnClick(R.id.buttonUpdate)
    public void updataFlat() {
        if (Validataions.isFieldEmpty(textViewTower.getText().toString().trim())) {
            showToast(rootLayout, "Please select the " + tower + " first");
            return;
        }
        if (Validataions.isFieldEmpty(textViewFlat.getText().toString().trim())) {
            showToast(rootLayout, "Please select " + flat);
            return;
        }
        // The duplicate check skips updatePos, so saving a row unchanged is allowed. Example: list
        // [(A,1),(B,2)], updatePos 0 and fields A/1: index 0 is skipped, index 1 does not match,
        // and the row is saved.
        for (int k = 0; k < flatDetailList.size(); k++) {
            if (k != updatePos && textViewTower.getText().toString().trim().equals(flatDetailList.get(k).getTower()) && textViewFlat.getText().toString().trim().equals(flatDetailList.get(k).getFlat())) {
                showFeedBackMessage("This detail is already in list");
                return;
            }
        }
        // The row object is changed in place, so the adapter only needs a full refresh.
        flatDetailList.get(updatePos).setFlat(textViewFlat.getText().toString());
        flatDetailList.get(updatePos).setTower(textViewTower.getText().toString());
        flatAdapter.notifyDataSetChanged();

        // Returns to add mode and empties the fields.
        buttonUpdate.setVisibility(View.GONE);
        buttonAdd.setVisibility(View.VISIBLE);

        textViewTower.setText("");
        textViewFlat.setText("");
    }

    /**
     * Index into flatDetailList of the row being edited. It is meaningful only while buttonUpdate
     * is visible.
     */
    int updatePos;

    /**
     * Keeps updatePos on the same row after a removal. Example: while editing index 3, removing
     * index 1 makes updatePos 2. Removing index 3 itself leaves update mode, and removing a later
     * index changes nothing. Outside update mode it returns at once.
     */
    private void shiftUpdatePos(int removedPos) {
        if (buttonUpdate.getVisibility() != View.VISIBLE) {
            return;
        }
        if (removedPos < updatePos) {
            updatePos--;
        } else if (removedPos == updatePos) {
            buttonUpdate.setVisibility(View.GONE);
            buttonAdd.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateFlatDetail(int pos) {
        // Loads the tapped row into the fields and swaps Add for Update. Edit mode lasts until
        // updataFlat runs or that row is removed.
        updatePos = pos;
        textViewFlat.setText(flatDetailList.get(updatePos).getFlat());
        textViewTower.setText(flatDetailList.get(updatePos).getTower());
        buttonUpdate.setVisibility(View.VISIBLE);
        buttonAdd.setVisibility(View.GONE);
    }

    /**
     * A non-cancelable yes/no dialog. Only Yes calls deleteFlatDetail on the presenter, and the
     * list itself changes only in onSuccessfullyRemove.
     */
    public void alertFlatRemoveDialog(String msg, int mPosition, String row_id, String action) {
        flatRemoveDialog = new AlertDialog.Builder(this);
        flatRemoveDialog.setMessage(msg);
        flatRemoveDialog.setCancelable(false);
        flatRemoveDialog.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // mPosition, row_id and action are captured when the dialog is built. The position
                // is not shifted if the list changes while the dialog is open.
                mPresenter.deleteFlatDetail(mPosition, row_id, action);
            }
        });
        flatRemoveDialog.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        flatRemoveDialog.show();
    }
}
