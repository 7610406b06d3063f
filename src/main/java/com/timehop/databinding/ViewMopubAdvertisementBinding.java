/*
 * Connects an ad layout's views to a list of asset names and shows or hides the body text and
 * call-to-action button depending on which names the list holds. The constructor resolves all
 * eight views once through mapBindings and then forces a first full binding with invalidateAll.
 * setDesiredAssets and invalidateAll only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits and applies the visibility. Every read and
 * write of mDirtyFlags happens inside synchronized(this), so setters may run while a binding pass
 * is in progress.
 */
package com.timehop.databinding;

import android.view.View;

import com.timehop.R;

public class ViewMopubAdvertisementBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each view found by resource id its slot in the bindings array (slots 3 to 7); slots 0
     * to 2, the root, text and button, are not listed here and are the views whose tags the
     * constructor clears.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sponsored_by, 3);
        sViewsWithIds.put(R.id.mopub_daa_icon, 4);
        sViewsWithIds.put(R.id.mopub_image, 5);
        sViewsWithIds.put(R.id.mopub_icon, 6);
        sViewsWithIds.put(R.id.mopub_title, 7);
    }
    // views
    public final android.widget.Button mopubCta;
    public final android.widget.ImageView mopubDaaIcon;
    public final android.widget.ImageView mopubIcon;
    public final com.timehop.ui.views.MopubImageView mopubImage;
    public final android.widget.LinearLayout mopubRoot;
    public final android.widget.TextView mopubText;
    public final android.widget.TextView mopubTitle;
    public final android.widget.TextView sponsoredBy;
    // variables
    private java.util.List mDesiredAssets;

    public ViewMopubAdvertisementBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size of 8 must cover the highest slot used below, 7; each cast that follows relies
        // on the layout placing a view of that type in that slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mopubCta = (android.widget.Button) bindings[2];
        // Only the views located without an id (slots 0, 1 and 2) have their tag reset here; the
        // id-mapped views keep whatever tag the layout gave them.
        this.mopubCta.setTag(null);
        this.mopubDaaIcon = (android.widget.ImageView) bindings[4];
        this.mopubIcon = (android.widget.ImageView) bindings[6];
        this.mopubImage = (com.timehop.ui.views.MopubImageView) bindings[5];
        this.mopubRoot = (android.widget.LinearLayout) bindings[0];
        this.mopubRoot.setTag(null);
        this.mopubText = (android.widget.TextView) bindings[1];
        this.mopubText.setTag(null);
        this.mopubTitle = (android.widget.TextView) bindings[7];
        this.sponsoredBy = (android.widget.TextView) bindings[3];
        setRootTag(root);
        // Without this call no bits would be set by the constructor's own code, and the two views
        // would keep their layout visibility until a setter ran.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x2 is the all-bindings bit, and because
                // executeBindings tests the mask 0x3, any earlier 0x1 it replaces is still
                // covered.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is set, which covers both a pending variable change and a
     * pending full invalidation.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 11 is accepted; any other id returns false and leaves state unchanged,
     * while a value of the wrong type fails in the cast with a ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            case 11 :
                setDesiredAssets((java.util.List) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * The field is stored before the dirty bit is set, so a binding pass that sees bit 0x1 also
     * reads the new list; the list is kept by reference.
     */
    public void setDesiredAssets(java.util.List DesiredAssets) {
        this.mDesiredAssets = DesiredAssets;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No bound value here is observed for changes, so no field change ever leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags together under the lock means a setter that runs during
        // this pass sets fresh bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List desiredAssets = mDesiredAssets;
        boolean mopubTextDesiredAssetsContains = false;
        boolean mopubCtaDesiredAssetsContains = false;

        int mopubTextVISIBLEMopubTextGONE = 0;
        int mopubCtaVISIBLEMopubCtaGONE = 0;


        // True after either setDesiredAssets (0x1) or invalidateAll (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                // A null list leaves both contains results false, so both the text and the button
                // end up GONE.
                if (desiredAssets != null) {
                    // read desiredAssets.contains(RequestParameters.NativeAdAsset.TEXT.toString())
                    mopubTextDesiredAssetsContains = desiredAssets.contains(com.mopub.nativeads.RequestParameters.NativeAdAsset.TEXT.toString());
                    // read desiredAssets.contains(RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT.toString())
                    mopubCtaDesiredAssetsContains = desiredAssets.contains(com.mopub.nativeads.RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT.toString());
                }
            if ((dirtyFlags & 0x3L) != 0) {
                if(mopubTextDesiredAssetsContains) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(mopubCtaDesiredAssetsContains) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read desiredAssets.contains(RequestParameters.NativeAdAsset.TEXT.toString()) ? View.VISIBLE : View.GONE
                mopubTextVISIBLEMopubTextGONE = ((mopubTextDesiredAssetsContains) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read desiredAssets.contains(RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT.toString()) ? View.VISIBLE : View.GONE
                mopubCtaVISIBLEMopubCtaGONE = ((mopubCtaDesiredAssetsContains) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Visibility is only written in a pass that carries bit 0x1 or 0x2, so a pass without
        // either leaves both views untouched.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mopubCta.setVisibility(mopubCtaVISIBLEMopubCtaGONE);
            this.mopubText.setVisibility(mopubTextVISIBLEMopubTextGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Uses the default binding component from DataBindingUtil; the four-argument overload lets
     * callers supply their own.
     */
    public static ViewMopubAdvertisementBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewMopubAdvertisementBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ViewMopubAdvertisementBinding>inflate(inflater, R.layout.view_mopub_advertisement, root, attachToRoot, bindingComponent);
    }
    public static ViewMopubAdvertisementBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root view's tag must equal this layout's tag string; a view inflated from another
        // layout, or one with no tag, fails with a RuntimeException instead of being miscast.
        if (!"layout/view_mopub_advertisement_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewMopubAdvertisementBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): DesiredAssets
        flag 1 (0x2L): null
    flag mapping end*/
}
