/*
 * Formats a content item's event details for the card: an abbreviated attendee count and a "Hosted
 * by" line, each with a matching visibility flag. Only the event is kept from the content, and
 * every getter returns null or GONE when it is absent.
 */
package com.timehop.ui.viewmodel;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.timehop.data.model.v2.Content;
import com.timehop.data.model.v2.Event;
import com.timehop.ui.views.text.TimehopTypefaceSpan;

import java.util.List;

public class EventViewModel {
  private final Context context;
  private final Event event;

  public EventViewModel(Context context, Content content) {
    this.context = context;
    this.event = content.event();
  }

  /**
   * Integer division truncates: 1,499 gives "1k", 2,750,000 gives "2m", and 999 stays "999".
   */
  public String attendedCountText() {
    return event != null ? (event.attendeeCount() >= 1_000_000 ? event.attendeeCount() / 1_000_000 + "m" :
        event.attendeeCount() >= 1000 ? event.attendeeCount() / 1000 + "k" : String.valueOf(event.attendeeCount())) : null;
  }

  /**
   * A count of zero hides the label even though attendedCountText would return "0".
   */
  public int getAttendedCountVisibility() {
    return event != null && event.attendeeCount() > 0 ? View.VISIBLE : View.GONE;
  }

  public int getHostedByVisibility() {
    return event != null && event.hosts() != null && !event.hosts().isEmpty() ? View.VISIBLE : View.GONE;
  }

  /**
   * Names at most two hosts in bold, then counts the rest: hosts A, B, C and D give "Hosted by A,
   * B + 2 more". A null event yields null; a null host list yields an empty builder, and an empty
   * list yields "Hosted by " alone, which getHostedByVisibility hides.
   */
  public CharSequence hostedByText() {
    SpannableStringBuilder hostedText = null;
    if (event != null) {
      hostedText = new SpannableStringBuilder();
      List<String> hosts = event.hosts();
      if (hosts != null) {
        hostedText.append(TimehopTypefaceSpan.format(context, "Hosted by "));
        final int numHosts = hosts.size();
        if (numHosts > 0) {
          String host = hosts.get(0);
          hostedText.append(TimehopTypefaceSpan.format(context, host, Typeface.BOLD));
        }

        if (numHosts > 1) {
          String host = hosts.get(1);
          hostedText.append(TimehopTypefaceSpan.format(context, ", "));
          hostedText.append(TimehopTypefaceSpan.format(context, host, Typeface.BOLD));
        }

        if (numHosts > 2) {
          hostedText.append(TimehopTypefaceSpan.format(context, " + " + (numHosts - 2) + " more"));
        }
      }
    }
    return hostedText;
  }
}
