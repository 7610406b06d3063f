/*
 * Shows a photo in a polaroid-style frame, with the album title and an optional caption.
 * setViewModel lets ShareLayout load the image, then fills in the title and caption. When the
 * caption is visible, getShareTools offers two toolbar items, and their ids come back through
 * onItemChecked to show or hide the caption.
 */
package com.timehop.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.timehop.R;
import com.timehop.ui.ShareTool;
import com.timehop.ui.viewmodel.UserContentViewModel;

import java.util.ArrayList;
import java.util.List;

public class PolaroidShareLayout extends ShareLayout {

    @InjectView(R.id.polaroid_frame) View mFrameView;
    @InjectView(R.id.polaroid_title_textview) TextView mTitleTextView;
    @InjectView(R.id.polaroid_caption_textview) TextView mCaptionTextView;

    public PolaroidShareLayout(Context context) {
        this(context, null);
    }

    public PolaroidShareLayout(Context context, AttributeSet attrs) {
        super(context, attrs, R.layout.view_share_polaroid);
    }

    /**
     * The text views must already be bound, so this relies on the three-argument superclass
     * constructor. super.setViewModel stores the model that getShareTools reads later.
     */
    @Override public void setViewModel(final UserContentViewModel viewModel) {
        super.setViewModel(viewModel);

        mTitleTextView.setText(viewModel.getAlbum().title());
        mCaptionTextView.setText(viewModel.getCaptionText());
        mCaptionTextView.setVisibility(viewModel.getCaptionVisibility());
    }

    /**
     * Returns null, which means no toolbar, when there is no model yet or its caption is hidden.
     * Otherwise it returns two tools: caption on, then caption off.
     */
    @Override public List<ShareTool> getShareTools() {
        List<ShareTool> shareTools = null;

        if (mViewModel != null && mViewModel.getCaptionVisibility() == View.VISIBLE) {
            shareTools = new ArrayList<>();

            shareTools.add(new ShareTool(R.drawable.ic_text, R.id.caption_on));
            shareTools.add(new ShareTool(R.drawable.ic_none, R.id.caption_off));
        }

        return shareTools;
    }

    /**
     * Any id other than the two caption tools throws a RuntimeException.
     */
    @Override public void onItemChecked(RadioImageViewGroup group, int id) {
        switch (id) {
            case R.id.caption_on:
                mCaptionTextView.setVisibility(View.VISIBLE);
                break;
            case R.id.caption_off:
                mCaptionTextView.setVisibility(View.GONE);
                break;

            default: throw new RuntimeException("U dun goofed");
        }
    }

    /**
     * Callers get the framed area rather than the whole layout.
     */
    @Override public View getFrame() {
        return mFrameView;
    }
}
