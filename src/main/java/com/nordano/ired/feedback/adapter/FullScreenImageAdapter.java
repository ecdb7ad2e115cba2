/*
 * Pages through full-screen zoomable images. Each page shows one item, loaded by Glide from its
 * URL with a spinner until the load ends. instantiateItem creates each page view, adds it to the
 * pager container and returns it as the page key. isViewFromObject matches that key by identity
 * and destroyItem removes it. Loading waits for the image view's first pre-draw. getItemPosition
 * returns POSITION_NONE and saveState returns null, so the adapter holds no page between data
 * changes or state saves.
 */
package com.nordano.ired.feedback.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.nordano.ired.R;
import com.nordano.ired.feedback.model.FullScreenImageItemModel;
import com.ortiz.touchview.TouchImageView;

import java.util.ArrayList;
import java.util.List;

public class FullScreenImageAdapter extends PagerAdapter {

    private static final String TAG = FullScreenImageAdapter.class.getName();
    private Context context;
    /**
     * The constructor replaces this empty list with the caller's list, which may be null; getCount
     * treats null as zero pages.
     */
    private List<FullScreenImageItemModel> locationImages = new ArrayList<>();
    private LayoutInflater layoutinflater;

    public FullScreenImageAdapter(Context context, List<FullScreenImageItemModel> locationImages) {

        this.context = context;
        this.layoutinflater = LayoutInflater.from(context);
        this.locationImages = locationImages;

    }

    @Override
    public int getCount() {
        return locationImages == null ? 0 : locationImages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }


    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup viewGroup, int i) {
        FullScreenImageAdapter.ViewHolder holder;
        holder = new FullScreenImageAdapter.ViewHolder();

        // Inflated without a parent, so the layout's root params are not applied; the image view
        // gets explicit MATCH_PARENT params below instead.
        View imageItemView = layoutinflater.inflate(R.layout.adapter_full_screen_image_item, null, false);
        FullScreenImageItemModel locationImageItem = locationImages.get(i);
        holder.img_zoom = imageItemView.findViewById(R.id.img_zoom);
        holder.progressBar = imageItemView.findViewById(R.id.progress_bar);

        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);

        holder.img_zoom.setLayoutParams(layoutParams);

        // With no URL there is nothing to load, so the spinner is hidden at once and the image
        // stays blank.
        if (!TextUtils.isEmpty(locationImageItem.locationImageUrl)) {
            setZoomImage(locationImageItem.locationImageUrl, holder.img_zoom, holder.progressBar);
        } else {
            holder.progressBar.setVisibility(View.GONE);
        }
        // Added at index 0 of the container. The returned view is the key later passed to
        // isViewFromObject and destroyItem.
        viewGroup.addView(imageItemView, 0);
        return imageItemView;

    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * Defers the Glide request until the view is about to draw, when it has been laid out and
     * measured.
     */
    private synchronized void setZoomImage(String imageUrl, TouchImageView img_zoom, View progressBar) {

        if (!TextUtils.isEmpty(imageUrl)) {
            img_zoom.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removing the listener first means the load starts once per page instead of
                    // on every frame.
                    img_zoom.getViewTreeObserver().removeOnPreDrawListener(this);
                    Log.d(TAG, "Zoom width = " + img_zoom.getMeasuredWidth() + " Zoom height = " + img_zoom.getMeasuredHeight());

                    try {
                        // Both callbacks return false, so Glide still applies the loaded image or
                        // the failure to the view; the callbacks only hide the spinner.
                        Glide.with(context).load(imageUrl).listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                progressBar.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                progressBar.setVisibility(View.GONE);
                                return false;
                            }
                        }).into(img_zoom);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Returning true lets the pending draw go ahead.
                    return true;
                }
            });

        }
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Makes the pager recreate every page on notifyDataSetChanged
        return POSITION_NONE;
    }
    /**
     * Groups the two views found for one page; it lives only inside instantiateItem.
     */
    private class ViewHolder {
        TouchImageView img_zoom = null;
        View progressBar = null;
    }


    @Override
    public Parcelable saveState() {
        // Null means the pager stores nothing for this adapter when its state is saved.
        return null;
    }
}
