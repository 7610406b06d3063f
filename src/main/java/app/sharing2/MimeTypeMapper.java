/*
 * Maps a file to a Maybe holding the file and its MIME type. The type comes from the file
 * extension when Android's MimeTypeMap knows it. Otherwise it is built from the top-level type and
 * subtype given at construction. A null file gives an error Maybe instead.
 */
package app.sharing2;

import android.util.Pair;
import android.webkit.MimeTypeMap;

import com.timehop.sharing.ShareContentBuilder;

import java.io.File;

import io.reactivex.Maybe;

import kotlin.jvm.functions.Function1;

public final class MimeTypeMapper implements Function1 {
    public final String mimeSubtype;
    public final String mimeTopLevel;
    public final ShareContentBuilder sharingService;

    public MimeTypeMapper(ShareContentBuilder shareContentBuilder, String mimeTopLevel, String mimeSubtype) {
        this.sharingService = shareContentBuilder;
        this.mimeTopLevel = mimeTopLevel;
        this.mimeSubtype = mimeSubtype;
    }

    @Override
    public final Object invoke(Object value) {
        Maybe result;
        File file = (File) value;
        if (file != null) {
            String filePath = file.getPath();
            // The fallback joins the constructor parts, e.g. "video" and "mp4" give "video/mp4".
            String mimeType = String.format("%s/%s", this.mimeTopLevel, this.mimeSubtype);
            // Prefer the MIME type derived from the file extension when one is known
            String extension = MimeTypeMap.getFileExtensionFromUrl(filePath);
            if (extension != null) {
                String mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                // An extension that MimeTypeMap does not recognise returns null and leaves the
                // fallback in place.
                if (mimeTypeFromExtension != null) {
                    mimeType = mimeTypeFromExtension;
                }
            }
            result = Maybe.just(Pair.create(file, mimeType));
        } else {
            // A bare RuntimeException with no message reports the missing file downstream.
            result = Maybe.error(new RuntimeException());
        }
        return result;
    }
}
