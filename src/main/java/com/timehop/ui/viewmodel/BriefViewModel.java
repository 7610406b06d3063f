/*
 * Builds the styled brief sentence for a piece of content from up to four parts, alternating bold
 * and normal spans from the supplied SpanFactory.
 */
package com.timehop.ui.viewmodel;

import android.text.SpannableStringBuilder;

import com.timehop.data.model.v2.Brief;
import com.timehop.data.model.v2.Content;
import com.timehop.ui.views.text.SpanFactory;

public class BriefViewModel {
  private final Brief brief;
  private final SpanFactory spanFactory;

  /**
   * Only the brief is kept, so content must be non-null when the view model is built.
   */
  public BriefViewModel(Content content, SpanFactory spanFactory) {
    this.brief = content.brief();
    this.spanFactory = spanFactory;
  }

  /**
   * Returns null when the content has no brief. Parts are joined with single spaces and null parts
   * are skipped: primary "Ann", verb "tagged" and predicate "in a photo" with no secondary subject
   * give bold "Ann" followed by normal " tagged in a photo".
   */
  public CharSequence formattedText() {
    SpannableStringBuilder formattedText = null;
    if (brief != null) {

      formattedText = new SpannableStringBuilder();
      // The primary subject always starts the text; only the later three parts are optional.
      formattedText.append(spanFactory.bold(brief.subjectPrimary()));

      String verbPhrase = brief.verbPhrase();
      if (verbPhrase != null) {
        formattedText.append(" ").append(spanFactory.normal(brief.verbPhrase()));
      }

      String subjectSecondary = brief.subjectSecondary();
      if (subjectSecondary != null) {
        formattedText.append(" ").append(spanFactory.bold(subjectSecondary));
      }

      String predicate = brief.predicate();
      if (predicate != null) {
        formattedText.append(" ").append(spanFactory.normal(predicate));
      }
    }
    return formattedText;
  }
}
