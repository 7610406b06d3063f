/*
 * Holds the server auth code and email of a Google identity. It converts them to and from a
 * serialized object named google with the keys server_auth_code and email. Decoding records each
 * field read as a bit, 1 for the code and 2 for the email, and the constructor checks for both.
 * Encoding writes the parent Identity fields before the two strings. Equality and hash code use
 * only the two strings.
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
 * Model for a user's Google identity.
 */
@kotlinx.serialization.g_2
public final class Google extends Identity {
  public static final Companion Companion = new Companion(null);

  public final String serverAuthCode;
  public final String email;

  public Google(int seenMask, String serverAuthCode, String email, n1 serializationMarker) {
    super(seenMask, serializationMarker);
    // Both fields are required
    if (3 != (seenMask & 3)) {
      c1.a(seenMask, 3, $serializer.INSTANCE.getDescriptor());
    }
    this.serverAuthCode = serverAuthCode;
    this.email = email;
  }

  public static final class Companion {
    private Companion() {}

    public final KSerializer<Google> serializer() {
      return $serializer.INSTANCE;
    }

    public Companion(kotlin.e0.c.j_2 marker) {
      this();
    }
  }

  /**
   * Indices 0 and 1 must match the order of keys in the descriptor below.
   */
  public static final void write(Google self, d_2 output, SerialDescriptor serialDesc$iv) {
    Identity.writeSelf(self, output, serialDesc$iv);
    output.s(serialDesc$iv, 0, self.serverAuthCode);
    output.s(serialDesc$iv, 1, self.email);
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof Google)) return false;

    Google google = (Google) other;
    if (!r.a(this.serverAuthCode, google.serverAuthCode)) return false;
    if (!r.a(this.email, google.email)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    // serverAuthCode hash times 31 plus email hash, over the same fields equals compares.
    int result = this.serverAuthCode.hashCode();
    result = (result * 31) + this.email.hashCode();
    return result;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("Google(");
    sb.append("serverAuthCode=");
    sb.append(this.serverAuthCode);
    sb.append(", ");
    sb.append("email=");
    sb.append(this.email);
    sb.append(')');
    return sb.toString();
  }

  public static final class $serializer implements kotlinx.serialization.m.y<Google> {
    public static final $serializer INSTANCE = new $serializer();
    public static final SerialDescriptor descriptor;

    static {
      // Serial name google with 2 elements; server_auth_code is index 0 and email index 1.
      d1 serialDescriptor = new d1("google", INSTANCE, 2);
      serialDescriptor.l("server_auth_code", false);
      serialDescriptor.l("email", false);
      descriptor = serialDescriptor;
    }

    private $serializer() {}

    @Override
    public KSerializer<?>[] childSerializers() {
      KSerializer[] serializers = new KSerializer[2];
      // Both slots share the r1.a instance, assigned right to left.
      serializers[1] = serializers[0] = r1.a;
      return serializers;
    }

    @Override
    public Google deserialize(Decoder decoder) {
      SerialDescriptor descriptor = getDescriptor();
      c_2 composite = decoder.c(descriptor);
      String serverAuthCode;
      String email;
      // Bit mask of the fields that were read
      int seenMask;
      // When y() is true, both fields are read in index order and the mask is set to 3 without
      // looping.
      if (composite.y()) {
        serverAuthCode = composite.t(descriptor, 0);
        email = composite.t(descriptor, 1);
        seenMask = 3;
      } else {
        serverAuthCode = null;
        email = null;
        seenMask = 0;
        boolean reading = true;
        while (reading) {
          // Index 0 sets bit 1 and index 1 sets bit 2 until -1; any other index throws
          // UnknownFieldException. E.g. indices 1, 0, -1 give mask 3, so order does not matter; a
          // repeated index just overwrites its field.
          int index = composite.x(descriptor);
          if (index != -1) {
            if (index != 0) {
              if (index != 1) {
                throw new UnknownFieldException(index);
              }
              email = composite.t(descriptor, 1);
              seenMask |= 2;
              continue;
            }
            serverAuthCode = composite.t(descriptor, 0);
            seenMask |= 1;
            continue;
          }
          reading = false;
        }
      }
      // Closed before construction, so the constructor's missing-field check runs after reading
      // ends.
      composite.b(descriptor);
      return new Google(seenMask, serverAuthCode, email, null);
    }

    @Override
    public void serialize(Encoder encoder, Google value) {
      SerialDescriptor descriptor = getDescriptor();
      d_2 composite = encoder.c(descriptor);
      Google.write(value, composite, descriptor);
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
