/*
 * Base class for the share screen's layouts, each of which shows one photo loaded into a crop view
 * plus optional extras. The three-argument constructor inflates the subclass layout, binds views,
 * injects Picasso and keeps the host activity; setViewModel then loads the image. On attach, a
 * subclass that returns tools gets a toolbar in the activity, and its selections come back through
 * onItemChecked. Detach removes that toolbar. By default the hooks report ready, no tools, no
 * sticker, and the layout itself as the frame.
 */
package com.timehop.ui.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.timehop.R;
import com.timehop.ShareImageActivity;
import com.timehop.TimehopApplication;
import com.timehop.ui.ShareTool;
import com.timehop.ui.viewmodel.UserContentViewModel;

import java.util.List;

import javax.inject.Inject;

public abstract class ShareLayout extends FrameLayout implements RadioImageViewGroup.OnItemCheckedListener {
    /**
     * Set by injection in the three-argument constructor. The other constructors leave this field
     * and the bound views null.
     */
    @Inject Picasso mPicasso;

    @InjectView(R.id.share_source_image) CropView mSourceImageView;

    /**
     * Created on attach only when getShareTools returns a non-empty list; otherwise it stays null.
     */
    protected ShareToolbarView mShareToolbarView;
    /**
     * The last model passed to setViewModel. Subclasses such as PolaroidShareLayout read it to
     * decide their tools.
     */
    protected UserContentViewModel mViewModel;
    /**
     * The host activity, which supplies the toolbar container and owns the error dialog. Only the
     * three-argument constructor sets it.
     */
    private ShareImageActivity mActivity;

    public ShareLayout(Context context) {
        super(context);
    }

    public ShareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShareLayout(Context context, AttributeSet attrs, int layoutId) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(layoutId, this, true);
        ButterKnife.inject(this);
        TimehopApplication.get(context).inject(this);

        // The context must be a ShareImageActivity; otherwise this cast throws ClassCastException.
        mActivity = (ShareImageActivity) context;
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // A null list and an empty list both mean no toolbar.
        if (getShareTools() != null && getShareTools().size() > 0) {
            mShareToolbarView = new ShareToolbarView(mActivity);
            mShareToolbarView.setShareTools(getShareTools());
            mShareToolbarView.setOnItemCheckedListener(this);
            // Inserted at index 0, ahead of any other views in the activity's toolbar container,
            // with this layout receiving the selections.
            mActivity.getToolbarContainer().addView(mShareToolbarView, 0);
        }
    }

    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        mActivity.getToolbarContainer().removeView(mShareToolbarView);
    }

    /**
     * Default readiness. ThenAndNowShareLayout instead reports false while its fragment is
     * capturing.
     */
    public boolean isShareReady() {
        return true;
    }

    public void setViewModel(final UserContentViewModel viewModel) {
        mViewModel = viewModel;

        // Needs Picasso to be injected and the crop view to be bound by the three-argument
        // constructor.
        loadImage(viewModel);
    }

    protected final void loadImage(final UserContentViewModel viewModel) {
        // The image is decoded to fit within 1200x1200 with its aspect ratio kept, so 3000x2000
        // becomes 1200x800. On failure, the broken-photo drawable is shown and the error callback
        // runs.
        mPicasso.load(viewModel.getImageUri())
                .error(R.drawable.bg_broken_photo)
                .resize(1200, 1200)
                .centerInside()
                .into(mSourceImageView, new Callback() {
                    @Override public void onSuccess() {
                    }

                    // Shows a dialog that cannot be cancelled and whose only button finishes the
                    // activity, so a failed load ends the share screen.
                    @Override public void onError() {
                        new AlertDialog.Builder(mActivity)
                                .setMessage("Unable to load image.  Please try again later.")
                                .setCancelable(false)
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override public void onClick(DialogInterface dialogInterface, int i) {
                                        mActivity.finish();
                                    }
                                })
                                .show();
                    }
                });
    }

    /**
     * Does nothing by default. Subclasses that supply tools handle selections here.
     */
    @Override public void onItemChecked(RadioImageViewGroup group, int id) {}

    /**
     * Returns null, which means no toolbar is added in onAttachedToWindow.
     */
    public List<ShareTool> getShareTools() { return null; }

    public Sticker getSticker() {
        return null;
    }

    /**
     * The view that callers treat as the shareable frame. PolaroidShareLayout narrows it to its
     * frame view.
     */
    public View getFrame() {
        return this;
    }

    public enum Type {
        NORMAL,
        THEN_AND_NOW,
        POLAROID,
        EIGHTY_EIGHT_MPH
    }

}
