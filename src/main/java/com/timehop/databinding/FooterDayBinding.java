/*
 * Binds a footer layout's views to a FooterViewModel and an animation-finished flag through
 * Android data binding. Setters record which input changed as a bit in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the lock and pushes only the
 * affected values into the views. Bit 0x1 marks the flag, 0x2 the footer model and 0x4 a full
 * invalidation. The counter depends on both inputs, while every other bound view depends only on
 * the footer. Instances come from the static inflate or bind methods, which tie the binding to the
 * footer_day layout.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.timehop.R;
import com.timehop.data.model.v2.Image;
import com.timehop.data.model.v2.Streak;
import com.timehop.ui.databinding.DataBindingAdapters;
import com.timehop.ui.viewmodel.FooterViewModel;
import com.timehop.ui.views.Counter;
import com.timehop.ui.views.StreakDots;

public class FooterDayBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The container has an id but no bound expressions, so mapBindings finds it by id and
        // stores it in slot 8; its tag is not cleared in the constructor.
        sViewsWithIds.put(R.id.footer_abe_container, 8);
    }
    // views
    public final Counter counter;
    public final ImageView footerAbe;
    public final FrameLayout footerAbeContainer;
    public final TextView footerText;
    private final LinearLayout mboundView0;
    private final LinearLayout mboundView1;
    private final StreakDots mboundView2;
    private final StreakDots mboundView4;
    public final TextView streakText;
    // variables
    private boolean mAnimationFinished;
    private FooterViewModel mFooter;

    /**
     * Starting with every bit set makes hasPendingBindings report true until the constructor's
     * invalidateAll replaces the flags with 0x4.
     */
    private long mDirtyFlags = -1L;

    public FooterDayBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nine slots, indices 0 to 8, one for each view cast below.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.counter = (Counter) bindings[3];
        // Clearing the tag removes the lookup marker the layout put on the view once the view has
        // been captured in a field.
        this.counter.setTag(null);
        this.footerAbe = (ImageView) bindings[7];
        this.footerAbe.setTag(null);
        this.footerAbeContainer = (FrameLayout) bindings[8];
        this.footerText = (TextView) bindings[6];
        this.footerText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (StreakDots) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (StreakDots) bindings[4];
        this.mboundView4.setTag(null);
        this.streakText = (TextView) bindings[5];
        this.streakText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR is enough, because every mask tested in
            // executeBindings (0x7 and 0x6) contains 0x4, so all views are rebound.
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
     * Only ids 4 and 14 belong to this layout. Any other id returns false so the caller knows the
     * variable was not used. A null passed for id 4 fails when it is unboxed to boolean.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
        case 4 :
            setAnimationFinished((boolean) variable);
            break;
        case 14 :
            setFooter((FooterViewModel) variable);
            break;
        default :
            variableSet = false;
            break;
        }
        return variableSet;
    }

    public void setAnimationFinished(boolean animationFinished) {
        this.mAnimationFinished = animationFinished;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding itself that property 4 changed, separately from
        // scheduling the view update.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public boolean getAnimationFinished() {
        return mAnimationFinished;
    }

    public void setFooter(FooterViewModel footer) {
        this.mFooter = footer;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the super call passes 0), so field changes never
        // mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags together means a setter that runs during binding sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int footerStreakCount = 0;
        int footerAnimatedCount = 0;
        java.lang.String footerStreakText = null;
        int footerColor = 0;
        Streak footerStreak = null;
        Image footerImage = null;
        java.lang.String footerText = null;
        int footerDotCount = 0;
        int streakTextVisibility = 0;
        boolean animationFinished = mAnimationFinished;
        com.timehop.ui.viewmodel.FooterViewModel footer = mFooter;

        // The 0x20/0x40 bits only record which branch the flag took; nothing later in this method
        // reads them.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x7L) != 0) {
                if (animationFinished) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
        }

        // Example: streak count 5 gives 4 while the animation is unfinished and 5 once finished.
        // With a null footer the count stays 0, so the counter shows -1 or 0.
        if ((dirtyFlags & 0x7L) != 0) {
            if (footer != null) {
                footerStreakCount = footer.getStreakCount();
            }
            // the counter shows one less until the animation has finished
            if (animationFinished) {
                footerAnimatedCount = footerStreakCount;
            } else {
                footerAnimatedCount = footerStreakCount - 1;
            }
        }

        // Runs only when the footer changed or on full invalidation. Since 0x6 lies within 0x7,
        // footerStreakCount above is always refreshed whenever this block runs.
        if ((dirtyFlags & 0x6L) != 0) {
            if (footer != null) {
                footerStreakText = footer.getStreakText();
                footerStreak = footer.getStreak();
                footerImage = footer.getImage();
                footerText = footer.getText();
                footerDotCount = footer.getDotCount();
                footerColor = footer.getColor();
            }
            // A null footer leaves footerStreak null, so it counts as having no streak.
            boolean hasFooterStreak = footerStreak != null;
            if ((dirtyFlags & 0x6L) != 0) {
                if (hasFooterStreak) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // Without a streak, both the streak row and
            // the streak text are hidden.
            if (hasFooterStreak) {
                streakTextVisibility = View.VISIBLE;
            } else {
                streakTextVisibility = View.GONE;
            }
        }
        // The counter alone also reacts to the animation flag, so it is set outside the
        // footer-only block.
        if ((dirtyFlags & 0x7L) != 0) {
            Counter.setCountAnimated(this.counter, footerAnimatedCount);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            Counter.setPaintColor(this.counter, footerColor);
            DataBindingAdapters.loadAsset(this.footerAbe, footerImage);
            TextViewBindingAdapter.setText(this.footerText, footerText);
            // mboundView1 shares the streak text's visibility, so the whole row disappears with
            // it.
            this.mboundView1.setVisibility(streakTextVisibility);
            StreakDots.setDotCount(this.mboundView2, footerDotCount);
            StreakDots.setFillColor(this.mboundView2, footerColor);
            // The second dots view is offset by the streak count, not by the dot count.
            StreakDots.setOffset(this.mboundView4, footerStreakCount);
            this.streakText.setVisibility(streakTextVisibility);
            TextViewBindingAdapter.setText(this.streakText, footerStreakText);
        }
    }

    public static FooterDayBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FooterDayBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FooterDayBinding>inflate(inflater, R.layout.footer_day, root,
                attachToRoot, bindingComponent);
    }

    public static FooterDayBinding bind(View view,
            DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted; any other view, including an
        // untagged one, raises a RuntimeException.
        if (!"layout/footer_day_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FooterDayBinding(bindingComponent, view);
    }
}
