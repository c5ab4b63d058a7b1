package com.zalvetix.townlaboursecurity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.blikoon.qrcodescanner.QrCodeActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zalvetix.townlaboursecurity.Web.WebServices;
import com.zalvetix.townlaboursecurity.Web.handler.AllLocalHandler;
import com.zalvetix.townlaboursecurity.Web.handler.VisitorInfoMobileHandler;
import com.zalvetix.townlaboursecurity.model.visitorInfo.DataVisitor;
import com.zalvetix.townlaboursecurity.model.visitorInfo.VisitorInfoMobile;
import com.zalvetix.townlaboursecurity.qrcodescanner.QrCommercialActivity;
import com.zalvetix.townlaboursecurity.sinch.SinchService;
import com.zalvetix.townlaboursecurity.utils.Constants;
import com.zalvetix.townlaboursecurity.utils.FileFunctions;
import com.zalvetix.townlaboursecurity.utils.SharedPref;
import com.zalvetix.townlaboursecurity.view.activity.home.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import backend.VisitorServer;
import butterknife.internal.DebouncingOnClickListener;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * What the tests share: the stand-in backend on this machine (once a JVM), SinchService handed to
 * the screens that bind it as the device would, a wait for the server's answers, and the steps
 * on the screens that several tests take.
 */
public final class TestSupport {
    private TestSupport() {
    }

    /**
     * Starts the backend and binds SinchService; call first in a test's setup. Also re-enables
     * ButterKnife's click debouncer, whose re-enabling message a test that ended left unrun, and
     * empties FileProvider's cache of roots, which holds the folders of an earlier test, and the
     * app's shared flat lists, which a new app process starts without.
     */
    public static void host() {
        try {
            Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
            debounce.setAccessible(true);
            debounce.setBoolean(null, true);
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        AllLocalHandler.detailToServer2.setFlatDetail(new ArrayList<>());
        AllLocalHandler.regularVisitorFlatList.clear();
        if (System.getProperty("backend.started") == null) {
            VisitorServer.start(Integer.getInteger("backend.port", 8089));
            System.setProperty("backend.started", "yes");
        }
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SinchService.class),
                Robolectric.setupService(SinchService.class).onBind(null));
    }

    /** Stores the session that the login of the seed's first guard stores (a stored session). */
    public static void loggedIn(String registrationBase) {
        SharedPref pref = SharedPref.getInstance();
        pref.setString(Constants.USER_ID, "1");
        pref.setString(Constants.SOCIETY_ID, "1");
        pref.setString(Constants.User_name, "Ravi Singh");
        pref.setString(Constants.User_number, "9876543210");
        pref.setInt(Constants.COUNTRY, 1);
        pref.setString(Constants.FLAT_NAME, "Flat");
        pref.setString(Constants.TOWER_NAME, "Tower");
        pref.setString(Constants.APP_LOGO, "");
        pref.setString("REGISTRATION_BASE", registrationBase);
        pref.setString("IS_HOTEL", "0");
        pref.setString("EVENT_NAME", "Annual Meet");
        pref.setString("onlyforscan", "0");
        pref.setString("checkvisitorout", "0");
        pref.setString(Constants.screenafterscan, "0");
    }

    /** Runs the main looper until done holds, as Retrofit posts its answers there. */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view and runs the main looper, which ButterKnife needs before it takes the next click. */
    public static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(TextView view) {
        return view.getText().toString();
    }

    /** The text of the message bar (Snackbar) the screen shows, once it shows one. */
    public static String message(Activity screen) {
        waitFor(() -> screen.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        return text(screen.findViewById(com.google.android.material.R.id.snackbar_text));
    }

    /** Waits until some view of the screen shows text. */
    public static void assertShown(Activity screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        waitFor(() -> {
            screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
    }

    /** Takes the started activities, newest first, up to one of screen (a class name or an action); null if none. */
    public static Intent started(String screen) {
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
            if (screen.equals(i.getAction()) || i.getComponent() != null && screen.equals(i.getComponent().getClassName())) return i;
        return null;
    }

    /** Waits until screen is started (see started) and gives its intent. */
    public static Intent waitForScreen(Class<? extends Activity> screen) {
        Intent[] found = new Intent[1];
        waitFor(() -> (found[0] = started(screen.getName())) != null);
        return found[0];
    }

    /** Waits until screen is started and opens it. */
    public static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, waitForScreen(screen)).setup().get();
    }

    /** A small JPEG in the app's pictures folder, as a camera leaves one. */
    public static File picture() {
        return FileFunctions.mInstance.createFileFromBitMap(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
    }

    public static void shoot(Activity screen) {
        shoot(screen, picture());
    }

    /** Answers the camera the screen opened with photo: at the system camera's EXTRA_OUTPUT, else as the in-app camera's "file". */
    public static void shoot(Activity screen, File photo) {
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri.class);
        if (output != null) photo.renameTo(new File(photo.getParentFile(), output.getLastPathSegment()));
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, output == null ? new Intent().putExtra("file", photo.getPath()) : null);
    }

    /** The QR scanner the screen opened reads a picture of a QR code holding text; its answer goes back to the screen. */
    public static void scan(Activity screen, String text) throws Exception {
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap picture = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 240; y++) for (int x = 0; x < 240; x++) picture.setPixel(x, y, qr.get(x, y) ? Color.BLACK : Color.WHITE);
        File file = File.createTempFile("qrcode", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent open = shadowOf(screen).getNextStartedActivityForResult().intent;
        QrCodeActivity scanner = Robolectric.buildActivity(QrCodeActivity.class, open).setup().get();
        shadowOf(scanner).receiveResult(shadowOf(scanner).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        shadowOf(screen).receiveResult(open, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    /** The camera shows the screen that set its preview callback a frame holding a QR code with text. */
    public static void preview(Camera camera, String text) throws Exception {
        Camera.Size size = camera.getParameters().getPreviewSize();
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height);
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int i = 0; i < size.width * size.height; i++) frame[i] = qr.get(i % size.width, i / size.width) ? 0 : (byte) 255;
        shadowOf(camera).invokePreviewCallback(frame);
    }

    /** Home's "Scan QR code" tile; the camera of the scanner it opens sees a QR code holding text. */
    public static void scanFromHome(String text) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(Robolectric.buildActivity(HomeActivity.class).setup().get(), R.id.buttonSociety);
        Field camera = QrCommercialActivity.class.getDeclaredField("camera");
        camera.setAccessible(true);
        preview((Camera) camera.get(open(QrCommercialActivity.class)), text);
    }

    /** Taps picker until its drop-down (filled from the server) lists item, then picks it. */
    public static void choose(View picker, String item) {
        waitFor(() -> {
            picker.performClick();
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            if (popup == null || !popup.isShowing()) return false;
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView list = popup.getContentView().findViewById(R.id.recyclerView);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (text(list.getChildAt(i).findViewById(R.id.textViewItemName)).equals(item)) {
                    list.getChildAt(i).performClick();
                    return true;
                }
            }
            popup.dismiss();
            return false;
        });
    }

    /** Searches the regular-visitor list for name and gives the one row found. */
    public static View visitor(Activity list, String name) {
        RecyclerView rows = list.findViewById(R.id.recyclerViewVisitorsList);
        waitFor(() -> rows.getAdapter() != null);
        ((EditText) list.findViewById(R.id.search_bar)).setText(name);
        waitFor(() -> rows.getAdapter().getItemCount() == 1 && rows.getChildCount() == 1);
        return rows.getChildAt(0);
    }

    /** Binds SinchService as a screen does. */
    public static SinchService.SinchServiceInterface sinch() {
        Application app = RuntimeEnvironment.getApplication();
        SinchService.SinchServiceInterface[] bound = new SinchService.SinchServiceInterface[1];
        app.bindService(new Intent(app, SinchService.class), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                bound[0] = (SinchService.SinchServiceInterface) service;
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        waitFor(() -> bound[0] != null);
        return bound[0];
    }

    /** Makes a WebServices call with a handler of this type and waits for the first thing handed to it. */
    public static <H> Object served(Class<H> handler, Consumer<H> call) {
        Object[] got = {null};
        call.accept(handler.cast(Proxy.newProxyInstance(handler.getClassLoader(), new Class<?>[]{handler}, (p, m, args) -> got[0] = args[0])));
        waitFor(() -> got[0] != null);
        return got[0];
    }

    /** The visitor the server keeps for this mobile (get_visitor_info_phone). */
    public static DataVisitor visitorInfo(String mobile) {
        return ((VisitorInfoMobile) served(VisitorInfoMobileHandler.class,
                h -> WebServices.mInstance.getVisitorInfoFromMobile("get_visitor_info_phone", mobile, h))).getData().get(0);
    }

    /** The newest visit of this phone in the server's history. */
    public static JsonObject latestVisit(String phone) throws IOException {
        String answer = new OkHttpClient().newCall(new Request.Builder().url(Constants.LIVE_BASE_URL + "visitor.php").post(new FormBody.Builder()
                .add("action", "get_history").add("search", phone).add("page_end", "1").build()).build()).execute().body().string();
        return JsonParser.parseString(answer).getAsJsonObject().getAsJsonArray("result").get(0).getAsJsonObject()
                .getAsJsonArray("result").get(0).getAsJsonObject();
    }
}
