/*
 * Shows an existing photo beside a then-and-now fragment, either side by side or stacked. The
 * constructor finds or creates the fragment under TAG_THEN_AND_NOW and wires the activity's
 * orientation button to toggle the layout. Attach adds the fragment and detach removes it.
 * setOrientation switches the rotating container, gives both panels equal halves and turns the
 * button. isShareReady waits until the fragment stops capturing.
 */
package com.timehop.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.timehop.R;
import com.timehop.ShareImageActivity;
import com.timehop.ui.ShareTool;
import com.timehop.ui.fragment.ThenAndNowFragment;
import com.timehop.ui.viewmodel.UserContentViewModel;

import java.util.List;

public class ThenAndNowShareLayout extends NormalShareLayout {
    /**
     * The fragment tag, used both to look up an existing instance and to add a new one.
     */
    public static final String TAG_THEN_AND_NOW = "then&now";

    private final ShareImageActivity mShareActivity;
    /**
     * Reused when the fragment manager already holds an instance under the tag, so a second one is
     * not created.
     */
    private ThenAndNowFragment mThenAndNowFragment;

    @InjectView(R.id.share_image_rotate_container) LinearLayout mRotateContainer;
    @InjectView(R.id.share_image_source_container) ViewGroup mThenContainer;
    @InjectView(R.id.share_image_then_and_now_container) ViewGroup mNowContainer;

    public ThenAndNowShareLayout(Context context) {
        this(context, null);
    }

    public ThenAndNowShareLayout(Context context, AttributeSet attrs) {
        super(context, attrs, R.layout.view_share_then_and_now);

        mShareActivity = (ShareImageActivity) context;
        mThenAndNowFragment = (ThenAndNowFragment) mShareActivity.getFragmentManager()
                .findFragmentByTag(TAG_THEN_AND_NOW);
        if (mThenAndNowFragment == null) {
            mThenAndNowFragment = new ThenAndNowFragment();
        }

        mShareActivity.getCameraControls().getOrientationButton().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each click flips between side by side and stacked.
                if (getOrientation() == LinearLayout.HORIZONTAL) {
                    setOrientation(LinearLayout.VERTICAL);
                } else {
                    setOrientation(LinearLayout.HORIZONTAL);
                }
            }
        });

        // The inherited logo's layout params must be FrameLayout params. The logo moves to the
        // bottom end corner.
        ViewGroup.MarginLayoutParams lp = (FrameLayout.LayoutParams) mLogoView.getLayoutParams();
        ((FrameLayout.LayoutParams) lp).gravity = Gravity.BOTTOM | Gravity.END;
        mLogoView.setLayoutParams(lp);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The fragment is added only if it is not already added, for example when an existing
        // instance was found by tag.
        if (!mThenAndNowFragment.isAdded()) {
            mShareActivity.getFragmentManager().beginTransaction()
                    .add(R.id.share_image_then_and_now_fragment_container, mThenAndNowFragment,
                            TAG_THEN_AND_NOW).commit();
        }
        // Runs the commit right away instead of later on the main thread, so the fragment is in
        // place when attach returns.
        mShareActivity.getFragmentManager().executePendingTransactions();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // The fragment is removed only while the activity keeps running; during finish this step
        // is skipped.
        if (!mShareActivity.isFinishing()) {
            mShareActivity.getFragmentManager().beginTransaction().remove(mThenAndNowFragment).commit();
        }
    }

    @Override
    public void setViewModel(UserContentViewModel viewModel) {
        // The orientation is set before the image loads. With a source image the panels sit side
        // by side; without one they are stacked.
        if (viewModel.getImageUri() != null) {
            setOrientation(LinearLayout.HORIZONTAL);
        } else {
            setOrientation(LinearLayout.VERTICAL);
        }

        super.setViewModel(viewModel);

        // Runs after the superclass, so any color filter on the logo is cleared last.
        mLogoView.setColorFilter(null);
    }

    @Override
    public boolean isShareReady() {
        // Not ready while the fragment is still capturing.
        return !mThenAndNowFragment.isCapturing();
    }

    public int getOrientation() {
        return mRotateContainer.getOrientation();
    }

    public void setOrientation(int orientation) {
        LinearLayout.LayoutParams layoutParams;

        // Both panels get the same params, with weight 1 and zero size along the split axis, so
        // they share the space equally. For example, when vertical, 800 px of height becomes 400
        // px each. The button turns to 90 degrees for vertical and back to 0 for horizontal.
        if (orientation == LinearLayout.VERTICAL) {
            mRotateContainer.setOrientation(LinearLayout.VERTICAL);
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1);
            mShareActivity.getCameraControls().getOrientationButton()
                    .animate()
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime))
                    .rotation(90.0f);
        } else {
            mRotateContainer.setOrientation(LinearLayout.HORIZONTAL);
            layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            mShareActivity.getCameraControls().getOrientationButton()
                    .animate()
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime))
                    .rotation(0.0f);
        }

        mThenContainer.setLayoutParams(layoutParams);
        mNowContainer.setLayoutParams(layoutParams);

        // The fragment re-initialises its views only once it has been added.
        if (mThenAndNowFragment != null && mThenAndNowFragment.isAdded()) {
            mThenAndNowFragment.initViews();
        }

        // Re-apply the current drawable after the layout change.
        mSourceImageView.setImageDrawable(mSourceImageView.getDrawable());
    }

    @Override
    public List<ShareTool> getShareTools() {
        // Returns null, so ShareLayout adds no toolbar for this layout.
        return null;
    }
}
