/*
 * Holds the access token of a Facebook identity and converts it to and from a serialized object
 * named facebook with the single key access_token. Decoding records whether the token was read as
 * a one-bit mask, and the constructor checks that bit. Encoding writes the parent Identity fields
 * before the token. Equality and hash code use only the token.
 */
package com.timehop.data;

import kotlin.e0.c.r;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.c_2;
import kotlinx.serialization.encoding.d_2;
import kotlinx.serialization.m.c1;
import kotlinx.serialization.m.d1;
import kotlinx.serialization.m.n1;
import kotlinx.serialization.m.r1;

/**
 * Model for a user's Facebook identity.
 */
@kotlinx.serialization.g_2
public final class Facebook extends Identity {
    public static final Companion Companion = new Companion(null);

  public final String accessToken;

    public Facebook(int seenMask, String accessToken, n1 serializationMarker) {
      super(seenMask, serializationMarker);
      // The access token is required
      if (1 != (seenMask & 1)) {
        c1.a(seenMask, 1, $serializer.INSTANCE.getDescriptor());
      }
      this.accessToken = accessToken;
    }

  public static final class Companion {
    private Companion() {}

    public final KSerializer<Facebook> serializer() {
      return $serializer.INSTANCE;
    }

    public Companion(kotlin.e0.c.j_2 marker) {
      this();
    }
  }

  /**
   * Parent fields first, then the token at index 0, the only element in the descriptor.
   */
  public static final void write(Facebook self, d_2 output, SerialDescriptor serialDesc$iv) {
    Identity.writeSelf(self, output, serialDesc$iv);
    output.s(serialDesc$iv, 0, self.accessToken);
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof Facebook)) return false;

    Facebook facebook = (Facebook) other;
    if (!r.a(this.accessToken, facebook.accessToken)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    // Hash of the token alone, in line with equals.
    return this.accessToken.hashCode();
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("Facebook(");
    sb.append("accessToken=");
    sb.append(this.accessToken);
    sb.append(')');
    return sb.toString();
  }

  public static final class $serializer implements kotlinx.serialization.m.y<Facebook> {
    public static final $serializer INSTANCE = new $serializer();
    public static final SerialDescriptor descriptor;

    static {
      d1 serialDescriptor = new d1("facebook", INSTANCE, 1);
      serialDescriptor.l("access_token", false);
      descriptor = serialDescriptor;
    }

    private $serializer() {}

    @Override
    public KSerializer<?>[] childSerializers() {
      return new KSerializer[]{r1.a};
    }

    @Override
    public Facebook deserialize(Decoder decoder) {
      SerialDescriptor descriptor = getDescriptor();
      c_2 composite = decoder.c(descriptor);
      // y() is read once and decides which branch follows.
      boolean sequential = composite.y();
      // Bit mask of the fields that were read
      int seenMask = 1;
      String accessToken;
      if (sequential) {
        accessToken = composite.t(descriptor, 0);
      } else {
        accessToken = null;
        int readMask = 0;
        boolean reading = true;
        while (reading) {
          // Index 0 sets the token and bit 1, -1 stops the loop, and any other index throws
          // UnknownFieldException; if the loop ends before index 0 appears, the mask stays 0.
          int index = composite.x(descriptor);
          if (index != -1) {
            if (index != 0) {
              throw new UnknownFieldException(index);
            }
            accessToken = composite.t(descriptor, 0);
            readMask |= 1;
            continue;
          }
          reading = false;
        }
        // Only now is the mask taken from what the loop saw, e.g. 0 when the token never appeared.
        seenMask = readMask;
      }
      composite.b(descriptor);
      // The constructor checks the mask after the composite has been closed.
      return new Facebook(seenMask, accessToken, null);
    }

    @Override
    public void serialize(Encoder encoder, Facebook value) {
      SerialDescriptor descriptor = getDescriptor();
      d_2 composite = encoder.c(descriptor);
      Facebook.write(value, composite, descriptor);
      composite.b(descriptor);
    }

    @Override
    public KSerializer<?>[] typeParametersSerializers() {
      return kotlinx.serialization.m.y.a.a(this);
    }

    @Override
    public SerialDescriptor getDescriptor() {
      return descriptor;
    }
  }
}
