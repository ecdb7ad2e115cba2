/*
 * Shows a tabbed pager linked to its sliding tabs, with the map page at MAP_TAB_POSITION and the
 * list at LIST_TAB_POSITION. HomeActivity calls showMarker to pass loaded outlets to the map page,
 * and calls onBackPressed to learn whether back should leave the screen.
 */
package com.nordano.ired.home;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nordano.ired.R;
import com.nordano.ired.common.base.BaseFragment;
import com.nordano.ired.databinding.FragmentHomeBinding;
import com.nordano.ired.home.adapter.HomeViewPagerAdapter;
import com.nordano.ired.home.model.LocationModel;

import java.util.ArrayList;

public class HomeFragment extends BaseFragment {
    private static final int LIST_TAB_POSITION = 0;
    private static final int MAP_TAB_POSITION = 1;
   private FragmentHomeBinding mFragmentHomeBinding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mFragmentHomeBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
        return mFragmentHomeBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        HomeViewPagerAdapter homeViewPagerAdapter = new HomeViewPagerAdapter(getActivity(), getChildFragmentManager());
        mFragmentHomeBinding.viewpager.setAdapter(homeViewPagerAdapter);
        mFragmentHomeBinding.slidingTabs.setupWithViewPager(mFragmentHomeBinding.viewpager);
    }

    public void showMarker(ArrayList<LocationModel> locationModels) {
        // Gets the page at MAP_TAB_POSITION through the adapter's instantiateItem and casts it, so
        // that position must hold a MapFragment.
        MapFragment mapFragment = (MapFragment) mFragmentHomeBinding.viewpager.getAdapter().instantiateItem(mFragmentHomeBinding.viewpager, MAP_TAB_POSITION);
        mapFragment.showMarker(locationModels);
    }

    public boolean onBackPressed() {
        // On the map tab, back scrolls to the list tab with animation and returns false so the
        // activity stays. On any other tab it returns true so the activity handles back itself.
        if (mFragmentHomeBinding.viewpager.getCurrentItem() == MAP_TAB_POSITION) {
            mFragmentHomeBinding.viewpager.setCurrentItem(LIST_TAB_POSITION, true);
            return false;
        }

        return true;
    }
}
