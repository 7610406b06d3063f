/*
 * Stores the inverse of a switch in the share view model: a checked switch means the option is
 * enabled, so optionDisabled and its LiveData both get false.
 */
package app.sharing2;

import android.widget.CompoundButton;

import com.timehop.sharing.ShareViewModel;

public final class NegatedSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final ShareViewModel viewModel;

    public NegatedSwitchListener(ShareViewModel shareViewModel) {
        this.viewModel = shareViewModel;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ShareViewModel viewModel = this.viewModel;
        boolean disabled = !isChecked;
        // The plain field and the LiveData are set together so they stay in step.
        viewModel.optionDisabled = disabled;
        viewModel.optionDisabledState.setValue(Boolean.valueOf(disabled));
    }
}
