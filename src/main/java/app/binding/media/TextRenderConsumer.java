/*
 * Applies a measured, styled text to a TextView and stores it in one of two caches keyed by the
 * Text. Only the primary-cache path also sets the view's movement method.
 */
package app.binding.media;

import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.timehop.component.Text;

import functions.Receiver;
import measure.MeasuredSpannable;
import widget.TextViewMetrics;

public final class TextRenderConsumer implements Receiver {
    public final TextView view;
    public final boolean useSecondaryCache;
    public final Text textKey;

    public TextRenderConsumer(TextView view, boolean useSecondaryCache, Text text) {
        this.view = view;
        this.useSecondaryCache = useSecondaryCache;
        this.textKey = text;
    }

    @Override // functions.Receiver
    public final void accept(Object spannedObj) {
        MeasuredSpannable spanned = (MeasuredSpannable) spannedObj;
        TextView textView = view;
        // The params are set before the text itself, so the view takes the metrics the text was
        // measured with.
        TextViewMetrics.setParams(textView, spanned.params);
        TextViewMetrics.setMeasuredText(textView, spanned);
        if (useSecondaryCache) {
            TextRendering.secondaryCache.put(textKey, spanned);
            return;
        }
        TextRendering.renderedCache.put(textKey, spanned);
        // A link movement method is set only when the text has clickable spans; otherwise it is
        // cleared to null.
        textView.setMovementMethod(spanned.getSpans(0, spanned.text.length(), ClickableSpan.class).length > 0 ? LinkMovementMethod.getInstance() : null);
    }
}
