/*
 * Shows a list of LocationModel points as markers on a Google map, fits the camera around them,
 * and reports info-window taps to the host activity. The map arrives later through getMapAsync, so
 * showMarker can run before it exists; it stores the list, and onMapReady replays it. A Hashtable
 * keyed by marker id links each marker to its model. It is read by both the info window adapter
 * and the info-window click handler, and rebuilt on each showMarker call that has a map. The host
 * must implement MapFragmentListener, or the cast in onAttach throws ClassCastException.
 */
package com.nordano.ired.home;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.nordano.ired.R;
import com.nordano.ired.common.base.BaseFragment;
import com.nordano.ired.home.model.LocationModel;

import java.util.ArrayList;
import java.util.Hashtable;

public class MapFragment extends BaseFragment implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener,
		GoogleMap.OnInfoWindowClickListener {
	private GoogleMap mGoogleMap;
	private MapFragmentListener mMapFragmentListener;
	/**
	 * Marker id to model for the markers on the map now; it stays null until showMarker runs with
	 * a ready map.
	 */
	private Hashtable<String, LocationModel> mMarkersHashtable;
	/**
	 * The models of the latest showMarker call, shown again by onMapReady.
	 */
	private ArrayList<LocationModel> mModels;

	public MapFragment() {
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_map, container, false);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The child map fragment comes from fragment_map with id map; getMapAsync later calls
		// onMapReady with the map.
		SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
		mapFragment.getMapAsync(this);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		mMapFragmentListener = (MapFragmentListener) context;
	}

	/**
	 * Both onAttach overloads cast the host the same way, so the listener is set whichever one the
	 * framework calls.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mMapFragmentListener = (MapFragmentListener) activity;
	}

	/**
	 * Clears all markers and the lookup table, then adds one marker per model with usable
	 * coordinates and moves the camera so all of them fit. For example, with A(1.3, 103.8), B(null
	 * latitude) and C(0.0, 0.0), only A gets a marker, and the bounds shrink to A's single point.
	 */
	public void showMarker(ArrayList<LocationModel> models) {
		// Calls made before the map is ready are kept here, and onMapReady shows them.
		mModels = models;
		if (mGoogleMap != null) {
			mGoogleMap.clear();
			mMarkersHashtable = new Hashtable<>();

			if (models != null && models.size() > 0) {
				LatLngBounds.Builder builder = new LatLngBounds.Builder();
				boolean hasMarker = false;
				for (LocationModel locationModel : models) {
					// A coordinate that is null or exactly 0.0 skips the model, so such a model
					// gets no marker and no entry in the lookup table.
					if (locationModel == null || locationModel.realmGet$latitude() == null || locationModel.realmGet$latitude() == 0.0
							|| locationModel.realmGet$longitude() == null
							|| locationModel.realmGet$longitude() == 0.0) {
						continue;
					}
					LatLng latLng = new LatLng(locationModel.realmGet$latitude(), locationModel.realmGet$longitude());
					builder.include(latLng);
					hasMarker = true;
					MarkerOptions markerOptions = new MarkerOptions();
					markerOptions.position(latLng);

					Marker marker = mGoogleMap.addMarker(markerOptions);
					mMarkersHashtable.put(marker.getId(), locationModel);
				}
				// Bounds can only be built from at least one included point.
				if (hasMarker) {
					LatLngBounds bounds = builder.build();
					// The 100 is padding in pixels kept between the bounds and the map edges.
					CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, 100);
					mGoogleMap.moveCamera(cu);
				}
			}
		}
	}

	@Override
	public void onMapReady(GoogleMap googleMap) {
		mGoogleMap = googleMap;
		// Only the my-location layer needs a location permission; the custom info window and both
		// click listeners are set either way.
		if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(getActivity
				(), android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager
				.PERMISSION_GRANTED) {
			mGoogleMap.setMyLocationEnabled(true);
		}
		// Set the custom adapter for info window.
		mGoogleMap.setInfoWindowAdapter(new CustomInfoWindowAdapter(getActivity()));
		mGoogleMap.setOnMarkerClickListener(this);
		mGoogleMap.setOnInfoWindowClickListener(this);
		mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
		// Replays the last list given to showMarker; if none was given, mModels is null and the
		// call only clears the map.
		showMarker(mModels);
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// Show the custom info window for the clicked marker.
		marker.showInfoWindow();

		// Zooms to level 18 centred on the tapped marker; returning false lets the map also run
		// its default marker handling.
		mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), 18.0f));
		return false;
	}

	@Override
	public void onInfoWindowClick(Marker marker) {
		// Markers missing from the current table are ignored, so the host only hears about models
		// that were shown.
		LocationModel locationModel = mMarkersHashtable.get(marker.getId());
		if (locationModel != null) {
			mMapFragmentListener.onOutletClick(locationModel);
		}
	}

	/**
	 * Supplies the whole info-window view from getInfoWindow; getInfoContents is used by the map
	 * only when getInfoWindow returns null, which this adapter never does.
	 */
	private class CustomInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

		private Context mContext;

		CustomInfoWindowAdapter(Context context) {
			mContext = context;
		}

		@Override
		public View getInfoWindow(Marker marker) {
			// mContext is the activity passed in onMapReady, so this cast holds; the view is
			// inflated with no parent.
			View view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.custome_marker_info, null);

			// A marker with no model in the table gets the layout with its text left unset.
			LocationModel locationModel = mMarkersHashtable.get(marker.getId());
			if (locationModel != null) {

				TextView tvLocationName = view.findViewById(R.id.txt_locationName);
				tvLocationName.setText(locationModel.realmGet$locationName());
				TextView tvDistance = view.findViewById(R.id.txt_distance);
				tvDistance.setText(locationModel.realmGet$distance());
				TextView tvAddress = view.findViewById(R.id.txt_address);
				tvAddress.setText(locationModel.getAddress());
			}
			return view;
		}

		@Override
		public View getInfoContents(Marker marker) {
			return null;
		}
	}

	public interface MapFragmentListener {
		void onOutletClick(LocationModel locationModel);
	}
}
