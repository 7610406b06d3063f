/*
 * Handles a change in share options. It first removes the source registered for shareOptions. It
 * then marks the frame available when either the primary id or the fallback id is set, and copies
 * that result into frameEnabled and frameSelected.
 */
package app.sharing2;

import androidx.lifecycle.N_2;
import androidx.lifecycle.Observer;

import com.timehop.sharing.ShareViewModel;

import model.ShareOptions;

public final class ShareAvailabilityObserver implements Observer<ShareOptions> {
    public final ShareViewModel viewModel;

    public ShareAvailabilityObserver(ShareViewModel shareViewModel) {
        this.viewModel = shareViewModel;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(ShareOptions options) {
        ShareViewModel viewModel = this.viewModel;
        N_2 frameEnabled = viewModel.frameEnabled;
        // Stop following the options source once the first value has arrived
        N_2.a_2 source = (N_2.a_2) frameEnabled.a.c(viewModel.shareOptions);
        if (source != null) {
            source.a.removeObserver(source);
        }
        boolean available = false;
        // A null options value leaves frameAvailable unchanged, so the earlier availability is
        // published again below.
        if (options != null) {
            int id = options.primaryId;
            // -1 means no id. The fallback is read only when the primary is -1, e.g. primary -1
            // and fallback 7 make the frame available.
            if (id == -1) {
                id = options.fallbackId;
            }
            if (id != -1) {
                available = true;
            }
            viewModel.frameAvailable = available;
        }
        frameEnabled.setValue(Boolean.valueOf(viewModel.frameAvailable));
        viewModel.frameSelected = viewModel.frameAvailable;
    }
}
