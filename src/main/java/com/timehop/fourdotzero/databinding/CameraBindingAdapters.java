/*
 * Data-binding helpers for a camera preview on a TextureView and for a preview placeholder icon.
 * startCameraPreview tears down the camera bound to the view when the id changes. It then opens
 * the new camera, sets orientation, focus, picture and preview sizes, and starts the preview
 * either at once or when the surface becomes available. The open Camera and a lifecycle observer
 * are attached to the view through c_2.a under Ids.camera and Ids.lifecycle_observer; the surface
 * listener, the observer and later calls read the camera back from there. chooseOptimalSize and
 * SizeAreaComparator pick the sizes.
 */
package com.timehop.fourdotzero.databinding;

import android.content.res.ColorStateList;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.TextureView;
import android.widget.ImageView;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.media.camera.Drawables;
import app.media.camera.Ids;
import app.media.camera.util.PreviewTransforms;

import b.i.o.d_2;
import b.l.m.c_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import k.a.a_2;

public final class CameraBindingAdapters {
  /**
   * Set the actual camera state.
   * @param textureView - the TextureView holding the preview.
   * @param oldCameraId - the previous camera id, since we need to know the old value if changed.
   * @param cameraId - the camera id, or null if there is none.
   */
  public static void startCameraPreview(final TextureView textureView, Integer oldCameraId,
      Integer cameraId) {
    // Teardown happens only when the id changes; equal ids, including both null, skip it.
    if (!Objects.equals(oldCameraId, cameraId)) {
      final Camera previouslyOpenCamera = c_2.a(textureView, Ids.camera);
      if (previouslyOpenCamera != null) {
        previouslyOpenCamera.stopPreview();
        previouslyOpenCamera.release();
        // The listener and the stored observer are removed as well, so neither keeps acting for
        // this view after the camera is released.
        textureView.setSurfaceTextureListener(null);
        c_2.a(textureView, null, Ids.camera);
        DefaultLifecycleObserver oldObserver =
            c_2.a(textureView, null, Ids.lifecycle_observer);
        if (oldObserver != null && textureView.getContext() instanceof LifecycleOwner) {
          ((LifecycleOwner) textureView.getContext()).getLifecycle().b(oldObserver);
        }
        a_2.a("Releasing previous camera!");
      }
    }

    if (cameraId != null) {
      Camera camera = null;
      try {
        camera = Camera.open(cameraId);
        if (camera != null) {
          final Camera.Parameters params = camera.getParameters();
          Camera.CameraInfo info = new Camera.CameraInfo();
          Camera.getCameraInfo(cameraId, info);
          // A front-facing camera gives a mirrored image, which changes both the rotation math
          // below and the preview transform.
          final boolean mirror = (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT);

          // Example: a front camera with orientation 270 gives display orientation 90 and JPEG
          // rotation 270; a back camera with orientation 90 gives 90 for both.
          int displayOrientation = (mirror)
              ? (360 - info.orientation % 360) % 360 /* compensate the mirror */
              : (info.orientation + 360) % 360;
          int defaultJpegOrientation = (mirror)
              ? (info.orientation + 360) % 360  /* compensate the mirror */
              : info.orientation % 360;
          params.setRotation(defaultJpegOrientation);

          // Continuous-picture focus is chosen when it is listed; otherwise the camera's default
          // focus mode stays.
          for (String focusMode: params.getSupportedFocusModes()) {
            if (Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE.equals(focusMode)) {
              params.setFocusMode(focusMode);
            }
          }

          int maxWidth;
          int maxHeight;

          // Puts the longer view side in maxWidth whatever the view's orientation; a 1080x1920
          // view gives maxWidth 1920 and maxHeight 1080.
          if (textureView.getHeight() > textureView.getWidth()) {
            maxWidth = textureView.getHeight();
            maxHeight = textureView.getWidth();
          } else {
            maxWidth = textureView.getWidth();
            maxHeight = textureView.getHeight();
          }

          // Passed as (shorter, longer), so the height parameter of chooseOptimalSize receives the
          // longer side.
          Camera.Size outputSize = chooseOptimalSize(params.getSupportedPictureSizes(), maxHeight,
              maxWidth);

          params.setPictureSize(outputSize.width, outputSize.height);
          a_2.a("Output size: %dx%d", outputSize.width, outputSize.height);

          final Camera.Size previewSize = chooseOptimalSize(
              params.getSupportedPreviewSizes(), maxHeight, maxWidth);
          params.setPreviewSize(previewSize.width, previewSize.height);

          camera.setParameters(params);
          camera.setDisplayOrientation(displayOrientation);

          // Covers a surface that is not ready yet: the preview starts, using the camera read back
          // from the view, once the surface becomes available.
          textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture,
                int width, int height) {
              try {
                Camera currentCamera = c_2.a(textureView, Ids.camera);
                if (currentCamera != null) {
                  currentCamera.setPreviewTexture(texture);
                  currentCamera.startPreview();
                  textureView.setTransform(
                      PreviewTransforms.getPreviewTransform(textureView.getWidth(),
                          textureView.getHeight(),
                          previewSize.width, previewSize.height,
                          outputSize.width, outputSize.height, mirror));
                }
              } catch (IOException e) {
                a_2.d(e);
              }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture,
                int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
              Camera currentCamera = c_2.a(textureView, Ids.camera);
              if (currentCamera != null) {
                currentCamera.stopPreview();
              }
              // Returning true lets the TextureView release the SurfaceTexture itself; the camera
              // is only stopped, not released, so it can be restarted on a new surface.
              return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
          });

          // Stored before the preview starts so the listener, the lifecycle observer and the error
          // handler below can find it.
          c_2.a(textureView, camera, Ids.camera);
          try {
            // Starts at once when the surface already exists; the transform maps the preview size
            // onto the view size, mirrored for a front camera.
            camera.setPreviewTexture(textureView.getSurfaceTexture());
            camera.startPreview();
            textureView.setTransform(
                PreviewTransforms.getPreviewTransform(textureView.getWidth(),
                    textureView.getHeight(),
                    previewSize.width, previewSize.height,
                    outputSize.width,outputSize.height, mirror));


            // An observer is registered only when the view's context is a LifecycleOwner;
            // otherwise pause, resume and destroy leave the camera alone.
            if (textureView.getContext() instanceof LifecycleOwner) {
              DefaultLifecycleObserver defaultLifecycleObserver =
                  new DefaultLifecycleObserver() {
                @Override
                public void onDestroy(LifecycleOwner owner) {
                  // Unregisters itself first, then releases the camera and clears it from the view
                  // so later reads get null.
                  owner.getLifecycle().b(this);
                  Camera currentCamera = c_2.a(textureView, Ids.camera);
                  if (currentCamera != null) {
                    currentCamera.stopPreview();
                    currentCamera.release();
                    c_2.a(textureView, null, Ids.camera);
                  }
                }

                @Override
                public void onPause(LifecycleOwner owner) {
                  // Stops the preview but keeps the camera so onResume can restart it; errors go
                  // to a_2.d rather than being thrown.
                  try {
                    Camera currentCamera = c_2.a(textureView, Ids.camera);
                    if (currentCamera != null) {
                      currentCamera.stopPreview();
                    }
                  } catch (Exception e) {
                    a_2.d(e);
                  }
                }

                @Override
                public void onResume(LifecycleOwner owner) {
                  try {
                    Camera currentCamera = c_2.a(textureView, Ids.camera);
                    if (currentCamera != null) {
                      currentCamera.startPreview();
                    }
                  } catch (Exception e) {
                    a_2.d(e);
                  }
                }
              };

              ((LifecycleOwner) textureView.getContext()).getLifecycle().a(defaultLifecycleObserver);
              c_2.a(textureView, defaultLifecycleObserver, Ids.lifecycle_observer);
            }
          } catch (IOException e) {
            a_2.d(e);
          }
        }
      } catch (Exception e) {
        // Releases the camera only if it was not yet stored on the view; a stored camera is
        // released later by onDestroy or by the next id change.
        if (camera != null && c_2.a(textureView, Ids.camera) != camera) {
          camera.release();
        }
        a_2.d(e);
      }
    }
  }

  /**
   * Simple icon provider that changes the icon based on the path state.
   * In case of a placeholder the tint is cleared.
   * @param imageView - The image view to set the icon onto.
   * @param path - The preview path associated.
   */
  public static void setPlaceholderIcon(ImageView imageView, Object path) {
    if (path == null) {
      imageView.setImageResource(Drawables.bg_circle);
      d_2.a(imageView, (ColorStateList) null);
    } else {
      imageView.setImageResource(Drawables.ic_retake_arrow);
    }
  }

  /**
   * Returns the smallest-area size whose long side reaches the requested long side, or the
   * largest-area size when none does. Example: for width 1080, height 1920 and choices 1280x720,
   * 1920x1080 and 4032x3024, the last two are kept and 1920x1080 is returned. An empty choices
   * list makes get throw.
   */
  public static Camera.Size chooseOptimalSize(final List<Camera.Size> choices, final int width,
                                              final int height) {
    // Collect the supported resolutions that are at least as big as the preview Surface
    final List<Camera.Size> bigEnough = new ArrayList<Camera.Size>();
    if (height > width) {
      for (final Camera.Size option : choices) {
        if (option.width >= height) {
          bigEnough.add(option);
        }
      }
    } else {
      // When width is not smaller than height, the check compares option.height against width
      // instead.
      for (final Camera.Size option : choices) {
        if (option.height >= width) {
          bigEnough.add(option);
        }
      }
    }

    Camera.Size chosenSize;
    if (bigEnough.isEmpty()) {
      bigEnough.addAll(choices);
      Collections.sort(bigEnough, new SizeAreaComparator());

      chosenSize = bigEnough.get(bigEnough.size() - 1);
      a_2.c("Couldn't find any suitable preview size, using %dx%d",
          chosenSize.width, chosenSize.height);

      return chosenSize;
    } else {
      // Pick the smallest of those, assuming we found any
      Collections.sort(bigEnough, new SizeAreaComparator());

      chosenSize = bigEnough.get(0);
    }

    return chosenSize;
  }

  // Compares two Camera.Size based on their areas.
  static class SizeAreaComparator implements Comparator<Camera.Size> {
    public SizeAreaComparator() {
    }

    @Override
    public int compare(final Camera.Size lhs, final Camera.Size rhs) {
      // Areas are computed as long so that large sizes cannot overflow int; signum maps the
      // difference to -1, 0 or 1.
      return Long.signum((long) lhs.width * lhs.height - (long) rhs.width * rhs.height);
    }
  }
}
