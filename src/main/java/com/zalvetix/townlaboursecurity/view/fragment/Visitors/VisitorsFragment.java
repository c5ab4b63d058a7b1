/*
 * Runs a visitor entry screen where the guard picks the resident being visited, a tower and a
 * flat, and attaches up to three photos. At creation the presenter is asked for the society's
 * users and towers, and its callbacks fill listOfSocietyUsers and blokListResponse. Typing filters
 * users by name or phone prefix into a list. Choosing a tower asks for that tower's flats, which
 * land in flatListResponse. Each photo handler first stores its slot (0, 1 or 2) in click, and
 * onActivityResult later reads it to decide which thumbnail and static file get the picture. The
 * Next button needs at least one photo and a chosen user, copies them into detailToServer, and
 * swaps in SubmitDetailFragment.
 */
package com.zalvetix.townlaboursecurity.view.fragment.Visitors;

import android.app.Activity;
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
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.Web.handler.AllLocalHandler;
import com.zalvetix.townlaboursecurity.model.AddRegularVisitor.FlatDetail;
import com.zalvetix.townlaboursecurity.model.allSocietyUsers.GetSocietyUsersResponse;
import com.zalvetix.townlaboursecurity.model.allSocietyUsers.SocietyUser;
import com.zalvetix.townlaboursecurity.model.getBlokList.GetBlokList;
import com.zalvetix.townlaboursecurity.model.getFlatList.GetFlatsList;
import com.zalvetix.townlaboursecurity.model.visitorInfo.VisitorInfoMobile;
import com.zalvetix.townlaboursecurity.utils.Constants;
import com.zalvetix.townlaboursecurity.utils.FileFunctions;
import com.zalvetix.townlaboursecurity.utils.FrequentFunctions;
import com.zalvetix.townlaboursecurity.utils.SharedPref;
import com.zalvetix.townlaboursecurity.utils.Validataions;
import com.zalvetix.townlaboursecurity.view.activity.BaseActivity;
import com.zalvetix.townlaboursecurity.view.activity.addFlatDetail.adapter.FlatDetailsAdapter;
import com.zalvetix.townlaboursecurity.view.activity.home.HomeActivity;
import com.zalvetix.townlaboursecurity.view.activity.visitorPhotoCapture.VisitorPhotoCaptureActivity;
import com.zalvetix.townlaboursecurity.view.fragment.BaseFragment;
import com.zalvetix.townlaboursecurity.view.fragment.Visitors.adapter.CustomListAdapter;
import com.zalvetix.townlaboursecurity.view.fragment.Visitors.adapter.ItemAdapter;
import com.zalvetix.townlaboursecurity.view.fragment.Visitors.adapter.SocietyUsersAdapter;
import com.zalvetix.townlaboursecurity.view.fragment.Visitors.presenter.VisitorsFragmentHandler;
import com.zalvetix.townlaboursecurity.view.fragment.Visitors.presenter.VisitorsFragmentPresenter;
import com.zalvetix.townlaboursecurity.view.fragment.Visitors.view.VisitorsFragmentView;
import com.zalvetix.townlaboursecurity.view.fragment.submitDetail.SubmitDetailFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen for recording a visitor; it receives the presenter's results through VisitorsFragmentView
 * and handles taps from the autocomplete list and from the society-user popup.
 */
public class VisitorsFragment extends BaseFragment implements VisitorsFragmentView, AdapterView.OnItemClickListener, AllLocalHandler, SocietyUsersAdapter.OnSocietyUserItemClickHandler {

    /**
     * One file per photo slot (0, 1, 2 in click order). Being static, they keep their values
     * across fragment instances until overwritten. buttonNextClick accepts any mix as long as one
     * of them is non-null.
     */
    public static File mImageFile1, mImageFile2, mImageFile3;
    @BindView(R.id.textViewFlat)
    TextView textViewFlat;
    @BindView(R.id.textViewTower)
    TextView textViewTower;
    @BindView(R.id.circleImageView)
    CircleImageView circleImageView;
    @BindView(R.id.circleImageView1)
    CircleImageView circleImageView1;
    @BindView(R.id.circleImageView2)
    CircleImageView circleImageView2;
    @BindView(R.id.rootLayout)
    CoordinatorLayout rootLayout;
    /**
     * Last picked or captured photo after orientation fixing and resizing; every result overwrites
     * it, whatever the slot.
     */
    static public Bitmap resizedBitMap;
    /**
     * Static and shared with the photo capture screen: both values are sent as intent extras when
     * a flat is picked. Empty string means nothing has been chosen yet.
     */
    public static String selectedFlat = "", selectedTower = "";
    /**
     * Filled only in buttonNextClick, from selectedSocietyUser.
     */
    public static String selectedSocietyUserId = "";
    private FlatDetailsAdapter flatAdapter;
    VisitorsFragmentHandler mPresenter;
    GetFlatsList flatListResponse;
    GetBlokList blokListResponse;
    /**
     * Either "Flat" or "Tower"; the popup item handler reads it to decide what a tap means, so it
     * must be set before showPopWindow is called.
     */
    String clickedItemName;
    /**
     * A new window is made on each showPopWindow call, and the item handler dismisses whichever
     * one is current.
     */
    private PopupWindow mPopupWindow;
    /**
     * Backing list for the popup; the ItemAdapter holds this same list. It is cleared and refilled
     * just before each popup, and the handler indexes into it by position.
     */
    List<String> itemList = new ArrayList<>();
    /**
     * Photo slot for the next camera or gallery result. Each image click handler sets it before
     * any permission request, so the slot is still correct when the result comes back after a
     * permission dialog.
     */
    public int click = 0;

    @BindView(R.id.recycleviewVisitorUser)
    RecyclerView recycleviewVisitorUser;
    @BindView(R.id.recyclerViewFlatDetails)
    RecyclerView recyclerViewFlatDetails;
    private List<FlatDetail> flatDetailList = new ArrayList<>();
    @BindView(R.id.searchUserET)
    EditText searchUserET;
    @BindView(R.id.autoCompleteSearchUser)
    AppCompatAutoCompleteTextView autoCompleteSearchUser;
    @BindView(R.id.cancelSearch)
    ImageView cancelSearch;
    private CustomListAdapter usersAdapter;
    /**
     * Stays null until onSuccessfullyGetSocietyUsersList runs, and also if the response has no
     * data; searchUsers treats null as no users.
     */
    private List<SocietyUser> listOfSocietyUsers;
    @BindView(R.id.resultsTV)
    TextView resultsTV;
    private Context mContext;
    @BindView(R.id.textViewNoFlatDetail)
    TextView textViewNoFlatDetail;
    @BindView(R.id.titleLL)
    LinearLayout titleLL;
    @BindView(R.id.viewLine)
    View viewLine;
    @BindView(R.id.manualSearchView)
    LinearLayout manualSearchView;

    /**
     * Set by a tap on a search result row or by onItemClick; buttonNextClick refuses to continue
     * while it is null.
     */
    private SocietyUser selectedSocietyUser;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_normal_user, container, false);
        ButterKnife.bind(this, view);
        // Starts with the manual search shown; typing hides it, and searchUsers shows it again on
        // an empty query or when nothing matches.
        manualSearchView.setVisibility(View.VISIBLE);
        flatListResponse = new GetFlatsList();
        blokListResponse = new GetBlokList();
        itemList = new ArrayList<>();
        BaseActivity.texViewTitle.setText(getString(R.string.visitor));
        mPresenter = new VisitorsFragmentPresenter(getActivity(), this);
        // Both requests are sent on every view creation. Until their callbacks arrive, the tower
        // popup stays closed and searches find nothing.
        mPresenter.getSocietyUsersList(Constants.SOCIETY_USERS, SharedPref.getInstance().getstring(Constants.SOCIETY_ID));
        mPresenter.getBlockList(Constants.SOCIETY_BLOCK, SharedPref.getInstance().getstring(Constants.SOCIETY_ID));
        initViews();
        // Puts back thumbnails for photos already held in detailToServer, e.g. when returning to
        // this screen.
        setData();
        // Hides the keyboard on any touch of the results list. Returning false leaves the touch
        // unconsumed, so scrolling and row clicks still work.
        recycleviewVisitorUser.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                FrequentFunctions.getInstance().hideKeyBoard(getContext(), rootLayout);
                return false;
            }
        });
        cancelSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelSearch.setVisibility(View.GONE);
                recycleviewVisitorUser.setAdapter(null);
                resultsTV.setVisibility(View.GONE);
                // Clearing the text also fires onTextChanged with an empty string, and
                // searchUsers("") then shows the manual search view again.
                searchUserET.setText("");

            }
        });

        searchUserET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Hidden on every keystroke; searchUsers decides whether it comes back.
                manualSearchView.setVisibility(View.GONE);
                // Any exception from the search is dropped. The typed text stays and the result
                // list is left as it was.
                try {
                    searchUsers(s.toString());
                } catch (Exception ignored) {

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        return view;
    }

    /**
     * Fills each of the three thumbnails from the matching image in detailToServer, or a
     * placeholder when that image is null. BitmapFactory.decodeFile returns null for a missing or
     * undecodable file, which leaves that view blank instead of showing the placeholder.
     */
    private void setData() {
        if (detailToServer.getImage() != null) {
            Bitmap myBitmap = BitmapFactory.decodeFile(detailToServer.getImage().getPath());
            circleImageView.setImageBitmap(myBitmap);
        } else {
            circleImageView.setImageResource(R.drawable.ic_placeholder);
        }
        if (detailToServer.getImage1() != null) {
            Bitmap myBitmap = BitmapFactory.decodeFile(detailToServer.getImage1().getPath());
            circleImageView1.setImageBitmap(myBitmap);
        } else {
            circleImageView1.setImageResource(R.drawable.ic_placeholder);
        }
        if (detailToServer.getImage2() != null) {
            Bitmap myBitmap = BitmapFactory.decodeFile(detailToServer.getImage2().getPath());
            circleImageView2.setImageBitmap(myBitmap);
        } else {
            circleImageView2.setImageResource(R.drawable.ic_placeholder);
        }
    }

    /**
     * Slot 1 handler. When checkPermission returns a positive value, storage access is requested
     * first and the camera/gallery dialog opens from onRequestPermissionsResult. Otherwise the
     * dialog opens at once.
     */
    @OnClick(R.id.relativeLayoutImage1)
    public void relativeLayoutImageClick1() {
        click = 1;
        String[] permissions = {android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (checkPermission(permissions, mContext) > 0) {
            // 111: storage permission request
            requestPermissions(new String[]{permissions[0], permissions[1]}, 111);
        } else {
            dialogForCameraGallery(mContext);
        }
    }

    /**
     * Slot 0 handler; works like the slot 1 handler.
     */
    @OnClick(R.id.relativeLayoutImage)
    public void relativeLayoutImageClick() {
        click = 0;
        String[] permissions = {android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (checkPermission(permissions, mContext) > 0) {
            requestPermissions(new String[]{permissions[0], permissions[1]}, 111);
        } else {
            dialogForCameraGallery(mContext);
        }
    }

    /**
     * Slot 2 handler; works like the slot 1 handler.
     */
    @OnClick(R.id.relativeLayoutImage2)
    public void relativeLayoutImageClick2() {
        click = 2;
        String[] permissions = {android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (checkPermission(permissions, mContext) > 0) {
            requestPermissions(new String[]{permissions[0], permissions[1]}, 111);
        } else {
            dialogForCameraGallery(mContext);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for toasts, dialogs, intents and the activity cast in buttonNextClick.
        mContext = context;
    }

    /**
     * Flats can be listed only after a tower is chosen, judged by the tower text being non-empty.
     * Right after a tower pick flatListResponse is null until the flat list arrives, so a tap in
     * that window does nothing.
     */
    @OnClick(R.id.relativeLayoutFlat)
    public void relativeLayoutFlatClick(View view) {
        if (Validataions.isFieldEmpty(textViewTower.getText().toString())) {

            showToast(view, getString(R.string.select_tower), mContext);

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
     * Shows itemList as a drop-down under v, as wide as v and 10 pixels below it. A tap closes the
     * popup. In "Flat" mode it records the flat and opens the photo capture screen with the flat
     * and tower. In "Tower" mode it records the tower, clears the shown flat and asks the
     * presenter for that tower's flats.
     */
    public void showPopWindow(View v) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);

        ItemAdapter itemAdapter = new ItemAdapter(itemList);
        itemAdapter.ItemClickListener(new ItemAdapter.ItemClickHandler() {
            @Override
            public void onItemClick(int position) {
                mPopupWindow.dismiss();
                if (clickedItemName.equalsIgnoreCase("Flat")) {
                    textViewFlat.setText(itemList.get(position));
                    selectedFlat = itemList.get(position);
                    Intent intent = new Intent(mContext, VisitorPhotoCaptureActivity.class);
                    intent.putExtra("selectedFlat", selectedFlat);
                    intent.putExtra("selectedTower", selectedTower);
                    if (getActivity() != null) {
                        // The activity is started only while the fragment is still attached.
                        startActivity(intent);
                    }
                } else {
                    selectedTower = itemList.get(position);
                    textViewFlat.setText("");
                    // Drops the previous tower's flats so the flat popup cannot offer them;
                    // onSuccessfullyGetList fills this again.
                    flatListResponse = null;
                    textViewTower.setText(itemList.get(position));

                    mPresenter.getFlatList(Constants.FLAT_LIST, SharedPref.getInstance().getstring(Constants.SOCIETY_ID), itemList.get(position));


                }
            }
        });
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.view_pop_window, null);
        RecyclerView recyclerView_pop = layout.findViewById(R.id.recyclerView);
        recyclerView_pop.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView_pop.setAdapter(itemAdapter);


        mPopupWindow = new PopupWindow(layout, v.getWidth(), WindowManager.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setOutsideTouchable(true);
        // A background drawable together with setOutsideTouchable lets a touch outside the popup
        // dismiss it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());

        mPopupWindow.showAsDropDown(v, 0, 10);

    }


    /**
     * Fills itemList with every tower from the last block response. With no response or an empty
     * list, no popup opens.
     */
    @OnClick(R.id.textViewTower)
    public void textViewTowerClick(View view) {
        clickedItemName = "Tower";

        itemList.clear();
        if (blokListResponse != null && blokListResponse.getBlock() != null && blokListResponse.getBlock().size() > 0) {
            for (int location = 0; location < blokListResponse.getBlock().size(); location++) {
                itemList.add(blokListResponse.getBlock().get(location));

            }
            showPopWindow(view);


        }
    }

    /**
     * Variant of the popup for society users. Row taps go through SocietyUsersAdapter to
     * onSearchItemClick on this fragment, not to the flat/tower handler.
     */
    public void showPopWindow(View v, List<SocietyUser> getSocietyUsers) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);

        SocietyUsersAdapter itemAdapter = new SocietyUsersAdapter(getSocietyUsers, this);


        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.view_pop_window, null);
        RecyclerView recyclerView_pop = layout.findViewById(R.id.recyclerView);
        recyclerView_pop.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView_pop.setAdapter(itemAdapter);


        mPopupWindow = new PopupWindow(layout, v.getWidth(), WindowManager.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());

        mPopupWindow.showAsDropDown(v, 0, 10);

    }

    /**
     * Photos are checked before the user, so with neither set only the image message is shown. All
     * three files are copied into detailToServer, nulls included, so an unused slot clears any
     * earlier image in that slot.
     */
    @OnClick(R.id.buttonNext)
    public void buttonNextClick(View view) {
        FrequentFunctions.getInstance().hideKeyBoard(getActivity(), view);

        if (mImageFile1 == null && mImageFile2 == null && mImageFile3 == null) {
            showToast(view, getString(R.string.empty_image), mContext);

        }
        else if(selectedSocietyUser == null) {
            showToast(view, getString(R.string.empty_user), mContext);

        } else {

            selectedSocietyUserId = selectedSocietyUser.getId();
            detailToServer.setSocietyUserId(selectedSocietyUserId);
            detailToServer.setImage(mImageFile1);
            detailToServer.setImage1(mImageFile2);
            detailToServer.setImage2(mImageFile3);
            // Requires the host activity to be an AppCompatActivity; any other host fails this
            // cast.
            AppCompatActivity activity = (AppCompatActivity) mContext;
            HomeActivity.replaceFragment(activity, new SubmitDetailFragment(), "SubmitDetail");

        }


    }


    /**
     * Handles only request 111. The choice dialog opens when the first result, read storage, is
     * granted. On a denial from Android M up, the storage alert is shown when the rationale check
     * is false for write, or else for read. When both are true nothing is shown, and below M a
     * denial is silent.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 111) {
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    dialogForCameraGallery(mContext);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    boolean showRationale = shouldShowRequestPermissionRationale(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    boolean showRationale2 = shouldShowRequestPermissionRationale(android.Manifest.permission.READ_EXTERNAL_STORAGE);
                    if (!showRationale) {
                        alertDialogWithOKButton(getString(R.string.storagePermission), mContext);
                    } else if (!showRationale2) {
                        alertDialogWithOKButton(getString(R.string.storagePermission), mContext);

                    }

                }
            }

        }
    }


    /**
     * Request 1 is a gallery pick and request 2 a camera shot. Both fix orientation, resize with
     * bounds 700 and 700, show the result in the thumbnail for the current click slot, and write
     * it to a new file for that slot.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 1: picked from gallery
            case 1:

                if (resultCode == Activity.RESULT_OK) {
                    String path = FileFunctions.mInstance.getPathFromData(mContext, data);
                    Bitmap bitmap = null;
                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), data.getData());
                        bitmap = FileFunctions.mInstance.changeImageOrientation(path, bitmap);
                        resizedBitMap = FileFunctions.mInstance.getResizedBitmap(bitmap, 700, 700);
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

                }
                break;
            // 2: taken with the camera into mImageFile
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    // Reads the camera output back from mImageFile. Unlike the gallery case, this
                    // branch has no exception handling.
                    Bitmap bitmap = BitmapFactory.decodeFile(mImageFile.getPath());
                    bitmap = FileFunctions.mInstance.changeImageOrientation(mImageFile.getPath(), bitmap);
                    resizedBitMap = FileFunctions.mInstance.getResizedBitmap(bitmap, 700, 700);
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

    /**
     * Replaces the flats offered by the flat popup; called after the getFlatList request made on a
     * tower pick.
     */
    @Override
    public void onSuccessfullyGetList(GetFlatsList getFlatsList) {
        flatListResponse = getFlatsList;

    }

    /**
     * A null response becomes an empty list, so the tower popup simply does not open.
     */
    @Override
    public void onSuccessfullyGetBlockList(GetBlokList getBlokList) {
        blokListResponse = getBlokList;
        if (blokListResponse == null) {
            blokListResponse = new GetBlokList();
        }


    }

    @Override
    public void onSuccessfullyGetSocietyUsersList(GetSocietyUsersResponse getSocietyUsersResponse) {

        // May be null when the response has no data; searchUsers handles a null list.
        listOfSocietyUsers = getSocietyUsersResponse.getData();


    }

    /**
     * Item tap in the autocomplete list: records the user at that position and hides the keyboard.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectedSocietyUser = usersAdapter.getItemAtPosition(position);
        FrequentFunctions.getInstance().hideKeyBoard(getActivity(), view);
    }

    @Override
    public void onSuccessfulyGetVisitorInfo(VisitorInfoMobile response) {

    }

    @Override
    public void onSearchItemClick(SocietyUser societyUser) {

    }


    /**
     * Non-static inner adapter for search results; it uses the fragment's own state. A row tap
     * stores the user as selectedSocietyUser and opens the photo capture screen with that user's
     * id as the "selectedSocietyUser" extra.
     */
    public class VisitorsAdapter extends RecyclerView.Adapter<VisitorsAdapter.holder> {
        List<SocietyUser> response;
        Context context;

        VisitorsAdapter(List<SocietyUser> userList, Context context) {
            this.response = userList;
            this.context = context;
        }

        @Override
        public holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.res_recycle_layout_visitors, parent, false);
            return new holder(view);
        }

        @Override
        public void onBindViewHolder(holder holder, int position) {
            holder.userNameTV.setText(response.get(position).getName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedSocietyUser = response.get(position);
                    Intent intention = new Intent(mContext, VisitorPhotoCaptureActivity.class);
                    intention.putExtra("selectedSocietyUser", response.get(position).getId());
                    startActivity(intention);

                }
            });
        }

        public class holder extends RecyclerView.ViewHolder {
            private TextView userNameTV;

            public holder(@NonNull View itemView) {
                super(itemView);
                userNameTV = itemView.findViewById(R.id.userNameTV);
            }
        }

        @Override
        public int getItemCount() {
            return response.size();
        }
    }


    /**
     * Builds flatAdapter over flatDetailList, with both remove callbacks doing nothing.
     */
    private void initViews() {
        flatAdapter = new FlatDetailsAdapter(false, flatDetailList, new FlatDetailsAdapter.OnClickFlatDetailListener() {
            @Override
            public void onRemoveFlatDetail(int position) {

            }

            @Override
            public void onRemoveFlatDetail(int position, String flatName) {

            }
        });
    }

    /**
     * An empty list hides the title, divider and list and shows the "no flat detail" text. A
     * non-empty list hands the entries to flatAdapter and reverses the visibility.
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


    /**
     * An empty query clears results and shows the manual search again. Otherwise users are matched
     * by prefix and shown with a count. With users named "ab" (phone "98") and "ac" (phone "12"),
     * query "a" gives 2 rows and "2 Results found with a", and query "9" gives 1 row and "1 Result
     * found with 9". A null name or phone throws here, and the catch in onTextChanged absorbs it.
     */
    public void searchUsers(String userName) {

        List<SocietyUser> result_array = new ArrayList<>();
        if (userName.isEmpty()) {
            resultsTV.setVisibility(View.GONE);
            cancelSearch.setVisibility(View.GONE);
            manualSearchView.setVisibility(View.VISIBLE);
            recycleviewVisitorUser.setAdapter(null);
        } else {

            for (int i = 0; listOfSocietyUsers != null && i < listOfSocietyUsers.size(); i++) {
                // The name test trims and lowercases both sides. The phone test compares against
                // the query exactly as typed, so a leading space stops a phone match.
                if (listOfSocietyUsers.get(i).getName().trim().toLowerCase().startsWith(userName.trim().toLowerCase()) || listOfSocietyUsers.get(i).getPhone().trim().toLowerCase().startsWith(userName)) {
                    result_array.add(listOfSocietyUsers.get(i));

                }
            }
            if (result_array.size() > 0) {
                cancelSearch.setVisibility(View.VISIBLE);
                resultsTV.setVisibility(View.VISIBLE);

                // Chooses "Result" or "Results" by count: 1 gives the singular, 2 or more the
                // plural.
                if (result_array.size() == 1) {
                    resultsTV.setText(result_array.size() + " Result found with " + userName);

                } else {
                    resultsTV.setText(result_array.size() + " Results found with " + userName);
                }
            } else {
                manualSearchView.setVisibility(View.VISIBLE);
                resultsTV.setVisibility(View.GONE);
                cancelSearch.setVisibility(View.GONE);

            }
            recycleviewVisitorUser.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            // A new adapter is attached even when nothing matched, which leaves the results list
            // empty.
            recycleviewVisitorUser.setAdapter(new VisitorsAdapter(result_array, getContext()));
        }


    }
}
