/*
 * Base fragment for a camera capture screen, with subclasses doing the actual opening, syncing and
 * capturing. It owns the TextureView preview, a temporary JPEG output file in the cache and the
 * current flash mode. On resume it syncs the camera, then opens it at once if the preview surface
 * exists, or otherwise once the surface becomes available. Size changes rescale the preview to the
 * camera's aspect ratio. Flash modes cycle and are narrowed by the subclass to what the device
 * supports, and results go to a CaptureListener set by the host.
 */
package com.timehop.ui.fragment;

import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import androidx.fragment.app.Fragment;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.timehop.R;
import com.timehop.utilities.FileObservables;
import com.timehop.rx.AppSchedulers;

import java.io.File;
import java.io.IOException;

import rx.functions.Actions;
import timber.log.Timber;

public abstract class CaptureFragment extends Fragment {

    /**
     * Maps Surface rotation constants to degrees for subclasses, each value being (90 minus the
     * rotation's angle) mod 360: ROTATION_0 gives 90 and ROTATION_180 gives 270.
     */
    protected static final SparseIntArray ORIENTATION_DEGREES = new SparseIntArray();

    static {
        ORIENTATION_DEGREES.append(Surface.ROTATION_0, 90);
        ORIENTATION_DEGREES.append(Surface.ROTATION_90, 0);
        ORIENTATION_DEGREES.append(Surface.ROTATION_180, 270);
        ORIENTATION_DEGREES.append(Surface.ROTATION_270, 180);
    }

    /**
     * An interface for receiving notifications when a capture operation has
     * finished or not, and passing back the generated file
     */
    public interface CaptureListener {

        /**
         * The camera shows its preview and can capture
         */
        void onCameraReady();

        /**
         * The capture operation has been started and is now in progress
         */
        void onCaptureStarted();

        /**
         * The capture operation encountered an error
         */
        void onCaptureError(int errorCode);

        /**
         * The capture operation has completed
         * @param captureFile The {@link File} containing the captured media
         */
        void onCaptureSaved(File captureFile);
    }

    /**
     * Each constant returns its own slot from a three-way convert, so callers can map a mode to an
     * icon, the next mode or a supported mode without a switch.
     */
    public enum FlashState {
        FlashOn {
            @Override
            public <T> T convert(T flashOn, T flashAuto, T flashOff) {
                return flashOn;
            }
        },
        FlashAuto {
            @Override
            public <T> T convert(T flashOn, T flashAuto, T flashOff) {
                return flashAuto;
            }
        },
        FlashOff {
            @Override
            public <T> T convert(T flashOn, T flashAuto, T flashOff) {
                return flashOff;
            }
        };

        public abstract <T> T convert(T flashOn, T flashAuto, T flashOff);
    }

    /**
     * Null until the host calls setCaptureListener.
     */
    protected CaptureListener listener;

    public void setCaptureListener(CaptureListener callback) {
        listener = callback;
    }

    protected TextureView textureView;

    public boolean isCameraSwitchable() {
        return true;
    }

    public boolean hasFlash() {
        return false;
    }

    public boolean hasAutoFlash() {
        return false;
    }

    public final void cycleFlash() {
        // Advances On to Off, Off to Auto and Auto to On; the subclass then replaces any mode the
        // device cannot use.
        FlashState newState = flashState.convert(FlashState.FlashOff, FlashState.FlashOn, FlashState.FlashAuto);
        newState = toSupportedFlash(newState);
        flashState = newState;
    }

    /**
     * Installed only when the surface was not ready at resume: it opens the camera once the
     * surface exists and rescales on size changes. Returning true from onSurfaceTextureDestroyed
     * lets the TextureView release the SurfaceTexture itself.
     */
    private final TextureView.SurfaceTextureListener surfaceListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
            openCamera();
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
            configureTransform();
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

        }
    };

    protected int cameraHeight;

    protected int cameraWidth;

    /**
     * Stays 0 until a subclass stores the preview format, so isNv21Format reports false before
     * then.
     */
    protected int previewFormat = 0;

    /**
     * Starts at Auto. setFlashState writes it without passing through toSupportedFlash.
     */
    FlashState flashState = FlashState.FlashAuto;

    public final FlashState getFlashState() {
        return flashState;
    }

    public boolean isNv21Format() {
        return previewFormat == ImageFormat.NV21;
    }

    public final @DrawableRes int getFlashIconResId() {
        return getFlashState().convert(R.drawable.ic_flash_on, R.drawable.ic_flash_auto, R.drawable.ic_flash_off);
    }

    /**
     * The final resting spot of the image result of the capture operation
     */
    protected File outputFile;

    public abstract void capture();

    /** Whether the camera is open and shows its preview, so that a capture can be taken. */
    public abstract boolean isCameraReady();

    protected void setFlashState(FlashState state) {
        flashState = state;
    }

    /**
     * Subclasses return the mode the device can actually use; resolveFlashState gives the common
     * mapping.
     */
    protected abstract FlashState toSupportedFlash(FlashState defsFlash);

    /**
     * Requests deletion of everything in the cache's ThenAndNow folder, recreates the folder and
     * makes a new uniquely named thenandnow .jpg file in it. Deletion errors go to the app's error
     * handler. An IOException is only logged and leaves outputFile at its earlier value, which is
     * null on the first call. Needs an attached activity for the cache directory.
     */
    public void createOutputFile() {
        try {
            final File tmpDir = new File(getActivity().getCacheDir(), "ThenAndNow");

            FileObservables.deleteContents(tmpDir).subscribe(Actions.empty(), AppSchedulers.errorHandler(null));

            tmpDir.mkdirs();

            outputFile = File.createTempFile("thenandnow", ".jpg", tmpDir);

            Timber.d("Output file: %s", outputFile.getPath());
        } catch (IOException e) {
            Timber.e(e, "failed to create temp file for then and now");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createOutputFile();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        textureView = new TextureView(getActivity());

        return textureView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // syncCamera runs on both resume and pause; what it does is up to the subclass.
        syncCamera();

        // A surface that already exists produces no availability callback, so the camera is opened
        // directly.
        if (textureView.isAvailable()) {
            openCamera();
        } else {
            textureView.setSurfaceTextureListener(surfaceListener);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        syncCamera();
    }

    protected abstract void openCamera();
    protected abstract void syncCamera();

    /**
     * Scales the `textureView` transform so the preview keeps the camera's aspect ratio.
     */
    protected void configureTransform() {
        final int width = textureView.getWidth();
        final int height = textureView.getHeight();

        final int rotation = getActivity().getWindowManager()
                .getDefaultDisplay()
                .getRotation();

        int srcWidth = cameraHeight;
        int srcHeight = cameraWidth;

        if (rotation == Surface.ROTATION_90 || Surface.ROTATION_270 == rotation) {
            srcHeight = cameraHeight;
            srcWidth = cameraWidth;
        }

        final Matrix canvasTransform = new Matrix();
        final RectF viewRect = new RectF(0, 0, width, height);

        float xScale = 1.0f;
        float yScale = 1.0f;
        final float x = viewRect.centerX();
        final float y = viewRect.centerY();
        // Example: a 1920x1080 camera at ROTATION_0 gives srcWidth 1080 and srcHeight 1920. In a
        // 1080x2160 view, xScale is 1080 × 2 / 1920 = 1.125, which widens the stretched preview
        // back to the camera's 1080:1920 shape.
        if (width < height) {
            // Device is in portrait
            xScale = srcWidth * ((float) height / width) / srcHeight;
        } else {
            // Device is in landscape
            yScale = srcHeight * ((float) width / height) / srcWidth;
        }

        // Scaling about the view's centre crops both sides equally instead of from one edge.
        canvasTransform.postScale(xScale, yScale, x, y);

        Timber.v("Scaling camera preview texture.  X: %f, Y: %f", xScale, yScale);

        textureView.setTransform(canvasTransform);
    }

    /**
     * On stays On if there is a flash, else becomes Off; Auto stays Auto only with auto flash,
     * else follows the same fallback as On; Off stays Off. Example: a flash without auto turns
     * Auto into On.
     */
    protected final FlashState resolveFlashState(FlashState state) {
        final FlashState supportedFlash = hasFlash() ? FlashState.FlashOn : FlashState.FlashOff;
        return state.convert(
                supportedFlash,
                hasAutoFlash() ? FlashState.FlashAuto : supportedFlash,
                FlashState.FlashOff);
    }

    /**
     * Camera side, using the same pick-a-slot convert as FlashState, plus opposite() to get the
     * other side.
     */
    public enum CameraDirection {
        FRONT {
            @Override
            public <T> T convert(T front, T back) {
                return front;
            }

            @Override
            public CameraDirection opposite() {
                return BACK;
            }
        },

        BACK {
            @Override
            public <T> T convert(T front, T back) {
                return back;
            }

            @Override
            public CameraDirection opposite() {
                return FRONT;
            }
        };

        public abstract CameraDirection opposite();

        public abstract <T> T convert(T front, T back);
    }

}
