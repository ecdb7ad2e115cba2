package com.nordano.ired;

import android.content.Context;

import com.nordano.ired.database.model.EndSessionDataModel;
import com.nordano.ired.database.model.SceneImageDataModel;
import com.nordano.ired.database.model.StartSceneDataModel;
import com.nordano.ired.database.model.StartSessionDataModel;
import com.nordano.ired.home.model.LocationModel;
import com.nordano.ired.language.Language;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import io.realm.Realm;
import stubserver.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What the tests share: the stub server, a clean app state, and waiting for network callbacks. */
public final class TestSupport {
    public static final String EMAIL = "rep@example.com";
    public static final String PASSWORD = "rep1234";

    private TestSupport() {
    }

    /**
     * Starts a stub server and points the app at it. Static app state outlives a test under
     * Robolectric, so the stored records are cleared and the language set back to English.
     */
    public static StubServer startServer() throws Exception {
        StubServer server = StubServer.start(0);
        System.setProperty("ired.server.url", server.url());
        Realm realm = Realm.getDefaultInstance();
        for (Class c : new Class[]{StartSessionDataModel.class, StartSceneDataModel.class,
                SceneImageDataModel.class, EndSessionDataModel.class, LocationModel.class}) {
            realm.delete(c);
        }
        Context context = RuntimeEnvironment.getApplication();
        Language.getInstance().setCurrentLanguageName(context, Language.ENGLISH);
        return server;
    }

    /** Idles the main looper until the condition holds; fails after 15 s. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting");
            }
            Thread.sleep(20);
        }
    }
}
