/*
 * Holds the identity token and the given and family names of an Apple identity. It converts them
 * to and from a serialized object named apple with the keys identity_token, given_name and
 * family_name. Decoding records each field read as one bit per index and passes that mask to the
 * constructor, which checks that all three bits are set. Encoding writes the parent Identity
 * fields first, then the three strings in index order. Equality and hash code use only the three
 * strings.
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
 * Model for a user's Apple identity.
 */
@kotlinx.serialization.g_2
public final class Apple extends Identity {
  public static final Companion Companion = new Companion(null);

  public final String identityToken;
  public final String givenName;
  public final String familyName;

  public Apple(int seenMask, String identityToken, String givenName, String familyName, n1 serializationMarker) {
    super(seenMask, serializationMarker);
    // All three fields are required
    if (7 != (seenMask & 7)) {
      c1.a(seenMask, 7, $serializer.INSTANCE.getDescriptor());
    }
    this.identityToken = identityToken;
    this.givenName = givenName;
    this.familyName = familyName;
  }

  public static final class Companion {
    private Companion() {}

    public final KSerializer<Apple> serializer() {
      return $serializer.INSTANCE;
    }

    public Companion(kotlin.e0.c.j_2 marker) {
      this();
    }
  }

  /**
   * Parent Identity fields are written first, then the three strings at indices 0 to 2, which must
   * match the order of names in the descriptor.
   */
  public static final void write(Apple self, d_2 output, SerialDescriptor serialDesc$iv) {
    Identity.writeSelf(self, output, serialDesc$iv);
    output.s(serialDesc$iv, 0, self.identityToken);
    output.s(serialDesc$iv, 1, self.givenName);
    output.s(serialDesc$iv, 2, self.familyName);
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof Apple)) return false;

    Apple apple = (Apple) other;
    if (!r.a(this.identityToken, apple.identityToken)) return false;
    if (!r.a(this.givenName, apple.givenName)) return false;
    if (!r.a(this.familyName, apple.familyName)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    // Combines the three strings with multiplier 31 in field order, over the same fields equals
    // compares.
    int result = this.identityToken.hashCode();
    result = (result * 31) + this.givenName.hashCode();
    result = (result * 31) + this.familyName.hashCode();
    return result;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("Apple(");
    sb.append("identityToken=");
    sb.append(this.identityToken);
    sb.append(", ");
    sb.append("givenName=");
    sb.append(this.givenName);
    sb.append(", ");
    sb.append("familyName=");
    sb.append(this.familyName);
    sb.append(')');
    return sb.toString();
  }

  public static final class $serializer implements kotlinx.serialization.m.y<Apple> {
    public static final $serializer INSTANCE = new $serializer();
    public static final SerialDescriptor descriptor;

    static {
      // Serial name apple with 3 elements; the keys follow in index order 0 to 2, as write and
      // deserialize use them.
      d1 serialDescriptor = new d1("apple", INSTANCE, 3);
      serialDescriptor.l("identity_token", false);
      serialDescriptor.l("given_name", false);
      serialDescriptor.l("family_name", false);
      descriptor = serialDescriptor;
    }

    private $serializer() {}

    @Override
    public KSerializer<?>[] childSerializers() {
      // The same r1.a instance fills each of the three slots, in index order.
      KSerializer[] serializers = new KSerializer[3];
      r1 stringSerializer = r1.a;
      serializers[0] = stringSerializer;
      serializers[1] = stringSerializer;
      serializers[2] = stringSerializer;
      return serializers;
    }

    @Override
    public Apple deserialize(Decoder decoder) {
      SerialDescriptor descriptor = getDescriptor();
      c_2 composite = decoder.c(descriptor);
      String identityToken;
      String familyName;
      String givenName;
      // Bit mask of the fields that were read
      int seenMask;
      // When y() is true, the fields are read at indices 0, 1 and 2 in turn and the mask is set to
      // 7 directly.
      if (composite.y()) {
        identityToken = composite.t(descriptor, 0);
        givenName = composite.t(descriptor, 1);
        familyName = composite.t(descriptor, 2);
        seenMask = 7;
      } else {
        identityToken = null;
        familyName = null;
        givenName = null;
        seenMask = 0;
        boolean reading = true;
        while (reading) {
          // Each index read sets its field and bit until -1 ends the loop; any other index throws
          // UnknownFieldException. E.g. indices 2, 0, -1 give mask 4 | 1 = 5, so the constructor's
          // check finds given_name missing. A repeated index overwrites its field and leaves the
          // bit set.
          int index = composite.x(descriptor);
          if (index != -1) {
            if (index != 0) {
              if (index != 1) {
                if (index != 2) {
                  throw new UnknownFieldException(index);
                }
                familyName = composite.t(descriptor, 2);
                seenMask |= 4;
                continue;
              }
              givenName = composite.t(descriptor, 1);
              seenMask |= 2;
              continue;
            }
            identityToken = composite.t(descriptor, 0);
            seenMask |= 1;
            continue;
          }
          reading = false;
        }
      }
      // Called once after either branch, before the object is built.
      composite.b(descriptor);
      // The constructor, not this loop, checks that all three bits are present.
      return new Apple(seenMask, identityToken, givenName, familyName, null);
    }

    @Override
    public void serialize(Encoder encoder, Apple value) {
      SerialDescriptor descriptor = getDescriptor();
      d_2 composite = encoder.c(descriptor);
      Apple.write(value, composite, descriptor);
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
