package com.nordano.ired.common.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.nordano.ired.language.Language;

import retrofit2.Response;

/**
 * Base fragment for all child fragments
 */
public class BaseFragment extends Fragment {

    /**
     * Common view progress bar
     */
    protected View mProgressBar;

    protected Language mLanguage;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLanguage = Language.getInstance();
    }

    /**
     * Show progress bar
     * To use progress bar: {@link BaseFragment#mProgressBar} need to be initialized in child
     */
    public void showProgressBar() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
            mProgressBar.setEnabled(false);
        }
    }

    /**
     * Hide progress bar
     */
    public void hideProgressBar() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Calls {@link BaseActivity#displayRetrofitError(Throwable t, String tag)}
     * method to show error according to type comes in throwable
     *
     * @param t   throwable
     * @param tag tag
     */
    protected void displayRetrofitError(Throwable t, String tag) {
        if (getActivity() instanceof BaseActivity)
            ((BaseActivity) getActivity()).displayRetrofitError(t, tag);
    }

    /**
     * Calls {@link BaseActivity#displayRetrofitHttpError(Response response, String tag)}
     * method to show error according to errorBody in server response
     *
     * @param response server response
     * @param tag      tag
     */
    protected void displayRetrofitHttpError(Response response, String tag) {
        if (getActivity() instanceof BaseActivity)
            ((BaseActivity) getActivity()).displayRetrofitHttpError(response, tag);
    }

}
