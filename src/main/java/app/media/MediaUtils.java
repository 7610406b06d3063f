package app.media;

import java.nio.ByteBuffer;

public final class MediaUtils {
    public static long getContentLength(e8.h_2 dataSpec) {
        e8.j_2 jDataSpec = (e8.j_2) dataSpec;
        byte[] bytes = jDataSpec.b.get("exo_len");
        // Returns -1 when the "exo_len" key is absent.
        if (bytes == null) return -1;
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        // Reads the first 8 bytes big-endian, e.g. {0,0,0,0,0,0,1,0} gives 256. Fewer than 8 bytes
        // throws BufferUnderflowException.
        long result = buffer.getLong();
        return result;
    }

    public static String concat3(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c).toString();
    }

    public static String appendPair(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }
}
