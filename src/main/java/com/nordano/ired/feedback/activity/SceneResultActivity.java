/*
 * Fetches one scene's result from the server and lists its facings in a RecyclerView. The scene
 * uid, session uid and title come from the "scene_id", "session_id" and "scene_name" extras.
 * onCreate reads them before setting up the toolbar and starting the load, because both use them.
 * A request is made only when the device is online; the progress bar is shown while it runs and
 * hidden on both success and failure.
 */
package com.nordano.ired.feedback.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MenuItem;

import com.nordano.ired.R;
import com.nordano.ired.common.base.BaseActivity;
import com.nordano.ired.common.manager.PreferenceManager;
import com.nordano.ired.common.network.GetDataService;
import com.nordano.ired.common.network.RetrofitClientInstance;
import com.nordano.ired.databinding.ActivitySceneResultBinding;
import com.nordano.ired.feedback.adapter.SceneResultAdapter;
import com.nordano.ired.feedback.model.SceneResult;
import com.nordano.ired.utils.NetworkUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SceneResultActivity extends BaseActivity {
    private static final String TAG = SceneResultActivity.class.getSimpleName();

    private ActivitySceneResultBinding mActivitySceneResultBinding;

    private String mSceneUid;
    private String mSessionUid;
    private String mSceneName;
    private SceneResultAdapter mSceneResultAdapter;

    private ArrayList<SceneResult.Facings> mFacingList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivitySceneResultBinding = DataBindingUtil.setContentView(this, R.layout.activity_scene_result);
        // Assigns the inherited progress bar field from this layout before any request can show
        // it.
        mProgressBar = findViewById(R.id.progress_bar);

        handleIntent(getIntent());

        setToolBar();

        initViews();
    }

    private void handleIntent(Intent intent) {
        // The extras are read only when "scene_id" is present; otherwise all three fields stay
        // null.
        if (intent != null && intent.hasExtra("scene_id")) {
            mSceneUid = intent.getStringExtra("scene_id");
            mSessionUid = intent.getStringExtra("session_id");
            mSceneName = getIntent().getStringExtra("scene_name");
        }
    }

    private void initViews() {
        mActivitySceneResultBinding.sceneDetailsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        loadSceneResult();
    }

    private void setToolBar() {
        setSupportActionBar(mActivitySceneResultBinding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // The title comes from the scene_name extra and is null when it is absent.
        setTitle(mSceneName);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public void loadSceneResult() {

        // When offline, nothing is requested and no message is shown here, so the list stays
        // empty.
        if (NetworkUtils.isInternetConnected(SceneResultActivity.this, null)) {
            showProgressBar();
            //get the instance of the Retrofit client
            RetrofitClientInstance.getClient(PreferenceManager.getInstance(this).getPrefixIndex(0))
                    //create an instance for the interface class
                    .create(GetDataService.class)
                    //call the method inside the interface and get the data in response
                    .getSceneResult(PreferenceManager.getInstance(this).getAuthtoken(), mSceneUid, mSessionUid)
                    //implement a callback listener to get data
                    .enqueue(new Callback<SceneResult>() {
                        //override the onResponse() method to get response from API
                        @Override
                        public void onResponse(Call<SceneResult> call, Response<SceneResult> response) {
                            hideProgressBar();
                            // Success needs the HTTP code to equal SUCCESS_RESPONSE, a non-null
                            // body and the body's own success flag; anything else is reported as
                            // an HTTP error.
                            if (response.code() == RetrofitClientInstance.SUCCESS_RESPONSE && response.body() != null && response.body().success) {
                                mFacingList = response.body().getFacings();
                                setAdapter();
                            } else {
                                displayRetrofitHttpError(response, TAG);
                            }
                        }
                        //override onFailure() method which is called if API fail to return response
                        @Override
                        public void onFailure(Call<SceneResult> call, Throwable t) {
                            hideProgressBar();
                            displayRetrofitError(t, TAG);
                        }
                    });
        }

    }

    /**
     * The first call creates the adapter with the current facing list. Later calls reattach the
     * adapter if the RecyclerView has none, otherwise they only notify it.
     */
    private void setAdapter() {
        if (mSceneResultAdapter == null) {
            mSceneResultAdapter = new SceneResultAdapter(mFacingList);
            mActivitySceneResultBinding.sceneDetailsRecyclerView.setAdapter(mSceneResultAdapter);
        } else {
            if (mActivitySceneResultBinding.sceneDetailsRecyclerView.getAdapter() == null) {
                mActivitySceneResultBinding.sceneDetailsRecyclerView.setAdapter(mSceneResultAdapter);
            } else {
                mSceneResultAdapter.notifyDataSetChanged();
            }
        }
        // The "no result" toast appears for a null or empty list, after the adapter is in place.
        if (mFacingList == null || mFacingList.isEmpty()) {
            showToast(getString(R.string.no_result_found));
        }
    }
}
