package com.zalvetix.townlaboursecurity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.zalvetix.townlaboursecurity.sinch.SinchService;
import com.zalvetix.townlaboursecurity.utils.Constants;
import com.zalvetix.townlaboursecurity.utils.SharedPref;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.VisitorServer;
import butterknife.internal.DebouncingOnClickListener;

/**
 * What the tests share: the stand-in backend on this machine (once a JVM), SinchService handed to
 * the screens that bind it as the device would, and a wait for the server's answers.
 */
public final class TestSupport {
    private TestSupport() {
    }

    /**
     * Starts the backend and binds SinchService; call first in a test's setup. Also re-enables
     * ButterKnife's click debouncer, whose re-enabling message a test that ended left unrun, and
     * empties FileProvider's cache of roots, which holds the folders of an earlier test.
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
}
