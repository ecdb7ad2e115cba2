/*
 * Signs a user in against a server chosen from the typed user name, then opens the home screen. A
 * login attempt starts from the login button or from the keyboard's done/search action on the
 * password field. Both paths call checkValidation before UserLogin, and checkValidation also fills
 * mPrefixIndex and mEmailId, which UserLogin reads, so that order is required. A successful
 * response stores the credentials and token in PreferenceManager, may send a local "restart"
 * broadcast, starts HomeActivity and finishes. Location tracking is set up only after the
 * permission helper created in onCreate reports a grant, and result and lifecycle calls are
 * forwarded to both helpers.
 */
package com.nordano.ired.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordano.ired.R;
import com.nordano.ired.common.base.BaseActivity;
import com.nordano.ired.common.manager.PreferenceManager;
import com.nordano.ired.common.model.LoginResponse;
import com.nordano.ired.common.network.GetDataService;
import com.nordano.ired.common.network.RetrofitClientInstance;
import com.nordano.ired.common.network.UrlPrefixUtils;
import com.nordano.ired.home.HomeActivity;
import com.nordano.ired.utils.AppInfoUtils;
import com.nordano.ired.utils.BlankValidator;
import com.nordano.ired.utils.EmailValidator;
import com.nordano.ired.utils.NetworkUtils;
import com.nordano.ired.utils.Utils;
import com.nordano.ired.utils.location.GetLocationUtils;
import com.insigmainc.permissionutil.CPCallback;
import com.insigmainc.permissionutil.CheckPermission;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends BaseActivity implements CPCallback {

    private static final String TAG = LoginActivity.class.getSimpleName();
    @BindView(R.id.sp_language)
    Spinner spLanguage;
    @BindView(R.id.edt_emailid)
    TextInputEditText edtEmailid;
    @BindView(R.id.til_emailid)
    TextInputLayout tilEmailid;
    @BindView(R.id.edt_password)
    TextInputEditText edtPassword;
    @BindView(R.id.til_password)
    TextInputLayout tilPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.txt_forgot_password)
    TextView txtForgotPassword;
    @BindView(R.id.btn_signup)
    Button btnSignup;
    @BindView(R.id.txt_powere_by_ebest_iot)
    TextView txtPowereByEbestIot;
    @BindView(R.id.root)
    ConstraintLayout mRoot;

    /**
     * Server prefix index parsed from the typed user name by checkValidation; it selects the
     * Retrofit client and is saved to preferences on a successful login.
     */
    private int mPrefixIndex;
    /**
     * User name with its prefix removed, set by checkValidation and sent to the server as the
     * login id.
     */
    private String mEmailId;
    private LocalBroadcastManager mLocalBroadcastManager;
    private CheckPermission mCheckPermission;
    /**
     * Stays null until isGranted runs, which is why every forwarding call below checks it first.
     */
    private GetLocationUtils mGetLocationUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The permission check starts before the layout is set; a grant calls back into isGranted,
        // which builds the location helper.
        mCheckPermission = new CheckPermission(this, null, this);
        mCheckPermission.IsPermissionsGranted();

        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        mProgressBar = findViewById(R.id.progress_bar);

        // Mirrors the login button path but leaves the button enabled; returning true consumes the
        // action so the keyboard does not handle it further.
        edtPassword.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                Utils.hideSoftKeyboard(v);
                if (NetworkUtils.isInternetConnected(this, null)) {
                    if (checkValidation()) {
                        UserLogin();
                    }
                }
                return true;
            }
            return false;
        });

        // The spinner lists the language names held by mLanguage, and the listener below applies
        // whichever one is chosen.
        ArrayAdapter<CharSequence> dataAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, mLanguage.getLanguageNameList());
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spLanguage.setAdapter(dataAdapter);
        spLanguage.setOnItemSelectedListener(listener);

        hideKeyboardWhenUserClickOutsideEditText(mRoot);
        setPoweredByColorText();
    }

    /*setting colour of words using interface Spannable, TextView Buffertype*/
    private void setPoweredByColorText() {
        // The text is set with BufferType.SPANNABLE so that getText can be cast to Spannable on
        // the next line. The spans then colour index 11 red, indices 12 to 15 blue, and index 16
        // to the end red, so the string must be at least 16 characters long or setSpan throws.
        txtPowereByEbestIot.setText(getString(R.string.login_powere_by_ebest_iot), TextView.BufferType.SPANNABLE);
        Spannable span = (Spannable) txtPowereByEbestIot.getText();
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.ebest_red_color)), 11, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.ebest_blue_color)), 12, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.ebest_red_color)), 16, txtPowereByEbestIot.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Relabels the inputs and buttons through mLanguage.get, whose second argument is the default
     * text for each key.
     */
    private void setLocalisedText() {
        edtEmailid.setHint(mLanguage.get("EmailID", "Email"));
        edtPassword.setHint(mLanguage.get("Password", "Password"));
        btnLogin.setText(mLanguage.get("Login", "Login"));
        txtForgotPassword.setText(mLanguage.get("ForgotPasswordQ", "Forgot PasswordQ"));
        btnSignup.setText(mLanguage.get("Sign_Up", "Sign Up"));
        txtPowereByEbestIot.setText(mLanguage.get("POWEREDBYeBestIOT", "POWEREDBYeBestIOT"));
    }

    /**
     * Runs on each selection, including the first one Android reports after the adapter is
     * attached, so the labels are localised at startup as well. It stores the chosen language
     * before calling setLocalisedText, so the relabelling reads the new language.
     */
    private AdapterView.OnItemSelectedListener listener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> arg0, View view, int position, long id) {
            ((TextView) arg0.getChildAt(0)).setTextColor(getResources().getColor(R.color.colorPrimary));
            mLanguage.setCurrentLanguageName(getApplicationContext(), spLanguage.getSelectedItem().toString());
            setLocalisedText();
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
            //Do Nothing
        }
    };

    /**
     * Sends the login request asynchronously with the password, the device language code and the
     * app info JSON, to the server picked by mPrefixIndex. Retrofit delivers the callbacks on the
     * main thread, and every path re-enables the login button and hides the progress bar.
     */
    private void UserLogin() {
        showProgressBar();
        GetDataService service = RetrofitClientInstance.getClient(mPrefixIndex).create(GetDataService.class);
        Call<LoginResponse> call = service.getLoginData(mEmailId, edtPassword.getText().toString(), Locale.getDefault().getLanguage(), AppInfoUtils.getJsonString(getApplicationContext()));
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                setEnableLoginButton(true);
                // Success needs a body whose success flag is set; a missing body, as with an HTTP
                // error status, falls through to the else branch.
                if (response.body() != null && response.body().getSuccess()) {
                    PreferenceManager manager = PreferenceManager.getInstance(LoginActivity.this);
                    manager.setPrefixIndex(mPrefixIndex);
                    // The raw typed text is kept as the prefixed user name, next to the stripped
                    // name in mEmailId, so both forms are available after login.
                    manager.setUsernameWithPrefix(edtEmailid.getText().toString());
                    manager.setUsername(mEmailId);
                    manager.setPassword(edtPassword.getText().toString());
                    manager.setAppInfo(AppInfoUtils.getJsonString(getApplicationContext()));
                    manager.setIsLoggedIn(true);
                    manager.setAuthtoken(response.body().getAuthToken());

                    hideProgressBar();

                    // The restart broadcast goes out only when a network is available;
                    // HomeActivity opens either way.
                    if (NetworkUtils.isNetworkAvailable(LoginActivity.this)) {
                        sendRestartBroadcast();
                    }
                    Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                    startActivity(intent);
                    // Finishing removes the login screen, so Back from the home screen does not
                    // return here.
                    finish();
                } else {
                    hideProgressBar();
                    if (response.body() != null) {
                        showToast(response.body().getMessage());
                    } else {
                        showToast(getString(R.string.something_went_wrong));
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                setEnableLoginButton(true);
                displayRetrofitError(t, TAG);
                hideProgressBar();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-enables the two links that are disabled on click, so they work again after returning
        // from sign-up or password recovery.
        btnSignup.setEnabled(true);
        txtForgotPassword.setEnabled(true);
    }

    /**
     * Sends a local broadcast with action "restart"; only receivers registered through
     * LocalBroadcastManager in this app receive it.
     */
    private void sendRestartBroadcast() {
        Intent intent = new Intent("restart");
        LocalBroadcastManager.getInstance(LoginActivity.this).sendBroadcast(intent);
    }

    @OnClick({R.id.btn_login, R.id.btn_signup, R.id.txt_forgot_password})
    public void onViewClicked(View view) {
        Utils.hideSoftKeyboard(view);
        switch (view.getId()) {
            case R.id.btn_login:
                // Disabled before checking to block repeated taps; every branch that sends no
                // request turns it back on, and UserLogin's callbacks do so otherwise.
                setEnableLoginButton(false);
                if (NetworkUtils.isInternetConnected(this, null)) {
                    if (checkValidation()) {
                        UserLogin();
                    } else {
                        setEnableLoginButton(true);
                    }
                } else {
                    setEnableLoginButton(true);
                }
                break;

            case R.id.btn_signup:
                // Disabled so the screen cannot be opened twice; onStart and onResume re-enable
                // it.
                btnSignup.setEnabled(false);
                startActivity(new Intent(this, SignUpActivity.class));
                break;

            case R.id.txt_forgot_password:
                txtForgotPassword.setEnabled(false);
                startActivity(new Intent(this, ForgotPasswordActivity.class));
                break;
        }
    }

    private void setEnableLoginButton(boolean enable) {
        btnLogin.setEnabled(enable);
    }

    /**
     * Splits the typed text into a prefix index and a bare user name, then checks the name as an
     * email and the password as non-blank. Only the first failing field shakes, and the result is
     * true only when both checks pass.
     */
    private boolean checkValidation() {
        boolean isValidate = false;
        mPrefixIndex = UrlPrefixUtils.getValidPrefixIndex(edtEmailid.getText().toString());
        mEmailId = UrlPrefixUtils.getUserNameWithoutPrefix(edtEmailid.getText().toString());
        BlankValidator mBlankValidator = new BlankValidator(this);
        EmailValidator mEmailValidator = new EmailValidator(this);
        // The field's hint is passed as the label the validator uses in its message.
        boolean isEmailValid = mEmailValidator.IsValid(mEmailId, edtEmailid.getHint().toString(), true);

        if (!isEmailValid) {
            edtEmailid.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
        } else if (!mBlankValidator.IsValid(edtPassword, true)) {
            edtPassword.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
        } else {
            isValidate = true;
        }
        return isValidate;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The fields are cleared on every resume, including the return from sign-up or
        // forgot-password, so typed credentials do not persist.
        edtEmailid.setText("");
        edtPassword.setText("");
        btnSignup.setEnabled(true);
        txtForgotPassword.setEnabled(true);

        // Location updates resume only once permission was granted and the helper exists.
        if (mGetLocationUtils != null) {
            mGetLocationUtils.LocationUpdateRequest();
        }
    }

    @Override
    public void isGranted() {
        Log.i(TAG, "isGranted");
        mGetLocationUtils = new GetLocationUtils(this, null, true, false, true);
        mGetLocationUtils.onCreate();
    }

    @Override
    public void onStopApp() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The location helper gets results only once it has been created; the permission helper
        // always exists after onCreate.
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
        // Forwarded to both helpers, with the same null guard, since either may have issued the
        // request.
        if (mGetLocationUtils != null) {
            mGetLocationUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        if (mCheckPermission != null) {
            mCheckPermission.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the location helper if it was ever created.
        if (mGetLocationUtils != null) {
            mGetLocationUtils.onDestroy();
        }
    }


}
