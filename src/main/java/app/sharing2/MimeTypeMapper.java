package app.sharing2;

import android.util.Pair;
import android.webkit.MimeTypeMap;

import com.timehop.sharing.ShareContentBuilder;

import java.io.File;
import java.util.Arrays;

public final class MimeTypeMapper implements hg.l_2 {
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
        vf.l_2 result;
        File file = (File) value;
        if (file != null) {
            String filePath = file.getPath();
            // Default built from the two parts, e.g. "video" and "mp4" give "video/mp4"; a path
            // ending ".png" replaces it with "image/png".
            String mimeType = String.format("%s/%s", Arrays.copyOf(new Object[]{this.mimeTopLevel, this.mimeSubtype}, 2));
            // Prefer the MIME type derived from the file extension when one is known
            String fileExtensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(filePath);
            if (fileExtensionFromUrl != null) {
                String mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtensionFromUrl);
                if (mimeTypeFromExtension != null) {
                    mimeType = mimeTypeFromExtension;
                }
            }
            Pair create = Pair.create(file, mimeType);
            Cf.b_2.m(create, "item is null");
            result = new Jf.k<>(create);
        } else {
            result = vf.l_2.d(new RuntimeException());
        }
        return result;
    }
}
