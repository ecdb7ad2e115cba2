/*
 * Connects ForgotPasswordActivity to its layout. The constructor finds each required view in the
 * given source view and assigns it to the activity's fields, throwing if one is missing or of the
 * wrong type. It also wraps the submit button's clicks in a debouncing listener that calls
 * onViewClicked. The one-argument constructor uses the window's decor view as the source. unbind
 * undoes all of this once, and a second call throws.
 */
package com.nordano.ired.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordano.ired.R;

/**
 * Binds ForgotPasswordActivity's views to its fields and sends taps on txt_submit to onViewClicked.
 */
public class ForgotPasswordActivity_ViewBinding implements Unbinder {
    private ForgotPasswordActivity target;

    /**
     * Kept only so unbind can remove the click listener it installed.
     */
    private View txtSubmitView;

    @UiThread
    public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target,
                                              View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source,
                R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.edtEmailid = Utils.findRequiredViewAsType(source,
                R.id.edt_emailid, "field 'edtEmailid'", TextInputEditText.class);
        target.tilEmailid = Utils.findRequiredViewAsType(source,
                R.id.til_emailid, "field 'tilEmailid'", TextInputLayout.class);
        View view = Utils.findRequiredView(source, R.id.txt_submit,
                "field 'txtSubmit' and method 'onViewClicked'");
        target.txtSubmit = Utils.castView(view, R.id.txt_submit, "field 'txtSubmit'",
                Button.class);
        txtSubmitView = view;
        // The debouncing listener drops taps that land while an earlier one is still being
        // handled, so a quick double tap calls onViewClicked once.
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
        ForgotPasswordActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, which is what makes a second unbind throw above.
        this.target = null;

        target.toolbar = null;
        target.edtEmailid = null;
        target.tilEmailid = null;
        target.txtSubmit = null;

        txtSubmitView.setOnClickListener(null);
        txtSubmitView = null;
    }
}
