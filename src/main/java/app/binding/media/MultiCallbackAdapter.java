/*
 * Implements several unrelated callback interfaces in one class, with type choosing the behavior
 * of invoke. adjust turns the current selectable's start and end offsets into a selection range.
 * accept logs errors from text rendering. c raises a global feature flag. fromBundle rebuilds an
 * ad group from a Bundle.
 */
package app.binding.media;

import android.net.Uri;
import android.os.Bundle;

import androidx.compose.foundation.text.selection.CrossStatus;

import ads.AdPlaybackInfo;
import com.facebook.internal.FeatureManager;
import compat.CallbackSet;
import events.EventCallback;
import features.FeatureFlags;
import functions.Receiver;
import listeners.PlaybackListener;
import logging.Logger;
import playback.ListenerGroup;
import selection.SelectableInfo;
import selection.SelectionAdjuster;
import selection.SelectionLayoutInfo;
import selection.SelectionRange;

import java.util.ArrayList;

public final class MultiCallbackAdapter implements Receiver, com.google.android.exoplayer2.f_2.a_2, SelectionAdjuster,
        CallbackSet.Event, ListenerGroup.Event, FeatureManager.a_2 {
    public final int type;

    public MultiCallbackAdapter(int type) {
        this.type = type;
    }

    /**
     * new StringBuilder(null) throws a NullPointerException, while a null second or third part is
     * appended as "null".
     */
    public static StringBuilder builderOf(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    @Override // selection.SelectionAdjuster
    public SelectionRange adjust(SelectionLayoutInfo input) {
        SelectableInfo cursorInfo = input.current;
        // The range is marked reversed only when the layout reports CROSSED.
        return new SelectionRange(cursorInfo.anchorFor(cursorInfo.startOffset), cursorInfo.anchorFor(cursorInfo.endOffset), input.crossStatus() == CrossStatus.CROSSED);
    }

    @Override // functions.Receiver
    public void accept(Object errorObj) {
        Throwable e = (Throwable) errorObj;
        Logger.instance.w(e, "Error rendering text content", new Object[0]);
    }

    @Override // com.facebook.internal.FeatureManager.a_2
    public void c(boolean enabled) {
        if (enabled) {
            // A false argument leaves the flag as it is, so once set it stays true.
            FeatureFlags.enabled = true;
        }
    }

    @Override // com.google.android.exoplayer2.f_2.a_2
    public com.google.android.exoplayer2.f_2 fromBundle(Bundle bundle) {
        // Missing numeric or boolean keys read as 0 or false through the Bundle defaults.
        long time = bundle.getLong(AdPlaybackInfo.Group.KEY_TIME);
        int count = bundle.getInt(AdPlaybackInfo.Group.KEY_COUNT);
        int originalCount = bundle.getInt(AdPlaybackInfo.Group.KEY_ORIGINAL_COUNT);
        ArrayList parcelableArrayList = bundle.getParcelableArrayList(AdPlaybackInfo.Group.KEY_URIS);
        int[] states = bundle.getIntArray(AdPlaybackInfo.Group.KEY_STATES);
        long[] durations = bundle.getLongArray(AdPlaybackInfo.Group.KEY_DURATIONS);
        long contentOffset = bundle.getLong(AdPlaybackInfo.Group.KEY_CONTENT_OFFSET);
        boolean serverSide = bundle.getBoolean(AdPlaybackInfo.Group.KEY_SERVER_SIDE);
        // Missing arrays become empty arrays, so the group never holds a null array.
        return new AdPlaybackInfo.Group(time, count, originalCount, states == null ? new int[0] : states, parcelableArrayList == null ? new Uri[0] : (Uri[]) parcelableArrayList.toArray(new Uri[0]), durations == null ? new long[0] : durations, contentOffset, serverSide);
    }

    @Override // playback.ListenerGroup.Event
    public void invoke(Object listener) {
        // Type 3 casts the listener to EventCallback and every other type casts it to
        // PlaybackListener; a listener of the wrong type throws ClassCastException, and a null one
        // throws NullPointerException at getClass.
        switch (this.type) {
            case 3:
                ((EventCallback) listener).getClass();
                return;
            default:
                ((PlaybackListener) listener).getClass();
                return;
        }
    }

    public MultiCallbackAdapter(int type, Object first, Object second) {
        this.type = type;
    }
}
