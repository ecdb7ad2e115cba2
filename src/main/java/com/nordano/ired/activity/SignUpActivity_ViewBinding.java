/*
 * Connects SignUpActivity's text fields, their layouts, the sign-up button, the toolbar and the
 * root layout to the views found by id under a root view, and sends clicks on the button to
 * onViewClicked. unbind clears every field and removes the listener. Lookups run in the order
 * written. Because the button's listener is attached before the toolbar and root layout are found,
 * a failure on either of those leaves the listener already set. A missing or wrongly typed view
 * makes binding fail with its quoted description in the error.
 */
package com.nordano.ired.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordano.ired.R;

public class SignUpActivity_ViewBinding implements Unbinder {
    private SignUpActivity target;

    /**
     * Kept so unbind can detach the listener after target.btnSignup has been set to null.
     */
    private View btnSignupView;

    @UiThread
    public SignUpActivity_ViewBinding(SignUpActivity target) {
        // Uses the window's decor view, so ids are searched across the activity's whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SignUpActivity_ViewBinding(final SignUpActivity target,
                                      View source) {
        this.target = target;

        target.edtFirstname = Utils.findRequiredViewAsType(source,
                R.id.edt_firstname, "field 'edtFirstname'", EditText.class);
        target.tilFirstname = Utils.findRequiredViewAsType(source,
                R.id.til_firstname, "field 'tilFirstname'", TextInputLayout.class);
        target.edtLastname = Utils.findRequiredViewAsType(source,
                R.id.edt_lastname, "field 'edtLastname'", EditText.class);
        target.tilLastname = Utils.findRequiredViewAsType(source,
                R.id.til_lastname, "field 'tilLastname'", TextInputLayout.class);
        target.edtEmailid = Utils.findRequiredViewAsType(source,
                R.id.edt_emailid, "field 'edtEmailid'", EditText.class);
        target.tilEmailid = Utils.findRequiredViewAsType(source,
                R.id.til_emailid, "field 'tilEmailid'", TextInputLayout.class);
        target.edtPassword = Utils.findRequiredViewAsType(source,
                R.id.edt_password, "field 'edtPassword'", EditText.class);
        target.tilPassword = Utils.findRequiredViewAsType(source,
                R.id.til_password, "field 'tilPassword'", TextInputLayout.class);
        target.edtConfirmPassword = Utils.findRequiredViewAsType(source,
                R.id.edt_confirm_password, "field 'edtConfirmPassword'", EditText.class);
        target.tilConfirmPassword = Utils.findRequiredViewAsType(source,
                R.id.til_confirm_password, "field 'tilConfirmPassword'", TextInputLayout.class);
        // One lookup feeds both the btnSignup field and the click listener, and its description
        // names both uses.
        View view = Utils.findRequiredView(source, R.id.btn_signup,
                "field 'btnSignup' and method 'onViewClicked'");
        target.btnSignup = Utils.castView(view, R.id.btn_signup, "field 'btnSignup'",
                Button.class);
        btnSignupView = view;
        // Debounced so that rapid repeat taps do not start several registrations.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source,
                R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rootLayout = Utils.findRequiredViewAsType(source,
                R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SignUpActivity target = this.target;
        // A second unbind throws rather than clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The binding drops the activity before its fields are nulled.
        this.target = null;

        target.edtFirstname = null;
        target.tilFirstname = null;
        target.edtLastname = null;
        target.tilLastname = null;
        target.edtEmailid = null;
        target.tilEmailid = null;
        target.edtPassword = null;
        target.tilPassword = null;
        target.edtConfirmPassword = null;
        target.tilConfirmPassword = null;
        target.btnSignup = null;
        target.toolbar = null;
        target.rootLayout = null;

        // Removing the listener drops the anonymous object that holds the activity.
        btnSignupView.setOnClickListener(null);
        btnSignupView = null;
    }
}
