/*
 * Shows a list of scenes as cards. Each card has a translated type label, a numbered title, a
 * status or no-network notice, and a horizontal strip of its captured images. Each card binds its
 * own SceneImageAdapter, and image taps go to FeedbackSceneAdapterListener together with that
 * scene's image list. Card taps go to the same listener with the scene and its display title.
 * notifyImageUploaded finds one scene by uid, updates its status in the shared list and refreshes
 * only that row. Every visible text comes from the Language singleton, and each lookup passes a
 * fallback string.
 */
package com.nordano.ired.feedback.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nordano.ired.R;
import com.nordano.ired.database.model.SceneImageDataModel;
import com.nordano.ired.feedback.model.SceneItem;
import com.nordano.ired.language.Language;
import com.nordano.ired.utils.NetworkUtils;

import java.util.List;

/**
 * One adapter instance is the click listener for every card, and it tells them apart by the
 * position stored in each card's tag.
 */
public class FeedbackSceneAdapter extends RecyclerView.Adapter<FeedbackSceneAdapter.ViewHolder>
        implements View.OnClickListener {

    /**
     * Held by reference, so the status changes made by notifyImageUploaded act on the caller's own
     * items.
     */
    private List<SceneItem> mSceneList;

    private FeedbackSceneAdapterListener mFeedbackSceneAdapterListener;
    private Language mLanguage;

    /**
     * Callback to the hosting screen; the adapter checks for a null listener before each call, so
     * clicks are dropped when none is set.
     */
    public interface FeedbackSceneAdapterListener {
        void onSceneButtonClick(SceneItem sceneItem,String sceneText);
        void onSceneImageClick(int position, List<SceneImageDataModel> sceneList);
    }

    public FeedbackSceneAdapter(List<SceneItem> sceneList, FeedbackSceneAdapterListener mFeedbackSceneAdapterListener) {
        mSceneList = sceneList;
        this.mFeedbackSceneAdapterListener = mFeedbackSceneAdapterListener;
        mLanguage = Language.getInstance();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_scene_layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        String sceneTypeCategory;
        // Any category other than "Cooler", ignoring case, is labelled Ambient, including an empty
        // string.
        if (mSceneList.get(position).sceneTypeCategory.equalsIgnoreCase("Cooler")) {
            sceneTypeCategory = mLanguage.get("Cooler", "Cooler");
        } else {
            sceneTypeCategory = mLanguage.get("Ambient", "Ambient");
        }
        holder.mSceneTypeTextview.setText("(" + sceneTypeCategory + ")");

        // Titles count from one, so position 0 reads "Scene 1".
        holder.mSceneTitleTextview.setText(mLanguage.get("Scene", "Scene")+" "+(position+1));

        holder.mNoNetworkTextview.setText(mLanguage.get("NoNetwork", ":No Network"));
        // Network state is read only when the row binds, so the notice switches only after the row
        // is bound again, for example through notifyItemChanged.
        if (NetworkUtils.isNetworkAvailable(holder.mNoNetworkTextview.getContext())) {
            holder.mNoNetworkTextview.setVisibility(View.GONE);
            holder.mSceneStatusTextview.setVisibility(View.VISIBLE);
        } else {
            holder.mNoNetworkTextview.setVisibility(View.VISIBLE);
            holder.mSceneStatusTextview.setVisibility(View.GONE);
        }
        // The status text is set even while hidden, so it is already filled in when the row
        // rebinds with a network available.
        holder.mSceneStatusTextview.setText(":" + mSceneList.get(position).sceneStatus);

        // The tag holds the bind-time position that onClick reads back.
        holder.mSceneCardView.setTag(position);
        holder.mSceneCardView.setOnClickListener(this);

        holder.mResultsTextview.setText(mLanguage.get("Results", "Results"));
        // The stored status is compared with the translated "ProcessedStatus" text. Only a
        // processed scene shows the results bar enabled.
        if (mSceneList.get(position).sceneStatus.equals(mLanguage.get("ProcessedStatus", "Processed"))) {
            holder.mSceneSubLayout.setEnabled(true);
        } else {
            holder.mSceneSubLayout.setEnabled(false);
        }

        // A new horizontal layout manager and image adapter are attached at every bind, so a
        // recycled holder never keeps the previous scene's images.
        holder.mImageRecyclerview.setLayoutManager(new LinearLayoutManager(holder.mImageRecyclerview.getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        setSceneImageAdapter(position, holder.mImageRecyclerview);
    }

    /**
     * The inner listener captures this row's position, so an image tap reports the image index
     * together with the full image list of the scene at that position.
     */
    private void setSceneImageAdapter(final int position, RecyclerView sceneImageRecyclerView) {
        sceneImageRecyclerView.setAdapter(new SceneImageAdapter(mSceneList.get(position).sceneImageItems,
                new SceneImageAdapter.SceneImageAdapterListener() {
                    @Override
                    public void onSceneImageClick(int imagePosition) {
                        if (mFeedbackSceneAdapterListener != null) {
                            mFeedbackSceneAdapterListener.onSceneImageClick(imagePosition,mSceneList.get(position).sceneImageItems);
                        }


                    }
                }));
    }

    /**
     * Searches by uid, ignoring case, and the counter stops at the first match: with uids A, B, C
     * and sceneUid "b", position ends at 1. With no match, isUid stays false and position equals
     * the list size, so no item is read.
     */
    public synchronized void notifyImageUploaded(String sceneUid, String sceneStatus) {
        if (mSceneList != null) {
            boolean isUid=false;
            int position=0;
            for (SceneItem modelList:mSceneList) {
                if(modelList.sceneUid.equalsIgnoreCase(sceneUid)) {
                    isUid=true;
                    break;
                }
                position++;
            }

            // A scene already at the translated processed status keeps it. Otherwise the new
            // status is stored and only that row rebinds.
            if(isUid && !(mSceneList.get(position).sceneStatus.equals(mLanguage.get("ProcessedStatus", "Processed")))) {
                Log.d(FeedbackSceneAdapter.class.getSimpleName(), "notifyImageUploaded: " + sceneStatus);
                mSceneList.get(position).sceneStatus = sceneStatus;
                notifyItemChanged(position);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list.
        return mSceneList != null ? mSceneList.size() : 0;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.scene_layout) {
            // Every card reports its click; the listener opens the result or shows why it can't.
            if (mFeedbackSceneAdapterListener != null) {
                // The position comes from the tag set at bind time, and the title is built the
                // same way as the displayed one, so the listener receives the text the user saw.
                int position = (int) view.getTag();
                mFeedbackSceneAdapterListener.onSceneButtonClick(mSceneList.get(position),mLanguage.get("Scene", "Scene")+" "+(position+1));
            }


        }
    }

    /**
     * Finds each child view once per inflated card, so binds don't search the layout again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mSceneTypeTextview;
        private TextView mSceneTitleTextview;
        private TextView mNoNetworkTextview;
        private TextView mSceneStatusTextview;
        private TextView mResultsTextview;
        private CardView mSceneCardView;
        private RecyclerView mImageRecyclerview;
        private FrameLayout mSceneSubLayout;

        ViewHolder(View itemView) {
            super(itemView);
            mSceneTypeTextview = itemView.findViewById(R.id.scene_type_textview);
            mSceneTitleTextview = itemView.findViewById(R.id.scene_title_textview);
            mSceneStatusTextview = itemView.findViewById(R.id.scene_status_textview);
            mImageRecyclerview = itemView.findViewById(R.id.scene_image_recyclerview);
            mNoNetworkTextview = itemView.findViewById(R.id.no_internet_status_textview);
            mSceneCardView = itemView.findViewById(R.id.scene_layout);
            mResultsTextview = itemView.findViewById(R.id.results_textview);
            mSceneSubLayout = itemView.findViewById(R.id.scene_sub_layout);
        }
    }
}
