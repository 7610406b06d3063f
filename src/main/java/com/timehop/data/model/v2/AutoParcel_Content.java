/*
 * Immutable value type implementing Content, holding nineteen properties of which only id and
 * contentAt must be non-null. Instances come either from the nested Builder or from a Parcel
 * through CREATOR. The Builder tracks in a BitSet whether the two required properties were set
 * before build(); CREATOR goes through the private Parcel constructor. Both paths end in the main
 * constructor, so its null checks apply to every instance. writeToParcel and the Parcel
 * constructor must list fields in the same order, because values are read back by position.
 */
package com.timehop.data.model.v2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;
import java.util.Calendar;

final class AutoParcel_Content extends Content {

  private final String id;
  private final AndroidSource source;
  private final String type;
  private final Calendar contentAt;
  private final String sourceId;
  private final String shortCode;
  private final String text;
  /**
   * Holds the exact list reference it was given, with no copy, so later changes to that list show
   * through images(), equals and hashCode; the same holds for videos.
   */
  private final java.util.List<Image> images;
  private final java.util.List<Video> videos;
  private final Album album;
  private final Location location;
  private final ExternalLink link;
  private final Event event;
  private final Interactions interactions;
  private final Action sourceAction;
  private final Brief brief;
  private final Brief milestone;
  private final Conversation conversation;
  private final ReconnectSource reconnectSource;

  /**
   * Every creation path ends here, so the two null checks below are the only place the
   * required-property rule is enforced on the values themselves.
   */
  private AutoParcel_Content(
      String id,
      AndroidSource source,
      String type,
      Calendar contentAt,
      String sourceId,
      String shortCode,
      String text,
      java.util.List<Image> images,
      java.util.List<Video> videos,
      Album album,
      Location location,
      ExternalLink link,
      Event event,
      Interactions interactions,
      Action sourceAction,
      Brief brief,
      Brief milestone,
      Conversation conversation,
      ReconnectSource reconnectSource) {
    // Builder.build() only checks that id() was called, so a Builder given id(null) gets past
    // build's check and fails here instead.
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    this.source = source;
    this.type = type;
    if (contentAt == null) {
      throw new NullPointerException("Null contentAt");
    }
    this.contentAt = contentAt;
    this.sourceId = sourceId;
    this.shortCode = shortCode;
    this.text = text;
    this.images = images;
    this.videos = videos;
    this.album = album;
    this.location = location;
    this.link = link;
    this.event = event;
    this.interactions = interactions;
    this.sourceAction = sourceAction;
    this.brief = brief;
    this.milestone = milestone;
    this.conversation = conversation;
    this.reconnectSource = reconnectSource;
  }

  @Override public String id() {
    return id;
  }

  @Override public AndroidSource source() {
    return source;
  }

  @Override public String type() {
    return type;
  }

  @Override public Calendar contentAt() {
    return contentAt;
  }

  @Override public String sourceId() {
    return sourceId;
  }

  @Override public String shortCode() {
    return shortCode;
  }

  @Override public String text() {
    return text;
  }

  @Override public java.util.List<Image> images() {
    return images;
  }

  @Override public java.util.List<Video> videos() {
    return videos;
  }

  @Override public Album album() {
    return album;
  }

  @Override public Location location() {
    return location;
  }

  @Override public ExternalLink link() {
    return link;
  }

  @Override public Event event() {
    return event;
  }

  @Override public Interactions interactions() {
    return interactions;
  }

  @Override public Action sourceAction() {
    return sourceAction;
  }

  @Override public Brief brief() {
    return brief;
  }

  @Override public Brief milestone() {
    return milestone;
  }

  @Override public Conversation conversation() {
    return conversation;
  }

  @Override public ReconnectSource reconnectSource() {
    return reconnectSource;
  }

  @Override
  public String toString() {
    // String concatenation prints absent optional fields as "null", and contentAt prints through
    // Calendar's own toString.
    return "Content{"
        + "id=" + id + ", "
        + "source=" + source + ", "
        + "type=" + type + ", "
        + "contentAt=" + contentAt + ", "
        + "sourceId=" + sourceId + ", "
        + "shortCode=" + shortCode + ", "
        + "text=" + text + ", "
        + "images=" + images + ", "
        + "videos=" + videos + ", "
        + "album=" + album + ", "
        + "location=" + location + ", "
        + "link=" + link + ", "
        + "event=" + event + ", "
        + "interactions=" + interactions + ", "
        + "sourceAction=" + sourceAction + ", "
        + "brief=" + brief + ", "
        + "milestone=" + milestone + ", "
        + "conversation=" + conversation + ", "
        + "reconnectSource=" + reconnectSource
        + "}";
  }

  /**
   * Accepts any Content, not just this class, and reads the other side through its accessors, so a
   * different Content implementation with equal values compares equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Content) {
      Content that = (Content) o;
      // id and contentAt are compared without a null guard because the constructor guarantees both
      // are non-null here; every other field treats null as equal only to null.
      return (this.id.equals(that.id()))
           && ((this.source == null) ? (that.source() == null) : this.source.equals(that.source()))
           && ((this.type == null) ? (that.type() == null) : this.type.equals(that.type()))
           && (this.contentAt.equals(that.contentAt()))
           && ((this.sourceId == null) ? (that.sourceId() == null) : this.sourceId.equals(that.sourceId()))
           && ((this.shortCode == null) ? (that.shortCode() == null) : this.shortCode.equals(that.shortCode()))
           && ((this.text == null) ? (that.text() == null) : this.text.equals(that.text()))
           && ((this.images == null) ? (that.images() == null) : this.images.equals(that.images()))
           && ((this.videos == null) ? (that.videos() == null) : this.videos.equals(that.videos()))
           && ((this.album == null) ? (that.album() == null) : this.album.equals(that.album()))
           && ((this.location == null) ? (that.location() == null) : this.location.equals(that.location()))
           && ((this.link == null) ? (that.link() == null) : this.link.equals(that.link()))
           && ((this.event == null) ? (that.event() == null) : this.event.equals(that.event()))
           && ((this.interactions == null) ? (that.interactions() == null) : this.interactions.equals(that.interactions()))
           && ((this.sourceAction == null) ? (that.sourceAction() == null) : this.sourceAction.equals(that.sourceAction()))
           && ((this.brief == null) ? (that.brief() == null) : this.brief.equals(that.brief()))
           && ((this.milestone == null) ? (that.milestone() == null) : this.milestone.equals(that.milestone()))
           && ((this.conversation == null) ? (that.conversation() == null) : this.conversation.equals(that.conversation()))
           && ((this.reconnectSource == null) ? (that.reconnectSource() == null) : this.reconnectSource.equals(that.reconnectSource()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies the running value by 1000003 and then XORs in one field's hash, with
    // int overflow wrapping silently. For example, h starts at 1, becomes 1000003, then 1000003 ^
    // id.hashCode(). A null field XORs 0 but is still multiplied in, so field order changes the
    // result. It uses the same fields as equals, so equal instances hash alike.
    int h = 1;
    h *= 1000003;
    h ^= id.hashCode();
    h *= 1000003;
    h ^= (source == null) ? 0 : this.source.hashCode();
    h *= 1000003;
    h ^= (type == null) ? 0 : this.type.hashCode();
    h *= 1000003;
    h ^= contentAt.hashCode();
    h *= 1000003;
    h ^= (sourceId == null) ? 0 : this.sourceId.hashCode();
    h *= 1000003;
    h ^= (shortCode == null) ? 0 : this.shortCode.hashCode();
    h *= 1000003;
    h ^= (text == null) ? 0 : this.text.hashCode();
    h *= 1000003;
    h ^= (images == null) ? 0 : this.images.hashCode();
    h *= 1000003;
    h ^= (videos == null) ? 0 : this.videos.hashCode();
    h *= 1000003;
    h ^= (album == null) ? 0 : this.album.hashCode();
    h *= 1000003;
    h ^= (location == null) ? 0 : this.location.hashCode();
    h *= 1000003;
    h ^= (link == null) ? 0 : this.link.hashCode();
    h *= 1000003;
    h ^= (event == null) ? 0 : this.event.hashCode();
    h *= 1000003;
    h ^= (interactions == null) ? 0 : this.interactions.hashCode();
    h *= 1000003;
    h ^= (sourceAction == null) ? 0 : this.sourceAction.hashCode();
    h *= 1000003;
    h ^= (brief == null) ? 0 : this.brief.hashCode();
    h *= 1000003;
    h ^= (milestone == null) ? 0 : this.milestone.hashCode();
    h *= 1000003;
    h ^= (conversation == null) ? 0 : this.conversation.hashCode();
    h *= 1000003;
    h ^= (reconnectSource == null) ? 0 : this.reconnectSource.hashCode();
    return h;
  }

  /**
   * Passed to every readValue call so the Parcel can resolve the custom classes stored in the
   * fields below.
   */
  private static final ClassLoader CL = AutoParcel_Content.class.getClassLoader();

  /**
   * Reads fields strictly in the order writeToParcel wrote them; reordering either side shifts
   * every later value into the wrong cast. Delegating to the main constructor means a parcel
   * carrying a null id or contentAt throws NullPointerException.
   */
  private AutoParcel_Content(Parcel in) {
    this(
        (String) in.readValue(CL),
        (AndroidSource) in.readValue(CL),
        (String) in.readValue(CL),
        (Calendar) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (java.util.List<Image>) in.readValue(CL),
        (java.util.List<Video>) in.readValue(CL),
        (Album) in.readValue(CL),
        (Location) in.readValue(CL),
        (ExternalLink) in.readValue(CL),
        (Event) in.readValue(CL),
        (Interactions) in.readValue(CL),
        (Action) in.readValue(CL),
        (Brief) in.readValue(CL),
        (Brief) in.readValue(CL),
        (Conversation) in.readValue(CL),
        (ReconnectSource) in.readValue(CL)
    );
  }

  /**
   * Returns 0 because none of the written values carry file descriptors.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * writeValue tags each value with its type, which lets readValue restore it, null included,
   * without knowing the type up front.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(this.id);
    dest.writeValue(this.source);
    dest.writeValue(this.type);
    dest.writeValue(this.contentAt);
    dest.writeValue(this.sourceId);
    dest.writeValue(this.shortCode);
    dest.writeValue(this.text);
    dest.writeValue(this.images);
    dest.writeValue(this.videos);
    dest.writeValue(this.album);
    dest.writeValue(this.location);
    dest.writeValue(this.link);
    dest.writeValue(this.event);
    dest.writeValue(this.interactions);
    dest.writeValue(this.sourceAction);
    dest.writeValue(this.brief);
    dest.writeValue(this.milestone);
    dest.writeValue(this.conversation);
    dest.writeValue(this.reconnectSource);
  }

  /**
   * Android's Parcel machinery looks up this public static field by name to rebuild instances.
   */
  public static final Parcelable.Creator<AutoParcel_Content> CREATOR
      = new Parcelable.Creator<AutoParcel_Content>() {

    @Override
    public AutoParcel_Content createFromParcel(Parcel in) {
      return new AutoParcel_Content(in);
    }

    @Override
    public AutoParcel_Content[] newArray(int size) {
      return new AutoParcel_Content[size];
    }

  };

  /**
   * Mutable and unchecked until build(); any number of setters may be called in any order, and a
   * later call overwrites an earlier one.
   */
  static final class Builder implements Content.Builder {
    private String id;
    private AndroidSource source;
    private String type;
    private Calendar contentAt;
    private String sourceId;
    private String shortCode;
    private String text;
    private java.util.List<Image> images;
    private java.util.List<Video> videos;
    private Album album;
    private Location location;
    private ExternalLink link;
    private Event event;
    private Interactions interactions;
    private Action sourceAction;
    private Brief brief;
    private Brief milestone;
    private Conversation conversation;
    private ReconnectSource reconnectSource;
    /**
     * Bit 0 records that id() was called and bit 1 that contentAt() was called; the optional
     * setters leave it untouched.
     */
    private final BitSet set$ = new BitSet();

    Builder() {}

    /**
     * Copies every property through the setters, so both required bits end up set and a copy can
     * be changed and rebuilt.
     */
    Builder(Content source) {
      id(source.id());
      source(source.source());
      type(source.type());
      contentAt(source.contentAt());
      sourceId(source.sourceId());
      shortCode(source.shortCode());
      text(source.text());
      images(source.images());
      videos(source.videos());
      album(source.album());
      location(source.location());
      link(source.link());
      event(source.event());
      interactions(source.interactions());
      sourceAction(source.sourceAction());
      brief(source.brief());
      milestone(source.milestone());
      conversation(source.conversation());
      reconnectSource(source.reconnectSource());
    }

    /**
     * Marks id as set even when the argument is null; the null is caught only by the constructor.
     */
    @Override
    public Content.Builder id(String id) {
      this.id = id;
      this.set$.set(0);
      return this;
    }

    @Override
    public Content.Builder source(AndroidSource source) {
      this.source = source;
      return this;
    }

    @Override
    public Content.Builder type(String type) {
      this.type = type;
      return this;
    }

    @Override
    public Content.Builder contentAt(Calendar contentAt) {
      this.contentAt = contentAt;
      this.set$.set(1);
      return this;
    }

    @Override
    public Content.Builder sourceId(String sourceId) {
      this.sourceId = sourceId;
      return this;
    }

    @Override
    public Content.Builder shortCode(String shortCode) {
      this.shortCode = shortCode;
      return this;
    }

    @Override
    public Content.Builder text(String text) {
      this.text = text;
      return this;
    }

    @Override
    public Content.Builder images(java.util.List<Image> images) {
      this.images = images;
      return this;
    }

    @Override
    public Content.Builder videos(java.util.List<Video> videos) {
      this.videos = videos;
      return this;
    }

    @Override
    public Content.Builder album(Album album) {
      this.album = album;
      return this;
    }

    @Override
    public Content.Builder location(Location location) {
      this.location = location;
      return this;
    }

    @Override
    public Content.Builder link(ExternalLink link) {
      this.link = link;
      return this;
    }

    @Override
    public Content.Builder event(Event event) {
      this.event = event;
      return this;
    }

    @Override
    public Content.Builder interactions(Interactions interactions) {
      this.interactions = interactions;
      return this;
    }

    @Override
    public Content.Builder sourceAction(Action sourceAction) {
      this.sourceAction = sourceAction;
      return this;
    }

    @Override
    public Content.Builder brief(Brief brief) {
      this.brief = brief;
      return this;
    }

    @Override
    public Content.Builder milestone(Brief milestone) {
      this.milestone = milestone;
      return this;
    }

    @Override
    public Content.Builder conversation(Conversation conversation) {
      this.conversation = conversation;
      return this;
    }

    @Override
    public Content.Builder reconnectSource(ReconnectSource reconnectSource) {
      this.reconnectSource = reconnectSource;
      return this;
    }

    @Override
    public Content build() {
      // A cardinality below 2 means one or both required setters were never called. For example,
      // with only id() called, bit 1 is clear and the message reads "Missing required properties:
      // contentAt".
      if (set$.cardinality() < 2) {
        String[] propertyNames = {
          "id",
          "contentAt",
        };
        StringBuilder missing = new StringBuilder();
        for (int i = 0; i < 2; i++) {
          if (!set$.get(i)) {
            missing.append(' ').append(propertyNames[i]);
          }
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Passes the builder's current references, so a list given to the builder is shared with the
      // built instance.
      return new AutoParcel_Content(
          this.id,
          this.source,
          this.type,
          this.contentAt,
          this.sourceId,
          this.shortCode,
          this.text,
          this.images,
          this.videos,
          this.album,
          this.location,
          this.link,
          this.event,
          this.interactions,
          this.sourceAction,
          this.brief,
          this.milestone,
          this.conversation,
          this.reconnectSource);
    }
  }

}
