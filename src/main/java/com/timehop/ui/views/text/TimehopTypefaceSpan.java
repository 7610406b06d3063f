/*
 * A text span that sets a cached font on the paint both when text is measured and when it is
 * drawn, so the line widths match what is drawn. It also has static format helpers that copy text
 * into a SpannableString carrying one such span. The font code goes through
 * TimehopTypefaceManager, so an unknown code throws when the span is built.
 */
package com.timehop.ui.views.text;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class TimehopTypefaceSpan extends MetricAffectingSpan {

    private Typeface typeface;

    public TimehopTypefaceSpan(Context context, int typeface) {
        this.typeface = TimehopTypefaceManager.obtainTypeface(context, typeface);
    }

    @Override
    public void updateMeasureState(TextPaint p) {
        p.setTypeface(typeface);
        // OR-ing in SUBPIXEL_TEXT_FLAG keeps the paint's other flags and adds subpixel glyph
        // positioning.
        p.setFlags(p.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setTypeface(typeface);
        tp.setFlags(tp.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }

    public static SpannableString format(Context context, CharSequence s) {
        return format(context, s, Typeface.NORMAL);
    }

    public static SpannableString format(Context context, CharSequence s, int tf) {
        // Covers the whole text, from 0 to length, exclusive at both ends, so text inserted at
        // either edge stays unstyled.
        return s == null ? null : format(context, s, 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, tf);
    }

    public static SpannableString format(Context context, CharSequence s, int start, int end, int flags, int tf) {

        SpannableString type = null;
        if(s != null) {
            // A code of -1 becomes 0, the regular font; every other value is passed on unchanged.
            if(tf == -1) {
                tf = 0;
            }
            type = new SpannableString(s);
            type.setSpan(new TimehopTypefaceSpan(context, tf), start, end, flags);
        }

        return type;
    }

}
