/*
 * Lets a user set a new password after an OTP step, using the email, expected OTP and server
 * prefix index passed in the launching Intent's extras. The submit button and the keyboard's
 * done/search action on the confirm field both run checkValidation and, if it passes,
 * userResetPassword. The typed OTP is checked locally against the expected one. The request itself
 * sends only the email and new password, to the server chosen by the prefix index, and success
 * shows a non-cancelable dialog whose OK closes the screen.
 */
package com.nordano.ired.activity;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordano.ired.R;
import com.nordano.ired.common.base.BaseActivity;
import com.nordano.ired.common.model.UserResetPasswordModel;
import com.nordano.ired.common.network.GetDataService;
import com.nordano.ired.common.network.RetrofitClientInstance;
import com.nordano.ired.utils.BlankValidator;
import com.nordano.ired.utils.ConfirmPasswordValidator;
import com.nordano.ired.utils.OTPValidator;
import com.nordano.ired.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResetPasswordActivity extends BaseActivity {
    private static final String TAG = ResetPasswordActivity.class.getName();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edt_otp)
    EditText edtOtp;
    @BindView(R.id.til_otp)
    TextInputLayout tilOtp;
    @BindView(R.id.edt_new_password)
    EditText edtNewPassword;
    @BindView(R.id.til_new_password)
    TextInputLayout tilNewPassword;
    @BindView(R.id.edt_confirm_password)
    EditText edtConfirmPassword;
    @BindView(R.id.til_confirm_password)
    TextInputLayout tilConfirmPassword;
    @BindView(R.id.txt_submit)
    Button txtSubmit;
    private BlankValidator mBlankValidator;
    private OTPValidator mOTPValidator;
    private ConfirmPasswordValidator mConfirmPasswordValidator;
    /**
     * Extra keys the launching screen must use; absent extras leave the defaults below.
     */
    public static final String KEY_EMAILID = "key_emailid";
    public static final String KEY_OTP = "key_otp";
    public static final String KEY_PREFIX_INDEX = "key_prefix_index";
    /**
     * Without extras the defaults apply: an empty email, OTP 0 and prefix index 0.
     */
    private String emailId = "";
    private int otp = 0;
    private int prefixIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        ButterKnife.bind(this);
        mProgressBar = findViewById(R.id.progress_bar);
        setToolBar(toolbar, true);

        setTitle(getString(R.string.reset_password_title));
        // Each value falls back to its own default when its key is absent.
        if (getIntent() != null && getIntent().getExtras() != null) {
            emailId = getIntent().getExtras().getString(KEY_EMAILID, "");
            otp = getIntent().getExtras().getInt(KEY_OTP, 0);
            prefixIndex = getIntent().getExtras().getInt(KEY_PREFIX_INDEX, 0);
        }

        mBlankValidator = new BlankValidator(this);
        mOTPValidator = new OTPValidator(this);
        mConfirmPasswordValidator = new ConfirmPasswordValidator(this);


        // Returning true consumes the done/search action; other actions fall through to default
        // handling.
        edtConfirmPassword.setOnEditorActionListener((v, actionId, event) -> {
            Log.d(TAG, "onEditorAction actionId = > " + actionId);
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                Utils.hideSoftKeyboard(v);
                if (checkValidation()) {
                    userResetPassword();
                }
                return true;
            }
            return false;
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen, and the event is still passed on to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.txt_submit)
    public void onViewClicked(View view) {
        Utils.hideSoftKeyboard(view);
        switch (view.getId()) {
            case R.id.txt_submit:
                if (checkValidation()) {
                    userResetPassword();
                }
                break;
        }
    }

    /**
     * Every callback hides the progress bar before showing any message or dialog.
     */
    private void userResetPassword() {
        showProgressBar();
        GetDataService service = RetrofitClientInstance.getClient(prefixIndex).create(GetDataService.class);
        Call<UserResetPasswordModel> call = service.userResetPassword(emailId, edtNewPassword.getText().toString());
        call.enqueue(new Callback<UserResetPasswordModel>() {
            @Override
            public void onResponse(Call<UserResetPasswordModel> call, Response<UserResetPasswordModel> response) {
                hideProgressBar();
                // Only a body with the success flag set counts as success; a body without it shows
                // the server's message, and no body shows the generic error.
                if (response.body() != null && response.body().getSuccess()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ResetPasswordActivity.this);
                    // Because the dialog cannot be cancelled, the user must press OK, and OK
                    // finishes the activity.
                    builder.setMessage(response.body().getMessage()).setCancelable(false)
                            .setPositiveButton(mLanguage.get("OK", "OK"), (dialogInterface, i) -> {
                                finish();
                            });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                } else if (response.body() != null) {
                    showToast(response.body().getMessage());
                } else {
                    showToast(getString(R.string.something_went_wrong));
                }

            }

            @Override
            public void onFailure(Call<UserResetPasswordModel> call, Throwable t) {
                // Transport failures show only the generic message, and the Throwable is not
                // reported.
                hideProgressBar();
                showToast(getString(R.string.something_went_wrong));
            }
        });
    }

    /**
     * Checks run in order: OTP, new password blank, new password length, confirm blank, confirm
     * length, then match. Only the first failure is reported and shaken, so the user sees one
     * error at a time. For example, a new password "abc" passes the blank check but has length 3,
     * so the length toast shows and the new-password layout shakes.
     */
    private boolean checkValidation() {
        boolean isValidate = false;

        // The expected OTP is passed as a string, so the default int 0 becomes "0".
        if (!mOTPValidator.IsValid(edtOtp, String.valueOf(otp), getString(R.string.reset_password_blank_otp), true)) {
            tilOtp.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
        } else if (!mBlankValidator.IsValid(edtNewPassword, getString(R.string.reset_password_blank_new_password), true)) {
            tilNewPassword.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
        } else if (edtNewPassword.getText().length() < 4) {
            Utils.showToast(ResetPasswordActivity.this, getString(R.string.password_length_should_be_4_char),
                    Toast.LENGTH_LONG, Gravity.CENTER_HORIZONTAL | Gravity.TOP, Utils.getActionBarHeight(this));
            tilNewPassword.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
        } else if (!mBlankValidator.IsValid(edtConfirmPassword, getString(R.string.reset_password_blank_confirm_password), true)) {
            tilConfirmPassword.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));

        } else if (edtConfirmPassword.getText().length() < 4) {
            Utils.showToast(ResetPasswordActivity.this, getString(R.string.password_length_should_be_4_char),
                    Toast.LENGTH_LONG, Gravity.CENTER_HORIZONTAL | Gravity.TOP, Utils.getActionBarHeight(this));
            tilConfirmPassword.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));

        } else if (!mConfirmPasswordValidator.IsValid(edtNewPassword, edtConfirmPassword.getText().toString(), true)) {
            tilConfirmPassword.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
        } else {
            isValidate = true;
        }
        return isValidate;
    }
}
