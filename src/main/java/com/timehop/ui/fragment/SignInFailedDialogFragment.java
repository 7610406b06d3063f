package com.timehop.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.timehop.R;
import com.timehop.ui.views.text.TimehopTypefaceSpan;

import org.androidannotations.annotations.EFragment;

/**
 * Uses the platform AlertDialog rather than a custom layout, so the message and button text are
 * styled only through TimehopTypefaceSpan.format.
 */
@EFragment
public class SignInFailedDialogFragment extends DialogFragment{
    /**
     * Fragments need a public no-argument constructor so the framework can recreate them after a
     * configuration change or process restart.
     */
    public SignInFailedDialogFragment(){}

    /**
     * The dialog has no layout, views or arguments to bind, so it is built directly.
     */
    public static SignInFailedDialogFragment getInstance(){
        return new SignInFailedDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppThemeDialog);
        return new AlertDialog.Builder(getActivity())
                .setMessage(TimehopTypefaceSpan.format(getActivity(), "Sign in failed.  Please try again later."))
                .setNeutralButton(TimehopTypefaceSpan.format(getActivity(), "OK"), null)
                .create();
    }
}
