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
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final ConstraintLayout mboundView0;

    private ComponentNimbusVideoBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0, (Button) objArr[2], (FrameLayout) objArr[1], (Guideline) objArr[4], (CheckBox) objArr[3]);
        this.mDirtyFlags = -1L;
        this.actionButton.setTag(null);
        this.adFrame.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag(null);
        this.volumeIndicator.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long j;
        int i;
        com.adsbynimbus.render.a_2 cardAdController;
        boolean z;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        NimbusCard nimbusCard = this.mModel;
        com.adsbynimbus.render.a_2 adController = null;
        if ((j & 3) != 0) {
            if (nimbusCard != null) {
                cardAdController = nimbusCard.getAdController();
                z = nimbusCard.getCtaVisibility();
            } else {
                cardAdController = null;
                z = false;
            }
            if ((j & 3) != 0) {
                if (z) {
                    j |= 8;
                } else {
                    j |= 4;
                }
            }
            i = z ? 0 : 8;
            adController = cardAdController;
        } else {
            i = 0;
        }
        if ((3 & j) != 0) {
            this.actionButton.setVisibility(i);
            NimbusCardKt.registerObstruction(this.actionButton, adController);
            NimbusCardKt.setView(this.adFrame, nimbusCard);
            NimbusCardKt.registerInvisible(this.adFrame, adController);
            NimbusCardKt.bindMute(this.volumeIndicator, nimbusCard);
            NimbusCardKt.registerObstruction(this.volumeIndicator, adController);
        }
        if ((j & 2) != 0) {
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
    public boolean onFieldChange(int i, Object obj, int i2) {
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
    public boolean setVariable(int i, Object obj) {
        if (BR.model != i) {
            return false;
        }
        setModel((NimbusCard) obj);
        return true;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.guideline, 4);
    }

    public ComponentNimbusVideoBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, sIncludes, sViewsWithIds));
    }
}
