package com.nordano.ired.utils.customviews;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import java.util.ArrayList;

/**
 * Shows mList through the subclass's holders, and a progress row after the last item while
 * EndlessRecyclerviewFragment loads the next page.
 */
public abstract class EndlessRecyclerviewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_LOADING = 1;

    /**
     * The fragment's own list: both add to and read the same instance.
     */
    protected ArrayList<T> mList;
    private boolean mIsLoading;

    public EndlessRecyclerviewAdapter(ArrayList<T> list) {
        mList = list;
    }

    protected abstract RecyclerView.ViewHolder getEndlessViewHolder(ViewGroup parent);

    void setLoading(boolean isLoading) {
        if (mIsLoading != isLoading) {
            mIsLoading = isLoading;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position < mList.size() ? VIEW_TYPE_ITEM : VIEW_TYPE_LOADING;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            return getEndlessViewHolder(parent);
        }
        ProgressBar progressBar = new ProgressBar(parent.getContext());
        // Full width, so the spinner sits in the middle of the row.
        progressBar.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(progressBar) {
        };
    }

    /**
     * The progress row has nothing to bind; subclasses bind their own holders after calling this.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return mList.size() + (mIsLoading ? 1 : 0);
    }
}
