/*
 * Helpers for reading a cached content length and for joining strings.
 */
package app.media;

import com.google.android.exoplayer2.upstream.cache.ContentMetadata;

import java.nio.ByteBuffer;

public final class MediaUtils {
    public static long getContentLength(ContentMetadata contentMetadata) {
        byte[] bytes = contentMetadata.get("exo_len", (byte[]) null);
        // An absent key gives -1. Otherwise the first eight bytes are read big-endian, so a
        // shorter array throws.
        if (bytes == null) return -1;
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        return buffer.getLong();
    }

    public static String concat3(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c).toString();
    }

    public static String appendPair(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        // Returns the builder's whole contents, not just the two parts appended here.
        return sb.toString();
    }
}
