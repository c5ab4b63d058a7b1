/*
 * Edits an existing regular visitor. The launching Intent supplies the current name, phone,
 * category and server image paths; the user can change the text fields, the category, the flats
 * and up to three photos plus two document images. The save button sends everything through the
 * presenter, and the screen closes once the update succeeds. Each image button stores a slot code
 * in click before the camera opens, and onActivityResult uses that code to choose which view and
 * file receive the picture. Flat selections travel through the shared regularVisitorFlatList and
 * are copied back into flatDetailList in onResume, while edited values, chosen files and the slot
 * code survive recreation through the saved-state bundle.
 */
package com.zalvetix.townlaboursecurity.view.activity.visitorDetailUpdate;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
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

import com.bumptech.glide.Glide;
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
import com.zalvetix.townlaboursecurity.utils.Constants;
import com.zalvetix.townlaboursecurity.utils.FileFunctions;
import com.zalvetix.townlaboursecurity.utils.FrequentFunctions;
import com.zalvetix.townlaboursecurity.utils.SharedPref;
import com.zalvetix.townlaboursecurity.view.activity.BaseActivity;
import com.zalvetix.townlaboursecurity.view.activity.addFlatDetail.UpdateFlatDetailActivity;
import com.zalvetix.townlaboursecurity.view.fragment.Visitors.adapter.ItemAdapter;
import com.zalvetix.townlaboursecurity.view.fragment.regularVisitors.presenter.RegularVisitorsFragmentHandler;
import com.zalvetix.townlaboursecurity.view.fragment.regularVisitors.presenter.RegularVisitorsFragmentPresenter;
import com.zalvetix.townlaboursecurity.view.fragment.regularVisitors.view.RegularVisitorsFragmentView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves both as the presenter's view, receiving category and update callbacks, and as the click
 * handler for rows of the category popup list.
 */
public class VisitorDetailUpdateActivity extends BaseActivity implements AllLocalHandler,RegularVisitorsFragmentView,ItemAdapter.ItemClickHandler {
    @BindView(R.id.toolBar)
    Toolbar toolBar;

    @BindView(R.id.circleImageView)
    CircleImageView circleImageView;
    @BindView(R.id.ducument1)
    ImageView ducument1;

@BindView(R.id.ducument2)
    ImageView ducument2;
    @BindView(R.id.circleImageView1)
    CircleImageView circleImageView1;
    @BindView(R.id.circleImageView2)
    CircleImageView circleImageView2;

    @BindView(R.id.rootLayout)
    CoordinatorLayout rootLayout;

    @BindView(R.id.textViewFlatDetails)
    TextView textViewFlatDetails;
    @BindView(R.id.textViewCategory)
    TextView textViewCategory;
    @BindView(R.id.flatTxtTV)
    TextView flatTxtTV;

    @BindView(R.id.llVisitorList)
    LinearLayout llVisitorList;

    /**
     * Holds the category popup; a new one is built on every showPopWindow call and onItemClick
     * dismisses it.
     */
    private PopupWindow mPopupWindow;

    /**
     * Which image slot the next picture fills: 1 to 3 are the photo views, 4 and 5 the document
     * views, and any other value (such as the initial 0) makes onActivityResult ignore the
     * picture.
     */
    public int click = 0;

    private RegularVisitorsFragmentHandler mPresenter;

    /**
     * Null until the presenter delivers categories, so tapping the category field before then
     * opens nothing.
     */
    private GetVisitorCategoryResponse listOfCategory;

    /**
     * Index of the last category picked from the popup; -1 while nothing has been picked on this
     * screen.
     */
    private int selectedCategoryPosition = -1;
    @BindView(R.id.editTextMobile)
    EditText editTextMobile;
    @BindView(R.id.editTextName)
    EditText editTextName;

    /**
     * Local files for newly taken document images; they stay null unless a new picture is taken
     * for that slot, and that null is what the save request carries.
     */
    public File mDoc1=null,mDoc2=null;

    /**
     * Working copy of the chosen flats, refilled from regularVisitorFlatList in onResume and sent
     * on save.
     */
    private List<FlatDetail> flatDetailList = new ArrayList<>();

    /**
     * Category names shown by the popup, kept in the same order as listOfCategory so one popup
     * position indexes both lists.
     */
    private  List<String> itemList = new ArrayList<>();

    /**
     * Request code matched in onRequestPermissionsResult to continue the pending image action.
     */
    int PERMISSION_REQUEST_CODE = 1002;
    /**
     * All three must be granted before the camera is opened.
     */
    String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    String name="";
    String mobile="";
    String textViewCategoryText="";
    /**
     * Set to "camera" by every image button; onRequestPermissionsResult reads it to decide which
     * picker to open after the permissions are granted.
     */
    String imagePickSelectionType="";
    String textViewFlatDetailsText="";
    private AlertDialog languageDialog;
    /**
     * File the camera app writes the full-size picture into; it is kept in saved state because the
     * activity can be recreated while the camera is in front.
     */
    File tempImageFile;
    String TAG = VisitorDetailUpdateActivity.class.getSimpleName();
    int country=0;

    long milisecound;
    File imageFile1;
    File imageFile2;
    File imageFile3;
    String id;

    /**
     * Server-relative image paths from the Intent; each is appended to Constants.IMAGE_BASE_URL
     * before loading.
     */
    String imagelink1,imagelink2,imagelink3,docimagelink1,docimagelink2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor_detail_update);
        // Views must be bound before setData, which writes straight into them.
        ButterKnife.bind(this);
        setData();
        customToolBarWithBackIcon(toolBar,getString(R.string.regular_visitors));
        // Categories are requested at once; the answer arrives later in
        // onSuccessfullyGetCategoryList.
        mPresenter = new RegularVisitorsFragmentPresenter(this,this);
        mPresenter.getVisitorCategories();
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
            public void afterTextChanged(Editable phoneNumberEdt) {
                if (phoneNumberEdt != null && !"".equals(phoneNumberEdt.toString())) {
                    // The check runs after every edit, so typing a leading 0 or pasting "0987"
                    // empties the box at once, while "9870" is kept.
                    if (phoneNumberEdt.toString().startsWith("0")) {
                        // A number may not start with 0, so the field is cleared
                        phoneNumberEdt.clear();
                    }
                }
            }
        });

    }

    private void initView() {
       // A stored REGISTRATION_BASE of "1" switches the label to the office wording; any other
       // value keeps the flat wording.
       if(SharedPref.getInstance().getstring("REGISTRATION_BASE").equals("1")){
           flatTxtTV.setText(getString(R.string.office_detail));
       }else{
           flatTxtTV.setText(getString(R.string.flat_detail));
       }
    }

    /**
     * Reads the visitor handed over by the launching screen and fills the form; an absent extra
     * yields null, and a null image path leaves that view as the layout drew it.
     */
    private void setData() {
        textViewCategoryText=getIntent().getStringExtra("cat");
        mobile=getIntent().getStringExtra("phone");
        name=getIntent().getStringExtra("name");
        id=getIntent().getStringExtra("id");

        imagelink1=getIntent().getStringExtra("imagelink1");
        imagelink2=getIntent().getStringExtra("imagelink2");
        imagelink3=getIntent().getStringExtra("imagelink3");
        docimagelink1=getIntent().getStringExtra("docimagelink1");
        docimagelink2=getIntent().getStringExtra("docimagelink2");


        textViewCategory.setText(textViewCategoryText);
        editTextMobile.setText(mobile);
        editTextName.setText(name);

        // Each remote image loads asynchronously through Glide, and only for slots whose path was
        // supplied.
        if(!(imagelink1==null)){
            Glide.with(this).load(Constants.IMAGE_BASE_URL+imagelink1).into(circleImageView);
        }
        if(!(imagelink2==null)){
            Glide.with(this).load(Constants.IMAGE_BASE_URL+imagelink2).into(circleImageView1);
        }
        if(!(imagelink3==null)){
            Glide.with(this).load(Constants.IMAGE_BASE_URL+imagelink3).into(circleImageView2);
        }
        if(!(docimagelink1==null)){
            Glide.with(this).load(Constants.IMAGE_BASE_URL+docimagelink1).into(ducument1);
        }
        if(!(docimagelink2==null)){
            Glide.with(this).load(Constants.IMAGE_BASE_URL+docimagelink2).into(ducument2);
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        List<String> stringList = new ArrayList<>();
        Gson gson = new Gson();
        // FlatDetail objects go into the bundle as Gson JSON strings, one per flat, and
        // onRestoreInstanceState parses them back in the same order.
        for(FlatDetail flatDetail : regularVisitorFlatList) {
            stringList.add(gson.toJson(flatDetail));
        }
        // The live view text is copied into the fields first, so the bundle holds what the user
        // typed rather than the Intent values.
        name=editTextName.getText().toString();
        mobile=editTextMobile.getText().toString();
        textViewCategoryText=textViewCategory.getText().toString();
        textViewFlatDetailsText=textViewFlatDetails.getText().toString();
        Log.e(TAG, "OnSave"+name);
        outState.putString("name",name);
        outState.putString("mobile",mobile);
        outState.putInt("selectedCategoryPosition",selectedCategoryPosition);
        outState.putString("textViewCategoryText",textViewCategoryText);
        outState.putString("textViewFlatDetailsText",textViewFlatDetailsText);
        outState.putStringArrayList("flatDetailList", (ArrayList<String>) stringList);
        // File is Serializable, so the chosen local files and the pending camera target can be
        // stored directly; null entries come back as null.
        outState.putSerializable("temppath",tempImageFile);
        outState.putSerializable("imageFile1",imageFile1);
        outState.putSerializable("imageFile2",imageFile2);
        outState.putSerializable("imageFile3",imageFile3);
        outState.putSerializable("mDoc1",mDoc1);
        outState.putSerializable("mDoc2",mDoc2);
        outState.putString("id",id);
        // Saving the slot code lets a camera result that arrives after recreation still land in
        // the right view.
        outState.putInt("click",click);
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after onCreate and before onResume, so the restored values overwrite what setData
        // took from the Intent.
        super.onRestoreInstanceState(savedInstanceState);
        id=savedInstanceState.getString("id");
        name=savedInstanceState.getString("name");
        mobile=savedInstanceState.getString("mobile");
        selectedCategoryPosition = savedInstanceState.getInt("selectedCategoryPosition");
        textViewCategoryText = savedInstanceState.getString("textViewCategoryText");
        textViewFlatDetailsText=savedInstanceState.getString("textViewFlatDetailsText");
        List<String> stringList = savedInstanceState.getStringArrayList("flatDetailList");
        Gson gson = new Gson();
        // Both lists are emptied but only the shared list is refilled here; onResume then copies
        // it into flatDetailList and rebuilds the summary.
        flatDetailList.clear();
        regularVisitorFlatList.clear();
        if (stringList!=null) {
            for (String str : stringList) {
                regularVisitorFlatList.add(gson.fromJson(str, FlatDetail.class));
            }
        }
        editTextName.setText(name);
        editTextMobile.setText(mobile);
        textViewCategory.setText(textViewCategoryText);
        textViewFlatDetails.setText(textViewFlatDetailsText);
        tempImageFile=(File) savedInstanceState.getSerializable("temppath");
        imageFile1=(File) savedInstanceState.getSerializable("imageFile1");
        imageFile2=(File) savedInstanceState.getSerializable("imageFile2");
        imageFile3=(File) savedInstanceState.getSerializable("imageFile3");
        mDoc1 = (File) savedInstanceState.getSerializable("mDoc1");
        mDoc2 = (File) savedInstanceState.getSerializable("mDoc2");
        click=savedInstanceState.getInt("click");
        // Locally chosen pictures are redrawn from their files, since the recreated views only
        // show what setData loaded from the server.
        restoreImages();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "OnResume");
        // Rebuilds the flat summary each time the screen comes back, including returns from
        // UpdateFlatDetailActivity, so edits made through the shared list show up here.
        textViewFlatDetails.setText("");
        flatDetailList.clear();
        flatDetailList.addAll(regularVisitorFlatList);
        // With an empty list the summary view simply stays blank.
        if (!flatDetailList.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder();
            for (FlatDetail flatDetail : flatDetailList) {
                // The separator goes before every entry except the first: towers A and B with
                // flats 101 and 202 give "A : 101, B : 202".
                stringBuilder.append(stringBuilder.toString().isEmpty() ? "" : ", ");
                stringBuilder.append(flatDetail.getTower());
                stringBuilder.append(" : ");
                stringBuilder.append(flatDetail.getFlat());
            }
            textViewFlatDetailsText = stringBuilder.toString();
            textViewFlatDetails.setText(stringBuilder.toString());


        }
    }



    @OnClick(R.id.relativeLayoutFlat)
    public void relativeLayoutFlatClick(View view) {
        FrequentFunctions.getInstance().hideKeyBoard(this, view);
        // The shared list is reset to the current selection before launching, and onResume reads
        // that same list back when this screen regains focus.
        regularVisitorFlatList.clear();
        regularVisitorFlatList.addAll(flatDetailList);

        startActivity(new Intent(this, UpdateFlatDetailActivity.class));

    }

    @OnClick(R.id.textViewCategory)
    public void onTextViewCategoryClick(View view) {
        // The names are rebuilt on every tap, so the popup always reflects the latest category
        // response.
        if (itemList == null) {
            itemList = new ArrayList<>();
        }
        if (listOfCategory != null && listOfCategory.getVisitorCategory() != null) {
            itemList.clear();
            for (int i = 0; i < listOfCategory.getVisitorCategory().size(); i++) {
                itemList.add(listOfCategory.getVisitorCategory().get(i).getName());
            }

            showPopWindow(view);


        }
    }

    @OnClick(R.id.relativeLayoutImage1)
    public void relativeLayoutImageClick1() {
         // Each of the five image buttons sets its own slot code before the camera flow starts;
         // this one targets circleImageView1 and imageFile2.
         click=2;
         InnerdialogForCameraGallery(this);
    }

    @OnClick(R.id.relativeLayoutImage)
    public void relativeLayoutImageClick() {
        click=1;
        InnerdialogForCameraGallery(this);
    }

    @OnClick(R.id.relativeLayoutImage2)
    public void relativeLayoutImageClick2() {
        click=3;
        InnerdialogForCameraGallery(this);
    }

    @OnClick(R.id.relativeLayoutDocument1)
    public void relativeLayoutDocumentClick1() {
        // Codes 4 and 5 route the picture to the document views and to mDoc1 or mDoc2.
        click=4;
        InnerdialogForCameraGallery(this);
    }
    @OnClick(R.id.relativeLayoutDocument2)
    public void relativeLayoutDocumentClick2() {
        click=5;
        InnerdialogForCameraGallery(this);
    }


    public  void showPopWindow(View anchorView) {
        View popupWindow = LayoutInflater.from(this).inflate(R.layout.view_pop_window, null);

        final int[] location = new int[2];
        anchorView.getLocationOnScreen(location);

        ItemAdapter itemAdapter = new ItemAdapter(itemList);
        // Taps on a row call back into onItemClick with that row's position.
        itemAdapter.ItemClickListener(this);

        RecyclerView recyclerView = popupWindow.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(itemAdapter);

        // The popup matches the anchor's width, grows to fit the list, and opens 10 pixels below
        // the anchor.
        mPopupWindow = new PopupWindow(popupWindow, anchorView.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);

        mPopupWindow.setOutsideTouchable(true);
        // A background drawable is set because PopupWindow relies on one for outside touches to
        // dismiss it on older platform versions.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.showAsDropDown(anchorView, 0, 10);



    }


    @OnClick(R.id.textViewAdd)
    public void textViewAddClick(View view) {

        FrequentFunctions.getInstance().hideKeyBoard(this, view);


        // The same request object is refilled from the current form on each tap; slots with no
        // newly taken picture pass null files.
        detailToServer2.setFlatDetail(flatDetailList);
        detailToServer2.setsociety_id(SharedPref.getInstance().getstring(Constants.SOCIETY_ID));
        detailToServer2.setname(editTextName.getText().toString());
        detailToServer2.setphone(editTextMobile.getText().toString());
        // The category sent is the displayed text, which can be a free-text entry from
        // writeCatagouryPopup rather than a listed name.
        detailToServer2.setcat_id(textViewCategory.getText().toString());
        detailToServer2.setimage(imageFile1);
        detailToServer2.setimage1(imageFile2);
        detailToServer2.setimage2(imageFile3);
        detailToServer2.setimagedoc1(mDoc1);
        detailToServer2.setimagedoc2(mDoc2);

        // Success arrives in onUpdateRegularMember, which shows a message and closes the screen.
        mPresenter.updateRegularAdvisor(detailToServer2);
    }



    @Override
    public void onItemClick(int position) {

        // The position indexes listOfCategory directly, because itemList was built from it in the
        // same order.
        mPopupWindow.dismiss();
        selectedCategoryPosition = position;
        // Either spelling of the other option, in any letter case, asks for a typed category
        // instead; the label then changes only if the typed text is non-blank.
        if (listOfCategory.getVisitorCategory().get(position).getName().equalsIgnoreCase("Others")) {
            writeCatagouryPopup();
        }else if (listOfCategory.getVisitorCategory().get(position).getName().equalsIgnoreCase("Other")){
            writeCatagouryPopup();
        }
        else{
            textViewCategoryText=listOfCategory.getVisitorCategory().get(position).getName();
            textViewCategory.setText(listOfCategory.getVisitorCategory().get(position).getName());
        }

    }

    @Override
    public void onAddRegularMember(AddRegularVisiterResponse addRegularVisiterResponse) {

    }
    @Override
    public void onUpdateRegularMember(AddRegularVisiterResponse addRegularVisiterResponse) {
        // The screen closes right after posting the message, returning to whatever launched it.
        showFeedBackMessage("Update Successfully");
        finish();
    }

    @Override
    public void onSuccessfullyGetRegularVisitor(GetRegularVisitorResponse getRegularVisitorResponse) {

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
    public void onSuccessfullyGetCategoryList(GetVisitorCategoryResponse getVisitorCategoryResponse) {
        hideProgressBar();

        // The categories are only stored for later taps; no popup opens by itself.
        listOfCategory = getVisitorCategoryResponse;


    }

    @Override
    public void onSuccessfullyGetRegularVisitorSearch(GetRegularVisitorResponse getRegularVisitorResponse) {
    }


    @Override
    public void onCheckInRegularMember(CheckInVisitorResponse checkInVisitorResponse) {

    }

    @Override
    public void onCheckOutRegularMember(CheckOutVisitorResponse checkOutVisitorResponse) {

    }

    @Override
    public void onSuccessFullyFace_feture(FaceFetureResponse addFaceFeatureResponse) {

    }
    private void writeCatagouryPopup() {
        android.app.AlertDialog.Builder al = new android.app.AlertDialog.Builder(this);
        // Not cancelable, so only the Add or Cancel buttons close it.
        al.setCancelable(false);
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.view_add_language, null);
        al.setView(view);

        final EditText languageEditText = view.findViewById(R.id.languageET);
        TextView addTextView = view.findViewById(R.id.addTV);
        TextView cancelTextView = view.findViewById(R.id.cancelTV);

        addTextView.setOnClickListener(v -> {

            // A blank entry only shows a warning; the dialog still closes and the previous
            // category stays.
            if (languageEditText.getText().toString().trim().isEmpty()) {
                Toast.makeText(getApplicationContext(), getString(R.string.warning_empty_language), Toast.LENGTH_SHORT).show();
            } else {
                textViewCategoryText=languageEditText.getText().toString().trim();
                textViewCategory.setText(languageEditText.getText().toString().trim());
            }

            languageDialog.dismiss();
        });

        cancelTextView.setOnClickListener(v -> languageDialog.dismiss());

        // languageDialog is assigned before show, and the button listeners read it only when
        // clicked, so it is set by then.
        languageDialog = al.create();
        languageDialog.show();

    }


    public void InnerdialogForCameraGallery(Context context) {
        // Every image button goes through the camera; if a permission is missing, a request is
        // made and onRequestPermissionsResult opens the camera once all are granted.
        imagePickSelectionType = "camera";
        if (checkAndRequestPermission())
            captureImage();
    }


    public void getImageFromGallery() {
        Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Request code 1 sends the picked image to the gallery branch of onActivityResult.
        startActivityForResult(i, 1);
    }

    public void captureImage() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // The camera writes its full image into this new file through a FileProvider URI whose
        // authority is the package name plus ".provider", which has to match the provider declared
        // for the app; request code 2 selects the camera branch of onActivityResult.
        tempImageFile = FileFunctions.mInstance.createImageFile();
        Uri photoURI = FileProvider.getUriForFile(this,
                getApplicationContext().getPackageName() + ".provider",
                tempImageFile);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        startActivityForResult(takePictureIntent, 2);
    }

    public boolean checkAndRequestPermission() {
        // Only permissions not yet granted are requested: with camera granted and both storage
        // permissions missing, the request holds two entries.
        List<String> listPermissionsNeeded = new ArrayList<>();
        for (String p : permissions) {
            int result = ContextCompat.checkSelfPermission(getApplicationContext(), p);
            if (result != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(p);
            }
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), PERMISSION_REQUEST_CODE);
            // false tells the caller to wait; the action continues from
            // onRequestPermissionsResult.
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Count the denied permissions
            int size = 0;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    size++;
                }
            }
            // Any denial stops the pending action; with none denied, the stored selection type
            // picks the gallery or the camera.
            if (size == 0) {
                if (imagePickSelectionType.equals("gallery"))
                    getImageFromGallery();
                else
                    captureImage();

            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // A permission counts as blocked only when it is neither granted nor eligible
                    // for a rationale, which is how the platform reports a permanent denial; the
                    // checks run in the order write, read, camera and show at most one
                    // explanation, and a plain first denial shows nothing.
                    boolean showRationaleWrite = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED || shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    boolean showRationaleRead = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED || shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE);
                    boolean showRationaleCamera = checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED || shouldShowRequestPermissionRationale(Manifest.permission.CAMERA);
                    if (!showRationaleWrite) {
                        alertDialogWithOKButton(getString(R.string.storagePermission));
                    } else if (!showRationaleRead) {
                        alertDialogWithOKButton(getString(R.string.storagePermission));
                    } else if (!showRationaleCamera) {
                        alertDialogWithOKButton(getString(R.string.cameraPermission));
                    }
                }

            }
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks change nothing on the screen.
        if (resultCode == RESULT_OK) {
            if (requestCode == 2) {
                // The camera result is read back from tempImageFile rather than from the Intent,
                // because EXTRA_OUTPUT sent the picture there.
                Bitmap bitmap = BitmapFactory.decodeFile(tempImageFile.getPath());
                Bitmap rotateBitmap = FileFunctions.mInstance.changeImageOrientation(tempImageFile.getPath(), bitmap);
                // The rotated full bitmap is shown while the resized copy is written to a new file
                // for upload; a slot code outside 1 to 5 leaves every slot untouched.
                Bitmap resizedBitmap = FileFunctions.mInstance.getResizedBitmap(rotateBitmap, 700, 700);
                if (click==1) {
                    circleImageView.setImageBitmap(rotateBitmap);
                    imageFile1 = FileFunctions.mInstance.createFileFromBitMap(resizedBitmap);
                }
                else if (click==2) {
                    circleImageView1.setImageBitmap(rotateBitmap);
                    imageFile2 = FileFunctions.mInstance.createFileFromBitMap(resizedBitmap);
                }
                else if (click==3){
                    circleImageView2.setImageBitmap(rotateBitmap);
                    imageFile3 = FileFunctions.mInstance.createFileFromBitMap(resizedBitmap);
                }
                else if (click==4){
                    ducument1.setImageBitmap(rotateBitmap);
                    mDoc1 = FileFunctions.mInstance.createFileFromBitMap(resizedBitmap);
                }else if (click==5){
                    ducument2.setImageBitmap(rotateBitmap);
                    mDoc2 = FileFunctions.mInstance.createFileFromBitMap(resizedBitmap);
                }

            } else if (requestCode == 1) {

                // Gallery pictures are loaded through the content resolver; the resolved file path
                // is used only to correct the orientation.
                String realPath = FileFunctions.mInstance.getPathFromData(getApplicationContext(), data);
                try {
                    Bitmap mBitmap = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), data.getData());
                    // Unlike the camera branch, this branch shows the resized bitmap in the view.
                    Bitmap rotateBitmap = FileFunctions.mInstance.changeImageOrientation(realPath, mBitmap);
                    Bitmap resizedBitmap = FileFunctions.mInstance.getResizedBitmap(rotateBitmap, 700, 700);
                    if (click==1) {
                        circleImageView.setImageBitmap(resizedBitmap);
                        imageFile1 = FileFunctions.mInstance.createFileFromBitMap(resizedBitmap);
                    }
                    else if (click==2) {
                        circleImageView1.setImageBitmap(resizedBitmap);
                        imageFile2 = FileFunctions.mInstance.createFileFromBitMap(resizedBitmap);
                    }
                    else if (click==3){
                        circleImageView2.setImageBitmap(resizedBitmap);
                        imageFile3 = FileFunctions.mInstance.createFileFromBitMap(resizedBitmap);
                    }
                    else if (click==4){
                        ducument1.setImageBitmap(resizedBitmap);
                        mDoc1 = FileFunctions.mInstance.createFileFromBitMap(resizedBitmap);
                    }else if (click==5){
                        ducument2.setImageBitmap(resizedBitmap);
                        mDoc2 = FileFunctions.mInstance.createFileFromBitMap(resizedBitmap);
                    }
                } catch (IOException e) {
                    // After an IOException the trace is printed and the slot keeps its earlier
                    // picture and file.
                    e.printStackTrace();
                }

            }
        }

    }

    /**
     * Decodes each non-null local file at full size into its view; slots without a local file keep
     * whatever setData loaded.
     */
    void restoreImages(){
        if (!(imageFile1==null)){
            Bitmap bitmap=BitmapFactory.decodeFile(imageFile1.getPath());
            circleImageView.setImageBitmap(bitmap);
        }
        if (!(imageFile2==null)){
            Bitmap bitmap=BitmapFactory.decodeFile(imageFile2.getPath());
            circleImageView1.setImageBitmap(bitmap);
        }
        if (!(imageFile3==null)){
            Bitmap bitmap=BitmapFactory.decodeFile(imageFile3.getPath());
            circleImageView2.setImageBitmap(bitmap);
        }
        if (!(mDoc1==null)){
            Bitmap bitmap=BitmapFactory.decodeFile(mDoc1.getPath());
            ducument1.setImageBitmap(bitmap);
        }
        if (!(mDoc2==null)){
            Bitmap bitmap=BitmapFactory.decodeFile(mDoc2.getPath());
            ducument2.setImageBitmap(bitmap);
        }
    }
}
