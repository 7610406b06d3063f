/*
 * Binds the phone-confirmation screen to an IntroConfirmPhoneFragment.State whose observable
 * fields decide whether the confirm and resend buttons are enabled and whether an included
 * progress layout shows. setState marks bit 0x40. executeBindings registers each observable field
 * it reads under a local id, and onFieldChange turns a change in that field into its own dirty
 * bit, so only dependent views are recomputed. Extra bits above 0xff record which way each
 * condition went. Later blocks test those bits to read lastCode and resendPending only when their
 * values matter. The included progressContainer binding is invalidated, checked for pending work
 * and executed together with this one.
 */
package com.timehop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.timehop.R;
import com.timehop.ui.fragment.intro.IntroConfirmPhoneFragment;

public class FragmentIntroConfirmPhoneBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Seven binding slots. The include inside root index 0 is placed in slot 3 and inflated
        // from flux_capacitor.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[] {"flux_capacitor"},
            new int[] {3}, new int[] {R.layout.flux_capacitor});
        sViewsWithIds = new SparseIntArray();
        // Views with ids but no expressions, looked up by id into slots 4 to 6.
        sViewsWithIds.put(R.id.confirm_phone_number, 4);
        sViewsWithIds.put(R.id.confirm_phone_code_edittext, 5);
        sViewsWithIds.put(R.id.confirm_phone_wrong_number_button, 6);
    }
    public final Button confirmPhoneButton;
    public final EditText confirmPhoneCodeEdittext;
    public final TextView confirmPhoneNumber;
    public final TextView confirmPhoneResendSmsButton;
    public final TextView confirmPhoneWrongNumberButton;
    private final CoordinatorLayout mboundView0;
    private IntroConfirmPhoneFragment.State mState;
    public final FluxCapacitorBinding progressContainer;

    private long mDirtyFlags = -1L;

    public FragmentIntroConfirmPhoneBinding(DataBindingComponent bindingComponent, View root) {
        // Reserves six local ids (0 to 5) for observable objects this binding listens to.
        super(bindingComponent, root, 6);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.confirmPhoneButton = (Button) bindings[1];
        this.confirmPhoneButton.setTag(null);
        this.confirmPhoneCodeEdittext = (EditText) bindings[5];
        this.confirmPhoneNumber = (TextView) bindings[4];
        this.confirmPhoneResendSmsButton = (TextView) bindings[2];
        this.confirmPhoneResendSmsButton.setTag(null);
        this.confirmPhoneWrongNumberButton = (TextView) bindings[6];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressContainer = (FluxCapacitorBinding) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is part of every mask tested in executeBindings (0xf7, 0xc5, 0xd2, 0xe4), so
            // every bound value is recomputed; it alone also sets the progress message.
            mDirtyFlags = 0x80L;
        }
        // The included binding keeps its own dirty flags, so it must be invalidated separately.
        progressContainer.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here too.
        if (progressContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
        case 23 :
            setState((IntroConfirmPhoneFragment.State) variable);
            break;
        default :
            variableSet = false;
            break;
        }
        return variableSet;
    }

    public void setState(IntroConfirmPhoneFragment.State state) {
        this.mState = state;
        synchronized (this) {
            // 0x40 is in every mask, so replacing the State refreshes all bound values and
            // re-registers every field listener.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the id passed to updateRegistration: 0 codeRequestCompleted, 1
        // lastCode, 2 resendPending, 4 currentCode, 5 confirmationPending, 3 the progress
        // container.
        switch (localFieldId) {
            case 0:
                return onChangeCodeRequestC((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeLastCodeStat((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeResendPendin((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeProgressCont((FluxCapacitorBinding) object, fieldId);
            case 4:
                return onChangeCurrentCodeS((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeConfirmation((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCodeRequestC(ObservableBoolean codeRequestCompletedState, int fieldId) {
        // fieldId 0 means the whole observable changed. Any other property id returns false, so no
        // rebind is requested.
        switch (fieldId) {
            case 0 :
                {
                    synchronized (this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }
    private boolean onChangeLastCodeStat(ObservableField<String> lastCodeState, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeResendPendin(ObservableBoolean resendPendingState, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeProgressCont(FluxCapacitorBinding progressContainer, int fieldId) {
        // Bit 0x8 is not in any mask tested by executeBindings; it only makes hasPendingBindings
        // report true until the next pass clears it.
        switch (fieldId) {
            case 0 :
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeCurrentCodeS(ObservableField<String> currentCodeState, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeConfirmation(ObservableBoolean confirmationPendingState, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableBoolean mCodeRequestCompletedState = null;
        boolean codeRequestCompletedStateCodeRequestCompletedGet = false;
        java.lang.String mCurrentCodeStateCurrentCodeGet = null;
        android.databinding.ObservableField<java.lang.String> mLastCodeStateLastCode = null;
        android.databinding.ObservableBoolean mResendPendingPendingState = null;
        boolean resendPendingPendingStateGet = false;
        boolean mConfirmPendingPendingStateGet = false;
        android.databinding.ObservableField<java.lang.String> mCurrentCodeStateCurrentCode = null;
        android.databinding.ObservableBoolean mConfirmPendingPendingState = null;
        int confirmPendingVisibility = 0;
        boolean currentCodeEqualsLastCode = false;
        boolean notResendPending = false;
        boolean currentCodeChanged = false;
        java.lang.String mLastCodeStateLastCodeGet = null;
        com.timehop.ui.fragment.intro.IntroConfirmPhoneFragment.State mState = this.mState;
        boolean resendButtonEnabled = false;
        int currentCodeLength = 0;
        boolean confirmButtonEnabled = false;
        boolean currentCodeCurrentCodeGetLength6 = false;

        // 0xf7 covers every input bit except 0x8.
        if ((dirtyFlags & 0xf7L) != 0) {
            if ((dirtyFlags & 0xc5L) != 0) {
                if (mState != null) {
                    mCodeRequestCompletedState = mState.codeRequestCompleted;
                }
                // Moves the listener for id 0 to the current field object. A null State or field
                // leaves the value false.
                updateRegistration(0, mCodeRequestCompletedState);
                if (mCodeRequestCompletedState != null) {
                    codeRequestCompletedStateCodeRequestCompletedGet = mCodeRequestCompletedState.get();
                }
                if ((dirtyFlags & 0xc5L) != 0) {
                    if (codeRequestCompletedStateCodeRequestCompletedGet) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
            }
            if ((dirtyFlags & 0xd2L) != 0) {
                if (mState != null) {
                    mCurrentCodeStateCurrentCode = mState.currentCode;
                }
                updateRegistration(4, mCurrentCodeStateCurrentCode);
                if (mCurrentCodeStateCurrentCode != null) {
                    mCurrentCodeStateCurrentCodeGet = mCurrentCodeStateCurrentCode.get();
                }
                if (mCurrentCodeStateCurrentCodeGet != null) {
                    currentCodeLength = mCurrentCodeStateCurrentCodeGet.length();
                }
                // Example: "12345" gives length 5 and sets 0x4000; "123456" gives 6 and sets
                // 0x8000. A null code counts as length 0.
                currentCodeCurrentCodeGetLength6 = currentCodeLength == 6;
                if ((dirtyFlags & 0xd2L) != 0) {
                    if (currentCodeCurrentCodeGetLength6) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
            }
            if ((dirtyFlags & 0xe4L) != 0) {
                if (mState != null) {
                    mConfirmPendingPendingState = mState.confirmationPending;
                }
                updateRegistration(5, mConfirmPendingPendingState);
                if (mConfirmPendingPendingState != null) {
                    mConfirmPendingPendingStateGet = mConfirmPendingPendingState.get();
                }
                if ((dirtyFlags & 0xe4L) != 0) {
                    if (mConfirmPendingPendingStateGet) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
            }
        }
        // lastCode is read and listened to only when the current code has six characters;
        // otherwise the confirm button is disabled without it. A lastCode change sets 0x2, which
        // is in 0xd2, so this check runs again.
        if ((dirtyFlags & 0x8000L) != 0) {
                if (mState != null) {
                    mLastCodeStateLastCode = mState.lastCode;
                }
                updateRegistration(1, mLastCodeStateLastCode);
                if (mLastCodeStateLastCode != null) {
                    mLastCodeStateLastCodeGet = mLastCodeStateLastCode.get();
                }
                if (mCurrentCodeStateCurrentCodeGet != null) {
                    // equals returns false for a null lastCode, so a six-character code then
                    // counts as changed.
                    currentCodeEqualsLastCode = mCurrentCodeStateCurrentCodeGet.equals(mLastCodeStateLastCodeGet);
                }
                currentCodeChanged = !currentCodeEqualsLastCode;
        }
        // resendPending is needed only for the resend button once a code request completed
        // (0x2000) or for progress when no confirmation is pending (0x100).
        if ((dirtyFlags & 0x2100L) != 0) {
                if (mState != null) {
                    mResendPendingPendingState = mState.resendPending;
                }
                updateRegistration(2, mResendPendingPendingState);
                if (mResendPendingPendingState != null) {
                    resendPendingPendingStateGet = mResendPendingPendingState.get();
                }
                if ((dirtyFlags & 0x2000L) != 0) {
                    // Computed only when the request completed, because resendButtonEnabled is
                    // false otherwise.
                    notResendPending = !resendPendingPendingStateGet;
                }
        }

        if ((dirtyFlags & 0xe4L) != 0) {
            // progress is shown while a confirmation or a resend is pending
            boolean progressVisible = mConfirmPendingPendingStateGet ? true : resendPendingPendingStateGet;
            if ((dirtyFlags & 0xe4L) != 0) {
                if (progressVisible) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }

            if (progressVisible) {
                confirmPendingVisibility = View.VISIBLE;
            } else {
                confirmPendingVisibility = View.GONE;
            }
        }
        if ((dirtyFlags & 0xc5L) != 0) {
                // Enabled only after a code request completed and while no resend is pending.
                resendButtonEnabled = (codeRequestCompletedStateCodeRequestCompletedGet) ? (notResendPending) : false;
        }

        if ((dirtyFlags & 0xd2L) != 0) {
                // Example: lastCode "123456" and current "123456" keep the button disabled;
                // current "123457" enables it.
                confirmButtonEnabled = (currentCodeCurrentCodeGetLength6) ? currentCodeChanged : false;
        }
        if ((dirtyFlags & 0xd2L) != 0) {
            this.confirmPhoneButton.setEnabled(confirmButtonEnabled);
        }
        if ((dirtyFlags & 0xc5L) != 0) {
            this.confirmPhoneResendSmsButton.setEnabled(resendButtonEnabled);
        }
        if ((dirtyFlags & 0xe4L) != 0) {
            // Hands the computed visibility to the included binding.
            this.progressContainer.setVisibility(confirmPendingVisibility);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // The message is set only on full invalidation, from the working string resource.
            this.progressContainer.setMessage(getRoot().getResources().getString(R.string.working));
        }

        // Runs the included layout's pending bindings now, so it updates in the same pass as this
        // layout.
        progressContainer.executePendingBindings();
    }

    public static FragmentIntroConfirmPhoneBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentIntroConfirmPhoneBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentIntroConfirmPhoneBinding>inflate(inflater, R.layout.fragment_intro_confirm_phone, root, attachToRoot, bindingComponent);
    }

    public static FragmentIntroConfirmPhoneBinding bind(View view,
            DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted; any other view raises a
        // RuntimeException.
        if (!"layout/fragment_intro_confirm_phone_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentIntroConfirmPhoneBinding(bindingComponent, view);
    }

}
