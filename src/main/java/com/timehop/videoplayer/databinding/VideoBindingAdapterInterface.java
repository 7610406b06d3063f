package com.timehop.videoplayer.databinding;

import android.view.View;

import core.media.player.ui.viewmodels.VideoViewModel;

/** A VideoBindingAdapterInterface is an interface implemented by
 * binding adapters that bind video view models to views. */
public interface VideoBindingAdapterInterface {

    /** Called when the model in the corresponding view is changed.
     * @param view The view being bound to.
     * @param oldModel The old view model being bound to the view.
     * @param newModel The new view model being bound to the view. */
    public void onModelChanged(View view, VideoViewModel oldModel,
                               VideoViewModel newModel);
}
