/*
 * Resolves the app's bound layouts for the data-binding runtime. getLayoutId turns a root view's
 * tag into a layout id, getDataBinder builds the matching binding class for that id, and
 * convertBrIdToString names a variable id. Unknown tags give 0 and unknown layouts give null, so
 * any layout outside these five gets no binding.
 */
package android.databinding;

import android.view.View;

import com.nordano.ired.R;
import com.nordano.ired.databinding.ActivityFeedbackBinding;
import com.nordano.ired.databinding.ActivityHomeWithoutDrawerBinding;
import com.nordano.ired.databinding.ActivitySceneResultBinding;
import com.nordano.ired.databinding.FragmentHomeBinding;
import com.nordano.ired.databinding.FragmentOutletlistingBinding;

/**
 * Generated: maps each bound layout to its binding class.
 */
class DataBinderMapper {
    static final int TARGET_MIN_SDK = 19;
    /**
     * Indexed by the BR ids: _all is 0, feedbackActivity is 1 and feedbackViewModel is 2, so the
     * order here must match BR.
     */
    private static final String[] sBrKeys = {"_all", "feedbackActivity", "feedbackViewModel"};

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_feedback:
                return new ActivityFeedbackBinding(bindingComponent, view);
            case R.layout.activity_scene_result:
                return new ActivitySceneResultBinding(bindingComponent, view);
            case R.layout.activity_home_without_drawer:
                return new ActivityHomeWithoutDrawerBinding(bindingComponent, view);
            case R.layout.fragment_home:
                return new FragmentHomeBinding(bindingComponent, view);
            case R.layout.fragment_outletlisting:
                return new FragmentOutletlistingBinding(bindingComponent, view);
        }
        return null;
    }

    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Returns null for every layout id; each binding here is built from a single root view.
        return null;
    }

    int getLayoutId(String tag) {
        // A view without a tag is not a bound root.
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/activity_feedback_0":
                return R.layout.activity_feedback;
            case "layout/activity_scene_result_0":
                return R.layout.activity_scene_result;
            case "layout/activity_home_without_drawer_0":
                return R.layout.activity_home_without_drawer;
            case "layout/fragment_home_0":
                return R.layout.fragment_home;
            case "layout/fragment_outletlisting_0":
                return R.layout.fragment_outletlisting;
        }
        return 0;
    }

    String convertBrIdToString(int id) {
        // Example: id 2 gives "feedbackViewModel", while -1 or 3 fall outside the array and give
        // null.
        return id < 0 || id >= sBrKeys.length ? null : sBrKeys[id];
    }
}
