/*
 * A list row for one content source. The constructor inflates the row and binds its children.
 * setContentSource then stores the source and fills the row from a ContentSourceViewModel built
 * with a FacebookSessionValidator. The connected state decides the icon's enabled state, the
 * status text and check, and the local-photos note is shown only for the camera roll source.
 */
package com.timehop.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.timehop.R;
import com.timehop.TimehopBaseApplication;
import com.timehop.data.model.v2.AndroidSource;
import com.timehop.data.model.v2.ContentSource;
import com.timehop.ui.viewmodel.ContentSourceViewModel;
import com.timehop.utilities.FacebookSessionValidator;

/**
 * View to represent either a connected or available content source
 */
public class ContentSourceItemView extends FrameLayout {

    @InjectView(R.id.connect_status_icon_imageview) ImageView mConnectStatusIconImageView;
    @InjectView(R.id.connect_status_textview) TextView mConnectStatusTextView;
    @InjectView(R.id.connect_servicename_textview) TextView mContentSourceNameTextView;
    @InjectView(R.id.connect_service_icon_imageview) ImageView mIconImageView;
    @InjectView(R.id.connect_disclaimer) View mDisclaimerView;

    private ContentSource mContentSource;

    public ContentSourceItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_service_connect_item, this, true);
        // Must follow the inflate call, since the bound views are the children that call adds.
        ButterKnife.inject(this);
    }

    public void setContentSource(ContentSource contentSource) {
        mContentSource = contentSource;
        // A new view model is built on every call, so nothing from an earlier source feeds into
        // it.
        ContentSourceViewModel vm = new ContentSourceViewModel(getContext(), contentSource,
                new FacebookSessionValidator(TimehopBaseApplication.get(getContext())));

        mContentSourceNameTextView.setText(vm.getContentSourceName());
        mIconImageView.setImageDrawable(vm.getIcon());
        // The icon is enabled only for a connected source; setEnabled changes the view's drawable
        // state, so the row can look different without hiding the icon.
        mIconImageView.setEnabled(vm.isConnected());
        // The status (text and check) shows for a connected source only, as on the later rows.
        mConnectStatusTextView.setText(vm.isConnected() ? vm.getConnectStatusText() : null);
        mConnectStatusTextView.setEnabled(vm.isConnected());
        mConnectStatusIconImageView.setVisibility(vm.isConnected() ? VISIBLE : GONE);
        // The check drawable is set on every call; only its visibility depends on the connection.
        mConnectStatusIconImageView.setBackgroundResource(R.drawable.ic_check);
        // The local photos' privacy note.
        mDisclaimerView.setVisibility(contentSource.name() == AndroidSource.camera_roll ? VISIBLE : GONE);
    }

    /**
     * Returns the last source passed to setContentSource, or null if it was never called.
     */
    public ContentSource getContentSource() {
        return mContentSource;
    }

}
