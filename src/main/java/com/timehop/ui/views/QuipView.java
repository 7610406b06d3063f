/*
 * A footer view that pairs a quip's text with an image. The constructor injects Picasso, inflates
 * the footer layout into itself, binds the two child views and clears the text. setQuip then fills
 * in both, loading a remote image when the quip has one.
 */
package com.timehop.ui.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;
import com.timehop.R;
import com.timehop.TimehopBaseApplication;
import com.timehop.data.model.v2.Quip;

import javax.inject.Inject;

public class QuipView extends FrameLayout {
    @Inject Picasso mPicasso;
    @InjectView(R.id.footer_text) TextView mQuipTextView;
    @InjectView(R.id.footer_abe)  ImageView mAbeImageView;

    public QuipView(Context context) {
        super(context);

        TimehopBaseApplication.get(context).inject(this);

        // Inflation must come before ButterKnife.inject, which looks up the children it adds.
        // initViews runs last because it uses the bound text view.
        LayoutInflater.from(context).inflate(R.layout.footer_day, this, true);
        ButterKnife.inject(this);
        initViews();
    }

    public String getQuip() {
        // Returns null only when the text view is not bound.
        return null != mQuipTextView ? String.valueOf(mQuipTextView.getText()) : null;
    }

    void initViews() {
        mQuipTextView.setText(null);
    }

    public void setQuip(Quip quip) {
        // quip must not be null. With an image, Picasso loads its URL scaled to abe_footer_size in
        // both directions and shows the default drawable on error. Without an image, the default
        // drawable is set directly.
        mQuipTextView.setText(quip.getText());
        if (null != quip.getImage()) {
            mPicasso.load(quip.getImage().url())
                    .resizeDimen(R.dimen.abe_footer_size, R.dimen.abe_footer_size)
                    .error(R.drawable.footer_abe)
                    .into(mAbeImageView);
        } else {
            mAbeImageView.setImageResource(R.drawable.footer_abe);
        }
    }
}
