/*
 * Lists the society's security guards and lets the user place an audio or video call to one of
 * them. onCreate asks WebServices for the guard list using the stored user and society ids, and
 * fills the RecyclerView with an inner adapter when the list arrives. Separately, once the base
 * class reports that the calling service is connected, the client is started under a user id built
 * from the stored phone number and name. Each row places a call only after every permission in the
 * permissions array is granted, then opens the matching call screen with the call id.
 */
package com.zalvetix.townlaboursecurity.view.activity.sosGuardToGuardCall;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.Web.WebServices;
import com.zalvetix.townlaboursecurity.sinch.SinchService;
import com.zalvetix.townlaboursecurity.sinch.VideoCallActivity;
import com.zalvetix.townlaboursecurity.utils.Constants;
import com.zalvetix.townlaboursecurity.utils.FrequentFunctions;
import com.zalvetix.townlaboursecurity.utils.SharedPref;
import com.zalvetix.townlaboursecurity.view.activity.BaseActivity;
import com.zalvetix.townlaboursecurity.view.activity.calling.AudioCallActivity;
import com.zalvetix.townlaboursecurity.view.activity.sosGuardToGuardCall.model.GuardList;
import com.zalvetix.townlaboursecurity.view.activity.sosGuardToGuardCall.model.Result;
import com.zalvetix.townlaboursecurity.view.activity.sosGuardToGuardCall.presenter.SosCallActivityHandler;
import com.zalvetix.townlaboursecurity.view.activity.sosGuardToGuardCall.presenter.SosResp;
import com.sinch.android.rtc.SinchError;
import com.sinch.android.rtc.calling.Call;

import java.util.ArrayList;
import java.util.List;

public class CallGuardActivity extends BaseActivity implements SinchService.StartFailedListener, SosCallActivityHandler {

    @BindView(R.id.ivbackArrow)
    ImageView ivbackArrow;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Backing list shared with the adapter; it is filled from the guard-list response.
     */
    ArrayList<Result> list;
    /**
     * Request code sent with the runtime permission request.
     */
    int PERMISSION_REQUEST_CODE = 101;
    /**
     * Every one of these must be granted before any call is placed; checkAndRequestPermission asks
     * only for the ones still missing.
     */
    String[] permissions={
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_PHONE_STATE,
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sos_call);
        ButterKnife.bind(this);
        list = new ArrayList<>();
        ivbackArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The current user's id is sent to the server; getGuardList adds the society id itself.
        getGuardList(SharedPref.getInstance().getstring(Constants.USER_ID));

    }

    /**
     * Stops the client when the requested id differs from the running user name, ignoring case. It
     * then starts the client and shows a spinner if the client is not running, or goes straight to
     * onStarted if it already is.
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
        // FrequentFunctions derives this id from the stored number and name; the adapter derives
        // callee ids from a guard's phone and name the same way, so both sides follow one scheme.
        String User_Id = FrequentFunctions.getInstance().getSinchUserIdFromUserName(SharedPref.getInstance().getstring(Constants.User_number), SharedPref.getInstance().getstring(Constants.User_name));
        Log.e("userid",User_Id);
        startSinchServiceWithUserId(User_Id);
        // Start results are reported to this activity through onStarted and onStartFailed.
        getSinchServiceInterface().setStartListener(this);
    }
    @Override
    public void onStarted() {
    }

    @Override
    public void onStartFailed(SinchError error) {

    }

    @Override
    public void getGuardList(String id) {
        baseShowProgressDialog();
        WebServices.mInstance.getSecurityGuardList("get_security_list", id, SharedPref.getInstance().getstring(Constants.SOCIETY_ID), new SosResp() {
            @Override
            public void onSucess(GuardList list_) {
                baseHideProgressDialog();
                // Rows are appended to the existing list, and each success sets a new adapter over
                // it.
                list.addAll(list_.getResult());
                recyclerView.setAdapter(new GuardCallAdapter(list, CallGuardActivity.this));
            }

            @Override
            public void onError(String error) {
                // On failure the dialog closes and the error is shown.
                baseHideProgressDialog();
                Toast.makeText(CallGuardActivity.this, error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onServerError(String error) {
                baseHideProgressDialog();
                Toast.makeText(CallGuardActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Returns true only when every listed permission is already granted. Otherwise it requests
     * just the missing ones and returns false, so the call for that tap is not placed.
     */
    public boolean checkAndRequestPermission() {
        List<String> listPermissionsNeeded = new ArrayList<>();
        for (String p : permissions) {
            int result = ContextCompat.checkSelfPermission(this, p);
            if (result != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(p);
            }
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), PERMISSION_REQUEST_CODE);
            return false;
        }
        return true;
    }

    /**
     * Adapter over the activity's list: each row shows a name and phone, tapping the row starts an
     * audio call, and tapping the video icon starts a video call.
     */
    public class GuardCallAdapter extends RecyclerView.Adapter<GuardCallAdapter.holder> {
        ArrayList<Result> guardList;
        Context context;

        GuardCallAdapter(ArrayList<Result> list, Context context) {
            this.guardList = list;
            this.context = context;
        }

        @Override
        public holder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guard_list_layout, parent, false);
            holder holder = new holder(v);

            return holder;
        }

        @Override
        public void onBindViewHolder(holder holder, int position) {
            holder.name.setText(guardList.get(position).getName());
            holder.phone.setText(guardList.get(position).getPhone());
            holder.videoCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkAndRequestPermission()) {
                        // The position is read at click time with getAdapterPosition, not the
                        // bound position, so it follows the row's current place in the list.
                        String callerid = FrequentFunctions.getInstance().getSinchUserIdFromUserName(guardList.get(holder.getAdapterPosition()).getPhone(), guardList.get(holder.getAdapterPosition()).getName());
                        Log.e("sinchcall", callerid);
                        // The call is placed before its screen opens; the screen receives the call
                        // id, the remote user id and "outgoing" as the call type.
                        Call call = getSinchServiceInterface().callUserVideo(callerid);
                        String callId = call.getCallId();

                        Intent callScreen = new Intent(context, VideoCallActivity.class);
                        callScreen.putExtra("CALL_ID", callId);
                        callScreen.putExtra("CallerName", call.getRemoteUserId());
                        callScreen.putExtra("CALL_TYPE", "outgoing");
                        callScreen.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(callScreen);
                    }
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkAndRequestPermission()) {
                        String callerid = FrequentFunctions.getInstance().getSinchUserIdFromUserName(guardList.get(holder.getAdapterPosition()).getPhone(), guardList.get(holder.getAdapterPosition()).getName());
                        Log.e("sinchcall", callerid);
                        // Same flow as the video button, but it places an audio call and opens
                        // AudioCallActivity.
                        Call call = getSinchServiceInterface().callUserAudio(callerid);
                        String callId = call.getCallId();
                        Intent callScreen = new Intent(context, AudioCallActivity.class);
                        callScreen.putExtra("CALL_ID", callId);
                        callScreen.putExtra("CallerName", call.getRemoteUserId());
                        callScreen.putExtra("CALL_TYPE", "outgoing");
                        callScreen.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(callScreen);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return guardList.size();
        }

        /**
         * Looks up the row's views once per holder, so binding only sets text and listeners.
         */
        public class holder extends RecyclerView.ViewHolder {
            ImageView videoCall;
            private TextView name, phone;

            public holder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.tvName);
                phone = itemView.findViewById(R.id.tvNumber);
                videoCall = itemView.findViewById(R.id.videoCall);
            }
        }
    }

}
