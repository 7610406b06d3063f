/*
 * Binds a progress layout, made of a progress bar, its container and a message text, to four
 * inputs: message, progress tint, visibility and text color. Each setter stores its boxed value,
 * sets its own dirty bit and schedules a rebind. invalidateAll sets bit 0x10, which every update
 * mask includes. executeBindings applies only the updates whose inputs changed. Null inputs have
 * defaults: a null visibility becomes 0, and a null text color falls back to a color resource.
 * Binding instances are created only through bind, which checks the root tag.
 */
package com.timehop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.timehop.R;
import com.timehop.support.Vector;

public class FluxCapacitorBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final ProgressBar progressFlux;
    public final LinearLayout progressLayout;
    public final TextView txtMessage;
    // variables
    private String mMessage;
    private Integer mProgressTint;
    private Integer mTextColor;
    private Integer mVisibility;
    // runtime
    private long mDirtyFlags = -1L;

    public FluxCapacitorBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the container layout, slot 1 the progress bar and slot 2 the message text.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.progressFlux = (ProgressBar) bindings[1];
        this.progressFlux.setTag(null);
        this.progressLayout = (LinearLayout) bindings[0];
        this.progressLayout.setTag(null);
        this.txtMessage = (TextView) bindings[2];
        this.txtMessage.setTag(null);
        setRootTag(root);
        // The first pass runs with only bit 0x10 set, so all four updates are applied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bits 0x1, 0x2, 0x4 and 0x8 belong to the message, tint, visibility and text color,
            // and 0x10 forces all of them.
            mDirtyFlags = 0x10L;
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The values are cast to String or Integer, so a value of the wrong type throws
        // ClassCastException. Unknown ids return false.
        switch (variableId) {
            case 17:
                setMessage((String) variable);
                return true;
            case 21:
                setProgressTint((Integer) variable);
                return true;
            case 32:
                setVisibility((Integer) variable);
                return true;
            case 25:
                setTextColor((Integer) variable);
                return true;
        }
        return false;
    }

    public void setMessage(String Message) {
        this.mMessage = Message;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    public void setProgressTint(Integer ProgressTint) {
        this.mProgressTint = ProgressTint;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    /**
     * This setter controls the container layout's visibility through the binding; it is not
     * View.setVisibility.
     */
    public void setVisibility(Integer Visibility) {
        this.mVisibility = Visibility;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    public void setTextColor(Integer TextColor) {
        this.mTextColor = TextColor;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so only the setters and invalidateAll mark work.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        Drawable progressFluxIndeterminateDrawable = null;
        int progressLayoutVisibility = 0;
        int txtMessageTextColor = 0;

        // The flags are snapshotted and cleared under the lock, so a setter that runs during the
        // pass is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String message = mMessage;
        Integer progressTint = mProgressTint;
        Integer visibility = mVisibility;
        Integer textColor = mTextColor;

        // A new tinted animated drawable is built from the root's context each time the tint
        // changes or everything is invalidated. The tint is passed as given, even when it is null.
        if ((dirtyFlags & 0x12L) != 0) {

            progressFluxIndeterminateDrawable = Vector.getTintedAnimatedCompatVector(getRoot().getContext(), R.drawable.ic_flux_progress, progressTint);
        }
        if ((dirtyFlags & 0x14L) != 0) {


            if ((dirtyFlags & 0x14L) != 0) {
                // A null visibility leaves the value at 0, which equals View.VISIBLE, so the
                // container shows.
                if (visibility != null) {
                    // read visibility
                    progressLayoutVisibility = visibility;
                }
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {


            if ((dirtyFlags & 0x18L) != 0) {
                // For example, setTextColor(null) gives flags 0x8, which passes mask 0x18, and the
                // color is then read from the resource through the message view.
                if (textColor != null) {
                    // read textColor
                    txtMessageTextColor = textColor;
                } else {
                    txtMessageTextColor = DynamicUtil.getColorFromResource(txtMessage, R.color.hop_gauntlet);
                }
            }
        }

        if ((dirtyFlags & 0x12L) != 0) {

            // The drawable replaces the bar's indeterminate drawable, so the tint appears in the
            // animation.
            this.progressFlux.setIndeterminateDrawable(progressFluxIndeterminateDrawable);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.progressLayout.setVisibility(progressLayoutVisibility);
        }
        // Mask 0x11 means the message text is reapplied only when the message changed or
        // everything is invalidated.
        if ((dirtyFlags & 0x11L) != 0) {

            TextViewBindingAdapter.setText(this.txtMessage, message);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.txtMessage.setTextColor(txtMessageTextColor);
        }
    }

    public static FluxCapacitorBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag, and any other tag throws a RuntimeException.
        if (!"layout/flux_capacitor_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FluxCapacitorBinding(bindingComponent, view);
    }
}
