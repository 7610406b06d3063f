/*
 * Binds five share and save icons inside a grid to three inputs: a background color, a text color
 * and a ShareListener that supplies click handlers and two ObservableBoolean states. Setters and
 * observable callbacks only OR bits into mDirtyFlags and ask for a rebind. executeBindings later
 * takes those bits and updates only the views whose inputs changed. The saveEnabled observable
 * enables and dims most icons, while stateSaved alone decides whether the save icon is enabled.
 * The static inflate and bind helpers create an instance over the include_share_icons layout.
 */
package com.timehop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.v7.widget.GridLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.timehop.R;
import com.timehop.ShareListener;
import com.timehop.support.Vector;

public class IncludeShareIconsBinding extends ViewDataBinding {

    /**
     * Both are null, so mapBindings collects only the tagged views, indexes 0 to 5.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final GridLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private final TextView mboundView5;
    // variables
    private Integer mBackground;
    private ShareListener mEvents;
    private Integer mTextColor;
    /**
     * Each listener object is created on the first pass with non-null events and is reused
     * afterwards, only re-pointed through setValue.
     */
    private OnClickListenerImpl mShareMoreOnClickListener;
    private OnClickListenerImpl1 mTwitterOnClickListener;
    private OnClickListenerImpl2 mFacebookOnClickListener;
    private OnClickListenerImpl3 mSaveOnClickListener;
    private OnClickListenerImpl4 mInstagramOnClickListener;
    /**
     * Bit layout: 0x1 saveEnabled changed, 0x2 stateSaved changed, 0x8 background, 0x10 events,
     * 0x20 text color, 0x40 full invalidation; it starts at -1 so hasPendingBindings is true until
     * the constructor's invalidateAll narrows it to 0x40.
     */
    private long mDirtyFlags = -1L;

    public IncludeShareIconsBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observable slots, matching localFieldId 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2);
        // The 6 is the count of bound views; their indexes come from the layout's binding tags.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (GridLayout) bindings[0];
        // The views were found by their binding tags, which are cleared once each view is held in
        // a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which writes every view.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is part of every mask tested in executeBindings (0x48, 0x50 to 0x53, 0x60,
            // 0x40), so the next pass rewrites everything; replacing pending bits loses nothing
            // because 0x40 covers them all.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including a bit raised only by an observable change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Known ids go to their setters; id 30 returns true without storing anything, and any
        // other id returns false.
        if (5 == variableId) {
            setBackground((Integer) variable);
        }
        else if (13 == variableId) {
            setEvents((ShareListener) variable);
        }
        else if (25 == variableId) {
            setTextColor((Integer) variable);
        }
        else if (30 == variableId) {
            // accepted, but not used by this layout
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores nothing and sets no flag, so it never causes a rebind.
     */
    public void setVariant(String Variant) {
       //do nothing
    }
    public void setBackground(Integer Background) {
        this.mBackground = Background;
        synchronized(this) {
            // Bit 0x8 reaches executeBindings through mask 0x48; the field is written before the
            // flag so the next pass reads the new value.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setEvents(ShareListener Events) {
        this.mEvents = Events;
        synchronized(this) {
            // Bit 0x10 drives masks 0x50, 0x51 and 0x52, so new events rebuild the click listeners
            // and re-read both observables.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public void setTextColor(Integer TextColor) {
        this.mTextColor = TextColor;
        synchronized(this) {
            // Bit 0x20 drives mask 0x60, which recomputes all five text colors.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for saveEnabled, 1 for
        // stateSaved; returning true tells the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeSaveEnabled((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeStateSaved((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSaveEnabled(android.databinding.ObservableBoolean SaveEnabled, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0, a change of the whole value, raises bit 0x1; any other id returns
            // false and causes no rebind.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeStateSaved(android.databinding.ObservableBoolean StateSaved, int fieldId) {
        switch (fieldId) {
            // Bit 0x2 falls only in masks 0x52 and 0x53, so only the save icon's enabled state is
            // recalculated.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared under the lock; anything set while this pass runs lands in
        // mDirtyFlags again and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener eventsShareMoreAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener eventsTwitterShareAndroidViewViewOnClickListener = null;
        boolean SaveEnabledGet = false;
        boolean StateSavedGet = false;
        android.view.View.OnClickListener eventsFacebookShareAndroidViewViewOnClickListener = null;
        boolean textColorNull = false;
        // Inputs are copied into locals once so the whole pass works from one consistent set.
        java.lang.Integer Background = mBackground;
        ObservableBoolean SaveEnabled = null;
        int mboundView4TextColor = 0;
        int mboundView5TextColor = 0;
        com.timehop.ShareListener Events = mEvents;
        int mboundView2TextColor = 0;
        int mboundView3TextColor = 0;
        int mboundView1TextColor = 0;
        ObservableBoolean StateSaved = null;
        int backgroundColor = 0;
        boolean notStateSaved = false;
        android.view.View.OnClickListener eventsSaveAndroidViewViewOnClickListener = null;
        boolean backgroundNull = false;
        java.lang.Integer TextColor = mTextColor;
        android.view.View.OnClickListener eventsInstagramShareAndroidViewViewOnClickListener = null;
        float alpha = 0f;
        // 0x48 is background (0x8) or full invalidation (0x40).
        if ((dirtyFlags & 0x48L) != 0) {
            backgroundNull = (Background) == (null);
            if((dirtyFlags & 0x48L) != 0) {
                if(backgroundNull) {
                    dirtyFlags |= 0x40000L;
                }
                else {
                    dirtyFlags |= 0x20000L;
                }
            }
        }
        // 0x53 collects every bit whose work reads Events: both observables, events and full
        // invalidation.
        if ((dirtyFlags & 0x53L) != 0) {
            // With null events the listener locals stay null, and the block at mask 0x50 then
            // removes every click listener.
            if (((dirtyFlags & 0x50L) != 0) && (Events != null)) {
                // listener objects are created once and re-pointed at the current events
                if (mShareMoreOnClickListener == null) {
                    mShareMoreOnClickListener = new OnClickListenerImpl();
                }
                // setValue returns the listener itself here, since Events is non-null.
                eventsShareMoreAndroidViewViewOnClickListener = mShareMoreOnClickListener.setValue(Events);
                if (mTwitterOnClickListener == null) {
                    mTwitterOnClickListener = new OnClickListenerImpl1();
                }
                eventsTwitterShareAndroidViewViewOnClickListener = mTwitterOnClickListener.setValue(Events);
                if (mFacebookOnClickListener == null) {
                    mFacebookOnClickListener = new OnClickListenerImpl2();
                }
                eventsFacebookShareAndroidViewViewOnClickListener = mFacebookOnClickListener.setValue(Events);
                if (mSaveOnClickListener == null) {
                    mSaveOnClickListener = new OnClickListenerImpl3();
                }
                eventsSaveAndroidViewViewOnClickListener = mSaveOnClickListener.setValue(Events);
                if (mInstagramOnClickListener == null) {
                    mInstagramOnClickListener = new OnClickListenerImpl4();
                }
                eventsInstagramShareAndroidViewViewOnClickListener = mInstagramOnClickListener.setValue(Events);
            }
            // With null Events, SaveEnabled stays null, slot 0 is unregistered and SaveEnabledGet
            // stays false, so the icons end up disabled at alpha 0.3.
            if ((dirtyFlags & 0x51L) != 0) {
                // read Events.saveEnabled
                if (Events != null) {
                    SaveEnabled = Events.saveEnabled();
                }
                // Swaps the observable watched in slot 0, so later set() calls on it reach
                // onFieldChange.
                updateRegistration(0, SaveEnabled);
                if (SaveEnabled != null) {
                    SaveEnabledGet = SaveEnabled.get();
                }
                if((dirtyFlags & 0x51L) != 0) {
                    if(SaveEnabledGet) {
                        dirtyFlags |= 0x100000L;
                    }
                    else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                // dim the icons while saving is not possible
                alpha = SaveEnabledGet ? 1.0f : 0.3f;
            }
            // A null stateSaved counts as false, so notStateSaved is true and the save icon stays
            // enabled; stateSaved true gives false and disables it.
            if ((dirtyFlags & 0x52L) != 0) {
                // read Events.stateSaved
                if (Events != null) {
                    StateSaved = Events.stateSaved();
                }
                updateRegistration(1, StateSaved);
                if (StateSaved != null) {
                    StateSavedGet = StateSaved.get();
                }
                notStateSaved = !StateSavedGet;
            }
        }
        // 0x60 is text color (0x20) or full invalidation.
        if ((dirtyFlags & 0x60L) != 0) {
            textColorNull = (TextColor) == (null);
            if((dirtyFlags & 0x60L) != 0) {
                if(textColorNull) {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x10000L;
                }
                else {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x8000L;
                }
            }
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // a missing text color falls back to hop_mocha
            mboundView4TextColor = textColorNull ? DynamicUtil.getColorFromResource(mboundView4, R.color.hop_mocha) : TextColor;
            // Each view resolves hop_mocha through its own context; a non-null Integer is unboxed
            // and used as is.
            mboundView5TextColor = textColorNull ? DynamicUtil.getColorFromResource(mboundView5, R.color.hop_mocha) : TextColor;
            mboundView2TextColor = textColorNull ? DynamicUtil.getColorFromResource(mboundView2, R.color.hop_mocha) : TextColor;
            mboundView3TextColor = textColorNull ? DynamicUtil.getColorFromResource(mboundView3, R.color.hop_mocha) : TextColor;
            mboundView1TextColor = textColorNull ? DynamicUtil.getColorFromResource(mboundView1, R.color.hop_mocha) : TextColor;
        }
        // A non-null Background is unboxed as a color int.
        if ((dirtyFlags & 0x48L) != 0) {
            // a missing background falls back to transparent
            backgroundColor = backgroundNull ? DynamicUtil.getColorFromResource(mboundView0, android.R.color.transparent) : Background;
        }
        if ((dirtyFlags & 0x48L) != 0) {
            // The color int becomes a drawable that replaces the root grid's background.
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(backgroundColor));
        }
        // The icon drawables depend on no variable, so only full invalidation sets them, which
        // means once after construction unless invalidateAll is called again.
        if ((dirtyFlags & 0x40L) != 0) {
            TextViewBindingAdapter.setDrawableTop(this.mboundView1, Vector.getCompatVector(getRoot().getContext(), R.drawable.ic_facebook_active));
            TextViewBindingAdapter.setDrawableTop(this.mboundView2, Vector.getCompatVector(getRoot().getContext(), R.drawable.ic_instagram_active));
            TextViewBindingAdapter.setDrawableTop(this.mboundView3, Vector.getCompatVector(getRoot().getContext(), R.drawable.ic_twitter_active));
            TextViewBindingAdapter.setDrawableTop(this.mboundView4, Vector.getSelectSaveDrawable(getRoot().getContext()));
            TextViewBindingAdapter.setDrawableTop(this.mboundView5, Vector.getCompatVector(getRoot().getContext(), R.drawable.ic_share_more));
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // All five labels get the same color computed above.
            this.mboundView1.setTextColor(mboundView1TextColor);
            this.mboundView2.setTextColor(mboundView2TextColor);
            this.mboundView3.setTextColor(mboundView3TextColor);
            this.mboundView4.setTextColor(mboundView4TextColor);
            this.mboundView5.setTextColor(mboundView5TextColor);
        }
        // Each icon gets its own listener, or null when events are null.
        if ((dirtyFlags & 0x50L) != 0) {
            this.mboundView1.setOnClickListener(eventsFacebookShareAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(eventsInstagramShareAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(eventsTwitterShareAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(eventsSaveAndroidViewViewOnClickListener);
            this.mboundView5.setOnClickListener(eventsShareMoreAndroidViewViewOnClickListener);
        }
        // The save icon is left out of setEnabled here because stateSaved controls it at mask
        // 0x52; alpha reaches only views 3 to 5. Example: saveEnabled false disables views 1, 2, 3
        // and 5 and sets views 3, 4 and 5 to 0.3, while Facebook and Instagram stay fully opaque.
        if ((dirtyFlags & 0x51L) != 0) {
            this.mboundView1.setEnabled(SaveEnabledGet);
            this.mboundView2.setEnabled(SaveEnabledGet);
            this.mboundView3.setEnabled(SaveEnabledGet);
            this.mboundView5.setEnabled(SaveEnabledGet);
            // setAlpha needs API 11
            if (getBuildSdkInt() >= 11) {
                this.mboundView3.setAlpha(alpha);
                this.mboundView4.setAlpha(alpha);
                this.mboundView5.setAlpha(alpha);
            }
        }
        if ((dirtyFlags & 0x52L) != 0) {
            // Depends only on stateSaved, not on saveEnabled.
            this.mboundView4.setEnabled(notStateSaved);
        }
    }

    /**
     * Uses the default component from DataBindingUtil.
     */
    public static IncludeShareIconsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static IncludeShareIconsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates include_share_icons and builds this binding over it.
        return android.databinding.DataBindingUtil.<IncludeShareIconsBinding>inflate(inflater, com.timehop.R.layout.include_share_icons, root, attachToRoot, bindingComponent);
    }
    public static IncludeShareIconsBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Accepts only a view carrying this layout's root tag; any other tag, null included,
        // throws.
        if (!"layout/include_share_icons_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeShareIconsBinding(bindingComponent, view);
    }
    /**
     * setValue returns null for a null listener, so callers hand views no handler; onClick
     * forwards the clicked view to onShareMore and relies on value having been set non-null, which
     * holds whenever this object was handed out.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ShareListener value;
        public OnClickListenerImpl setValue(ShareListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onShareMore(arg0);
        }
    }
    /**
     * Same pattern, forwarding clicks to onTwitterShare.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private ShareListener value;
        public OnClickListenerImpl1 setValue(ShareListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onTwitterShare(arg0);
        }
    }
    /**
     * Same pattern, forwarding clicks to onFacebookShare.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private ShareListener value;
        public OnClickListenerImpl2 setValue(ShareListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onFacebookShare(arg0);
        }
    }
    /**
     * Same pattern, forwarding clicks to onSave.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private ShareListener value;
        public OnClickListenerImpl3 setValue(ShareListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSave(arg0);
        }
    }
    /**
     * Same pattern, forwarding clicks to onInstagramShare.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private ShareListener value;
        public OnClickListenerImpl4 setValue(ShareListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onInstagramShare(arg0);
        }
    }
}
