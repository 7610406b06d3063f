/*
 * Downloads the media at a given URI into a temporary cache file, shows the percentage in a
 * horizontal progress dialog, and then sends the file with an ACTION_SEND intent. newInstance
 * packs the arguments into a Bundle. onCreate unpacks them and starts DownloadTask right away, so
 * the download begins before onCreateDialog builds the dialog. The task sets the shared file field
 * on a background thread and pushes progress into progressDialog. Its onPostExecute either shares
 * the file (images first pass through ImageUtils.createShareImage with the title) or dismisses the
 * dialog with a toast. The fragment is retained, so the task, the file and the other fields
 * outlive a rotation.
 */
package com.timehop.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.timehop.R;
import com.timehop.analytics.AnalyticsManager;
import com.timehop.mixpanel.SocialShareMixpanelEvent;
import com.timehop.data.model.v2.Share;
import com.timehop.ui.fragment.base.BaseDialogFragment;
import com.timehop.utilities.FileObservables;
import com.timehop.util.ImageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;


import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.joda.time.LocalDate;

import timber.log.Timber;

import javax.inject.Inject;

public class DownloadShareDialogFragment extends BaseDialogFragment {
  public enum ShareType {
    Image,
    Video
  }
  /**
   * These three injected fields stay null until getComponent().inject(this) runs in onCreate.
   */
  @Inject OkHttpClient okHttpClient;
  @Inject LocalDate localDate;
  @Inject AnalyticsManager analyticsManager;

  ProgressDialog progressDialog;
  /**
   * Written by DownloadTask on the background thread and read by onPostExecute on the main thread.
   * It holds the original path for file: URIs, otherwise a new temp file in the cache directory.
   */
  File file;
  /**
   * Kept so onDestroyView can cancel the download when the screen is really leaving.
   */
  AsyncTask downloadTask;
  Uri uri;
  Share share;
  ShareType shareType;
  String title;
  String newsTitle;
  String contentType;

  /**
   * In the short form title, newsTitle and contentType stay null, so the share intent gets a null
   * EXTRA_TEXT and the analytics event a null content type.
   */
  public static DownloadShareDialogFragment newInstance(Uri uri, Share share, ShareType shareType) {
    return newInstance(uri, share, shareType, null, null, null);
  }

  public static DownloadShareDialogFragment newInstance(Uri uri, Share share, ShareType shareType,
      String title, String newsTitle, String contentType) {
    DownloadShareDialogFragment download = new DownloadShareDialogFragment();
    Bundle bundle = new Bundle();
    // These keys must match the reads in onCreate.
    bundle.putParcelable("uri", uri);
    bundle.putParcelable("share", share);
    bundle.putSerializable("share_type", shareType);
    bundle.putString("title", title);
    bundle.putString("news_title", newsTitle);
    bundle.putString("content_type", contentType);
    download.setArguments(bundle);
    return download;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setRetainInstance(true);
    getComponent().inject(this);

    uri = getArguments().getParcelable("uri");
    share = getArguments().getParcelable("share");
    shareType = (ShareType) getArguments().getSerializable("share_type");
    title = getArguments().getString("title");
    newsTitle = getArguments().getString("news_title");
    contentType = getArguments().getString("content_type");
    Timber.e("Initiating share for %s", uri);
    // The task starts here and not in onCreateDialog, so it runs once per fragment instance. After
    // a rotation onCreateDialog builds a new progressDialog, and later updates go to that one.
    downloadTask = new DownloadTask().execute();
  }

  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    progressDialog = new ProgressDialog(getActivity());
    progressDialog.setIndeterminate(false);
    progressDialog.setMessage("Preparing share...");
    progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
    // Progress is a 0–100 percentage computed in onProgressUpdate.
    progressDialog.setMax(100);
    return progressDialog;
  }

  @Override public void onDestroyView() {
    if (getDialog() != null && getRetainInstance()) {
      // Clears the dismiss message so that tearing down the view of this retained fragment during
      // a rotation does not close the dialog.
      getDialog().setDismissMessage(null);
    }

    // cancel(true) stops the read loop at its next isCancelled check, at most one 4096-byte chunk
    // later. A cancelled AsyncTask does not run onPostExecute, so nothing is shared. A rotation
    // keeps the retained fragment, whose onCreate does not run again, so its download goes on.
    if (!getActivity().isChangingConfigurations()) {
      downloadTask.cancel(true);
    }
    super.onDestroyView();
  }

  /**
   * Its signature matches DialogInterface.OnClickListener, so it serves as the OK-button handler.
   * The activity may already be detached, hence the null check.
   */
  void finishActivity(DialogInterface dialogInterface, int i) {
    if (getActivity() != null) {
      getActivity().finish();
    }
  }

  private void shareFile(File file) {
    String fileExtension = "";
    String mimeType = "";
    try {
      Intent shareIntent = new Intent(Intent.ACTION_SEND);
      // Extension and MIME type come from the source URI, not the local file. For example
      // ".../clip.mp4" gives "mp4" and then "video/mp4". An unknown extension gives a null type.
      fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
      mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);
      shareIntent.setType(mimeType);
      shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
      if (share.getPrefill() != null) {
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, share.getPrefill().text());
      }

      shareIntent.putExtra(Intent.EXTRA_TEXT, newsTitle);
      startActivity(shareIntent);

      // Recorded only after startActivity returns normally; an ActivityNotFoundException skips the
      // event.
      analyticsManager.trackEvent(new SocialShareMixpanelEvent(
          contentType,
          "none",
          false,
          "More",
          String.valueOf(1)
      ));

      if (progressDialog != null) {
        try {
          progressDialog.dismiss();
        } catch (IllegalStateException e) {
          // ignored
        }
      }
    } catch (ActivityNotFoundException e) {
      // The extension and MIME type are attached before the exception is logged, so the report
      // shows which type had no handler.
      Crashlytics.setString("fileExtension", fileExtension);
      Crashlytics.setString("mimeType", mimeType);
      Crashlytics.logException(e);
      try {
        if (getActivity() != null) {
          // Any failure while showing this fallback dialog is swallowed. Its OK button finishes
          // the host activity.
          new AlertDialog.Builder(getActivity()).setMessage(R.string.no_apps_available)
              .setCancelable(true)
              .setPositiveButton(android.R.string.ok, this::finishActivity)
              .show();
        }
      } catch (Exception ignored) {
      }
    }
  }

  /**
   * Progress values are (bytes read so far, declared length) pairs, and the Boolean result decides
   * whether onPostExecute shares.
   */
  class DownloadTask extends AsyncTask<Void, Long, Boolean> {
    @Override protected Boolean doInBackground(Void... params) {
      Boolean success;
      // if the input URI is a file, do not perform a download
      if ("file".equals(uri.getScheme())) {
        success = true;
        // A local file is used in place: no copy is made and no progress is published.
        file = new File(uri.getPath());
      } else {
        Request request = new Request.Builder().url(uri.toString()).get().build();

        Call call = okHttpClient.newCall(request);
        try {
          Response response = call.execute();
          // Any status other than 200, including other 2xx codes, counts as a failure.
          if (response.code() == 200) {
            InputStream is = null;
            FileOutputStream fileOutputStream = null;
            // Keeps the URI's extension on the temp file, for example ".jpg". A URI with no
            // extension gives a bare ".".
            String extension = "." + MimeTypeMap.getFileExtensionFromUrl(uri.toString());

            // Blocks this background thread until the cache-directory observable emits its first
            // value.
            File cacheDir = FileObservables.getInstance().cacheDirectory().toBlocking().first();

            file = File.createTempFile("share", extension, cacheDir);

            try {
              is = response.body().byteStream();
              fileOutputStream = new FileOutputStream(file);
              byte[] buffer = new byte[4096];
              int bytesRead;
              long totalRead = 0;
              // This is -1 when the server declares no length.
              long contentLength = response.body().contentLength();
              publishProgress(0L, contentLength);

              while ((bytesRead = is.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, bytesRead);
                totalRead += bytesRead;
                publishProgress(totalRead, contentLength);

                // Checked after each write, so a cancelled download leaves a partial file. The
                // early return still runs the finally block that closes both streams.
                if (isCancelled()) {
                  return false;
                }
              }

              // Only an exact match with the declared length counts as success, or a whole body
              // of undeclared length (-1). Short or long bodies share nothing.
              success = contentLength == -1 || totalRead == contentLength;
            } finally {
              // Both streams close on success, on cancellation and on exceptions, and close errors
              // are ignored.
              if (is != null) {
                try {
                  is.close();
                } catch (IOException ignore) {
                }
              }

              if (fileOutputStream != null) {
                try {
                  fileOutputStream.close();
                } catch (IOException ignore) {
                }
              }
            }
          } else {
            success = false;
          }
        } catch (Exception e) {
          Timber.e(e, "Failed to download file");
          // Network, I/O and temp-file failures all end here as false rather than crashing the
          // task.
          success = false;
        }
      }
      return success;
    }

    @Override protected void onProgressUpdate(Long... values) {
      super.onProgressUpdate(values);
      if (progressDialog != null) {
        // Float arithmetic gives a fractional ratio before the int cast. For example, 2048 of 8192
        // bytes gives 25.
        int currentProgress = (int) ((values[0] * 100.0f) / values[1]);
        progressDialog.setProgress(currentProgress);
      }
    }

    @Override protected void onPostExecute(Boolean success) {
      super.onPostExecute(success);
      // Only a successful download leads to sharing; a failed one closes the dialog with a
      // message. Image errors are tracked through logError rather than shown.
      if (success) {
        // A null shareType, or any value other than Image or Video, shares nothing.
        if (shareType == ShareType.Image) {
          ImageUtils.createShareImage(getContext(), file, title).subscribe(
              DownloadShareDialogFragment.this::shareFile, this::logError);
        } else if (shareType == ShareType.Video) {
          shareFile(file);
        }
      } else if (getActivity() != null) {
        // dismissAllowingStateLoss lets the dismissal go through even after the host has saved its
        // state.
        dismissAllowingStateLoss();
        Toast.makeText(getActivity(), R.string.generic_error_message, Toast.LENGTH_SHORT).show();
      }
    }

    void logError(Throwable throwable) {
      // Only reported to analytics; the user sees no message on this path.
      analyticsManager.logException(throwable, "Error Downloading File");
    }
  }
}
