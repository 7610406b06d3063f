/*
 * Holds one immutable account record and builds it through the nested Builder, which collects
 * values through chained setters and passes them to the private constructor only from build().
 * Username is the only required property: the builder tracks it with bit 0 of a BitSet, and the
 * constructor rejects null. Equality and hashing are value-based over all nine properties. They
 * accept any ContentSource.Account implementation, because the other side is read through its
 * accessors rather than its fields.
 */
package com.timehop.data.model.v2;

import java.util.BitSet;

final class AutoParcel_ContentSource_Account extends ContentSource.Account {

  private final String id;
  private final String username;
  private final ContentSource.Account.TorneLixState archiveState;
  private final boolean atRepliesEnabled;
  private final String torneLixInstructions;
  private final boolean googlePhotosEnabled;
  private final boolean googleChatsEnabled;
  private final ContentSource.Account.Source source;
  private final boolean unauthorized;

  /**
   * Only username is null-checked, so every other reference property may be null, and callers of
   * the accessors must allow for that.
   */
  private AutoParcel_ContentSource_Account(
      String id,
      String username,
      ContentSource.Account.TorneLixState archiveState,
      boolean atRepliesEnabled,
      String torneLixInstructions,
      boolean googlePhotosEnabled,
      boolean googleChatsEnabled,
      ContentSource.Account.Source source,
      boolean unauthorized) {
    this.id = id;
    // This also catches a builder on which username(null) was called: the bit is set, so build()
    // passes its own check, and this line then raises NullPointerException instead of
    // IllegalStateException.
    if (username == null) {
      throw new NullPointerException("Null username");
    }
    this.username = username;
    this.archiveState = archiveState;
    this.atRepliesEnabled = atRepliesEnabled;
    this.torneLixInstructions = torneLixInstructions;
    this.googlePhotosEnabled = googlePhotosEnabled;
    this.googleChatsEnabled = googleChatsEnabled;
    this.source = source;
    this.unauthorized = unauthorized;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String username() {
    return username;
  }

  @Override
  public ContentSource.Account.TorneLixState archiveState() {
    return archiveState;
  }

  @Override
  public boolean atRepliesEnabled() {
    return atRepliesEnabled;
  }

  @Override
  public String torneLixInstructions() {
    return torneLixInstructions;
  }

  @Override
  public boolean googlePhotosEnabled() {
    return googlePhotosEnabled;
  }

  @Override
  public boolean googleChatsEnabled() {
    return googleChatsEnabled;
  }

  @Override
  public ContentSource.Account.Source source() {
    return source;
  }

  @Override
  public boolean unauthorized() {
    return unauthorized;
  }

  @Override
  public String toString() {
    // Null properties print as "null" through string concatenation rather than failing.
    return "Account{"
        + "id=" + id + ", "
        + "username=" + username + ", "
        + "archiveState=" + archiveState + ", "
        + "atRepliesEnabled=" + atRepliesEnabled + ", "
        + "torneLixInstructions=" + torneLixInstructions + ", "
        + "googlePhotosEnabled=" + googlePhotosEnabled + ", "
        + "googleChatsEnabled=" + googleChatsEnabled + ", "
        + "source=" + source + ", "
        + "unauthorized=" + unauthorized
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The test uses instanceof on the abstract type, so a different subclass with equal accessor
    // values compares equal, and hashCode must hash exactly the same values to stay consistent
    // with that.
    if (o instanceof ContentSource.Account) {
      ContentSource.Account that = (ContentSource.Account) o;
      // Nullable fields use the null-or-equals pattern, while username is dereferenced directly
      // because the constructor guarantees it is non-null.
      return ((this.id == null) ? (that.id() == null) : this.id.equals(that.id()))
           && this.username.equals(that.username())
           && ((this.archiveState == null) ? (that.archiveState() == null) : this.archiveState.equals(that.archiveState()))
           && (this.atRepliesEnabled == that.atRepliesEnabled())
           && ((this.torneLixInstructions == null) ? (that.torneLixInstructions() == null) : this.torneLixInstructions.equals(that.torneLixInstructions()))
           && (this.googlePhotosEnabled == that.googlePhotosEnabled())
           && (this.googleChatsEnabled == that.googleChatsEnabled())
           && ((this.source == null) ? (that.source() == null) : this.source.equals(that.source()))
           && (this.unauthorized == that.unauthorized());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplying by the prime 1000003 before each XOR makes the result depend on property order.
    // h starts at 1 and is 1000003 before id is mixed in, and int overflow simply wraps.
    int h = 1;
    h *= 1000003;
    h ^= (id == null) ? 0 : this.id.hashCode();
    h *= 1000003;
    h ^= this.username.hashCode();
    h *= 1000003;
    h ^= (archiveState == null) ? 0 : this.archiveState.hashCode();
    h *= 1000003;
    // Booleans contribute 1231 for true and 1237 for false, the same values Boolean.hashCode uses.
    h ^= atRepliesEnabled ? 1231 : 1237;
    h *= 1000003;
    h ^= (torneLixInstructions == null) ? 0 : this.torneLixInstructions.hashCode();
    h *= 1000003;
    h ^= googlePhotosEnabled ? 1231 : 1237;
    h *= 1000003;
    h ^= googleChatsEnabled ? 1231 : 1237;
    h *= 1000003;
    h ^= (source == null) ? 0 : this.source.hashCode();
    h *= 1000003;
    h ^= unauthorized ? 1231 : 1237;
    return h;
  }

  /**
   * build() does not reset any fields, so calling it twice on one builder returns two equal
   * instances.
   */
  static final class Builder implements ContentSource.Account.Builder {
    private String id;
    private String username;
    private ContentSource.Account.TorneLixState archiveState;
    private boolean atRepliesEnabled;
    private String torneLixInstructions;
    private boolean googlePhotosEnabled;
    private boolean googleChatsEnabled;
    private ContentSource.Account.Source source;
    private boolean unauthorized;
    // Bits mark which required properties have been set.
    private final BitSet set$ = new BitSet();

    Builder() {
    }

    /**
     * Copies by calling each setter, so username's bit is set and build() on an unchanged copy
     * succeeds whenever the source's username is non-null.
     */
    Builder(ContentSource.Account source) {
      this.id(source.id());
      this.username(source.username());
      this.archiveState(source.archiveState());
      this.atRepliesEnabled(source.atRepliesEnabled());
      this.torneLixInstructions(source.torneLixInstructions());
      this.googlePhotosEnabled(source.googlePhotosEnabled());
      this.googleChatsEnabled(source.googleChatsEnabled());
      this.source(source.source());
      this.unauthorized(source.unauthorized());
    }

    @Override
    public ContentSource.Account.Builder id(String id) {
      this.id = id;
      return this;
    }

    @Override
    public ContentSource.Account.Builder username(String username) {
      this.username = username;
      // Marks username as supplied. The other setters record nothing because their properties are
      // optional.
      set$.set(0);
      return this;
    }

    @Override
    public ContentSource.Account.Builder archiveState(ContentSource.Account.TorneLixState archiveState) {
      this.archiveState = archiveState;
      return this;
    }

    @Override
    public ContentSource.Account.Builder atRepliesEnabled(boolean atRepliesEnabled) {
      this.atRepliesEnabled = atRepliesEnabled;
      return this;
    }

    @Override
    public ContentSource.Account.Builder torneLixInstructions(String torneLixInstructions) {
      this.torneLixInstructions = torneLixInstructions;
      return this;
    }

    @Override
    public ContentSource.Account.Builder googlePhotosEnabled(boolean googlePhotosEnabled) {
      this.googlePhotosEnabled = googlePhotosEnabled;
      return this;
    }

    @Override
    public ContentSource.Account.Builder googleChatsEnabled(boolean googleChatsEnabled) {
      this.googleChatsEnabled = googleChatsEnabled;
      return this;
    }

    @Override
    public ContentSource.Account.Builder source(ContentSource.Account.Source source) {
      this.source = source;
      return this;
    }

    @Override
    public ContentSource.Account.Builder unauthorized(boolean unauthorized) {
      this.unauthorized = unauthorized;
      return this;
    }

    @Override
    public ContentSource.Account build() {
      // With one required property the check is cardinality below 1. The loop then names each
      // unset bit, here only "username", giving "Missing required properties: username".
      if (set$.cardinality() < 1) {
        String[] propertyNames = {"username"};
        StringBuilder missing = new StringBuilder();
        for (int i = 0; i < 1; i++) {
          if (!set$.get(i)) {
            missing.append(' ').append(propertyNames[i]);
          }
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // All nine values are passed by position, so this order must match the constructor's
      // parameters. The compiler would not catch a swap among the four booleans or the three
      // Strings.
      return new AutoParcel_ContentSource_Account(
          this.id,
          this.username,
          this.archiveState,
          this.atRepliesEnabled,
          this.torneLixInstructions,
          this.googlePhotosEnabled,
          this.googleChatsEnabled,
          this.source,
          this.unauthorized);
    }
  }

}
