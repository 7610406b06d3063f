/*
 * A text view that shows the live character count of one EditText and turns the count to a warning
 * color once it passes 140. setEditText attaches an inner TextWatcher, which rewrites this view's
 * text and color after each edit. The view keeps the current EditText and watcher so that a later
 * call can detach from the old field first.
 */
package com.timehop.ui.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.timehop.R;
import com.timehop.ui.views.font.TimehopTextView;

/**
 * Shows the character count of an attached EditText.
 */
public class CharacterCountActionView extends TimehopTextView {

    private CharacterCountTextWatcher mWatcher;
    private EditText mEditText;


    public CharacterCountActionView(Context context) {
        super(context);
        init();
    }

    public CharacterCountActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // getDimension gives a float in pixels and the cast drops the fraction; only left and
        // right padding is set, top and bottom stay zero.
        int padding = (int) getResources().getDimension(R.dimen.padding_medium);
        setPadding(padding, 0, padding, 0);
    }

    public void setEditText(EditText editText) {
        // Detaching first keeps a replaced EditText from still updating this counter; passing null
        // only detaches and attaches nothing new.
        if (mWatcher != null && mEditText != null) {
            mEditText.removeTextChangedListener(mWatcher);
        }

        if (editText != null) {
            mEditText = editText;

            //Set character count text
            mWatcher = new CharacterCountTextWatcher();
            editText.addTextChangedListener(mWatcher);
            // Calling the watcher by hand shows the count for text already in the field, before
            // the user edits anything.
            mWatcher.afterTextChanged(editText.getEditableText());
        }
    }

    /**
     * Non-static so it can call the outer view's setText and setTextColor directly.
     */
    public class CharacterCountTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            setText(String.valueOf(s.length()));
            // The limit is exclusive: 140 characters keeps the latte color, and 141 switches to
            // the cherry color.
            if(s.length() > 140) {
                setTextColor(getResources().getColor(R.color.hop_cherry));
            } else {
                setTextColor(getResources().getColor(R.color.hop_latte));
            }
        }
    }

}
