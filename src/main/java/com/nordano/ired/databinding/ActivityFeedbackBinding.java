/*
 * Binds the feedback screen's layout to two variables: a FeedbackViewModel that supplies the
 * toolbar title and the texts shown, and a FeedbackActivity that receives the button clicks. Each
 * setter stores its variable, sets that variable's bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears the bits under the lock and updates only the views those
 * bits cover. Clicks go through four OnClickListener callbacks numbered 1 to 4, which all land in
 * _internalCallbackOnClick and are routed to the current activity.
 */
package com.nordano.ired.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordano.ired.BR;
import com.nordano.ired.R;
import com.nordano.ired.feedback.activity.FeedbackActivity;
import com.nordano.ired.feedback.model.FeedbackViewModel;
import com.nordano.ired.generated.callback.OnClickListener;

/**
 * Generated: binding for layout/activity_feedback.
 */
public class ActivityFeedbackBinding extends ViewDataBinding implements OnClickListener.Listener {
    public final Toolbar toolbar;
    public final TextView outletNameTextview;
    public final TextView outletAddressTextview;
    public final TextView salesRepTextview;
    public final TextView takePictureTextview;
    public final Button addCoolerImageFab;
    public final Button addAmbiantImageFab;
    public final ImageButton collapseButton;
    public final LinearLayout sceneRecyclerviewRootLayout;
    public final RecyclerView sceneRecyclerview;
    public final Button finishButton;
    private FeedbackViewModel mFeedbackViewModel;
    private FeedbackActivity mFeedbackActivity;
    /**
     * Created once in the constructor with fixed source ids, which _internalCallbackOnClick
     * switches on: 1 is the cooler button, 2 the ambient button, 3 the collapse button and 4 the
     * finish button.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;
    // 0x1 feedbackViewModel, 0x2 feedbackActivity, 0x4 all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityFeedbackBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        toolbar = root.findViewById(R.id.toolbar);
        outletNameTextview = root.findViewById(R.id.outlet_name_textview);
        outletAddressTextview = root.findViewById(R.id.outlet_address_textview);
        salesRepTextview = root.findViewById(R.id.sales_rep_textview);
        takePictureTextview = root.findViewById(R.id.take_picture_textview);
        addCoolerImageFab = root.findViewById(R.id.add_cooler_image_fab);
        addAmbiantImageFab = root.findViewById(R.id.add_ambiant_image_fab);
        collapseButton = root.findViewById(R.id.collapse_button);
        sceneRecyclerviewRootLayout = root.findViewById(R.id.scene_recyclerview_root_layout);
        sceneRecyclerview = root.findViewById(R.id.scene_recyclerview);
        finishButton = root.findViewById(R.id.finish_button);
        setRootTag(root);
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        mCallback4 = new OnClickListener(this, 4);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the 0x4 bit is set, yet it also covers the view-model texts, because
            // executeBindings tests 0x5 for those.
            mDirtyFlags = 0x4L;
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
        switch (variableId) {
            case BR.feedbackViewModel:
                setFeedbackViewModel((FeedbackViewModel) variable);
                return true;
            case BR.feedbackActivity:
                setFeedbackActivity((FeedbackActivity) variable);
                return true;
        }
        // Any other id, _all included, is not a variable of this layout.
        return false;
    }

    public void setFeedbackViewModel(FeedbackViewModel feedbackViewModel) {
        mFeedbackViewModel = feedbackViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    public void setFeedbackActivity(FeedbackActivity feedbackActivity) {
        mFeedbackActivity = feedbackActivity;
        synchronized (this) {
            // This bit triggers no view update in executeBindings, because the activity is read at
            // click time instead.
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so no field change ever causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing under the same lock the setters use means a bit set after this
        // point is kept for the next rebind rather than lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FeedbackViewModel feedbackViewModel = mFeedbackViewModel;
        // Example: the first pass after setFeedbackViewModel sees 0x5 and runs both blocks. A
        // later setFeedbackViewModel alone sees 0x1, which refreshes the texts but skips the
        // listeners. With a null view model the views keep their previous text.
        if ((dirtyFlags & 0x5L) != 0 && feedbackViewModel != null) {
            toolbar.setTitle(feedbackViewModel.getTitle());
            outletNameTextview.setText(feedbackViewModel.getOutletName());
            outletAddressTextview.setText(feedbackViewModel.getOutletAddress());
            salesRepTextview.setText(feedbackViewModel.getSalesRep());
            salesRepTextview.setVisibility(feedbackViewModel.getSalesRepVisibility());
            takePictureTextview.setText(feedbackViewModel.getTakePictureText());
            addCoolerImageFab.setText(feedbackViewModel.getCoolerText());
            addAmbiantImageFab.setText(feedbackViewModel.getAmbientText());
            finishButton.setText(feedbackViewModel.getFinishText());
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Listeners are attached only on a full invalidation, since the callbacks never
            // change.
            addCoolerImageFab.setOnClickListener(mCallback1);
            addAmbiantImageFab.setOnClickListener(mCallback2);
            collapseButton.setOnClickListener(mCallback3);
            finishButton.setOnClickListener(mCallback4);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        FeedbackActivity feedbackActivity = mFeedbackActivity;
        // A click that arrives before setFeedbackActivity, or after the activity was set to null,
        // is ignored.
        if (feedbackActivity == null) {
            return;
        }
        switch (sourceId) {
            case 1:
            // Both image buttons share one handler, and the clicked view tells the activity which
            // one it was.
            case 2:
                feedbackActivity.onSceneClick(callbackArg_0);
                break;
            case 3:
                feedbackActivity.onCollapseButtonClick(callbackArg_0);
                break;
            case 4:
                feedbackActivity.onFeedBackFinish(callbackArg_0);
                break;
        }
    }
}
