/*
 * Connects ResetPasswordActivity's view fields to the views found by id under a root view, and
 * sends clicks on the submit view to the activity's onViewClicked. unbind later clears those
 * fields and removes the listener. The one-argument constructor uses the activity window's decor
 * view as the root. A view that is missing or of the wrong type makes binding fail, and the quoted
 * field description appears in the error. Each binding can be unbound only once.
 */
package com.nordano.ired.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordano.ired.R;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
    private ResetPasswordActivity target;

    /**
     * Kept apart from target.txtSubmit so that unbind can still reach the view and detach its
     * listener after the target's fields have been cleared.
     */
    private View txtSubmitView;

    @UiThread
    public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
        // Searches the whole window, so every bound id must exist somewhere in the activity's
        // content by the time this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target,
                                             View source) {
        this.target = target;

        target.edtOtp = Utils.findRequiredViewAsType(source,
                R.id.edt_otp, "field 'edtOtp'", EditText.class);
        target.tilOtp = Utils.findRequiredViewAsType(source,
                R.id.til_otp, "field 'tilOtp'", TextInputLayout.class);
        target.edtNewPassword = Utils.findRequiredViewAsType(source,
                R.id.edt_new_password, "field 'edtNewPassword'", EditText.class);
        target.tilNewPassword = Utils.findRequiredViewAsType(source,
                R.id.til_new_password, "field 'tilNewPassword'", TextInputLayout.class);
        target.edtConfirmPassword = Utils.findRequiredViewAsType(source,
                R.id.edt_confirm_password, "field 'edtConfirmPassword'", EditText.class);
        target.tilConfirmPassword = Utils.findRequiredViewAsType(source,
                R.id.til_confirm_password, "field 'tilConfirmPassword'", TextInputLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source,
                R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // Looks the view up once as a plain View, so the same object can be cast into txtSubmit
        // and kept for the listener. The description names both uses, so a lookup failure points
        // at both.
        View view = Utils.findRequiredView(source, R.id.txt_submit,
                "field 'txtSubmit' and method 'onViewClicked'");
        target.txtSubmit = Utils.castView(view, R.id.txt_submit, "field 'txtSubmit'",
                Button.class);
        txtSubmitView = view;
        // The debouncing listener ignores rapid repeat taps, so a quick double tap does not submit
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ResetPasswordActivity target = this.target;
        // A second unbind on the same binding throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so the binding no longer refers to the activity even if a
        // later step fails.
        this.target = null;

        target.edtOtp = null;
        target.tilOtp = null;
        target.edtNewPassword = null;
        target.tilNewPassword = null;
        target.edtConfirmPassword = null;
        target.tilConfirmPassword = null;
        target.toolbar = null;
        target.txtSubmit = null;

        // Removing the listener drops the anonymous object that holds the activity.
        txtSubmitView.setOnClickListener(null);
        txtSubmitView = null;
    }
}
