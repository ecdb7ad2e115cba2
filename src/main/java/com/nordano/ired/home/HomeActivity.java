/*
 * Hosts the home screen. On create it binds the layout, records end-of-session data for a leftover
 * active session, adds HomeFragment under its class-name tag, and starts UploadAssetsService. It
 * sends outlet taps to FeedbackActivity and loaded outlet lists to HomeFragment's map, and lets
 * HomeFragment decide whether back leaves the screen. Logout asks for confirmation and then calls
 * the logout API with the stored auth token. Progress is shown and hidden on OutletListingFragment
 * when it is found by tag, and otherwise on the activity itself.
 */
package com.nordano.ired.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.nordano.ired.R;
import com.nordano.ired.activity.LoginActivity;
import com.nordano.ired.common.base.BaseActivity;
import com.nordano.ired.common.manager.PreferenceManager;
import com.nordano.ired.common.model.BaseResponse;
import com.nordano.ired.common.network.GetDataService;
import com.nordano.ired.common.network.RetrofitClientInstance;
import com.nordano.ired.database.model.EndSessionDataModel;
import com.nordano.ired.databinding.ActivityHomeWithoutDrawerBinding;
import com.nordano.ired.feedback.FeedbackRepository;
import com.nordano.ired.feedback.activity.FeedbackActivity;
import com.nordano.ired.home.model.LocationModel;
import com.nordano.ired.uploadManager.UploadAssetsService;
import com.nordano.ired.utils.FragmentHelper;
import com.nordano.ired.utils.NetworkUtils;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class HomeActivity extends BaseActivity implements OutletListingFragment.OutletListingFragmentListener, MapFragment.MapFragmentListener {

    private ActivityHomeWithoutDrawerBinding mActivityHomeBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivityHomeBinding = DataBindingUtil.setContentView(this, R.layout.activity_home_without_drawer);
        // Sets the mProgressBar field inherited from BaseActivity to this layout's bar before
        // initViews runs.
        mProgressBar = mActivityHomeBinding.progressBar;
        initViews();
    }

    private void initViews() {
        setToolBar(mActivityHomeBinding.toolbar, false);
        setTitle(getResources().getString(R.string.app_name));
        storeEndSessionDataOfLastActiveSessionIfNotExist();
        // The tag given here is the one onBackPressed and onOutletListLoad use to find the
        // fragment again.
        FragmentHelper.addFragment(this, R.id.container, HomeFragment.class.getSimpleName(), new HomeFragment());
        startService(new Intent(HomeActivity.this, UploadAssetsService.class));
    }

    /**
     * Does nothing when the stored last active session uid is null or empty. Otherwise it queries
     * Realm for an EndSessionDataModel with that uid and, only if there is none, saves one through
     * a new FeedbackRepository.
     */
    private void storeEndSessionDataOfLastActiveSessionIfNotExist() {
        if (!TextUtils.isEmpty(PreferenceManager.getInstance(this).getLastActiveSessionUuid())) {
            Realm realm = Realm.getDefaultInstance();
            RealmResults<EndSessionDataModel> endSessionDataModelRealmResults = realm.where(EndSessionDataModel.class).equalTo("sessionUid", PreferenceManager.getInstance(this).getLastActiveSessionUuid()).findAll();
            if (endSessionDataModelRealmResults == null || endSessionDataModelRealmResults.isEmpty()) {
                // The Realm instance is closed on both branches; here it is closed before the
                // repository does its own saving.
                realm.close();
                FeedbackRepository feedbackRepository = new FeedbackRepository(HomeActivity.this);
                feedbackRepository.saveEndSessionData(PreferenceManager.getInstance(this).getLastActiveSessionUuid());
                Log.i(HomeActivity.class.getSimpleName(), "sendLocalBroadCast: end_session");
            } else {
                realm.close();
            }
        }
    }

    @Override
    public void onBackPressed() {
        Fragment homeFragment = getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getSimpleName());
        if (homeFragment != null) {
            // HomeFragment returns false when it used the back press to switch from the map tab to
            // the list tab, and the activity then stays open.
            boolean isExit = ((HomeFragment) homeFragment).onBackPressed();
            if (isExit) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Logout is handled here and returns true. The up button finishes the activity but still
        // falls through to super.
        if (id == R.id.action_logout) {
            handleLogoutButtonClick();
            return true;
        } else if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    private void handleLogoutButtonClick() {
        // One listener serves both buttons. Only the positive button logs out, and the negative
        // one just closes the dialog.
        DialogInterface.OnClickListener clickListener = (dialogInterface, i) -> {
            if (i == DialogInterface.BUTTON_POSITIVE) {
                userLogout();
            }
        };

        // Not cancelable, so the dialog can only be closed with Yes or No.
        new AlertDialog.Builder(this)
                .setMessage(getResources().getString(R.string.login_out_alert_message))
                .setPositiveButton(getResources().getString(R.string.alert_YES), clickListener)
                .setNegativeButton(getResources().getString(R.string.alert_NO), clickListener)
                .setCancelable(false)
                .show();
    }

    @Override
    public void onOutletClick(LocationModel locationModel) {
        Intent feedbackIntent = new Intent(this, FeedbackActivity.class);
        // The tapped LocationModel is passed under the "outlet_model" extra key.
        feedbackIntent.putExtra("outlet_model", locationModel);
        startActivity(feedbackIntent);
    }

    @Override
    public void onOutletListLoad(ArrayList<LocationModel> locationModels) {
        // The outlet list reaches the map only if HomeFragment is found under its tag; otherwise
        // it is dropped.
        Fragment homeFragment = getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getSimpleName());
        if (homeFragment != null) {
            ((HomeFragment) homeFragment).showMarker(locationModels);
        }
    }

    private void userLogout() {
        // With no connection nothing happens: no request, no progress indicator and no message.
        if (NetworkUtils.isInternetConnected(this, null)) {
            Fragment outletListingFragment = getSupportFragmentManager().findFragmentByTag(OutletListingFragment.class.getSimpleName());
            if (outletListingFragment != null) {
                ((OutletListingFragment) outletListingFragment).showProgressBar();
            } else {
                showProgressBar();
            }

            // The client is built from the value PreferenceManager returns for getPrefixIndex(0).
            Retrofit retrofit = RetrofitClientInstance.getClient(PreferenceManager.getInstance(this).getPrefixIndex(0));
            GetDataService getDataService = retrofit.create(GetDataService.class);
            // Joining with "" turns a null token into the text "null" instead of passing null.
            Call<BaseResponse> logoutCall = getDataService.userLogout("" + PreferenceManager.getInstance(this).getAuthtoken());
            logoutCall.enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    // The outlet fragment is looked up again when the reply arrives, because it
                    // may have been added or removed while the call was pending.
                    Fragment outletListingFragment = getSupportFragmentManager().findFragmentByTag(OutletListingFragment.class.getSimpleName());
                    if (outletListingFragment != null) {
                        ((OutletListingFragment) outletListingFragment).hideProgressBar();
                    } else {
                        hideProgressBar();
                    }

                    // On success, LoginActivity starts in a new task that clears the old one, with
                    // key_exit set to false, and this activity finishes. A body with success false
                    // shows its own message. A null body, as Retrofit gives for non-2xx replies,
                    // shows the generic error.
                    if (response.body() != null && response.body().success) {
                        Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra("key_exit", false);
                        startActivity(intent);
                        finish();
                    } else if (response.body() != null) {
                        showToast(response.body().message);
                    } else {
                        showToast(getString(R.string.something_went_wrong));
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    // Network or conversion failures hide progress the same way and show the
                    // generic error.
                    Fragment outletListingFragment = getSupportFragmentManager().findFragmentByTag(OutletListingFragment.class.getSimpleName());
                    if (outletListingFragment != null) {
                        ((OutletListingFragment) outletListingFragment).hideProgressBar();
                    } else {
                        hideProgressBar();
                    }
                    showToast(getString(R.string.something_went_wrong));
                }
            });
        }
    }
}
