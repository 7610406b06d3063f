/*
 * Binds a brief row: a category icon at left, formatted text in the middle and an optional image
 * at right. setViewModel raises dirty bit 0x1 and feeds only the text, and setContent raises 0x2
 * and feeds only the two images. invalidateAll replaces the flags with 0x4, which passes both
 * masks 0x5 and 0x6. executeBindings takes and clears the flags under the lock, then applies each
 * group that is dirty. inflate and bind create the binding, and bind checks the view's layout tag.
 */
package com.timehop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.timehop.R;
import com.timehop.ui.databinding.DataBindingAdapters;

public class UserContentBriefBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    public final android.widget.ImageView briefLeftImage;
    public final android.widget.ImageView briefRightImage;
    public final android.widget.TextView briefTextview;
    private final android.widget.LinearLayout row;
    // variables
    private com.timehop.ui.viewmodel.BriefViewModel mViewModel;
    private com.timehop.data.model.v2.Content mContent;
    private long mDirtyFlags = -1L;

    public UserContentBriefBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills slot 0 with the row, slot 1 with the left image, slot 2 with the text and slot 3
        // with the right image; each cast depends on that order.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.briefLeftImage = (android.widget.ImageView) bindings[1];
        this.briefLeftImage.setTag(null);
        this.briefRightImage = (android.widget.ImageView) bindings[3];
        this.briefRightImage.setTag(null);
        this.briefTextview = (android.widget.TextView) bindings[2];
        this.briefTextview.setTag(null);
        this.row = (android.widget.LinearLayout) bindings[0];
        this.row.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes both the text mask 0x5 and the image mask 0x6, so the next pass
                // rebinds the whole row.
                mDirtyFlags = 0x4L;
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
     * Id 31 goes to setViewModel and id 10 to setContent; any other id returns false without
     * touching state.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            switch (variableId) {
                case 31 :
                    setViewModel((com.timehop.ui.viewmodel.BriefViewModel) variable);
                    break;
                case 10 :
                    setContent((com.timehop.data.model.v2.Content) variable);
                    break;
                default:
                    variableSet = false;
                    break;
            }
        return variableSet;
    }

    public void setViewModel(com.timehop.ui.viewmodel.BriefViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 falls only in mask 0x5, so a new view model refreshes the text and leaves
            // the images alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setContent(com.timehop.data.model.v2.Content content) {
        this.mContent = content;
        synchronized(this) {
            // Bit 0x2 falls only in mask 0x6, so new content reloads both images without
            // recomputing the text.
            mDirtyFlags |= 0x2L;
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
            // Clearing under the lock lets a setter running mid-pass raise its bit again so its
            // change is applied in a later pass.
            mDirtyFlags = 0;
        }
        com.timehop.ui.viewmodel.BriefViewModel viewModel = mViewModel;
        com.timehop.data.model.v2.Content content = mContent;
        java.lang.CharSequence viewModelFormattedText = null;
        com.timehop.data.model.v2.Image contentBriefImage = null;
        boolean contentBriefImageNull = false;
        com.timehop.data.model.v2.Brief contentBrief = null;
        int contentBriefImageViewVISIBLEViewGONE = 0;
        com.timehop.data.model.v2.Image contentBriefCategoryIcon = null;

        if ((dirtyFlags & 0x6L) != 0) {


                // Content and its brief are each null-checked; if either is null, the image and
                // category icon both stay null.
                if (content != null) {
                    // read content.brief
                    contentBrief = content.brief();
                }


                if (contentBrief != null) {
                    // read content.brief.image
                    contentBriefImage = contentBrief.image();
                    // read content.brief.categoryIcon
                    contentBriefCategoryIcon = contentBrief.categoryIcon();
                }


                // read content.brief.image == null
                contentBriefImageNull = (contentBriefImage) == (null);
            // The branch bits 0x8 and 0x10 record in the local copy only whether the brief image
            // was null.
            if((dirtyFlags & 0x6L) != 0) {
                if(contentBriefImageNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read content.brief.image == null ? View.GONE : View.VISIBLE
                contentBriefImageViewVISIBLEViewGONE = ((contentBriefImageNull) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null view model the formatted text stays null and is passed to setText as
                // null.
                if (viewModel != null) {
                    // read viewModel.formattedText
                    viewModelFormattedText = viewModel.formattedText();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The category icon may be null; the default brief category drawable is resolved
            // against the view on each pass and passed as the placeholder.
            DataBindingAdapters.loadImageWithPlaceholder(this.briefLeftImage, contentBriefCategoryIcon, DynamicUtil.getDrawableFromResource(briefLeftImage, R.drawable.ic_default_brief_category_icon));
            // Visibility is applied before the image load, so a GONE view still receives the null
            // image.
            this.briefRightImage.setVisibility(contentBriefImageViewVISIBLEViewGONE);
            DataBindingAdapters.loadImage(this.briefRightImage, contentBriefImage);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.briefTextview, viewModelFormattedText);
        }
    }

    public static UserContentBriefBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static UserContentBriefBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<UserContentBriefBinding>inflate(inflater, R.layout.user_content_brief, root, attachToRoot, bindingComponent);
    }

    public static UserContentBriefBinding bind(View view, DataBindingComponent bindingComponent) {
        // The literal comes first in equals, so an untagged view is a mismatch and throws the
        // RuntimeException.
        if (!"layout/user_content_brief_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UserContentBriefBinding(bindingComponent, view);
    }
}
