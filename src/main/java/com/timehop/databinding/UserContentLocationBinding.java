/*
 * Shows a Content's location in a LinearLayout with a category-icon thumbnail and title and
 * subtitle TextViews, and routes clicks on the root to a LocationEventHandler. Dirty bits are 0x1
 * for content, 0x2 for the handler and 0x4 for full invalidation. executeBindings takes and clears
 * them under the lock. Content changes set text, visibility and the icon. Handler changes replace
 * the click listener. Each TextView collapses when its text is empty.
 */
package com.timehop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.timehop.R;
import com.timehop.data.model.v2.Content;
import com.timehop.data.model.v2.Image;
import com.timehop.data.model.v2.Location;
import com.timehop.ui.databinding.DataBindingAdapters;
import com.timehop.ui.eventhandler.LocationEventHandler;

public class UserContentLocationBinding extends ViewDataBinding {
	
	private static final ViewDataBinding.IncludedLayouts includes = null;
	private static final SparseIntArray viewsWithIds = null;

	private long mDirtyFlags = -1L;
	private Content mContent;
	private LocationEventHandler mEventHandler;

	public final TextView locationSubtitleTextview;
	public final ImageView locationThumbnailImageview;
	public final TextView locationTitleTextview;
	private final LinearLayout rootView;

	public UserContentLocationBinding(DataBindingComponent bindingComponent, View view) {
		super(bindingComponent, view, 0);

		// Index 0 is the root, 1 the thumbnail, 2 the title and 3 the subtitle; the casts below
		// rely on that order.
		final Object[] bindings = mapBindings(bindingComponent, view, 4, includes, viewsWithIds);
		this.locationSubtitleTextview = (TextView) bindings[3];
		this.locationSubtitleTextview.setTag(null);
		this.locationThumbnailImageview = (ImageView) bindings[1];
		this.locationThumbnailImageview.setTag(null);
		this.locationTitleTextview = (TextView) bindings[2];
		this.locationTitleTextview.setTag(null);
		this.rootView = (LinearLayout) bindings[0];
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
				setEventHandler((LocationEventHandler) variable);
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

	/**
	 * A null content is accepted and hides both TextViews on the next pass, since their text
	 * becomes null.
	 */
	public void setContent(Content Content) {
		this.mContent = Content;
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(10);
		super.requestRebind();
	}

	public void setEventHandler(LocationEventHandler EventHandler) {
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
		Content content = mContent;
		boolean isSubTitleContentLocationEmpty = false;
		Location locationContent = null;
		boolean isTitleContentLocationEmpty = false;
		LocationEventHandler eventHandler = mEventHandler;
		int locationTitleTextviewViewVISIBLEVISIBLEGONE = 0;
		View.OnClickListener eventHandlerLocationClickedRootViewSetOnClickeventHandlerLocationClickedNull = null;
		int locationSubtitleTextviewViewVISIBLEVISIBLEGONE = 0;
		String locationSubtitleLocationContent = null;
		View.OnClickListener eventHandlerLocationClicked = null;
		String locationTitleLocationContent = null;
		Image locationImageLocationContent = null;
		// Mask 0x5 matches a content change or full invalidation; a null content or location
		// leaves both strings and the icon null.
		if ((dirtyFlags & 0x5L) != 0) {
			if (content != null) {
				locationContent = content.location();
			}
			if (locationContent != null) {
				locationSubtitleLocationContent = locationContent.subtitle();
				locationTitleLocationContent = locationContent.title();
				locationImageLocationContent = locationContent.categoryIcon();
			}
			// TextUtils.isEmpty is true for null or a zero-length string. A subtitle of ""
			// therefore hides the subtitle view, while any non-empty title keeps the title
			// visible.
			isSubTitleContentLocationEmpty = TextUtils.isEmpty(locationSubtitleLocationContent);
			isTitleContentLocationEmpty = TextUtils.isEmpty(locationTitleLocationContent);
			if ((dirtyFlags & 0x5L) != 0) {
				if (isSubTitleContentLocationEmpty) {
					dirtyFlags |= 0x40L;
				} else {
					dirtyFlags |= 0x20L;
				}
			}
			if ((dirtyFlags & 0x5L) != 0) {
				if (isTitleContentLocationEmpty) {
					dirtyFlags |= 0x10L;
				} else {
					dirtyFlags |= 0x8L;
				}
			}
			// Title and subtitle are judged separately, so either can be hidden while the other
			// shows.
			locationTitleTextviewViewVISIBLEVISIBLEGONE = isTitleContentLocationEmpty ? View.GONE : View.VISIBLE;
			locationSubtitleTextviewViewVISIBLEVISIBLEGONE = isSubTitleContentLocationEmpty ? View.GONE : View.VISIBLE;
		}
		// Mask 0x6 matches a handler change or full invalidation; a null handler or a null
		// locationClicked() result leaves the listener null.
		if ((dirtyFlags & 0x6L) != 0) {
			if (eventHandler != null) {
				eventHandlerLocationClicked = eventHandler.locationClicked();
			}
			eventHandlerLocationClickedRootViewSetOnClickeventHandlerLocationClickedNull = eventHandlerLocationClicked;
		}

		if ((dirtyFlags & 0x5L) != 0) {
			TextViewBindingAdapter.setText(this.locationSubtitleTextview, locationSubtitleLocationContent);
			this.locationSubtitleTextview.setVisibility(locationSubtitleTextviewViewVISIBLEVISIBLEGONE);
			// The thumbnail shows the location's category icon, with the ic_link drawable passed
			// as the placeholder, including when the icon is null.
			DataBindingAdapters.loadImageWithPlaceholder(this.locationThumbnailImageview, locationImageLocationContent, DynamicUtil.getDrawableFromResource(this.locationThumbnailImageview, R.drawable.ic_link));
			TextViewBindingAdapter.setText(this.locationTitleTextview, locationTitleLocationContent);
			this.locationTitleTextview.setVisibility(locationTitleTextviewViewVISIBLEVISIBLEGONE);
		}
		if ((dirtyFlags & 0x6L) != 0) {
			// A null listener clears any listener set by an earlier pass.
			this.rootView.setOnClickListener(eventHandlerLocationClickedRootViewSetOnClickeventHandlerLocationClickedNull);
		}
	}

	public static UserContentLocationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	public static UserContentLocationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
			DataBindingComponent bindingComponent) {
		return DataBindingUtil.<UserContentLocationBinding>inflate(inflater, R.layout.user_content_location, root, attachToRoot, bindingComponent);
	}
	public static UserContentLocationBinding bind(View view, DataBindingComponent bindingComponent) {
		// Any other tag, including null, throws a RuntimeException that names the tag found.
		if (!"layout/user_content_location_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new UserContentLocationBinding(bindingComponent, view);
	}
}
