package com.timehop.ui.fragment;

import android.hardware.Camera;
import android.hardware.camera2.CameraDevice;
import android.os.Bundle;
import android.view.Surface;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import timber.log.Timber;

/** Capture fragment backed by the legacy {@link android.hardware.Camera} API. */
public class CameraCaptureFragment extends CaptureFragment {
    Camera camera;
    boolean cameraReady;
    int cameraFaces;

    /**
     * Picks the camera whose facing matches direction; if several match, the highest id wins, and
     * if none match, id 0 is used.
     */
    public static CaptureFragment newInstance(CameraDirection direction) {
        CameraCaptureFragment instance = new CameraCaptureFragment();

        int numberOfCameras = Camera.getNumberOfCameras();
        int targetId = 0;
        int targetFacing = direction == CameraDirection.FRONT ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;

        for (int i = 0; i < numberOfCameras; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);

            // Record which camera faces are available on this device
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                // cameraFaces is a bit set: a front camera sets 0x10 and a back camera sets 1, so
                // a device with both yields 0x11.
                instance.cameraFaces |= 0x10;
            } else if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                instance.cameraFaces |= 1;
            }

            if (info.facing == targetFacing) {
                targetId = i;
            }
        }

        Bundle args = new Bundle();
        // The id travels in the arguments Bundle, so openCamera reads it again after the fragment
        // is recreated.
        args.putInt("camera_id", targetId);
        args.putInt("camera_faces", instance.cameraFaces);
        instance.setArguments(args);

        return instance;
    }

    /** Switchable when the device has both a front and a back camera. */
    @Override public boolean isCameraSwitchable() {
        return getArguments().getInt("camera_faces") == 0x11;
    }

    @Override public boolean hasAutoFlash() {
        return haveFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
    }

    /** Cross-reference the camera parameters to determine if {@code key} is a supported flash mode */
    @SuppressWarnings("ConstantConditions")
    private boolean haveFlashMode(String key) {
        // A null list means the camera reports no flash modes, so every mode counts as
        // unsupported. The camera must be open here.
        List<String> availableModes = camera.getParameters().getSupportedFlashModes();
        return availableModes != null && availableModes.contains(key);
    }

    @Override protected void openCamera() {
        // getInt returns 0 when the key is absent.
        int cameraId = getArguments().getInt("camera_id");
        camera = Camera.open(cameraId);

        Camera.Parameters parameters = camera.getParameters();
        List<Camera.Size> supportedPictureSizes = parameters.getSupportedPictureSizes();
        // Captures at the largest supported area. Collections.max throws if the list is empty.
        Camera.Size outputSize = Collections.max(supportedPictureSizes, new CompareSizesByArea());
        parameters.setPictureSize(outputSize.width, outputSize.height);
        Timber.d("Output size: %dx%d", outputSize.width, outputSize.height);

        List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();
        // The preview must share the capture aspect ratio, so the preview and the saved image show
        // the same framing.
        Camera.Size previewSize = chooseOptimalSize(previewSizes, textureView.getWidth(), textureView.getHeight(), outputSize);
        parameters.setPreviewSize(previewSize.width, previewSize.height);
        cameraWidth = previewSize.width;
        cameraHeight = previewSize.height;
        // Runs after cameraWidth and cameraHeight are set, since the transform is derived from
        // them.
        configureTransform();

        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);

        int deviceRotation;
        int displayRotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
        switch (displayRotation) {
            case Surface.ROTATION_0:
                deviceRotation = 0;
                break;
            case Surface.ROTATION_90:
                deviceRotation = 90;
                break;
            case Surface.ROTATION_180:
                deviceRotation = 180;
                break;
            case Surface.ROTATION_270:
                deviceRotation = 270;
                break;
            // An unrecognised rotation is treated as upright.
            default:
                deviceRotation = 0;
                break;
        }

        int displayOrientation;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front camera, orientation 270 and device at 90: (270 + 90) % 360 = 0, then (360 - 0)
            // % 360 = 0.
            displayOrientation = (info.orientation + deviceRotation) % 360;
            displayOrientation = (360 - displayOrientation) % 360;  // compensate the mirror
        } else {
            // Back camera, orientation 90 and device at 90: (90 - 90 + 360) % 360 = 0.
            displayOrientation = (info.orientation - deviceRotation + 360) % 360;
        }

        // Rounds to the nearest multiple of 90. Values from the switch above pass through
        // unchanged, e.g. (270 + 45) / 90 * 90 = 270.
        deviceRotation += 45;
        deviceRotation /= 90;
        deviceRotation *= 90;

        int rotation;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Rotation written into the JPEG. Front camera, orientation 270 and device at 90: (270
            // - 90 + 360) % 360 = 180.
            rotation = (info.orientation - deviceRotation + 360) % 360;
        } else {  // back-facing
            // Back camera, orientation 90 and device at 90: (90 + 90) % 360 = 180.
            rotation = (info.orientation + deviceRotation) % 360;
        }

        parameters.setRotation(rotation);

        List<String> focusModes = parameters.getSupportedFocusModes();
        // Continuous-picture focus is set only if listed; otherwise the camera's default focus
        // mode stays.
        for (String focusMode : focusModes) {
            if (Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE.equals(focusMode)) {
                parameters.setFocusMode(focusMode);
            }
        }

        // The requested flash state is corrected to one the hardware supports before it is
        // applied.
        FlashState actualFlashStateEnabled = resolveFlashState(getFlashState());
        parameters.setFlashMode(flashModeKey(actualFlashStateEnabled));

        camera.setParameters(parameters);

        camera.setDisplayOrientation(displayOrientation);
        try {
            camera.setPreviewTexture(textureView.getSurfaceTexture());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // cameraReady turns true only when the first preview frame arrives, and takePicture is
        // gated on it.
        camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
            @Override public void onPreviewFrame(byte[] data, Camera camera) {
                cameraReady = true;
                Timber.i("Preview started; camera is ready.");
            }
        });
        camera.startPreview();
        setFlashState(actualFlashStateEnabled);

        // Fires before the first frame, so isCameraReady may still be false here.
        listener.onCameraReady();
        Timber.i("Starting preview.");
    }

    /** Closes the camera once the fragment is no longer resumed. */
    @Override protected void syncCamera() {
        if (!isResumed()) {
            closeCamera();
        }
    }

    private void closeCamera() {
        Timber.i("Camera is not ready.");
        // Readiness is cleared first. The null check lets closeCamera run again after a release.
        cameraReady = false;
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override public void capture() {
        if (camera != null && isCameraReady()) {
            // Cleared before capture so a second tap cannot start an overlapping takePicture.
            cameraReady = false;
            camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override public void onPictureTaken(byte[] data, Camera camera) {
                    cameraReady = false;

                    Timber.d("Saving image to disk");
                    FileOutputStream output = null;
                    try {
                        output = new FileOutputStream(outputFile);
                        // onCaptureSaved runs only after a successful write. A failure is logged
                        // and reported through onCaptureError.
                        output.write(data);
                        output.close();

                        if (listener != null) {
                            listener.onCaptureSaved(outputFile);
                        }
                    } catch (IOException e) {
                        Timber.e(e, "Failed to save then & now image to disk");
                        if (listener != null) {
                            listener.onCaptureError(CameraDevice.StateCallback.ERROR_CAMERA_DEVICE);
                        }
                    } finally {
                        if (output != null) {
                            try {
                                // Covers a failed write. On success the stream is already closed,
                                // and closing it again has no effect.
                                output.close();
                            } catch (IOException e) {
                                Timber.e(e, "Unable to save image to disk");
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Choose the smallest preview size from the specified list of {@code choices} which is at least as big as
     * the preview area and has the same aspect ratio as {@code aspectRatio}; falls back to the first choice.
     *
     * @param choices list of candidate sizes
     * @param width width of the preview area
     * @param height height of the preview area
     * @param aspectRatio output dimensions of the image
     * @return optimal size for the camera preview
     */
    private static Camera.Size chooseOptimalSize(List<Camera.Size> choices, int width, int height, Camera.Size aspectRatio) {
        // Collect the supported resolutions that are at least as big as the preview Surface
        List<Camera.Size> bigEnough = new ArrayList<>();
        int w = aspectRatio.width;
        int h = aspectRatio.height;
        for (Camera.Size option : choices) {
            // Integer aspect test. For a 4000x3000 output, 1440x1080 passes because 1440 * 3000 /
            // 4000 = 1080.
            if (option.height == option.width * h / w && option.width >= width && option.height >= height) {
                bigEnough.add(option);
            }
        }

        // Pick the smallest of those, assuming we found any
        if (bigEnough.size() > 0) {
            Camera.Size size = Collections.min(bigEnough, new CompareSizesByArea());
            Timber.d("Selected preview size: %dx%d", size.width, size.height);
            return size;
        } else {
            Timber.w("Couldn't find any suitable preview size, using %dx%d", choices.get(0).width, choices.get(0).height);
            // The fallback may differ in aspect ratio or be smaller than the view. An empty list
            // throws here.
            return choices.get(0);
        }
    }

    @Override public boolean isCameraReady() {
        return cameraReady;
    }

    /** If the "on" flash mode isn't supported then we treat the device as having no flash. */
    @Override public boolean hasFlash() {
        return haveFlashMode(Camera.Parameters.FLASH_MODE_ON);
    }

    private static String flashModeKey(FlashState state) {
        return state.convert(Camera.Parameters.FLASH_MODE_ON, Camera.Parameters.FLASH_MODE_AUTO, Camera.Parameters.FLASH_MODE_OFF);
    }

    /**
     * Requires an open camera. It returns the corrected state, which may differ from target.
     */
    @Override protected FlashState toSupportedFlash(FlashState target) {
        FlashState possibleTarget = resolveFlashState(target);

        String mode = flashModeKey(possibleTarget);

        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(mode);
        camera.setParameters(parameters);

        return possibleTarget;
    }

    /** Helper class which compares the area of {@link android.hardware.Camera.Size} */
    private static class CompareSizesByArea implements Comparator<Camera.Size> {
        /**
         * signum keeps the long difference of the areas within -1..1, so it is never truncated to
         * int.
         */
        @Override public int compare(Camera.Size lhs, Camera.Size rhs) {
            // We cast here to ensure the multiplications won't overflow
            return Long.signum((long) lhs.width * lhs.height - (long) rhs.width * rhs.height);
        }
    }
}
