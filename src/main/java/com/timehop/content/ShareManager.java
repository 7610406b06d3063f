/*
 * Declares sharing of a file-and-caption pair to Facebook, Twitter, Instagram and a general
 * target; the Facebook call also takes a Runnable.
 */
package com.timehop.content;

import android.content.ActivityNotFoundException;
import android.util.Pair;

import java.io.File;

public interface ShareManager {

  int SHARE_REQUEST = 8700;

  void shareFacebook(Pair<File, String> fileAndCaption, Runnable runnable) throws ActivityNotFoundException;

  void shareTwitter(Pair<File, String> fileAndCaption);

  void shareMore(Pair<File, String> fileAndCaption);

  void shareInstagram(Pair<File, String> fileAndCaption);
}
