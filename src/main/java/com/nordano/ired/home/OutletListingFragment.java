/*
 * Loads outlets page by page from a Retrofit endpoint into a RecyclerView and mirrors them into
 * Realm so the list can be filled from local storage. These methods override hooks of
 * EndlessRecyclerviewFragment: downloadListItem fetches a page index, loadDataFromDatabase reads
 * stored rows, and both fill the shared mList and refresh it through setAdapter. Each setAdapter
 * call also hands the whole list to the host through OutletListingFragmentListener, which the host
 * must implement. A page for the default index replaces both the in-memory list and the stored
 * rows; any other index appends.
 */
package com.nordano.ired.home;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nordano.ired.R;
import com.nordano.ired.common.manager.PreferenceManager;
import com.nordano.ired.common.network.GetDataService;
import com.nordano.ired.common.network.RetrofitClientInstance;
import com.nordano.ired.databinding.FragmentOutletlistingBinding;
import com.nordano.ired.home.adapter.OutletRecyclerviewAdapter;
import com.nordano.ired.home.model.LocationModel;
import com.nordano.ired.home.model.UserHomeModel;
import com.nordano.ired.utils.customviews.EndlessRecyclerviewFragment;
import com.nordano.ired.utils.customviews.EqualSpacingItemDecoration;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OutletListingFragment extends EndlessRecyclerviewFragment<LocationModel> {
	private static final String TAG = "OutletListingFragment";
	private FragmentOutletlistingBinding mFragmentOutletlistingBinding;
	/**
	 * Overwritten by each downloadListItem, so onDestroy can cancel only the most recent request.
	 */
	private Call<UserHomeModel> mOutletListApiCall;
	private OutletListingFragmentListener mOutletListingFragmentListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mFragmentOutletlistingBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_outletlisting, container, false);
        return mFragmentOutletlistingBinding.getRoot();
    }

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
        mFragmentOutletlistingBinding.recyclerview.addItemDecoration(new EqualSpacingItemDecoration((int) getResources().getDimension(R.dimen.size_10)));
	}

	@Override
	protected synchronized void downloadListItem(final int currentIndex) {
		/*Create handle for the RetrofitInstance interface*/
		GetDataService service = RetrofitClientInstance.getClient(PreferenceManager.getInstance(getActivity()).getPrefixIndex(0)).create(GetDataService.class);
		/*Call the method with parameter in the interface to get the outlet data*/
		mOutletListApiCall = service.getUserHome(PreferenceManager.getInstance(getActivity()).getAuthtoken(), PreferenceManager.getInstance(getActivity()).getLatitude(), PreferenceManager.getInstance(getActivity()).getLongitude(), currentIndex);
		mOutletListApiCall.enqueue(new Callback<UserHomeModel>() {
			@Override
			public void onResponse(@NonNull Call<UserHomeModel> call, @NonNull Response<UserHomeModel> response) {
				OutletListingFragment.this.onSuccess();
				if (response.code() == RetrofitClientInstance.SUCCESS_RESPONSE) {
					if (response.body() == null || response.body().locations.isEmpty()) {
						stopLoading();
					}
					if (response.body() != null) {
						if (response.body().success) {
							if (currentIndex == getDefaultIndex()) {
								// The list is emptied and refreshed before the append, so a
								// default-index page replaces earlier pages instead of adding to
								// them.
								mList.clear();
								setAdapter();
							}
							mList.addAll(response.body().locations);
							setAdapter();
							// Storing runs after the page is shown, so the list reflects the
							// response even if the Realm write fails.
							storeOutletsIntoDatabase(currentIndex, response.body().locations);
						}
					}
				} else {
					displayRetrofitHttpError(response, TAG);
					stopLoading();
				}
			}

			@Override
			public void onFailure(@NonNull Call<UserHomeModel> call, @NonNull Throwable e) {
				OutletListingFragment.this.onFailure(e);
				stopLoading();
				displayRetrofitError(e, TAG);
			}

		});
	}

	/**
	 * Runs in one transaction: the default index first deletes every stored LocationModel, then
	 * the page is upserted by primary key. For example, index default then index 2 leaves page one
	 * and page two stored, and a new default page wipes both. Errors are only printed, and the
	 * Realm is closed afterwards.
	 */
	private void storeOutletsIntoDatabase(int currentIndex, List<LocationModel> locations) {
		Realm realm = Realm.getDefaultInstance();
		try {
			realm.beginTransaction();
			if (currentIndex == getDefaultIndex()) {
				realm.delete(LocationModel.class);
			}
			if (locations != null && !locations.isEmpty()) {
				realm.copyToRealmOrUpdate(locations);
			}
			realm.commitTransaction();
		} catch (Exception e) {
			e.printStackTrace();
		}
		realm.close();
	}

	@Override
	protected void loadDataFromDatabase(int currentIndex) {
		if (currentIndex == getDefaultIndex()) {
			Realm realm = Realm.getDefaultInstance();
			try {
				RealmResults<LocationModel> locationModels = realm.where(LocationModel.class).findAll();
				if (locationModels != null && !locationModels.isEmpty()) {
					mList.addAll(realm.copyFromRealm(locationModels));
					setAdapter();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			realm.close();
		}
	}

	@Override
	protected RecyclerView.LayoutManager getLayoutManager() {
		return new LinearLayoutManager(getActivity());
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		mOutletListingFragmentListener = (OutletListingFragmentListener) context;
	}

	/**
	 * Forwards adapter item clicks to the host, and does nothing if no host listener has been set.
	 */
	private OutletRecyclerviewAdapter.OutletRecyclerviewAdapterListener mOutletListingAdapterListener = locationModel -> {
		if (mOutletListingFragmentListener != null) {
			mOutletListingFragmentListener.onOutletClick(locationModel);
		}
	};

	@Override
	protected synchronized void setAdapter() {
		Log.i(TAG, "mList: " + mList.size());
		if (mAdapter == null) {
			mAdapter = new OutletRecyclerviewAdapter(mList, mOutletListingAdapterListener);
			mFragmentOutletlistingBinding.recyclerview.setAdapter(mAdapter);
		} else if (mFragmentOutletlistingBinding.recyclerview.getAdapter() == null) {
			mFragmentOutletlistingBinding.recyclerview.setAdapter(mAdapter);
		} else {
			mAdapter.notifyDataSetChanged();
		}

		mOutletListingFragmentListener.onOutletListLoad(mList);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		if (mOutletListApiCall != null && !mOutletListApiCall.isCanceled()) {
			mOutletListApiCall.cancel();
		}
	}

	@Override
	public void showProgressBar() {
		super.showProgressBar();
		// Swipe-to-refresh is off while the progress bar shows and back on in hideProgressBar, so
		// no refresh gesture starts during a load.
		mFragmentOutletlistingBinding.swipeToRefreshLayout.setEnabled(false);
	}

	@Override
	public void hideProgressBar() {
		super.hideProgressBar();
		mFragmentOutletlistingBinding.swipeToRefreshLayout.setEnabled(true);
		Log.i(TAG, "hideProgressBar");
	}

	public interface OutletListingFragmentListener {
		void onOutletClick(LocationModel locationModel);
		void onOutletListLoad(ArrayList<LocationModel> locationModels);
	}
}
