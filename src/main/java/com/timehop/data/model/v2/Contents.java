/*
 * Static helpers that build Content values: an empty placeholder for an album, single-item
 * contents for local photos and videos from the media store, and an SMS conversation with ordered
 * participants. They also compute how many years ago a content item dates from and pick a content
 * item's first image or video.
 */
package com.timehop.data.model.v2;

import android.net.Uri;

import com.timehop.data.MediaStoreImage;
import com.timehop.data.MediaStoreVideo;
import com.timehop.data.model.sms.SmsMessage;
import com.timehop.utilities.LangUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public final class Contents {

  /**
   * The id embeds the album's start time in milliseconds, so placeholders differ between albums
   * with different starts; two albums starting at the same instant get the same id.
   */
  public static Content createEmptyContent(Album album) {
    return Content.builder()
        .contentAt(album.startAt())
        .id("__placeholder_empty_content_" + album.startAt().getTimeInMillis())
        .text("No activity found.")
        .type("no_content")
        .build();
  }

  /**
   * The media store id serves as both id and sourceId; the single image points at a file Uri built
   * from the image path, sized with the stored width and height.
   */
  public static Content createLocalPhotoContent(MediaStoreImage image) {
    return Content.builder()
        .id(String.valueOf(image.id()))
        .source(AndroidSource.camera_roll)
        .contentAt(new DateTime(image.dateTaken()).toGregorianCalendar())
        .type("local_photo")
        .images(Collections.singletonList(Image
            .builder()
            .url(Uri.fromFile(new File(image.path())).toString())
            .width(image.width())
            .height(image.height())
            .build()))
        .sourceId(String.valueOf(image.id()))
        .build();
  }

  /**
   * The video url is a file Uri built from the path, while its preview image uses the video's own
   * uri() string.
   */
  public static Content createLocalVideoContent(MediaStoreVideo video) {
    return Content.builder()
        .id(String.valueOf(video.id()))
        .source(AndroidSource.camera_roll)
        .contentAt(new DateTime(video.dateTaken()).toGregorianCalendar())
        .type("local_video")
        .videos(Collections.singletonList(Video
            .builder()
            .url(Uri.fromFile(new File(video.path())).toString())
            .image(Image
                .builder()
                .url(video.uri().toString())
                .build())
            .build()))
        .sourceId(String.valueOf(video.id()))
        .build();
  }

  /**
   * Needs a non-empty list: the content id and contentAt come from the first message, and get(0)
   * throws on an empty list. Display names are collected once each, in order of first appearance.
   */
  public static Content newSmsConversationContent(final List<SmsMessage> smsMessages) {
    // Display names
    final List<String> names = new ArrayList<>();
    for (final SmsMessage message : smsMessages) {
      if (!names.contains(message.displayName())) {
        names.add(message.displayName());
      }
    }
    
    // Sorted names
    Collections.sort(names, (lhs, rhs) -> {
      if (lhs.equals("You")) {
        return -1; // You always at the front.
      } else if (rhs.equalsIgnoreCase("You")) {
        return 1;
      }
      return 0;
    });
    
    // Participants
    final List<Participant> participants = new ArrayList<>();
    // Participants are created in the sorted order, so a participant's list position equals the
    // index of the name in names.
    for (final String name : names) {
      participants.add(
          Participant
              .builder()
              .name(name)
              .build());
    }

    // Conversation messages
    final List<ConversationMessage> messages = new ArrayList<>();
    for (final SmsMessage message : smsMessages) {
      messages.add(
          ConversationMessage
              .builder()
              .text(message.body())
              // Find the ordinal of the participant we're currently at.
              .participantIndex(names.indexOf(message.displayName()))
              .build());
    }

    return Content.builder()
        .id(String.valueOf(smsMessages.get(0).id()))
        .source(AndroidSource.sms)
        .type("sms")
        .contentAt(smsMessages.get(0).dateReceived())
        .conversation(
            Conversation
                .builder()
                .participants(participants)
                .messages(messages)
                .build())
        .build();
  }

  public static int yearsAgo(final LocalDate today, final Content content) {
    return yearsAgo(today, new DateTime(content.contentAt()));
  }

  /**
   * Compares calendar years only, ignoring month and day: content from late December viewed in
   * early January of the next year counts as 1 year ago.
   */
  public static int yearsAgo(final LocalDate today, final DateTime contentAt) {
    return today.getYear() - contentAt.getYear();
  }
  
  /**
   * Returns null for null content; prefers the content's own first image, otherwise looks only at
   * the first user content of an attached album and takes its first image. It returns null if
   * neither has images.
   */
  public static Image primaryImage(Content content) {
    if (content == null) return null;

    Image image = null;
    List<Image> images = content.images();
    if (!LangUtils.isNullOrEmpty(images)) {
      // Regular photos
      image = images.get(0);
    } else {
      // Albums with photos
      Album albumContent = content.album();
      if (albumContent != null) {
        images = albumContent.userContents().get(0).content().images();
        if (!LangUtils.isNullOrEmpty(images)) {
          image = images.get(0);
        }
      }
    }

    return image;
  }

  /**
   * First video of the content, or null when its video list is null or empty.
   */
  public static Video primaryVideo(Content content) {
    Video video = null;
    List<Video> videos = content.videos();
    if (!LangUtils.isNullOrEmpty(videos)) {
      video = videos.get(0);
    }

    return video;
  }
}
