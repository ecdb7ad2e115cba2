/*
 * Sign-up screen that collects first and last name, an email-style user name and a password typed
 * twice, checks them, and posts the registration to a server client chosen from the email text. On
 * create it starts a permission check with this activity as callback. Only when isGranted is
 * called does GetLocationUtils exist, and its latitude and longitude go into the request. The
 * sign-up button and the done or search key on the confirm field both run the same chain: internet
 * check, checkValidation, then userRegistration. checkValidation also sets Prefix_Index and
 * UserNameText, which userRegistration reads, so it must come first.
 */
package com.nordano.ired.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordano.ired.R;
import com.nordano.ired.common.base.BaseActivity;
import com.nordano.ired.common.model.UserRegistrationModel;
import com.nordano.ired.common.network.GetDataService;
import com.nordano.ired.common.network.RetrofitClientInstance;
import com.nordano.ired.common.network.UrlPrefixUtils;
import com.nordano.ired.utils.BlankValidator;
import com.nordano.ired.utils.ConfirmPasswordValidator;
import com.nordano.ired.utils.EmailValidator;
import com.nordano.ired.utils.NetworkUtils;
import com.nordano.ired.utils.Utils;
import com.nordano.ired.utils.location.GetLocationUtils;
import com.insigmainc.permissionutil.CPCallback;
import com.insigmainc.permissionutil.CheckPermission;

import java.io.File;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignUpActivity extends BaseActivity implements CPCallback {

    private static final String TAG = SignUpActivity.class.getName();
    @BindView(R.id.edt_firstname)
    EditText edtFirstname;
    @BindView(R.id.til_firstname)
    TextInputLayout tilFirstname;
    @BindView(R.id.edt_lastname)
    EditText edtLastname;
    @BindView(R.id.til_lastname)
    TextInputLayout tilLastname;
    @BindView(R.id.edt_emailid)
    EditText edtEmailid;
    @BindView(R.id.til_emailid)
    TextInputLayout tilEmailid;
    @BindView(R.id.edt_password)
    EditText edtPassword;
    @BindView(R.id.til_password)
    TextInputLayout tilPassword;
    @BindView(R.id.edt_confirm_password)
    EditText edtConfirmPassword;
    @BindView(R.id.til_confirm_password)
    TextInputLayout tilConfirmPassword;
    @BindView(R.id.btn_signup)
    Button btnSignup;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.root_layout)
    LinearLayout rootLayout;
    private EmailValidator mEmailValidator;
    private BlankValidator mBlankValidator;
    private ConfirmPasswordValidator mConfirmPasswordValidator;
    private String mFilePath;
    // Variable to get current location
    private GetLocationUtils mGetLocationUtils;
    /**
     * Client index returned by UrlPrefixUtils for the email text. It is 0 until checkValidation
     * first runs.
     */
    private int Prefix_Index = 0;
    /**
     * The email field text with its prefix removed. It is sent twice in the sign-up request and is
     * also what the email validator checks.
     */
    private String UserNameText = "";
    private CheckPermission mCheckPermission;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        ButterKnife.bind(this);
        mProgressBar = findViewById(R.id.progress_bar);
        setToolBar(toolbar, true);
        setTitle(mLanguage.get("Sign_Up", "Sign Up"));
        // Passes this activity as the CPCallback, so isGranted below can be called back once
        // permissions are granted.
        mCheckPermission = new CheckPermission(this, null, this);
        mCheckPermission.IsPermissionsGranted();
        mEmailValidator = new EmailValidator(this);
        mBlankValidator = new BlankValidator(this);
        mConfirmPasswordValidator = new ConfirmPasswordValidator(this);
        // Forces masked input on the confirm field whatever the layout declares.
        edtConfirmPassword.setTransformationMethod(new PasswordTransformationMethod());
        // Treats the keyboard's search or done action like the sign-up button. Returning true
        // consumes those actions; any other action returns false so the system handles it as
        // usual.
        edtConfirmPassword.setOnEditorActionListener((v, actionId, event) -> {
            Log.d(TAG, "onEditorAction actionId = > " + actionId);
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                Utils.hideSoftKeyboard(v);
                if (NetworkUtils.isInternetConnected(SignUpActivity.this, null)) {
                    if (checkValidation()) {
                        userRegistration();
                    }
                }
                return true;
            }
            return false;
        });
        hideKeyboardWhenUserClickOutsideEditText(rootLayout);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen, and the item is still passed to the base
        // class.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void setLocalisedText() {
        edtFirstname.setHint(mLanguage.get("FirstName", "First Name"));
        edtLastname.setHint(mLanguage.get("LastName", "Last Name"));
        edtEmailid.setHint(mLanguage.get("EmailID", "Email"));
        edtPassword.setHint(mLanguage.get("Password", "Password"));
        edtConfirmPassword.setHint(mLanguage.get("ConfirmPassword", "ConfirmPassword"));
        btnSignup.setText(mLanguage.get("Sign_Up", "Sign Up"));
    }

    /**
     * Only the sign-up button id is handled; clicks from any other view fall through the switch
     * and do nothing.
     */
    @OnClick(R.id.btn_signup)
    public void onViewClicked(View view) {
        Utils.hideSoftKeyboard(view);
        switch (view.getId()) {
            case R.id.btn_signup:
                if (NetworkUtils.isInternetConnected(this, null)) {
                    if (checkValidation()) {
                        userRegistration();
                    }
                }
                break;
        }
    }

    /**
     * This method is used for registration of user
     */
    private void userRegistration() {
        showProgressBar();
        // The Retrofit client is picked by the Prefix_Index that checkValidation has just derived
        // from the email text.
        GetDataService service = RetrofitClientInstance.getClient(Prefix_Index).create(GetDataService.class);
        File file = new File("none");
        MultipartBody.Part uploadProfileImage = MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        // Concatenating with "" turns each Editable or number into a String. mGetLocationUtils is
        // non-null here because checkValidation only returns true after it has checked for null.
        // The device's language code goes last.
        Call<UserRegistrationModel> call = service.userSignUp("" + edtFirstname.getText(), "" + edtLastname.getText(),
                "" + UserNameText, "" + edtPassword.getText(),
                "IsActive", UserNameText, "" + mGetLocationUtils.getLatitudeText(), "" + mGetLocationUtils.getLongitudeText(), Locale.getDefault().getLanguage());
        // The request runs in the background. The callbacks arrive on the main thread, so they can
        // show dialogs and toasts directly.
        call.enqueue(new Callback<UserRegistrationModel>() {
            @Override
            public void onResponse(Call<UserRegistrationModel> call, Response<UserRegistrationModel> response) {
                // The progress bar is hidden first in every outcome.
                hideProgressBar();
                // On success the user sees the server's message in a dialog that cannot be
                // dismissed by tapping outside. OK closes this screen.
                if (response.body() != null && response.body().getSuccess()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(SignUpActivity.this);
                    builder.setMessage(response.body().getMessage())
                            .setCancelable(false)
                            .setPositiveButton(mLanguage.get("OK", "OK"), (dialog, which) -> finish());
                    AlertDialog alert = builder.create();
                    alert.show();
                } else if (response.body() != null) {
                    showToast(response.body().getMessage());
                } else {
                    showToast(getString(R.string.something_went_wrong));
                }
            }

            @Override
            public void onFailure(Call<UserRegistrationModel> call, Throwable t) {
                hideProgressBar();
                showToast(getString(R.string.something_went_wrong));
            }
        });

    }

    /**
     * This method is used to check the user input data validation as per requirement
     *
     * @return true when all inputs are valid and location is usable
     */
    private boolean checkValidation() {
        // Derived before any check runs, so these fields update even when validation fails.
        Prefix_Index = UrlPrefixUtils.getValidPrefixIndex(edtEmailid.getText().toString());
        UserNameText = UrlPrefixUtils.getUserNameWithoutPrefix(edtEmailid.getText().toString());
        // The else-if chain stops at the first failing check and shakes only that field's layout.
        // For example, an empty last name plus a bad email shakes only the last name.
        boolean result = false;
        if (!mBlankValidator.IsValid(edtFirstname, true)) {
            tilFirstname.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
        } else if (!mBlankValidator.IsValid(edtLastname, true)) {
            tilLastname.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
        } else if (!mEmailValidator.IsValid(UserNameText, edtEmailid.getHint().toString(), true)) {
            tilEmailid.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
        } else if (!mBlankValidator.IsValid(edtPassword, true)) {
            tilPassword.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
        } else if (!mBlankValidator.IsValid(edtConfirmPassword, true)) {
            tilConfirmPassword.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
        } else if (edtPassword.getText().length() < 4) {
            Utils.showToast(this, getString(R.string.password_length_should_be_4_char), Toast.LENGTH_LONG,
                    Gravity.TOP | Gravity.CENTER_HORIZONTAL, Utils.getActionBarHeight(this));
            tilPassword.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
        } else if (edtConfirmPassword.getText().length() < 4) {
            Utils.showToast(this, getString(R.string.password_length_should_be_4_char), Toast.LENGTH_LONG,
                    Gravity.TOP | Gravity.CENTER_HORIZONTAL, Utils.getActionBarHeight(this));
            tilConfirmPassword.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
        } else if (!mConfirmPasswordValidator.IsValid(edtPassword, edtConfirmPassword.getText().toString(), true)) {
            tilConfirmPassword.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
        } else if (mGetLocationUtils == null || !mGetLocationUtils.isLocationAvailable()) {
            Utils.showToast(this, getString(R.string.location_services_hang),
                    Toast.LENGTH_LONG, Gravity.TOP | Gravity.CENTER_HORIZONTAL, getResources().getDimension(R.dimen.yOffset));
        } else {
            result = true;
        }
        return result;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult requestCode = " + requestCode + " resultCode = " + resultCode);
        // Each helper may not exist yet, so results are forwarded only to those that have been
        // created.
        if (mGetLocationUtils != null) {
            mGetLocationUtils.onActivityResult(requestCode, resultCode, data);
        }
        if (mCheckPermission != null) {
            mCheckPermission.onActivityResult(requestCode, resultCode, data);

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d(TAG, "onRequestPermissionsResult requestCode = " + requestCode + " permissions[] = " + permissions + " grantResults[] = " + grantResults);
        if (mGetLocationUtils != null) {
            mGetLocationUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        if (mCheckPermission != null) {
            mCheckPermission.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onStopApp() {

    }

    @Override
    public void isGranted() {
        // The location helper is created only after permission is granted. A repeat grant callback
        // replaces it.
        mGetLocationUtils = new GetLocationUtils(this, null, true, false, true);
        // Started by hand because the helper is created after the activity's own onCreate has
        // already run.
        mGetLocationUtils.onCreate();
    }
}
