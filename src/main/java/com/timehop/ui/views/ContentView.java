/*
 * A timeline card that inflates its layout into itself, wraps itself in a ContentViewHolder that
 * binds every child, and receives a Picasso instance by injection. bindViewModel is the entry
 * point for data: it copies visibility, text, click listeners and sub-view models from a
 * UserContentViewModel onto the children and starts the photo load. onLayout shifts the source
 * icon after each layout change so it lines up with the caption's first line. The holder must be
 * created after inflation, and injection must have run before bindViewModel loads an image.
 */
package com.timehop.ui.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;
import com.timehop.R;
import com.timehop.TimehopApplication;
import com.timehop.ui.viewmodel.UserContentViewModel;
import com.timehop.ui.views.text.LinkTextView;

import javax.inject.Inject;

/**
 * One timeline content card. Its holder keeps every child reference, and bindViewModel sets all of
 * them from a UserContentViewModel.
 */
public class ContentView extends FrameLayout {

    /**
     * Created once in init and never replaced, so getViewHolder returns the same holder for the
     * life of the view.
     */
    private ContentViewHolder VH;

    /**
     * Filled by TimehopApplication's injection in init; it stays null when the view is drawn in
     * edit mode.
     */
    @Inject Picasso mPicasso;

    public ContentView(Context context) {
        super(context);
        init();
    }

    public ContentView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public ContentView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        init();
    }

    /**
     * Shared by all three constructors so each path inflates, binds and injects in the same order.
     */
    private void init() {

        try {
            LayoutInflater.from(getContext()).inflate(R.layout.view_user_content, this, true);
        } catch (Exception exception) {

            /* LayoutInflater can wrap exceptions in its own exception; rethrow the root cause */
            Throwable cause = exception;
            // A chain where error A has cause B and B has cause C stops at C, so the thrown
            // RuntimeException carries only the innermost exception as its cause.
            while (cause.getCause() != null) {
                cause = cause.getCause();
            }

            throw new RuntimeException(cause);
        }

        // Must follow inflation, because the holder's ButterKnife call searches the children that
        // inflate just added.
        VH = new ContentViewHolder(this);

        /* Skip injection when rendered in the layout editor */
        if (!isInEditMode()) {
            TimehopApplication.get(getContext()).inject(this);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // View holder
    //////////////////////////////////////////////////////////////////////////

    public static class ContentViewHolder extends RecyclerView.ViewHolder {

        private final ContentView mView;

        /**
         * Passing the card as itemView lets the same object serve as a RecyclerView row, and the
         * holder and the card then refer to each other.
         */
        public ContentViewHolder(ContentView itemView) {
            super(itemView);

            mView = itemView;
            ButterKnife.inject(this, itemView);
        }

        public ContentView getView() {
            return mView;
        }

        /**
         * Only timelineBar and divider are public; the other fields are package-private and read
         * by ContentView and the binder in the same package.
         */
        @InjectView(R.id.user_content_timeline_bar) public View timelineBar;
        @InjectView(R.id.user_content_divider) public View divider;
        @InjectView(R.id.user_content_short_timeline_bar) View shortTimelineBar;
        @InjectView(R.id.user_content_source_icon) ImageView sourceImageView;
        @InjectView(R.id.user_content_caption_textview) LinkTextView captionTextView;
        @InjectView(R.id.user_content_image_view) ImageView imageView;
        @InjectView(R.id.user_content_video_view) ContentVideoView videoView;
        @InjectView(R.id.user_content_interactions_view) InteractionsView interactionsView;
        @InjectView(R.id.user_content_photo_album_view) PhotoAlbumLinearLayout photoAlbumLinearLayout;
        @InjectView(R.id.user_content_link_view) LinkView linkView;
        @InjectView(R.id.user_content_event_view) EventView eventView;
        @InjectView(R.id.user_content_action_button) TextView actionButton;
        @InjectView(R.id.user_content_timestamp_source_textview) TextView timestampSourceTextView;
        @InjectView(R.id.user_content_share_button) Button shareButton;
        @InjectView(R.id.user_content_footer_container) ViewGroup footerContainer;
        @InjectView(R.id.user_content_location_view) LocationView locationView;
    }

    /**
     * Returns the holder made in init, giving outside code the same child references this view
     * binds.
     */
    public ContentViewHolder getViewHolder() {
        return VH;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // changed is true when this view's size or position changed, so the offset is recomputed
        // only then rather than on every layout pass.
        if (changed) {
            // Align icon so it vertically centers with one-line caption
            int translationY = (VH.captionTextView.getLineHeight() - VH.sourceImageView.getHeight()) / 2;
            VH.sourceImageView.setTranslationY(translationY);
        }
    }

    /**
     * Sets each bound child's visibility and content on every call, so rebinding the same card to
     * different content overwrites what the previous item showed.
     */
    public void bindViewModel(UserContentViewModel vm) {
        // First source block
        VH.sourceImageView.setImageResource(vm.getSourceIconResId());
        VH.sourceImageView.setVisibility(vm.getSourceIconVisibility());
        VH.shortTimelineBar.setVisibility(vm.getShortTimelineBarVisibility());
        VH.timelineBar.setVisibility(vm.getTimelineBarVisibility());
        VH.divider.setVisibility(vm.getDividerVisibility());
        VH.captionTextView.setVisibility(vm.getCaptionVisibility());
        VH.captionTextView.setTextWithLinks(vm.getCaptionText());
        // COMPLEX_UNIT_PX treats the size as raw pixels, so the view model must supply pixels, not
        // sp.
        VH.captionTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, vm.getCaptionTextSize());

        VH.imageView.setVisibility(vm.getImageVisibility());
        VH.imageView.setOnClickListener(vm.getPhotoClickListener());

        // Second image block
        VH.photoAlbumLinearLayout.setVisibility(vm.getGalleryVisibility());

        // Footer container with user actions
        VH.actionButton.setVisibility(vm.getActionButtonVisibility());
        VH.actionButton.setText(vm.getActionButtonText());
        VH.actionButton.setOnClickListener(vm.getActionButtonClickListener());

        VH.linkView.setVisibility(vm.getLinkVisibility());
        // Each sub-view is bound even when the line above hides it, so its content is ready if it
        // is shown later.
        VH.linkView.bindView(vm.getLinkViewModel());

        VH.eventView.setVisibility(vm.getEventVisibility());
        VH.eventView.bindView(vm.getEventViewModel());
        VH.eventView.setOnClickListener(vm.getEventClickListener());

        VH.locationView.setVisibility(vm.getLocationVisibility());
        VH.locationView.bindView(vm.getLocationViewModel());

        VH.shareButton.setVisibility(vm.getShareButtonVisibility());
        VH.shareButton.setOnClickListener(vm.getShareClickListener());


        VH.timestampSourceTextView.setText(vm.getTimestampAndSource());

        VH.interactionsView.setVisibility(vm.getLikesAndCommentsVisibility());
        VH.interactionsView.setInteractions(vm.getLikesCount(), vm.getCommentsCount());
        VH.interactionsView.setOnClickListener(vm.getInteractionsClickListener());
        VH.footerContainer.setVisibility(vm.getFooterContainerVisibility());


        VH.videoView.setVisibility(vm.getVideoVisibility());
        VH.videoView.setOnClickListener(vm.getVideoClickListener());
        // The video view is initialised with the whole content item on every bind, whether or not
        // it is visible.
        VH.videoView.init(vm.getUserContent());

        // Async loading of images
        mPicasso.load(vm.getImageUri())
                .fit()
                .centerCrop()
                .placeholder(R.color.hop_quartz)
                .error(R.drawable.bg_broken_photo)
                .into(VH.imageView);

        // Set last, after the main photo request. Because of fit(), that request waits until the
        // image view has been measured. It shows the quartz color until the photo loads and the
        // broken-photo drawable if loading fails.
        VH.photoAlbumLinearLayout.setImageUrls(vm.getGalleryImages(), vm.getAlbumPhotoClickListener());
    }

}
