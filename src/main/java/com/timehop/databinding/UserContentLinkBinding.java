/*
 * Shows a Content's external link as a thumbnail plus title and subtitle TextViews in a
 * RelativeLayout, and makes the whole row clickable through an ExternalLinkEventHandler. Dirty
 * bits are 0x1 for content, 0x2 for the handler and 0x4 for full invalidation. executeBindings
 * takes and clears them under the lock. A content change refreshes the three link views, and a
 * handler change replaces the root's click listener.
 */
package com.timehop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.timehop.R;
import com.timehop.data.model.v2.Content;
import com.timehop.data.model.v2.ExternalLink;
import com.timehop.data.model.v2.Image;
import com.timehop.ui.databinding.DataBindingAdapters;
import com.timehop.ui.eventhandler.ExternalLinkEventHandler;

public class UserContentLinkBinding extends ViewDataBinding {
	
	private static final ViewDataBinding.IncludedLayouts includes = null;
	private static final SparseIntArray viewsWithIds = null;

	private long mDirtyFlags = -1L;
	private Content mContent;
	private ExternalLinkEventHandler mEventHandler;

	public final TextView linkSubtitleTextview;
	public final ImageView linkThumbnailImageview;
	public final TextView linkTitleTextview;
	private final RelativeLayout rootView;

	public UserContentLinkBinding(DataBindingComponent bindingComponent, View view) {
		super(bindingComponent, view, 0);

		// Index 0 is the root, 1 the thumbnail, 2 the title and 3 the subtitle; the casts below
		// rely on that order.
		final Object[] bindings = mapBindings(bindingComponent, view, 4, includes, viewsWithIds);
		this.linkSubtitleTextview = (TextView) bindings[3];
		this.linkSubtitleTextview.setTag(null);
		this.linkThumbnailImageview = (ImageView) bindings[1];
		this.linkThumbnailImageview.setTag(null);
		this.linkTitleTextview = (TextView) bindings[2];
		this.linkTitleTextview.setTag(null);
		this.rootView = (RelativeLayout) bindings[0];
		this.rootView.setTag(null);

		setRootTag(view);
		invalidateAll();
	}

	public void invalidateAll() {
		synchronized (this) {
			// Replaces pending bits with 0x4, which both masks 0x5 and 0x6 match, so the next pass
			// rebinds every view.
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Id 12 goes to setEventHandler and id 10 to setContent; other ids return false, and a value
	 * of the wrong type throws ClassCastException.
	 */
	public boolean setVariable(int variableId, Object variable) {
		switch (variableId) {
			case 12: {
				setEventHandler((ExternalLinkEventHandler) variable);
				return true;
			}
			case 10: {
				setContent((Content) variable);
				return true;
			}
			default: {
				return false;
			}
		}
	}

	public void setContent(Content Content) {
		this.mContent = Content;
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(10);
		super.requestRebind();
	}

	/**
	 * A null handler is accepted and removes the row's click listener on the next pass.
	 */
	public void setEventHandler(ExternalLinkEventHandler EventHandler) {
		this.mEventHandler = EventHandler;
		synchronized (this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(12);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int LOCAL_FIELD_ID, Object object, int fieldId) {
		switch (LOCAL_FIELD_ID) {
			default:
				return false;
		}
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// Taking and clearing the bits in one locked step keeps changes made during this pass
			// for the next one.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		String linkSubtitleLinkContent = null;
		Content content = mContent;
		boolean isEventHandlerLinkClickedNull = false;
		ExternalLink linkContent = null;
		String linkTitleLinkContent = null;
		ExternalLinkEventHandler eventHandler = mEventHandler;
		Image linkImageLinkContent = null;
		View.OnClickListener eventHandlerLinkClickedRootViewSetOnClickeventHandlerLinkClikedNull = null;
		View.OnClickListener eventHandlerLinkClicked = null;
		
		// Mask 0x5 matches a content change or full invalidation; a null content or link leaves
		// title, subtitle and image null.
		if ((dirtyFlags & 0x5L) != 0) {
			if (content != null) {
				linkContent = content.link();
			}
			if (linkContent != null) {
				linkSubtitleLinkContent = linkContent.subtitle();
				linkTitleLinkContent = linkContent.title();
				linkImageLinkContent = linkContent.image();
			}
		}
		if ((dirtyFlags & 0x6L) != 0) {
			if (eventHandler != null) {
				// With no handler, or one whose linkClicked() returns null, the listener stays
				// null.
				eventHandlerLinkClicked = eventHandler.linkClicked();
			}
			isEventHandlerLinkClickedNull = (eventHandlerLinkClicked) == (null);
			if ((dirtyFlags & 0x6L) != 0) {
				if (isEventHandlerLinkClickedNull) {
					dirtyFlags |= 0x10L;
				} else {
					dirtyFlags |= 0x8L;
				}
			}
			// Both branches yield the same value, so the root receives the handler's listener or
			// null, and null clears any earlier listener.
			eventHandlerLinkClickedRootViewSetOnClickeventHandlerLinkClikedNull = isEventHandlerLinkClickedNull ? null : eventHandlerLinkClicked;
		}

		if ((dirtyFlags & 0x5L) != 0) {
			TextViewBindingAdapter.setText(this.linkSubtitleTextview, linkSubtitleLinkContent);
			// The ic_link drawable is passed as the placeholder on every content pass, including
			// when the link has no image.
			DataBindingAdapters.loadImageWithPlaceholder(this.linkThumbnailImageview, linkImageLinkContent, DynamicUtil.getDrawableFromResource(this.linkThumbnailImageview, R.drawable.ic_link));
			TextViewBindingAdapter.setText(this.linkTitleTextview, linkTitleLinkContent);
		}
		// Mask 0x6: after only setContent the flags are 0x1, so the existing listener is left in
		// place.
		if ((dirtyFlags & 0x6L) != 0) {
			this.rootView.setOnClickListener(eventHandlerLinkClickedRootViewSetOnClickeventHandlerLinkClikedNull);
		}
	}

	public static UserContentLinkBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	public static UserContentLinkBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
			DataBindingComponent bindingComponent) {
		return DataBindingUtil.<UserContentLinkBinding>inflate(inflater, R.layout.user_content_link, root, attachToRoot, bindingComponent);
	}
	public static UserContentLinkBinding bind(View view, DataBindingComponent bindingComponent) {
		// Any other tag, including null, throws a RuntimeException that names the tag found.
		if (!"layout/user_content_link_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new UserContentLinkBinding(bindingComponent, view);
	}
}
