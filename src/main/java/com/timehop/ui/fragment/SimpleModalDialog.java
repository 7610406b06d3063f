/*
 * Shows a frameless modal whose title, message and button text arrive as fragment arguments, and
 * dismisses itself when the view with id ok is tapped. newInstance stores the three strings
 * through the builder as arguments, so they survive recreation, and initViews copies them into the
 * text views once the layout is bound.
 */
package com.timehop.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.timehop.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.dialog_fragment_parsing_error)
public class SimpleModalDialog extends DialogFragment {

    @ViewById(R.id.title_textview)
    TextView mTitleTextView;
    @ViewById(R.id.message_textview)
    TextView mMessageTextView;
    @ViewById(R.id.button_textview)
    TextView mButtonTextView;

    @FragmentArg
    String mTitle;
    @FragmentArg
    String mMessage;
    @FragmentArg
    String mButtonText;

    public static DialogFragment newInstance(String title, String message, String buttonText) {
        return SimpleModalDialog_.builder().mTitle(title).mMessage(message).mButtonText(buttonText).build();
    }

    @AfterViews
    void initViews() {
        mTitleTextView.setText(mTitle);
        mMessageTextView.setText(mMessage);
        mButtonTextView.setText(mButtonText);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate so it is already in place when the dialog is built.
        super.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppThemeDialog);
    }

    @Click(R.id.ok)
    void onOkClicked() {
        dismiss();
    }
}
