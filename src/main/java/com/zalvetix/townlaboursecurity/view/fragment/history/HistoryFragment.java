/*
 * Shows a visitor history list that grows by pages of twenty through the presenter. Each
 * response's date groups are flattened into historyList and shown by an adapter that is created
 * once, with an endless-scroll listener that requests the next page. Typing in the search box
 * clears the list and requests the first twenty matches. alreayHit and searchedText keep one
 * search at a time and re-issue it if the text changed meanwhile. The fragment also hands checkout
 * and bypass actions to the presenter, places phone calls behind a CALL_PHONE permission check,
 * and shows images in a full-screen dialog.
 */
package com.zalvetix.townlaboursecurity.view.fragment.history;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.model.history.HistoryDetail;
import com.zalvetix.townlaboursecurity.model.history.HistoryResponse;
import com.zalvetix.townlaboursecurity.model.history.HistoryResponse1;
import com.zalvetix.townlaboursecurity.utils.Constants;
import com.zalvetix.townlaboursecurity.utils.EndlessScrollListener;
import com.zalvetix.townlaboursecurity.utils.SharedPref;
import com.zalvetix.townlaboursecurity.view.activity.BaseActivity;
import com.zalvetix.townlaboursecurity.view.activity.filter.FilterActivity;
import com.zalvetix.townlaboursecurity.view.activity.home.HomeActivity;
import com.zalvetix.townlaboursecurity.view.activity.home.view.HomeActivityView;
import com.zalvetix.townlaboursecurity.view.fragment.BaseFragment;
import com.zalvetix.townlaboursecurity.view.fragment.history.adapter.HistoryFragmentAdapter;
import com.zalvetix.townlaboursecurity.view.fragment.history.presenter.HistoryFragmentHandler;
import com.zalvetix.townlaboursecurity.view.fragment.history.presenter.HistoryFragmentPresenter;
import com.zalvetix.townlaboursecurity.view.fragment.history.view.HistoryFragmentView;

import java.util.ArrayList;
import java.util.List;

public class HistoryFragment extends BaseFragment implements HistoryFragmentView, HistoryFragmentAdapter.OnImageClickListener {

    @BindView(R.id.rootLayout)
    RelativeLayout rootLayout;
    @BindView(R.id.textViewDataNotFound)
    TextView textViewDataNotFound;
    @BindView(R.id.linearLayoutFilter)
    LinearLayout linearLayoutFilter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * The list is cleared and refilled in place rather than replaced, so the same instance given
     * to the adapter is the one that gets updated.
     */
    List<HistoryDetail> historyList = new ArrayList<>();
    @BindView(R.id.searchHistory)
    EditText searchHistory;
    HomeActivityView homeActivityView;
    private Context mContext;
    HistoryFragmentHandler mPresenter;
    private HistoryFragmentAdapter adapter;
    private SwipeRefreshLayout refreshLayoutInterest;
    /**
     * The request code is matched again in onRequestPermissionsResult to pick out this fragment's
     * call-permission request.
     */
    int PERMISSION_REQUEST_CODE = 10022;
    // Guards against firing another search request while one is pending
    boolean alreayHit = false;
    // Text of the search request still pending, or null when none is pending
    String searchedText = null;

    /**
     * Read from shared preferences in onCreateView and handed to the adapter when it is first
     * built.
     */
    String registration_base = "";

    /**
     * Static, so the value outlives any fragment instance. It is sent as the period in every
     * history request, whether initial, paged or searched.
     */
    public static String timePeriod = "7";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history, null);
        BaseActivity.texViewTitle.setText(getString(R.string.history));
        // Binding must happen before searchHistory is used just below. The presenter is also
        // created here, before onResume can call it.
        ButterKnife.bind(this, view);
        registration_base = SharedPref.getInstance().getstring("REGISTRATION_BASE");
        mPresenter = new HistoryFragmentPresenter(getActivity(), this);

        searchHistory.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each text change starts a search. searchUsers decides whether a request actually
                // goes out.
                searchUsers(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads as many rows as were loaded (at least twenty) into an emptied list, with the
        // current period.
        int loaded = Math.max(historyList.size(), 20);
        // For example, with 45 rows loaded the reload asks for rows 0 to 45, and with 5 or none it
        // asks for 0 to 20. Clearing first keeps the reply from being appended after the old rows.
        historyList.clear();
        mPresenter.getHistory(true, 0, loaded, searchHistory.getText().toString(), Constants.GET_HISTORY, SharedPref.getInstance().getstring(Constants.USER_ID), SharedPref.getInstance().getstring(Constants.SOCIETY_ID), timePeriod);
    }

    @OnClick(R.id.linearLayoutFilter)
    public void linearLayoutFilterClick() {
        startActivity(new Intent(getActivity(), FilterActivity.class));
    }

    public void setAdapter() {
        // An empty list shows the not-found text and hides the recycler, leaving any existing
        // adapter untouched.
        if (historyList.size() > 0) {
            textViewDataNotFound.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // The adapter and scroll listener are built only once. Later calls only notify the
            // adapter, so the listener is never added twice.
            if (adapter == null) {
                adapter = new HistoryFragmentAdapter(registration_base, this, getActivity(), this, historyList, mContext);
                recyclerView.setLayoutManager(new LinearLayoutManagerWrapper(getActivity()));
                recyclerView.setAdapter(adapter);
                EndlessScrollListener endlessScrollListener = new EndlessScrollListener() {
                    @Override
                    public void onLoadMore(int page, int totalItemsCount) {
                        // Requests from the current size up to twenty more, so 20 loaded rows ask
                        // for 20 to 40. The request uses the current search text and period.
                        mPresenter.getHistory(true, historyList.size(), historyList.size() + 20, searchHistory.getText().toString(), Constants.GET_HISTORY, SharedPref.getInstance().getstring(Constants.USER_ID), SharedPref.getInstance().getstring(Constants.SOCIETY_ID), timePeriod);
                    }
                };
                recyclerView.addOnScrollListener(endlessScrollListener);
            } else {
                adapter.notifyDataSetChanged();
            }
        } else {
            textViewDataNotFound.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showFeedBackMessage(String feedBackMessage) {
        // Errors release the search guard and forget the pending text, so the next keystroke can
        // search again. Any exception from showing the toast is ignored.
        alreayHit = false;
        searchedText = null;
        try {
            showToast(rootLayout, feedBackMessage, mContext);
        } catch (Exception e) {
        }

    }

    @Override
    public void showProgressBar() {
        // The guard is cleared whenever progress is shown. searchedText still holds the text sent,
        // which the success callback compares.
        alreayHit = false;
        baseShowProgressDialog(mContext);
    }

    @Override
    public void hideProgressBar() {
        baseHideProgressDialog();
    }

    @Override
    public void restAdapter(int position) {
        adapter.changeNotify(position);
    }

    @Override
    public void onSuccessfullyGetHistory(HistoryResponse body) {
        // If a search was pending and the box has changed since, the reply is discarded and the
        // current text is searched instead. For example, "ab" was sent but the box now reads
        // "abc". Paged and resume loads leave searchedText null and skip this check.
        String sentText = searchedText;
        searchedText = null;
        alreayHit = false;
        if (sentText != null && !sentText.equals(searchHistory.getText().toString())) {
            searchUsers(searchHistory.getText().toString());
            return;
        }
        linearLayoutFilter.setVisibility(View.VISIBLE);
        alreayHit = false;
        // Each entry under each date group becomes a type-1 row appended to historyList, with the
        // group's date stored as its time. A group whose data list is null adds no rows.
        for (int i = 0; i < body.getResult().size(); i++) {
            HistoryDetail historyDetail = new HistoryDetail();
            historyDetail.setType(0);
            historyDetail.setDate(body.getResult().get(i).getDate());

            if (body.getResult().get(i).getDataResult() != null) {
                for (int j = 0; j < body.getResult().get(i).getDataResult().size(); j++) {
                    HistoryDetail historyDetail1 = new HistoryDetail();
                    historyDetail1.setType(1);
                    historyDetail1.setTime(body.getResult().get(i).getDate());
                    historyDetail1.setFlatlist(body.getResult().get(i).getDataResult().get(j).getFlatlist());
                    historyDetail1.setDate(body.getResult().get(i).getDataResult().get(j).getDate());
                    historyDetail1.setImage(body.getResult().get(i).getDataResult().get(j).getImage());
                    historyDetail1.setName(body.getResult().get(i).getDataResult().get(j).getName());
                    historyDetail1.setTower(body.getResult().get(i).getDataResult().get(j).getTower());
                    historyDetail1.setFlat(body.getResult().get(i).getDataResult().get(j).getFlat());
                    historyDetail1.setMobile(body.getResult().get(i).getDataResult().get(j).getMobile());
                    historyDetail1.setPurpose(body.getResult().get(i).getDataResult().get(j).getPurpose());
                    historyDetail1.setMobile(body.getResult().get(i).getDataResult().get(j).getMobile());
                    historyDetail1.setVisitorsStatus(body.getResult().get(i).getDataResult().get(j).getVisitor_status());
                    historyDetail1.setAttendence_status(body.getResult().get(i).getDataResult().get(j).getmAttendence_status());
                    historyDetail1.setvisitor_mobile(body.getResult().get(i).getDataResult().get(j).getvisitor_mobile());
                    historyDetail1.setpackageType(body.getResult().get(i).getDataResult().get(j).getpackageType());
                    historyDetail1.setAcceptBy(body.getResult().get(i).getDataResult().get(j).getAcceptBy());
                    historyDetail1.setVisitor_id(body.getResult().get(i).getDataResult().get(j).getVisitor_id());
                    historyDetail1.setNote(body.getResult().get(i).getDataResult().get(j).getNote());
                    historyDetail1.setCheckoutbyuser(body.getResult().get(i).getDataResult().get(j).getCheckoutbyuser());
                    // Null vehicle, second id, username, phone, package duration and expected
                    // checkout become empty strings. Null designation, company, country and
                    // passcode are left unset.
                    if (body.getResult().get(i).getDataResult().get(j).getVehicle() != null) {
                        historyDetail1.setVehicle(body.getResult().get(i).getDataResult().get(j).getVehicle());
                    } else {
                        historyDetail1.setVehicle("");
                    }
                    if (body.getResult().get(i).getDataResult().get(j).getVisitor_id2() != null) {
                        historyDetail1.setVisitor_id2(body.getResult().get(i).getDataResult().get(j).getVisitor_id2());
                    } else {
                        historyDetail1.setVisitor_id2("");
                    }
                    if (body.getResult().get(i).getDataResult().get(j).getUsername() != null) {
                        historyDetail1.setUsername(body.getResult().get(i).getDataResult().get(j).getUsername());
                    } else {
                        historyDetail1.setUsername("");
                    }
                    if (body.getResult().get(i).getDataResult().get(j).getPhone() != null) {
                        historyDetail1.setPhone(body.getResult().get(i).getDataResult().get(j).getPhone());
                    } else {
                        historyDetail1.setPhone("");
                    }
                    if (body.getResult().get(i).getDataResult().get(j).getDesignation() != null) {
                        historyDetail1.setDesignation(body.getResult().get(i).getDataResult().get(j).getDesignation());
                    }
                    if (body.getResult().get(i).getDataResult().get(j).getCompany() != null) {
                        historyDetail1.setCompany(body.getResult().get(i).getDataResult().get(j).getCompany());
                    }
                    if (body.getResult().get(i).getDataResult().get(j).getCountryName() != null) {
                        historyDetail1.setCountryName(body.getResult().get(i).getDataResult().get(j).getCountryName());
                    }
                    if (body.getResult().get(i).getDataResult().get(j).getPackedgeduration() != null) {
                        historyDetail1.setPackageDuration(body.getResult().get(i).getDataResult().get(j).getPackedgeduration());
                    } else {
                        historyDetail1.setPackageDuration("");
                    }
                    if (body.getResult().get(i).getDataResult().get(j).getExpect_checkout() != null) {
                        historyDetail1.setExpect_checkout(body.getResult().get(i).getDataResult().get(j).getExpect_checkout());
                    } else {
                        historyDetail1.setExpect_checkout("");
                    }

                    if (body.getResult().get(i).getDataResult().get(j).getPasscode() != null) {
                        historyDetail1.setPasscode(body.getResult().get(i).getDataResult().get(j).getPasscode());
                    }
                    historyList.add(historyDetail1);
                }
            }
        }
        setAdapter();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        // The host activity must implement HomeActivityView, otherwise this cast throws
        // ClassCastException.
        homeActivityView = (HomeActivityView) context;
    }

    @Override
    public void onSuccessfullyCheckout(HistoryResponse1 response) {
        // Home is opened only when the status is 200 and the userId field reads "success".
        // Otherwise nothing happens.
        if (response.getStatus() == 200 && response.getUserId().equals("success")) {
            startActivity(new Intent(mContext, HomeActivity.class));
        }
    }

    public void bypassApi(String visitor_id, String user_id, String society_id, int status, String passcode, String flat, String purpose, String name, String mobile, String vehicle, String note, String packageType, String acceptby) {
        mPresenter.securityBypassAPI(visitor_id, user_id, society_id, status, passcode, flat, purpose, name, mobile, vehicle, note, packageType, acceptby);
    }

    public void oCheckoutClickListener(String visitor_id, String user_id, String society_id, String s, String mVisitorID, String mVisitorPhone, String note, String userId) {
        mPresenter.checkoutAPI(visitor_id, user_id, society_id, s, mVisitorID, mVisitorPhone, note, userId);
    }

    public void searchUsers(String s) {
        // The list is cleared on every keystroke, even when the request is skipped because one is
        // pending. The pending reply then notices the changed text and searches again.
        historyList.clear();
        if (!alreayHit) {
            alreayHit = true;
            searchedText = s;
            // A search always starts from the first twenty rows.
            mPresenter.getHistory(false, 0, 20, s.toString(), Constants.GET_HISTORY, SharedPref.getInstance().getstring(Constants.USER_ID), SharedPref.getInstance().getstring(Constants.SOCIETY_ID), timePeriod);
        }
    }

    public void callToUser(String mobile) {
        // Calls are placed by the host activity captured in onAttach.
        homeActivityView.callToUser(mobile);
    }

    @Override
    public void onImageClick(String image) {
        showImageDialog(image);
    }

    /**
     * Holds the last requested number so the call can still be placed after the permission result
     * arrives.
     */
    String phone = "";

    @Override
    public void onCallPhone(String phone) {
        this.phone = phone;
        if (checkAndRequestPermission()) {
            // When the permission is already granted the call starts at once. Otherwise
            // onRequestPermissionsResult places it later with the stored number.
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel: " + phone)));
        }
    }

    /**
     * The only permission checked before calling.
     */
    String[] permissions = new String[]{Manifest.permission.CALL_PHONE};

    public void showImageDialog(String image) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext);
        dialogBuilder.setCancelable(true);

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.image_dialog, null);

        ImageView imageView = dialogView.findViewById(R.id.imageView);
        dialogBuilder.setView(dialogView);
        // Glide loads the image asynchronously into the dialog's view.
        Glide.with(mContext).load(image).into(imageView);

        final AlertDialog dialog = dialogBuilder.show();
        // The window attributes are copied and widened after show(), so the dialog fills the
        // screen in both directions.
        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == PERMISSION_REQUEST_CODE) {
            int deniedCount = 0;
            for (int i = 0; i < grantResults.length; i++) {
                // The call is placed only when nothing was denied.
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    deniedCount++;
                }
            }
            // An empty result array, as when the request is cancelled, counts as not granted, so
            // no call is made.
            if (deniedCount == 0 && grantResults.length > 0) {
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel: " + phone)));
            }
        }
    }

    /**
     * Returns true only if every permission is already granted. Otherwise it asks for the missing
     * ones and returns false, and the call waits for this fragment's result callback.
     */
    public boolean checkAndRequestPermission() {
        List<String> listPermissionNeeded = new ArrayList<>();
        for (String permissionNeeded : permissions) {
            if (ContextCompat.checkSelfPermission(mContext, permissionNeeded) != PackageManager.PERMISSION_GRANTED)
                listPermissionNeeded.add(permissionNeeded);
        }
        if (!listPermissionNeeded.isEmpty()) {
            requestPermissions(listPermissionNeeded.toArray(new String[listPermissionNeeded.size()]), PERMISSION_REQUEST_CODE);
            return false;
        }
        return true;
    }

    // Disables predictive item animations to avoid inconsistency crashes when the list changes during layout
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

}
