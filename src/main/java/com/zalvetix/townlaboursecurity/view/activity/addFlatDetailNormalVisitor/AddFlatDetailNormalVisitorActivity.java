/*
 * Lets the user pick a tower and then a flat from popup lists, and collects the chosen tower/flat
 * pairs in a RecyclerView. onCreate reads the tower and flat labels from SharedPref and creates
 * the presenter, then initViews requests the block list. The presenter's callbacks store the block
 * and flat responses, and the two click handlers load those into a shared popup list. Choosing a
 * tower clears the flat and requests that tower's flats, and buttonAdd appends a pair only if it
 * is not already listed. The pairs are seeded from regularVisitorFlatList and written back to it
 * in onPause.
 */
package com.zalvetix.townlaboursecurity.view.activity.addFlatDetailNormalVisitor;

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

public class AddFlatDetailNormalVisitorActivity extends BaseActivity implements AddFlatDetailActivityView,
        ItemAdapter.ItemClickHandler, FlatDetailsAdapter.OnClickFlatDetailListener, AllLocalHandler
{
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

    @BindView(R.id.textViewTower)
    TextView textViewTower;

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

    /**
     * Fetches block and flat lists and answers through the AddFlatDetailActivityView callbacks of
     * this activity.
     */
    private AddFlatDetailActivityHandler mPresenter;
    /**
     * Replaced on every showPopWindow call and dismissed by onItemClick, which can only run from a
     * popup that was shown.
     */
    private PopupWindow mPopupWindow;
    private FlatDetailsAdapter flatAdapter;
    /**
     * The same list instance is handed to the adapter, so changes made here are what customNotify
     * shows.
     */
    private List<FlatDetail> flatDetailList = new ArrayList<>();

    /**
     * Backs both popups: it is cleared and refilled on each tower or flat click, and onItemClick
     * indexes into it by the clicked position.
     */
    private List<String> itemList = new ArrayList<>();
    /**
     * Either "Tower" or "Flat"; it tells onItemClick which field the chosen item fills.
     */
    private String clickedItemName;
    /**
     * Null until getFlatList answers for the current tower, and reset to null on each tower change
     * so the previous tower's flats are never offered.
     */
    private GetFlatsList flatListResponse;
    /**
     * Null until the block list arrives; before then a tower click does nothing.
     */
    private GetBlokList blockListResponse;

   /**
    * Label strings read from SharedPref, used to word the title, headers and messages.
    */
   String tower;
   String flat;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_flat_detail);
        ButterKnife.bind(this);
        flat=SharedPref.getInstance().getstring(Constants.FLAT_NAME);
        tower=SharedPref.getInstance().getstring(Constants.TOWER_NAME);
        // The presenter must exist before initViews, which calls getBlockList through it.
        mPresenter = new AddFlatDetailActivityPresenter(this, this);
        initViews();
    }

    private void initViews()
    {
        flat=SharedPref.getInstance().getstring(Constants.FLAT_NAME);
        tower=SharedPref.getInstance().getstring(Constants.TOWER_NAME);
        // Both SharedPref values must be non-null, since concat on or with null throws
        // NullPointerException; for example tower "Tower" and flat "Flat" give the title
        // "Tower/Flat Detail".
        customToolBarWithBackIcon(toolBar, tower.concat("/").concat(flat).concat(" Detail"));

        towerTxtTV.setText(tower);
        towerTxtTVBT.setText(tower);

        flatTxtTV.setText(flat);
        flatTxtTVBT.setText(flat);

        addFlatDetailsTV.setText("Add ".concat(tower.concat("/").concat(flat).concat(" Details")));
        textViewNoFlatDetail.setText("No ".concat(tower.concat("/").concat(flat).concat(" Detail added")));

        // The only block-list request; its answer arrives in onSuccessfullyGetBlockList.
        mPresenter.getBlockList(Constants.SOCIETY_BLOCK, SharedPref.getInstance().
                getstring(Constants.SOCIETY_ID));

        // The adapter must be set before the seeding below, because updateList calls customNotify
        // on it.
        flatAdapter = new FlatDetailsAdapter(false, flatDetailList, this);
        recyclerViewFlatDetails.setHasFixedSize(true);
        recyclerViewFlatDetails.setItemAnimator(new DefaultItemAnimator());
        recyclerViewFlatDetails.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewFlatDetails.setAdapter(flatAdapter);


        // Restores the pairs kept from an earlier visit so they reappear in the list.
        flatDetailList.addAll(regularVisitorFlatList);
        updateList(flatDetailList);
    }

    @OnClick(R.id.buttonAdd)
    public void onClickAdd()
    {
        // Checks run in order: an empty tower asks for a tower, a filled flat goes on to the
        // duplicate check, and otherwise the user is asked for a flat.
        if (Validataions.isFieldEmpty(textViewTower.getText().toString().trim())) {
            showToast(rootLayout, "Please select the " + tower + " first");
        } else if (!Validataions.isFieldEmpty(textViewFlat.getText().toString().trim()))
        {
            // Compares the trimmed texts against every stored pair; with A/101 listed, adding
            // A/101 again shows the message, while A/102 is appended.
            boolean found = false;
            for (int index = 0; index < flatDetailList.size(); index++)
            {
                if (textViewTower.getText().toString().trim().equals(flatDetailList.get(index).getTower()) &&
                        textViewFlat.getText().toString().trim().equals(flatDetailList.get(index).getFlat()))
                {
                    found = true;
                    break;
                }

            }

            if (!found) {

                FlatDetail flatDetail =new
                        FlatDetail(textViewTower.getText().toString().trim(),
                        textViewFlat.getText().toString().trim());

                flatDetailList.add(flatDetail);

                // Clearing the tower makes the next add start with a fresh tower pick, which also
                // reloads that tower's flats.
                textViewTower.setText("");
                textViewFlat.setText("");

                updateList(flatDetailList);

            } else
                {
                    showFeedBackMessage("This detail is already in list");
                }

        } else showToast(rootLayout, "Please select " + flat);
    }

    @OnClick(R.id.textViewTower)
    public void textViewTowerClick(View view)
    {
        // Set before showing the popup so onItemClick knows the choice is a tower.
        clickedItemName = "Tower";
        itemList.clear();
        if (blockListResponse != null)
        {
            itemList.addAll(blockListResponse.getBlock());
            showPopWindow(view);
        }
    }

    @OnClick(R.id.textViewFlat)
    public void relativeLayoutFlatClick(View view)
    {
        // A flat can only be chosen once a tower is set, because the flat list is fetched per
        // tower.
        if (Validataions.isFieldEmpty(textViewTower.getText().toString())) {
            showToast(view, "Please select the "+tower+" first");
        } else {
            clickedItemName = "Flat";
            itemList.clear();
            // the flat list for the chosen tower may still be loading
            if (flatListResponse != null) {
                itemList.addAll(flatListResponse.getFlat());
                showPopWindow(view);
            }

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing before addAll replaces the contents, so repeated pauses do not duplicate pairs.
        regularVisitorFlatList.clear();
        regularVisitorFlatList.addAll(flatDetailList);
    }

    /**
     * Method to update List
     */
    private void updateList(List<FlatDetail> flatDetailList) {
        // A non-empty list refreshes the adapter and shows the header, divider and list. An empty
        // list hides them and shows the "No … added" text instead, without notifying the adapter.
        if (!flatDetailList.isEmpty())
        {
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
     * Builds a fresh ItemAdapter over itemList inside view_pop_window, sizes the popup to the
     * anchor's width, and drops it 10 pixels below the anchor.
     */
    public void showPopWindow(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        ItemAdapter adapter = new ItemAdapter(itemList);
        adapter.ItemClickListener(this);

        View customView = LayoutInflater.from(this).inflate(R.layout.view_pop_window, null);
        RecyclerView recyclerViewCategory = customView.findViewById(R.id.recyclerView);
        recyclerViewCategory.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewCategory.setAdapter(adapter);

        mPopupWindow = new PopupWindow(
                customView,
                view.getWidth(),
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        mPopupWindow.setOutsideTouchable(true);
        // A background drawable is needed for setOutsideTouchable to let a touch outside close the
        // popup.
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
    public void showFeedBackMessage(String mesage) {
        showToast(rootLayout, mesage);
    }

    /**
     * The flat popup can open only after this has stored a non-null response.
     */
    @Override
    public void onSuccessfullyGetList(GetFlatsList response) {
        flatListResponse = response;
    }

    @Override
    public void onSuccessfullyGetBlockList(GetBlokList response) {
        // Enables the tower popup from now on.
        blockListResponse = response;
    }

    @Override
    public void onSuccessfullyRemove(int position) {

    }

    @Override
    public void onItemClick(int position)
    {
        // Dismissed first so the popup closes whichever field is filled.
        mPopupWindow.dismiss();
        if (clickedItemName.equalsIgnoreCase("Flat")) {
            textViewFlat.setText(itemList.get(position));
        } else {
            // A new tower invalidates any chosen flat and the previous tower's flat list; the
            // flats for the picked tower name are then requested, for example tower "B" fetches
            // B's flats.
            textViewFlat.setText("");
            flatListResponse = null;
            textViewTower.setText(itemList.get(position));
            mPresenter.getFlatList(Constants.FLAT_LIST, SharedPref.getInstance().
                            getstring(Constants.SOCIETY_ID),
                    itemList.get(position));
        }
    }

    @Override
    public void onRemoveFlatDetail(int position) {
        // A negative position such as -1 is ignored; otherwise the pair at that index is removed
        // and the view refreshed.
        if (position >= 0) {
            flatDetailList.remove(position);
            updateList(flatDetailList);
        }
    }

    @Override
    public void onRemoveFlatDetail(int position , String id) {

        // Removes by index only, the same way as the one-argument overload.
        if (position >= 0) {
            flatDetailList.remove(position);
            updateList(flatDetailList);
        }
    }
}
