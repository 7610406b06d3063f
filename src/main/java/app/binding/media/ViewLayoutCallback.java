/*
 * Supplies the size of a TextView's text area to a deferred single. If the view already has a
 * positive area and is not in a layout pass, the area is emitted at once. Otherwise a
 * TextLayoutListener emits it after a later layout pass.
 */
package app.binding.media;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import emitter.DeferredSingle;
import source.OnSubscribe;
import views.PropertyAnimator;
import views.ViewRegistry;

import java.util.WeakHashMap;

public final class ViewLayoutCallback implements OnSubscribe, com.vungle.ads.internal.h_2.b_2 {
    public final View view;

    public ViewLayoutCallback(View view) {
        this.view = view;
    }

    @Override // source.OnSubscribe
    public void subscribe(DeferredSingle.Emitter emitter) {
        TextView textView = (TextView) this.view;
        int totalViewWidth = (textView.getWidth() - textView.getTotalPaddingLeft()) - textView.getTotalPaddingRight();
        int totalViewHeight = (textView.getHeight() - textView.getCompoundPaddingTop()) - textView.getCompoundPaddingBottom();
        if (totalViewWidth > 0 && totalViewHeight > 0) {
            WeakHashMap<View, PropertyAnimator> animators = ViewRegistry.animators;
            // During a layout pass the sizes may still change, so the result is deferred even if
            // both are positive.
            if (!textView.isInLayout()) {
                emitter.onSuccess(new Rect(0, 0, totalViewWidth, totalViewHeight));
                return;
            }
        }
        // Wait for a layout pass that gives the text area a size
        textView.addOnLayoutChangeListener(new TextLayoutListener(textView, emitter));
    }

    @Override // com.vungle.ads.internal.h_2.b_2
    public void onImpression(View view) {
        com.vungle.ads.H_2.a((com.vungle.ads.H_2) this.view, view);
    }
}
