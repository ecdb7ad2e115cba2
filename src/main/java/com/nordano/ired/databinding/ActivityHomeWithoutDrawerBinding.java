/*
 * Exposes the toolbar and progress bar of the home layout without a drawer. The layout declares no
 * variables, so setVariable always returns false and executeBindings has nothing to update beyond
 * clearing the flag.
 */
package com.nordano.ired.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import com.nordano.ired.R;

/**
 * Generated: binding for layout/activity_home_without_drawer.
 */
public class ActivityHomeWithoutDrawerBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final ProgressBar progressBar;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityHomeWithoutDrawerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        toolbar = root.findViewById(R.id.toolbar);
        // findViewById gives null if the layout lacks this id, which leaves the field null.
        progressBar = root.findViewById(R.id.progress_bar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single 0x1 bit means a rebind is pending; hasPendingBindings reports true until
            // executeBindings resets it to 0.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
