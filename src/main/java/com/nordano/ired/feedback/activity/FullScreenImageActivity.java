/*
 * Shows the images passed in the "image_list_model" extra as a swipeable full-screen pager. It
 * opens at the model's position and shows an "n/total" counter that the page listener updates on
 * every page change. The toolbar's home arrow closes the screen.
 */
package com.nordano.ired.feedback.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordano.ired.R;
import com.nordano.ired.feedback.adapter.FullScreenImageAdapter;
import com.nordano.ired.feedback.model.FullScreenImageItemModel;
import com.nordano.ired.feedback.model.FullScreenImageModel;

import java.util.List;

public class FullScreenImageActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.txt_count)
    TextView txtCount;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private List<FullScreenImageItemModel> locationImages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_image);
        ButterKnife.bind(this);

        setToolBar();

        // Keeps one page on each side of the current one ready.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setClipChildren(false);

        // With no extras or no model, the pager stays empty and the counter stays unchanged.
        if (getIntent() != null && getIntent().getExtras() != null) {
            FullScreenImageModel fullScreenImageModel =
                    getIntent().getExtras().getParcelable("image_list_model");
            if (fullScreenImageModel != null) {
                locationImages = fullScreenImageModel.getImages();
                int selPosition = fullScreenImageModel.getPosition();
                // The adapter and listener are installed only when the list is non-empty and the
                // position is below its size.
                if (locationImages != null && locationImages.size() > 0
                        && locationImages.size() > selPosition) {
                    FullScreenImageAdapter fullScreenImageAdapter
                            = new FullScreenImageAdapter(this, locationImages);
                    viewPager.setAdapter(fullScreenImageAdapter);
                    // The listener is attached only after setCurrentItem, so the counter for the
                    // first page must be set directly.
                    selectedPosition(selPosition);
                    viewPager.setCurrentItem(selPosition, false);
                    viewPager.addOnPageChangeListener(this);
                }
            }
        }
    }

    private void setToolBar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow closes the activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPageSelected(int position) {
        selectedPosition(position);
    }

    /**
     * The counter is 1-based: position 2 of 5 images gives 2 + 1 = 3, shown as "3/5". It is hidden
     * when there is only one image.
     */
    private void selectedPosition(int selPosition) {
        if (locationImages != null && txtCount != null) {
            if (locationImages.size() > 1) {
                txtCount.setVisibility(View.VISIBLE);
                txtCount.setText(selPosition + 1 + "/" + locationImages.size());
            } else {
                txtCount.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this activity from the pager when the activity is destroyed.
        viewPager.removeOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
