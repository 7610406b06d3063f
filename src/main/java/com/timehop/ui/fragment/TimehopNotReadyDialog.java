/*
 * Shows a fixed frameless dialog from its own layout that takes no arguments and closes when the
 * view with id ok is tapped.
 */
package com.timehop.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.timehop.R;

public class TimehopNotReadyDialog extends DialogFragment implements View.OnClickListener{

    public static TimehopNotReadyDialog newInstance(){
        return new TimehopNotReadyDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppThemeDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fragment_timehop_not_ready, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView() is non-null only after onCreateView has returned, so the click listener is
        // attached here rather than in onCreate.
        getView().findViewById(R.id.ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view fall through and are ignored.
        switch(v.getId()) {
            case R.id.ok:
                dismiss();
                break;
        }
    }
}
