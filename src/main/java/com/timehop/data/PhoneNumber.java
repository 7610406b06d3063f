/*
 * Defines a phone number value with an accompanying code, extending Identity, together with a
 * kotlinx.serialization serializer that encodes it as a structure named "phone_number" with
 * elements "phone_number" (index 0) and "code" (index 1). Encoding goes through
 * $serializer.serialize, which opens a structure and delegates to writeSelf. Decoding reads the
 * elements into locals and records which ones arrived in a bit mask. That mask goes to the
 * serialization constructor, which rejects the object unless both bits are set. The Companion
 * hands out the single shared serializer instance.
 */
package com.timehop.data;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class PhoneNumber extends Identity {
  public static final Companion Companion = new Companion(null);

  public final String phoneNumber;
  public final String code;

  /**
   * Serialization constructor: seen0 is the bit mask of decoded elements, and it is validated
   * inside the super call argument so the check runs before Identity's constructor.
   */
  public PhoneNumber(int seen0, String phoneNumber, String code, SerializationConstructorMarker serializationConstructorMarker) {
    super(checkSeen0(seen0), serializationConstructorMarker);
    this.phoneNumber = phoneNumber;
    this.code = code;
  }

  private static int checkSeen0(int seen0) {
    // The two required elements map to the low two bits; e.g. seen0 = 1 (only phone_number read)
    // gives 1 & 3 = 1, so a missing-field exception naming the descriptor is thrown.
    if (3 != (seen0 & 3)) {
      PluginExceptionsKt.throwMissingFieldException(seen0, 3, $serializer.INSTANCE.getDescriptor());
    }
    return seen0;
  }

  public static final void writeSelf(PhoneNumber self, CompositeEncoder output, SerialDescriptor serialDesc) {
    // Superclass elements are written first, then this class's two elements at indices 0 and 1,
    // matching the order declared in the descriptor.
    Identity.writeSelf(self, output, serialDesc);
    output.encodeStringElement(serialDesc, 0, self.phoneNumber);
    output.encodeStringElement(serialDesc, 1, self.code);
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof PhoneNumber)) return false;

    PhoneNumber otherPhoneNumber = (PhoneNumber) other;
    // Only the two own fields are compared, so Identity state takes no part in equality.
    if (!Intrinsics.areEqual(phoneNumber, otherPhoneNumber.phoneNumber)) return false;
    if (!Intrinsics.areEqual(code, otherPhoneNumber.code)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    int result = phoneNumber.hashCode();
    // Example: phoneNumber "a" (hash 97) and code "b" (hash 98) give 97 * 31 + 98 = 3105.
    result = 31 * result + code.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return "PhoneNumber(phoneNumber=" + phoneNumber + ", code=" + code + ")";
  }

  public static final class Companion {
    private Companion() {
    }

    public final KSerializer<PhoneNumber> serializer() {
      return $serializer.INSTANCE;
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }

  public static final class $serializer implements GeneratedSerializer<PhoneNumber> {
    public static final $serializer INSTANCE;

    private $serializer() {
    }

    @Override
    public KSerializer<?>[] childSerializers() {
      return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE};
    }

    @Override
    public PhoneNumber deserialize(Decoder decoder) {
      SerialDescriptor descriptor = getDescriptor();
      CompositeDecoder input = decoder.beginStructure(descriptor);
      String phoneNumber = null;
      int seen0 = 0;
      String code = null;
      // Sequential mode means the format supplies every element in index order, so both are read
      // directly and the mask is set to 3 without looping.
      if (input.decodeSequentially()) {
        phoneNumber = input.decodeStringElement(descriptor, 0);
        code = input.decodeStringElement(descriptor, 1);
        seen0 = 3;
      } else {
        boolean done = true;
        while (done) {
          int i = input.decodeElementIndex(descriptor);
          switch (i) {
            // -1 signals the end of the structure and stops the loop.
            case -1:
              done = false;
              break;
            case 0:
              phoneNumber = input.decodeStringElement(descriptor, 0);
              // Each index sets its own bit, so a repeated element leaves the mask unchanged and
              // its last value wins.
              seen0 |= 1;
              break;
            case 1:
              code = input.decodeStringElement(descriptor, 1);
              seen0 |= 1 << 1;
              break;
            default:
              // Any index beyond the two declared elements aborts decoding.
              throw new UnknownFieldException(i);
          }
        }
      }
      input.endStructure(descriptor);
      // The marker argument is null; the mask check in the constructor decides whether the decoded
      // values are accepted.
      return new PhoneNumber(seen0, phoneNumber, code, null);
    }

    @Override
    public void serialize(Encoder encoder, PhoneNumber value) {
      SerialDescriptor descriptor = getDescriptor();
      CompositeEncoder output = encoder.beginStructure(descriptor);
      PhoneNumber.writeSelf(value, output, descriptor);
      output.endStructure(descriptor);
    }

    @Override
    public KSerializer<?>[] typeParametersSerializers() {
      return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }

    @Override
    public SerialDescriptor getDescriptor() {
      return descriptor;
    }

    static {
      INSTANCE = new $serializer();
      PluginGeneratedSerialDescriptor classDesc = new PluginGeneratedSerialDescriptor("phone_number", INSTANCE, 2);
      // false marks each element as required, which is why checkSeen0 demands both bits of mask 3.
      classDesc.addElement("phone_number", false);
      classDesc.addElement("code", false);
      descriptor = classDesc;
    }

    public static final SerialDescriptor descriptor;
  }
}
