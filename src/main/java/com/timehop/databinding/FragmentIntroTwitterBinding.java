/*
 * Connects one IntroTwitterFragment.State to the fragment_intro_twitter layout, driving the intro
 * button's text and enabled flag from the state's isConnected and isConnecting observables.
 * setState and observable changes reported through onFieldChange set bits in mDirtyFlags (0x1
 * isConnecting, 0x2 isConnected, 0x4 new state, 0x8 invalidateAll) and request a rebind.
 * executeBindings takes and clears those bits under the lock, reads isConnected first, and reads
 * isConnecting only when not connected. The button is enabled only when it is neither connected
 * nor connecting.
 */
package com.timehop.databinding;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.timehop.R;

public class FragmentIntroTwitterBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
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
    private com.timehop.ui.fragment.intro.IntroTwitterFragment.State mState;
    /**
     * All bits are set until invalidateAll narrows them to 0x8.
     */
    private long mDirtyFlags = -1L;

    public FragmentIntroTwitterBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Two observable slots: 0 for isConnecting and 1 for isConnected, filled by
        // updateRegistration in executeBindings.
        super(bindingComponent, root, 2);
        // Six slots: 0 is the root, 1 the button, and 2 to 5 the views in sViewsWithIds; the root
        // and the button are the two whose tags are cleared.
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
        // The first pass with no state reads both flags as false, giving the text "Connect
        // Twitter" and an enabled button.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone suffices because every test in executeBindings either includes it (0xf) or
            // depends on bits set from it.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
        // The only variable id accepted; any other id returns false.
        case 23 :
            setState((com.timehop.ui.fragment.intro.IntroTwitterFragment.State) variable);
            return true;
        default:
            variableSet = false;
            break;
        }
        return variableSet;
    }

    public void setState(com.timehop.ui.fragment.intro.IntroTwitterFragment.State State) {
        this.mState = State;
        synchronized(this) {
            // 0x4 is in 0xf, so a new state rewrites both the text and the enabled flag.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is isConnecting and slot 1 is isConnected, matching the updateRegistration calls;
        // true tells the base class to rebind.
        switch (localFieldId) {
            case 0 :
                return onChangePendingConnect((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeConnectedState((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangePendingConnect(android.databinding.ObservableBoolean PendingConnectState, int fieldId) {
        // Only property id 0 marks the binding dirty; other ids return false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Any dirty bit leads to a full rewrite of the text and the enabled flag,
                        // so 0x1 and 0x2 end up handled alike at write time.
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
            // Copying and clearing under the lock means changes during the pass set new bits and
            // schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean stateConnectedStateGetNot = false;
        java.lang.String pendingConnectStateText = null;
        android.databinding.ObservableBoolean pendingConnectState = null;
        boolean stateConnectedStateGet = false;
        boolean pendingConnectStateGetNot = false;
        android.databinding.ObservableBoolean connectedState = null;
        com.timehop.ui.fragment.intro.IntroTwitterFragment.State state = mState;
        java.lang.String connectedStateText = null;
        boolean introButtonEnabled = false;
        boolean pendingConnectStateGet = false;

        if ((dirtyFlags & 0xfL) != 0) {
            // isConnected is read on every dirty pass, because both outputs depend on it first.
            if (state != null) {
                // read state.connected
                connectedState = state.isConnected;
            }
            // Keeps slot 1 listening to the current state's isConnected, or to nothing when state
            // is null.
            updateRegistration(1, connectedState);
            if (connectedState != null) {
                // read state.connected.get()
                stateConnectedStateGet = connectedState.get();
            }
            // 0x40: not connected, so the text depends on state.pendingConnect
            if((dirtyFlags & 0xfL) != 0) {
                // Connected sets 0x80; not connected sets 0x40, which gates the text lookup below.
                if(stateConnectedStateGet) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

            // read !state.connected.get()
            stateConnectedStateGetNot = !stateConnectedStateGet;
            // 0x200: not connected, so the enabled state depends on state.pendingConnect
            if((dirtyFlags & 0xfL) != 0) {
                // Not connected sets 0x200, which gates the !isConnecting lookup; connected sets
                // 0x100 and leaves the enabled value false.
                if(stateConnectedStateGetNot) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        // 0x240 is 0x40 or 0x200, and both are set exactly when not connected, so while connected
        // isConnecting is neither read nor re-registered.
        if ((dirtyFlags & 0x240L) != 0) {
            if (state != null) {
                // read state.pendingConnect
                pendingConnectState = state.isConnecting;
            }
            // Keeps slot 0 listening to the current state's isConnecting observable.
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
            // Example: not connected and isConnecting true gives "Connecting..."; not connected
            // and isConnecting false gives "Connect Twitter".
            if ((dirtyFlags & 0x40L) != 0) {
                // read state.pendingConnect.get() ? "Connecting..." : "Connect Twitter"
                if (pendingConnectStateGet) {
                        pendingConnectStateText = "Connecting...";
                }
                else {
                        pendingConnectStateText = "Connect Twitter";
                }
            }
            // This negation becomes the enabled value, so a pending connect disables the button.
            if ((dirtyFlags & 0x200L) != 0) {
                // read !state.pendingConnect.get()
                pendingConnectStateGetNot = !pendingConnectStateGet;
            }
        }
        if ((dirtyFlags & 0xfL) != 0) {

                // read state.connected.get() ? "Connected!" : state.pendingConnect.get() ? "Connecting..." : "Connect Twitter"
                connectedStateText = stateConnectedStateGet ? "Connected!" : pendingConnectStateText;
                // read !state.connected.get() ? !state.pendingConnect.get() : false
                introButtonEnabled = stateConnectedStateGetNot ? pendingConnectStateGetNot : false;
        }
        // Both outputs are written on every pass that saw any dirty bit.
        if ((dirtyFlags & 0xfL) != 0) {
            // Enabled is !connected && !connecting: both false gives true, and either one true
            // gives false.
            this.introButton.setEnabled(introButtonEnabled);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.introButton, connectedStateText);
        }
    }
    public static FragmentIntroTwitterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentIntroTwitterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates fragment_intro_twitter into root and returns this binding type
        // for it.
        return DataBindingUtil.<FragmentIntroTwitterBinding>inflate(inflater, R.layout.fragment_intro_twitter, root, attachToRoot, bindingComponent);
    }
    public static FragmentIntroTwitterBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws RuntimeException, quoting the tag found, when the view is not the root of
        // fragment_intro_twitter.
        if (!"layout/fragment_intro_twitter_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentIntroTwitterBinding(bindingComponent, view);
    }
}
