/*
 * Contract for writing typed fields of an object, each keyed by a FieldDescriptor; every method
 * returns a context so calls can chain, and may throw IOException when writing fails.
 */
package app.encoding;

import java.io.IOException;

public interface ObjectEncoderContext {

    ObjectEncoderContext encodeObject(FieldDescriptor fieldDescriptor, Object value) throws IOException;

    ObjectEncoderContext encodeBoolean(FieldDescriptor fieldDescriptor, boolean value) throws IOException;

    ObjectEncoderContext encodeDouble(FieldDescriptor fieldDescriptor, double value) throws IOException;

    ObjectEncoderContext encodeLong(FieldDescriptor fieldDescriptor, long longValue) throws IOException;

    ObjectEncoderContext encodeInt(FieldDescriptor fieldDescriptor, int intValue) throws IOException;
}
