/*
 * Common base for the app's activities: it binds to SinchService for the activity's whole life and
 * gives subclasses toolbar, message, progress, permission and photo-picking helpers. The service
 * is bound in onCreate and unbound in onDestroy; on connection the binder is kept and the
 * onServiceConnected hook runs, and a disconnect clears it, so getSinchServiceInterface returns
 * null before binding completes or after the service drops. The progress helpers share one lazily
 * created dialog. dialogForCameraGallery leaves the camera's target file in mImageFile for the
 * subclass's onActivityResult.
 */
package com.zalvetix.townlaboursecurity.view.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.core.widget.TextViewCompat;

import com.google.android.material.snackbar.Snackbar;
import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.sinch.SinchService;
import com.zalvetix.townlaboursecurity.utils.FileFunctions;
import com.zalvetix.townlaboursecurity.view.activity.sosGuardToGuardCall.CallGuardActivity;
import com.zalvetix.townlaboursecurity.view.fragment.BaseFragment;

import java.io.File;

/**
 * Base of the app's screens: toolbars, messages, progress dialog, permission count, the
 * camera/gallery chooser and the binding to SinchService.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Static, so it holds the title view of whichever activity called customToolBar last, and it
     * outlives that activity.
     */
    public static TextView texViewTitle;
    /**
     * Assigned just before the camera intent starts, so it names the file the camera wrote into
     * when request code 2 returns.
     */
    protected File mImageFile;
    private ProgressDialog progressDialog;
    private SinchService.SinchServiceInterface mSinchServiceInterface;

    private final ServiceConnection sinchConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mSinchServiceInterface = (SinchService.SinchServiceInterface) service;
            BaseActivity.this.onServiceConnected();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mSinchServiceInterface = null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BIND_AUTO_CREATE starts the service if needed; the bind happens even when a subclass
        // finishes right after super.onCreate, so onDestroy always has a binding to release.
        bindService(new Intent(this, SinchService.class), sinchConnection, BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy, pairing the bind made in onCreate.
        unbindService(sinchConnection);
        super.onDestroy();
    }

    /** Called once SinchService is bound; getSinchServiceInterface() is usable from here on. */
    protected void onServiceConnected() {
    }

    protected SinchService.SinchServiceInterface getSinchServiceInterface() {
        return mSinchServiceInterface;
    }

    /** Title in texViewTitle (which hosted fragments rewrite) and a Logout button running onLogoutClick. */
    public void customToolBar(Toolbar toolBar, String toolBarTitle, View.OnClickListener onLogoutClick) {
        setSupportActionBar(toolBar);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        LinearLayout customView = new LinearLayout(this);
        customView.setGravity(Gravity.CENTER_VERTICAL);
        texViewTitle = new TextView(this);
        TextViewCompat.setTextAppearance(texViewTitle, R.style.TextAppearance_AppCompat_Widget_ActionBar_Title);
        texViewTitle.setText(toolBarTitle);
        // Width 0 with weight 1 gives the title all the leftover space, which pushes the Logout
        // label to the right edge.
        customView.addView(texViewTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView textViewLogout = new TextView(this);
        TextViewCompat.setTextAppearance(textViewLogout, R.style.TextAppearance_AppCompat_Widget_ActionBar_Menu);
        textViewLogout.setText("Logout");
        // These padding values are pixels, not dp.
        textViewLogout.setPadding(24, 0, 24, 0);
        textViewLogout.setOnClickListener(onLogoutClick);
        customView.addView(textViewLogout);
        getSupportActionBar().setCustomView(customView, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void customToolBarWithBackIcon(Toolbar toolBar, String toolBarTitle) {
        setSupportActionBar(toolBar);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        View customView = LayoutInflater.from(this).inflate(R.layout.view_tool_bar_with_back_icon, null);
        TextView textViewTitle = customView.findViewById(R.id.texViewTitle);
        TextView tvSOS = customView.findViewById(R.id.tvSOS);
        ImageView imageViewBack = customView.findViewById(R.id.imageViewBack);
        imageViewBack.setOnClickListener(view -> finish());
        tvSOS.setVisibility(View.VISIBLE);
        // SINGLE_TOP reuses CallGuardActivity when it is already on top instead of stacking
        // another call screen.
        tvSOS.setOnClickListener(view -> startActivity(new Intent(getApplicationContext(), CallGuardActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)));
        textViewTitle.setText(toolBarTitle);
        getSupportActionBar().setCustomView(customView);
    }

    public void showToast(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    public void baseShowProgressDialog() {
        // Only one dialog per activity: it is made on first use and reused after that.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Please wait...");
        }
        // Set again on every show, so a Back-cancelable spinner from showSpinner turns
        // non-cancelable on the next plain show.
        progressDialog.setCancelable(false);
        // Keeps overlapping calls from showing the same dialog twice.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void baseHideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /** The progress dialog while the Sinch client starts; Back closes it, as does the next baseHideProgressDialog. */
    public void showSpinner() {
        baseShowProgressDialog();
        // Applied after the show, so this call's cancelable setting is the one that holds.
        progressDialog.setCancelable(true);
    }

    /** Number of the given permissions not granted yet. */
    public Integer checkPermission(String[] permissions) {
        return BaseFragment.checkPermission(permissions, this);
    }

    /** Gallery returns to onActivityResult with request code 1, the camera with 2 (photo in mImageFile). */
    public void dialogForCameraGallery(Context context) {
        Dialog dialog = new Dialog(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.popup_camera_gallery, null);
        dialogView.findViewById(R.id.textViewGallery).setOnClickListener(view -> {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
            dialog.dismiss();
        });
        dialogView.findViewById(R.id.textViewTakePic).setOnClickListener(view -> {
            mImageFile = FileFunctions.mInstance.createImageFile();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera app writes through a content URI from the FileProvider whose authority is
            // the package name plus ".provider", so that authority must match the provider the app
            // declares.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, context.getPackageName() + ".provider", mImageFile));
            startActivityForResult(intent, 2);
            dialog.dismiss();
        });
        dialogView.findViewById(R.id.textViewCancel).setOnClickListener(view -> dialog.dismiss());
        // requestFeature must run before setContentView, or the window throws.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);
        // Only the Cancel option closes the chooser; Back and outside touches do nothing.
        dialog.setCancelable(false);
        dialog.show();
    }

    public void alertDialogWithOKButton(String message) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", (dialog, which) -> dialog.dismiss())
                .show();
    }
}
