/*
 * Shows a searchable list of regular visitors and a form for registering a new one with a name,
 * mobile number, category, up to three photos, two document images and flat details. When the view
 * is created, the presenter fetches the visitors and the categories and reports back through the
 * RegularVisitorsFragmentView callbacks, while adapter and popup taps come back through
 * OnClickVisitorListener and ItemClickHandler. Each photo or document tap sets click and goes
 * through the permission check; onActivityResult then stores the resized image in the static file
 * that click selects. Flat details travel through the shared regularVisitorFlatList, which is
 * copied out before AddFlatDetailActivity opens and read back in onResume. Submitting fills
 * detailToServer2 and hands it to the presenter.
 */
package com.zalvetix.townlaboursecurity.view.fragment.regularVisitors;

import android.Manifest;
import android.app.Activity;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.zalvetix.townlaboursecurity.utils.FrequentFunctions;
import com.zalvetix.townlaboursecurity.utils.SharedPref;
import com.zalvetix.townlaboursecurity.utils.Validataions;
import com.zalvetix.townlaboursecurity.view.activity.BaseActivity;
import com.zalvetix.townlaboursecurity.view.activity.addFlatDetail.AddFlatDetailActivity;
import com.zalvetix.townlaboursecurity.view.activity.home.HomeActivity;
import com.zalvetix.townlaboursecurity.view.activity.visitorDetail.VisitorDetailActivity;
import com.zalvetix.townlaboursecurity.view.fragment.BaseFragment;
import com.zalvetix.townlaboursecurity.view.fragment.Visitors.adapter.ItemAdapter;
import com.zalvetix.townlaboursecurity.view.fragment.regularVisitors.adapter.RegularVisitorsFragmentAdapter;
import com.zalvetix.townlaboursecurity.view.fragment.regularVisitors.presenter.RegularVisitorsFragmentHandler;
import com.zalvetix.townlaboursecurity.view.fragment.regularVisitors.presenter.RegularVisitorsFragmentPresenter;
import com.zalvetix.townlaboursecurity.view.fragment.regularVisitors.view.RegularVisitorsFragmentView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RegularVisitorsFragment extends BaseFragment implements AllLocalHandler, RegularVisitorsFragmentView, RegularVisitorsFragmentAdapter.OnClickVisitorListener, ItemAdapter.ItemClickHandler {
    /**
     * Holds the last bitmap that onActivityResult resized, whichever slot it went to.
     */
    public static Bitmap resizedBitMap;
    long milisecound;
    // for image
    public int click = 0;
    /**
     * These image and document files are static, so they outlive a fragment instance; onCreateView
     * and a successful add reset them to null.
     */
    public static File mImageFile1;
    public static File mImageFile2;
    public static File imageFile;
    // for document
    public static File mDoc1;
    public static File mDoc2;
    /**
     * Full visitor list from the last fetch; the search filter always works from this list, never
     * from the filtered one.
     */
    private List<RegularVisitor> listOfRegularMember;
    RegularVisitorsFragmentAdapter adapter;
    Context context;
    /**
     * Index into the category list of the last popup pick, reset to -1 once visitors are reloaded.
     */
    private int selectedCategoryPosition = -1;
    private RegularVisitorsFragmentHandler mPresenter;
    /**
     * Null until onSuccessfullyGetCategoryList runs; the category popup does nothing while it is
     * null.
     */
    private GetVisitorCategoryResponse listOfCategory ;
    private PopupWindow mPopupWindow;
    /**
     * Flats chosen for the visitor being added, refilled from regularVisitorFlatList on every
     * resume.
     */
    private List<FlatDetail> flatDetailList = new ArrayList<>();

    /**
     * Category names shown in the popup, in the same order as listOfCategory so a popup position
     * indexes both.
     */
    private List<String> itemList = new ArrayList<>();
    /**
     * Kept in a field so the button lambdas in writeCatagouryPopup can dismiss the dialog created
     * after them.
     */
    private AlertDialog languageDialog;
    @BindView(R.id.rootLayout)
    CoordinatorLayout rootLayout;
    @BindView(R.id.recyclerViewVisitorsList)
    RecyclerView recyclerViewVisitorsList;

    @BindView(R.id.llVisitorList)
    LinearLayout llVisitorList;
    @BindView(R.id.textViewCategory)
    TextView textViewCategory;
    @BindView(R.id.textViewFlatDetails)
    TextView textViewFlatDetails;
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
    @BindView(R.id.editTextName)
    EditText editTextName;
    @BindView(R.id.editTextMobile)
    EditText editTextMobile;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind must run before any bound view such as editTextMobile is touched below.
        View view = inflater.inflate(R.layout.fragment_regular_user, container, false);
        ButterKnife.bind(this, view);
        BaseActivity.texViewTitle.setText(getString(R.string.regular_visitors));
        // The static image and document slots are cleared here, because a new instance would
        // otherwise inherit files picked in an earlier one.
        imageFile = null;
        mImageFile1 = null;
        mImageFile2 = null;
        mDoc1 = null;
        mDoc2 = null;

        listOfRegularMember = new ArrayList<>();
        mPresenter = new RegularVisitorsFragmentPresenter(getActivity(), this);

        // Both requests answer asynchronously through onSuccessfullyGetRegularVisitor and
        // onSuccessfullyGetCategoryList.
        mPresenter.getRegularMember("0");
        mPresenter.getVisitorCategories();

        EditText searchBar =(EditText)view.findViewById(R.id.search_bar);
        searchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filtering is skipped until visitors have loaded, so typing into an empty list
                // changes nothing.
                if(listOfRegularMember.size()>0) {
                    String text = s.toString();
                    filter(text);
                }
            }

        });
        editTextMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            // Any text beginning with 0 clears the whole field, not just the leading digit; typing
            // "0" or pasting "0987" both leave it empty, so numbers cannot start with zero.
            if(s!=null) {
                if (s.toString().startsWith("0")) {
                    s.clear();
                }
            }
            }
        });

        return view;
    }

    /**
     * Rebuilds the adapter on every keystroke instead of updating it; empty text restores the full
     * list, otherwise the result is visitors whose trimmed, lowercased name contains the
     * lowercased text or whose trimmed phone contains the text as typed. For example, "ra" matches
     * the name "Rahul" and "654" matches the phone "9876543210". The query itself is not trimmed,
     * so "ra " does not match "Rahul".
     */
    private void filter(String text) {

        List<RegularVisitor> filterList = new ArrayList<>();
        if (text.isEmpty()) {
            // Every new adapter needs the click listener set again, or taps on rows would not
            // reach this fragment.
            adapter = new RegularVisitorsFragmentAdapter(getActivity(), listOfRegularMember);
            recyclerViewVisitorsList.setAdapter(adapter);
            adapter.setOnClickVisitorListener(this);
        } else {
            for (int i = 0; i < listOfRegularMember.size(); i++) {
                if (listOfRegularMember.get(i).getName().toLowerCase().trim().contains(text.toLowerCase()) || listOfRegularMember.get(i).getPhone().trim().contains(text))
                {
                    filterList.add(listOfRegularMember.get(i));
                }

            }
            adapter = new RegularVisitorsFragmentAdapter(getActivity(), filterList);
            recyclerViewVisitorsList.setAdapter(adapter);
            adapter.setOnClickVisitorListener(this);
        }


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads back whatever the flat detail screen left in the shared list, so returning from
        // AddFlatDetailActivity refreshes the summary.
        flatDetailList.clear();
        flatDetailList.addAll(regularVisitorFlatList);
        // When the list is empty, the label keeps its previous text rather than being cleared.
        if (!flatDetailList.isEmpty()) {
            StringBuilder message = new StringBuilder();
            for (FlatDetail flatDetail : flatDetailList) {
                // A separator is added before every entry but the first; tower T1 flat 101 and
                // tower T2 flat 202 give "T1 : 101, T2 : 202".
                message.append(message.toString().isEmpty() ? "" : ", ");
                message.append(flatDetail.getTower());
                message.append(" : ");
                message.append(flatDetail.getFlat());
            }
            textViewFlatDetails.setText(message.toString());
        }
    }

    @OnClick(R.id.relativeLayoutFlatDetail)
    public void relativeLayoutFlatClick(View view) {
        FrequentFunctions.getInstance().hideKeyBoard(context, view);
        // Hands the current selection to the shared list so the flat detail screen starts from it;
        // onResume copies the result back.
        regularVisitorFlatList.clear();
        regularVisitorFlatList.addAll(flatDetailList);
        Intent intent = new Intent(context, AddFlatDetailActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.relativeLayoutImage1)
    public void relativeLayoutImageClick1() {
        // Each of the five slot handlers differs only in the click value; a positive
        // checkPermission result requests all three permissions under code 111, otherwise the
        // picker dialog opens at once.
        click = 1;
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (checkPermission(permissions, context) > 0) {
            requestPermissions(new String[]{permissions[0], permissions[1], permissions[2]}, 111);
        } else {
            dialogForCameraGallery(context);
        }
    }
    @OnClick(R.id.relativeLayoutImage)
    public void relativeLayoutImageClick() {
        click = 0;
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (checkPermission(permissions, context) > 0) {
            requestPermissions(new String[]{permissions[0], permissions[1], permissions[2]}, 111);
        } else {
            dialogForCameraGallery(context);
        }
    }
    @OnClick(R.id.relativeLayoutImage2)
    public void relativeLayoutImageClick2() {
        click = 2;
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (checkPermission(permissions, context) > 0) {
            requestPermissions(new String[]{permissions[0], permissions[1], permissions[2]}, 111);
        } else {
            dialogForCameraGallery(context);
        }
    }

    @OnClick(R.id.relativeLayoutDocument1)
    public void relativeLayoutDocumentClick1() {
        click = 3;
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (checkPermission(permissions, context) > 0) {
            requestPermissions(new String[]{permissions[0], permissions[1], permissions[2]}, 111);
        } else {
            dialogForCameraGallery(context);
        }
    }

    @OnClick(R.id.relativeLayoutDocument2)
    public void relativeLayoutDocumentClick2() {
        click = 4;
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (checkPermission(permissions, context) > 0) {
            requestPermissions(new String[]{permissions[0], permissions[1], permissions[2]}, 111);
        } else {
            dialogForCameraGallery(context);
        }
    }

    @OnClick(R.id.textViewCategory)
    public void onTextViewCategoryClick(View view) {
        if (itemList == null) {
            itemList = new ArrayList<>();
        }
        // Until the category request has returned, a tap on the category field shows nothing.
        if (listOfCategory != null) {
            if (listOfCategory.getVisitorCategory() != null) {
                // The names are rebuilt on each tap so they match the latest listOfCategory
                // positions that onItemClick relies on.
                itemList.clear();
                for (int i = 0; i < listOfCategory.getVisitorCategory().size(); i++) {
                    itemList.add(listOfCategory.getVisitorCategory().get(i).getName());
                }
                showPopWindow(view);
            }
        }
    }

    public void showPopWindow(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        ItemAdapter itemAdapter = new ItemAdapter(itemList);
        itemAdapter.ItemClickListener(this);

        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.view_pop_window, null);
        RecyclerView recycleItem = popupView.findViewById(R.id.recyclerView);
        recycleItem.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycleItem.setAdapter(itemAdapter);
        // The dropdown is as wide as the tapped field and hangs 10 pixels below it.
        mPopupWindow = new PopupWindow(popupView, view.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setOutsideTouchable(true);
        // A background drawable is set so that setOutsideTouchable can dismiss the popup on
        // touches outside it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.showAsDropDown(view, 0, 10);
    }

    @OnClick(R.id.textViewAdd)//Add Regular Visitor
    public void textViewAddClick(View view) {
        FrequentFunctions.getInstance().hideKeyBoard(getActivity(), view);

        // Checks run in a fixed order and only the first failure is reported: name, mobile, mobile
        // length, category, at least one of the three photos, at least one of the two documents,
        // and flat details.
        if (Validataions.isFieldEmpty(editTextName.getText().toString().trim())) {
            showToast(rootLayout, getString(R.string.empty_name), context);
        } else if (Validataions.isFieldEmpty(editTextMobile.getText().toString().trim()))
        {
            showToast(rootLayout, getString(R.string.empty_mobile_number2), context);
        } else if (Validataions.isNumberSmall(editTextMobile.getText().toString().trim())) {
            showToast(rootLayout, getString(R.string.invalid_phone_number), context);
        }
        else if (Validataions.isFieldEmpty(textViewCategory.getText().toString().trim())) {
            showToast(rootLayout, getString(R.string.empty_category), context);
        } else if (imageFile == null && mImageFile1 == null && mImageFile2 == null) {
            showToast(rootLayout, getString(R.string.empty_images), context);
        } else if (mDoc1 == null && mDoc2 == null) {
            showToast(rootLayout, getString(R.string.empty_doc), context);
        } else if (Validataions.isFieldEmpty(textViewFlatDetails.getText().toString()) && flatDetailList.isEmpty()) {
            showToast(view, getString(R.string.warning_flat_details), context);
        } else
            {
            // The category sent is the label text, which is either a category name from the popup
            // or free text typed under "Other".
            detailToServer2.setFlatDetail(flatDetailList);
            detailToServer2.setsociety_id(SharedPref.getInstance().getstring(Constants.SOCIETY_ID));
            detailToServer2.setname(editTextName.getText().toString());
            detailToServer2.setphone(editTextMobile.getText().toString());
            detailToServer2.setcat_id(textViewCategory.getText().toString());
            detailToServer2.setimage(imageFile);
            detailToServer2.setimage1(mImageFile1);
            detailToServer2.setimage2(mImageFile2);
            detailToServer2.setimagedoc1(mDoc1);
            detailToServer2.setimagedoc2(mDoc2);
            mPresenter.addRegularAdvisor(detailToServer2);
        }
    }

    @Override
    public void showProgressBar() {
        baseShowProgressDialog(context);
    }

    @Override
    public void hideProgressBar() {
        baseHideProgressDialog();
    }

    @Override
    public void showFeedBackMessage(String message) {
            showToast(rootLayout, message, context);
    }
    @Override
    public void onSuccessfullyGetCategoryList(GetVisitorCategoryResponse getVisitorCategoryResponse) {
        hideProgressBar();
        listOfCategory = getVisitorCategoryResponse;
    }

    @Override
    public void onAddRegularMember(AddRegularVisiterResponse getVisitorCategoryResponse) {

        // Only status 200 counts as success; any other status shows the generic error and keeps
        // the form as it is.
        if (getVisitorCategoryResponse.getStatus() == 200) {
            Toast.makeText(getContext(), "" + getString(R.string.successfuly), Toast.LENGTH_SHORT).show();
            editTextName.setText("");
            editTextMobile.setText("");
            textViewFlatDetails.setText("");
            flatDetailList.clear();
            regularVisitorFlatList.clear();
            imageFile = null;
            mImageFile1 = null;
            mImageFile2 = null;
            mDoc1 = null;
            mDoc2 = null;
            // Swapping in a fresh instance reruns onCreateView, which clears the static slots
            // again and refetches the visitor list so the new entry appears.
            RegularVisitorsFragment registerFlatFragment = new RegularVisitorsFragment();
            HomeActivity.replaceFragment((AppCompatActivity) context, registerFlatFragment, "RegularVisitorsFragment");

        } else {
            showToast(rootLayout, getString(R.string.error), context);
        }
    }

    @Override
    public void onUpdateRegularMember(AddRegularVisiterResponse updatevisitorresponsemsg) {

    }

    /**
     * Replaces the stored list and refreshes an existing adapter through customNotify, or builds
     * the list view the first time; the form fields and category selection are then reset.
     */
    @Override
    public void onSuccessfullyGetRegularVisitor(GetRegularVisitorResponse getVisitorCategoryResponse) {
        listOfRegularMember = getVisitorCategoryResponse.getResult();
        // adapter may by now be one that filter created around a filtered list, and customNotify
        // is then called on that adapter.
        if (adapter != null) {
            adapter.customNotify(listOfRegularMember);
        } else {
            setRecyclerView();
        }
        editTextName.setText("");
        editTextMobile.setText("");
        textViewFlatDetails.setText("");
        flatDetailList.clear();
        regularVisitorFlatList.clear();
        textViewCategory.setText("");
        selectedCategoryPosition = -1;
        SimpleDateFormat std = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
        try {
            milisecound = std.parse("2014/10/29 18:10:45").getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onSuccessfullyGetRegularVisitorSearch(GetRegularVisitorResponse getVisitorCategoryResponse) {
    }
   @Override
    public void onSuccessFullyFace_feture(FaceFetureResponse face_feture_response) {
        Toast.makeText(getContext(), "Face_feture", Toast.LENGTH_SHORT).show();
        if (face_feture_response.getStatus() == 200) {
            Toast.makeText(getContext(), "200", Toast.LENGTH_SHORT).show();

        }
    }

    private void setRecyclerView() {
        if (getActivity() != null) {
            // With zero visitors nothing is attached and llVisitorList is never made visible,
            // since this is the only place that shows it.
            if (listOfRegularMember.size() > 0) {
                adapter = new RegularVisitorsFragmentAdapter(getActivity(), listOfRegularMember);
                recyclerViewVisitorsList.setHasFixedSize(true);
                recyclerViewVisitorsList.setItemAnimator(new DefaultItemAnimator());
                recyclerViewVisitorsList.setLayoutManager(new LinearLayoutManager(getActivity()));
                // A divider decoration is added each time this runs, so it is only reached while
                // adapter is still null.
                recyclerViewVisitorsList.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
                recyclerViewVisitorsList.setAdapter(adapter);
                adapter.setOnClickVisitorListener(this);
                llVisitorList.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onCheckInRegularMember(CheckInVisitorResponse checkInVisitorResponse) {

    }

    /**
     * Check-in and check-out responses are not acted on here, so the list is not refreshed from
     * this class after either call.
     */
    @Override
    public void onCheckOutRegularMember(CheckOutVisitorResponse checkOutVisitorResponse) {

    }

    @Override
    public void onVisitorStatusClick(int position, RegularVisitor regularVisitor, String memberType) {
        Log.e("dataCheckIn",regularVisitor.getName());
        // An attendance id of 0 means the visitor is not checked in, so the tap checks them in;
        // otherwise the stored id, for example 57 sent as "57", closes that attendance.
        if (regularVisitor.getAttendenceId() == 0) {
            mPresenter.checkInRegularMember(regularVisitor.getId(),
                    regularVisitor.getTower(),
                    regularVisitor.getFlat(),
                    regularVisitor.getName(),
                    memberType
            );
        } else {
            mPresenter.checkOutRegularMember(
                    regularVisitor.getId(),
                    regularVisitor.getAttendenceId() + "",
                    regularVisitor.getTower(),
                    regularVisitor.getFlat(),
                    regularVisitor.getName()
            );
        }
    }

    @Override
    public void onVisitorClick(int position, RegularVisitor regularVisitor) {
        // The detail screen receives the visitor through the shared singleRegularVisitor rather
        // than intent extras, so it must be filled before startActivity.
        saveVisitorDatLocally(regularVisitor);
        Intent visitorDetailIntent = new Intent(context, VisitorDetailActivity.class);
        startActivity(visitorDetailIntent);
    }

    /**
     * Copies field by field into the one shared singleRegularVisitor, overwriting whatever the
     * previous tap stored there.
     */
    private void saveVisitorDatLocally(RegularVisitor regularVisitor) {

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

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 111) {
            if (grantResults.length > 0) {
                // This reads grantResults by index in the order the permissions were requested:
                // read storage, write storage, camera.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    // The picker opens only when all three permissions were granted.
                    dialogForCameraGallery(context);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // shouldShowRequestPermissionRationale returns false when a permission was
                        // denied with "don't ask again", so a false flag for either storage
                        // permission shows the settings hint. If both flags are true, nothing is
                        // shown and the user has to tap the slot again.
                        boolean showRationale0 = shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        boolean showRationale1 = shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE);
                        if (!showRationale0) {
                            alertDialogWithOKButton(getString(R.string.storagePermission), context);
                        } else if (!showRationale1) {
                            alertDialogWithOKButton(getString(R.string.storagePermission), context);
                        }

                    }
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed pickers leave every slot unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // picked image delivered through the intent data
                case 1:
                    if (data != null) {
                        Bitmap bitmap = null;
                        // The file path is needed only so changeImageOrientation can read the
                        // image's orientation; the pixels come from the content URI.
                        String path = FileFunctions.mInstance.getPathFromData(context, data);
                        try

                        {
                            bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), data.getData());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        Bitmap bitmapFinal = FileFunctions.mInstance.changeImageOrientation(path, bitmap);

                        // Every picked image is scaled by getResizedBitmap to a 700 by 700 target
                        // before it is shown and written to a file.
                        int width = 700;
                        int height = 700;
                        Bitmap resizedBitmap = FileFunctions.mInstance.getResizedBitmap(bitmapFinal, width, height);

                        resizedBitMap = resizedBitmap;
                        // The click value set by the slot tap decides both the preview view and
                        // the static file that are filled; values outside 0 to 4 keep only
                        // resizedBitMap.
                        if (click == 0) {
                            circleImageView.setImageBitmap(resizedBitmap);
                            imageFile = FileFunctions.mInstance.createFileFromBitMap(resizedBitmap);

                        } else if (click == 1) {
                            circleImageView1.setImageBitmap(resizedBitmap);
                            mImageFile1 = FileFunctions.mInstance.createFileFromBitMap(resizedBitmap);
                        } else if (click == 2) {
                            circleImageView2.setImageBitmap(resizedBitmap);
                            mImageFile2 = FileFunctions.mInstance.createFileFromBitMap(resizedBitmap);

                        }
                            else if (click == 3) {
                            ducument1.setImageBitmap(resizedBitmap);
                                mDoc1 = FileFunctions.mInstance.createFileFromBitMap(resizedBitmap);

                        } else if (click == 4) {
                                ducument2.setImageBitmap(resizedBitmap);
                                mDoc2 = FileFunctions.mInstance.createFileFromBitMap(resizedBitmap);
                        }



                    }
                    break;
                // image written to mImageFile
                case 2:
                    // Here the image comes from mImageFile on disk rather than from the intent, so
                    // data may be null without harm.
                    Bitmap bitmap = BitmapFactory.decodeFile(mImageFile.getPath());
                    Bitmap bitmapFinal = FileFunctions.mInstance.changeImageOrientation(mImageFile.getPath(), bitmap);
                    int width = 700;
                    int height = 700;
                    Bitmap resizedBitmap = FileFunctions.mInstance.getResizedBitmap(bitmapFinal, width, height);
                    resizedBitMap = resizedBitmap;
                    // Same slot routing as the first case, applied to the image read from
                    // mImageFile.
                    if (click == 0) {
                        circleImageView.setImageBitmap(resizedBitmap);
                        imageFile = FileFunctions.mInstance.createFileFromBitMap(resizedBitmap);

                    } else if (click == 1) {
                        circleImageView1.setImageBitmap(resizedBitmap);
                        mImageFile1 = FileFunctions.mInstance.createFileFromBitMap(resizedBitmap);
                    } else if (click == 2) {
                        circleImageView2.setImageBitmap(resizedBitmap);
                        mImageFile2 = FileFunctions.mInstance.createFileFromBitMap(resizedBitmap);

                    }else if (click == 3) {
                        ducument1.setImageBitmap(resizedBitmap);
                        mDoc1 = FileFunctions.mInstance.createFileFromBitMap(resizedBitmap);

                    } else if (click == 4) {
                        ducument2.setImageBitmap(resizedBitmap);
                        mDoc2 = FileFunctions.mInstance.createFileFromBitMap(resizedBitmap);
                    }
                    break;
            }
        }

    }


    @Override
    public void onItemClick(int position) {
        // The popup is dismissed first so the free text dialog, if any, is not opened over it.
        mPopupWindow.dismiss();

        selectedCategoryPosition = position;
        // A category named "Other" or "Others", in any letter case, opens a dialog for a custom
        // name instead of using the name itself.
        if(listOfCategory.getVisitorCategory().get(position).getName().equalsIgnoreCase("Others")){
            writeCatagouryPopup();
        }else if(listOfCategory.getVisitorCategory().get(position).getName().equalsIgnoreCase("Other")){
            writeCatagouryPopup();
        }else {
            textViewCategory.setText(listOfCategory.getVisitorCategory().get(position).getName());
        }

    }

    /**
     * Builds a dialog that cannot be cancelled by tapping outside it, so only its two buttons
     * close it. Pressing add with blank input shows a warning and still closes the dialog, leaving
     * the category label as it was.
     */
    private void writeCatagouryPopup() {
        AlertDialog.Builder languageDialogBuilder = new AlertDialog.Builder(getContext());
        languageDialogBuilder.setCancelable(false);

        View languageLayout = LayoutInflater.from(getContext()).inflate(R.layout.view_add_language, null);
        languageDialogBuilder.setView(languageLayout);
        EditText languageET = languageLayout.findViewById(R.id.languageET);

        TextView addTV = languageLayout.findViewById(R.id.addTV);
        TextView cancelTV = languageLayout.findViewById(R.id.cancelTV);

        addTV.setOnClickListener(view -> {
            if (languageET.getText().toString().trim().isEmpty()) {
                Toast.makeText(getContext(), getString(R.string.warning_empty_language), Toast.LENGTH_SHORT).show();
            } else {
                textViewCategory.setText(languageET.getText().toString().trim());
            }
            languageDialog.dismiss();
        });

        cancelTV.setOnClickListener(view -> languageDialog.dismiss());

        // languageDialog is assigned before show, so it is set by the time either button lambda
        // can run.
        languageDialog = languageDialogBuilder.create();
        languageDialog.show();
    }
}
