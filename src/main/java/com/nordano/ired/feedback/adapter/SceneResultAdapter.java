/*
 * Lists the product facings found in a scene result, one row each with name, SKU, category, count
 * and product image. Images load through Glide behind a per-row progress bar. The bar is shown at
 * every bind and hidden once the load succeeds or fails. Only the last row hides its divider, so
 * the list ends without a trailing line. The adapter only displays the list and handles no clicks.
 */
package com.nordano.ired.feedback.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.nordano.ired.R;
import com.nordano.ired.feedback.model.SceneResult;

import java.util.List;

public class SceneResultAdapter extends RecyclerView.Adapter<SceneResultAdapter.ViewHolder> {

    /**
     * Facings are read by position on every bind, so changes to this list show only after a notify
     * call.
     */
    private List<SceneResult.Facings> mFacingsList;

    public SceneResultAdapter(List<SceneResult.Facings> sceneList) {
        mFacingsList = sceneList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_scene_result, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {

        holder.mCokeNameTextView.setText(mFacingsList.get(position).name);
        holder.mCokeNumberTextView.setText(mFacingsList.get(position).sku);
        holder.mCokeCategoryTextView.setText(mFacingsList.get(position).category);
        // Concatenation turns the count into text; TextView.setText with an int would treat the
        // number as a string resource id.
        holder.mCokeDataTextView.setText(""+mFacingsList.get(position).count);

        // Shown again at each bind because a recycled holder may have hidden it for an earlier
        // row.
        holder.mProgressBar.setVisibility(View.VISIBLE);
        // A blank image URL skips Glide and shows the default drawable directly, without the spinner.
        if (!TextUtils.isEmpty(mFacingsList.get(position).productImageUrl)) {
            Glide.with(holder.mCokeImageView.getContext())
                    .load(mFacingsList.get(position).productImageUrl)
                    .error(R.drawable.white_coke)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            holder.mProgressBar.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            holder.mProgressBar.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(holder.mCokeImageView);
        } else {
            holder.mCokeImageView.setImageResource(R.drawable.white_coke);
            holder.mProgressBar.setVisibility(View.GONE);
        }

        // With three facings, only position 2 hides the line; with one facing, position 0 does.
        // Visibility is set both ways because holders are recycled between rows.
        if (position ==  mFacingsList.size() - 1) {
            holder.mHorizontalLineLayout.setVisibility(View.GONE);
        } else {
            holder.mHorizontalLineLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mFacingsList != null? mFacingsList.size() : 0;
    }

    /**
     * Finds each row's child views once; the fields are package-visible so onBindViewHolder reads
     * them directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mCokeImageView;
        TextView mCokeNameTextView;
        TextView mCokeCategoryTextView;
        TextView mCokeNumberTextView;
        TextView mCokeDataTextView;
        FrameLayout mHorizontalLineLayout;
        ProgressBar mProgressBar;

        public ViewHolder(View v) {
            super(v);

            mCokeImageView = v.findViewById(R.id.coke_imageview);
            mCokeNameTextView = v.findViewById(R.id.coke_title_textview);
            mCokeNumberTextView = v.findViewById(R.id.coke_number_textview);
            mCokeCategoryTextView = v.findViewById(R.id.coke_brand_textview);
            mCokeDataTextView = v.findViewById(R.id.coke_data_textview);
            mHorizontalLineLayout = v.findViewById(R.id.horizontal_line_layout);
            mProgressBar = v.findViewById(R.id.progress_bar);
        }
    }
}
