/*
 * Holds the home fragment's tab strip and view pager, found once in the constructor. With no bound
 * variables, setVariable always answers false and executeBindings only marks the binding as up to
 * date.
 */
package com.nordano.ired.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.nordano.ired.R;

/**
 * Generated: binding for layout/fragment_home.
 */
public class FragmentHomeBinding extends ViewDataBinding {
    public final TabLayout slidingTabs;
    public final ViewPager viewpager;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentHomeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        slidingTabs = root.findViewById(R.id.sliding_tabs);
        viewpager = root.findViewById(R.id.viewpager);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 0x1 and requesting a rebind makes hasPendingBindings true until the next
            // executeBindings clears it.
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
        // Returning false tells the caller the id is not a variable of this layout.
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
