/*
 * Pairs a file with the fixed MIME type image/jpeg, without looking at the file's name or
 * contents.
 */
package app.sharing2;

import android.util.Pair;

import java.io.File;

import kotlin.jvm.functions.Function1;

public final class JpegPairMapper implements Function1 {
    @Override
    public final Object invoke(Object value) {
        File file = (File) value;
        return Pair.create(file, "image/jpeg");
    }
}
