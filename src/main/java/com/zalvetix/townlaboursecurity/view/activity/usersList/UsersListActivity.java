/*
 * Shows the society's users in a searchable list from which an outgoing video call, an in-app
 * audio call or a phone call can be started. When the calling service becomes available, the
 * current user's calling id is built from the stored number and name and the calling client is
 * started, or restarted under that id. Only once the client reports it has started is the user
 * list requested from the presenter. The presenter's success callback fills the list and arms the
 * search box, and each keystroke then rebuilds the list from the matching users. Calls are placed
 * only when every permission they need is already granted; otherwise the missing ones are
 * requested and the tap does nothing more.
 */
package com.zalvetix.townlaboursecurity.view.activity.usersList;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.model.allSocietyUsers.GetSocietyUsersResponse;
import com.zalvetix.townlaboursecurity.model.allSocietyUsers.SocietyUser;
import com.zalvetix.townlaboursecurity.sinch.SinchService;
import com.zalvetix.townlaboursecurity.sinch.VideoCallActivity;
import com.zalvetix.townlaboursecurity.utils.Constants;
import com.zalvetix.townlaboursecurity.utils.FrequentFunctions;
import com.zalvetix.townlaboursecurity.utils.SharedPref;
import com.zalvetix.townlaboursecurity.view.activity.BaseActivity;
import com.zalvetix.townlaboursecurity.view.activity.calling.AudioCallActivity;
import com.zalvetix.townlaboursecurity.view.activity.usersList.presenter.UsersListActivityPresenter;
import com.zalvetix.townlaboursecurity.view.activity.usersList.view.UserListActivityView;
import com.sinch.android.rtc.SinchError;
import com.sinch.android.rtc.calling.Call;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class UsersListActivity extends BaseActivity implements UserListActivityView, SinchService.StartFailedListener {

    @BindView(R.id.recycleviewVisitorUser)
    RecyclerView recycleviewVisitorUser;

    @BindView(R.id.cancelSearch)
    ImageView cancelSearch;

    @BindView(R.id.searchUserET)
    EditText searchUserET;

    @BindView(R.id.rootLayout)
    CoordinatorLayout rootLayout;

    @BindView(R.id.toolBar)
    Toolbar toolBar;

    private UsersListActivityPresenter mPresenter;

    /**
     * Full list kept from the last successful fetch; searches filter over it without fetching
     * again and never modify it.
     */
    private List<SocietyUser> listOfSocietyUsers;

    /**
     * The same request code is used by both permission checks below.
     */
    int PERMISSION_REQUEST_CODE = 101;

    /**
     * Everything an in-app video or audio call needs; all of these must be granted before either
     * call starts.
     */
    String[] permissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_PHONE_STATE,
    };
    /**
     * Needed only for dialling the user's phone number through the system.
     */
    String[] permissionsCall = new String[]{
            Manifest.permission.CALL_PHONE
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_users_list);
        ButterKnife.bind(this);

        initView();
    }

    /**
     * The presenter is created here but not asked for data; the fetch waits until the calling
     * client has started (see onStarted).
     */
    private void initView() {

        customToolBarWithBackIcon(toolBar, getResources().getString(R.string.e_Intercom));

        mPresenter = new UsersListActivityPresenter(this);


    }

    @Override
    public void showFeedBackMessage(String message) {
        showToast(rootLayout, message);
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
    public void onStartFailed(SinchError error) {

    }

    /**
     * An empty response leaves the list view and search box untouched, so search is armed only
     * when at least one user came back.
     */
    @Override
    public void onSuccessfullyGetSocietyUsersList(GetSocietyUsersResponse getSocietyUsersResponse) {

        listOfSocietyUsers = getSocietyUsersResponse.getData();

        if (!listOfSocietyUsers.isEmpty()) {
            searchEnable();
            recycleviewVisitorUser.setLayoutManager(new LinearLayoutManager(UsersListActivity.this, LinearLayoutManager.VERTICAL, false));
            recycleviewVisitorUser.setAdapter(new VisitorsAdapter(listOfSocietyUsers, getApplicationContext()));
        }
    }

    /**
     * A client running under a different user name is stopped first, so the following check sees
     * it as not started and starts it again under userId. If it already runs under this id,
     * onStarted is called directly so the list still loads. The name comparison ignores letter
     * case, so a stored name differing only in case causes no restart.
     */
    public void startSinchServiceWithUserId(String userId) {

        if (!userId.equalsIgnoreCase(getSinchServiceInterface().getUserName())) {
            getSinchServiceInterface().stopClient();
        }
        if (getSinchServiceInterface().isNotStarted()) {
            getSinchServiceInterface().startClient(userId);
            showSpinner();
        } else {
            onStarted();
        }

    }

    @Override
    protected void onServiceConnected() {

        // The helper turns the stored number and name into the calling id, the same helper the
        // adapter uses for callees.
        String userId = FrequentFunctions.getInstance().getSinchUserIdFromUserName(SharedPref.getInstance().getstring(Constants.User_number), SharedPref.getInstance().getstring(Constants.User_name));
        Log.e("userid", userId);
        startSinchServiceWithUserId(userId);
        // Registered after starting, so a start that completes later reaches onStarted through
        // this listener.
        getSinchServiceInterface().setStartListener(this);

    }

    /**
     * The one place the user list is fetched: reached from the service's start callback or
     * directly when the client already ran under this id.
     */
    @Override
    public void onStarted() {

        mPresenter.getSocietyUsersList(Constants.SOCIETY_USERS, SharedPref.getInstance().getstring(Constants.SOCIETY_ID));

    }


    /**
     * A user matches when their trimmed, lower-cased name starts with the trimmed, lower-cased
     * query, or their trimmed, lower-cased phone starts with the query exactly as typed. Example:
     * "ra" and " Ra" both match the name "Ravi"; "98" matches the phone "98765", but " 98" does
     * not, because the query is not trimmed for the phone test.
     */
    public void searchUsers(String details) {
        List<SocietyUser> societyUserFilteredList = new ArrayList<>();

        // Empty text clears the list instead of showing every user again, the same state
        // cancelSearch leaves.
        if (details.isEmpty()) {
            cancelSearch.setVisibility(View.GONE);
            recycleviewVisitorUser.setAdapter(null);
        } else {

            for (int i = 0; i < listOfSocietyUsers.size(); i++) {
                if (listOfSocietyUsers.get(i).getName().trim().toLowerCase().startsWith(details.trim().toLowerCase()) || listOfSocietyUsers.get(i).getPhone().trim().toLowerCase().startsWith(details)) {
                    societyUserFilteredList.add(listOfSocietyUsers.get(i));
                }
            }

            // The cancel icon shows only while there are matches; with no matches it hides even
            // though text remains.
            if (societyUserFilteredList.size() > 0) {
                cancelSearch.setVisibility(View.VISIBLE);
            } else {
                cancelSearch.setVisibility(View.GONE);
            }
            // A fresh adapter over the filtered copy is set on each call.
            recycleviewVisitorUser.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            recycleviewVisitorUser.setAdapter(new VisitorsAdapter(societyUserFilteredList, getApplicationContext()));
        }
    }

    /**
     * Shows each user's name in a row; tapping the row opens the audio/phone choice dialog and
     * tapping the camera icon places a video call.
     */
    public class VisitorsAdapter extends RecyclerView.Adapter<VisitorsAdapter.holder> {

        List<SocietyUser> response;
        Context context;

        VisitorsAdapter(List<SocietyUser> response, Context context) {
            this.response = response;
            this.context = context;
        }

        public class holder extends RecyclerView.ViewHolder {
            private TextView userNameTV;
            ImageView videoCall;

            public holder(View view) {
                super(view);
                userNameTV = (TextView) view.findViewById(R.id.userNameTV);
                videoCall = (ImageView) view.findViewById(R.id.videoCall);

            }
        }

        @NonNull
        @Override
        public holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.res_recycle_layout_visitors_call, parent, false);
            return new holder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull holder holder, int position) {

            // Positions come from getAdapterPosition, at bind time and again at click time, so a
            // click uses the row's current position rather than one captured when bound.
            holder.userNameTV.setText(response.get(holder.getAdapterPosition()).getName());

            holder.videoCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If any permission is missing it is requested and this tap does nothing; the
                    // user has to tap again after granting.
                    if (checkAndRequestPermission()) {
                        // The callee's calling id is built from their id and name with the same
                        // helper used in onServiceConnected.
                        String sinchId = FrequentFunctions.getInstance().getSinchUserIdFromUserName(response.get(holder.getAdapterPosition()).getId(), response.get(holder.getAdapterPosition()).getName());
                        Log.e("sinchcall", sinchId);
                        Call call = getSinchServiceInterface().callUserVideo(sinchId);

                        // The call id, remote user id and outgoing type are passed to the call
                        // screen as extras.
                        String callId = call.getCallId();

                        Intent callScreen = new Intent(UsersListActivity.this, VideoCallActivity.class);
                        callScreen.putExtra("CALL_ID", callId);
                        callScreen.putExtra("CallerName", call.getRemoteUserId());
                        callScreen.putExtra("CALL_TYPE", "outgoing");
                        callScreen.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(callScreen);
                    }
                }
            });

            // Row taps hand the user's phone and calling id to the choice dialog.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String userId = FrequentFunctions.getInstance().getSinchUserIdFromUserName(response.get(holder.getAdapterPosition()).getId(), response.get(holder.getAdapterPosition()).getName());
                    dialogForCall(UsersListActivity.this, response.get(holder.getAdapterPosition()).getPhone(), userId);
                }
            });
        }

        @Override
        public int getItemCount() {
            return response.size();
        }


    }

    /**
     * Clears the list before emptying the text; if the search watcher is attached, the text change
     * then reaches searchUsers with an empty query, which clears it again.
     */
    @OnClick(R.id.cancelSearch)
    public void cancelSearch() {
        cancelSearch.setVisibility(View.GONE);
        recycleviewVisitorUser.setAdapter(null);
        searchUserET.setText("");
    }

    /**
     * Every text change refilters; an exception thrown while filtering is caught here and does not
     * leave the watcher.
     */
    private void searchEnable() {
        searchUserET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                try {
                    searchUsers(charSequence.toString());
                } catch (Exception ignored) {
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Returns true only when every entry in permissions is granted; otherwise it asks for just the
     * missing ones and returns false at once, without waiting for the answer.
     */
    public boolean checkAndRequestPermission() {
        List<String> listPermissionsNeeded = new ArrayList<>();
        for (String permission : permissions) {
            int result = ContextCompat.checkSelfPermission(UsersListActivity.this, permission);
            if (result != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(permission);
            }
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(UsersListActivity.this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), PERMISSION_REQUEST_CODE);
            return false;
        }
        return true;
    }

    /**
     * Same pattern as above, limited to the phone-call permission.
     */
    public boolean checkAndRequestPermissionPhone() {
        List<String> listPermissionsNeeded = new ArrayList<>();
        for (String permission : permissionsCall) {
            int result = ContextCompat.checkSelfPermission(UsersListActivity.this, permission);
            if (result != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(permission);
            }
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(UsersListActivity.this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), PERMISSION_REQUEST_CODE);
            return false;
        }
        return true;
    }


    /**
     * Shows a choice of three options: the textViewGallery option places an in-app audio call to
     * userId, the textViewTakePic option dials phone through the system, and textViewCancel only
     * closes. Both call options dismiss the dialog even when permissions were missing and no call
     * was made.
     */
    public void dialogForCall(Context context, String phone, String userId) {
        final Dialog dialogBuilder = new Dialog(context);
        View layoutView = LayoutInflater.from(context).inflate(R.layout.popup_call_using, null);
        TextView textViewGallery = layoutView.findViewById(R.id.textViewGallery);
        TextView textViewTakePic = layoutView.findViewById(R.id.textViewTakePic);
        TextView textViewCancel = layoutView.findViewById(R.id.textViewCancel);
        textViewGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkAndRequestPermission()) {

                    Call call = getSinchServiceInterface().callUserAudio(userId);

                    String callId = call.getCallId();

                    Intent callScreen = new Intent(UsersListActivity.this, AudioCallActivity.class);
                    callScreen.putExtra("CALL_ID", callId);
                    callScreen.putExtra("CallerName", call.getRemoteUserId());
                    callScreen.putExtra("CALL_TYPE", "outgoing");
                    callScreen.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    startActivity(callScreen);
                }
                dialogBuilder.dismiss();
            }
        });
        textViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogBuilder.dismiss();
            }
        });
        textViewTakePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkAndRequestPermissionPhone()) {
                    Intent in = new Intent(Intent.ACTION_CALL, Uri.parse("tel: " + phone));
                    startActivity(in);
                }
                dialogBuilder.dismiss();
            }
        });
        // The title feature must be requested before setContentView, or the window throws.
        Objects.requireNonNull(dialogBuilder.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);

        dialogBuilder.setContentView(layoutView);
        // Back presses and outside taps do not close it; only its three options do.
        dialogBuilder.setCancelable(false);
        // A transparent window background lets the inflated layout's own background show.
        dialogBuilder.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialogBuilder.show();
    }
}
