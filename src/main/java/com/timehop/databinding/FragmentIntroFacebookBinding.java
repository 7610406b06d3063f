/*
 * Binds the Facebook intro screen's views to an IntroFacebookFragment.State, turning its
 * returningUser flag and its pendingRequest, internationalUser and facebookLogin observables into
 * texts, enabled states and visibilities. A long bit mask, mDirtyFlags, records what changed.
 * setState sets 0x10, observable callbacks routed through onFieldChange set 0x1 to 0x8, and
 * invalidateAll sets 0x20 to force a full pass. executeBindings takes and clears the mask under
 * the lock, recomputes only the values whose bits are set, writes them to the views, and then runs
 * the included progress binding. Instances come from inflate, or from bind after it checks the
 * root view's tag.
 */
package com.timehop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.timehop.R;
import com.timehop.ui.fragment.intro.IntroFacebookFragment;

public class FragmentIntroFacebookBinding extends ViewDataBinding {
    /**
     * Describes the single included layout, flux_capacitor, which sits inside the root (index 0)
     * and is stored at bindings slot 8.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the two containers that have no binding expressions to slots 9 and 10, so mapBindings
     * can find them by id.
     */
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout rootLayout0;
    private final TextView fallbackText;

    // includes
    public final FluxCapacitorBinding progressContainer;

    // views
    public final Button introButton;
    public final LinearLayout introFacebookBottomContainer;
    public final Button introFacebookPhoneLogin;
    public final LinearLayout introTopContainer;
    public final TextView introFacebookDisclaimerBottom;
    public final TextView introSkip;
    public final TextView introSubtitle;
    public final TextView introTitle;

    // variables
    private IntroFacebookFragment.State mState;
    /**
     * Starts at -1, with every bit set, until the constructor's invalidateAll replaces it with
     * 0x20. Bit meanings: 0x1 progress include, 0x2 pendingRequest, 0x4 internationalUser, 0x8
     * facebookLogin, 0x10 state, 0x20 full refresh. Higher bits are only ever set on the local
     * copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    static {
        // 11 is the total number of binding slots and matches the count passed to mapBindings in
        // the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[] {"flux_capacitor"},
            new int[] {8}, new int[] {R.layout.flux_capacitor});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.intro_top_container, 9);
        sViewsWithIds.put(R.id.intro_facebook_bottom_container, 10);
    }
    public FragmentIntroFacebookBinding(DataBindingComponent bindingComponent, View root) {
        // The 4 is the number of observable registration slots, ids 0 to 3, that onFieldChange
        // dispatches on.
        super(bindingComponent, root, 4);
        // Slot layout of the returned array: 0 is the root, 1 to 7 are views carrying binding
        // expressions, 8 is the include, and 9 and 10 are the id-only containers.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.introButton = (Button) bindings[5];
        // Once a view is mapped, its lookup tag is cleared; only the views found by tag get this
        // step, and the id-only containers do not.
        this.introButton.setTag(null);
        this.introFacebookBottomContainer = (LinearLayout) bindings[10];
        this.introFacebookDisclaimerBottom = (TextView) bindings[6];
        this.introFacebookDisclaimerBottom.setTag(null);
        this.introFacebookPhoneLogin = (Button) bindings[7];
        this.introFacebookPhoneLogin.setTag(null);
        this.introSkip = (TextView) bindings[1];
        this.introSkip.setTag(null);
        this.introSubtitle = (TextView) bindings[3];
        this.introSubtitle.setTag(null);
        this.introTitle = (TextView) bindings[2];
        this.introTitle.setTag(null);
        this.introTopContainer = (LinearLayout) bindings[9];
        this.progressContainer = (FluxCapacitorBinding) bindings[8];
        this.rootLayout0 = (RelativeLayout) bindings[0];
        this.rootLayout0.setTag(null);
        this.fallbackText = (TextView) bindings[4];
        this.fallbackText.setTag(null);
        setRootTag(root);
        // Schedules a first full pass, so the views receive values even before any State is set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. 0x20 is part of every mask tested in executeBindings, so
            // every value is recomputed, including the one-time progress message and colour.
            mDirtyFlags = 0x20L;
        }
        progressContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial 0x20; if the mask is clear, the
            // include is asked next.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (progressContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // 23 is the id of the state variable, the same id that setState passes to
            // notifyPropertyChanged. Any other id returns false to tell the caller the variable is
            // not known here.
            case 23 :
                setState((IntroFacebookFragment.State) variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * A null State is accepted. executeBindings then treats returningUser and all three
     * observables as false.
     */
    public void setState(IntroFacebookFragment.State State) {
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProgressContainer((FluxCapacitorBinding) object, fieldId);
            case 1 :
                return onChangePendingRequest((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeInternationalUser((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeFacebookLogin((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgressContainer(FluxCapacitorBinding progressContainer, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 sets the bit; any other field id leaves the mask alone and returns
            // false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePendingRequest(ObservableBoolean pendingRequest, int fieldId) {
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
    private boolean onChangeInternationalUser(ObservableBoolean internationalUser, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFacebookLogin(ObservableBoolean facebookLogin, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a change that arrives during the pass sets
        // fresh bits for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean pendingRequestInv = false;
        int facebookLoginViewGONEViewVISIBLE = 0;
        boolean internationalUser = false;
        boolean pendingRequest = false;
        int pendingRequestViewVISIBLEViewGONE = 0;
        int phoneLoginVisibility = 0;
        int facebookLoginViewINVISIBLEViewVISIBLE = 0;
        boolean facebookLoginInv = false;
        String stateReturningUserTitle = null;
        boolean internationalUserInv = false;
        boolean stateReturningUser = false;
        ObservableBoolean pendingRequest1 = null;
        ObservableBoolean internationalUser1 = null;
        ObservableBoolean facebookLogin1 = null;
        IntroFacebookFragment.State state = mState;
        String stateReturningUserSubtitle = null;
        String facebookLoginInvButtonText = null;
        boolean facebookLogin = false;
        int facebookLoginViewVISIBLEViewGONE = 0;

        // 0x3e covers bits 0x2 through 0x20. A change to the include alone (0x1) skips all
        // recomputation and reaches only executePendingBindings at the end.
        if ((dirtyFlags & 0x3eL) != 0) {

            if ((dirtyFlags & 0x30L) != 0) {

                if (state != null) {
                    // read state.returningUser
                    stateReturningUser = state.returningUser;
                }
                if ((dirtyFlags & 0x30L) != 0) {
                    if(stateReturningUser) {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                    }
                }

                // Example: returningUser true gives "Log in with Facebook" and the returning-user
                // subtitle. A null state leaves it false, which gives "Get started with Facebook"
                // and the new-user subtitle.
                stateReturningUserTitle = stateReturningUser ? "Log in with Facebook" : "Get started with Facebook";
                stateReturningUserSubtitle = stateReturningUser ? introSubtitle.getResources().getString(R.string.facebook_subtitle_returning_user) : introSubtitle.getResources().getString(R.string.facebook_subtitle_new_user);
            }
            if ((dirtyFlags & 0x32L) != 0) {

                if (state != null) {
                    // read state.pendingRequest
                    pendingRequest1 = state.pendingRequest;
                }
                // Re-registering slot 1 on every pass ties listening to whichever
                // ObservableBoolean the state holds now, so its later changes arrive through
                // onFieldChange case 1.
                updateRegistration(1, pendingRequest1);
                if (pendingRequest1 != null) {
                    pendingRequest = pendingRequest1.get();
                }
                // Example: pendingRequest true disables introButton and shows the progress
                // include; false enables the button and sets the include to GONE.
                if ((dirtyFlags & 0x32L) != 0) {
                    if(pendingRequest) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                // read !pendingRequest
                pendingRequestInv = !(pendingRequest);
                // read pendingRequest ? View.VISIBLE : View.GONE
                pendingRequestViewVISIBLEViewGONE = pendingRequest ? View.VISIBLE : View.GONE;
            }
            // The mask 0x3c includes internationalUser's bit 0x4, because phone-login visibility
            // depends on both flags. facebookLogin is therefore re-read even when only
            // internationalUser changed.
            if ((dirtyFlags & 0x3cL) != 0) {

                if (state != null) {
                    // read state.facebookLogin
                    facebookLogin1 = state.facebookLogin;
                }
                updateRegistration(3, facebookLogin1);
                if (facebookLogin1 != null) {
                    facebookLogin = facebookLogin1.get();
                }
                // Outputs that depend on facebookLogin alone use 0x38, which leaves out 0x4.
                if ((dirtyFlags & 0x38L) != 0) {
                    if(facebookLogin) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x400000L;
                    }
                }
                // 0x800 records that facebookLogin is true; it is tested below to decide whether
                // internationalUser must be read at all.
                if ((dirtyFlags & 0x3cL) != 0) {
                    if(facebookLogin) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if ((dirtyFlags & 0x38L) != 0) {

                        // read facebookLogin ? View.GONE : View.VISIBLE
                        facebookLoginViewGONEViewVISIBLE = facebookLogin ? View.GONE : View.VISIBLE;
                        // read facebookLogin ? View.INVISIBLE : View.VISIBLE
                        facebookLoginViewINVISIBLEViewVISIBLE = facebookLogin ? View.INVISIBLE : View.VISIBLE;
                        // read !facebookLogin
                        facebookLoginInv = !(facebookLogin);
                        // read facebookLogin ? View.VISIBLE : View.GONE
                        facebookLoginViewVISIBLEViewGONE = facebookLogin ? View.VISIBLE : View.GONE;
                    if ((dirtyFlags & 0x38L) != 0) {
                        if(facebookLoginInv) {
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x100000L;
                        }
                    }

                        // Example: facebookLogin false makes facebookLoginInv true, giving
                        // "Connect Facebook", an enabled and visible Skip, and a visible bottom
                        // disclaimer. facebookLogin true gives "Connect with Facebook", a disabled
                        // and invisible Skip, and visible fallback text.
                        facebookLoginInvButtonText = facebookLoginInv ? "Connect Facebook" : "Connect with Facebook";
                }
            }
        }
        // internationalUser is only read while facebookLogin is set
        if ((dirtyFlags & 0x800L) != 0) {

                // When facebookLogin is false this block is skipped, so slot 2 is not registered
                // on this pass and internationalUserInv keeps its default of false.
                if (state != null) {
                    // read state.internationalUser
                    internationalUser1 = state.internationalUser;
                }
                updateRegistration(2, internationalUser1);
                if (internationalUser1 != null) {
                    internationalUser = internationalUser1.get();
                }
                // read !internationalUser
                internationalUserInv = !(internationalUser);
        }
        // Example: facebookLogin true with internationalUser false makes the phone login VISIBLE.
        // Either internationalUser true or facebookLogin false makes it GONE.
        if ((dirtyFlags & 0x3cL) != 0) {

                // read facebookLogin && !internationalUser
                boolean facebookLoginInternationalUserInv = facebookLogin ? internationalUserInv : false;
            if ((dirtyFlags & 0x3cL) != 0) {
                if(facebookLoginInternationalUserInv) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }

                phoneLoginVisibility = facebookLoginInternationalUserInv ? View.VISIBLE : View.GONE;
        }
        // Each group of view writes is guarded by the same mask that computed its values, so views
        // whose inputs did not change are left untouched.
        if ((dirtyFlags & 0x32L) != 0) {
            this.introButton.setEnabled(pendingRequestInv);
            this.progressContainer.setVisibility(pendingRequestViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            TextViewBindingAdapter.setText(this.introButton, facebookLoginInvButtonText);
            this.introFacebookDisclaimerBottom.setVisibility(facebookLoginViewGONEViewVISIBLE);
            this.introSkip.setEnabled(facebookLoginInv);
            this.introSkip.setVisibility(facebookLoginViewINVISIBLEViewVISIBLE);
            this.fallbackText.setVisibility(facebookLoginViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x3cL) != 0) {
            this.introFacebookPhoneLogin.setVisibility(phoneLoginVisibility);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            TextViewBindingAdapter.setText(this.introSubtitle, stateReturningUserSubtitle);
            TextViewBindingAdapter.setText(this.introTitle, stateReturningUserTitle);
        }
        // Runs only on a pass that includes 0x20, which invalidateAll sets and setState does not,
        // so the message and colour are not reapplied on ordinary state changes.
        if ((dirtyFlags & 0x20L) != 0) {
            this.progressContainer.setMessage(getRoot().getResources().getString(R.string.just_one_second));
            this.progressContainer.setTextColor(DynamicUtil.getColorFromResource(getRoot(), R.color.hop_titanium));
        }
        // Runs on every pass, so the include applies the visibility, message and colour just set
        // along with its own pending changes.
        this.progressContainer.executePendingBindings();
    }

    public static FragmentIntroFacebookBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component when the caller supplies none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentIntroFacebookBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentIntroFacebookBinding)DataBindingUtil.<FragmentIntroFacebookBinding>inflate(inflater, R.layout.fragment_intro_facebook, root, attachToRoot, bindingComponent);
    }
    public static FragmentIntroFacebookBinding bind(View view, DataBindingComponent bindingComponent) {
        // Guards against binding a view from another layout. A missing tag also fails, because
        // equals on the string literal returns false for null, and the exception message includes
        // the actual tag.
        if (!"layout/fragment_intro_facebook_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentIntroFacebookBinding(bindingComponent, view);
    }
}
