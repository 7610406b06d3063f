/*
 * An EditText that reports when the user is done typing. It notifies one optional listener when
 * the back key is released before the input method handles it, and when the editor reports a done,
 * go, send or search action. Both overrides pass the event on to the superclass, so normal
 * keyboard and focus behaviour is kept.
 */
package com.timehop.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

import com.timehop.ui.views.font.TimehopEditText;

import org.jetbrains.annotations.NotNull;

/**
 * An EditText that allows you to listen to keyboard-closed events.
 */
public class EditTextKeyboardClosedListener extends TimehopEditText {
    private OnKeyboardClosedListener mOnKeyboardClosedListener;

    public EditTextKeyboardClosedListener(Context context) {
        super(context);
    }

    public EditTextKeyboardClosedListener(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextKeyboardClosedListener(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnKeyboardClosedListener(OnKeyboardClosedListener listener) {
        // Only one listener is held: setting another replaces it, and null turns notification off.
        mOnKeyboardClosedListener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, @NotNull KeyEvent event) {
        // Any non-down action counts, which for a back press is the up event, so the listener
        // fires once per press rather than on both down and up.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            // Back key was released
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && mOnKeyboardClosedListener != null)
                mOnKeyboardClosedListener.onKeyboardClosed();
        }
        // The event is never consumed here, so the input method still receives the back key and
        // can close.
        return super.onKeyPreIme(keyCode, event);
    }

    /**
     * super is called, so every action gets default handling: next moves focus. Only the
     * four submit actions notify.
     */
    @Override
    public void onEditorAction(int actionCode) {
        // Submission key was pressed
        if (actionCode == EditorInfo.IME_ACTION_DONE ||
                actionCode == EditorInfo.IME_ACTION_GO ||
                actionCode == EditorInfo.IME_ACTION_SEND ||
                actionCode == EditorInfo.IME_ACTION_SEARCH) {
            if (mOnKeyboardClosedListener != null)
                mOnKeyboardClosedListener.onKeyboardClosed();
        }
        super.onEditorAction(actionCode);
    }

    /**
     * The single method takes no arguments, so it does not say whether the back key or a submit
     * action ended editing.
     */
    public static interface OnKeyboardClosedListener {
        public void onKeyboardClosed();
    }
}
