/*
 * Collects a regular visitor's name, mobile number, category, up to three photos, two document
 * images and a list of flats, checks them, and sends them through the presenter. The same screen
 * also lists existing regular visitors, with paging, search, and check-in or check-out. The
 * presenter reports each server reply through the view callbacks, such as
 * onSuccessfullyGetRegularVisitor, onAddRegularMember and the check-in and check-out handlers.
 * Flats pass between this screen and the flat and detail screens through the shared
 * regularVisitorFlatList, which onResume copies into flatDetailList, the list that is submitted.
 * The click field records which of the five image slots a camera or gallery result fills, and the
 * form, the image files and click are saved into the Bundle so they survive recreation.
 */
package com.zalvetix.townlaboursecurity.view.activity.regularVisitor;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.Web.handler.AllLocalHandler;
import com.zalvetix.townlaboursecurity.model.AddRegularVisitor.AddRegularVisiterResponse;
import com.zalvetix.townlaboursecurity.model.AddRegularVisitor.FlatDetail;
import com.zalvetix.townlaboursecurity.model.FaceFeture.FaceFetureResponse;
import com.zalvetix.townlaboursecurity.model.checkInVisitor.CheckInVisitorResponse;
import com.zalvetix.townlaboursecurity.model.checkOutVisitor.CheckOutVisitorResponse;
import com.zalvetix.townlaboursecurity.model.getCategory.GetVisitorCategoryResponse;
import com.zalvetix.townlaboursecurity.model.getCategory.VisitorCategory;
import com.zalvetix.townlaboursecurity.model.getRegularVisitor.GetRegularVisitorResponse;
import com.zalvetix.townlaboursecurity.model.getRegularVisitor.RegularVisitor;
import com.zalvetix.townlaboursecurity.utils.Constants;
import com.zalvetix.townlaboursecurity.utils.EndlessScrollListener;
import com.zalvetix.townlaboursecurity.utils.FileFunctions;
import com.zalvetix.townlaboursecurity.utils.FilesFunctions;
import com.zalvetix.townlaboursecurity.utils.FrequentFunctions;
import com.zalvetix.townlaboursecurity.utils.SharedPref;
import com.zalvetix.townlaboursecurity.utils.Validataions;
import com.zalvetix.townlaboursecurity.view.activity.BaseActivity;
import com.zalvetix.townlaboursecurity.view.activity.addFlatDetail.AddFlatDetailActivity;
import com.zalvetix.townlaboursecurity.view.activity.visitorDetail.VisitorDetailActivity;
import com.zalvetix.townlaboursecurity.view.fragment.Visitors.adapter.ItemAdapter;
import com.zalvetix.townlaboursecurity.view.fragment.regularVisitors.adapter.RegularVisitorsFragmentAdapter;
import com.zalvetix.townlaboursecurity.view.fragment.regularVisitors.presenter.RegularVisitorsFragmentHandler;
import com.zalvetix.townlaboursecurity.view.fragment.regularVisitors.presenter.RegularVisitorsFragmentPresenter;
import com.zalvetix.townlaboursecurity.view.fragment.regularVisitors.view.RegularVisitorsFragmentView;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the view for RegularVisitorsFragmentPresenter, the click listener for the visitor list
 * rows, and the item handler for the category popup, so the presenter, the adapter and the popup
 * all call back into this one object.
 */
public class RegularVisitorAddActivity extends BaseActivity implements AllLocalHandler, RegularVisitorsFragmentView, RegularVisitorsFragmentAdapter.OnClickVisitorListener, ItemAdapter.ItemClickHandler {


    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.editTextName)
    EditText editTextName;
    @BindView(R.id.editTextMobile)
    EditText editTextMobile;
    @BindView(R.id.textViewCategory)
    TextView textViewCategory;
    @BindView(R.id.textViewFlatDetails)
    TextView textViewFlatDetails;
    @BindView(R.id.flatTxtTV)
    TextView flatTxtTV;

    @BindView(R.id.llVisitorList)
    LinearLayout llVisitorList;
    @BindView(R.id.circleImageView)
    CircleImageView circleImageView;
    @BindView(R.id.circleImageView1)
    CircleImageView circleImageView1;
    @BindView(R.id.circleImageView2)
    CircleImageView circleImageView2;
    @BindView(R.id.ducument1)
    ImageView ducument1;
    @BindView(R.id.ducument2)
    ImageView ducument2;

    @BindView(R.id.recyclerViewVisitorsList)
    RecyclerView recyclerViewVisitorsList;

    @BindView(R.id.rootLayout)
    CoordinatorLayout rootLayout;
    @BindView(R.id.search_bar)
    EditText searchView;
    /**
     * Selects the image slot for the next camera or gallery result: 1 to 3 are the three photos
     * and 4 and 5 are the two documents. It is 0 until a slot is tapped, and onActivityResult
     * ignores a result while it is 0.
     */
    public int click = 0;
    /**
     * Tower and flat names read from SharedPref in initView; they are used only to build the
     * header text.
     */
    String flat, tower;
    RegularVisitorsFragmentAdapter adapter;
    /**
     * Backing list handed to the adapter when the first page arrives. Check-in and check-out
     * replies update its rows by currentcheckpos.
     */
    private List<RegularVisitor> listOfRegularMember;
    private RegularVisitorsFragmentHandler mPresenter;
    private PopupWindow mPopupWindow;
    private GetVisitorCategoryResponse listOfCategory;
    /**
     * Index into the fetched category list of the last popup choice, or -1 if none has been
     * chosen. It is saved and restored with the instance state.
     */
    private int selectedCategoryPosition = -1;
    public File mDoc1 = null, mDoc2 = null;
    private boolean isLastPage = false;
    /**
     * The flats that are submitted with the form. onResume rebuilds it from regularVisitorFlatList
     * each time the screen comes back.
     */
    private List<FlatDetail> flatDetailList = new ArrayList<>();
    /**
     * Set just before the detail screen opens, so onResume knows the shared flat list now holds
     * that visitor's flats and not the form's.
     */
    private boolean showingVisitorDetail = false;
    private List<String> itemList = new ArrayList<>();
    /**
     * tempImageFile is the output target of the system camera on older platforms. imageFile1 to
     * imageFile3 hold the resized photo files that are submitted.
     */
    File tempImageFile, imageFile1, imageFile2, imageFile3;
    int PERMISSION_REQUEST_CODE = 1002;
    /**
     * All three permissions must be granted before any capture starts; checkAndRequestPermission
     * asks only for those still missing.
     */
    String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Copies of the form text, filled just before saving state and read back on restore.
     * imagePickSelectionType decides whether a permission grant leads to the gallery or the
     * camera.
     */
    String name = "", mobile = "", textViewCategoryText = "", imagePickSelectionType = "", textViewFlatDetailsText = "";
    String TAG = RegularVisitorAddActivity.class.getSimpleName();
    private AlertDialog languageDialog;
    long milisecound;

    int country = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_regular_user);
        ButterKnife.bind(this);
        // Starts a fresh form with no flats. When the activity is recreated,
        // onRestoreInstanceState then refills this list from the Bundle before onResume reads it.
        regularVisitorFlatList.clear();
        customToolBarWithBackIcon(toolBar, getString(R.string.regular_visitors));
        listOfRegularMember = new ArrayList<>();
        mPresenter = new RegularVisitorsFragmentPresenter(this, this);
        // Loads the first page of visitors from offset "0", and fetches the categories that the
        // category popup needs; both replies arrive later through the view callbacks.
        mPresenter.getRegularMember("0");
        mPresenter.getVisitorCategories();

        // Attached after the presenter is created, because every text change calls the presenter.
        visitorSearch();

        initView();


        country = SharedPref.getInstance().getInt(Constants.COUNTRY);

        editTextMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any text that starts with zero is cleared completely, not just the first digit:
                // typing "0" into an empty field leaves it empty, and pasting "0987" also leaves
                // it empty.
                if (s != null && s.toString().startsWith("0")) {
                    s.clear();
                }
            }
        });
    }

    private void initView() {
        // Builds the header from the stored tower and flat; for example, tower "A" and flat "101"
        // give "A/101 Detail".
        flat = SharedPref.getInstance().getstring(Constants.FLAT_NAME);
        tower = SharedPref.getInstance().getstring(Constants.TOWER_NAME);
        flatTxtTV.setText(tower + "/" + flat + " Detail");
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // A Bundle cannot hold FlatDetail objects here, so each one is stored as a Gson JSON
        // string and parsed back in onRestoreInstanceState.
        List<String> listOfFlats = new ArrayList<>();
        Gson gson = new Gson();
        for (FlatDetail flatDetail : regularVisitorFlatList) {
            listOfFlats.add(gson.toJson(flatDetail));
        }
        // The text fields are copied into the string fields first, so the keys below and
        // onRestoreInstanceState stay in step.
        name = editTextName.getText().toString();
        mobile = editTextMobile.getText().toString();
        textViewCategoryText = textViewCategory.getText().toString();
        textViewFlatDetailsText = textViewFlatDetails.getText().toString();
        Log.e(TAG, "OnSave" + name);
        outState.putString("name", name);
        outState.putString("mobile", mobile);
        outState.putInt("selectedCategoryPosition", selectedCategoryPosition);
        outState.putString("textViewCategoryText", textViewCategoryText);
        outState.putString("textViewFlatDetailsText", textViewFlatDetailsText);
        outState.putStringArrayList("flatDetailList", (ArrayList<String>) listOfFlats);
        // File is Serializable, so the camera target and all five chosen image files survive
        // recreation. click is saved too, so a camera result that arrives after recreation still
        // fills the slot the user tapped.
        outState.putSerializable("temppath", tempImageFile);
        outState.putSerializable("imageFile1", imageFile1);
        outState.putSerializable("imageFile2", imageFile2);
        outState.putSerializable("imageFile3", imageFile3);
        outState.putSerializable("mDoc1", mDoc1);
        outState.putSerializable("mDoc2", mDoc2);
        outState.putInt("click", click);

    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        // Android runs this after onCreate and before onResume, so the refilled
        // regularVisitorFlatList is what onResume copies into flatDetailList and shows.
        super.onRestoreInstanceState(savedInstanceState);
        name = savedInstanceState.getString("name");
        mobile = savedInstanceState.getString("mobile");
        selectedCategoryPosition = savedInstanceState.getInt("selectedCategoryPosition");
        textViewCategoryText = savedInstanceState.getString("textViewCategoryText");
        textViewFlatDetailsText = savedInstanceState.getString("textViewFlatDetailsText");
        List<String> listFlats = savedInstanceState.getStringArrayList("flatDetailList");
        Gson gson = new Gson();
        // Both lists are cleared so that restored flats replace the ones onCreate left, rather
        // than being added to them. A null list leaves the shared list empty.
        flatDetailList.clear();
        regularVisitorFlatList.clear();
        if (listFlats != null) {
            for (String flatDetailstr : listFlats) {
                FlatDetail flatDetailstr1 = gson.fromJson(flatDetailstr, FlatDetail.class);
                regularVisitorFlatList.add(flatDetailstr1);
            }
        }
        editTextName.setText(name);
        editTextMobile.setText(mobile);
        textViewCategory.setText(textViewCategoryText);
        textViewFlatDetails.setText(textViewFlatDetailsText);
        tempImageFile = (File) savedInstanceState.getSerializable("temppath");
        imageFile1 = (File) savedInstanceState.getSerializable("imageFile1");
        imageFile2 = (File) savedInstanceState.getSerializable("imageFile2");
        imageFile3 = (File) savedInstanceState.getSerializable("imageFile3");
        mDoc1 = (File) savedInstanceState.getSerializable("mDoc1");
        mDoc2 = (File) savedInstanceState.getSerializable("mDoc2");
        click = savedInstanceState.getInt("click");
        // Reloads the saved files into their image views, because the bitmaps themselves were not
        // saved.
        restoreImages();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "OnResume");
        // Cleared first, so the flat text stays blank when the list turns out to be empty.
        textViewFlatDetails.setText("");
        // On return from the detail screen, the shared list holds the viewed visitor's flats.
        // flatDetailList still holds the form's flats from the previous resume, so those are put
        // back first.
        if (showingVisitorDetail) {
            showingVisitorDetail = false;
            regularVisitorFlatList.clear();
            regularVisitorFlatList.addAll(flatDetailList);
        }
        flatDetailList.clear();
        flatDetailList.addAll(regularVisitorFlatList);
        if (!flatDetailList.isEmpty()) {
            StringBuilder strBuilder = new StringBuilder();
            for (FlatDetail flatDetails : flatDetailList) {
                // A separator is added only once the builder has text. Two flats, tower A flat 101
                // and tower B flat 202, give "A : 101, B : 202".
                strBuilder.append(strBuilder.toString().isEmpty() ? "" : ", ");
                strBuilder.append(flatDetails.getTower());
                strBuilder.append(" : ");
                strBuilder.append(flatDetails.getFlat());
            }
            // The string field is kept in step with the view so that onSaveInstanceState stores
            // the same text.
            textViewFlatDetailsText = strBuilder.toString();
            textViewFlatDetails.setText(strBuilder.toString());
        }
    }

    @OnClick(R.id.relativeLayoutFlat)
    public void relativeLayoutFlatClick(View view) {
        FrequentFunctions.getInstance().hideKeyBoard(this, view);
        // Copies the form's current flats into the shared list before the flat screen opens.
        // Whatever that list holds on return becomes the form's flats in onResume.
        regularVisitorFlatList.clear();
        regularVisitorFlatList.addAll(flatDetailList);
        startActivity(new Intent(RegularVisitorAddActivity.this, AddFlatDetailActivity.class));
    }

    @OnClick(R.id.textViewCategory)
    public void onTextViewCategoryClick(View view) {
        // The list is rebuilt from the fetched categories on every tap, so the popup always
        // matches the latest category reply.
        if (itemList == null)
            itemList = new ArrayList<>();
        // The categories arrive asynchronously. Until onSuccessfullyGetCategoryList has stored
        // them, tapping the category field does nothing.
        if (listOfCategory != null && listOfCategory.getVisitorCategory() != null) {
            itemList.clear();
            for (int i = 0; i < listOfCategory.getVisitorCategory().size(); i++) {
                itemList.add(listOfCategory.getVisitorCategory().get(i).getName());
            }
            showPopWindow(view);
        }

    }

    @OnClick(R.id.circleImageView1)
    public void relativeLayoutImageClick1() {
        // circleImageView1 is the second photo slot, so it sets click to 2 and its result goes to
        // imageFile2.
        click = 2;
        InnerdialogForCameraGallery(RegularVisitorAddActivity.this);
    }

    @OnClick(R.id.circleImageView)
    public void relativeLayoutImageClick() {
        click = 1;
        InnerdialogForCameraGallery(RegularVisitorAddActivity.this);
    }

    @OnClick(R.id.circleImageView2)
    public void relativeLayoutImageClick2() {
        click = 3;
        InnerdialogForCameraGallery(RegularVisitorAddActivity.this);
    }

    @OnClick(R.id.ducument1)
    public void relativeLayoutDocumentClick1() {
        click = 4;
        InnerdialogForCameraGallery(RegularVisitorAddActivity.this);
    }

    @OnClick(R.id.ducument2)
    public void relativeLayoutDocumentClick2() {
        click = 5;
        InnerdialogForCameraGallery(RegularVisitorAddActivity.this);
    }

    /**
     * Shows the category names as a dropdown list anchored to the tapped view and as wide as it. A
     * chosen row reaches onItemClick with its index into itemList, which matches the category list
     * order.
     */
    public void showPopWindow(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        ItemAdapter itemAdapter = new ItemAdapter(itemList);
        itemAdapter.ItemClickListener(this);
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View popupView = layoutInflater.inflate(R.layout.view_pop_window, null);
        RecyclerView itemRecyclerView = popupView.findViewById(R.id.recyclerView);
        itemRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        itemRecyclerView.setAdapter(itemAdapter);
        mPopupWindow = new PopupWindow(popupView, view.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setOutsideTouchable(true);
        // Together with outside-touchable, this lets a tap outside the popup close it without a
        // choice.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        int result = 10;
        // The popup opens 10 pixels below the anchor's bottom edge, aligned to its left side.
        mPopupWindow.showAsDropDown(view, 0, result);
    }

    @OnClick(R.id.textViewAdd)
    public void textViewAddClick(View view) {
        FrequentFunctions.getInstance().hideKeyBoard(this, view);

        // The checks run in this order, and only the first failing one shows a message. For
        // example, a filled name with an empty mobile number shows the empty-mobile message, even
        // if the images are missing as well.
        if (Validataions.isFieldEmpty(editTextName.getText().toString().trim())) {
            showToast(rootLayout, getString(R.string.empty_name));
        } else if (Validataions.isFieldEmpty(editTextMobile.getText().toString().trim())) {
            showToast(rootLayout, getString(R.string.empty_mobile_number2));

        } else if (Validataions.isNumberSmall(editTextMobile.getText().toString().trim())) {
            showToast(rootLayout, getString(R.string.invalid_phone_number));
        } else if (Validataions.isFieldEmpty(textViewCategory.getText().toString().trim())) {
            showToast(rootLayout, getString(R.string.empty_category));
        } else if (imageFile1 == null && imageFile2 == null && imageFile3 == null) {
            showToast(rootLayout, getString(R.string.empty_images));
        } else if (mDoc1 == null && mDoc2 == null) {
            showToast(rootLayout, getString(R.string.empty_doc));
        } else if (Validataions.isFieldEmpty(textViewFlatDetails.getText().toString()) && flatDetailList.isEmpty()) {
            showToast(view, getString(R.string.warning_flat_details));
        } else {
            // Fills the shared detailToServer2 object from the current form and hands it to the
            // presenter. The outcome arrives in onAddRegularMember.
            detailToServer2.setFlatDetail(flatDetailList);
            detailToServer2.setsociety_id(SharedPref.getInstance().getstring(Constants.SOCIETY_ID));
            detailToServer2.setname(editTextName.getText().toString());
            detailToServer2.setphone(editTextMobile.getText().toString());
            detailToServer2.setcat_id(textViewCategory.getText().toString());
            detailToServer2.setimage(imageFile1);
            detailToServer2.setimage1(imageFile2);
            detailToServer2.setimage2(imageFile3);
            detailToServer2.setimagedoc1(mDoc1);
            detailToServer2.setimagedoc2(mDoc2);
            mPresenter.addRegularAdvisor(detailToServer2);
        }
    }

    @Override
    public void onItemClick(int position) {
        // The popup is closed first, whichever category was picked.
        mPopupWindow.dismiss();
        selectedCategoryPosition = position;

        // "Other" and "Others", in any letter case, open a free-text dialog instead of using the
        // category name. selectedCategoryPosition still records the chosen row.
        if (listOfCategory.getVisitorCategory().get(position).getName().equalsIgnoreCase("Others")) {

            writeCatagouryPopup();
        } else if (listOfCategory.getVisitorCategory().get(position).getName().equalsIgnoreCase("Other")) {
            writeCatagouryPopup();
        } else {
            textViewCategoryText = listOfCategory.getVisitorCategory().get(position).getName();
            textViewCategory.setText(listOfCategory.getVisitorCategory().get(position).getName());
        }
    }

    /**
     * Row of the last status tap. The check-in and check-out callbacks update this index, so it
     * assumes one status request at a time; a second tap before a reply redirects the update to
     * the new row.
     */
    int currentcheckpos = 0;

    @Override
    public void onVisitorStatusClick(int pos, RegularVisitor visitors, String remark) {
        currentcheckpos = pos;
        // An attendance id of 0 means the visitor is not checked in, so the tap checks in with the
        // remark. Any other id is sent as text to check the visitor out.
        if (visitors.getAttendenceId() == 0) {
            mPresenter.checkInRegularMember(visitors.getId(), visitors.getTower(), visitors.getFlat(), visitors.getName(), remark);
        } else {
            mPresenter.checkOutRegularMember(visitors.getId(), visitors.getAttendenceId() + "", visitors.getTower(), visitors.getFlat(), visitors.getName());
        }
    }

    @Override
    public void onVisitorClick(int pos, RegularVisitor visitors) {
        // The flag is set after copying, so the next onResume restores the form's flats over the
        // visitor's flats now in the shared list.
        saveVisitorDatLocally(visitors);
        showingVisitorDetail = true;
        startActivity(new Intent(RegularVisitorAddActivity.this, VisitorDetailActivity.class));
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
    public void onSuccessfullyGetCategoryList(GetVisitorCategoryResponse listOfCategory) {
        hideProgressBar();
        // Stored for onTextViewCategoryClick and onItemClick, which read names from it by
        // position.
        this.listOfCategory = listOfCategory;
    }

    @Override
    public void onAddRegularMember(AddRegularVisiterResponse res) {
        // Only status 200 counts as success. Success reloads the visitor list from offset 0 and
        // clears the name, mobile, flats and all five image slots; any other status keeps the form
        // as it is.
        if (res.getStatus() == 200) {
            resetAdapter();
            Toast.makeText(this, "" + getString(R.string.successfuly), Toast.LENGTH_SHORT).show();
            editTextName.setText("");
            editTextMobile.setText("");
            textViewFlatDetails.setText("");
            flatDetailList.clear();
            // The shared list is cleared as well, otherwise onResume would copy the submitted
            // flats back into the empty form.
            regularVisitorFlatList.clear();

            imageFile1 = null;
            imageFile2 = null;
            imageFile3 = null;
            mDoc1 = null;
            mDoc2 = null;

            circleImageView.setImageResource(R.drawable.ic_placeholder);
            circleImageView1.setImageResource(R.drawable.ic_placeholder);
            circleImageView2.setImageResource(R.drawable.ic_placeholder);
            ducument1.setImageResource(R.drawable.document);
            ducument2.setImageResource(R.drawable.document);

        } else {
            showToast(rootLayout, getString(R.string.error));
        }
    }

    @Override
    public void onCheckInRegularMember(CheckInVisitorResponse res) {
        // A non-zero attendance id makes the next status tap on this row check out, as decided in
        // onVisitorStatusClick. The check-in time is set from the device clock in yyyy-MM-dd
        // HH:mm:ss.
        listOfRegularMember.get(currentcheckpos).setAttendenceId(1L);
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar cal = Calendar.getInstance();
        listOfRegularMember.get(currentcheckpos).setcheckin(dateFormat.format(cal.getTime()));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCheckOutRegularMember(CheckOutVisitorResponse res) {
        // Setting the id back to 0 makes the next tap on this row check in again.
        listOfRegularMember.get(currentcheckpos).setAttendenceId(0L);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccessfullyGetRegularVisitor(GetRegularVisitorResponse response) {
        // Fewer than 20 results means the server had no full page left, so the last page flag is
        // set.
        if (response.getResult().size() < 20) {
            isLastPage = true;
        }
        // The first reply creates the adapter on listOfRegularMember; later pages go through
        // addItemsNotify on the existing adapter.
        if (adapter != null) {
            adapter.addItemsNotify(response.getResult());
        } else {
            listOfRegularMember.addAll(response.getResult());
            setRecyclerView();
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
        try {
            milisecound = simpleDateFormat.parse("2014/10/29 18:10:45").getTime();

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccessFullyFace_feture(FaceFetureResponse response) {

        Toast.makeText(this, "Face_feture", Toast.LENGTH_SHORT).show();
        // Shows a fixed toast for every reply, and a second toast when the status is 200.
        if (response.getStatus() == 200) {
            Toast.makeText(this, "" + "200", Toast.LENGTH_SHORT).show();
        }
    }

    public void visitorSearch() {
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change in the search field sends a request. Clearing the field empties the
                // list and reloads from offset 0 through the normal paging callback; any other
                // text asks for a search starting at offset 0.
                String text = s.toString();
                if (text.equals("")) {
                    listOfRegularMember.clear();
                    mPresenter.getRegularMember("0");

                } else {
                    mPresenter.getRegularMemberSearch("0", s.toString());
                }
            }
        });
    }

    private void setRecyclerView() {
        // Runs once, when the first page arrives, because later replies find a non-null adapter.
        // The list section becomes visible only here.
        adapter = new RegularVisitorsFragmentAdapter(RegularVisitorAddActivity.this, listOfRegularMember);
        recyclerViewVisitorsList.setHasFixedSize(true);
        recyclerViewVisitorsList.setLayoutManager(new LinearLayoutManagerWrapper(RegularVisitorAddActivity.this));
        recyclerViewVisitorsList.setAdapter(adapter);
        adapter.setOnClickVisitorListener(this);
        llVisitorList.setVisibility(View.VISIBLE);
        EndlessScrollListener scrollListener = new EndlessScrollListener() {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                if (adapter != null) {
                    // The next page starts at the number of rows already shown: after 20 rows have
                    // loaded, the request is for offset "20".
                    String stringTxt = String.valueOf(adapter.getListSize());
                    mPresenter.getRegularMember(stringTxt);
                }
            }
        };
        recyclerViewVisitorsList.addOnScrollListener(scrollListener);
    }

    private void saveVisitorDatLocally(RegularVisitor regularVisitor) {
        // The single visitor and regularVisitorFlatList are filled here for the detail screen. On
        // return, onResume puts the form's own flats back into this list.
        regularVisitorFlatList.clear();
        singleRegularVisitor.setName(regularVisitor.getName());
        singleRegularVisitor.setCatName(regularVisitor.getCatName());
        singleRegularVisitor.setAttendenceId(regularVisitor.getAttendenceId());
        singleRegularVisitor.setId(regularVisitor.getId());
        singleRegularVisitor.setPhone(regularVisitor.getPhone());
        singleRegularVisitor.setTower(regularVisitor.getTower());
        singleRegularVisitor.setFlat(regularVisitor.getFlat());
        singleRegularVisitor.setImage(regularVisitor.getImage());
        singleRegularVisitor.setImage1(regularVisitor.getImage1());
        singleRegularVisitor.setImage2(regularVisitor.getImage2());
        singleRegularVisitor.setImagedoc1(regularVisitor.getImagedoc1());
        singleRegularVisitor.setImagedoc2(regularVisitor.getImagedoc2());
        regularVisitorFlatList.addAll(regularVisitor.getFlatlist());
    }

    private void writeCatagouryPopup() {

        AlertDialog.Builder languageDialogBuilder = new AlertDialog.Builder(this);
        languageDialogBuilder.setCancelable(false);
        // The dialog reuses the view_add_language layout, so its field and strings keep language
        // names while it collects a custom category.
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.view_add_language, null);
        languageDialogBuilder.setView(view);

        EditText languageET = view.findViewById(R.id.languageET);
        TextView addTV = view.findViewById(R.id.addTV);
        TextView cancelTV = view.findViewById(R.id.cancelTV);


        addTV.setOnClickListener(view1 -> {
            // An empty entry shows a warning and leaves the category unchanged. The dialog then
            // closes in both cases, because dismiss runs after the branch.
            if (languageET.getText().toString().trim().isEmpty()) {
                Toast.makeText(getApplicationContext(), getString(R.string.warning_empty_language), Toast.LENGTH_SHORT).show();
            } else {
                textViewCategoryText = languageET.getText().toString().trim();
                textViewCategory.setText(languageET.getText().toString().trim());
            }
            // The lambdas read languageDialog when clicked, which is after create assigns it, so
            // the dialog being dismissed is the one shown.
            languageDialog.dismiss();
        });

        cancelTV.setOnClickListener(view1 -> languageDialog.dismiss());
        // Not cancelable, so only the add and cancel buttons close this dialog.
        languageDialog = languageDialogBuilder.create();
        languageDialog.show();


    }

    public void InnerdialogForCameraGallery(Context context) {

        // The pick type is set to camera before the check, so if permission is requested now,
        // onRequestPermissionsResult resumes with capture rather than the gallery.
        imagePickSelectionType = "camera";
        if (checkAndRequestPermission()) {
            captureImage();
        }
    }

    public void getImageFromGallery() {
        // Request code 1 sends the picked image to the gallery branch of onActivityResult.
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(galleryIntent, 1);
    }

    public void captureImage() {
        // From API 21 onwards the app's own camera screen is used and returns a file path under
        // the "file" extra, with request code 1043. Below API 21 the system camera writes into a
        // new temp file shared through the FileProvider, with request code 2.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Intent intent = new Intent(RegularVisitorAddActivity.this, RegularVisitorCameraActivity.class);
            intent.putExtra("isCommercial", true);
            startActivityForResult(intent, 1043);
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Kept in a field, and saved with the instance state, because the request-code 2
            // result only reports success and the image is read from this file.
            tempImageFile = FileFunctions.mInstance.createImageFile();
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(RegularVisitorAddActivity.this, this.getApplicationContext().getPackageName() + ".provider", tempImageFile));
            startActivityForResult(intent, 2);
        }
    }

    public boolean checkAndRequestPermission() {

        List<String> listPermissionNeeded = new ArrayList<>();

        for (String perm : permissions) {

            // Only the permissions not yet granted are collected, so the dialog asks for just
            // those.
            if (ContextCompat.checkSelfPermission(getApplicationContext(), perm) != PackageManager.PERMISSION_GRANTED) {

                listPermissionNeeded.add(perm);
            }
        }

        if (!listPermissionNeeded.isEmpty()) {

            ActivityCompat.requestPermissions(this, listPermissionNeeded.toArray(new String[listPermissionNeeded.size()]), PERMISSION_REQUEST_CODE);
            // Returns false while the request is pending; the caller then does nothing, and
            // onRequestPermissionsResult continues the action once the answer comes.
            return false;
        }

        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            int deniedCount = 0;
            for (int i = 0; i < grantResults.length; i++) {

                //Check if the user has denied any permission
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {

                    //Increase the count
                    deniedCount++;
                }
            }
            // Only a full grant continues the pending action, chosen by imagePickSelectionType;
            // any denial stops it.
            if (deniedCount == 0) {
                // Already all permissions granted
                if (imagePickSelectionType.equals("gallery")) {
                    getImageFromGallery();
                } else {
                    captureImage();
                }

            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    boolean showRationale = false;
                    // Each flag is false only when a permission is still denied and the platform
                    // will no longer show a rationale, which means it was refused permanently.
                    // Storage is checked before camera, and at most one alert is shown.
                    showRationale = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED || shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    boolean showRationale1 = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED || shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE);
                    boolean showReationeCamera = checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED || shouldShowRequestPermissionRationale(Manifest.permission.CAMERA);
                    if (!showRationale) {
                        alertDialogWithOKButton(getString(R.string.storagePermission));
                    } else if (!showRationale1) {
                        alertDialogWithOKButton(getString(R.string.storagePermission));
                    } else if (!showReationeCamera) {
                        alertDialogWithOKButton(getString(R.string.cameraPermission));
                    }
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results leave every slot unchanged.
        // Request code 1 is the gallery, 2 the system camera and 1043 the in-app camera.
        if (resultCode == RESULT_OK) {
            if (requestCode == 2) {
                // The camera wrote the full image to tempImageFile. It is rotated to its recorded
                // orientation and scaled to fit 700 by 700. The view shows the rotated bitmap, and
                // the file saved for upload is made from the scaled one.
                Bitmap gettingBitMap = BitmapFactory.decodeFile(tempImageFile.getPath());
                Bitmap roateBitmap = FileFunctions.mInstance.changeImageOrientation(tempImageFile.getPath(), gettingBitMap);
                Bitmap b;
                b = FileFunctions.mInstance.getResizedBitmap(roateBitmap, 700, 700);
                // Slots map as 1 to circleImageView and imageFile1, 2 to circleImageView1 and
                // imageFile2, 3 to circleImageView2 and imageFile3, 4 to ducument1 and mDoc1, and
                // 5 to ducument2 and mDoc2.
                if (click == 1) {
                    circleImageView.setImageBitmap(roateBitmap);
                    imageFile1 = FileFunctions.mInstance.createFileFromBitMap(b);
                } else if (click == 2) {
                    circleImageView1.setImageBitmap(roateBitmap);
                    imageFile2 = FileFunctions.mInstance.createFileFromBitMap(b);
                } else if (click == 3) {
                    circleImageView2.setImageBitmap(roateBitmap);
                    imageFile3 = FileFunctions.mInstance.createFileFromBitMap(b);
                } else if (click == 4) {
                    ducument1.setImageBitmap(roateBitmap);
                    mDoc1 = FileFunctions.mInstance.createFileFromBitMap(b);
                } else if (click == 5) {
                    ducument2.setImageBitmap(roateBitmap);
                    mDoc2 = FileFunctions.mInstance.createFileFromBitMap(b);
                }
            } else if (requestCode == 1) {
                // The file path is needed only to read the orientation; the pixels come through
                // the content resolver from the returned URI.
                String path = FileFunctions.mInstance.getPathFromData(getApplicationContext(), data);
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), data.getData());

                    Bitmap bitmap1 = FileFunctions.mInstance.changeImageOrientation(path, bitmap);
                    bitmap = FileFunctions.mInstance.getResizedBitmap(bitmap1, 700, 700);

                    if (click == 1) {
                        circleImageView.setImageBitmap(bitmap);
                        imageFile1 = FileFunctions.mInstance.createFileFromBitMap(bitmap);
                    } else if (click == 2) {
                        circleImageView1.setImageBitmap(bitmap);
                        imageFile2 = FileFunctions.mInstance.createFileFromBitMap(bitmap);
                    } else if (click == 3) {
                        circleImageView2.setImageBitmap(bitmap);
                        imageFile3 = FileFunctions.mInstance.createFileFromBitMap(bitmap);
                    } else if (click == 4) {
                        ducument1.setImageBitmap(bitmap);
                        mDoc1 = FileFunctions.mInstance.createFileFromBitMap(bitmap);
                    } else if (click == 5) {
                        ducument2.setImageBitmap(bitmap);
                        mDoc2 = FileFunctions.mInstance.createFileFromBitMap(bitmap);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            } else if (requestCode == 1043) {
                // With no intent data there is no path, so nothing changes.
                if (data != null) {

                    String path = data.getStringExtra("file");
                    Bitmap bitmap1 = BitmapFactory.decodeFile(path);
                    Bitmap roateBitmap = FilesFunctions.INSTANCE.changeImageOrientation(path, bitmap1);

                    Bitmap b;
                    b = FileFunctions.mInstance.getResizedBitmap(roateBitmap, 700, 700);

                    if (click == 1) {
                        circleImageView.setImageBitmap(b);
                        imageFile1 = FilesFunctions.INSTANCE.createFileFromBitMap(b);
                    } else if (click == 2) {
                        circleImageView1.setImageBitmap(roateBitmap);
                        imageFile2 = FileFunctions.mInstance.createFileFromBitMap(b);
                    } else if (click == 3) {
                        circleImageView2.setImageBitmap(roateBitmap);
                        imageFile3 = FileFunctions.mInstance.createFileFromBitMap(b);
                    } else if (click == 4) {
                        ducument1.setImageBitmap(b);
                        mDoc1 = FileFunctions.mInstance.createFileFromBitMap(b);
                    } else if (click == 5) {
                        ducument2.setImageBitmap(b);
                        mDoc2 = FileFunctions.mInstance.createFileFromBitMap(b);
                    }
                }
            }
        }
    }

    /**
     * Turns off predictive item animations, so RecyclerView skips the extra pre-layout pass when
     * the adapter changes the visitor list.
     */
    public class LinearLayoutManagerWrapper extends LinearLayoutManager {

        public LinearLayoutManagerWrapper(Context context) {
            super(context);
        }


        public LinearLayoutManagerWrapper(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }


        public LinearLayoutManagerWrapper(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }


        @Override
        public boolean supportsPredictiveItemAnimations() {
            return false;
        }
    }

    /**
     * Loads only the slots that have a file, each scaled to 200 by 200 by Picasso; empty slots
     * keep their layout placeholder.
     */
    void restoreImages() {
        if (imageFile1 != null) {
            Picasso.with(this.getApplicationContext()).load(imageFile1).resize(200, 200).into(circleImageView);
        }

        if (imageFile2 != null)
            Picasso.with(this.getApplicationContext()).load(imageFile2).resize(200, 200).into(circleImageView1);
        if (imageFile3 != null)
            Picasso.with(this.getApplicationContext()).load(imageFile3).resize(200, 200).into(circleImageView2);
        if (mDoc1 != null)
            Picasso.with(this.getApplicationContext()).load(mDoc1).resize(200, 200).into(ducument1);
        if (mDoc2 != null)
            Picasso.with(this.getApplicationContext()).load(mDoc2).resize(200, 200).into(ducument2);
    }

    /**
     * Empties the backing list and fetches from offset 0; the reply goes through
     * onSuccessfullyGetRegularVisitor and the existing adapter.
     */
    void resetAdapter() {
        listOfRegularMember.clear();
        mPresenter.getRegularMember("0");
    }

    @Override
    public void onSuccessfullyGetRegularVisitorSearch(GetRegularVisitorResponse searchResponse) {
        // Search results are dropped if they arrive before the first page has created the adapter.
        if (adapter != null)
            adapter.customNotify(searchResponse.getResult());
    }

    @Override
    public void onUpdateRegularMember(AddRegularVisiterResponse updateResponse) {

    }
}
