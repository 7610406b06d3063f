/*
 * Concrete binding for component_nimbus_video that pushes a NimbusCard's controller, CTA
 * visibility, mute state and view into the bound views. setModel sets dirty bit 1 and
 * invalidateAll sets bit 2. executeBindings snapshots and clears the bits, then on either bit
 * updates the button, frame and checkbox and registers them with the card's controller through
 * NimbusCardKt. Only bit 2 leads to AdvertisingUtil.buttonDelegate linking the frame to the
 * button.
 */
package com.timehop.advertising.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.timehop.advertising.AdvertisingUtil;
import com.timehop.advertising.BR;
import com.timehop.advertising.R;
import com.timehop.advertising.nimbus.NimbusCard;
import com.timehop.advertising.nimbus.NimbusCardKt;

public class ComponentNimbusVideoBindingImpl extends ComponentNimbusVideoBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the guideline's ID to slot 4 of the bindings array that mapBindings fills; the other
     * views occupy slots 0 to 3 as read in the constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final ConstraintLayout mboundView0;

    private ComponentNimbusVideoBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slots are 0 root ConstraintLayout, 1 ad frame, 2 action button, 3 volume checkbox, 4
        // guideline; the super constructor takes them in button, frame, guideline, checkbox order.
        super(dataBindingComponent, view, 0, (Button) bindings[2], (FrameLayout) bindings[1], (Guideline) bindings[4], (CheckBox) bindings[3]);
        this.mDirtyFlags = -1L;
        this.actionButton.setTag(null);
        this.adFrame.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.volumeIndicator.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        int actionButtonVisibility;
        com.adsbynimbus.render.a_2 cardAdController;
        boolean ctaVisibility;
        synchronized (this) {
            // Taking and clearing the flags under the lock keeps bits added by setModel on other
            // threads for the next pass instead of losing them.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        NimbusCard nimbusCard = this.mModel;
        com.adsbynimbus.render.a_2 adController = null;
        if ((dirtyFlags & 3) != 0) {
            // With a null model the controller is null and ctaVisibility is false, so the button
            // ends up GONE.
            if (nimbusCard != null) {
                cardAdController = nimbusCard.getAdController();
                ctaVisibility = nimbusCard.getCtaVisibility();
            } else {
                cardAdController = null;
                ctaVisibility = false;
            }
            if ((dirtyFlags & 3) != 0) {
                if (ctaVisibility) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            actionButtonVisibility = ctaVisibility ? View.VISIBLE : View.GONE;
            adController = cardAdController;
        } else {
            actionButtonVisibility = View.VISIBLE;
        }
        // Runs on a model change or a full invalidation. For example, setModel(card) with
        // getCtaVisibility() true makes the button VISIBLE and registers button, frame and
        // checkbox with card's controller.
        if ((3 & dirtyFlags) != 0) {
            this.actionButton.setVisibility(actionButtonVisibility);
            NimbusCardKt.registerObstruction(this.actionButton, adController);
            NimbusCardKt.setView(this.adFrame, nimbusCard);
            NimbusCardKt.registerInvisible(this.adFrame, adController);
            NimbusCardKt.bindMute(this.volumeIndicator, nimbusCard);
            NimbusCardKt.registerObstruction(this.volumeIndicator, adController);
        }
        // Bit 2 is set only by invalidateAll, which the constructor calls, so the delegate is
        // wired on the first pass and not again after later setModel calls.
        if ((dirtyFlags & 2) != 0) {
            AdvertisingUtil.buttonDelegate(this.adFrame, this.actionButton);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // com.timehop.advertising.databinding.ComponentNimbusVideoBinding
    public void setModel(NimbusCard nimbusCard) {
        this.mModel = nimbusCard;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        if (BR.model != variableId) {
            return false;
        }
        setModel((NimbusCard) variable);
        return true;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline, 4);
    }

    public ComponentNimbusVideoBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, sIncludes, sViewsWithIds));
    }
}
