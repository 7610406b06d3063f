/*
 * Shows a content item's text in a link-aware text view and uses a larger text size for short
 * texts. setContent stores the content, raises dirty bit 0x1 and requests a rebind, while
 * invalidateAll replaces the flags with 0x2. When either bit is set (mask 0x3), executeBindings
 * takes and clears the flags under the lock. It then recomputes the size and passes the text to
 * DataBindingAdapters.setTextWithLinks. inflate and bind create the binding, and bind checks the
 * view's layout tag.
 */
package com.timehop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.timehop.R;
import com.timehop.ui.databinding.DataBindingAdapters;

public class UserContentCaptionBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    public final com.timehop.ui.views.text.LinkTextView userContentCaptionTextview;
    // variables
    private com.timehop.data.model.v2.Content mContent;
    private long mDirtyFlags = -1L;

    public UserContentCaptionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Only one slot exists, and it holds the root itself, which must be the link text view for
        // the cast to succeed.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.userContentCaptionTextview = (com.timehop.ui.views.text.LinkTextView) bindings[0];
        this.userContentCaptionTextview.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies within mask 0x3, so the pass after invalidation recomputes both size
                // and text.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 10 goes to setContent; any other id returns false and leaves the binding unchanged.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            switch (variableId) {
                case 10 :
                    setContent((com.timehop.data.model.v2.Content) variable);
                    break;
                default:
                    variableSet = false;
                    break;
            }
        return variableSet;
    }

    public void setContent(com.timehop.data.model.v2.Content content) {
        this.mContent = content;
        synchronized(this) {
            // Bit 0x1 also lies within mask 0x3, so a new content object reruns the whole binding.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the same lock lets a setter running mid-pass raise its bit again
            // instead of being lost.
            mDirtyFlags = 0;
        }
        com.timehop.data.model.v2.Content content = mContent;
        float textSize = 0f;
        int contentTextLength = 0;
        java.lang.String contentText = null;
        boolean contentTextLengthLess50 = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // With null content or null text the length is taken as 0, 0 < 50 holds, and
                // text_large is chosen.
                if (content != null) {
                    // read content.text
                    contentText = content.text();
                }


                // read content.text.length()
                contentTextLength = ((contentText) != (null)) ? (contentText.length()) : (0);
                // read content.text.length() < 50
                contentTextLengthLess50 = (contentTextLength) < (50);
            // The branch bits 0x4 and 0x8 record in the local copy only which size was chosen.
            if((dirtyFlags & 0x3L) != 0) {
                if(contentTextLengthLess50) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read content.text.length() < 50 ? @dimen/text_large : @dimen/text_medium
                textSize = contentTextLengthLess50 ? userContentCaptionTextview.getResources().getDimension(R.dimen.text_large) : userContentCaptionTextview.getResources().getDimension(R.dimen.text_medium);
        }
        // Example: a 49-character caption gets text_large and a 50-character one gets text_medium,
        // because the test is a strict less-than.
        if ((dirtyFlags & 0x3L) != 0) {

            // The size is applied before the text, so the linked text is laid out at its final
            // size.
            TextViewBindingAdapter.setTextSize(this.userContentCaptionTextview, textSize);
            DataBindingAdapters.setTextWithLinks(this.userContentCaptionTextview, contentText);
        }
    }

    public static UserContentCaptionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static UserContentCaptionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<UserContentCaptionBinding>inflate(inflater, R.layout.user_content_caption, root, attachToRoot, bindingComponent);
    }

    public static UserContentCaptionBinding bind(View view, DataBindingComponent bindingComponent) {
        // The literal comes first in equals, so an untagged view counts as a mismatch and throws
        // the RuntimeException.
        if (!"layout/user_content_caption_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UserContentCaptionBinding(bindingComponent, view);
    }
}
