/*
 * Shows a visitor whose details are fetched with get_visitor_info for the "id" extra, lets the
 * guard edit the name, mobile and vehicle and choose a purpose, then submits them. Presenter
 * callbacks fill the form, store block and flat lists, and on submit success open
 * AssignParkingToVisitorActivity with the entered values. Tower and flat live in static fields
 * shared with showPopWindow, where picking a tower resets the flat and asks the presenter for that
 * tower's flats. Submit checks the shown tower and flat, copies the form into detailToServer and
 * calls hitFaceFeatureApi. Skip copies the form and opens VisitorsActivity without sending
 * anything.
 */
package com.zalvetix.townlaboursecurity.view.activity.userFaceMatched;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.Web.handler.AllLocalHandler;
import com.zalvetix.townlaboursecurity.model.addVisitor.AddVisitorResponse1;
import com.zalvetix.townlaboursecurity.model.getBlokList.GetBlokList;
import com.zalvetix.townlaboursecurity.model.getFlatList.GetFlatsList;
import com.zalvetix.townlaboursecurity.model.visitorInfo.VisitorInfo;
import com.zalvetix.townlaboursecurity.utils.Constants;
import com.zalvetix.townlaboursecurity.utils.SharedPref;
import com.zalvetix.townlaboursecurity.utils.Validataions;
import com.zalvetix.townlaboursecurity.view.activity.BaseActivity;
import com.zalvetix.townlaboursecurity.view.activity.assignParkingToVisitor.AssignParkingToVisitorActivity;
import com.zalvetix.townlaboursecurity.view.activity.userFaceMatched.presenter.UserMatchedActivityPresenter;
import com.zalvetix.townlaboursecurity.view.activity.userFaceMatched.view.UserMatchedActivityView;
import com.zalvetix.townlaboursecurity.view.activity.visitors.VisitorsActivity;
import com.zalvetix.townlaboursecurity.view.fragment.Visitors.adapter.ItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class UserMatchedActivity extends BaseActivity implements UserMatchedActivityView, AllLocalHandler {

    /**
     * Replaced with empty objects in onCreate so they are never null before the list responses
     * arrive.
     */
    GetFlatsList flatListResponse;
    GetBlokList blokListResponse;
    UserMatchedActivityPresenter mPresenter;

    /**
     * Purpose choices for the spinner; the selected string is sent as is as the visitor's purpose.
     */
    private final String[] list = {"Family", "Friend", "Delivery", "Cab", "Other"};

    @BindView(R.id.rootLayout)
    CoordinatorLayout rootLayout;
    @BindView(R.id.buttonSubmit)
    Button buttonSubmit;
    @BindView(R.id.buttonSkip)
    Button buttonSkip;
    @BindView(R.id.editTextName)
    EditText editTextName;
    @BindView(R.id.editTextMobile3)
    EditText editTextMobile3;
    @BindView(R.id.editTextVehicleNum)
    EditText editTextVehicleNum;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.tower)
    EditText tower;
    @BindView(R.id.spinner_cat)
    Spinner spinner;
    @BindView(R.id.textViewTower)
    TextView textViewTower;
    @BindView(R.id.textViewFlat)
    TextView textViewFlat;
    @BindView(R.id.flatTxtTV)
    TextView flatTxtTV;
    @BindView(R.id.towerTxtTV)
    TextView towerTxtTV;

    /**
     * Labels shown in the popup; onItemClick indexes it with the clicked position, so it must not
     * change while the popup is open.
     */
    List<String> itemList = new ArrayList<>();
    private PopupWindow mPopupWindow;
    /**
     * Static, so the values outlive this activity instance and are shared with any other instance;
     * visitor info and popup picks overwrite them, and submit sends them.
     */
    public static String selectedTower = "";
    public static String selectedFlat = "";
    /**
     * Chooses the popup branch: "Flat", compared ignoring case, updates the flat, and any other
     * value is treated as a tower pick.
     */
    String clickedItemName;
    int country = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_matched);
        ButterKnife.bind(this);

        customToolBarWithBackIcon(toolBar, getString(R.string.visitor_detail));

        itemList = new ArrayList<>();
        flatListResponse = new GetFlatsList();
        blokListResponse = new GetBlokList();

        // Raw ArrayAdapter over the fixed purpose array; the spinner starts on the first entry,
        // "Family".
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, list);
        spinner.setAdapter(adapter);
        String id = getIntent().getStringExtra("id");
        mPresenter = new UserMatchedActivityPresenter(this, this);
        // The result comes back through onSuccessfulyGetVisitorInfo, which overwrites the form
        // fields and the static tower and flat.
        mPresenter.getVisitorInfo("get_visitor_info", id);


        country = SharedPref.getInstance().getInt(Constants.COUNTRY);
        setTowerFlatName();


        // a mobile number may not start with 0
        editTextMobile3.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Clearing wipes the whole field, not only the leading digit: typing "0" or
                // pasting "0987" leaves it empty. The clear runs this callback again with empty
                // text, which does not start with "0", so it stops there.
                if (s != null && s.toString().startsWith("0")) {
                    s.clear();
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });

    }

    @OnClick(R.id.buttonSkip)
    public void skipButton() {
        // Copies the form into detailToServer with no validation and no server call, then opens
        // VisitorsActivity.
        detailToServer.setName(editTextName.getText().toString());
        detailToServer.setMobile(editTextMobile3.getText().toString());
        detailToServer.setVehicle(editTextVehicleNum.getText().toString());
        startActivity(new Intent(UserMatchedActivity.this, VisitorsActivity.class));
    }

    @OnClick(R.id.buttonSubmit)
    public void goToNextScreen() {


        // Checks the text shown in the views rather than the static fields; tower is checked
        // first, so when both are empty only the tower warning appears.
        if (Validataions.isFieldEmpty(textViewTower.getText().toString())) {
            showToast(rootLayout, getString(R.string.select_tower));
        } else if (Validataions.isFieldEmpty(textViewFlat.getText().toString())) {
            showToast(rootLayout, getString(R.string.empty_flat));
        } else {
            detailToServer.setName(editTextName.getText().toString());
            detailToServer.setMobile(editTextMobile3.getText().toString());
            detailToServer.setVehicle(editTextVehicleNum.getText().toString());
            // getSelectedItem returns the chosen entry of list, so the purpose is always one of
            // the five fixed labels.
            detailToServer.setPurpose(spinner.getSelectedItem().toString());
            mPresenter.hitFaceFeatureApi(detailToServer, selectedFlat, selectedTower);
        }
    }


    @Override
    public void showFeedBackMessage(String msg) {
        showToast(rootLayout, msg);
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
    public void onSuccessfulyGetVisitorInfo(VisitorInfo visitorInfo) {
        // Only the first entry of data is used; an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        selectedFlat = visitorInfo.getData().get(0).getFlat();
        selectedTower = visitorInfo.getData().get(0).getTower();
        textViewFlat.setText(selectedFlat);
        textViewTower.setText(visitorInfo.getData().get(0).getTower());
        editTextName.setText(visitorInfo.getData().get(0).getName());
        editTextMobile3.setText(visitorInfo.getData().get(0).getMobile());
        editTextVehicleNum.setText(visitorInfo.getData().get(0).getVehicle());
        // Example: flat "A101" and tower "T2" give "Flat : A101 ,Tower : T2", because the space
        // and ",Tower : " are joined in that order.
        tower.setText("Flat : ".concat(visitorInfo.getData().get(0).getFlat()).concat(" ").concat(",Tower : ").concat(visitorInfo.getData().get(0).getTower()));

    }

    @Override
    public void onSuccessfullSubmitDetail(AddVisitorResponse1 addVisitorResponse) {
        // Stores the response's isAllow value under Package_status in SharedPref before leaving
        // for the parking screen.
        SharedPref.getInstance().setString(Constants.Package_status, addVisitorResponse.getIsAllow());
        startActivity(
                new Intent(UserMatchedActivity.this, AssignParkingToVisitorActivity.class)
                        .putExtra("HomeRequest", "SubmitRequest")
                        .putExtra(Constants.visiterName, editTextName.getText().toString())
                        .putExtra(Constants.visitervichlenumber, editTextVehicleNum.getText().toString())
                        .putExtra(Constants.mobile, editTextMobile3.getText().toString())
        );
    }

    @Override
    public void onSuccessfullyGetList(GetFlatsList flatsListResponse) {
        this.flatListResponse = flatsListResponse;
    }

    @Override
    public void onSuccessfullyGetBlockList(GetBlokList getBlokList) {
        // Asks for the flats of the current selectedTower, using the society id from SharedPref,
        // before saving the block list.
        mPresenter.getFlatList(Constants.FLAT_LIST,
                SharedPref.getInstance().getstring(Constants.SOCIETY_ID),
                selectedTower
        );
        blokListResponse = getBlokList;
        // A null response is replaced with an empty GetBlokList so the field is never null.
        if (getBlokList == null) {
            blokListResponse = new GetBlokList();
        }
    }

    @OnClick(R.id.textViewTower)
    public void textViewTowerClick(View view) {
    }

    @OnClick(R.id.relativeLayoutFlat)
    public void relativeLayoutFlatClick(View view) {
    }

    public void showPopWindow(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        ItemAdapter itemAdapter = new ItemAdapter(itemList);
        itemAdapter.ItemClickListener(new ItemAdapter.ItemClickHandler() {
            @Override
            public void onItemClick(int position) {

                // Dismissed first, so the popup closes whichever branch runs.
                mPopupWindow.dismiss();
                if (clickedItemName.equalsIgnoreCase("Flat")) {
                    textViewFlat.setText(itemList.get(position));
                    selectedFlat = itemList.get(position);
                } else {
                    selectedTower = itemList.get(position);
                    // Changing tower clears the shown flat, so submit rejects the form until a
                    // flat is chosen again; selectedFlat keeps its old value until then.
                    textViewFlat.setText("");
                    textViewTower.setText(itemList.get(position));
                    mPresenter.getFlatList(Constants.FLAT_LIST,
                            SharedPref.getInstance().getstring(Constants.SOCIETY_ID),
                            itemList.get(position)
                    );
                }

            }
        });

        View customView = LayoutInflater.from(this).inflate(R.layout.view_pop_window, null);
        RecyclerView recyclerView = customView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(itemAdapter);
        // The popup is as wide as the anchor view and its height wraps the list; showAsDropDown
        // places it 10 pixels below the anchor.
        mPopupWindow = new PopupWindow(customView,
                view.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setOutsideTouchable(true);
        // A background drawable together with setOutsideTouchable lets a tap outside the popup
        // dismiss it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.showAsDropDown(view, 0, 10);


    }


    void setTowerFlatName() {
        // These labels come from the values stored under FLAT_NAME and TOWER_NAME, not from the
        // visitor record.
        String flatName = SharedPref.getInstance().getstring(Constants.FLAT_NAME);
        String towerName = SharedPref.getInstance().getstring(Constants.TOWER_NAME);
        flatTxtTV.setText(flatName);
        towerTxtTV.setText(towerName);

    }


}
