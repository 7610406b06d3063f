/*
 * Footer shown under a day's content: a news banner with a photo, a quip line and an Abe image,
 * all taken from a DayResponse. The constructor injects dependencies, inflates the footer layout
 * into itself and binds the children, after which initViews clears the quip and hides the optional
 * parts. setDay then fills them, and a tap on the news container shares the news item stored by
 * setDay.
 */
package com.timehop.ui.views;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.timehop.R;
import com.timehop.TimehopApplication;
import com.timehop.data.model.DayResponse;
import com.timehop.data.model.News;
import com.timehop.data.model.Quip;
import com.timehop.data.preferences.Property;
import com.timehop.data.preferences.annotations.FirstDayEnd;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class DayFooterView extends FrameLayout {
	@InjectView(R.id.header_dayofweek) TextView mDayOfWeekTextView;
	@InjectView(R.id.header_year) TextView mHeaderYearTextView;
	@InjectView(R.id.footer_text) TextView mQuipTextView;
	@InjectView(R.id.footer_day_news_container) View mNewsContainer;
	@InjectView(R.id.footer_abe) ImageView mAbeImageView;
	@InjectView(R.id.footer_day_news_imageview) ImageView mNewsImageView;
	private News mNews;

	@Inject Picasso mPicasso;
    @Inject @FirstDayEnd Property<Long> mFirstDayEndProperty;

	public DayFooterView(final Context context) {
		super(context);

        // Injection comes first so mFirstDayEndProperty and mPicasso are set before setDay can be
        // called.
        TimehopApplication.get(context).inject(this);

		LayoutInflater.from(context).inflate(R.layout.footer_day, this, true);
		// Binding must follow inflation, since each child lookup searches the views just added to
		// this layout.
		ButterKnife.inject(this);
		initViews();
	}

	public String getQuip() {
		return mQuipTextView != null ? String.valueOf(mQuipTextView.getText()) : null;
	}

	void initViews() {
		mQuipTextView.setText(null);
		mNewsContainer.setVisibility(GONE);
		mDayOfWeekTextView.setVisibility(GONE);
	}

	public void setDay(final DayResponse dayResponse) {
        mNews = dayResponse.getExtra().getNews();
		final Quip quip = dayResponse.getExtra().getQuip();
        //Set the news
        if (mNews != null) {
            mNewsContainer.setVisibility(View.VISIBLE);
            Picasso.with(getContext())
                    .load(mNews.getPhoto())
                    .placeholder(R.color.gray)
                    .into(mNewsImageView);
            mHeaderYearTextView.setText(mNews.getBannerText());
        } else {
            mNewsContainer.setVisibility(GONE);
        }

        // Until the stored first-day end time passes, the fixed first_quip string wins over any
        // quip from the response. Afterwards the response's quip is used, and with no quip the
        // text keeps whatever it held, which is empty after initViews.
        DateTime firstDayEnd = new DateTime(mFirstDayEndProperty.get());
        DateTime now = new DateTime();
        // On the first day a fixed quip is shown
        if (now.isBefore(firstDayEnd)) {
            mQuipTextView.setText(getResources().getString(R.string.first_quip));
        } else if (quip != null) {
            mQuipTextView.setText(quip.getQuipText());
        }
        // The Abe image is touched only when a quip exists. An empty or null URL selects the
        // bundled footer_abe drawable; otherwise the remote image is resized to an abe_footer_size
        // square, with footer_abe as its error image.
        if (quip != null) {
            if (TextUtils.isEmpty(quip.getAbeImageUrl())) {
                mAbeImageView.setImageResource(R.drawable.footer_abe);
            } else {
                // Load a custom Abe, falling back to the default one
                mPicasso.load(quip.getAbeImageUrl())
                        .resizeDimen(R.dimen.abe_footer_size, R.dimen.abe_footer_size)
                        .error(R.drawable.footer_abe)
                        .into(mAbeImageView);
            }
        }
	}

    /**
     * The container is visible only while setDay has found news, and the share intent uses the
     * banner text after a Timehop prefix as its subject and the share text as its body.
     */
    @OnClick(R.id.footer_day_news_container) void onNewsClicked() {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Timehop: " + mNews.getBannerText());
        sharingIntent.putExtra(Intent.EXTRA_TEXT, mNews.getShareText());
        getContext().startActivity(sharingIntent);
    }
}
