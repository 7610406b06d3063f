/*
 * Completable source that saves a shared file with branding added and hands the emitter to
 * SharePresenter.saveBrandedFile. The logo drawable is the member or standard one, chosen from the
 * subscription state. If branding throws, it inserts the unbranded file into the media store with
 * its MIME type instead. On success it deletes the local file and completes; otherwise it fails
 * the Completable.
 */
package app.sharing2;

import android.content.Context;
import android.net.Uri;
import android.util.Pair;

import com.timehop.sharing.R;
import com.timehop.sharing.SharePresenter;

import app.share.frame.ShareFragmentBinding;
import app.sharing.ShareVideoUtilsKt;

import java.io.File;
import java.io.IOException;

public final class ShareFileEmitter implements io.reactivex.CompletableOnSubscribe {
    public final ShareFragmentBinding binding;
    public final Pair<File, String> filePair;
    public final SharePresenter presenter;

    public ShareFileEmitter(SharePresenter sharePresenter, Pair<File, String> pair, ShareFragmentBinding shareFragmentBinding) {
        this.presenter = sharePresenter;
        this.filePair = pair;
        this.binding = shareFragmentBinding;
    }

    @Override
    public final void subscribe(io.reactivex.CompletableEmitter emitter) {
        Pair<File, String> filePair = this.filePair;
        ShareFragmentBinding binding = this.binding;
        SharePresenter presenter = this.presenter;
        try {
            // Membership is checked on each subscription, so the logo matches the state at save
            // time.
            SharePresenter.saveBrandedFile(filePair, ShareVideoUtilsKt.addBrandLayouts(filePair.first, presenter.activity, presenter.alternateLayout, presenter.subscriptionCoordinator.hasActiveMembership() ? R.drawable.share_logo_plus : R.drawable.share_logo), binding, emitter);
        } catch (Exception exc) {
            // Branding failed: fall back to saving the original file
            try {
                Context context = binding.getRoot().getContext();
                Uri savedUri = MediaSaver.insertIntoMediaStore(context, filePair.first, filePair.second);
                // A null Uri means the insert made no entry; the file is kept and an IOException
                // is emitted.
                if (savedUri != null) {
                    // The result of delete is not checked, so completion does not depend on it.
                    filePair.first.delete();
                    emitter.onComplete();
                    return;
                }
                emitter.onError(new IOException("Unable to save original file"));
            } catch (Exception e) {
                // Any exception in the fallback, including one from delete, is logged and then
                // passed to emitter.onError.
                timber.log.Timber.w(e, "Temp file could not be deleted");
                emitter.onError(e);
            }
        }
    }
}
