/*
 * Reacts to the frame switch on the share screen. When the switch is turned on for a known card,
 * it logs a frame-added event. It then copies the switch state into the view model's frame fields.
 * The frame hint is shown only the first time the switch is turned on, and a Handler schedules its
 * dismissal.
 */
package app.sharing2;

import android.os.Handler;
import android.widget.CompoundButton;

import androidx.lifecycle.MutableLiveData;

import com.applovin.impl.sdk.utils.k0_2;
import com.timehop.component.Card;
import com.timehop.sharing.ShareViewModel;

import app.injection.ShareUtils;
import app.util.ByteUtils;

public final class CaptionEditSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final ShareViewModel viewModel;

    public CaptionEditSwitchListener(ShareViewModel shareViewModel) {
        this.viewModel = shareViewModel;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        MutableLiveData<Boolean> hintState;
        ShareViewModel viewModel = this.viewModel;
        Card value = viewModel.card.getValue();
        // The double negative means: log only when the switch is on and a card value is present;
        // turning the switch off never logs.
        if (!(!isChecked || value == null)) {
            String sourceName = ByteUtils.getSourceName(value.component);
            // A component with no source name skips logging, but the frame state below still
            // updates.
            if (sourceName != null) {
                String displayType = ByteUtils.getDisplayType(value.component);
                ShareUtils.logShareEvent(sourceName, displayType, "Edit - Frame Added");
            }
        }
        viewModel.frameEnabled.setValue(Boolean.valueOf(isChecked));
        viewModel.frameSelected = isChecked;
        // frameHintShown makes the hint one-shot: after the first switch-on, every later change
        // hides the hint.
        if (viewModel.frameHintShown || !isChecked) {
            hintState = viewModel.frameHintVisible;
            hintState.setValue(Boolean.FALSE);
        } else {
            // Show the hint once, then hide it again after two seconds
            hintState = viewModel.frameHintVisible;
            hintState.setValue(Boolean.TRUE);
            // A Handler built with no arguments uses the current thread's Looper, so this must run
            // on a thread that has one, as UI callbacks do.
            new Handler().postDelayed(new k0_2(viewModel, 3), 2000L);
            viewModel.frameHintShown = true;
        }
    }
}
