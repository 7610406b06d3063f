/*
 * Holds the media handler and media item for a single-image binding, and passes the component,
 * root view and observable slot count to ViewDataBinding.
 */
package app.binding.media;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import gallery.MediaHandler;

public abstract class MediaItemBindingBase extends ViewDataBinding {
    public MediaHandler handler;
    public MediaHandler.MediaItem item;
    public MediaItemBindingBase(final Object component, final View view, final int localFieldCount) {
        super(component, view, localFieldCount);
    }
}
