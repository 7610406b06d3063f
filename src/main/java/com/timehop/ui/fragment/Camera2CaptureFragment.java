/*
 * Drives the capture fragment's camera in steps that depend on each other. newInstance picks a
 * camera id and stores it in the arguments. openCamera reads that camera's characteristics, sizes
 * an ImageReader and opens the device, and the open callback starts a session whose repeating
 * request runs the preview. capture sends one still request to the reader, and saveImage writes
 * the JPEG. cameraReady is the shared gate that stops a capture before the preview runs or while a
 * still is pending, and closeCamera releases everything from syncCamera or the device callbacks.
 */
package com.timehop.ui.fragment;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.media.Image;
import android.media.ImageReader;
import android.os.Bundle;
import android.util.Size;
import android.view.Surface;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;

import timber.log.Timber;

/**
 * Capture fragment backed by the {@link android.hardware.camera2} API: a preview on the texture
 * view and a JPEG still at the camera's largest size, written to the output file. Its callbacks
 * run on the main thread.
 */
public class Camera2CaptureFragment extends CaptureFragment {
    private CameraDevice camera;
    private CameraCaptureSession session;
    private ImageReader reader;
    /**
     * True only while the preview runs and no still is pending.
     */
    private boolean cameraReady;
    private boolean flashAvailable;

    /**
     * Picks the camera facing {@code direction}, else the first one; its id travels in the
     * arguments, so it survives recreation. A device without cameras gets none.
     */
    public static CaptureFragment newInstance(Context context, CameraDirection direction) {
        CameraManager manager = context.getSystemService(CameraManager.class);
        // Maps the requested direction onto one of the two lens-facing constants to match against.
        int targetFacing = direction.convert(CameraCharacteristics.LENS_FACING_FRONT, CameraCharacteristics.LENS_FACING_BACK);
        String cameraId = null;
        try {
            for (String id : manager.getCameraIdList()) {
                Integer facing = manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
                // The first id is kept as a fallback, and any later id with the wanted facing
                // replaces it, so with several matches the last one listed wins; e.g. ids 0
                // (back), 1 (front) and 2 (front), asked for front, give 2.
                if (cameraId == null || (facing != null && facing == targetFacing)) {
                    cameraId = id;
                }
            }
        } catch (CameraAccessException e) {
            // A failed listing leaves whatever id was found so far, possibly null, and openCamera
            // treats a null id as an error.
            Timber.e(e, "Unable to list the cameras");
        }

        Camera2CaptureFragment instance = new Camera2CaptureFragment();
        Bundle args = new Bundle();
        args.putString("camera_id", cameraId);
        instance.setArguments(args);
        return instance;
    }

    @Override protected void openCamera() {
        String cameraId = getArguments().getString("camera_id");
        CameraManager manager = getActivity().getSystemService(CameraManager.class);
        try {
            if (cameraId == null) {
                // A missing id goes through the same error path as a refused open, ending in
                // onCaptureError.
                throw new CameraAccessException(CameraAccessException.CAMERA_ERROR, "No camera");
            }
            CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraId);
            // Comparing with Boolean.TRUE treats a missing key as no flash.
            flashAvailable = Boolean.TRUE.equals(characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE));
            // The largest JPEG size is both the still's size and the preview's aspect ratio.
            Size largest = Collections.max(
                    Arrays.asList(characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP).getOutputSizes(ImageFormat.JPEG)),
                    (lhs, rhs) -> Long.signum((long) lhs.getWidth() * lhs.getHeight() - (long) rhs.getWidth() * rhs.getHeight()));
            // The comparator above multiplies as long, so large areas cannot overflow int; e.g.
            // 4032x3024 (12,192,768) wins over 3840x2160 (8,294,400).
            cameraWidth = largest.getWidth();
            cameraHeight = largest.getHeight();
            // Room for a single image, which fits because capture's gate allows only one still at
            // a time until saveImage closes it.
            reader = ImageReader.newInstance(cameraWidth, cameraHeight, ImageFormat.JPEG, 1);
            reader.setOnImageAvailableListener(this::saveImage, null);

            // The device opens asynchronously, and camera stays null until onOpened stores it and
            // starts the preview.
            manager.openCamera(cameraId, new CameraDevice.StateCallback() {
                @Override public void onOpened(CameraDevice device) {
                    camera = device;
                    startPreview();
                }

                @Override public void onDisconnected(CameraDevice device) {
                    device.close();
                    closeCamera();
                }

                @Override public void onError(CameraDevice device, int error) {
                    device.close();
                    closeCamera();
                    // Only a device error is reported to the listener, while a disconnect closes
                    // quietly.
                    listener.onCaptureError(error);
                }
            }, null);
        } catch (CameraAccessException | SecurityException e) {
            Timber.e(e, "Unable to open the camera");
            // SecurityException covers a missing camera permission, and both failures reach the
            // listener as a disabled camera.
            listener.onCaptureError(CameraDevice.StateCallback.ERROR_CAMERA_DISABLED);
        }
    }

    private void startPreview() {
        SurfaceTexture texture = textureView.getSurfaceTexture();
        // The buffers are sized to the still's size before the Surface is made, so the preview
        // keeps the still's aspect ratio.
        texture.setDefaultBufferSize(cameraWidth, cameraHeight);
        final Surface preview = new Surface(texture);
        configureTransform();
        try {
            // Both the preview and the reader surfaces join the session now, so a later still
            // request can target the reader without a new session.
            camera.createCaptureSession(Arrays.asList(preview, reader.getSurface()), new CameraCaptureSession.StateCallback() {
                @Override public void onConfigured(CameraCaptureSession captureSession) {
                    // The camera may have been closed, nulling the field, while the session was
                    // being configured, and the new session is then not used.
                    if (camera == null) {
                        return;
                    }
                    session = captureSession;
                    try {
                        CaptureRequest.Builder request = camera.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                        request.addTarget(preview);
                        request.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
                        // Repeats until the session closes, keeping the preview live, and the null
                        // callback and handler ask for no per-frame results.
                        session.setRepeatingRequest(request.build(), null, null);
                        // Set only once the preview is running, so capture ignores taps made
                        // before this point.
                        cameraReady = true;
                        listener.onCameraReady();
                    } catch (CameraAccessException e) {
                        // A failed request is handled like a failed configuration and reports a
                        // device error.
                        onConfigureFailed(captureSession);
                    }
                }

                @Override public void onConfigureFailed(CameraCaptureSession captureSession) {
                    listener.onCaptureError(CameraDevice.StateCallback.ERROR_CAMERA_DEVICE);
                }
            }, null);
        } catch (CameraAccessException e) {
            listener.onCaptureError(CameraDevice.StateCallback.ERROR_CAMERA_DEVICE);
        }
    }

    /** A tap before the preview runs, or during a capture, is ignored. */
    @Override public void capture() {
        if (!cameraReady) {
            return;
        }
        // Cleared before the request is built, so a second tap returns early until saveImage
        // finishes.
        cameraReady = false;
        try {
            CaptureRequest.Builder request = camera.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            request.addTarget(reader.getSurface());
            // The current flash state chooses one of three exposure modes: always flash, auto
            // flash or plain auto-exposure.
            request.set(CaptureRequest.CONTROL_AE_MODE, getFlashState().convert(
                    CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH,
                    CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH,
                    CaptureRequest.CONTROL_AE_MODE_ON));
            int rotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
            // The display rotation indexes ORIENTATION_DEGREES, and the result tags the JPEG's
            // orientation.
            request.set(CaptureRequest.JPEG_ORIENTATION, ORIENTATION_DEGREES.get(rotation));
            session.capture(request.build(), null, null);
        } catch (CameraAccessException e) {
            listener.onCaptureError(CameraDevice.StateCallback.ERROR_CAMERA_DEVICE);
        }
    }

    private void saveImage(ImageReader imageReader) {
        // try-with-resources closes the image, freeing the reader's single slot, and closes the
        // stream, even when writing fails.
        try (Image image = imageReader.acquireLatestImage();
             FileOutputStream output = new FileOutputStream(outputFile)) {
            ByteBuffer buffer = image.getPlanes()[0].getBuffer();
            byte[] bytes = new byte[buffer.remaining()];
            buffer.get(bytes);
            output.write(bytes);
            listener.onCaptureSaved(outputFile);
        } catch (IOException e) {
            Timber.e(e, "Failed to save then & now image to disk");
            listener.onCaptureError(CameraDevice.StateCallback.ERROR_CAMERA_DEVICE);
        }
        // Set after success or failure alike, so a failed save still lets the next capture run.
        cameraReady = true;
    }

    /** Closes the camera once the fragment is no longer resumed. */
    @Override protected void syncCamera() {
        if (!isResumed()) {
            closeCamera();
        }
    }

    private void closeCamera() {
        // Cleared first so a tap during teardown is ignored, and each resource is nulled after
        // closing, so a repeated call closes only what is left.
        cameraReady = false;
        if (session != null) {
            session.close();
            session = null;
        }
        if (camera != null) {
            camera.close();
            camera = null;
        }
        if (reader != null) {
            reader.close();
            reader = null;
        }
    }

    @Override public boolean isCameraReady() {
        return cameraReady;
    }

    @Override public boolean hasFlash() {
        return flashAvailable;
    }

    @Override public boolean hasAutoFlash() {
        // Reports the same flag as hasFlash, so any flash unit counts as supporting auto flash.
        return flashAvailable;
    }

    @Override protected FlashState toSupportedFlash(FlashState target) {
        return resolveFlashState(target);
    }
}
