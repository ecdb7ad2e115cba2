// Stand-in for Google Maps' GoogleMap: markers are clickable TextViews, the info window the adapter's view.
package com.google.android.gms.maps;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public final class GoogleMap {
    private final FrameLayout mContainer;
    private final LinearLayout mMarkerViews;
    private final UiSettings mUiSettings = new UiSettings();
    private View mInfoWindow;
    private InfoWindowAdapter mInfoWindowAdapter;
    private OnMarkerClickListener mOnMarkerClickListener;
    private OnInfoWindowClickListener mOnInfoWindowClickListener;
    private boolean mMyLocationEnabled;
    private LatLng mCameraTarget;
    private int mNextMarkerId;

    GoogleMap(FrameLayout container) {
        mContainer = container;
        mMarkerViews = new LinearLayout(container.getContext());
        mMarkerViews.setOrientation(LinearLayout.VERTICAL);
        container.addView(mMarkerViews);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker("m" + mNextMarkerId++, options.getPosition()) {
            @Override
            public void showInfoWindow() {
                GoogleMap.this.showInfoWindow(this);
            }
        };
        TextView view = new TextView(mContainer.getContext());
        view.setText(marker.getPosition().toString());
        view.setTag(marker);
        view.setOnClickListener(v -> {
            // When the listener is missing or returns false, only the info window opens here; the
            // real map also moves the camera to the marker.
            if (mOnMarkerClickListener == null || !mOnMarkerClickListener.onMarkerClick(marker)) {
                marker.showInfoWindow();
            }
        });
        mMarkerViews.addView(view);
        return marker;
    }

    /** Without a view from the adapter nothing is shown. */
    private void showInfoWindow(Marker marker) {
        View view = null;
        if (mInfoWindowAdapter != null) {
            view = mInfoWindowAdapter.getInfoWindow(marker);
            if (view == null) {
                view = mInfoWindowAdapter.getInfoContents(marker);
            }
        }
        if (mInfoWindow != null) {
            mContainer.removeView(mInfoWindow);
            mInfoWindow = null;
        }
        if (view != null) {
            view.setOnClickListener(v -> {
                if (mOnInfoWindowClickListener != null) {
                    mOnInfoWindowClickListener.onInfoWindowClick(marker);
                }
            });
            mContainer.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
            mInfoWindow = view;
        }
    }

    public void clear() {
        mMarkerViews.removeAllViews();
        if (mInfoWindow != null) {
            mContainer.removeView(mInfoWindow);
            mInfoWindow = null;
        }
    }

    public void moveCamera(CameraUpdate update) {
        mCameraTarget = update.target;
    }

    public void animateCamera(CameraUpdate update) {
        // Moves at once, where the real map animates the camera over time.
        moveCamera(update);
    }

    public void setMyLocationEnabled(boolean enabled) {
        // Only recorded here; the real map throws SecurityException without location permission.
        mMyLocationEnabled = enabled;
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        mInfoWindowAdapter = adapter;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mOnMarkerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        mOnInfoWindowClickListener = listener;
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }
}
