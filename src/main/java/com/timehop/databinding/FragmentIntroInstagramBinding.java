/*
 * Connects one IntroInstagramFragment.State to the inflated fragment_intro_instagram layout and
 * keeps the intro button in step with the state's two ObservableBoolean fields. Setting the state,
 * or a change reported by either observable through onFieldChange, sets a bit in mDirtyFlags and
 * asks for a rebind. executeBindings later takes and clears those bits under the instance lock,
 * rereads only the values the bits call for, re-registers the observables and writes the button.
 * Bit 0x1 marks the pending observable, 0x2 the connected observable, 0x4 a new state and 0x8 a
 * full invalidation; bits from 0x10 up live only inside one executeBindings pass.
 */
package com.timehop.databinding;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.timehop.R;

/**
 * Binds IntroInstagramFragment.State to the connect button: the button text follows
 * state.connected and state.connectPending, and its enabled flag follows state.connectPending
 * only.
 */
public class FragmentIntroInstagramBinding extends android.databinding.ViewDataBinding {
    /**
     * No included layouts, so mapBindings is given a null include table.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots in the bindings array; slots 0 and 1 are absent here, and
     * those are the root and the button, the two views whose tags the constructor clears after
     * mapping.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.intro_skip, 2);
        sViewsWithIds.put(R.id.intro_top_container, 3);
        sViewsWithIds.put(R.id.intro_title, 4);
        sViewsWithIds.put(R.id.intro_subtitle, 5);
    }
    // views
    public final android.widget.Button introButton;
    public final android.widget.TextView introSkip;
    public final android.widget.TextView introSubtitle;
    public final android.widget.TextView introTitle;
    public final android.widget.LinearLayout introTopContainer;
    private final android.widget.RelativeLayout mboundView0;
    // variables
    private com.timehop.ui.fragment.intro.IntroInstagramFragment.State mState;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x8 before any
     * binding pass runs.
     */
    private long mDirtyFlags = -1L;

    public FragmentIntroInstagramBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 2 reserves the base class's observable slots 0 and 1, which executeBindings fills
        // through updateRegistration for connectPending and connected.
        super(bindingComponent, root, 2);
        // Six slots: 0 is the root, 1 the button, and 2 to 5 the views listed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.introButton = (android.widget.Button) bindings[1];
        this.introButton.setTag(null);
        this.introSkip = (android.widget.TextView) bindings[2];
        this.introSubtitle = (android.widget.TextView) bindings[5];
        this.introTitle = (android.widget.TextView) bindings[4];
        this.introTopContainer = (android.widget.LinearLayout) bindings[3];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass writes the button even before a state is set;
        // with no state both flags read as false, giving the text "Connect Instagram" and an
        // enabled button.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, and 0x8 alone is enough because every test in
            // executeBindings either includes it (0xf, 0xd) or depends on bits set from it.
            mDirtyFlags = 0x8L;
        }
        // Only schedules the pass; the views change when executeBindings runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from any setState, observable change or invalidateAll until the next
            // executeBindings clears the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
        // The only variable id this binding accepts; any other id returns false without touching
        // the state.
        case 23 :
            setState((com.timehop.ui.fragment.intro.IntroInstagramFragment.State) variable);
            return true;
        default:
            variableSet = false;
            break;
        }
        return variableSet;
    }

    public void setState(com.timehop.ui.fragment.intro.IntroInstagramFragment.State State) {
        // The field is written outside the lock; the pass copies mState once into a local, so it
        // binds whichever state is current when it runs.
        this.mState = State;
        synchronized(this) {
            // 0x4 falls inside both 0xd and 0xf, so a new state refreshes both the text and the
            // enabled flag.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, 0 for connectPending and 1 for
        // connected; a true result tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangePendingConnect((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeConnectedState((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangePendingConnect(android.databinding.ObservableBoolean PendingConnectState, int fieldId) {
        // Only property id 0 dirties the binding; any other id is ignored and returns false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // 0x1 is in 0xd, so a pending change rereads connectPending and rewrites
                        // the enabled flag, and the text as well when not connected.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeConnectedState(android.databinding.ObservableBoolean ConnectedState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // 0x2 is in 0xf but not in 0xd, so a connected change rewrites the text
                        // but leaves the enabled flag as it was.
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
        synchronized(this) {
            // Copying and clearing under the lock means changes that arrive during the pass set
            // fresh bits and cause another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableBoolean pendingConnectState = null;
        boolean ConnectedState = false;
        boolean pendingConnectStateGetNot = false;
        android.databinding.ObservableBoolean connectedState = null;
        java.lang.String pendingConnectStateText = null;
        java.lang.String connectedStateText = null;
        com.timehop.ui.fragment.intro.IntroInstagramFragment.State state = mState;
        boolean pendingConnectStateGet = false;

        if ((dirtyFlags & 0xfL) != 0) {
            // Skipped when only connected changed (0x2); pendingConnectStateGetNot then stays
            // false, but the enabled write below is skipped too.
            if ((dirtyFlags & 0xdL) != 0) {
                if (state != null) {
                    // read state.pendingConnect
                    pendingConnectState = state.connectPending;
                }
                // Re-registering on each pass keeps slot 0 listening to the current state's
                // connectPending, or to nothing when state is null.
                updateRegistration(0, pendingConnectState);
                if (pendingConnectState != null) {
                    // read state.pendingConnect.get()
                    pendingConnectStateGet = pendingConnectState.get();
                }
                if((dirtyFlags & 0x40L) != 0) {
                    if(pendingConnectStateGet) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                // read !state.pendingConnect.get()
                pendingConnectStateGetNot = !pendingConnectStateGet;
            }
            if (state != null) {
                // read state.connected
                connectedState = state.connected;
            }
            // Slot 1 follows state.connected the same way, on every pass with any dirty bit.
            updateRegistration(1, connectedState);
            if (connectedState != null) {
                // read state.connected.get()
                ConnectedState = connectedState.get();
            }
            // 0x40: not connected, so the text depends on state.pendingConnect
            if((dirtyFlags & 0xfL) != 0) {
                // Connected picks 0x80 and skips the pending-text block; not connected picks 0x40,
                // which the next block needs.
                if(ConnectedState) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        // Rereads connectPending so the text uses its current value; for example connected false
        // and connectPending true gives "Connecting...", and both false gives "Connect Instagram".
        if ((dirtyFlags & 0x40L) != 0) {
            if (state != null) {
                // read state.pendingConnect
                pendingConnectState = state.connectPending;
            }
            updateRegistration(0, pendingConnectState);
            if (pendingConnectState != null) {
                // read state.pendingConnect.get()
                pendingConnectStateGet = pendingConnectState.get();
            }
            if((dirtyFlags & 0x40L) != 0) {
                if(pendingConnectStateGet) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

            // read state.pendingConnect.get() ? "Connecting..." : "Connect Instagram"
            if (pendingConnectStateGet) {
                    pendingConnectStateText = "Connecting...";
            }
            else {
                    pendingConnectStateText = "Connect Instagram";
            }
        }
        // With connected true the text is "Connected!" and the still-null pending text goes
        // unused; otherwise the pending text chosen above is shown.
        if ((dirtyFlags & 0xfL) != 0) {

                // read state.connected.get() ? "Connected!" : state.pendingConnect.get() ? "Connecting..." : "Connect Instagram"
                connectedStateText = ConnectedState ? "Connected!" : pendingConnectStateText;
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Example: connectPending true disables the button, whatever connected holds.
            this.introButton.setEnabled(pendingConnectStateGetNot);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // Written on every pass with a dirty bit, including one caused only by a connected
            // change.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.introButton, connectedStateText);
        }
    }
    public static FragmentIntroInstagramBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentIntroInstagramBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates fragment_intro_instagram into root and returns this binding
        // type for it.
        return DataBindingUtil.<FragmentIntroInstagramBinding>inflate(inflater, R.layout.fragment_intro_instagram, root, attachToRoot, bindingComponent);
    }
    public static FragmentIntroInstagramBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a view that is not the root of fragment_intro_instagram, judged by its layout
        // tag, by throwing RuntimeException that quotes the tag found.
        if (!"layout/fragment_intro_instagram_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Builds a new binding on the given view; the constructor then resets the root's tag.
        return new FragmentIntroInstagramBinding(bindingComponent, view);
    }
}
