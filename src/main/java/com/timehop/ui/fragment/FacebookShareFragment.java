package com.timehop.ui.fragment;

import androidx.fragment.app.Fragment;

import com.facebook.widget.FacebookDialog;

/**
 * The invisible fragment that runs the Facebook app's share dialog for the share destinations
 * dialog; it stays in the fragment manager when that dialog is recreated.
 */
public class FacebookShareFragment extends Fragment {
    /** The stand-in's dialog brings no result back, so the callback is never called. */
    public void showDialog(FacebookDialog dialog, FacebookDialog.Callback callback) {
        dialog.present();
    }
}
