/*
 * Opens an android.hardware.Camera by id when a bound Integer changes, configures it and streams
 * its preview into a TextureView, releasing whatever camera that view held before. The open camera
 * and its lifecycle observer live in the view's tags under R.id.camera and
 * R.id.lifecycle_observer. The surface and lifecycle callbacks read the camera back from that tag
 * when they run, so they act on whichever camera is currently bound and do nothing once the tag is
 * cleared. chooseBestSize with SizeAreaComparator picks the picture and preview sizes;
 * bindRetakeIcon swaps an ImageView's drawable on null versus non-null.
 */
package com.timehop.sharing.databinding;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.TextureView;
import android.widget.ImageView;

import androidx.core.widget.ImageViewCompat;
import androidx.databinding.adapters.ListenerUtil;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.timehop.R;
import com.timehop.sharing.camera.CameraTransforms;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import k.a.a;

public final class CameraBindingAdapters {

  /**
   * Keeps the sizes whose width reaches screenHeight when screenHeight is larger, otherwise those
   * whose height reaches screenWidth, and returns the smallest kept size by area. Example:
   * bindCamera passes 1080 and 1920, so from 1280x720, 1920x1080 and 4000x3000 the last two are
   * kept and 1920x1080 wins. An empty list throws at get(-1).
   */
  public static Camera.Size chooseBestSize(List<Camera.Size> sizes, int screenWidth, int screenHeight) {
    List<Camera.Size> bestSizes = new ArrayList<>();

    if (screenHeight > screenWidth) {
      for (Camera.Size size : sizes) {
        if (size.width >= screenHeight) {
          bestSizes.add(size);
        }
      }
    } else {
      for (Camera.Size size : sizes) {
        if (size.height >= screenWidth) {
          bestSizes.add(size);
        }
      }
    }

    // With nothing large enough, the whole list is sorted ascending by area and its last entry,
    // the largest size, is used.
    if (bestSizes.isEmpty()) {
      bestSizes.addAll(sizes);
      Collections.sort(bestSizes, new SizeAreaComparator());
      Camera.Size size = bestSizes.get(bestSizes.size() - 1);
      a.a("Couldn't find any suitable preview size, using %dx%d", size.width, size.height);
      return size;
    } else {
      Collections.sort(bestSizes, new SizeAreaComparator());
      return bestSizes.get(0);
    }
  }

  /**
   * Releases the old camera only when the id actually changed, then opens and configures a camera
   * for any non-null id; a null newValue only tears down.
   */
  public static void bindCamera(final TextureView textureView, Integer oldValue, Integer newValue) {
    if (!Objects.equals(oldValue, newValue)) {
      Camera camera = (Camera) ListenerUtil.getListener(textureView, R.id.camera);
      if (camera != null) {
        // Stop, release, detach the surface listener, then clear the tag, so later surface or
        // lifecycle callbacks find no camera instead of the released one.
        camera.stopPreview();
        camera.release();
        textureView.setSurfaceTextureListener(null);
        ListenerUtil.trackListener(textureView, null, R.id.camera);

        // trackListener clears the tag and returns the observer stored there before, which is then
        // detached from the context's lifecycle.
        DefaultLifecycleObserver lifecycleObserver = ListenerUtil.trackListener(textureView, null, R.id.lifecycle_observer);
        if (lifecycleObserver != null && textureView.getContext() instanceof LifecycleOwner) {
          ((LifecycleOwner) textureView.getContext()).getLifecycle().c(lifecycleObserver);
        }
        a.a("Releasing previous camera!");
      }
    }
    if (newValue != null) {
      // Declared outside the try so the catch at the end can still reach a camera that opened
      // before something failed.
      Camera openedCamera = null;
      try {
        final Camera newCamera = Camera.open(newValue);
        openedCamera = newCamera;
        if (newCamera != null) {
          Camera.Parameters parameters = newCamera.getParameters();

          Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
          Camera.getCameraInfo(newValue, cameraInfo);
          final boolean flip = cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
          // Front cameras mirror the value. Example: sensor orientation 270 on a front camera
          // gives display orientation 90 and picture rotation 270; 90 on a back camera gives 90
          // for both.
          final int orientation = flip ? (360 - cameraInfo.orientation % 360) % 360 : (cameraInfo.orientation + 360) % 360;
          final int rotation = flip ? (cameraInfo.orientation + 360) % 360 : cameraInfo.orientation % 360;
          parameters.setRotation(rotation);
          // Every supported mode is checked; continuous-picture is chosen when present, otherwise
          // the camera's default stays.
          for (String focusMode : parameters.getSupportedFocusModes()) {
            if (Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE.equals(focusMode)) {
              parameters.setFocusMode(focusMode);
            }
          }
          int screenWidth = textureView.getWidth();
          int screenHeight = textureView.getHeight();
          // Swaps so screenWidth holds the longer side: a 1080x1920 portrait view becomes 1920 and
          // 1080, which are passed into chooseBestSize in reverse order.
          if (screenHeight > screenWidth) {
            screenWidth = textureView.getHeight();
            screenHeight = textureView.getWidth();
          }
          final Camera.Size pictureSize = chooseBestSize(parameters.getSupportedPictureSizes(), screenHeight, screenWidth);
          parameters.setPictureSize(pictureSize.width, pictureSize.height);
          a.a("Output size: %dx%d", pictureSize.width, pictureSize.height);
          final Camera.Size previewSize = chooseBestSize(parameters.getSupportedPreviewSizes(), screenHeight, screenWidth);
          parameters.setPreviewSize(previewSize.width, previewSize.height);
          // Every setter above only changes the Parameters object; nothing reaches the camera
          // until this call.
          newCamera.setParameters(parameters);
          newCamera.setDisplayOrientation(orientation);
          // Handles surfaces that become available later, including a recreated one, with the same
          // sizes and flip captured here.
          textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
              try {
                Camera camera = (Camera) ListenerUtil.getListener(textureView, R.id.camera);
                if (camera != null) {
                  camera.setPreviewTexture(surfaceTexture);
                  camera.startPreview();
                  textureView.setTransform(CameraTransforms.createTransform(textureView.getWidth(), textureView.getHeight(), previewSize.width, previewSize.height, pictureSize.width, pictureSize.height, flip));
                }
              } catch (IOException e) {
                a.d(e, "Camera error");
              }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
              // Only stops the preview; the camera stays open until the id changes or onDestroy.
              // Returning true lets the TextureView release the SurfaceTexture.
              Camera camera = (Camera) ListenerUtil.getListener(textureView, R.id.camera);
              if (camera != null) {
                camera.stopPreview();
              }
              return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

            }
          });
          // From here the tag owns the camera, so the final catch no longer releases it and
          // teardown goes through the tag.
          ListenerUtil.trackListener(textureView, newCamera, R.id.camera);
          try {
            // Starts at once for a surface that already exists, since the listener set above is
            // called only when a surface becomes available.
            newCamera.setPreviewTexture(textureView.getSurfaceTexture());
            newCamera.startPreview();
            textureView.setTransform(CameraTransforms.createTransform(textureView.getWidth(), textureView.getHeight(), previewSize.width, previewSize.height, pictureSize.width, pictureSize.height, flip));
            // The observer is only installed when the view's context is a LifecycleOwner;
            // otherwise only the surface callbacks manage the preview.
            if (textureView.getContext() instanceof LifecycleOwner) {
              DefaultLifecycleObserver lifecycleObserver = new DefaultLifecycleObserver() {
                @Override
                public void onCreate(LifecycleOwner owner) {

                }

                @Override
                public void onStart(LifecycleOwner source) {

                }

                @Override
                public void onResume(LifecycleOwner source) {
                  // Resume and pause restart and stop the preview; any exception is logged rather
                  // than allowed to escape the lifecycle callback.
                  try {
                    Camera camera = (Camera) ListenerUtil.getListener(textureView, R.id.camera);
                    if (camera != null) {
                      camera.startPreview();
                    }
                  } catch (Exception e) {
                    a.d(e, "Camera error");
                  }
                }

                @Override
                public void onPause(LifecycleOwner source) {
                  try {
                    Camera camera = (Camera) ListenerUtil.getListener(textureView, R.id.camera);
                    if (camera != null) {
                      camera.stopPreview();
                    }
                  } catch (Exception e) {
                    a.d(e, "Camera error");
                  }
                }

                @Override
                public void onStop(LifecycleOwner source) {

                }

                @Override
                public void onDestroy(LifecycleOwner source) {
                  // Detaches itself and clears both tags before stopping and releasing, so no
                  // callback or later bindCamera touches this camera again.
                  source.getLifecycle().c(this);
                  ListenerUtil.trackListener(textureView, null, R.id.lifecycle_observer);
                  Camera camera = (Camera) ListenerUtil.getListener(textureView, R.id.camera);
                  if (camera != null) {
                    ListenerUtil.trackListener(textureView, null, R.id.camera);
                    try {
                      camera.stopPreview();
                    } catch (Exception e) {
                      a.d(e, "Camera error");
                    }
                    camera.release();
                  }
                }
              };
              ((LifecycleOwner) textureView.getContext()).getLifecycle().a(lifecycleObserver);
              ListenerUtil.trackListener(textureView, lifecycleObserver, R.id.lifecycle_observer);
            }
          } catch (IOException e) {
            a.d(e, "Camera error");
          }
        }
      } catch (Exception e) {
        a.d(e, "Camera error");
        // Only a camera that never made it into the tag is released here; one already stored there
        // is left for the normal teardown.
        if (openedCamera != null && ListenerUtil.getListener(textureView, R.id.camera) != openedCamera) {
          openedCamera.release();
        }
      }
    }
  }

  /**
   * A null value shows bg_circle, any other value the retake arrow.
   */
  public static void bindRetakeIcon(final ImageView view, Object o) {
    if (o == null) {
      view.setImageResource(R.drawable.bg_circle);
      ImageViewCompat.c(view, null);
    } else {
      view.setImageResource(R.drawable.ic_retake_arrow);
    }
  }

  static class SizeAreaComparator implements Comparator<Camera.Size> {
    @Override
    public int compare(Camera.Size o1, Camera.Size o2) {
      // Areas are computed as long so the difference cannot overflow int; signum maps it to -1, 0
      // or 1. Example: 1920x1080 against 1280x720 gives 1.
      return Long.signum((long) o1.width * o1.height - (long) o2.width * o2.height);
    }
  }
}
