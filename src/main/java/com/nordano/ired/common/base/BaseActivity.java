package com.nordano.ired.common.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import com.nordano.ired.R;
import com.nordano.ired.activity.LoginActivity;
import com.nordano.ired.common.manager.PreferenceManager;
import com.nordano.ired.language.Language;
import com.nordano.ired.utils.NetworkUtils;
import com.nordano.ired.utils.Utils;

import java.io.IOException;

import okhttp3.internal.http2.ConnectionShutdownException;

import retrofit2.Response;

/**
 * Parent class having common methods for child activity
 */
public abstract class BaseActivity extends AppCompatActivity {

    private ConnectivityManager mConnectivityManager;
    protected Language mLanguage;
    /**
     * Common view progress bar
     */
    protected View mProgressBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLanguage = Language.getInstance();
        mConnectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        registerReceiver(mConnectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Sets toolbar instead of default action bar to current activity
     *
     * @param toolbar           toolbar to override
     * @param isGrantParentBack true if show back arrow on left side of toolbar
     */
    public void setToolBar(Toolbar toolbar, boolean isGrantParentBack) {
        setSupportActionBar(toolbar);
        if (isGrantParentBack && getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    /**
     * Called on destroy. Override this to changed behaviour.
     * <p>
     * Things to consider do on destroy:
     * <p>
     * 1. Unregister services
     * 2. Stop handlers
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideProgressBar();
        if (mConnectivityReceiver != null) {
            unregisterReceiver(mConnectivityReceiver);
        }
    }

    /**
     * Shows progress bar.
     * <p>
     * To use progress bar: {@link BaseActivity#mProgressBar} need to be initialized in child activity
     */
    protected void showProgressBar() {
        if (mProgressBar != null) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            );
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides progress bar.
     */
    protected void hideProgressBar() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        if (mProgressBar != null)
            mProgressBar.setVisibility(View.GONE);
    }

    /**
     * Show toast
     *
     * @param msg message to display in toast
     */
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    public void clearPreferenceAndStopServiceIfRequired() {
        PreferenceManager prefs = PreferenceManager.getInstance(this);
        prefs.clearSelectedPreferenceData();
    }

    /**
     * Show error according to type comes in throwable
     *
     * @param t   throwable
     * @param tag tag
     */
    protected void displayRetrofitError(Throwable t, String tag) {
        if (t instanceof ConnectionShutdownException) {
            showToast(getString(R.string.connection_interrupted_msg));
        } else if (t != null && t.getMessage() != null) {
            Log.e(tag, t.getMessage());
            if (!t.getMessage().equalsIgnoreCase("Canceled"))
                if (!t.getMessage().equalsIgnoreCase("Socket closed"))
                    showToast(t.getMessage());
        } else {
            Log.e(tag, getString(R.string.something_went_wrong));
            showToast(getString(R.string.something_went_wrong));
        }
    }

    /**
     * Show error message according to errorBody in server response
     *
     * @param response server response
     * @param tag      tag
     */
    public void displayRetrofitHttpError(Response response, String tag) {

        if (response.code() == Constant.KnownErrorCodes.SESSION_EXPIRED) {
            showToast(getString(R.string.session_timeout));
            clearHistoryAndStartAppAgain();
        } else {
            String errorBodyStr;
            try {
                if (response.errorBody() != null) {
                    errorBodyStr = response.errorBody().string();
                } else {
                    errorBodyStr = "null";
                }
                Log.e(tag, getString(R.string.http_error_msg, response.code(), errorBodyStr));
                showToast(getString(R.string.http_error_msg, response.code(), errorBodyStr));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void forceLogout() {
        showToast(getString(R.string.session_timeout));
        clearHistoryAndStartAppAgain();
    }


    private BroadcastReceiver mConnectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                NetworkUtils.isNetworkAvailable(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private void clearHistoryAndStartAppAgain() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Hide keyboard when user clicks outside edit text
     *
     * @param mainView view which need to display keyboard on touch
     */
    protected void hideKeyboardWhenUserClickOutsideEditText(View mainView) {
        // Set up touch listener for non-text box views to hide keyboard.
        if (!(mainView instanceof EditText)) {
            mainView.setOnTouchListener((v, event) -> {
                Utils.hideSoftKeyboard(BaseActivity.this);
                return false;
            });
        }

        // If a layout container, iterate over children and seed recursion.
        if (mainView instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) mainView).getChildCount(); i++) {
                View innerView = ((ViewGroup) mainView).getChildAt(i);
                hideKeyboardWhenUserClickOutsideEditText(innerView);
            }
        }
    }

    public void confirmationDialog(String message) {

        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.this);
        builder.setMessage(message).setPositiveButton("Yes", dialogClickListener)
                .setNegativeButton("No", dialogClickListener).show();
    }
}
