/*
 * Drives GetLocationUtils inside a Robolectric activity. After the permission is granted and
 * onCreate runs, simulated fixes are delivered through the shadow LocationManager and the main
 * looper is idled so the queued callbacks run. The stored latitude and longitude are then read
 * back from PreferenceManager as text.
 */
package com.nordano.ired.utils.location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.nordano.ired.common.manager.PreferenceManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GetLocationUtilsTest {

    /** Outlet list, sign-up and feedback rest on this: each fix from the providers is stored in PreferenceManager. */
    @Test
    public void storesEachFixInPreferences() {
        // Granted before onCreate, since location updates need the fine-location permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // Only the network provider is switched on here, while the first fix below is still tagged
        // GPS.
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        GetLocationUtils utils = new GetLocationUtils(activity, null, true, false, true);
        utils.onCreate();

        shadowOf(locationManager).simulateLocation(fix(LocationManager.GPS_PROVIDER, 31.2304, 121.4737));
        // Under Robolectric's paused looper, listener callbacks wait on the main looper until it
        // is idled.
        shadowOf(getMainLooper()).idle();
        PreferenceManager prefs = PreferenceManager.getInstance(activity);
        assertEquals("31.2304", prefs.getLatitude());
        assertEquals("121.4737", prefs.getLongitude());
        assertTrue(utils.isLocationAvailable());

        // Moves the main looper's clock 11 seconds on and runs any delayed work due in that span,
        // before the network fix overwrites the stored one.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(11));
        shadowOf(locationManager).simulateLocation(fix(LocationManager.NETWORK_PROVIDER, 31.5, 120.25));
        shadowOf(getMainLooper()).idle();
        assertEquals("31.5", prefs.getLatitude());
        assertEquals("120.25", prefs.getLongitude());
    }

    private static Location fix(String provider, double latitude, double longitude) {
        Location location = new Location(provider);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        return location;
    }
}
