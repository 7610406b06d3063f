/*
 * Supplies the image for each slot in one row of an album grid laid out three images per row. It
 * reads the content's own image list first; when that list has too few entries, it falls back to
 * the first image of the matching entry in the content's nested album.
 */
package com.timehop.ui.viewmodel;

import com.timehop.data.model.v2.Album;
import com.timehop.data.model.v2.Image;
import com.timehop.data.model.v2.UserContent;
import com.timehop.utilities.LangUtils;

import java.util.List;

public class AlbumRowViewModel {
    private final UserContent userContent;
    private final int rowIndex;

    public AlbumRowViewModel(UserContent userContent, int rowIndex) {
        this.userContent = userContent;
        this.rowIndex = rowIndex;
    }

    public Image getImage(final int imageViewIndex) {
        final List<Image> images = userContent.content().images();

        // Row and slot are flattened into a list position: row 2, slot 1 gives 2 * 3 + 1 = 7.
        final int imageIndex = (rowIndex * 3) + imageViewIndex;
        Image image = null;
        // Callers get null when neither source has an entry at that position, or when the matching
        // album entry has no images.
        if (images != null && images.size() > imageIndex) {
            image = images.get(imageIndex);
        }
        else {
            // This is an album with its own sub-contents
            final Album album = userContent.content().album();
            if (album != null && album.userContents().size() > imageIndex) {
                final List<Image> albumImages = album.userContents().get(imageIndex).content().images();
                if (!LangUtils.isNullOrEmpty(albumImages)) {
                    image = albumImages.get(0);
                }
            }
        }
        return image;
    }

    public int getRowIndex() {
        return rowIndex;
    }
}
