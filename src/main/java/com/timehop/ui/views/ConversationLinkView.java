/*
 * Binds a check-in or link conversation into a card with an optional caption, an optional large
 * photo, and a link area with thumbnail, title and subtitle. The timeline and Instagram bindings
 * both store the conversation and hand it to bindConversation, which picks visibility and content
 * by the content type. Taps on caption links, the link area and the share button read the stored
 * conversation and position, then either report to the listener or start sharing.
 */
package com.timehop.ui.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.timehop.R;
import com.timehop.ShareConversationActivity;
import com.timehop.data.model.conversation.Conversation;
import com.timehop.data.model.conversation.ConversationLocation;
import com.timehop.data.model.conversation.type.Checkin;
import com.timehop.data.model.conversation.type.FacebookLink;
import com.timehop.ui.adapters.DayAdapter;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.ColorRes;

@EViewGroup(R.layout.view_convo_link)
public class ConversationLinkView extends FrameLayout implements ProxiLinkTextView.TextLinkClickListener {

    @ViewById(R.id.convo_link_image)ImageView mImageView;
    @ViewById(R.id.convo_link_thumbnail)ImageView mLinkImageView;
    @ViewById(R.id.linkTitle) TextView mLinkTitleTextView;
    @ViewById(R.id.linkSubtitle)TextView mLinkSubtitleTextView;
    @ViewById(R.id.caption)ProxiLinkTextView mCaptionTextView;
    @ViewById(R.id.locationIcon)ImageView mLocationIconImageView;
    /**
     * Both colours are resolved before any binding; the title uses light blue for check-ins and
     * the dark colour for links.
     */
    @ColorRes(R.color.light_blue)int mLightBlueColor;
    @ColorRes(R.color.text_dark)int mDarkColor;
    private DayAdapter.ConversationMenuListener mListener;
    private int mPosition;
    private Conversation mConversation;
    @Bean
    ConversationViewHelper mConversationViewHelper;

    public ConversationLinkView(Context context) {
        super(context);
    }

    public ConversationLinkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(DayAdapter.ConversationMenuListener listener){
        mListener = listener;
    }

    public void setConversationForTimeline(Conversation conversation, int position, boolean isLastInYear) {
        mConversation = conversation;
        mPosition = position;

        mConversationViewHelper.setConversationForTimeline(conversation, isLastInYear);

        bindConversation(conversation);
    }

    /**
     * mPosition is not updated here, so clicks report whatever position the last
     * timeline binding stored, or 0 if there was none.
     */
    public void setConversationForInstagram(Conversation conversation) {
        mConversation = conversation;
        mConversationViewHelper.setConversationForInstagram(conversation);

        bindConversation(conversation);
    }

    private void bindConversation(Conversation conversation) {
        // An empty or null caption hides the caption view. setTextWithLinks is still called, with
        // this view receiving taps on links in the text.
        mCaptionTextView.setVisibility(TextUtils.isEmpty(conversation.getContent().getText()) ? GONE : VISIBLE);
        mCaptionTextView.setTextWithLinks(conversation.getContent().getText(), this);

        // Without a photo URL the large image is removed from the layout with GONE rather than
        // left as empty space.
        if (!TextUtils.isEmpty(conversation.getContent().getPhotoUrl())) {
            Picasso.with(getContext()).load(conversation.getContent().getPhotoUrl())
                    .into(mImageView);

            mImageView.setVisibility(VISIBLE);
        } else {
            mImageView.setVisibility(GONE);
        }

        // Only Checkin and FacebookLink content update the link area. For any other type, the
        // title, subtitle, thumbnail and location icon keep whatever an earlier binding set.
        if (conversation.getContent() instanceof Checkin) {
            Checkin checkin = (Checkin) conversation.getContent();

            mLocationIconImageView.setVisibility(VISIBLE);
            mLinkTitleTextView.setTextColor(mLightBlueColor);

            // Without a category icon URL, the thumbnail shows the no-image drawable.
            if(checkin.getCategory() != null
                    && checkin.getCategory().getIconUrl() != null) {
                Picasso.with(getContext())
                        .load(checkin.getCategory().getIconUrl())
                        .placeholder(R.color.gray)
                        .fit()
                        .error(R.drawable.no_image)
                        .into(mLinkImageView);

            } else {
                // A pending icon load from an earlier binding is cancelled first so it cannot
                // replace the fallback drawable later.
                Picasso.with(getContext()).cancelRequest(mLinkImageView);
                mLinkImageView.setImageResource(R.drawable.no_image);
            }

            // Without a venue, the title and subtitle are cleared.
            if(checkin.getLocation() != null && checkin.getLocation().getVenue() != null) {
                mLinkTitleTextView.setText(checkin.getLocation().getVenue().getName());
                mLinkSubtitleTextView.setText(checkin.getLocation().getVenue().getAddress());
            } else {
                mLinkTitleTextView.setText("");
                mLinkSubtitleTextView.setText("");
            }

        } else if (conversation.getContent() instanceof FacebookLink) {
            FacebookLink facebookLink = (FacebookLink) conversation.getContent();

            mLocationIconImageView.setVisibility(GONE);
            mLinkTitleTextView.setTextColor(mDarkColor);

            mLinkTitleTextView.setText(facebookLink.getTitle());
            // Links have no subtitle, so it is blanked to drop an address left by an earlier
            // check-in binding.
            mLinkSubtitleTextView.setText("");


            // An empty thumbnail URL shows the generic link icon instead of a placeholder or a
            // loaded image.
            if(TextUtils.isEmpty(facebookLink.getThumbnail())) {
                mLinkImageView.setImageResource(R.drawable.ic_link);
            } else {
                Picasso.with(getContext()).load(facebookLink.getThumbnail())
                    .error(R.drawable.no_image)
                    .fit().centerCrop()
                    .placeholder(R.color.gray)
                    .into(mLinkImageView);

            }

        }
    }

    @Override
    public void onTextLinkClick(View textView, String clickedString) {
        // Caption link taps are dropped while no listener is set; otherwise the tapped string is
        // passed on with the stored position.
        if(mListener != null){
            mListener.onLinkClicked(mPosition, mConversation, clickedString);
        }
    }

    @Click(R.id.shareThis)
    void onShareClicked(){
        // Shares mConversation, which both bindings set.
        getContext().startActivity(ShareConversationActivity.getLaunchIntent(getContext(), mConversation));
    }

    @Click(R.id.linkContainer)
    void onLinkClicked(){
        // With no listener set the tap does nothing, even for a check-in without a venue.
        if(mListener != null){

            // Tap handling follows the same type split as bindConversation, and any other content
            // type does nothing.
            if (mConversation.getContent() instanceof Checkin) {
                Checkin checkin = (Checkin) mConversation.getContent();
                ConversationLocation location = checkin.getLocation();

                // A check-in needs both a location and a venue to open. Otherwise a short toast is
                // shown and the listener is not called.
                if(location == null || location.getVenue() == null) {
                    Toast.makeText(getContext(), "Unable to display this location", Toast.LENGTH_SHORT).show();

                } else {
                    mListener.onLocationClicked(location.getVenue().getName(), location.getLatitude(), location.getLongitude());
                }

            } else if (mConversation.getContent() instanceof FacebookLink) {
                FacebookLink facebookLink = (FacebookLink) mConversation.getContent();

                // Unlike caption taps, this passes the link's own URL rather than the tapped text.
                mListener.onLinkClicked(mPosition, mConversation, facebookLink.getUrl());
            }
        }
    }
}
