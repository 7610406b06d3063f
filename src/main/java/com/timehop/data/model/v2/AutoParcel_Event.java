/*
 * Holds an immutable event record with a required attendee count, an optional list of host strings
 * and optional text, built through the nested Builder. attendeeCount is tracked by builder bit 0
 * and must be set explicitly before build() succeeds, while hosts and text may stay null. Equality
 * and hashing compare all three values against any Event implementation.
 */
package com.timehop.data.model.v2;

import java.util.BitSet;
import java.util.List;

final class AutoParcel_Event extends Event {

  private final int attendeeCount;
  private final List<String> hosts;
  private final String text;

  private AutoParcel_Event(
      int attendeeCount,
      List<String> hosts,
      String text) {
    // No null checks are made, and attendeeCount has no range check, so zero or negative counts
    // pass.
    this.attendeeCount = attendeeCount;
    this.hosts = hosts;
    this.text = text;
  }

  @Override
  public int attendeeCount() {
    return attendeeCount;
  }

  @Override
  public List<String> hosts() {
    return hosts;
  }

  @Override
  public String text() {
    return text;
  }

  @Override
  public String toString() {
    return "Event{"
        + "attendeeCount=" + attendeeCount + ", "
        + "hosts=" + hosts + ", "
        + "text=" + text
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Event) {
      Event that = (Event) o;
      return (this.attendeeCount == that.attendeeCount())
           && ((this.hosts == null) ? (that.hosts() == null) : this.hosts.equals(that.hosts()))
           && ((this.text == null) ? (that.text() == null) : this.text.equals(that.text()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // The count is XORed in directly, while a null hosts or text contributes 0.
    h ^= this.attendeeCount;
    h *= 1000003;
    h ^= (hosts == null) ? 0 : this.hosts.hashCode();
    h *= 1000003;
    h ^= (text == null) ? 0 : this.text.hashCode();
    return h;
  }

  static final class Builder implements Event.Builder {
    private int attendeeCount;
    private List<String> hosts;
    private String text;
    // Bits mark which required properties have been set.
    private final BitSet set$ = new BitSet();

    Builder() {
    }

    /**
     * Copies through the setters, so the attendeeCount bit is set and build() succeeds on an
     * unchanged copy.
     */
    Builder(Event source) {
      this.attendeeCount(source.attendeeCount());
      this.hosts(source.hosts());
      this.text(source.text());
    }

    @Override
    public Event.Builder attendeeCount(int attendeeCount) {
      this.attendeeCount = attendeeCount;
      set$.set(0);
      return this;
    }

    @Override
    public Event.Builder hosts(List<String> hosts) {
      this.hosts = hosts;
      return this;
    }

    @Override
    public Event.Builder text(String text) {
      this.text = text;
      return this;
    }

    @Override
    public Event build() {
      // Building without calling attendeeCount throws "Missing required properties:
      // attendeeCount", even when hosts and text are set.
      if (set$.cardinality() < 1) {
        String[] propertyNames = {"attendeeCount"};
        StringBuilder missing = new StringBuilder();
        for (int i = 0; i < 1; i++) {
          if (!set$.get(i)) {
            missing.append(' ').append(propertyNames[i]);
          }
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoParcel_Event(
          this.attendeeCount,
          this.hosts,
          this.text);
    }
  }

}
