/*
 * Connects LoginActivity's annotated fields to the views in its layout and routes clicks on the
 * login button, the forgot-password text and the sign-up button to onViewClicked. The constructor
 * looks up each view by id, failing if the view is missing or of the wrong type. It keeps the
 * three clickable views so that unbind can detach their listeners. unbind nulls every bound field
 * on the target and may be called only once.
 */
package com.nordano.ired.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordano.ired.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept apart from the target's fields so the listeners can still be removed after those fields
   * are nulled.
   */
  private View btnLoginView;
  private View txtForgotPasswordView;
  private View btnSignupView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.spLanguage = Utils.findRequiredViewAsType(source, R.id.sp_language, "field 'spLanguage'", Spinner.class);
    target.edtEmailid = Utils.findRequiredViewAsType(source, R.id.edt_emailid, "field 'edtEmailid'", TextInputEditText.class);
    target.tilEmailid = Utils.findRequiredViewAsType(source, R.id.til_emailid, "field 'tilEmailid'", TextInputLayout.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", TextInputEditText.class);
    target.tilPassword = Utils.findRequiredViewAsType(source, R.id.til_password, "field 'tilPassword'", TextInputLayout.class);
    // The description string appears in the error thrown if the view is absent.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so rapid taps reach
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_forgot_password, "field 'txtForgotPassword' and method 'onViewClicked'");
    target.txtForgotPassword = Utils.castView(view, R.id.txt_forgot_password, "field 'txtForgotPassword'", TextView.class);
    txtForgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_signup, "field 'btnSignup' and method 'onViewClicked'");
    target.btnSignup = Utils.castView(view, R.id.btn_signup, "field 'btnSignup'", Button.class);
    btnSignupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtPowereByEbestIot = Utils.findRequiredViewAsType(source, R.id.txt_powere_by_ebest_iot, "field 'txtPowereByEbestIot'", TextView.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spLanguage = null;
    target.edtEmailid = null;
    target.tilEmailid = null;
    target.edtPassword = null;
    target.tilPassword = null;
    target.btnLogin = null;
    target.txtForgotPassword = null;
    target.btnSignup = null;
    target.txtPowereByEbestIot = null;
    target.mRoot = null;

    // Clearing the listeners stops the views from holding references back to the activity.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    txtForgotPasswordView.setOnClickListener(null);
    txtForgotPasswordView = null;
    btnSignupView.setOnClickListener(null);
    btnSignupView = null;
  }
}
