/*
 * Drives the forgot-password screen. A tap on submit, or the keyboard's done or search key, hides
 * the keyboard and sends the reset request when the device is online and the email passes
 * validation. checkValidation fills mPrefixIndex and mEmailId from the field, and
 * userForgotPassword reads both, so validation must run first on every attempt. The request goes
 * to the client picked by the prefix index, and the progress bar shows until any outcome hides it.
 * A rejected reply shows the server's message and leaves the user on the screen to retry.
 */
package com.nordano.ired.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordano.ired.R;
import com.nordano.ired.common.base.BaseActivity;
import com.nordano.ired.common.model.UserForgotPasswordModel;
import com.nordano.ired.common.network.GetDataService;
import com.nordano.ired.common.network.RetrofitClientInstance;
import com.nordano.ired.common.network.UrlPrefixUtils;
import com.nordano.ired.utils.EmailValidator;
import com.nordano.ired.utils.NetworkUtils;
import com.nordano.ired.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks the server to mail an OTP for the entered email, then hands email, OTP and prefix index to
 * ResetPasswordActivity.
 */
public class ForgotPasswordActivity extends BaseActivity {
    private static final String TAG = ForgotPasswordActivity.class.getName();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edt_emailid)
    TextInputEditText edtEmailid;
    @BindView(R.id.til_emailid)
    TextInputLayout tilEmailid;
    @BindView(R.id.txt_submit)
    Button txtSubmit;
    /**
     * Both are set from the email field in checkValidation, which runs before every request.
     */
    private int mPrefixIndex;
    private String mEmailId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        ButterKnife.bind(this);
        // Looked up before any request can start, since userForgotPassword shows and hides it.
        mProgressBar = findViewById(R.id.progress_bar);
        setToolBar(toolbar, true);

        setTitle(getString(R.string.forgot_password_title));

        edtEmailid.setOnEditorActionListener((v, actionId, event) -> {
            // Done and search both send the request, and returning true consumes those actions;
            // false lets every other action through to the default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                Utils.hideSoftKeyboard(v);
                // Because of the && order, validation, with its field updates and shake, runs only
                // when a connection is present.
                if (NetworkUtils.isInternetConnected(this, null) && checkValidation()) {
                    userForgotPassword();
                }
                return true;
            }
            return false;
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow just closes the screen.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.txt_submit)
    public void onViewClicked(View view) {
        Utils.hideSoftKeyboard(view);
        if (NetworkUtils.isInternetConnected(this, null) && checkValidation()) {
            userForgotPassword();
        }
    }

    private void userForgotPassword() {
        showProgressBar();
        GetDataService service = RetrofitClientInstance.getClient(mPrefixIndex).create(GetDataService.class);
        Call<UserForgotPasswordModel> call = service.userForgotPassword(mEmailId);
        call.enqueue(new Callback<UserForgotPasswordModel>() {
            @Override
            public void onResponse(Call<UserForgotPasswordModel> call, Response<UserForgotPasswordModel> response) {
                hideProgressBar();
                // A non-2xx status is reported through the base class. A 2xx reply with a null
                // body shows nothing beyond hiding the progress bar.
                if (!response.isSuccessful()) {
                    displayRetrofitHttpError(response, TAG);
                } else if (response.body() != null && response.body().getSuccess()) {
                    Intent intent = new Intent(ForgotPasswordActivity.this, ResetPasswordActivity.class);
                    intent.putExtra(ResetPasswordActivity.KEY_EMAILID, mEmailId);
                    intent.putExtra(ResetPasswordActivity.KEY_OTP, response.body().getOtp());
                    intent.putExtra(ResetPasswordActivity.KEY_PREFIX_INDEX, mPrefixIndex);
                    startActivity(intent);
                    // Finishing removes this screen, so leaving the reset screen does not come
                    // back here.
                    finish();
                } else if (response.body() != null) {
                    showToast(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<UserForgotPasswordModel> call, Throwable t) {
                hideProgressBar();
                displayRetrofitError(t, TAG);
            }
        });
    }

    private boolean checkValidation() {
        // Recomputed from the raw text on every attempt, even one that then fails, so the request
        // always uses values taken from the field's current contents.
        mPrefixIndex = UrlPrefixUtils.getValidPrefixIndex(edtEmailid.getText().toString());
        mEmailId = UrlPrefixUtils.getUserNameWithoutPrefix(edtEmailid.getText().toString());
        if (!new EmailValidator(this).IsValid(mEmailId, edtEmailid.getHint().toString(), true)) {
            // A failed check shakes the input layout and returns false, so no request is sent.
            tilEmailid.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
            return false;
        }
        return true;
    }
}
