/*
 * Runs the camera preview into a SurfaceView, tries to read a QR code from each preview frame or
 * from a gallery picture, and hands the decoded text to decodeSucceed. The camera is opened in
 * onResume or after the permission grant and released in onPause. startPreview only attaches it
 * once both the camera and the surface (hasSurface) exist, so either may come first. decodeSucceed
 * detaches the preview callback so one code is handled once. Only the check-out answer dialog
 * attaches it again; the other routes leave the screen and get a fresh camera and callback when
 * they come back.
 */
package com.zalvetix.townlaboursecurity.qrcodescanner;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.Web.WebServices;
import com.zalvetix.townlaboursecurity.Web.handler.AddVisitorHandler;
import com.zalvetix.townlaboursecurity.model.DefaultResponse;
import com.zalvetix.townlaboursecurity.model.addVisitor.AddVisitorResponse1;
import com.zalvetix.townlaboursecurity.qrcodescanner.decode.DecodeImageCallback;
import com.zalvetix.townlaboursecurity.qrcodescanner.decode.FinishListener;
import com.zalvetix.townlaboursecurity.utils.Constants;
import com.zalvetix.townlaboursecurity.utils.SharedPref;
import com.zalvetix.townlaboursecurity.view.activity.BaseActivity;
import com.zalvetix.townlaboursecurity.view.activity.scanner.VisitorQRActivity;
import com.zalvetix.townlaboursecurity.view.activity.scannerGuest.GuestQRActivity;

import java.io.IOException;

/**
 * QR scanner: camera preview frames, or a picture picked from the gallery, are decoded with ZXing.
 * With QRTYPE check-out the scanned visitor is checked out here; with no QRTYPE (Home's "Scan QR
 * code" tile) a resident's or a guest's QR goes on to its verification; otherwise the text goes on
 * to VisitorsCommercialQRActivity.
 */
public class QrCommercialActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback, DecodeImageCallback {
    @BindView(R.id.rootLayout)
    RelativeLayout rootLayout;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.surfaceView)
    SurfaceView surfaceView;
    /**
     * Extra key under which the decoded text reaches VisitorsCommercialQRActivity; the resident
     * and guest screens get the text under a different key.
     */
    private final String GOT_RESULT = "com.zalvetix.townlaboursecurity.qrcodescanner.got_qr_scan_relult";
    private final String[] permissions = {Manifest.permission.CAMERA};
    /**
     * Null while released; onPause, onResume, decodeSucceed and showAnswer all check it before
     * use.
     */
    Camera camera;
    /**
     * Set and cleared by the surface callbacks; startPreview waits for it because
     * setPreviewDisplay needs a created surface.
     */
    boolean hasSurface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_commercial);
        ButterKnife.bind(this);
        customToolBarWithBackIcon(toolBar, getString(R.string.scan_qr_code));
        // Registers this activity for surfaceCreated and surfaceDestroyed, so hasSurface tracks
        // the holder.
        surfaceView.getHolder().addCallback(this);
        // A count above zero from checkPermission asks for the camera; the answer comes back in
        // onRequestPermissionsResult.
        if (checkPermission(permissions) > 0) {
            ActivityCompat.requestPermissions(this, permissions, 1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check avoids opening a second camera when the permission answer has already
        // opened one; without the permission nothing opens until it is granted.
        if (camera == null && checkPermission(permissions) == 0) {
            openCamera();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (camera != null) {
            // Clearing the callback before release stops frames from reaching a released camera;
            // nulling lets onResume open it again.
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked since only CAMERA is requested; a denial is reported
        // through cameraError.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (camera == null) {
                openCamera();
            }
        } else {
            cameraError(getString(R.string.cameraPermission));
        }
    }

    void openCamera() {
        try {
            // Camera.open() throws a RuntimeException when the camera can't be opened; the catch
            // resets camera to null and reports it.
            camera = Camera.open();
            // Once the preview runs, every frame reaches onPreviewFrame until the callback is
            // cleared.
            camera.setPreviewCallback(this);
            startPreview();
        } catch (RuntimeException e) {
            camera = null;
            cameraError(getString(R.string.camera_unavailable));
        }
    }

    void startPreview() {
        // Called from both openCamera and surfaceCreated; whichever of the two happens second
        // actually starts the preview.
        if (camera != null && hasSurface) {
            try {
                camera.setPreviewDisplay(surfaceView.getHolder());
                camera.startPreview();
            } catch (IOException e) {
                cameraError(getString(R.string.camera_unavailable));
            }
        }
    }

    void cameraError(String message) {
        // One listener serves both the OK button and a cancel, so both ways out of the dialog
        // behave the same.
        FinishListener listener = new FinishListener(this);
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, listener).setOnCancelListener(listener).show();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the flag is cleared; the camera itself is released in onPause.
        hasSurface = false;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The size is read from the camera parameters so the raw buffer is read with the real
        // frame width and height.
        Camera.Size size = camera.getParameters().getPreviewSize();
        try {
            // The whole frame is the crop (left 0, top 0, full width and height), unmirrored; only
            // the luminance plane is used, the first width*height bytes, e.g. 640*480 = 307,200
            // bytes.
            decodeSucceed(read(new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false)));
        } catch (ReaderException e) {
            // no QR code in this frame; the next frame is tried
        }
    }

    @OnClick(R.id.galleryBtn)
    void pickPicture() {
        // Request code 1 is matched in onActivityResult; the permission request also uses 1 but
        // answers through a different callback.
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick is ignored and scanning simply goes on.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            try {
                // Loads the whole picture; a failure to read it is reported the same way as a
                // picture without a QR code.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                // One ARGB int per pixel, e.g. a 1200 x 900 picture gives 1,080,000 ints.
                int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
                bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
                decodeSucceed(read(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)));
            } catch (IOException | ReaderException e) {
                decodeFail(0, getString(R.string.no_qr_code_found));
            }
        }
    }

    Result read(LuminanceSource source) throws ReaderException {
        // HybridBinarizer turns luminance into black and white by local thresholds; QRCodeReader
        // throws a ReaderException when no code is found or it can't be decoded.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
    }

    @Override
    public void decodeSucceed(Result result) {
        // Stops further frames from reaching decodeSucceed while this result is handled; the
        // gallery path also arrives here with the camera running.
        if (camera != null) {
            camera.setPreviewCallback(null);
        }
        // QRTYPE is read from SharedPref on every result, so whatever the previous screen stored
        // there picks the branch.
        if (SharedPref.getInstance().getstring(Constants.QRTYPE).equals(Constants.QRTYPEOUT)) {
            // The visitor's QR holds the same JSON that QRVerifyActivity reads; check-out goes by its phone.
            DefaultResponse qr;
            try {
                // Gson returns null for empty text and throws JsonSyntaxException for text that
                // isn't JSON; both end in the same message below.
                qr = new Gson().fromJson(result.getText(), DefaultResponse.class);
            } catch (JsonSyntaxException e) {
                qr = null;
            }
            if (qr == null || qr.getResult() == null) {
                // Frame decoding stays off until this dialog is dismissed.
                showAnswer(getString(R.string.not_a_visitor_qr));
                return;
            }
            // The progress dialog stays up until one of the three handler methods hides it.
            baseShowProgressDialog();
            // Sends the phone from the QR's result with the scan_checkout action and the stored
            // society and user ids.
            WebServices.mInstance.scanCheckOut(qr.getResult().getPhone(), "scan_checkout", SharedPref.getInstance().getstring(Constants.SOCIETY_ID),
                    SharedPref.getInstance().getstring(Constants.USER_ID), new AddVisitorHandler() {
                        // Each handler hides the progress dialog first, then shows its answer,
                        // whose dismissal turns scanning back on.
                        @Override
                        public void onSuccess(AddVisitorResponse1 response) {
                            baseHideProgressDialog();
                            showAnswer(getString(R.string.checkout_success));
                        }

                        @Override
                        public void onError(String error) {
                            baseHideProgressDialog();
                            showAnswer(error);
                        }

                        @Override
                        public void onServerError(String serverError) {
                            baseHideProgressDialog();
                            showAnswer(serverError);
                        }
                    });
        } else if (SharedPref.getInstance().getstring(Constants.QRTYPE).isEmpty() && getIntent().getStringExtra("govt") == null) {
            // A resident's QR is "societyId-buildingNo-flatNo" (VisitorQRActivity); any other is a guest's.
            startActivity(new Intent(this, result.getText().split("-").length >= 3 ? VisitorQRActivity.class : GuestQRActivity.class)
                    .putExtra("com.blikoon.qrcodescanner.got_qr_scan_relult", result.getText()));
        } else {
            // Any other stored QRTYPE, or a govt extra, sends the raw text on under GOT_RESULT.
            startActivity(new Intent(this, VisitorsCommercialQRActivity.class).putExtra(GOT_RESULT, result.getText()));
        }
    }

    @Override
    public void decodeFail(int type, String reason) {
        // Only the gallery path calls this here; a camera frame without a code is skipped
        // silently.
        showToast(rootLayout, reason);
    }

    void showAnswer(String message) {
        // OK has no handler of its own; closing by OK or by back both fire the dismiss listener.
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Turns frame decoding back on only if the camera is still open; after
                        // onPause it is null and onResume sets a fresh callback anyway.
                        if (camera != null) {
                            camera.setPreviewCallback(QrCommercialActivity.this);
                        }
                    }
                }).show();
    }
}
