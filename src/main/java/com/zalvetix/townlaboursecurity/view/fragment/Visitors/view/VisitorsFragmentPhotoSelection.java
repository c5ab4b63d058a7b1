/*
 * Lets the user take up to three visitor photos, one per image slot, and passes them on to the
 * submit-details screen. Tapping a slot does three things: it stores that slot's index in click,
 * checks the storage and camera permissions, and, once they are held, starts a camera capture into
 * a new file kept in mImageFile. onActivityResult then decodes that file, fixes its orientation,
 * resizes it, shows it in the slot and writes a copy into the matching static mImageFile1,
 * mImageFile2 or mImageFile3. The capture file and slot index go through onSaveInstanceState and
 * onViewStateRestored so that they survive if the fragment is recreated while the camera runs. The
 * Next button needs at least one photo before it moves on, and the fragment also acts as the
 * presenter's view by keeping the lists the presenter returns.
 */
package com.zalvetix.townlaboursecurity.view.fragment.Visitors.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.Web.handler.AllLocalHandler;
import com.zalvetix.townlaboursecurity.model.allSocietyUsers.GetSocietyUsersResponse;
import com.zalvetix.townlaboursecurity.model.allSocietyUsers.SocietyUser;
import com.zalvetix.townlaboursecurity.model.getBlokList.GetBlokList;
import com.zalvetix.townlaboursecurity.model.getFlatList.GetFlatsList;
import com.zalvetix.townlaboursecurity.model.visitorInfo.VisitorInfoMobile;
import com.zalvetix.townlaboursecurity.utils.FileFunctions;
import com.zalvetix.townlaboursecurity.utils.FrequentFunctions;
import com.zalvetix.townlaboursecurity.view.activity.BaseActivity;
import com.zalvetix.townlaboursecurity.view.activity.home.HomeActivity;
import com.zalvetix.townlaboursecurity.view.fragment.BaseFragment;
import com.zalvetix.townlaboursecurity.view.fragment.Visitors.adapter.CustomListAdapter;
import com.zalvetix.townlaboursecurity.view.fragment.Visitors.adapter.SocietyUsersAdapter;
import com.zalvetix.townlaboursecurity.view.fragment.Visitors.presenter.VisitorsFragmentHandler;
import com.zalvetix.townlaboursecurity.view.fragment.Visitors.presenter.VisitorsFragmentPresenter;
import com.zalvetix.townlaboursecurity.view.fragment.submitDetail.SubmitDetailFragment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Receives presenter callbacks through VisitorsFragmentView and list taps through
 * OnItemClickListener. AllLocalHandler and SocietyUsersAdapter.OnSocietyUserItemClickHandler are
 * also implemented, the latter through onSearchItemClick.
 */
public class VisitorsFragmentPhotoSelection extends BaseFragment implements VisitorsFragmentView,
        AdapterView.OnItemClickListener, AllLocalHandler, SocietyUsersAdapter.OnSocietyUserItemClickHandler {
    private PopupWindow mPopupWindow;
    @BindView(R.id.circleImageView)
    ImageView circleImageView;
    @BindView(R.id.circleImageView1)
    ImageView circleImageView1;
    @BindView(R.id.circleImageView2)
    ImageView circleImageView2;
    /**
     * Static, so every instance of this fragment shares them. They hold the saved photo for slots
     * 0, 1 and 2 and keep their value when this fragment is replaced, until a later pick
     * overwrites them.
     */
    public static File mImageFile1, mImageFile2, mImageFile3;
    /**
     * Most recent resized photo; each successful pick in onActivityResult overwrites it before it
     * is shown and saved.
     */
    public static Bitmap resizedBitMap;
    private Context mContext;
    String tower = "";
    String flat = "";
    String type = "";
    /**
     * While true, a tap on slot 0 starts the camera directly. Only relativeLayoutImageClick sets
     * it to false, so a permission grant still sees true until slot 0 has been tapped with
     * permissions already held.
     */
    Boolean isfirsttime = true;
    List<String> itemList = new ArrayList<>();
    String clickedItemName;
    /**
     * Index (0, 1 or 2) of the slot being filled; onActivityResult uses it to pick the view and
     * file for the photo, and any other value leaves all slots unchanged.
     */
    public int click = 0;
    private CustomListAdapter usersAdapter;
    GetBlokList blokListResponse;
    GetFlatsList flatListResponse;
    private List<SocietyUser> listOfSocietyUsers;

    @BindView(R.id.rootLayout)
    RelativeLayout rootLayout;

    @BindView(R.id.autoCompleteSearchUser)
    AppCompatAutoCompleteTextView autoCompleteSearchUser;

    VisitorsFragmentHandler mPresenter;
    private SocietyUser selectedSocietyUser;
    /**
     * Static copy of the chosen society user's id, written in buttonNextClick just before it is
     * stored in detailToServer.
     */
    public static String selectedSocietyUserId = "";

    public VisitorsFragmentPhotoSelection() {

    }

    /**
     * With a user given here, buttonNextClick copies that user and the three photos into
     * detailToServer instead of passing flat and tower.
     */
    public VisitorsFragmentPhotoSelection(SocietyUser selectedSocietyUser) {
        this.selectedSocietyUser = selectedSocietyUser;
    }

    /**
     * Path for manually entered flat and tower: type becomes "manual", and buttonNextClick hands
     * flat and tower to SubmitDetailFragment.
     */
    public VisitorsFragmentPhotoSelection(String flat, String tower) {

        this.flat = flat;
        type = "manual";
        this.tower = tower;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_normal_user_photo_selection, container, false);
        ButterKnife.bind(this, view);
        Log.e("photo", "run");
        BaseActivity.texViewTitle.setText(getString(R.string.visitor));
        mPresenter = new VisitorsFragmentPresenter(getActivity(), this);
        saveData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    private void saveData() {
    }

    /**
     * Shows any images already stored in detailToServer in the three slots; a null image leaves
     * its view untouched.
     */
    private void setData() {
        if (detailToServer.getImage() != null) {
            Bitmap bmImg = BitmapFactory.decodeFile(detailToServer.getImage().getPath());
            circleImageView.setImageBitmap(bmImg);
        }
        if (detailToServer.getImage1() != null) {
            Bitmap bmImg = BitmapFactory.decodeFile(detailToServer.getImage1().getPath());
            circleImageView1.setImageBitmap(bmImg);
        }
        if (detailToServer.getImage2() != null) {
            Bitmap bmImg = BitmapFactory.decodeFile(detailToServer.getImage2().getPath());
            circleImageView2.setImageBitmap(bmImg);
        }
    }

    @OnClick(R.id.circleImageView1)
    public void relativeLayoutImageClick1() {
        Log.e("photo ", "image click 1");
        click = 1;
        // The order read, write, camera matters: onRequestPermissionsResult checks grantResults at
        // indices 0, 1 and 2 in that order.
        String[] appPerms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        Integer permsCount = checkPermission(appPerms, mContext);
        // A positive count from checkPermission leads to a request for all three permissions under
        // code 111; the camera only starts once onRequestPermissionsResult sees them granted.
        if (permsCount > 0) {
            requestPermissions(
                    new String[]{appPerms[0], appPerms[1], appPerms[2]},
                    111);
        } else {
            innerDialogForCameraGallery(mContext);
        }

    }

    @OnClick(R.id.circleImageView)
    public void relativeLayoutImageClick() {
        Log.e("photo ", "image click 1");
        click = 0;
        String[] appPerms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        Integer permsCount = checkPermission(appPerms, mContext);
        if (permsCount > 0) {
            requestPermissions(
                    new String[]{appPerms[0], appPerms[1], appPerms[2]},
                    111);
        } else {
            // The first permitted tap starts the capture here and clears isfirsttime; later taps
            // go through innerDialogForCameraGallery, which also starts a capture.
            if (isfirsttime) {
                isfirsttime = false;
                Intent takePictureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                mImageFile = FileFunctions.mInstance.createImageFile();
                // The "output" extra is MediaStore.EXTRA_OUTPUT, so the camera app writes the full
                // image to mImageFile through a FileProvider URI under the package name plus
                // ".provider"; request code 2 sends the result to case 2 of onActivityResult.
                takePictureIntent.putExtra("output", FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".provider", mImageFile));
                startActivityForResult(takePictureIntent, 2);

            } else {
                innerDialogForCameraGallery(mContext);
            }
        }
    }

    @OnClick(R.id.circleImageView2)
    public void relativeLayoutImageClick2() {
        click = 2;
        String[] appPerms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        Integer permsCount = checkPermission(appPerms, mContext);
        if (permsCount > 0) {
            requestPermissions(
                    new String[]{appPerms[0], appPerms[1], appPerms[2]},
                    111);
        } else {
            innerDialogForCameraGallery(mContext);
        }

    }

    @OnClick(R.id.buttonNext)
    public void buttonNextClick(View view) {
        FrequentFunctions.getInstance().hideKeyBoard(getActivity(), view);
        // Example: slot 1 filled and slots 0 and 2 empty gives mImageFile2 non-null, so the check
        // fails and navigation goes ahead.
        if (mImageFile1 == null && mImageFile2 == null && mImageFile3 == null) {
            showToast(view, getString(R.string.empty_image), mContext);
        } else {
            // Without a selected user, only flat and tower are passed on. With one, that user's id
            // and all three files go into detailToServer (a file may be null if its slot was never
            // filled) before SubmitDetailFragment opens with no arguments.
            if (selectedSocietyUser == null) {
                HomeActivity.replaceFragment((AppCompatActivity) mContext, new SubmitDetailFragment(flat, tower), "SubmitDetail");
            } else {
                selectedSocietyUserId = selectedSocietyUser.getId();
                detailToServer.setSocietyUserId(selectedSocietyUserId);
                detailToServer.setImage(mImageFile1);
                detailToServer.setImage1(mImageFile2);
                detailToServer.setImage2(mImageFile3);
                HomeActivity.replaceFragment((AppCompatActivity) mContext, new SubmitDetailFragment(), "SubmitDetail");
            }
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 111:
                if ((grantResults.length > 0)) {
                    Log.e("requestca", grantResults.length + "");
                    // All three must be granted; for example grantResults {GRANTED, GRANTED,
                    // DENIED} falls through to the rationale branch below.
                    if ((grantResults[0] == PackageManager.PERMISSION_GRANTED
                            && grantResults[1] == PackageManager.PERMISSION_GRANTED) && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                        if (isfirsttime) {
                            Intent takePictureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                            mImageFile = FileFunctions.mInstance.createImageFile();
                            takePictureIntent.putExtra("output", FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".provider", mImageFile));
                            startActivityForResult(takePictureIntent, 2);

                        } else {
                            innerDialogForCameraGallery(mContext);
                        }
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // shouldShowRequestPermissionRationale returns false after a denial when
                        // the user chose not to be asked again, so the storage alert is shown
                        // then. It is also shown when write still allows a rationale but read does
                        // not; when both allow one, nothing is shown.
                        boolean showRationaleWrite, showRationaleRead;
                        showRationaleWrite = shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        showRationaleRead = shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE);
                        if (!showRationaleWrite) {
                            alertDialogWithOKButton(getString(R.string.storagePermission), mContext);
                        } else {
                            if (!showRationaleRead) {
                                alertDialogWithOKButton(getString(R.string.storagePermission), mContext);
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.e("photo", "onsave");
        outState.putSerializable("tempFile", mImageFile1);
        outState.putSerializable("File", mImageFile);
        outState.putInt("click", click);

    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        Log.e("photo", "restore");

        if (savedInstanceState != null) {
            mImageFile = (File) Objects.requireNonNull(savedInstanceState).getSerializable("File");
            mImageFile1 = (File) Objects.requireNonNull(savedInstanceState).getSerializable("tempFile");
            click = savedInstanceState.getInt("click", click);
            if (mImageFile != null)
                Log.e("photo", "restore " + mImageFile.getPath());
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Picked-image result: the bitmap is read from the data URI, its orientation is
                // fixed using the path resolved from the same intent, and it is resized with 700,
                // 700.
                case 1:
                    String pathFromData = FileFunctions.mInstance.getPathFromData(mContext, data);
                    Bitmap bitmap = null;
                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), data.getData());
                        bitmap = FileFunctions.mInstance.changeImageOrientation(pathFromData, bitmap);
                        resizedBitMap = FileFunctions.mInstance.getResizedBitmap(bitmap, 700, 700);
                    } catch (IOException e) {
                        e.printStackTrace();
                        break;
                    }


                    // Slot mapping: 0 goes to circleImageView and mImageFile1, 1 to
                    // circleImageView1 and mImageFile2, 2 to circleImageView2 and mImageFile3.
                    // Each slot gets its own file written from the resized bitmap.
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
                // Camera result: the full image is read back from mImageFile, the file set as the
                // capture output (restored after recreation), then its orientation is fixed and it
                // is resized with 500, 500.
                case 2:
                    Log.e("photo", "onacti " + mImageFile.getPath());
                    Bitmap _bitmap = BitmapFactory.decodeFile(mImageFile.getPath());
                    _bitmap = FileFunctions.mInstance.changeImageOrientation(mImageFile.getPath(), _bitmap);

                    // decodeFile returns null when the file cannot be decoded, and then no slot
                    // changes.
                    if (_bitmap != null) {
                        resizedBitMap = FileFunctions.mInstance.getResizedBitmap(_bitmap, 500, 500);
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

                    }
                    break;
            }
        }
    }

    @Override
    public void showFeedBackMessage(String message) {
        showToast(rootLayout, message, mContext);
    }

    @Override
    public void showProgressBar() {
        baseShowProgressDialog(mContext);
    }

    @Override
    public void hideProgressBar() {
        baseHideProgressDialog();
    }

    @Override
    public void onSuccessfulyGetVisitorInfo(VisitorInfoMobile visitorInfoMobile) {

    }

    @Override
    public void onSuccessfullyGetList(GetFlatsList flatList) {
        flatListResponse = flatList;
    }

    @Override
    public void onSuccessfullyGetBlockList(GetBlokList blokList) {
        blokListResponse = blokList;

    }

    @Override
    public void onSuccessfullyGetSocietyUsersList(GetSocietyUsersResponse societyUsersResponse) {
        listOfSocietyUsers = societyUsersResponse.getData();
    }

    @Override
    public void onSearchItemClick(SocietyUser user) {
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        selectedSocietyUser = usersAdapter.getItemAtPosition(i);
        FrequentFunctions.getInstance().hideKeyBoard(getActivity(), view);
    }

    /**
     * Starts a camera capture into a newly created file under request code 2, replacing mImageFile
     * so onActivityResult decodes the newest capture; the context supplies the FileProvider
     * authority.
     */
    public void innerDialogForCameraGallery(Context context) {
        Intent takePictureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        mImageFile = FileFunctions.mInstance.createImageFile();
        takePictureIntent.putExtra("output", FileProvider.getUriForFile(context, context.getPackageName() + ".provider", mImageFile));
        startActivityForResult(takePictureIntent, 2);

    }
}
