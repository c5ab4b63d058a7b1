/*
 * Hosts the main screen. It applies the saved language, loads the logo, asks for runtime
 * permissions and swaps fragments in the frame layout when any of three navigation bars is used.
 * replaceFragment and removeFragment are static and share the static transaction, current fragment
 * and application context, so onCreate must set mContext before any fragment is placed. Logout
 * goes through a confirm dialog to the presenter, and its logOut callback wipes stored data and
 * returns to login. When the service connects, the activity builds a calling user id from the
 * stored name and number, starts the calling client with it, and places audio calls once all
 * permissions are granted.
 */
package com.zalvetix.townlaboursecurity.view.activity.home;

import android.Manifest;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.azimolabs.keyboardwatcher.KeyboardWatcher;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.iammert.library.readablebottombar.ReadableBottomBar;
import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.model.logout.LogOutResponse;
import com.zalvetix.townlaboursecurity.sinch.SinchService;
import com.zalvetix.townlaboursecurity.utils.Constants;
import com.zalvetix.townlaboursecurity.utils.FrequentFunctions;
import com.zalvetix.townlaboursecurity.utils.SharedPref;
import com.zalvetix.townlaboursecurity.view.activity.BaseActivity;
import com.zalvetix.townlaboursecurity.view.activity.calling.AudioCallActivity;
import com.zalvetix.townlaboursecurity.view.activity.home.presenter.HomeActivityHandler;
import com.zalvetix.townlaboursecurity.view.activity.home.presenter.HomeActivityPresenter;
import com.zalvetix.townlaboursecurity.view.activity.home.view.HomeActivityView;
import com.zalvetix.townlaboursecurity.view.activity.login.LoginActivity;
import com.zalvetix.townlaboursecurity.view.fragment.Visitors.VisitorsFragment;
import com.zalvetix.townlaboursecurity.view.fragment.Visitors.view.VisitorOtpVerifyFragment;
import com.zalvetix.townlaboursecurity.view.fragment.Visitors.view.VisitorsFragmentPhotoSelection;
import com.zalvetix.townlaboursecurity.view.fragment.bookedSlote.BookedSlotFragment;
import com.zalvetix.townlaboursecurity.view.fragment.history.HistoryFragment;
import com.zalvetix.townlaboursecurity.view.fragment.home.HomeFragment;
import com.zalvetix.townlaboursecurity.view.fragment.regularVisitors.RegularVisitorsFragment;
import com.zalvetix.townlaboursecurity.view.fragment.submitDetail.SubmitDetailFragment;
import com.sinch.android.rtc.SinchError;
import com.sinch.android.rtc.calling.Call;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HomeActivity extends BaseActivity implements KeyboardWatcher.OnKeyboardToggleListener, HomeActivityView, SinchService.StartFailedListener {


    /**
     * Last transaction begun by replaceFragment or removeFragment, shared by every caller.
     */
    public static FragmentTransaction transaction;
    /**
     * Application context that isAppForground reads inside the static replaceFragment; it is null
     * until onCreate sets it.
     */
    private static Context mContext;
    /**
     * Fragment most recently passed to replaceFragment; onBackPressed checks it to choose between
     * the default back handling and finishing.
     */
    private static Fragment currentFragment;
    @BindView(R.id.bottomNavigationBar)
    BottomNavigationView bottomNavigationView;
    @BindView(R.id.bottomNav)
    ReadableBottomBar bottomNav;
    @BindView(R.id.bottomNavbasethree)
    ReadableBottomBar bottomNavbasethree;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.bottomView)
    RelativeLayout bottomView;
    @BindView(R.id.rootLayout)
    RelativeLayout rootLayout;
    @BindView(R.id.logoIMV)
    ImageView logoIMV;
    private Bundle bundle;
    /**
     * Set from the "show_history" extra; the value "123" opens the history tab at start.
     */
    private String show_history = "";
    private KeyboardWatcher keyboardWatcher;
    /**
     * Menu id of the last item picked on bottomNavigationView, restored when logout is declined;
     * it stays 0 until an item is picked.
     */
    int clickedId;
    HomeActivityHandler mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The locale is set before setContentView, so the inflated layout and strings use the
        // saved language; an empty preference means English.
        String lang =  SharedPref.getInstance().getstring("LANGUAGE");
        if(lang.equals("")){
            lang = "en";
        }
        Locale myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.activity_home);

        ButterKnife.bind(this);
        // Read here because the layout branch at the end of onCreate switches bars when it equals
        // "3".
        registration_base = SharedPref.getInstance().getstring("REGISTRATION_BASE");
        customToolBar(toolBar, getString(R.string.add), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar action clears the image held by HomeFragment and then asks to log
                // out.
                HomeFragment.mImageFile = null;
                dialogForLogOut();
            }
        });

        // Must be assigned before the first replaceFragment below, because that commit checks
        // foreground state through this context.
        mContext = getApplicationContext();

        checkAndRequestPermission();

        bundle = getIntent().getExtras();
        // When any extras are passed, "show_history" must be among them as a String, since its
        // value is compared directly.
        if (bundle != null) {
            show_history = (String) bundle.get("show_history");
            if (show_history.equals("123")) {
                // No selection listener is attached yet, so this only highlights the history item;
                // the next line places the fragment.
                bottomNavigationView.setSelectedItemId(R.id.menu_history);
                replaceFragment(HomeActivity.this, new HistoryFragment(), "HistoryFragment");
            } else {
                replaceFragment(HomeActivity.this, new HomeFragment(), "HomeFragment");
            }
        } else {
            show_history = "";
            replaceFragment(HomeActivity.this, new HomeFragment(), "HomeFragment");
        }
        bottomNavigationBarClicks();

        mPresenter = new HomeActivityPresenter(HomeActivity.this, this);

        keyboardWatcher = new KeyboardWatcher(this);
        keyboardWatcher.setListener(this);
        String logo = SharedPref.getInstance().getstring(Constants.APP_LOGO);
        if (!logo.isEmpty()){
            Picasso.with(this).load(logo).into(logoIMV);
        }

        // Registration base "3" shows the alternate readable bar instead of the default one and
        // drops the assign and event items from the standard bar.
        if (registration_base.equals("3")){
            bottomNavbasethree.setVisibility(View.VISIBLE);
            bottomNav.setVisibility(View.GONE);
            bottomNavigationView.getMenu().removeItem(R.id.menu_assign);
            bottomNavigationView.getMenu().removeItem(R.id.menu_event);
        }
        SharedPref.getInstance().getInt(Constants.COUNTRY);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        // These fragments were placed with addToBackStack, so the default handling pops back to
        // the previous fragment; from any other screen, back closes the activity.
        if (currentFragment instanceof SubmitDetailFragment ||
                currentFragment instanceof VisitorsFragment ||
                currentFragment instanceof RegularVisitorsFragment ||
                currentFragment instanceof VisitorsFragmentPhotoSelection) {
            super.onBackPressed();
        } else {
            finish();
        }

    }

    /**
     * Wires all three bars to the same destinations: home, booked slots and history. Each handler
     * first reads the fragment now in the frame layout and replaces it only when it is of another
     * type, so reselecting a tab does not rebuild its fragment.
     */
    public void bottomNavigationBarClicks() {
        // Indexes 0, 1 and 2 map to home, booked slots and history; other indexes do nothing.
        bottomNavbasethree.setOnItemSelectListener(new ReadableBottomBar.ItemSelectListener() {
            @Override
            public void onItemSelected(int i) {
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frameLayout);
                switch (i) {
                    case 0:
                        if (!(fragment instanceof HomeFragment)){
                            replaceFragment(HomeActivity.this, new HomeFragment(), "HomeFragment");
                        }

                        break;
                    case 1:
                        if (!(fragment instanceof BookedSlotFragment)){
                            Bundle bundle = new Bundle();
                            // Marks the booked slot screen as opened from home; it is placed under
                            // the tag "AssignFragment".
                            bundle.putString("HomeRequest", "HomeRequest");
                            BookedSlotFragment bookedSlotFragment = new BookedSlotFragment();
                            bookedSlotFragment.setArguments(bundle);
                            replaceFragment(HomeActivity.this, bookedSlotFragment, "AssignFragment");
                        }

                        break;
                    case 2:
                        if (!(fragment instanceof HistoryFragment)){
                            replaceFragment(HomeActivity.this, new HistoryFragment(), "HistoryFragment");
                        }

                        break;

                }
            }

        });

        // Same index mapping as the alternate bar above.
        bottomNav.setOnItemSelectListener(new ReadableBottomBar.ItemSelectListener() {
            @Override
            public void onItemSelected(int i) {
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frameLayout);
                switch (i) {
                    case 0:
                        if (!(fragment instanceof HomeFragment)){
                            replaceFragment(HomeActivity.this, new HomeFragment(), "HomeFragment");
                        }

                        break;
                    case 1:
                        if (!(fragment instanceof BookedSlotFragment)){
                            Bundle bundle = new Bundle();
                            bundle.putString("HomeRequest", "HomeRequest");
                            BookedSlotFragment bookedSlotFragment = new BookedSlotFragment();
                            bookedSlotFragment.setArguments(bundle);
                            replaceFragment(HomeActivity.this, bookedSlotFragment, "AssignFragment");
                        }

                        break;
                    case 2:
                        if (!(fragment instanceof HistoryFragment)){
                            replaceFragment(HomeActivity.this, new HistoryFragment(), "HistoryFragment");
                        }

                        break;

                }
            }

        });

        // Unlike the readable bars, this bar is matched by menu item id rather than by index.
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frameLayout);
                switch (menuItem.getItemId()) {
                    case R.id.menu_home:
                        // Each handled item records its id so that a declined logout can restore
                        // it.
                        clickedId = menuItem.getItemId();
                        if (!(fragment instanceof HomeFragment)){
                            replaceFragment(HomeActivity.this, new HomeFragment(), "HomeFragment");
                        }

                        break;
                    case R.id.menu_assign:
                        clickedId = menuItem.getItemId();
                        if (!(fragment instanceof BookedSlotFragment)){
                            Bundle bundle = new Bundle();
                            bundle.putString("HomeRequest", "HomeRequest");
                            BookedSlotFragment bookedSlotFragment = new BookedSlotFragment();
                            bookedSlotFragment.setArguments(bundle);
                            replaceFragment(HomeActivity.this, bookedSlotFragment, "AssignFragment");
                        }

                        break;
                    case R.id.menu_history:
                        clickedId = menuItem.getItemId();
                        if (!(fragment instanceof HistoryFragment)){
                            replaceFragment(HomeActivity.this, new HistoryFragment(), "HistoryFragment");
                        }

                        break;

                }
                // Returning true lets the tapped item show as selected, including items the switch
                // does not handle.
                return true;
            }
        });
    }

    /**
     * Replaces whatever is in the frame layout with the given fragment under the given tag. Five
     * fragment types are pushed onto the back stack, so back returns to the previous screen;
     * others replace it without a back entry. The commit runs only while the app's task is on top,
     * so a call made in the background leaves the transaction uncommitted.
     */
    public static void replaceFragment(AppCompatActivity activity, Fragment fragment, String tag) {
        currentFragment = fragment;
        transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frameLayout, fragment, tag);
        if (currentFragment instanceof SubmitDetailFragment ||
                currentFragment instanceof VisitorsFragment ||
                currentFragment instanceof RegularVisitorsFragment ||
                currentFragment instanceof VisitorsFragmentPhotoSelection ||
                currentFragment instanceof VisitorOtpVerifyFragment) {
            transaction.addToBackStack(null);
        }

        // Committing while in the background would throw after onSaveInstanceState
        if (isAppForground(mContext)) {
            transaction.commit();
        }
    }

    /**
     * Removes the fragment, commits, and then pops the top back stack entry, which the fragment
     * manager carries out asynchronously.
     */
    public static void removeFragment(AppCompatActivity activity, Fragment fragment) {
        transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.remove(fragment);
        transaction.commit();
        activity.getSupportFragmentManager().popBackStack();
    }

    /**
     * The dialog cannot be dismissed by tapping outside it, so the user must answer. Yes sends the
     * logout request with the stored user id, and the response arrives in logOut. No restores the
     * last picked item on the standard bar.
     */
    public void dialogForLogOut() {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(HomeActivity.this);
        mBuilder.setTitle(R.string.alert);
        mBuilder.setMessage(R.string.are_you_sure_to_logout);
        mBuilder.setCancelable(false);
        mBuilder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mPresenter.logout("security_logout", SharedPref.getInstance().getstring(Constants.USER_ID));
                dialog.dismiss();
            }
        });
        mBuilder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                bottomNavigationView.setSelectedItemId(clickedId);
                dialog.dismiss();
            }
        });
        mBuilder.show();
    }

    @Override
    public void onKeyboardShown(int i) {
        // The bottom bars are hidden while the soft keyboard is up and shown again when it closes.
        bottomView.setVisibility(View.GONE);
    }

    @Override
    public void onKeyboardClosed() {
        bottomView.setVisibility(View.VISIBLE);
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
    public void logOut(LogOutResponse logOutResponse) {
        // Clears the calling settings and all preferences, stops the calling client, then opens
        // login and finishes this screen, so back does not return here.
        new SinchService.PersistedSettings(this).clearAllData();
        SharedPref.getInstance().clearAllPref();
        getSinchServiceInterface().stopClient();
        // Written after clearAllPref, because the clear would otherwise erase it.
        SharedPref.getInstance().setBoolean(Constants.ASKED_FOR_NOTIFICATION, true);
        startActivity(new Intent(HomeActivity.this, LoginActivity.class));
        finish();
    }

    /**
     * Compares the package of the top activity in the most recent running task with this app's
     * package. An empty task list counts as foreground, so replaceFragment still commits in that
     * case.
     */
    public static boolean isAppForground(Context mContext) {
        ActivityManager manager = (ActivityManager) mContext.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfo = manager.getRunningTasks(1);

        if (!taskInfo.isEmpty()) {
            ComponentName componentName = taskInfo.get(0).topActivity;
            return componentName.getPackageName().equals(mContext.getPackageName());
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("photo", "onactivity");
    }

    /**
     * Makes sure the calling client runs as the given user, where a name that differs only in case
     * counts as the same user. If the client is not started, it is started and a spinner is shown;
     * otherwise onStarted runs at once.
     */
    public void startSinchServiceWithUserId(String userId) {

        // Restart the client when it is signed in as a different user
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
        // The calling user id comes from the stored user number and user name and is saved as
        // "guardId" before the client starts.
        String sinchIdFromNumber = FrequentFunctions.getInstance().getSinchUserIdFromUserName(SharedPref.getInstance().getstring(Constants.User_number), SharedPref.getInstance().getstring(Constants.User_name));

        Log.e("userid", sinchIdFromNumber);
        SharedPref.getInstance().setString("guardId",sinchIdFromNumber);
        startSinchServiceWithUserId(sinchIdFromNumber);
        // Registers this activity for start success and failure callbacks.
        getSinchServiceInterface().setStartListener(this);
    }

    @Override
    public void onStartFailed(SinchError error) {
        Log.e("Sinch Connection:", "Sinch Error, " + error.toString());
    }

    @Override
    public void onStarted() {
        Log.e("Sinch Connection:", "Sinch Started");
    }

    @Override
    public void callToUser(String sinchUserId) {
        Log.e("callid", sinchUserId);
        // If any permission is missing, only the missing ones are requested and no call is placed;
        // the user must try again after granting them.
        if (checkAndRequestPermission()) {

            Call call = getSinchServiceInterface().callUserAudio(sinchUserId);
            String callId = call.getCallId();
            Intent callScreen = new Intent(HomeActivity.this, AudioCallActivity.class);
            callScreen.putExtra("CALL_ID", callId);
            // CallerName carries the remote user's calling id, not a display name.
            callScreen.putExtra("CallerName", call.getRemoteUserId());
            callScreen.putExtra("CALL_TYPE", "outgoing");
            // FLAG_ACTIVITY_NEW_TASK starts the call screen in a new task.
            callScreen.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(callScreen);
        }
    }

    /**
     * Request code sent with the permission request.
     */
    int PERMISSION_REQUEST_CODE = 101;
    /**
     * Permissions for location, camera, storage, audio recording and phone state; all must be
     * granted before a call is placed.
     */
    String[] permissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_PHONE_STATE
    };
    /**
     * Registration base read from preferences in onCreate; "3" selects the alternate navigation.
     */
    String registration_base = "";
    /**
     * Checks each permission above and requests all the ungranted ones in a single request. For
     * example, if only camera and record audio are missing, those two are requested and the method
     * returns false; it returns true only when nothing is missing.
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
}
