/*
 * Fills a horizontal strip with thumbnails of a scene's stored images. Glide loads each one by
 * local file path and shows a camera icon when a load fails. A tap on a thumbnail reports its
 * position to SceneImageAdapterListener; FeedbackSceneAdapter supplies that listener and adds the
 * scene's image list before passing the tap on.
 */
package com.nordano.ired.feedback.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.nordano.ired.R;
import com.nordano.ired.database.model.SceneImageDataModel;

import java.util.List;

public class SceneImageAdapter extends RecyclerView.Adapter<SceneImageAdapter.ViewHolder>
        implements View.OnClickListener {

    /**
     * Held by reference; a null list yields zero items.
     */
    private List<SceneImageDataModel> mSceneImageList;

    private SceneImageAdapterListener mSceneImageAdapterListener;

    public interface SceneImageAdapterListener {
        void onSceneImageClick(int position);
    }

    public SceneImageAdapter(List<SceneImageDataModel> sceneList, SceneImageAdapterListener mSceneImageAdapterListener) {
        mSceneImageList = sceneList;
        this.mSceneImageAdapterListener = mSceneImageAdapterListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_scene_image, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        String sceneImagePath = "file://"+mSceneImageList.get(position).realmGet$imagePath();
        Log.i(SceneImageAdapter.class.getSimpleName(),"imageUrl: "+sceneImagePath);

        // The bind-time position is tagged here and read back by onClick as the reported index.
        holder.mRootLayout.setTag(position);
        holder.mRootLayout.setOnClickListener(this);

        // The error drawable covers a missing or unreadable file.
        Glide.with(holder.mSceneImageView.getContext())
                .load(sceneImagePath)
                .error(R.drawable.camera_icon)
                .into(holder.mSceneImageView);
    }

    @Override
    public int getItemCount() {
        return mSceneImageList != null ? mSceneImageList.size() : 0;
    }

    @Override
    public void onClick(View view) {
        // Only the item's root layout registers this listener; the id check ignores any other
        // view.
        if (view.getId() == R.id.root_layout) {
            if (mSceneImageAdapterListener != null) {
                mSceneImageAdapterListener.onSceneImageClick((int) view.getTag());
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView mSceneImageView;

        private LinearLayout mRootLayout;

        public ViewHolder(View v) {
            super(v);

            mSceneImageView = v.findViewById(R.id.scene_imageview);
            mRootLayout = v.findViewById(R.id.root_layout);
        }
    }
}
