/*
 * Lets the user take a photo with a child capture fragment or pick one from the gallery, and then
 * shows it in a crop view. The fragment has two states: while capturing, the capture fragment is
 * attached and the image is hidden; once done, the capture fragment is removed and the image is
 * shown. initViews redraws the screen from mState, mSource, mImageUri and the lens direction. The
 * capture callbacks and the gallery result change those fields and then call initViews. The camera
 * controls belong to the host, which must be a ShareImageActivity.
 */
package com.timehop.ui.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraDevice;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.timehop.R;
import com.timehop.ShareImageActivity;
import com.timehop.TimehopApplication;
import com.timehop.ui.views.CameraControlsView;
import com.timehop.ui.views.CropView;

import icepick.Icicle;

import java.io.File;

import javax.inject.Inject;

import timber.log.Timber;

@TargetApi(Build.VERSION_CODES.LOLLIPOP) public class ThenAndNowFragment extends TimehopFragment
    implements CaptureFragment.CaptureListener {

  /**
   * Request code for the gallery pick; onActivityResult only acts on results carrying this code.
   */
  public static final int REQUEST_ALBUM_PHOTO = 400;

  public static final int STATE_CAPTURING = 0;
  public static final int STATE_DONE_CAPTURING = 1;

  private static final int SOURCE_CAMERA = 0;
  private static final int SOURCE_GALLERY = 1;
  /**
   * The default 0 equals STATE_CAPTURING, so a new fragment opens in capture mode.
   */
  @Icicle int mState;
  /**
   * Holds SOURCE_CAMERA or SOURCE_GALLERY, and is read only to decide whether the image is
   * mirrored.
   */
  @Icicle int mSource;
  @Icicle Uri mImageUri;
  @Inject Picasso mPicasso;
  @Icicle CaptureFragment.CameraDirection mCameraLensDirection = CaptureFragment.CameraDirection.FRONT;
  @InjectView(R.id.then_and_now_imageview) CropView mImageView;
  private CameraControlsView mCameraControls;
  /**
   * Set in onCreate and replaced whenever the lens flips; every transaction on the capture
   * container uses this instance.
   */
  private CaptureFragment mCaptureFragment;

  /*
   *    LIFECYCLE
   */

  /** The capture fragment is a support fragment: it lives in the host's support fragment manager. */
  private FragmentManager getCaptureFragmentManager() {
    return ((FragmentActivity) getActivity()).getSupportFragmentManager();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection has to happen here, because initViews calls mPicasso from onViewCreated onward.
    TimehopApplication.get(getActivity()).inject(this);

    // Reuses a capture fragment already sitting in the container, such as one left after the host
    // is recreated, instead of making a second one.
    mCaptureFragment =
        (CaptureFragment) getCaptureFragmentManager().findFragmentById(R.id.then_and_now_capture_container);
    if (mCaptureFragment == null) {
      mCaptureFragment = createCaptureFragment();
    }
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_then_and_now, container, false);
    ButterKnife.inject(this, view);
    return view;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initViews();
  }

  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Cached for initCameraControls; the cast throws if the host is not a ShareImageActivity.
    mCameraControls = ((ShareImageActivity) getActivity()).getCameraControls();
  }

  public void initViews() {
    // initViews is also reached from capture callbacks and onActivityResult, so it does nothing
    // while the fragment is detached.
    if (getActivity() != null) {
      Timber.d("Initializing views, current state: %s",
          mState == STATE_CAPTURING ? "CAPTURING" : "NOT CAPTURING");
      // replace rather than add, because both onViewCreated and onResume call initViews, and add
      // would stack copies in the container.
      if (mState == STATE_CAPTURING) {
        // Add CaptureFragment.
        getCaptureFragmentManager().beginTransaction()
            .replace(R.id.then_and_now_capture_container, mCaptureFragment)
            .commit();
      } else {
        // Remove it - show the captured image in the ImageView.
        getCaptureFragmentManager().beginTransaction().remove(mCaptureFragment).commit();
      }

      // Load a photo (either captured or from gallery). If none, fail silently.
      mPicasso.load(mImageUri)
          .error(R.drawable.bg_broken_photo)
          .placeholder(null)
          .resize(1200, 1200)
          .centerInside()
          .into(mImageView, new Callback() {
            // Both branches set mirroring explicitly, because the same view shows one image after
            // another, and a stale mirror flag would otherwise carry over to a gallery image.
            @Override public void onSuccess() {
              // Front camera gives a mirrored image.  This must match.
              if (mCameraLensDirection == CaptureFragment.CameraDirection.FRONT
                  && mSource == SOURCE_CAMERA) {
                mImageView.setMirrored(true);
              } else {
                mImageView.setMirrored(false);
              }
            }

            @Override public void onError() {
              Timber.e("Error loading captured image into Then & Now");
            }
          });

      // Initialize buttons.
      CameraControlsView cameraControls =
          ((ShareImageActivity) getActivity()).getCameraControls();

      // The image is hidden while capturing and shown once capturing is done.
      mImageView.setVisibility(mState == STATE_CAPTURING ? View.GONE : View.VISIBLE);

      // The icon shows the lens that a tap would switch to, matching onRotateCameraClicked: with
      // BACK active, it shows the front icon.
      cameraControls.getDirectionButton()
          .setImageResource(
              mCameraLensDirection == CaptureFragment.CameraDirection.BACK ? R.drawable.ic_camera_front_white
                  : R.drawable.ic_camera_rear_white);

      // Makes the host rebuild its options menu for the new state.
      getActivity().invalidateOptionsMenu();
    }
  }

  /**
   * Needs mCameraControls from onAttach and a live mCaptureFragment. Each button that is disabled
   * is dimmed to 0.4 alpha, and its click listener is still set.
   */
  private void initCameraControls() {
    // Flash is offered only while capturing and only when the current capture fragment reports
    // that it has a flash.
    mCameraControls.getFlashButton().setEnabled(mState == STATE_CAPTURING && mCaptureFragment.hasFlash());
    mCameraControls.getFlashButton().setAlpha(mCameraControls.getFlashButton().isEnabled() ? 1.0f : 0.4f);
    mCameraControls.getFlashButton().setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The icon shows the new flash mode.
        mCaptureFragment.cycleFlash();
        mCameraControls.getFlashButton()
            .setImageResource(mCaptureFragment.getFlashIconResId());
      }
    });
    // Switching lenses is allowed only while capturing and only on a device with both a back and a
    // front camera.
    mCameraControls.getDirectionButton().setEnabled(mState == STATE_CAPTURING && isDeviceDualCamera());
    mCameraControls.getDirectionButton().setAlpha(mCameraControls.getDirectionButton().isEnabled() ? 1.0f : 0.4f);
    mCameraControls.getDirectionButton().setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        onRotateCameraClicked();
      }
    });

    mCameraControls.getGalleryButton().setEnabled(mState == STATE_CAPTURING);
    mCameraControls.getGalleryButton().setAlpha(mCameraControls.getGalleryButton().isEnabled() ? 1.0f : 0.4f);
    mCameraControls.getGalleryButton().setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        onGalleryButtonClicked();
      }
    });

    mCameraControls.getCaptureButton().setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        onCaptureClicked();
      }
    });
    // The capture button also serves for retaking: it shows the camera icon while capturing and
    // the replay icon once done.
    mCameraControls.getCaptureButton().setImageResource((mState == STATE_CAPTURING)
        ? R.drawable.ic_camera_licorice
        : R.drawable.ic_replay_licorice);
  }

  /**
   * Returns false while detached, and otherwise is true only when both FEATURE_CAMERA and
   * FEATURE_CAMERA_FRONT are present.
   */
  private boolean isDeviceDualCamera() {
    boolean dualCamera = false;
    if (getActivity() != null) {
      boolean backCamera =
          getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
      boolean frontCamera =
          getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
      dualCamera = backCamera && frontCamera;
    }
    return dualCamera;
  }

  @Override public void onResume() {
    super.onResume();
    initViews();
  }

  @Override public void onPause() {
    super.onPause();
    // Removes the capture fragment on pause; onResume calls initViews, which puts it back if the
    // state is still capturing.
    getCaptureFragmentManager().beginTransaction().remove(mCaptureFragment).commit();
  }

  /*
   *    ACTIONS
   */

  public void onCaptureClicked() {
    // A tap while capturing is ignored until the camera is ready. In the done state, a tap
    // switches back to capturing, and initViews then reattaches the capture fragment.
    if (mState == STATE_CAPTURING && mCaptureFragment.isCameraReady()) {
      mCaptureFragment.capture();
    } else if (mState == STATE_DONE_CAPTURING) {
      mState = STATE_CAPTURING;
      initViews();
    }
  }

  /**
   * Flips the lens between FRONT and BACK and sets the icon to the lens that a further tap would
   * pick.
   */
  void onRotateCameraClicked() {
    ImageView directionButton = ((ShareImageActivity) getActivity()).getCameraControls()
        .getDirectionButton();

    if (mCameraLensDirection == CaptureFragment.CameraDirection.BACK) {
      mCameraLensDirection = CaptureFragment.CameraDirection.FRONT;
      directionButton.setImageResource(R.drawable.ic_camera_rear_white);
    } else {
      mCameraLensDirection = CaptureFragment.CameraDirection.BACK;
      directionButton.setImageResource(R.drawable.ic_camera_front_white);
    }

    // A new capture fragment is needed, because the lens direction is passed to it only when it is
    // created.
    mCaptureFragment = createCaptureFragment();
    getCaptureFragmentManager().beginTransaction()
        .replace(R.id.then_and_now_capture_container, mCaptureFragment)
        .commit();
  }

  /**
   * Devices older than Lollipop get CameraCaptureFragment, and newer ones get
   * Camera2CaptureFragment. Either way, this fragment is registered as the listener so that its
   * callbacks arrive here.
   */
  private CaptureFragment createCaptureFragment() {
    CaptureFragment captureFragment;
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
      captureFragment = CameraCaptureFragment.newInstance(
          mCameraLensDirection);
    } else {
      captureFragment = Camera2CaptureFragment.newInstance(
          getActivity(), mCameraLensDirection);
    }
    captureFragment.setCaptureListener(ThenAndNowFragment.this);
    return captureFragment;
  }

  void onGalleryButtonClicked() {
    // The chosen image comes back through onActivityResult with REQUEST_ALBUM_PHOTO.
    Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
    photoPickerIntent.setType("image/*");
    startActivityForResult(photoPickerIntent, REQUEST_ALBUM_PHOTO);
  }

  /*
   *    CALLBACKS
   */

  @Override public void onCameraReady() {
    // The controls are views, so this callback posts its work to the UI thread in case it is
    // called from another thread.
    getActivity().runOnUiThread(new Runnable() {
      @Override public void run() {
        initCameraControls();
      }
    });
  }

  @Override public void onCaptureStarted() {
  }

  @Override public void onCaptureSaved(final File file) {
    // mState is set before the post, so the initViews reached through showCapturedImage sees the
    // done state.
    mState = STATE_DONE_CAPTURING;
    getActivity().runOnUiThread(new Runnable() {
      @Override public void run() {
        initCameraControls();
        showCapturedImage(file);
      }
    });
  }

  @Override public void onCaptureError(int code) {
    String errorMessage;
    // Maps the camera2 StateCallback error codes to messages; any other code gets the generic
    // message.
    switch (code) {
      case CameraDevice.StateCallback.ERROR_CAMERA_DEVICE:
        errorMessage = "The camera device has encountered a fatal error.";
        break;
      case CameraDevice.StateCallback.ERROR_CAMERA_DISABLED:
        errorMessage = "The camera device could not be opened due to a device policy.";
        break;
      case CameraDevice.StateCallback.ERROR_CAMERA_IN_USE:
        errorMessage = "The camera device is already in use.";
        break;
      case CameraDevice.StateCallback.ERROR_CAMERA_SERVICE:
        errorMessage = "The camera service has encountered a fatal error.";
        break;
      case CameraDevice.StateCallback.ERROR_MAX_CAMERAS_IN_USE:
        errorMessage =
            "The camera device could not be opened because there are too many other open camera devices.";
        break;
      default:
        errorMessage = "The camera could not be initialized for an unknown reason.";
        break;
    }
    if (getActivity() != null) {
      // The dialog cannot be cancelled, and OK finishes the host activity if the fragment is still
      // attached.
      new AlertDialog.Builder(getActivity()).setMessage(errorMessage)
          .setCancelable(false)
          .setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
              if (getActivity() != null) {
                getActivity().finish();
              }
            }
          })
          .show();
    }

    // Moving to the done state makes initViews remove the failed capture fragment; if the fragment
    // is detached, initViews does nothing.
    mState = STATE_DONE_CAPTURING;
    initViews();
  }

  private void showCapturedImage(File file) {
    // Marking the source as the camera lets a front-lens capture load mirrored.
    mSource = SOURCE_CAMERA;
    mImageUri = Uri.fromFile(file);
    initViews();
  }

  public boolean isCapturing() {
    return mState == STATE_CAPTURING;
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled or failed pick leaves every field unchanged.
    if (requestCode == REQUEST_ALBUM_PHOTO && resultCode == Activity.RESULT_OK) {
      mSource = SOURCE_GALLERY;
      mState = STATE_DONE_CAPTURING;
      mImageUri = data.getData();
      // The controls are set up before the views, so the gallery, flash and direction buttons are
      // disabled and the capture button changes to replay.
      initCameraControls();
      initViews();
    }
  }
}
