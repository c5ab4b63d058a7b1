package com.zalvetix.townlaboursecurity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import com.zalvetix.townlaboursecurity.sinch.SinchService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import backend.VisitorServer;

/**
 * What the tests share: the stand-in backend on this machine (once a JVM), SinchService handed to
 * the screens that bind it as the device would, and a wait for the server's answers.
 */
public final class TestSupport {
    private TestSupport() {
    }

    /** Starts the backend and binds SinchService; call first in a test's setup. */
    public static void host() {
        if (System.getProperty("backend.started") == null) {
            VisitorServer.start(Integer.getInteger("backend.port", 8089));
            System.setProperty("backend.started", "yes");
        }
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SinchService.class),
                Robolectric.setupService(SinchService.class).onBind(null));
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
