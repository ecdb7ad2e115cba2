/*
 * Tracks the device position for an activity through LocationManager. It keeps the newest fix in
 * memory, copies its latitude and longitude as strings into PreferenceManager, and then passes it
 * to the optional listener. The host must call onCreate first, because it obtains the
 * LocationManager that every later call uses. The host should also forward onActivityResult and
 * onRequestPermissionsResult, which both retry LocationUpdateRequest, and call onDestroy to
 * unregister this listener from every provider. The constructor chooses between one fix per
 * provider and repeated updates.
 */
package com.nordano.ired.utils.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

import com.nordano.ired.common.manager.PreferenceManager;

/**
 * Follows the device location through the GPS and network providers. Every fix is stored in
 * PreferenceManager, where the outlet list and the feedback session read it.
 */
public class GetLocationUtils implements LocationListener {
    /**
     * Only this request code makes onActivityResult retry the location request.
     */
    private static final int REQUEST_LOCATION_SETTINGS = 4301;
    /**
     * Minimum interval and distance handed to requestLocationUpdates in continuous mode; single
     * updates do not use them.
     */
    private static final long MIN_TIME_MS = 10000;
    private static final float MIN_DISTANCE_M = 10;

    public interface LocationUpdateListener {
        void onLocationUpdate(Location location);
    }

    private Activity mActivity;
    private LocationUpdateListener mListener;
    /**
     * false: one fix per provider and request; true: updates until onDestroy.
     */
    private boolean mIsContinuousUpdate;
    private boolean mIsGpsOnly;
    /**
     * When no provider is enabled at onCreate, opens the location settings once.
     */
    private boolean mIsAskToEnableLocation;
    private LocationManager mLocationManager;
    /**
     * Newest fix so far, compared by getTime; null until the first fix arrives, which is what
     * isLocationAvailable reports.
     */
    private Location mLocation;

    public GetLocationUtils(Activity activity, LocationUpdateListener listener, boolean isContinuousUpdate,
                            boolean isGpsOnly, boolean isAskToEnableLocation) {
        mActivity = activity;
        mListener = listener;
        mIsContinuousUpdate = isContinuousUpdate;
        mIsGpsOnly = isGpsOnly;
        mIsAskToEnableLocation = isAskToEnableLocation;
    }

    public void onCreate() {
        mLocationManager = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);
        // LocationUpdateRequest returns false both when the permission is absent and when no
        // provider is enabled, so either case opens the location settings screen.
        if (!LocationUpdateRequest() && mIsAskToEnableLocation) {
            mActivity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_LOCATION_SETTINGS);
        }
    }

    /**
     * Listens to each enabled provider and takes the newest last known fix at once. Does nothing
     * without the fine location permission.
     *
     * @return true if at least one provider is listened to
     */
    @SuppressLint("MissingPermission")
    public boolean LocationUpdateRequest() {
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        boolean isListening = false;
        // GPS is checked first, so its last known fix is taken first and the network fix replaces
        // it only if it is newer.
        String[] providers = mIsGpsOnly ? new String[]{LocationManager.GPS_PROVIDER}
                : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
        for (String provider : providers) {
            if (mLocationManager.isProviderEnabled(provider)) {
                Location lastKnown = mLocationManager.getLastKnownLocation(provider);
                // Example: a stored GPS fix with time 1000 is replaced by a network fix with time
                // 2000, but a network fix with time 500 is ignored.
                if (lastKnown != null && (mLocation == null || lastKnown.getTime() > mLocation.getTime())) {
                    onLocationChanged(lastKnown);
                }
                // In single mode each enabled provider gets its own one-shot request, so with both
                // providers enabled up to two callbacks can arrive.
                if (mIsContinuousUpdate) {
                    mLocationManager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, this);
                } else {
                    // A null looper makes the callback run on the calling thread's looper.
                    mLocationManager.requestSingleUpdate(provider, this, null);
                }
                isListening = true;
            }
        }
        return isListening;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_LOCATION_SETTINGS) {
            // The result code is ignored, so the request is retried whatever the user did in
            // settings; a provider still off just leaves nothing listened to.
            LocationUpdateRequest();
        }
    }

    /**
     * A permission just granted lets the updates start.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The request code and grant results are ignored; the permission check inside
        // LocationUpdateRequest decides.
        LocationUpdateRequest();
    }

    public void onDestroy() {
        // onCreate must have run first, because that is where mLocationManager is set.
        mLocationManager.removeUpdates(this);
    }

    public boolean isLocationAvailable() {
        // Reads only the in-memory fix; the text getters read PreferenceManager instead.
        return mLocation != null;
    }

    /**
     * The last stored fix, "0.0" before any.
     */
    public String getLatitudeText() {
        return PreferenceManager.getInstance(mActivity).getLatitude();
    }

    public String getLongitudeText() {
        return PreferenceManager.getInstance(mActivity).getLongitude();
    }

    @Override
    public void onLocationChanged(Location location) {
        // Both coordinates are stored before the listener runs, so a listener that calls
        // getLatitudeText already reads this fix.
        mLocation = location;
        PreferenceManager manager = PreferenceManager.getInstance(mActivity);
        // The value is stored through String.valueOf of the double, so 31.2304 becomes "31.2304".
        manager.setLatitude(String.valueOf(location.getLatitude()));
        manager.setLongitude(String.valueOf(location.getLongitude()));
        if (mListener != null) {
            mListener.onLocationUpdate(location);
        }
    }

    /**
     * Status changes and provider enable or disable events are ignored; a provider switched on
     * later is only used once LocationUpdateRequest runs again.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
