/*
 * Binds the same view model as the plain then-and-now view, banner text, banner background and two
 * faces, into a larger layout that also holds a view switcher, a second now face, a radio group
 * and the square frame. The constructor resolves eight views, tagged views in slots 0 to 3 and
 * id-mapped views in slots 4 to 7, then calls invalidateAll. setSelfieThenNow marks bit 0x1 and
 * requests a rebind, and executeBindings reads the model once and writes to the banner text, the
 * then face and the first now face only.
 */
package com.timehop.databinding;

import android.view.View;

import com.timehop.R;

public class ViewSelfieThenNowCustomizeBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These four views are found by id and exposed so callers can drive them directly;
        // executeBindings never writes to any of them.
        sViewsWithIds.put(R.id.selfie_frame, 4);
        sViewsWithIds.put(R.id.now_switcher, 5);
        sViewsWithIds.put(R.id.now_2, 6);
        sViewsWithIds.put(R.id.thumbnails, 7);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView3;
    public final com.timehop.ui.views.FaceView now1;
    public final com.timehop.ui.views.FaceView now2;
    public final android.widget.ViewSwitcher nowSwitcher;
    public final com.timehop.ui.views.SquareFrameLayout selfieFrame;
    public final com.timehop.ui.views.FaceView then;
    public final android.widget.RadioGroup thumbnails;
    // variables
    private com.timehop.ui.viewmodel.SelfieThenNowViewModel mSelfieThenNow;

    public ViewSelfieThenNowCustomizeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots, 0 to 7, cover the four tagged views and the four id-mapped views listed in
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only views found by tag (slots 0 to 3) have their tag cleared; the id-mapped views keep
        // their layout tags.
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.now1 = (com.timehop.ui.views.FaceView) bindings[2];
        this.now1.setTag(null);
        this.now2 = (com.timehop.ui.views.FaceView) bindings[6];
        this.nowSwitcher = (android.widget.ViewSwitcher) bindings[5];
        this.selfieFrame = (com.timehop.ui.views.SquareFrameLayout) bindings[4];
        this.then = (com.timehop.ui.views.FaceView) bindings[1];
        this.then.setTag(null);
        this.thumbnails = (android.widget.RadioGroup) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // The all-bindings bit 0x2 is matched by the same 0x3 mask as a model change, so
                // invalidation rebinds all four targets.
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
     * Id 22 is the only one handled; unknown ids return false and leave the binding unchanged.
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
     * The model reference is stored before bit 0x1 is set, so a pass triggered by that bit reads
     * the new model.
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
        synchronized(this) {
            // Reading and zeroing the flags in one locked block keeps a concurrent setter's bit
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.timehop.ui.viewmodel.SelfieThenNowViewModel selfieThenNow = mSelfieThenNow;
        android.graphics.drawable.Drawable selfieThenNowBannerBackground = null;
        com.timehop.data.model.story.FaceImage selfieThenNowNow = null;
        java.lang.String selfieThenNowBannerText = null;
        com.timehop.data.model.story.FaceImage selfieThenNowThen = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves every value null, which clears the banner text and
                // background and passes null faces to setFace.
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
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, selfieThenNowBannerText);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView3, selfieThenNowBannerBackground);
            // Only now1 gets the model's now() face; now2 inside nowSwitcher is left for the
            // caller to fill.
            com.timehop.ui.views.FaceView.setFace(this.now1, selfieThenNowNow);
            com.timehop.ui.views.FaceView.setFace(this.then, selfieThenNowThen);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static ViewSelfieThenNowCustomizeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewSelfieThenNowCustomizeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ViewSelfieThenNowCustomizeBinding>inflate(inflater, R.layout.view_selfie_then_now_customize, root, attachToRoot, bindingComponent);
    }
    public static ViewSelfieThenNowCustomizeBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root whose tag is not this layout's tag string, including a null tag, is rejected with
        // a RuntimeException.
        if (!"layout/view_selfie_then_now_customize_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewSelfieThenNowCustomizeBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): SelfieThenNow
        flag 1 (0x2L): null
    flag mapping end*/
}
