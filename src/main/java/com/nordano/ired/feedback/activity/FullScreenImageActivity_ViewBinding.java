/*
 * Binds FullScreenImageActivity's pager, counter and toolbar fields to the views with matching
 * ids, failing at bind time if a view is missing or has the wrong type. The one-argument
 * constructor searches from the window's decor view. unbind nulls the fields.
 */
package com.nordano.ired.feedback.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordano.ired.R;

public class FullScreenImageActivity_ViewBinding implements Unbinder {
    private FullScreenImageActivity target;

    @UiThread
    public FullScreenImageActivity_ViewBinding(FullScreenImageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FullScreenImageActivity_ViewBinding(FullScreenImageActivity target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.txtCount = Utils.findRequiredViewAsType(source, R.id.txt_count, "field 'txtCount'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FullScreenImageActivity target = this.target;
        // unbind may run only once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.txtCount = null;
        target.toolbar = null;
    }
}
