/*
 * Provides the two pages of a view pager. Position 0 gets a fresh outlet list fragment and any
 * other position gets a map fragment. Page titles are looked up by key through the Language
 * singleton, with a default text passed in.
 */
package com.nordano.ired.home.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.nordano.ired.home.MapFragment;
import com.nordano.ired.home.OutletListingFragment;
import com.nordano.ired.language.Language;

public class HomeViewPagerAdapter extends FragmentPagerAdapter {
    private Context mContext;
    private Language mLanguage;

    public HomeViewPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.mContext = context;
        mLanguage = Language.getInstance();
    }

    @Override
    public Fragment getItem(int position) {
        // Only 0 is tested, so any other position builds a MapFragment, which relies on getCount
        // keeping the pager at two pages.
        if (position == 0)
            return new OutletListingFragment();
        else
            return new MapFragment();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return mLanguage.get("OutletList", "Outlet List");
            case 1:
                return mLanguage.get("Map", "Map");
        }
        // Positions other than 0 and 1 have no title and get null.
        return null;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
