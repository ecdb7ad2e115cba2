package com.nordano.ired.utils.customviews;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nordano.ired.R;
import com.nordano.ired.common.base.BaseFragment;

import java.util.ArrayList;

/**
 * A paged list in a layout holding R.id.recyclerview inside R.id.swipe_to_refresh_layout. It shows
 * the cached first page, then downloads pages from getDefaultIndex() on: the next one each time the
 * list is scrolled to its end, until stopLoading. Pulling down reloads from the first page.
 * The subclass reports each download through onSuccess or onFailure.
 */
public abstract class EndlessRecyclerviewFragment<T> extends BaseFragment {

    protected ArrayList<T> mList = new ArrayList<>();
    protected EndlessRecyclerviewAdapter<T> mAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private int mCurrentIndex;
    private boolean mIsLoading;
    private boolean mIsLastPage;

    protected abstract void downloadListItem(int pageIndex);

    protected abstract void loadDataFromDatabase(int pageIndex);

    protected abstract RecyclerView.LayoutManager getLayoutManager();

    /**
     * Called by the subclass each time mList changes.
     */
    protected abstract void setAdapter();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(getLayoutManager());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Also runs after a layout that leaves the end in sight, so a short page pulls
                // the next one. Posted: the adapter must not change inside a scroll callback.
                if (!mIsLoading && !mIsLastPage && !recyclerView.canScrollVertically(1)) {
                    mIsLoading = true;
                    recyclerView.post(() -> loadPage(mCurrentIndex + 1));
                }
            }
        });
        mSwipeRefreshLayout = view.findViewById(R.id.swipe_to_refresh_layout);
        mSwipeRefreshLayout.setOnRefreshListener(this::refresh);

        if (mList.isEmpty()) {
            loadDataFromDatabase(getDefaultIndex());
        }
        refresh();
    }

    private void refresh() {
        mIsLastPage = false;
        mSwipeRefreshLayout.setRefreshing(true);
        loadPage(getDefaultIndex());
    }

    private void loadPage(int pageIndex) {
        mIsLoading = true;
        mCurrentIndex = pageIndex;
        showProgressBar();
        if (mAdapter != null && pageIndex != getDefaultIndex()) {
            mAdapter.setLoading(true);
        }
        downloadListItem(pageIndex);
    }

    /**
     * The page indexes start here; the first page replaces the list.
     */
    protected int getDefaultIndex() {
        return 0;
    }

    /**
     * A download answered: the next page may be asked for.
     */
    protected void onSuccess() {
        mIsLoading = false;
        hideProgressBar();
        mSwipeRefreshLayout.setRefreshing(false);
        if (mAdapter != null) {
            mAdapter.setLoading(false);
        }
    }

    protected void onFailure(Throwable t) {
        onSuccess();
    }

    /**
     * No more pages until the next refresh, as after an empty page or an error.
     */
    protected void stopLoading() {
        mIsLastPage = true;
        onSuccess();
    }
}
