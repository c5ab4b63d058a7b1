/*
 * Collects an event visitor's name, mobile, email, event name, category, up to three photos, two
 * document images and a set of tower/flat pairs, validates them in a fixed order and hands them to
 * the presenter to add the visitor. The same screen lists regular visitors, with a search box and
 * check-in/check-out taps. The presenter answers through the RegularVisitorsFragmentView callbacks
 * such as onSuccessfullyGetRegularVisitor and onAddRegularMember. Flat choices travel through the
 * inherited regularVisitorFlatList: it is filled before another screen opens and copied back into
 * flatDetailList in onResume. Each image tap first stores a slot number in click, and
 * onActivityResult uses that number to choose the preview and file field.
 */
package com.zalvetix.townlaboursecurity.view.activity.event;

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
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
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
import com.zalvetix.townlaboursecurity.model.getRegularVisitor.GetRegularVisitorResponse;
import com.zalvetix.townlaboursecurity.model.getRegularVisitor.RegularVisitor;
import com.zalvetix.townlaboursecurity.utils.Constants;
import com.zalvetix.townlaboursecurity.utils.FileFunctions;
import com.zalvetix.townlaboursecurity.utils.FilesFunctions;
import com.zalvetix.townlaboursecurity.utils.FrequentFunctions;
import com.zalvetix.townlaboursecurity.utils.SharedPref;
import com.zalvetix.townlaboursecurity.utils.Validataions;
import com.zalvetix.townlaboursecurity.view.activity.BaseActivity;
import com.zalvetix.townlaboursecurity.view.activity.addFlatDetail.AddFlatDetailActivity;
import com.zalvetix.townlaboursecurity.view.activity.visitorDetail.VisitorDetailActivity;
import com.zalvetix.townlaboursecurity.view.activity.regularVisitor.RegularVisitorCameraActivity;
import com.zalvetix.townlaboursecurity.view.fragment.Visitors.adapter.ItemAdapter;
import com.zalvetix.townlaboursecurity.view.fragment.regularVisitors.adapter.RegularVisitorsFragmentAdapter;
import com.zalvetix.townlaboursecurity.view.fragment.regularVisitors.presenter.RegularVisitorsFragmentHandler;
import com.zalvetix.townlaboursecurity.view.fragment.regularVisitors.presenter.RegularVisitorsFragmentPresenter;
import com.zalvetix.townlaboursecurity.view.fragment.regularVisitors.view.RegularVisitorsFragmentView;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the presenter's view, the visitor list's click listener and the category popup's item
 * listener, so every one of these callbacks comes back to this single activity instance.
 */
public class EventVisitorAddActivity extends BaseActivity implements AllLocalHandler, RegularVisitorsFragmentView,
         RegularVisitorsFragmentAdapter.OnClickVisitorListener, ItemAdapter.ItemClickHandler {

    @BindView(R.id.toolBar)
    Toolbar toolBar;
    /**
     * Slot of the last image tap: 1 to 3 are the three photos, 4 and 5 the two documents, and 0
     * before any tap. onActivityResult reads it to route the picture, which is why it is saved and
     * restored with the instance state.
     */
    public  int click=0;
    @BindView(R.id.textViewCategory)
    TextView textViewCategory;

    @BindView(R.id.flatTxtTV)
    TextView flatTxtTV;
    @BindView(R.id.rootLayout)
    CoordinatorLayout rootLayout;
    @BindView(R.id.textViewFlatDetails)
    TextView textViewFlatDetails;
    @BindView(R.id.editTextName)
    EditText editTextName;
    @BindView(R.id.editTextMobile)
    EditText editTextMobile;
    @BindView(R.id.editTextmail)
    EditText editTextmail;
    @BindView(R.id.editTextNameEvent)
    EditText editTextNameEvent;
    @BindView(R.id.ducument2)
    ImageView ducument2;
    @BindView(R.id.ducument1)
    ImageView ducument1;
    @BindView(R.id.circleImageView2)
    CircleImageView circleImageView2;
    @BindView(R.id.circleImageView1)
    CircleImageView circleImageView1;
    @BindView(R.id.circleImageView)
    CircleImageView circleImageView;
    private RegularVisitorsFragmentHandler mPresenter;
    /**
     * Kept as a field because the button lambdas in writeCatagouryPopup dismiss the dialog through
     * it.
     */
    private AlertDialog languageDialog;
    /**
     * Popup index of the last picked category, -1 until the first pick; it is written to and read
     * from the saved state.
     */
    private int selectedCategoryPosition = -1;
    /**
     * Document image files; submitting needs at least one of mDoc1 and mDoc2 to be set, and both
     * are reset to null after a successful add.
     */
    public File mDoc1 = null;
    public File mDoc2 = null;
    /**
     * Full list from the last getRegularMember response; filter always searches this list, never
     * the adapter's current contents.
     */
    private List<RegularVisitor> listOfRegularMember;
    /**
     * Stays null until the category call returns, and until then tapping the category field does
     * nothing.
     */
    private GetVisitorCategoryResponse listOfCategory;
    /**
     * Flats chosen for this visitor and sent with the add request; onResume rebuilds it from
     * regularVisitorFlatList each time.
     */
    private List<FlatDetail> flatDetailList=new ArrayList<>();
    /**
     * Category names for the popup, refilled on each tap in the same order as listOfCategory so a
     * popup position is also a category index.
     */
    private List<String> itemList=new ArrayList<>();
    /**
     * Set when the detail screen opens, because saveVisitorDatLocally overwrites
     * regularVisitorFlatList with that visitor's flats; onResume checks it to put the form's own
     * selection back.
     */
    private boolean showingVisitorDetail = false;


    @BindView(R.id.recyclerViewVisitorsList)
    RecyclerView recyclerViewVisitorsList;
    @BindView(R.id.search_bar)
    EditText searchView;
    @BindView(R.id.llVisitorList)
    LinearLayout llVisitorList;

    /**
     * Null until the first non-empty visitor list arrives; filter swaps in a new adapter on every
     * search change.
     */
    RegularVisitorsFragmentAdapter adapter;
    /**
     * Latest category popup; onItemClick dismisses it, so showPopWindow must have set it before
     * any item click arrives.
     */
    private PopupWindow mPopupWindow;
    long milisecound;

    /**
     * Output file for the system capture intent used below Lollipop; it is saved in the bundle so
     * the request-code-2 result can still find it if the activity was recreated while the camera
     * was open.
     */
    File tempImageFile;
    /**
     * Files of the three visitor photos; submitting needs at least one of these to be non-null.
     */
    File imageFile1;
    File imageFile2;
    File imageFile3;

    /**
     * Read from SharedPref in initView and reused in the flat header and in the missing-flat
     * message.
     */
    String flat;
    String tower;


    /**
     * Must equal the code checked in onRequestPermissionsResult, or granted permissions would
     * never resume the capture.
     */
    int PERMISSION_REQUEST_CODE = 1002;
    /**
     * Camera plus both storage permissions; capture starts only when every one of them is granted.
     */
    String permissions[] = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    String name = "";
    String mobile = "";
    String textViewCategoryText = "";
    /**
     * Set to "camera" before each pick; after a permission grant only the value "gallery" opens
     * the gallery picker, and any other value starts capture.
     */
    String imagePickSelectionType = "";
    String textViewFlatDetailsText = "";
    String TAG = "RegularVisitorAddActivity";
    int country = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_user);
        // Binds the @BindView fields; every view access below, including the watchers, needs this
        // to run first.
        ButterKnife.bind(this);
        // Emptied at start so flats left in the inherited list by an earlier screen are not taken
        // into this form by the first onResume.
        regularVisitorFlatList.clear();
        customToolBarWithBackIcon(toolBar, getString(R.string.regular_visitors));

        listOfRegularMember = new ArrayList<>();
        mPresenter = new RegularVisitorsFragmentPresenter(this, this);
        // The result arrives in onSuccessfullyGetRegularVisitor, which builds or refreshes the
        // visitor list; onResume sends the same request again, so a fresh start requests the list
        // twice.
        mPresenter.getRegularMember("20");
        // The result arrives in onSuccessfullyGetCategoryList, and only after that does the
        // category field open its popup.
        mPresenter.getVisitorCategories();
        visitorSearch();

       initView();
        country = SharedPref.getInstance().getInt(Constants.COUNTRY);

        // Empties the whole mobile field as soon as its text starts with 0, so the number can
        // never begin with a zero; for example, typing "0" leaves the field blank. The clear fires
        // this watcher once more with empty text, which the startsWith check lets pass.
        editTextMobile.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if(s != null && s.toString().startsWith("0")) {
                    s.clear();
                }
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
        });
    }

    private void initView() {
        // Builds the header as tower/flat plus " Detail"; for example, tower "A" and flat "101"
        // give "A/101 Detail".
        flat = SharedPref.getInstance().getstring(Constants.FLAT_NAME);
        tower = SharedPref.getInstance().getstring(Constants.TOWER_NAME);
        flatTxtTV.setText(tower+"/"+flat+" Detail");
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Flat entries are stored as Gson JSON strings in a string list; onRestoreInstanceState
        // parses each one back into a FlatDetail in the same order.
        ArrayList<String> flatDetails = new ArrayList<>();
        Gson gson = new Gson();
        for (FlatDetail f : regularVisitorFlatList) {
            flatDetails.add(gson.toJson(f));
        }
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
        outState.putStringArrayList("flatDetailList", flatDetails);

        // java.io.File is Serializable, so each captured file path goes straight into the bundle;
        // a null field is stored as null and restored as null.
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
        super.onRestoreInstanceState(savedInstanceState);
        name = savedInstanceState.getString("name");
        mobile = savedInstanceState.getString("mobile");
        selectedCategoryPosition = savedInstanceState.getInt("selectedCategoryPosition");
        textViewCategoryText = savedInstanceState.getString("textViewCategoryText");
        textViewFlatDetailsText = savedInstanceState.getString("textViewFlatDetailsText");
        List<String> flatDetails = savedInstanceState.getStringArrayList("flatDetailList");

        Gson gson = new Gson();

        // Only regularVisitorFlatList is refilled here; onResume, which runs after restore, copies
        // it into flatDetailList and rebuilds the flat text.
        flatDetailList.clear();
        regularVisitorFlatList.clear();
        if (flatDetails != null) {
            for (String f : flatDetails) {
                regularVisitorFlatList.add(gson.fromJson(f, FlatDetail.class));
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
        // Restored before any pending camera or gallery result is delivered, so that result still
        // lands in the slot tapped before recreation.
        click=savedInstanceState.getInt("click");
        // Previews are not part of the saved state, so they are reloaded from the restored files.
        restoreImages();

    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.getRegularMember("20");
        Log.e(TAG, "OnResume");
        // Cleared first so an empty selection leaves the field blank instead of showing the
        // previous text.
        textViewFlatDetails.setText("");
        // On return from the detail screen regularVisitorFlatList holds that visitor's flats,
        // while flatDetailList still holds this form's selection, so the selection is copied back
        // before the rebuild below.
        if (showingVisitorDetail) {
            showingVisitorDetail = false;
            regularVisitorFlatList.clear();
            regularVisitorFlatList.addAll(flatDetailList);
        }
        flatDetailList.clear();
        // flatDetailList is always rebuilt from regularVisitorFlatList here, so anything placed in
        // that list by the flat screen becomes the selection.
        flatDetailList.addAll(regularVisitorFlatList);
        if (!flatDetailList.isEmpty()) {
            // Joins entries as "tower : flat" separated by ", ", adding the separator only once
            // the builder already holds text; for example, A/101 and B/202 give "A : 101, B :
            // 202".
            StringBuilder data = new StringBuilder();
            for (FlatDetail flatD : flatDetailList){
                data.append((data.toString().isEmpty()) ? "" : ", ").append(flatD.getTower()).append(" : ").append(flatD.getFlat());
            }
            textViewFlatDetailsText = data.toString();
            textViewFlatDetails.setText(data.toString());
        }

    }

    @OnClick(R.id.relativeLayoutFlat)
    public void relativeLayoutFlatClick(View view) {
        FrequentFunctions.getInstance().hideKeyBoard(this, view);
        // Puts the current selection into the shared list before the flat screen opens; on return,
        // onResume takes whatever that list then holds as the new selection.
        regularVisitorFlatList.clear();
        regularVisitorFlatList.addAll(flatDetailList);
        Intent intent = new Intent(this, AddFlatDetailActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.textViewCategory)
    public void onTextViewCategoryClick(View view) {
        if (itemList == null) {
            itemList = new ArrayList<>();
        }
        // Without a loaded category response the tap is ignored. itemList is rebuilt in category
        // order, so position n in the popup is getVisitorCategory().get(n) in onItemClick.
        if (listOfCategory != null && listOfCategory.getVisitorCategory() != null) {
            itemList.clear();
            for (int i = 0; i < listOfCategory.getVisitorCategory().size(); i++) {
                itemList.add(listOfCategory.getVisitorCategory().get(i).getName());
            }
            showPopWindow(view);
        }
    }


    @OnClick(R.id.relativeLayoutImage)
    public void relativeLayoutImageClick() {
        // The five image handlers differ only in this slot number, which must be set before
        // capture starts because onActivityResult reads it later.
        click = 1;
        InnerdialogForCameraGallery(EventVisitorAddActivity.this);
    }
    @OnClick(R.id.relativeLayoutImage1)
    public void relativeLayoutImageClick1() {
        click = 2;
        InnerdialogForCameraGallery(EventVisitorAddActivity.this);
    }

    @OnClick(R.id.relativeLayoutImage2)
    public void relativeLayoutImageClick2() {
        click = 3;
        InnerdialogForCameraGallery(EventVisitorAddActivity.this);
    }

    @OnClick(R.id.relativeLayoutDocument1)
    public void relativeLayoutDocumentClick1() {
        click = 4;
        InnerdialogForCameraGallery(EventVisitorAddActivity.this);
    }

    @OnClick(R.id.relativeLayoutDocument2)
    public void relativeLayoutDocumentClick2() {
        click = 5;
        InnerdialogForCameraGallery(EventVisitorAddActivity.this);

    }



    /**
     * Drops a list of category names under the tapped view, as wide as that view and offset 10
     * pixels down; the chosen row comes back through onItemClick.
     */
    public void showPopWindow(View view) {
        int[] windowPos = new int[2];
        view.getLocationOnScreen(windowPos);
        ItemAdapter adapter = new ItemAdapter(itemList);
        adapter.ItemClickListener(this);
        LayoutInflater layoutInflater = LayoutInflater
                .from(this);
        View popupView = layoutInflater.inflate(R.layout.view_pop_window, null);
        RecyclerView recyclerViewCategory = popupView.findViewById(R.id.recyclerView);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerViewCategory.setLayoutManager(layoutManager);
        recyclerViewCategory.setAdapter(adapter);
        mPopupWindow = new PopupWindow(
                popupView, view.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT
        );
        mPopupWindow.setOutsideTouchable(true);

        // A background drawable is set so that, together with setOutsideTouchable, a touch outside
        // the popup closes it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.showAsDropDown(view, 0, 10);
    }

    @OnClick(R.id.textViewAdd)
    public void textViewAddClick(View view) {
        FrequentFunctions.getInstance().hideKeyBoard(this, view);

        if (Validataions.isFieldEmpty(editTextName.getText().toString().trim())) {
            showToast(rootLayout, getString(R.string.empty_name));
        }
        else if (Validataions.isFieldEmpty(editTextMobile.getText().toString().trim())) {
            showToast(rootLayout, getString(R.string.empty_mobile_number2));
        }
        else if ( Validataions.isWrongEmail(editTextmail.getText().toString().trim())) {
            showToast(rootLayout, getString(R.string.please_enter_valid_email_id));
        }

        else if (Validataions.isNumberSmall(editTextMobile.getText().toString().trim())) {
            showToast(rootLayout, getString(R.string.invalid_phone_number));
        }
        else if (Validataions.isFieldEmpty(textViewCategory.getText().toString().trim())) {
            showToast(rootLayout, getString(R.string.empty_category));
        }
        else if (Validataions.isFieldEmpty(editTextNameEvent.getText().toString().trim())) {
            showToast(rootLayout, getString(R.string.please_enter_event_name));
        }




        else if ((imageFile1 == null&& imageFile2==null)&&imageFile3==null) {
            showToast(rootLayout, getString(R.string.empty_images));
        }
        else if (mDoc1 == null&&mDoc2==null) {
            showToast(rootLayout, getString(R.string.empty_doc));
        }

        else if (Validataions.isFieldEmpty(textViewFlatDetails.getText().toString()) && flatDetailList.isEmpty()) {
            showToast(view, "Please Select " + tower+"/"+flat);
        }


        else {

            // detailToServer2 is inherited and reused between submits; each field below is
            // overwritten with the current form values before the request is sent.
            detailToServer2.setFlatDetail(flatDetailList);
            detailToServer2.setsociety_id(SharedPref.getInstance().getstring(Constants.SOCIETY_ID));
            detailToServer2.setname(editTextName.getText().toString());
            detailToServer2.setphone(editTextMobile.getText().toString());
            // The category's display text goes into setcat_id, which may be a free-text name typed
            // in the Others dialog.
            detailToServer2.setcat_id(textViewCategory.getText().toString());
            detailToServer2.setimage(imageFile1);
            detailToServer2.setimage1(imageFile2);
            detailToServer2.setimage2(imageFile3);
            detailToServer2.setimagedoc1(mDoc1);
            detailToServer2.setimagedoc2(mDoc2);
            detailToServer2.setEventName(editTextNameEvent.getText().toString());
            detailToServer2.setEmailId(editTextmail.getText().toString());
            // The outcome comes back in onAddRegularMember.
            mPresenter.addRegularAdvisor(detailToServer2);

        }

    }

    @Override
    public void onItemClick(int position) {
        // The popup is closed first, whichever category was chosen.
        mPopupWindow.dismiss();
        selectedCategoryPosition = position;
        // A category named "Others" or "Other", in any letter case, opens a dialog for a typed
        // name; any other pick shows its list name directly.
        if (listOfCategory.getVisitorCategory().get(position).getName().equalsIgnoreCase("Others")) {
            writeCatagouryPopup();
        }
        else if (listOfCategory.getVisitorCategory().get(position).getName().equalsIgnoreCase("Other")) {
            writeCatagouryPopup();

        }

        else {
            textViewCategoryText = listOfCategory.getVisitorCategory().get(position).getName();
            textViewCategory.setText(listOfCategory.getVisitorCategory().get(position).getName());
        }
    }

    @Override
    public void onVisitorStatusClick(int index, RegularVisitor regularVisitor, String checkInTime) {
        // An attendance id of 0 sends a check-in; any other id is passed to check-out together
        // with the visitor's id, tower, flat and name.
        if (regularVisitor.getAttendenceId() == 0) {
            mPresenter.checkInRegularMember(regularVisitor.getId(), regularVisitor.getTower(), regularVisitor.getFlat(), regularVisitor.getName(), "");
        }
        else {
            mPresenter.checkOutRegularMember(regularVisitor.getId(), String.valueOf(regularVisitor.getAttendenceId()), regularVisitor.getTower(), regularVisitor.getFlat(), regularVisitor.getName());

        }
    }

    @Override
    public void onVisitorClick(int index, RegularVisitor regularVisitor) {
        // Copying the visitor replaces regularVisitorFlatList, so the flag set next makes onResume
        // restore the form's own flats on return.
        saveVisitorDatLocally(regularVisitor);
        showingVisitorDetail = true;
        startActivity(new Intent(this, VisitorDetailActivity.class));

    }

    @Override
    public void onCheckInRegularMember(CheckInVisitorResponse checkInVisitorResponse) {


    }

    @Override
    public void onCheckOutRegularMember(CheckOutVisitorResponse checkOutVisitorResponse) {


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
    public void showFeedBackMessage(String msg) {
        showToast(rootLayout,msg);

    }

    @Override
    public void onSuccessfullyGetCategoryList(GetVisitorCategoryResponse response) {
        // Storing the response is what enables the category popup in onTextViewCategoryClick.
        hideProgressBar();
        listOfCategory=response;

    }

    @Override
    public void onSuccessfullyGetRegularVisitorSearch(GetRegularVisitorResponse getRegularVisitorResponse) {

    }

    @Override
    public void onUpdateRegularMember(AddRegularVisiterResponse addRegularVisiterResponse) {

    }

    @Override
    public void onAddRegularMember(AddRegularVisiterResponse addRegularVisitorResponse) {
        // Only status 200 counts as success; the list is then reloaded and the name, mobile,
        // flats, photos and documents are cleared and their previews reset, while email, event
        // name and category keep what was typed. Any other status shows the generic error.
        if (addRegularVisitorResponse.getStatus() == 200) {

            mPresenter.getRegularMember("20");
            Toast.makeText(this, "" + getString(R.string.successfuly), Toast.LENGTH_SHORT).show();
            editTextName.setText("");
            editTextMobile.setText("");
            textViewFlatDetails.setText("");
            flatDetailList.clear();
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


        }
        else {
            showToast(rootLayout, getString(R.string.error));
        }
    }

    @Override
    public void onSuccessfullyGetRegularVisitor(GetRegularVisitorResponse getRegularVisitorResponse) {
        // The first response builds the RecyclerView and later ones go through customNotify on the
        // existing adapter. If the first list is empty, setRecyclerView leaves adapter null, so
        // the next response tries the setup again.
        listOfRegularMember = getRegularVisitorResponse.getResult();
        if(adapter!=null){
            adapter.customNotify(listOfRegularMember);
        }else{
            setRecyclerView();
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
        try {
            Date mDate = sdf.parse("2014/10/29 18:10:45");

             milisecound = mDate.getTime();

        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onSuccessFullyFace_feture(FaceFetureResponse faceFetureResponse) {
        // Shows one toast on every call and a second one when the status is 200.
        Toast.makeText(this,"Face_feture",Toast.LENGTH_SHORT).show();
        if (faceFetureResponse.getStatus()==200){
            Toast.makeText(this,""+"200",Toast.LENGTH_SHORT).show();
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
                // With no visitors loaded the search box does nothing; otherwise every edit reruns
                // filter on the full list.
                if (listOfRegularMember.size() > 0) {
                    filter(s.toString());
                }
            }
        });
    }


    private void filter(String text) {
        List<RegularVisitor> searchedList = new ArrayList<>();
        // An empty query shows the full list again. Each branch builds a new adapter, so this
        // activity is registered again as its click listener.
        if (text.isEmpty()) {
            adapter = new RegularVisitorsFragmentAdapter(this, listOfRegularMember);
            recyclerViewVisitorsList.setAdapter(adapter);
            adapter.setOnClickVisitorListener(this);
        } else {
            for (int i = 0; i < listOfRegularMember.size(); i++) {
                // The lower-cased name is matched against the lower-cased query, and the phone is
                // matched as stored.
                if (listOfRegularMember.get(i).getName().toLowerCase().trim().contains(text.toLowerCase()) || listOfRegularMember.get(i).getPhone().trim().contains(text)) {
                    searchedList.add(listOfRegularMember.get(i));
                }
            }
            // For example, the query "ra" keeps a visitor named "Ravi", and "98" keeps any visitor
            // whose phone contains 98.
            adapter = new RegularVisitorsFragmentAdapter(this, searchedList);
            recyclerViewVisitorsList.setAdapter(adapter);
            adapter.setOnClickVisitorListener(this);
        }
    }

    private void setRecyclerView() {
        // Runs its setup only for a non-empty list, and shows llVisitorList only then. The divider
        // is added just here, since later lists go through customNotify or filter and so no second
        // divider is added.
        if(listOfRegularMember.size()>0){
            adapter=new RegularVisitorsFragmentAdapter(this,listOfRegularMember);
            recyclerViewVisitorsList.setHasFixedSize(true);
            recyclerViewVisitorsList.setItemAnimator(new DefaultItemAnimator());
            recyclerViewVisitorsList.setLayoutManager(new LinearLayoutManager(this));
            recyclerViewVisitorsList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            recyclerViewVisitorsList.setAdapter(adapter);
            adapter.setOnClickVisitorListener(this);
            llVisitorList.setVisibility(View.VISIBLE);
        }
    }

    private void saveVisitorDatLocally(RegularVisitor regularVisitorData) {
        // Fills the inherited singleRegularVisitor field by field from the tapped row and replaces
        // the shared flat list with that visitor's flats.
        regularVisitorFlatList.clear();
        singleRegularVisitor.setName(regularVisitorData.getName());
        singleRegularVisitor.setCatName(regularVisitorData.getCatName());
        singleRegularVisitor.setAttendenceId(regularVisitorData.getAttendenceId());
        singleRegularVisitor.setId(regularVisitorData.getId());
        singleRegularVisitor.setPhone(regularVisitorData.getPhone());
        singleRegularVisitor.setTower(regularVisitorData.getTower());
        singleRegularVisitor.setFlat(regularVisitorData.getFlat());
        singleRegularVisitor.setImage(regularVisitorData.getImage());
        singleRegularVisitor.setImage1(regularVisitorData.getImage1());
        singleRegularVisitor.setImage2(regularVisitorData.getImage2());
        singleRegularVisitor.setImagedoc1(regularVisitorData.getImagedoc1());
        singleRegularVisitor.setImagedoc2(regularVisitorData.getImagedoc2());
        regularVisitorFlatList.addAll(regularVisitorData.getFlatlist());

    }
   private void writeCatagouryPopup(){


       AlertDialog.Builder languageAlertDialogBuilder = new AlertDialog.Builder(this);
       // Non-cancelable, so only the Add or Cancel button closes it. Add with blank text shows a
       // warning and still closes the dialog, leaving the category as it was.
       languageAlertDialogBuilder.setCancelable(false);
       View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.view_add_language, null);
       languageAlertDialogBuilder.setView(dialogView);
       EditText languageET = (EditText) dialogView.findViewById(R.id.languageET);
       TextView addTV = (TextView) dialogView.findViewById(R.id.addTV);
       TextView cancelTV = (TextView) dialogView.findViewById(R.id.cancelTV);
       addTV.setOnClickListener(v -> {
           if(languageET.getText().toString().trim().isEmpty()){
               Toast.makeText(getApplicationContext(), getString(R.string.warning_empty_language), Toast.LENGTH_SHORT).show();
           }else {

               textViewCategoryText = languageET.getText().toString().trim();
               textViewCategory.setText(languageET.getText().toString().trim());

           }
           languageDialog.dismiss();
       });
       cancelTV.setOnClickListener(v -> languageDialog.dismiss());
       // Assigned before show(), so it is already set by the time either button can be tapped.
       languageDialog = languageAlertDialogBuilder.create();
       languageDialog.show();
    }



    /**
     * The context argument is not read. If every permission is granted, capture starts at once;
     * otherwise the request goes out and onRequestPermissionsResult starts capture after all are
     * granted.
     */
    public void InnerdialogForCameraGallery(Context context) {
        imagePickSelectionType = "camera";
        if(checkAndRequestPermission()) {
            captureImage();
        }
    }
    public void getImageFromGallery() {
        // The picked image comes back on request code 1 with its URI in the result data.
        Intent pickPhoto = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(pickPhoto, 1);
    }
    public void captureImage() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, the in-app camera screen is used and answers on request code 1043
            // with the path in the "file" extra. Older versions use the system capture intent,
            // which writes to tempImageFile and answers on request code 2.
            startActivityForResult(new Intent(this, RegularVisitorCameraActivity.class).putExtra("isCommercial",true), 1043);
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            tempImageFile = FileFunctions.mInstance.createImageFile();
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(
                    this,
                    getApplicationContext().getPackageName() + ".provider",
                    tempImageFile));
            startActivityForResult(intent, 2);
        }
    }

    public boolean checkAndRequestPermission() {
        // Only missing permissions are collected and requested together; true comes back only when
        // none is missing, and false means the caller waits for onRequestPermissionsResult.
        List<String> listPermissionsNeeded = new ArrayList<>();
        for (String pName : permissions) {
            int result = ContextCompat.checkSelfPermission(getApplicationContext(), pName);
            if (result != PackageManager.PERMISSION_GRANTED)
                listPermissionsNeeded.add(pName);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), PERMISSION_REQUEST_CODE);
            return false;
        }
        return true;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Any single denial blocks the pick; only when every result is granted does the stored
            // selection type decide between gallery and camera.
            boolean permissionStatus = true;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED)
                    permissionStatus = false;
            }
            if (permissionStatus) {
                if (imagePickSelectionType.equals("gallery")) {
                    getImageFromGallery();
                } else {
                    captureImage();
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Each permission counts as fine if granted or if a rationale may still be
                    // shown; the first one that is neither, which is the state after the user
                    // chose not to be asked again, gets a dialog, with storage checked before
                    // camera.
                    boolean writeStorageRationale = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED || shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    boolean readStorageRationale = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED || shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE);
                    boolean cameraRationale = checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED || shouldShowRequestPermissionRationale(Manifest.permission.CAMERA);
                    if (!writeStorageRationale) {
                        alertDialogWithOKButton(getString(R.string.storagePermission));
                    } else if (!readStorageRationale) {
                        alertDialogWithOKButton(getString(R.string.storagePermission));
                    } else if (!cameraRationale) {
                        alertDialogWithOKButton(getString(R.string.cameraPermission));
                    }
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than OK are ignored, so cancelling leaves the slot's file and preview as
        // they were. Request code 2 is the system camera, 1 the gallery and 1043 the in-app
        // camera.
        if (resultCode == RESULT_OK) {
            if (requestCode == 2) {
                // The preview shows the orientation-corrected bitmap, while the stored file is
                // made from the copy produced by getResizedBitmap with 700 and 700.
                Bitmap bitmap = BitmapFactory.decodeFile(tempImageFile.getPath());
                bitmap = FileFunctions.mInstance.changeImageOrientation(tempImageFile.getPath(), bitmap);
                Bitmap resizedBitmap = FileFunctions.mInstance.getResizedBitmap(bitmap, 700, 700);
                if(click==1) {
                    circleImageView.setImageBitmap(bitmap);
                    imageFile1 = FileFunctions.mInstance.createFileFromBitMap(resizedBitmap);
                }
                else if (click==2){
                    circleImageView1.setImageBitmap(bitmap);
                    imageFile2 = FileFunctions.mInstance.createFileFromBitMap(resizedBitmap);
                }

                else if (click==3){
                    circleImageView2.setImageBitmap(bitmap);
                    imageFile3 = FileFunctions.mInstance.createFileFromBitMap(resizedBitmap);
                }
                else if (click==4){
                    ducument1.setImageBitmap(bitmap);
                    mDoc1 = FileFunctions.mInstance.createFileFromBitMap(resizedBitmap);
                }
                else if (click==5){
                    ducument2.setImageBitmap(bitmap);
                    mDoc2 = FileFunctions.mInstance.createFileFromBitMap(resizedBitmap);
                }


            }
            else if (requestCode == 1) {
                // The file path is used only for the orientation step, while the bitmap itself is
                // read through the content resolver from the returned URI; an IOException is
                // logged and leaves the slot unchanged.
                String picturePath = FileFunctions.mInstance.getPathFromData(getApplicationContext(), data);
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), data.getData());
                    bitmap = FileFunctions.mInstance.changeImageOrientation(picturePath, bitmap);
                    bitmap = FileFunctions.mInstance.getResizedBitmap(bitmap, 700, 700);
                    if(click==1) {
                        circleImageView.setImageBitmap(bitmap);
                        imageFile1 = FileFunctions.mInstance.createFileFromBitMap(bitmap);
                    }

                    else if (click==2){
                        circleImageView1.setImageBitmap(bitmap);
                        imageFile2 = FileFunctions.mInstance.createFileFromBitMap(bitmap);
                    }

                    else if (click==3){
                        circleImageView2.setImageBitmap(bitmap);
                        imageFile3 = FileFunctions.mInstance.createFileFromBitMap(bitmap);
                    }

                    else if (click==4){
                        ducument1.setImageBitmap(bitmap);
                        mDoc1 = FileFunctions.mInstance.createFileFromBitMap(bitmap);
                    }

                    else if (click==5){
                        ducument2.setImageBitmap(bitmap);
                        mDoc2 = FileFunctions.mInstance.createFileFromBitMap(bitmap);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }


            }

            else if (requestCode == 1043) {

                // With no result data nothing is changed.
                if (data != null) {
                    // The path from the "file" extra is decoded, orientation-corrected through
                    // FilesFunctions and then resized through FileFunctions before it is stored in
                    // the slot chosen by click.
                    String file = data.getStringExtra("file");
                    Bitmap bitmap = BitmapFactory.decodeFile(file);
                    Bitmap background = FilesFunctions.INSTANCE.changeImageOrientation(file,bitmap);
                    Bitmap bitmap1 = FileFunctions.mInstance.getResizedBitmap(background, 700, 700);

                    if(click==1) {
                        circleImageView.setImageBitmap(bitmap1);
                        imageFile1 = FilesFunctions.INSTANCE.createFileFromBitMap(bitmap1);
                    }

                    else if (click==2){
                        circleImageView1.setImageBitmap(background);
                        imageFile2 = FileFunctions.mInstance.createFileFromBitMap(bitmap1);
                    }


                    else if (click==3){
                        circleImageView2.setImageBitmap(background);
                        imageFile3 = FileFunctions.mInstance.createFileFromBitMap(bitmap1);
                    }


                    else if (click==4){
                        ducument1.setImageBitmap(bitmap1);
                        mDoc1 = FileFunctions.mInstance.createFileFromBitMap(bitmap1);
                    }


                    else if (click==5){
                        ducument2.setImageBitmap(bitmap1);
                        mDoc2 = FileFunctions.mInstance.createFileFromBitMap(bitmap1);
                    }
                }


            }
        }
    }

    void restoreImages() {
        // Previews are reloaded from the saved files through Picasso at 200 by 200; slots with no
        // file keep whatever image the layout gives them.
        if (imageFile1 != null)
            Picasso.with(getApplicationContext()).load(imageFile1).resize(200, 200).into(circleImageView);
        if (imageFile2 != null)
            Picasso.with(getApplicationContext()).load(imageFile2).resize(200, 200).into(circleImageView1);
        if (imageFile3 != null)
            Picasso.with(getApplicationContext()).load(imageFile3).resize(200, 200).into(circleImageView2);
        if (mDoc1 != null)
            Picasso.with(getApplicationContext()).load(mDoc1).resize(200, 200).into(ducument1);

        if (mDoc2 != null)
            Picasso.with(getApplicationContext()).load(mDoc2).resize(200, 200).into(ducument2);
    }

}
