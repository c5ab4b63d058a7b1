/*
 * Lets a guard choose whom a visitor is meeting, then either submits the visitor with that choice
 * through mPresenter1.hitFaceFeatureApi or hands a returning visitor's details to
 * SubmitVisitorDetailActivity. There are three ways to choose: tap a resident found by the
 * name-or-phone search, pick a tower and then a flat from popup lists (or press Next when both
 * came in the intent), or look up a returning visitor by phone and confirm the details dialog.
 * Loading runs as a chain: onCreate asks for the blocks, the block callback asks for the society
 * users, and the users callback asks for the flats of the intent's tower. Each path writes tower
 * and flat into the shared visitor record detailToServer before it submits or moves on. A
 * successful submit opens AssignParkingToVisitorActivity.
 */
package com.zalvetix.townlaboursecurity.view.activity.visitors;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.Web.handler.AllLocalHandler;
import com.zalvetix.townlaboursecurity.model.AddRegularVisitor.FlatDetail;
import com.zalvetix.townlaboursecurity.model.FaceFeture.FaceFetureResponse;
import com.zalvetix.townlaboursecurity.model.addVisitor.AddVisitorResponse1;
import com.zalvetix.townlaboursecurity.model.allSocietyUsers.GetSocietyUsersResponse;
import com.zalvetix.townlaboursecurity.model.allSocietyUsers.SocietyUser;
import com.zalvetix.townlaboursecurity.model.deliveryPurpose.DeliveryPurposeResponse;
import com.zalvetix.townlaboursecurity.model.getBlokList.GetBlokList;
import com.zalvetix.townlaboursecurity.model.getFlatList.GetFlatsList;
import com.zalvetix.townlaboursecurity.model.visitorInfo.DataVisitor;
import com.zalvetix.townlaboursecurity.model.visitorInfo.VisitorInfo;
import com.zalvetix.townlaboursecurity.model.visitorInfo.VisitorInfoMobile;
import com.zalvetix.townlaboursecurity.utils.Constants;
import com.zalvetix.townlaboursecurity.utils.FileFunctions;
import com.zalvetix.townlaboursecurity.utils.FrequentFunctions;
import com.zalvetix.townlaboursecurity.utils.SharedPref;
import com.zalvetix.townlaboursecurity.utils.Validataions;
import com.zalvetix.townlaboursecurity.view.activity.BaseActivity;
import com.zalvetix.townlaboursecurity.view.activity.addFlatDetail.adapter.FlatDetailsAdapter;
import com.zalvetix.townlaboursecurity.view.activity.addFlatDetailNormalVisitor.AddFlatDetailNormalVisitorActivity;
import com.zalvetix.townlaboursecurity.view.activity.assignParkingToVisitor.AssignParkingToVisitorActivity;
import com.zalvetix.townlaboursecurity.view.activity.submitDetail.SubmitVisitorDetailActivity;
import com.zalvetix.townlaboursecurity.view.fragment.Visitors.adapter.CustomListAdapter;
import com.zalvetix.townlaboursecurity.view.fragment.Visitors.adapter.ItemAdapter;
import com.zalvetix.townlaboursecurity.view.fragment.Visitors.adapter.SocietyUsersAdapter;
import com.zalvetix.townlaboursecurity.view.fragment.Visitors.presenter.VisitorsFragmentHandler;
import com.zalvetix.townlaboursecurity.view.fragment.Visitors.presenter.VisitorsFragmentPresenter;
import com.zalvetix.townlaboursecurity.view.fragment.Visitors.view.VisitorsFragmentView;
import com.zalvetix.townlaboursecurity.view.fragment.submitDetail.presenter.SubmitDetailFragmentHandler;
import com.zalvetix.townlaboursecurity.view.fragment.submitDetail.presenter.SubmitDetailFragmentPresenter;
import com.zalvetix.townlaboursecurity.view.fragment.submitDetail.view.SubmitDetailFragmentView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Implements the view interfaces of both presenters it creates, so this one activity receives the
 * block, flat, user and lookup results as well as the submit result. It also defines the
 * search-result adapter as an inner class.
 */
public class VisitorsActivity extends BaseActivity implements VisitorsFragmentView, AdapterView.OnItemClickListener, AllLocalHandler, SocietyUsersAdapter.OnSocietyUserItemClickHandler,SubmitDetailFragmentView {
  @BindView(R.id.autoCompleteSearchUser)
  AppCompatAutoCompleteTextView autoCompleteSearchUser;
  @BindView(R.id.cancelSearch)
  ImageView cancelSearch;
  @BindView(R.id.recyclerViewFlatDetails)
  RecyclerView recyclerViewFlatDetails;
  @BindView(R.id.textViewNoFlatDetail)
  TextView textViewNoFlatDetail;
  @BindView(R.id.textViewTower)
  TextView textViewTower;
  @BindView(R.id.textViewFlat)
  TextView textViewFlat;
  @BindView(R.id.textViewFlatDetails)
  TextView textViewFlatDetails;
  @BindView(R.id.rootLayout)
  CoordinatorLayout rootLayout;
  @BindView(R.id.searchUserET)
  EditText searchUserET;
  @BindView(R.id.recycleviewVisitorUser)
  RecyclerView recycleviewVisitorUser;
  @BindView(R.id.viewLine)
  View viewLine;
  @BindView(R.id.titleLL)
  LinearLayout titleLL;
  /**
   * Flats of the tower chosen now. It is set to null when a new tower is picked and replaced when
   * that tower's list arrives, so the flat popup opens only once the list for the shown tower has
   * loaded.
   */
  GetFlatsList flatListResponse;
  /**
   * Starts as an empty list and is never left null after the block callback, so textViewTowerClick
   * only has to check for an empty block list.
   */
  GetBlokList blokListResponse;
  @BindView(R.id.toolBar)
  Toolbar toolBar;
  /**
   * Either "Flat" or "Tower". The click that opens the popup sets it, and the shared row-click
   * handler in showPopWindow reads it to decide which branch runs.
   */
  String clickedItemName;
  /**
   * Backs the popup that is open. Each tower or flat click clears and refills it, and the row
   * handler reads the pick from it by index, so it must stay unchanged while that popup is
   * showing.
   */
  List<String> itemList = new ArrayList<>();
  /**
   * Holds only the most recent popup. Each showPopWindow call replaces it, and the row handler
   * dismisses whatever it holds at click time.
   */
  private PopupWindow mPopupWindow;
  /**
   * Serves the block, flat, society-user and phone lookups. Submitting goes through mPresenter1.
   */
  VisitorsFragmentHandler mPresenter;
  private SocietyUser selectedSocietyUser;
  private CustomListAdapter usersAdapter;
  private FlatDetailsAdapter flatAdapter;
  @BindView(R.id.manualSearchView)
  LinearLayout manualSearchView;
  @BindView(R.id.resultsTV)
  TextView resultsTV;

  /**
   * Static, so the last processed photo and the three slot files outlive this activity instance.
   * Each new camera or gallery result overwrites the file for the slot chosen by click.
   */
  public static Bitmap resizedBitMap;
  public static File mImageFile1, mImageFile2, mImageFile3;
  /**
   * Image slot chosen by the last photo tap: 0 fills circleImageView and mImageFile1, 1 fills
   * circleImageView1 and mImageFile2, 2 fills circleImageView2 and mImageFile3. onActivityResult
   * reads it when the picture comes back.
   */
  public int click = 0;
  /**
   * Stays null until the society users arrive. Until then searchUsers matches nothing and shows
   * the no-result state.
   */
  private List<SocietyUser> listOfSocietyUsers;
  /**
   * Local copy of regularVisitorFlatList. onResume rebuilds it, and relativeLayoutTowerMultiple
   * copies it back before the flat editor opens.
   */
  private List<FlatDetail> flatDetailList = new ArrayList<>();
  /**
   * These static fields keep their values across activity instances. onCreate overwrites
   * selectedFlat and selectedTower only when both intent extras are non-empty, so otherwise the
   * values from an earlier pick remain until the popup sets new ones.
   */
  public static String selectedSocietyUserId="";
  public static String selectedFlat="";
  public static String selectedTower="";
  @BindView(R.id.buttonNext)
  Button buttonNext;
  @BindView(R.id.circleImageView)
  CircleImageView circleImageView;
  @BindView(R.id.circleImageView1)
  CircleImageView circleImageView1;
  @BindView(R.id.circleImageView2)
  CircleImageView circleImageView2;



  /**
   * Used only to submit the visitor through hitFaceFeatureApi. Its result comes back in
   * onSuccessfullSubmitDetail.
   */
  SubmitDetailFragmentHandler mPresenter1;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_visitors);
    ButterKnife.bind(this);
    customToolBarWithBackIcon(toolBar,getString(R.string.whom_to_meet));
    // A missing extra becomes "", so the isEmpty checks here and in
    // onSuccessfullyGetSocietyUsersList never see null.
    getFlat = getIntent().getStringExtra("flat");
    getTower = getIntent().getStringExtra("tower");

    if (getFlat==null){
      getFlat="";
    }
    if (getTower == null){
      getTower="";
    }

    Log.i("getflatDAtaa"," 0 "+ getFlat +"  "+getTower);
    // Prefills only when both tower and flat were passed. This is the only place that makes Next
    // visible, and it seeds the static selections that buttonNextClick sends.
    if (!getFlat.isEmpty()&&!getTower.isEmpty()) {
      textViewFlat.setText(getFlat);
      textViewTower.setText(getTower);
      selectedFlat = getFlat;
      selectedTower = getTower;
      buttonNext.setVisibility(View.VISIBLE);
    }
    setTowerFlatName();

    manualSearchView.setVisibility(View.VISIBLE);
    flatListResponse = new GetFlatsList();
    blokListResponse = new GetBlokList();
    itemList = new ArrayList<>();
    // Both presenters are built before the block request below and before any click can reach a
    // submit path that uses mPresenter1.
    mPresenter1 = new SubmitDetailFragmentPresenter(this,this);
    mPresenter = new VisitorsFragmentPresenter(this, this);

        // First link of the load chain. onSuccessfullyGetBlockList then asks for society users,
        // and that callback asks for flats.
        mPresenter.getBlockList(Constants.SOCIETY_BLOCK, SharedPref.getInstance().getstring(Constants.SOCIETY_ID));
      initViews();

    setData();
    // Hides the keyboard when the result list is touched. Returning false lets the RecyclerView
    // still handle the scroll or tap.
    recycleviewVisitorUser.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        FrequentFunctions.getInstance().hideKeyBoard(VisitorsActivity.this,rootLayout);
        return false;
      }
    });



    // Clearing the text also fires the TextWatcher, which calls searchUsers(""), so the
    // manual-search view comes back after a cancel.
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
      // Hides the manual-search view on every keystroke. searchUsers shows it again when the text
      // is empty or nothing matches.
      manualSearchView.setVisibility(View.GONE);
        // Any exception from the search is swallowed.
        try {
          searchUsers(s.toString());
        } catch (Exception e) {

        }

    }
    @Override
    public void afterTextChanged(Editable s) {

    }
  });



  }

  @OnClick(R.id.manualBTN)
  public void openBeenhereDialog(){
    AlertDialog.Builder builder = new AlertDialog.Builder(VisitorsActivity.this);
    View view1 = LayoutInflater.from(VisitorsActivity.this).inflate(R.layout.dialog_mobile, null);
    builder.setView(view1);
    final AlertDialog dialog_visitor = builder.create();
    Objects.requireNonNull(dialog_visitor.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    dialog_visitor.show();

    EditText numED = view1.findViewById(R.id.numED);
    Button submitBTN = view1.findViewById(R.id.submitBTN);

    submitBTN.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        Log.i("getsocietydi",""+SharedPref.getInstance().getstring(Constants.SOCIETY_ID) +"");

        // An empty number does nothing and leaves the dialog open, so the guard can type again.
        if (!numED.getText().toString().equals("")){

          mPresenter.getVisitorInfoFromMobile("get_visitor_info_phone",numED.getText().toString());
          dialog_visitor.dismiss();
        }
      }
    });

  }

  @Override
  protected void onResume() {
    super.onResume();
    textViewFlatDetails.setText("");
    flatDetailList.clear();
    flatDetailList.addAll(regularVisitorFlatList);
    if (!flatDetailList.isEmpty()) {
      StringBuilder flatBuilder = new StringBuilder();
      for (FlatDetail flatDetail : flatDetailList) {
        // The first entry gets no separator and each later one gets ", ". Entries (A, 101) and (B,
        // 202) give "A : 101, B : 202".
        flatBuilder.append(flatBuilder.toString().isEmpty() ? "" : ", ").append(flatDetail.getTower()).append(" : ").append(flatDetail.getFlat());
      }
      textViewFlatDetails.setText(flatBuilder.toString());
    }
  }

  @OnClick(R.id.relativeLayoutTowerMultiple)
  public void relativeLayoutTowerMultiple(View view) {
    FrequentFunctions.getInstance().hideKeyBoard(this, view);
    regularVisitorFlatList.clear();
    regularVisitorFlatList.addAll(flatDetailList);
    startActivity(new Intent(this, AddFlatDetailNormalVisitorActivity.class));
  }
  private void setData() {

    if (detailToServer.getImage() != null) {
      final Bitmap myBitmap = BitmapFactory.decodeFile(detailToServer.getImage().getPath());

      circleImageView.setImageBitmap(myBitmap);
    } else {
      circleImageView.setImageResource(R.drawable.ic_placeholder);
    }

    if (detailToServer.getImage1() != null) {
      final Bitmap myBitmap1 = BitmapFactory.decodeFile(detailToServer.getImage1().getPath());
      circleImageView1.setImageBitmap(myBitmap1);
    } else {
      circleImageView1.setImageResource(R.drawable.ic_placeholder);
    }


    if (detailToServer.getImage2() != null) {
      final Bitmap myBitmap2 = BitmapFactory.decodeFile(detailToServer.getImage2().getPath());

      circleImageView2.setImageBitmap(myBitmap2);
    } else {
      circleImageView2.setImageResource(R.drawable.ic_placeholder);
    }
  }

  @OnClick(R.id.relativeLayoutImageClick1)
  public void relativeLayoutImageClick1() {
    click = 1;
    String[] MULTIPLE_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    // A positive checkPermission result requests both storage permissions with code 111, and
    // onRequestPermissionsResult then opens the picker. Below Android M this branch opens nothing.
    if (checkPermission(MULTIPLE_PERMISSIONS) > 0) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        requestPermissions(new String[]{MULTIPLE_PERMISSIONS[0], MULTIPLE_PERMISSIONS[1]}, 111);
      }

    } else {
      dialogForCameraGallery(VisitorsActivity.this);
    }
  }
  @OnClick(R.id.relativeLayoutImageClick)
  public void relativeLayoutImageClick() {
    click = 0;
    String[] MULTIPLE_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    if (checkPermission(MULTIPLE_PERMISSIONS) > 0) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        requestPermissions(new String[]{MULTIPLE_PERMISSIONS[0], MULTIPLE_PERMISSIONS[1]}, 111);
      }
    } else {
      dialogForCameraGallery(VisitorsActivity.this);
    }

  }
  @OnClick(R.id.relativeLayoutImageClick2)
  public void relativeLayoutImageClick2() {
    click = 2;
    String[] MULTIPLE_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    if (checkPermission(MULTIPLE_PERMISSIONS) > 0) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        requestPermissions(new String[]{MULTIPLE_PERMISSIONS[0], MULTIPLE_PERMISSIONS[1]}, 111);
      }
    } else {
      dialogForCameraGallery(VisitorsActivity.this);
    }

  }
  @OnClick(R.id.relativeLayoutFlatClick)
  public void relativeLayoutFlatClick(View view) {

    if (Validataions.isFieldEmpty(textViewTower.getText().toString())) {
      // tower here is the tower label read from SharedPref in setTowerFlatName, not the selected
      // tower.
      showToast(view, "Please select the " + tower + " first");

    } else {
      clickedItemName = "Flat";
      itemList.clear();
      if (flatListResponse != null && flatListResponse.getFlat() != null) {
        itemList.addAll(flatListResponse.getFlat());
        showPopWindow(view);
      }
    }

  }

  /**
   * Display labels for flat and tower, read from SharedPref. They are used in the validation toast
   * and the visitor dialog.
   */
  String flat = "";
  String tower = "";
  /**
   * Flat and tower passed in the launching intent. They decide the prefill and the first flat-list
   * request.
   */
  String getFlat="";
  String getTower="";
  /**
   * Shows itemList as a dropdown under the view that was tapped. Picking a flat submits at once,
   * and picking a tower resets the flat and starts loading that tower's flats.
   */
  public void showPopWindow(View view) {
    int[] location = new int[2];
    view.getLocationOnScreen(location);
    ItemAdapter itemAdapter = new ItemAdapter(itemList);
    itemAdapter.ItemClickListener(new ItemAdapter.ItemClickHandler() {
      @Override
      public void onItemClick(int i) {

        mPopupWindow.dismiss();

        // clickedItemName was set by the click that opened this popup, so anything other than
        // "Flat" is treated as a tower pick.
        if(clickedItemName.equalsIgnoreCase("Flat"))
        {
          textViewFlat.setText(itemList.get(i));
          selectedFlat = itemList.get(i);
          Log.i("getDetailToserverData",new Gson().toJson(selectedFlat)+" "+new Gson().toJson(selectedTower));
          // Picking a flat submits at once with the current static tower. Next is not needed on
          // this path. The badge shows the pick from detailToServer.
          detailToServer.setTower(selectedTower);
          detailToServer.setFlat(selectedFlat);
          mPresenter1.hitFaceFeatureApi(detailToServer,selectedFlat,selectedTower);

        }else {
          Log.i("awerqwerqwerq",""+itemList.get(i));
          selectedTower = itemList.get(i);
          // A new tower clears the shown flat and loads that tower's flats. Until the list
          // arrives, the flat popup does not open.
          textViewFlat.setText("");
          flatListResponse = null;
          textViewTower.setText(itemList.get(i));
          mPresenter.getFlatList(Constants.FLAT_LIST, SharedPref.getInstance().getstring(Constants.SOCIETY_ID), itemList.get(i));
        }

      }
    });

    View view1 = LayoutInflater.from(VisitorsActivity.this).inflate(R.layout.view_pop_window, null);
    RecyclerView recyclerView = view1.findViewById(R.id.recyclerView);
    recyclerView.setLayoutManager(new LinearLayoutManager(VisitorsActivity.this));
    recyclerView.setAdapter(itemAdapter);
     // The popup is as wide as its anchor view, sits 10 px below it, and dismisses on an outside
     // touch.
     mPopupWindow = new PopupWindow(view1, view.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
    mPopupWindow.setOutsideTouchable(true);
    mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
    mPopupWindow.showAsDropDown(view, 0, 10);
  }
  @OnClick(R.id.textViewTowerClick)
  public void textViewTowerClick(View view) {
    clickedItemName = "Tower";
    itemList.clear();
    if (blokListResponse != null && blokListResponse.getBlock() != null && blokListResponse.getBlock().size() > 0) {

      for (int i = 0; i < blokListResponse.getBlock().size(); i++) {
        itemList.add(blokListResponse.getBlock().get(i));
      }
      showPopWindow(view);
    }

  }
  public void showPopWindow(View view, List<SocietyUser> list) {
    int[] location = new int[2];
    view.getLocationOnScreen(location);
    SocietyUsersAdapter usersAdapter = new SocietyUsersAdapter(list, VisitorsActivity.this);
    View view1 = LayoutInflater.from(VisitorsActivity.this).inflate(R.layout.view_pop_window, null);
    RecyclerView recyclerView = view1.findViewById(R.id.recyclerView);
    recyclerView.setLayoutManager(new LinearLayoutManager(VisitorsActivity.this));
    recyclerView.setAdapter(usersAdapter);

    mPopupWindow = new PopupWindow(view1, view.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
    mPopupWindow.setOutsideTouchable(true);
    mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
    mPopupWindow.showAsDropDown(view, 0, 10);
  }
  @OnClick(R.id.buttonNext)
  public void buttonNextClick(View view){

    if (textViewTower.getText().toString().trim().isEmpty()){
      showToast(view,"Please Select Block");

    }else if (textViewFlat.getText().toString().trim().isEmpty()){
      showToast(view,"Please Select Flat");

    }else {
      detailToServer.setTower(selectedTower);
      detailToServer.setFlat(selectedFlat);
      mPresenter1.hitFaceFeatureApi(detailToServer,selectedFlat,selectedTower);
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    switch (requestCode) {
      case 111:
        if (grantResults.length > 0) {
          // Only grantResults[0], the read permission listed first, decides whether the picker
          // opens.
          if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            dialogForCameraGallery(VisitorsActivity.this);
          } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
              boolean showRationale = shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
              boolean showRational = shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE);
              // The storage alert shows when shouldShowRequestPermissionRationale returns false
              // for write or for read. It is skipped only when both return true.
              if (!showRationale) {
                alertDialogWithOKButton(getString(R.string.storagePermission));
              } else {
                if (!showRational) {
                  alertDialogWithOKButton(getString(R.string.storagePermission));
                }
              }
            }
          }

        }
        break;
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    switch (resultCode) {
      case Activity.RESULT_OK:
        switch (requestCode) {
          // image picked from the gallery
          case 1:
            String picturePath = FileFunctions.mInstance.getPathFromData(this, data);
            Bitmap bitmap = null;
            Bitmap rotatedBitmap;
            Bitmap scaledBitmap;
            // If the bitmap cannot be read, the case exits early and the slot's image and file
            // stay as they were.
            try {
              bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), data.getData());
              rotatedBitmap = FileFunctions.mInstance.changeImageOrientation(picturePath, bitmap);
              scaledBitmap = FileFunctions.mInstance.getResizedBitmap(rotatedBitmap, 700, 700);
              resizedBitMap =scaledBitmap ;
            } catch (IOException e) {
              e.printStackTrace();
              break;
            }


            if (click == 0) {
              circleImageView.setImageBitmap(resizedBitMap);
              mImageFile1 = FileFunctions.mInstance.createFileFromBitMap(resizedBitMap);

            } else if (click == 1) {
              circleImageView1.setImageBitmap(resizedBitMap);
              mImageFile2 = FileFunctions.mInstance.createFileFromBitMap(resizedBitMap);

            } else if (click == 2) {
              circleImageView2.setImageBitmap(resizedBitMap);
              mImageFile3 = FileFunctions.mInstance.createFileFromBitMap(resizedBitMap);

            }
            break;
          // photo taken with the camera
          case 2:
            // The camera photo is read back from mImageFile's path, then goes through the same
            // orientation and 700 by 700 scaling as a gallery pick.
            Bitmap bitmap1 = BitmapFactory.decodeFile(mImageFile.getPath());
            Bitmap rotatedImage = FileFunctions.mInstance.changeImageOrientation(mImageFile.getPath(), bitmap1);
            Bitmap scaledBitmap1 = FileFunctions.mInstance.getResizedBitmap(rotatedImage, 700, 700);
            resizedBitMap = scaledBitmap1;
            if (click == 0) {
              circleImageView.setImageBitmap(resizedBitMap);
              mImageFile1 = FileFunctions.mInstance.createFileFromBitMap(resizedBitMap);

            } else if (click == 1) {
              circleImageView1.setImageBitmap(resizedBitMap);
              mImageFile2 = FileFunctions.mInstance.createFileFromBitMap(resizedBitMap);

            } else if (click == 2) {
              circleImageView2.setImageBitmap(resizedBitMap);
              mImageFile3 = FileFunctions.mInstance.createFileFromBitMap(resizedBitMap);

            }

            break;
        }
    }

  }
  @Override
  public void showFeedBackMessage(String feedbackMessage) {
    showToast(rootLayout,feedbackMessage);


  }

  @Override
  public void onSuccessfullSubmitDetail(AddVisitorResponse1 addVisitorResponse) {
    if (addVisitorResponse.getIsAllow().equals("0")){
      Toast.makeText(getApplicationContext(), getResources().getString(R.string.message_sent), Toast.LENGTH_SHORT).show();
    }else if (addVisitorResponse.getIsAllow().equals("1")){
      Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_approval_needed), Toast.LENGTH_SHORT).show();
    }
    // The raw isAllow value is stored whatever it is, so later screens can read it under
    // Package_status.
    SharedPref.getInstance().setString(Constants.Package_status,addVisitorResponse.getIsAllow());

    Intent  intent = new Intent(this, AssignParkingToVisitorActivity.class);
    intent.putExtra("HomeRequest","SubmitRequest");
    intent.putExtra(Constants.visiterName,detailToServer.getName());
    intent.putExtra(Constants.visitervichlenumber,detailToServer.getVehicle());
    intent.putExtra(Constants.mobile,detailToServer.getMobile());
    startActivity(intent);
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
  public void onSuccessfullyGetList(GetFlatsList getFlatsList) {
    flatListResponse = getFlatsList;
  }

  @Override
  public void onSuccessfullyGetBlockList(GetBlokList getBlokList) {
    blokListResponse = getBlokList;
    if (getBlokList == null) {
      blokListResponse = new GetBlokList();
    }

    mPresenter.getSocietyUsersList(Constants.SOCIETY_USERS, SharedPref.getInstance().getstring(Constants.SOCIETY_ID));
  }

  @Override
  public void onSuccessfullyGetSocietyUsersList(GetSocietyUsersResponse getSocietyUsersResponse) {
    listOfSocietyUsers = getSocietyUsersResponse.getData();
    if (!getTower.isEmpty()){
      Log.i("getflatDAtaa"," 1 "+ getFlat +"  "+getTower);
      mPresenter.getFlatList(Constants.FLAT_LIST, SharedPref.getInstance().getstring(Constants.SOCIETY_ID), getTower.trim());
    }
  }

  @Override
  public void onSuccessfulyGetVisitorInfo(VisitorInfo visitorInfo) {

  }

  @Override
  public void onSuccessfulyGetVisitorInfoAlredy(VisitorInfoMobile visitorInfo) {

  }

  @Override
  public void onSuccessfulyGetVisitorInfo(VisitorInfoMobile getVisitorInfoFromMobile) {

   if (getVisitorInfoFromMobile.getData()!=null ){
     visitorDetailDialog(getVisitorInfoFromMobile);
    }

  }


  @Override
  public void onSuccessFullyFaceFeture(FaceFetureResponse faceFetureResponse) {

  }

  @Override
  public void onSuccessfullyGetCategories(DeliveryPurposeResponse deliveryPurposeResponse) {

  }




  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    selectedSocietyUser = usersAdapter.getItemAtPosition(position);
    FrequentFunctions.getInstance().hideKeyBoard(getApplicationContext(), view);

  }

  @Override
  public void onSearchItemClick(SocietyUser societyUser) {

  }


  /**
   * Non-static inner adapter, so a row tap can write selectedSocietyUser and detailToServer and
   * submit through mPresenter1 with the tapped resident's own flat and block.
   */
  public class VisitorsAdapter extends RecyclerView.Adapter<VisitorsAdapter.holder> {
    List<SocietyUser> response;
    Context context;

    VisitorsAdapter(List<SocietyUser> response, Context context) {
      this.response = response;
      this.context = context;
    }

    @Override
    public holder onCreateViewHolder( ViewGroup parent, int viewType) {
      View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.res_recycle_layout_visitors, parent, false);
      return new holder(v);
    }

    @Override
    public void onBindViewHolder( final holder holder, final int position) {
      // Each row shows three lines. A resident named Ravi in flat 101 of block A appears as
      // "Ravi", "Flat : 101", "Block : A".
      holder.userNameTV.setText(this.response.get(position).getName() + "\nFlat : " + this.response.get(position).getFlat() + "\nBlock : " + this.response.get(position).getBlock());
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // A tap submits at once with the resident's flat, block and id. It does not touch the
          // static selectedFlat and selectedTower, which the log line prints.
          selectedSocietyUser = response.get(position);
          detailToServer.setFlat(VisitorsAdapter.this.response.get(position).getFlat());
          detailToServer.setTower(VisitorsAdapter.this.response.get(position).getBlock());
          detailToServer.setSocietyUserId(VisitorsAdapter.this.response.get(position).getId());

          Log.i("getDetailToserverData"," select user "+new Gson().toJson(selectedFlat)+" "+new Gson().toJson(selectedTower));
          mPresenter1.hitFaceFeatureApi(detailToServer,response.get(position).getFlat(),response.get(position).getBlock());

        }
      });
    }

    @Override
    public int getItemCount() {
      return response.size();
    }

    public class holder extends RecyclerView.ViewHolder {
      private TextView userNameTV;
      public holder( View view) {
        super(view);
        userNameTV = view.findViewById(R.id.userNameTV);
      }
    }
  }

  /**
   * Filters listOfSocietyUsers by prefix and shows the matches with a count label. Empty text
   * restores the manual-search state and clears the list.
   */
  public void searchUsers(String text) {
    List<SocietyUser> data = new ArrayList<>();
    if (text.isEmpty()){
      resultsTV.setVisibility(View.GONE);
      cancelSearch.setVisibility(View.GONE);
      manualSearchView.setVisibility(View.VISIBLE);
      recycleviewVisitorUser.setAdapter(null);

    }else {

      for (int i = 0; listOfSocietyUsers != null && i < listOfSocietyUsers.size(); i++) {
        // Names are trimmed and compared case-insensitively with the trimmed text, so "ra" matches
        // "Ravi". Phones are compared with the raw text, so "98" matches "9876543210" but " 98"
        // with a leading space does not.
        if ((listOfSocietyUsers.get(i).getName() != null && listOfSocietyUsers.get(i).getName().trim().toLowerCase().startsWith(text.trim().toLowerCase())) || (listOfSocietyUsers.get(i).getPhone() != null && listOfSocietyUsers.get(i).getPhone().trim().toLowerCase().startsWith(text))) {
          data.add(listOfSocietyUsers.get(i));

        }
      }
      // The label uses the singular for one match, "1 Result found with ra", and the plural
      // otherwise, "3 Results found with ra".
      if (data.size() > 0) {

        cancelSearch.setVisibility(View.VISIBLE);
        resultsTV.setVisibility(View.VISIBLE);
        if (data.size()==1){
          resultsTV.setText(data.size() + " Result found with " + text);
        }else {
          resultsTV.setText(data.size() + " Results found with " + text);
        }

      } else {
        manualSearchView.setVisibility(View.VISIBLE);
        resultsTV.setVisibility(View.GONE);
        cancelSearch.setVisibility(View.GONE);
      }
      // A new adapter is set even when data is empty, so rows from the previous search are
      // cleared.
      recycleviewVisitorUser.setLayoutManager(new LinearLayoutManager(VisitorsActivity.this, LinearLayoutManager.VERTICAL, false));
      VisitorsAdapter vistorAdapter = new VisitorsAdapter(data, getApplicationContext());
      recycleviewVisitorUser.setAdapter(vistorAdapter);
    }
  }
  /**
   * Builds flatAdapter over flatDetailList with removal callbacks that do nothing, so rows cannot
   * be removed from this screen.
   */
  private void initViews() {
    flatAdapter = new FlatDetailsAdapter(false, flatDetailList, new FlatDetailsAdapter.OnClickFlatDetailListener() {
      @Override
      public void onRemoveFlatDetail(int position) {

      }

      @Override
      public void onRemoveFlatDetail(int position, String flatDetail) {

      }
    });
  }

  private void updateList(List<FlatDetail> flatDetails) {
    if (!flatDetails.isEmpty()) {
      flatAdapter.customNotify(flatDetails);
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

  @BindView(R.id.flatTower)
  TextView flatTower;
  @BindView(R.id.towerTXT)
  TextView towerTXT;
  /**
   * Loads the flat and tower display labels from SharedPref into the fields that the toasts and
   * the visitor dialog reuse.
   */
  void setTowerFlatName(){
    flat = SharedPref.getInstance().getstring(Constants.FLAT_NAME);
    tower = SharedPref.getInstance().getstring(Constants.TOWER_NAME);
    flatTower.setText(flat);
    towerTXT.setText(tower);

  }


  /**
   * Shows only the first record of the phone lookup. Confirming fills detailToServer from it and
   * opens SubmitVisitorDetailActivity already filled in.
   */
  void visitorDetailDialog(VisitorInfoMobile visitorInfoMobileData){


    AlertDialog.Builder builder = new AlertDialog.Builder(VisitorsActivity.this);
    View view1 = LayoutInflater.from(VisitorsActivity.this).inflate(R.layout.dialog_visitor_info, null);
    TextView nameTV = view1.findViewById(R.id.nameTV);
    TextView mobileTV = view1.findViewById(R.id.mobileTV);
    TextView purposeTV = view1.findViewById(R.id.purposeTV);
    TextView flatTV = view1.findViewById(R.id.flatTV);
    TextView vehicleTV = view1.findViewById(R.id.vehicleTV);
    Button cnclBTN = view1.findViewById(R.id.cnclBTN);
    Button sbmitBTN = view1.findViewById(R.id.sbmitBTN);
    TextView flaTXT = view1.findViewById(R.id.flaTXT);

    builder.setView(view1);
    // The dialog cannot be dismissed by back or outside touch, only by its cancel button.
    builder.setCancelable(false);
    final AlertDialog dialog_visitor = builder.create();
    Objects.requireNonNull(dialog_visitor.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    dialog_visitor.show();

    nameTV.setText(visitorInfoMobileData.getData().get(0).getName());
    mobileTV.setText(visitorInfoMobileData.getData().get(0).getMobile());
    purposeTV.setText(visitorInfoMobileData.getData().get(0).getPurpose());
    vehicleTV.setText(visitorInfoMobileData.getData().get(0).getVehicle());
    // Shown as flat and then tower, so flat 101 in tower A appears as "101/A".
    flatTV.setText(visitorInfoMobileData.getData().get(0).getFlat().concat("/").concat(visitorInfoMobileData.getData().get(0).getTower()));

    flat = SharedPref.getInstance().getstring(Constants.FLAT_NAME);
    tower = SharedPref.getInstance().getstring(Constants.TOWER_NAME);
    // The labels are re-read from SharedPref here because flat and tower are fields and might hold
    // other values by now.
    flaTXT.setText(flat.concat("/").concat(tower));


    cnclBTN.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog_visitor.dismiss();
      }
    });

    sbmitBTN.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        detailToServer.setTower(visitorInfoMobileData.getData().get(0).getTower());
        detailToServer.setFlat(visitorInfoMobileData.getData().get(0).getFlat());
        // The society user id is set to "" because this path chooses a flat and tower, not a
        // specific resident.
        detailToServer.setSocietyUserId("");
        detailToServer.setVehicle(visitorInfoMobileData.getData().get(0).getVehicle());
        detailToServer.setName(visitorInfoMobileData.getData().get(0).getName());
        detailToServer.setPurpose(visitorInfoMobileData.getData().get(0).getPurpose());
        detailToServer.setMobile(visitorInfoMobileData.getData().get(0).getMobile());
        detailToServer.setPasscode(visitorInfoMobileData.getData().get(0).getPasscode());

        Intent intent = new Intent(VisitorsActivity.this, SubmitVisitorDetailActivity.class);
        intent.putExtra("flat", visitorInfoMobileData.getData().get(0).getFlat());
        intent.putExtra("tower", visitorInfoMobileData.getData().get(0).getTower());
        // IS_FILLED tells SubmitVisitorDetailActivity that detailToServer already holds this
        // visitor's details, and the flat and tower extras go with it.
        intent.putExtra("IS_FILLED",true);
        startActivity(intent);

      }
    });

  }

}
