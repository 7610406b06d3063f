package app.sharing2;

import android.util.Pair;

import java.io.File;

public final class JpegPairMapper implements hg.l_2 {
    @Override
    public final Object invoke(Object value) {
        File file = (File) value;
        return Pair.create(file, "image/jpeg");
    }
}
