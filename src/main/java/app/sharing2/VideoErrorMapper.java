/*
 * Maps any failure from saving a video to a RuntimeException that carries the localized
 * error_processing_video message. It first logs the original through Timber, unless it is an
 * IOException.
 */
package app.sharing2;

import com.timehop.sharing.R;

import app.share.frame.ShareFragmentBinding;

import io.reactivex.exceptions.Exceptions;

import java.io.IOException;

import kotlin.jvm.functions.Function1;

import timber.log.Timber;

public final class VideoErrorMapper implements Function1 {
    public final ShareFragmentBinding binding;
    public final String videoName;
    public final String videoPath;

    public VideoErrorMapper(String videoPath, String videoName, ShareFragmentBinding shareFragmentBinding) {
        this.videoPath = videoPath;
        this.videoName = videoName;
        this.binding = shareFragmentBinding;
    }

    @Override
    public final Object invoke(Object value) {
        Throwable ex = (Throwable) value;
        if (!(ex instanceof IOException)) {
            Timber.e(ex, "%s%s%s", "Error saving ", this.videoPath, this.videoName);
        }
        // Exceptions.propagate throws a RuntimeException as it is, so invoke never returns
        // normally and the original error is not attached as its cause.
        throw Exceptions.propagate(new RuntimeException(this.binding.getRoot().getResources().getString(R.string.error_processing_video)));
    }
}
