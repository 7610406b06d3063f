/*
 * Binds the fragment_intro_foursquare_dropbox layout to a State object whose four
 * ObservableBoolean fields (foursquareConnected, foursquarePending, dropboxConnected,
 * dropboxPending) decide the enabled state and text of the two connect buttons and whether
 * introButton is visible. setState, a change in any observed boolean, or invalidateAll sets bits
 * in mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits, reads
 * only the values the dirty bits call for, and writes the results to the views. The low six bits
 * record what changed. Higher bits are set only inside executeBindings and record which side of
 * each conditional was taken, so a dependent value is read only when that side uses it.
 */
package com.timehop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.timehop.R;
import com.timehop.ui.databinding.DataBindingAdapters;
import com.timehop.ui.fragment.intro.IntroFoursquareDropboxFragment;

public class FragmentIntroFoursquareDropboxBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the layout ids of views with no binding expression to slots 4 to 8 of the bindings
     * array; slots 0 to 3 (root and the three bound buttons) are found by mapBindings without this
     * table.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.intro_skip, 4);
        sViewsWithIds.put(R.id.intro_top_container, 5);
        sViewsWithIds.put(R.id.intro_title, 6);
        sViewsWithIds.put(R.id.intro_subtitle, 7);
        sViewsWithIds.put(R.id.intro_bottom_container, 8);
    }
    // views
    public final LinearLayout introBottomContainer;
    public final Button introButton;
    public final Button introDropboxButton;
    public final Button introFoursquareButton;
    public final TextView introSkip;
    public final TextView introSubtitle;
    public final TextView introTitle;
    public final LinearLayout introTopContainer;
    /**
     * Kept only so its tag can be cleared in the constructor; no binding writes to it.
     */
    private final android.widget.RelativeLayout mboundView0;
    // variables
    private com.timehop.ui.fragment.intro.IntroFoursquareDropboxFragment.State mState;

    public FragmentIntroFoursquareDropboxBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // 4 is the number of observable slots, matching local field ids 0 to 3 used by
        // onFieldChange and updateRegistration.
        super(bindingComponent, root, 4);
        // 9 is the total number of views, so the array holds slots 0 to 8.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.introBottomContainer = (android.widget.LinearLayout) bindings[8];
        this.introButton = (android.widget.Button) bindings[1];
        // Clears the tag on each expression-bound view once it has been mapped; the skip, title,
        // subtitle and container views keep their tags.
        this.introButton.setTag(null);
        this.introDropboxButton = (android.widget.Button) bindings[3];
        this.introDropboxButton.setTag(null);
        this.introFoursquareButton = (android.widget.Button) bindings[2];
        this.introFoursquareButton.setTag(null);
        this.introSkip = (android.widget.TextView) bindings[4];
        this.introSubtitle = (android.widget.TextView) bindings[7];
        this.introTitle = (android.widget.TextView) bindings[6];
        this.introTopContainer = (android.widget.LinearLayout) bindings[5];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules a first full pass, so every view gets a value without waiting for a variable
        // to be set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is contained in each view mask (0x33, 0x3c and 0x39), so every view is
                // rewritten; plain assignment also discards the all-ones starting value.
                mDirtyFlags = 0x20L;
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

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // Id 23 is the state variable; setState passes the same id to notifyPropertyChanged.
            case 23 :
                setState((com.timehop.ui.fragment.intro.IntroFoursquareDropboxFragment.State) variable);
                break;
            // Returning false tells the caller this layout has no variable with that id.
            default :
                variableSet = false;
                break;
        }    return variableSet;
    }

    public void setState(com.timehop.ui.fragment.intro.IntroFoursquareDropboxFragment.State State) {
        // Written outside the lock; executeBindings reads mState once into a local, so one pass
        // never sees two different states.
        this.mState = State;
        synchronized(this) {
            // 0x10 belongs to every view mask, so a new state rebinds all three bound buttons.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings: 0
        // foursquareConnected, 1 foursquarePending, 2 dropboxPending, 3 dropboxConnected.
        switch (localFieldId) {
            case 0 :
                return onChangeFoursquareCo((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangePendingFours((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangePendingDropb((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeDropboxConne((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFoursquareCo(android.databinding.ObservableBoolean FoursquareConnectedState, int fieldId) {
        // Only fieldId 0 marks the view dirty; any other id returns false and changes nothing.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // 0x1 lies in masks 0x33 and 0x39, so the foursquare button and
                        // introButton rebind while the dropbox button is left alone.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePendingFours(android.databinding.ObservableBoolean pendingFoursquareConnectState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // 0x2 lies only in 0x33, so only the foursquare button rebinds.
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePendingDropb(android.databinding.ObservableBoolean pendingDropboxConnectState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // 0x4 lies only in 0x3c, so only the dropbox button rebinds.
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeDropboxConne(android.databinding.ObservableBoolean dropboxConnectedState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // 0x8 lies in 0x3c and 0x39, so the dropbox button and introButton rebind.
                        mDirtyFlags |= 0x8L;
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
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh bits and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean notDropboxConnected = false;
        boolean foursquareConnected = false;
        boolean notFoursquareConnected = false;
        ObservableBoolean stateFoursquareConnectedAsObs = null;
        ObservableBoolean statePendingFoursquareConnectAsObs = null;
        boolean foursquareButtonEnabled = false;
        boolean notPendingDropboxConnect = false;
        ObservableBoolean statePendingDropboxConnectAsObs = null;
        String foursquareConnectedText = null;
        boolean dropboxConnected = false;
        boolean dropboxButtonEnabled = false;
        String dropboxButtonText = null;
        boolean notPendingFoursquareConnect = false;
        boolean pendingFoursquareConnect = false;
        boolean introButtonVisible = false;
        String foursquareButtonText = null;
        // With a null state every observable stays null and every boolean false, giving text
        // "Connect Foursquare" and "Connect Dropbox", both buttons enabled and introButton
        // visible.
        IntroFoursquareDropboxFragment.State state = mState;
        String dropboxConnectedText = null;
        ObservableBoolean stateDropboxConnectedAsObs = null;
        boolean pendingDropboxConnect = false;

        // flags from 0x40L upwards mark which branches of the conditional expressions still have to be evaluated
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x33L) != 0) {
                if (state != null) {
                    // read state.pendingFoursquareConnect
                    statePendingFoursquareConnectAsObs = state.foursquarePending;
                }
                // Attaches this binding's listener to the observable in slot 1, replacing whatever
                // that slot held before; this is how changes reach onFieldChange after the state
                // is swapped.
                updateRegistration(1, statePendingFoursquareConnectAsObs);
                if (statePendingFoursquareConnectAsObs != null) {
                    // read state.pendingFoursquareConnect.get()
                    pendingFoursquareConnect = statePendingFoursquareConnectAsObs.get();
                }
                // 0x20000 means pending and 0x10000 not pending; 0x80 and 0x40 repeat this for the
                // negation. 0x10000 or 0x80 later makes the block guarded by 0x10080 read
                // foursquareConnected.
                if ((dirtyFlags & 0x33L) != 0) {
                    if (pendingFoursquareConnect) {
                        dirtyFlags |= 0x20000L;
                    }
                    else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                // read !state.pendingFoursquareConnect.get()
                notPendingFoursquareConnect = !pendingFoursquareConnect;
                if ((dirtyFlags & 0x33L) != 0) {
                    if (notPendingFoursquareConnect) {
                        dirtyFlags |= 0x80L;
                    }
                    else {
                        dirtyFlags |= 0x40L;
                    }
                }
            }
            // Same scheme for the dropbox pending flag: 0x2000 pending, 0x1000 not pending, 0x800
            // and 0x400 for the negation, all feeding the block guarded by 0x1800.
            if ((dirtyFlags & 0x3cL) != 0) {
                if (state != null) {
                    // read state.pendingDropboxConnect
                    statePendingDropboxConnectAsObs = state.dropboxPending;
                }
                updateRegistration(2, statePendingDropboxConnectAsObs);
                if (statePendingDropboxConnectAsObs != null) {
                    // read state.pendingDropboxConnect.get()
                    pendingDropboxConnect = statePendingDropboxConnectAsObs.get();
                }
                if ((dirtyFlags & 0x3cL) != 0) {
                    if (pendingDropboxConnect) {
                        dirtyFlags |= 0x2000L;
                    }
                    else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                // read !state.pendingDropboxConnect.get()
                notPendingDropboxConnect = !pendingDropboxConnect;
                if ((dirtyFlags & 0x3cL) != 0) {
                    if (notPendingDropboxConnect) {
                        dirtyFlags |= 0x800L;
                    }
                    else {
                        dirtyFlags |= 0x400L;
                    }
                }
            }
            // Needed for introButton visibility; 0x8000 means not connected and 0x4000 connected,
            // and 0x4000 later forces foursquareConnected to be read.
            if ((dirtyFlags & 0x39L) != 0) {
                if (state != null) {
                    // read state.dropboxConnected
                    stateDropboxConnectedAsObs = state.dropboxConnected;
                }
                updateRegistration(3, stateDropboxConnectedAsObs);
                if (stateDropboxConnectedAsObs != null) {
                    // read state.dropboxConnected.get()
                    dropboxConnected = stateDropboxConnectedAsObs.get();
                }
                // 0x1000 is set only if the dropbox block above ran in this pass.
                if ((dirtyFlags & 0x1000L) != 0) {
                    if (dropboxConnected) {
                        dirtyFlags |= 0x80000L;
                    }
                    else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                // read !state.dropboxConnected.get()
                notDropboxConnected = !dropboxConnected;
                if ((dirtyFlags & 0x39L) != 0) {
                    if (notDropboxConnected) {
                        dirtyFlags |= 0x8000L;
                    }
                    else {
                        dirtyFlags |= 0x4000L;
                    }
                }
            }
        }
        // foursquareConnected is read only when the foursquare pending flag is false, since a
        // pending button ignores it.
        if ((dirtyFlags & 0x10080L) != 0) {
            if (state != null) {
                // read state.foursquareConnected
                stateFoursquareConnectedAsObs = state.foursquareConnected;
            }
            updateRegistration(0, stateFoursquareConnectedAsObs);
            if (stateFoursquareConnectedAsObs != null) {
                // read state.foursquareConnected.get()
                foursquareConnected = stateFoursquareConnectedAsObs.get();
            }
            if ((dirtyFlags & 0x10000L) != 0) {
                if (foursquareConnected) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x80L) != 0) {
                notFoursquareConnected = !foursquareConnected;
            }
            // Label chosen by connection state; it is used only when not pending.
            if ((dirtyFlags & 0x10000L) != 0) {
                // read state.foursquareConnected.get() ? "Foursquare Connected" : "Connect Foursquare"
                if (foursquareConnected) {
                    foursquareConnectedText = ("Foursquare Connected");
                }
                else {
                    foursquareConnectedText = ("Connect Foursquare");
                }
            }
        }
        // Dropbox counterpart of the block above; it runs when pending is known to be false and
        // may read the same observable again into slot 3.
        if ((dirtyFlags & 0x1800L) != 0) {
            if (state != null) {
                // read state.dropboxConnected
                stateDropboxConnectedAsObs = state.dropboxConnected;
            }
            updateRegistration(3, stateDropboxConnectedAsObs);
            if (stateDropboxConnectedAsObs != null) {
                // read state.dropboxConnected.get()
                dropboxConnected = stateDropboxConnectedAsObs.get();
            }
            if ((dirtyFlags & 0x1000L) != 0) {
                if (dropboxConnected) {
                    dirtyFlags |= 0x80000L;
                }
                else {
                    dirtyFlags |= 0x40000L;
                }
            }
            if ((dirtyFlags & 0x800L) != 0) {
                notDropboxConnected = !dropboxConnected;
                // Records the visibility branch again only when introButton's mask is dirty.
                if ((dirtyFlags & 0x39L) != 0) {
                    if (notDropboxConnected) {
                        dirtyFlags |= 0x8000L;
                    }
                    else {
                        dirtyFlags |= 0x4000L;
                    }
                }
            }
            if ((dirtyFlags & 0x1000L) != 0) {
                // read state.dropboxConnected.get() ? "Dropbox Connected" : "Connect Dropbox"
                if (dropboxConnected) {
                    dropboxConnectedText = ("Dropbox Connected");
                }
                else {
                    dropboxConnectedText = ("Connect Dropbox");
                }
            }
        }
        // Example: pending false and connected true give enabled false and text "Foursquare
        // Connected"; pending true gives enabled false and "Connecting Foursquare..." whatever the
        // connected value.
        if ((dirtyFlags & 0x33L) != 0) {
            // !state.pendingFoursquareConnect.get() ? !state.foursquareConnected.get() : false
            if (notPendingFoursquareConnect) {
                foursquareButtonEnabled = notFoursquareConnected;
            }
            else {
                foursquareButtonEnabled = false;
            }
            // state.pendingFoursquareConnect.get() ? "Connecting Foursquare..." : (state.foursquareConnected.get() ? "Foursquare Connected" : "Connect Foursquare")
            if (pendingFoursquareConnect) {
                foursquareButtonText = ("Connecting Foursquare...");
            }
            else {
                foursquareButtonText = foursquareConnectedText;
            }
        }
        // Same rules for the dropbox button: disabled while pending or once connected, enabled
        // only when neither.
        if ((dirtyFlags & 0x3cL) != 0) {
            // !state.pendingDropboxConnect.get() ? !state.dropboxConnected.get() : false
            if (notPendingDropboxConnect) {
                dropboxButtonEnabled = notDropboxConnected;
            }
            else {
                dropboxButtonEnabled = false;
            }
            // state.pendingDropboxConnect.get() ? "Connecting Dropbox..." : (state.dropboxConnected.get() ? "Dropbox Connected" : "Connect Dropbox")
            if (pendingDropboxConnect) {
                dropboxButtonText = ("Connecting Dropbox...");
            }
            else {
                dropboxButtonText = dropboxConnectedText;
            }
        }
        // Reached when dropbox is connected; introButton visibility then depends on
        // foursquareConnected, so it is read here even if the foursquare button itself is not
        // dirty.
        if ((dirtyFlags & 0x4000L) != 0) {
            if (state != null) {
                // read state.foursquareConnected
                stateFoursquareConnectedAsObs = state.foursquareConnected;
            }
            updateRegistration(0, stateFoursquareConnectedAsObs);
            if (stateFoursquareConnectedAsObs != null) {
                // read state.foursquareConnected.get()
                foursquareConnected = stateFoursquareConnectedAsObs.get();
            }
            if ((dirtyFlags & 0x10000L) != 0) {
                if (foursquareConnected) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }
            notFoursquareConnected = !foursquareConnected;
        }
        // Visible unless both services are connected: dropbox true and foursquare true give
        // notDropboxConnected false, so the result is notFoursquareConnected, which is false.
        if ((dirtyFlags & 0x39L) != 0) {
            // !state.dropboxConnected.get() ? true : !state.foursquareConnected.get()
            if (notDropboxConnected) {
                introButtonVisible = true;
            }
            else {
                introButtonVisible = notFoursquareConnected;
            }
        }

        if ((dirtyFlags & 0x39L) != 0) {
            // Each view is written only when its own mask has a dirty bit, so a change to one
            // observable leaves unrelated views untouched.
            DataBindingAdapters.isVisible(this.introButton, introButtonVisible);
        }
        if ((dirtyFlags & 0x3cL) != 0) {
            this.introDropboxButton.setEnabled(dropboxButtonEnabled);
            TextViewBindingAdapter.setText(this.introDropboxButton, dropboxButtonText);
        }
        if ((dirtyFlags & 0x33L) != 0) {
            this.introFoursquareButton.setEnabled(foursquareButtonEnabled);
            TextViewBindingAdapter.setText(this.introFoursquareButton, foursquareButtonText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static FragmentIntroFoursquareDropboxBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent that DataBindingUtil holds.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentIntroFoursquareDropboxBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentIntroFoursquareDropboxBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_intro_foursquare_dropbox, root, attachToRoot, bindingComponent);
    }

    public static FragmentIntroFoursquareDropboxBinding bind(View view, DataBindingComponent bindingComponent) {
        // The layout root carries this tag; any other view is rejected with a RuntimeException
        // before a binding is built.
        if (!"layout/fragment_intro_foursquare_dropbox_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentIntroFoursquareDropboxBinding(bindingComponent, view);
    }
}
