/*
 * Binds a view model's banner text, banner background and two face images to a square frame
 * layout. The constructor finds its four views through mapBindings and calls invalidateAll, so the
 * first pass binds everything even with no view model set. setSelfieThenNow stores the model, sets
 * dirty bit 0x1 and requests a rebind. executeBindings then reads the four values from the model
 * once and pushes them into the banner text view and the two FaceView instances.
 */
package com.timehop.databinding;

import android.view.View;

import com.timehop.R;

public class ViewSelfieThenNowBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no id table, all four views are located by their tags, which is why each one has
        // its tag cleared after mapping.
        sViewsWithIds = null;
    }
    // views
    private final android.widget.TextView mboundView3;
    public final com.timehop.ui.views.FaceView now;
    public final com.timehop.ui.views.SquareFrameLayout selfieFrame;
    public final com.timehop.ui.views.FaceView then;
    // variables
    private com.timehop.ui.viewmodel.SelfieThenNowViewModel mSelfieThenNow;

    public ViewSelfieThenNowBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots, 0 to 3: the frame, the then face, the now face and the banner text, in that
        // order.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.now = (com.timehop.ui.views.FaceView) bindings[2];
        this.now.setTag(null);
        this.selfieFrame = (com.timehop.ui.views.SquareFrameLayout) bindings[0];
        this.selfieFrame.setTag(null);
        this.then = (com.timehop.ui.views.FaceView) bindings[1];
        this.then.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with the all-bindings bit 0x2, which the 0x3 mask in
                // executeBindings treats the same as a model change.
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
     * Only id 22 maps to the view model; other ids return false, and a value that is not a
     * SelfieThenNowViewModel fails in the cast.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            case 22 :
                setSelfieThenNow((com.timehop.ui.viewmodel.SelfieThenNowViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * The model is read only through its methods in executeBindings; a later change inside the
     * same model is not seen until this setter or invalidateAll runs again.
     */
    public void setSelfieThenNow(com.timehop.ui.viewmodel.SelfieThenNowViewModel SelfieThenNow) {
        this.mSelfieThenNow = SelfieThenNow;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared in one locked step so that a setter call during this
        // pass is kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.timehop.ui.viewmodel.SelfieThenNowViewModel selfieThenNow = mSelfieThenNow;
        android.graphics.drawable.Drawable selfieThenNowBannerBackground = null;
        com.timehop.data.model.story.FaceImage selfieThenNowNow = null;
        java.lang.String selfieThenNowBannerText = null;
        com.timehop.data.model.story.FaceImage selfieThenNowThen = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model all four locals stay null, so the banner text is set to null,
                // the background is cleared and setFace receives null for both faces.
                if (selfieThenNow != null) {
                    // read SelfieThenNow.bannerBackground()
                    selfieThenNowBannerBackground = selfieThenNow.bannerBackground();
                    // read SelfieThenNow.now()
                    selfieThenNowNow = selfieThenNow.now();
                    // read SelfieThenNow.bannerText()
                    selfieThenNowBannerText = selfieThenNow.bannerText();
                    // read SelfieThenNow.then()
                    selfieThenNowThen = selfieThenNow.then();
                }
        }
        // All four views are updated together whenever bit 0x1 or 0x2 is set; no view is updated
        // on its own.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, selfieThenNowBannerText);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView3, selfieThenNowBannerBackground);
            // FaceView.setFace is called as a static method with the target view as its first
            // argument.
            com.timehop.ui.views.FaceView.setFace(this.now, selfieThenNowNow);
            com.timehop.ui.views.FaceView.setFace(this.then, selfieThenNowThen);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static ViewSelfieThenNowBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewSelfieThenNowBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ViewSelfieThenNowBinding>inflate(inflater, R.layout.view_selfie_then_now, root, attachToRoot, bindingComponent);
    }
    public static ViewSelfieThenNowBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a root tagged for this layout; any other tag, including none, throws a
        // RuntimeException.
        if (!"layout/view_selfie_then_now_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewSelfieThenNowBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): SelfieThenNow
        flag 1 (0x2L): null
    flag mapping end*/
}
