/*
 * Binds an EventViewModel and a Content to a LinearLayout holding an attended-count container, a
 * count TextView and a hosts TextView. Each setter stores its variable, sets a dirty bit and
 * requests a rebind. executeBindings then takes and clears the bits under the instance lock and
 * updates only the views those bits cover. Text for both TextViews comes from the view model,
 * while visibility comes from the content's event, so each variable drives a separate part of the
 * view.
 */
package com.timehop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.timehop.R;
import com.timehop.data.model.v2.Content;
import com.timehop.data.model.v2.Event;
import com.timehop.ui.viewmodel.EventViewModel;
import com.timehop.utilities.LangUtils;

import java.util.List;

public class UserContentEventBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;

    /**
     * Dirty bits: 0x1 view model changed, 0x2 content changed, 0x4 full invalidation; every access
     * is inside synchronized(this).
     */
    private long mDirtyFlags = -1L;
    private EventViewModel mViewModel;
    private Content mContent;

    public final LinearLayout eventAttendedCountContainer;
    public final TextView eventAttendedCountTextview;
    public final TextView eventHostsTextview;
    private final LinearLayout rootView;

    public UserContentEventBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Maps four views: index 0 is the root, 1 the count container, 2 the count TextView and 3
        // the hosts TextView; the casts below depend on that order.
        final Object[] bindings = mapBindings(bindingComponent, view, 4, includes, viewsWithIds);
        this.eventAttendedCountContainer = (LinearLayout) bindings[1];
        this.eventAttendedCountContainer.setTag(null);
        this.eventAttendedCountTextview = (TextView) bindings[2];
        this.eventAttendedCountTextview.setTag(null);
        this.eventHostsTextview = (TextView) bindings[3];
        this.eventHostsTextview.setTag(null);
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: pending bits are replaced by 0x4, which both masks 0x5 and 0x6
            // match, so the next pass rebinds every view.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True from any setter or invalidateAll call until executeBindings clears the bits.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 31 goes to setViewModel and id 10 to setContent, each returning true; any other id
     * returns false and changes nothing. A value of the wrong type makes the cast throw
     * ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 31: {
                setViewModel((EventViewModel) variable);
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
     * A null view model is accepted; the next pass then sets null text on both TextViews.
     */
    public void setViewModel(EventViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    /**
     * A null content is accepted; the next pass then hides both the count container and the hosts
     * TextView.
     */
    public void setContent(Content Content) {
        this.mContent = Content;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing in one locked step means a setter that runs during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EventViewModel viewModel = mViewModel;
        List<String> hosts = null;
        String eventAttendedCountStringEventViewModel = null;
        boolean isHostsEmptyContentEven = false;
        CharSequence eventHostsStringEventViewModel = null;
        int eventAttendedCountContainerViewVISIBLEVISIBLEGONE = 0;
        Content content = mContent;
        int eventHostsTextviewViewVISIBLEVISIBLEGONE = 0;
        boolean isUserContentEventAttendeeCountEventGt0JavaLangInteger0 = false;
        Event contentEvent = null;
        int contentEventAttendeeCount = 0;

        // Mask 0x5 matches a view model change or full invalidation. After only setContent the
        // flags are 0x2, so this block and the text updates below are skipped.
        if ((dirtyFlags & 0x5L) != 0) {
            if (viewModel != null) {
                eventAttendedCountStringEventViewModel = viewModel.attendedCountText();
                eventHostsStringEventViewModel = viewModel.hostedByText();
            }
        }
        // Mask 0x6 matches a content change or full invalidation; a null content or event leaves
        // hosts null and the count 0.
        if ((dirtyFlags & 0x6L) != 0) {
            if (content != null) {
                contentEvent = content.event();
            }

            if (contentEvent != null) {
                hosts = contentEvent.hosts();
                contentEventAttendeeCount = contentEvent.attendeeCount();
            }
            isHostsEmptyContentEven = LangUtils.isNullOrEmpty(hosts);
            // A count of 3 gives true and a VISIBLE container; 0, a negative count or a missing
            // event give false and GONE.
            isUserContentEventAttendeeCountEventGt0JavaLangInteger0 = (contentEventAttendeeCount) > (0);
            if ((dirtyFlags & 0x6L) != 0) {
                if (isHostsEmptyContentEven) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (isUserContentEventAttendeeCountEventGt0JavaLangInteger0) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            eventAttendedCountContainerViewVISIBLEVISIBLEGONE = isUserContentEventAttendeeCountEventGt0JavaLangInteger0 ? View.VISIBLE : View.GONE;
            eventHostsTextviewViewVISIBLEVISIBLEGONE = isHostsEmptyContentEven ? View.GONE : View.VISIBLE;
        }
        // Visibility changes only on content-driven passes, so a view model change alone keeps the
        // visibility set by the last content.
        if ((dirtyFlags & 0x6L) != 0) {
            this.eventAttendedCountContainer.setVisibility(eventAttendedCountContainerViewVISIBLEVISIBLEGONE);
            this.eventHostsTextview.setVisibility(eventHostsTextviewViewVISIBLEVISIBLEGONE);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.eventAttendedCountTextview, eventAttendedCountStringEventViewModel);
            TextViewBindingAdapter.setText(this.eventHostsTextview, eventHostsStringEventViewModel);
        }
    }
    public static UserContentEventBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot,  DataBindingUtil.getDefaultComponent());
    }
    public static UserContentEventBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        DataBindingComponent bindingComponent) {
        return DataBindingUtil.<UserContentEventBinding>inflate(inflater, R.layout.user_content_event, root, attachToRoot, bindingComponent);
    }
    public static UserContentEventBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, including null, throws a RuntimeException that names the tag found.
        if (!"layout/user_content_event_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UserContentEventBinding(bindingComponent, view);
    }
}
