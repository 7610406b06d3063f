/*
 * Turns a media-store image into a photo conversation item whose URL, date and year count are all
 * fixed in the constructor.
 */
package com.timehop.data.model.conversation.type;

import android.net.Uri;

import com.timehop.R;
import com.timehop.data.MediaStoreImage;
import com.timehop.data.model.conversation.ConversationType;
import com.timehop.utilities.TimeConversionUtil;

import java.io.File;

import org.joda.time.DateTime;
import org.joda.time.Years;

public class LocalPhoto extends BaseContentPhoto {

  public LocalPhoto(MediaStoreImage image) {
    setType(ConversationType.local_photo);
    setPhotoUrl(Uri.fromFile(new File(image.path())).toString());
    // dateTaken is in milliseconds, as the DateTime built on the next line shows, so dividing by
    // 1000 stores whole seconds.
    setContentDate(image.dateTaken() / 1000L);
    DateTime dateTaken = new DateTime(image.dateTaken());
    DateTime endOfCurrentDay = new DateTime(TimeConversionUtil.getEndOfCurrentDay());
    // Counting to the end of today, not to now, means a photo taken at 18:00 three years ago,
    // checked at 09:00 today, already gives 3 rather than 2.
    setYearsAgo(Years.yearsBetween(dateTaken, endOfCurrentDay).getYears());
  }

  @Override public int getIconResourceId() {
    return R.drawable.services_local_photos;
  }

  @Override public int getLabelResourceId() {
    return R.string.local_photo;
  }
}
