/*
 * Exposes the outlet list layout's swipe-to-refresh container and its RecyclerView, the two ids
 * EndlessRecyclerviewFragment looks up. No variables are bound, so setVariable returns false for
 * every id and executeBindings just clears the pending bit.
 */
package com.nordano.ired.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nordano.ired.R;

/**
 * Generated: binding for layout/fragment_outletlisting.
 */
public class FragmentOutletlistingBinding extends ViewDataBinding {
    public final SwipeRefreshLayout swipeToRefreshLayout;
    public final RecyclerView recyclerview;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentOutletlistingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        swipeToRefreshLayout = root.findViewById(R.id.swipe_to_refresh_layout);
        recyclerview = root.findViewById(R.id.recyclerview);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A lone 0x1 bit is the only state; it marks a pending rebind from construction or
            // from any later invalidateAll.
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
        // No observed fields exist, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
