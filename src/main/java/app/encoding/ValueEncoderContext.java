/*
 * Contract for writing a bare string or boolean value, returning a chainable context.
 */
package app.encoding;

import java.io.IOException;

public interface ValueEncoderContext {

    ValueEncoderContext encodeString(String value) throws IOException;

    ValueEncoderContext encodeBooleanValue(boolean value) throws IOException;

}
