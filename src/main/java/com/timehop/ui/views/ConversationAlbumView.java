/*
 * Binds a photo-album conversation into six image slots and a photo-count button. initViews must
 * run first, because it gathers the slots into mImageViews, which setConversation walks and
 * onClick searches. setConversation fills slot i from the album's i-th photo conversation and
 * stores the conversation and position that the photo and button clicks later hand on.
 */
package com.timehop.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.timehop.R;
import com.timehop.data.model.conversation.Conversation;
import com.timehop.data.model.conversation.type.BaseContentPhoto;
import com.timehop.data.model.conversation.type.PhotoAlbum;
import com.timehop.ui.adapters.DayAdapter;
import com.timehop.utilities.ActivityTransitionHelper;
import com.timehop.utilities.ViewUtils;

import java.util.Arrays;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_convo_album)
public class ConversationAlbumView extends FrameLayout implements View.OnClickListener {

    @ViewById(R.id.album_image_1) ImageView mImage1;
    @ViewById(R.id.album_image_2) ImageView mImage2;
    @ViewById(R.id.album_image_3) ImageView mImage3;
    @ViewById(R.id.album_image_4) ImageView mImage4;
    @ViewById(R.id.album_image_5) ImageView mImage5;
    @ViewById(R.id.album_image_6) ImageView mImage6;
    @ViewById(R.id.view_album_button) ProxiLinkTextView mButton;
    @ViewById(R.id.shareThis) View shareButton;

    private List<ImageView> mImageViews;

    private DayAdapter.ConversationMenuListener mListener;

    private PhotoAlbum mAlbum;
    private Conversation mConversation;
    private int mPosition;

    @Bean
    ConversationViewHelper mConversationViewHelper;

    public ConversationAlbumView(Context context) {
        super(context);
    }

    public ConversationAlbumView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(DayAdapter.ConversationMenuListener listener){
        mListener = listener;
    }

    @TargetApi(21)
    @Override
    public void onClick(View v) {
        // A slot's index in mImageViews equals the index of the photo it shows, because
        // setConversation fills slot i from photo i. Only slots holding a BaseContentPhoto get
        // this listener.
        int index = mImageViews.indexOf(v);
        ActivityTransitionHelper.makePhotoActivityTransition((ImageView) v, mConversation, index);
    }

    @Click(R.id.view_album_button)
    void onViewAlbumClick(){
        // mListener is used without a null check, so setListener must be called before the button
        // can be clicked.
        mListener.onShowAlbumClicked(mPosition, mConversation);
    }

    @AfterViews
    void initViews() {
        ImageView[] imageViews = {mImage1, mImage2, mImage3, mImage4, mImage5, mImage6};
        mImageViews = Arrays.asList(imageViews);
    }

    @SuppressWarnings("ResourceType")
    @TargetApi(21)
    public void setConversation(Conversation conversation, int position, boolean isLastInYear) {
        mConversation = conversation;
        mPosition = position;
        mConversationViewHelper.setConversationForTimeline(conversation, isLastInYear);

        // The cast requires the content to be a PhotoAlbum; any other type throws
        // ClassCastException here.
        mAlbum = (PhotoAlbum) conversation.getContent();
        List<Conversation> photoConversations = mAlbum.getPhotoConversations();

        // Every slot is visited so that slots left over from an earlier binding are reset. For
        // example, an album of two photos fills slots 0 and 1 and hides slots 2 to 5, while an
        // album of eight shows only the first six.
        for(int i = 0; i < mImageViews.size(); i++) {
            ImageView imageView = mImageViews.get(i);

            if(i < photoConversations.size()) {
                imageView.setVisibility(VISIBLE);
                Conversation photoConversation = photoConversations.get(i);
                // A slot whose conversation is not a BaseContentPhoto is made visible but is
                // emptied, with no image, listener or transition name.
                if(photoConversation.getContent() instanceof BaseContentPhoto) {
                    BaseContentPhoto photo = (BaseContentPhoto) photoConversation.getContent();
                    Picasso.with(getContext()).load(photo.getPhotoUrl())
                            .error(R.drawable.no_image).placeholder(R.color.gray)
                            .resize(300, 300).centerInside()
                            .into(imageView);

                    imageView.setOnClickListener(this);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                        // Transition names exist only from API 21, hence the version check; the
                        // photo URL serves as the name.
                        imageView.setTransitionName(photo.getPhotoUrl());
                    }
                } else {
                    // Cancelling stops a load started by an earlier binding from filling this slot
                    // later.
                    Picasso.with(getContext()).cancelRequest(imageView);
                    imageView.setImageDrawable(null);
                    imageView.setOnClickListener(null);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                        imageView.setTransitionName(null);
                    }
                }

            } else {
                imageView.setOnClickListener(null);
                // INVISIBLE rather than GONE keeps the empty slot's space in the layout.
                imageView.setVisibility(INVISIBLE);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    imageView.setTransitionName(null);
                }

            }
        }

        // The count is the full number of photo conversations, not the number of slots shown, so
        // an album of eight photos gets the plural string for 8.
        mButton.setText(ViewUtils.getQuantityString(getContext(), R.plurals.format_photo_count, photoConversations.size()));
    }

}
