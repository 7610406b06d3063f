/*
 * Holds the state of a share screen in j_2 holders: layout mode, orientation, frame flag, camera
 * id, captured image, permission flags and one-shot request codes. View click handlers
 * (changeCamera, chooseGalleryImage, requestCameraPermission, rotateLayout, takePicture and
 * modeChangeListener) change those holders. imageData and cameraId are linked so that a stored
 * image clears the camera selection. Both permission flags are read from the application only
 * once, in the constructor.
 */
package com.timehop.fourdotzero.ui.viewmodels;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.View;

import androidx.lifecycle.AndroidViewModel;

import b.i.f.a_2;
import b.p.j_2;

import com.timehop.component.Card;

import app.core.main.Ids;
import app.core.main.ui.adapter.ShareAdapter;

public class ShareViewModel extends AndroidViewModel {

    /**
     * Codes written to request: requestCameraPermission writes 1 and chooseGalleryImage writes 2.
     */
    public static final int CAMERA_REQUEST_PERMISSION = 1;
    public static final int GALLERY_PICKER = 2;

    public final j_2<ShareAdapter> adapter = new j_2<>();
    public final j_2<Integer> mode = new j_2<>();
    public final j_2<Integer> orientation;
    public final j_2<Boolean> frameAdded;
    public final j_2<Card> listModel;
    public final j_2<Integer> request;
    public final j_2<Integer> cameraId;
    public final j_2<Object> imageData;
    public final j_2<Boolean> cameraPermission;
    public final j_2<Boolean> galleryPermission;
    public volatile boolean isThenNowClick;
    public final View.OnClickListener modeChangeListener;
    public volatile boolean hasPreselectedFrame;


    public ShareViewModel(Application application) {
        super(application);

        // Starts in the full mode, which is also what getModeName returns for any id it does not
        // recognise.
        mode.setValue(Ids.full);
        orientation = new j_2<>();
        frameAdded = new j_2<>();
        listModel = new j_2<>();
        request = new j_2<>();
        cameraId = new j_2<>();
        // Storing a non-null image through setValue clears cameraId; storing null leaves cameraId
        // as it was.
        imageData = new j_2<Object>() {
            @Override
            public void setValue(Object value) {
                super.setValue(value);
                if (value != null) {
                    cameraId.setValue(null);
                }
            }
        };
        cameraPermission = new j_2<>();
        galleryPermission = new j_2<>();
        isThenNowClick = false;

        // A mode switch resets orientation to 0 and drops any image. Entering then_now clears
        // frameAdded, and any other mode clears a camera id that is set.
        modeChangeListener = view -> {
            mode.setValue(view.getId());
            orientation.setValue(0);
            imageData.setValue(null);
            if (view.getId() == Ids.then_now) {
                frameAdded.setValue(false);
            } else if (cameraId.getValue() != null) {
                cameraId.setValue(null);
            }
        };

        // The results of the a_2.a calls are compared with PERMISSION_GRANTED here, in the
        // constructor only.
        cameraPermission.setValue(a_2.a(application, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
        galleryPermission.setValue(a_2.a(application, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);

        hasPreselectedFrame = false;
    }

    /**
     * Maps a mode id to its name; any id other than square or then_now gives "full".
     */
    public static String getModeName(Integer mode) {
        if (mode == Ids.square) {
            return "square";
        } else if (mode == Ids.then_now) {
            return "then_now";
        }
        return "full";
    }

    /**
     * Does nothing without camera permission. Otherwise null becomes 0, 1 becomes 0, and any other
     * value (0 included) becomes 1.
     */
    public void changeCamera(View view) {
        if (cameraPermission.getValue() != null && cameraPermission.getValue()) {
            if (cameraId.getValue() == null) {
                cameraId.setValue(0);
            } else {
                if (cameraId.getValue() == 1) {
                    cameraId.setValue(0);
                } else {
                    cameraId.setValue(1);
                }
            }
        }
    }

    public void chooseGalleryImage(View view) {
        request.setValue(GALLERY_PICKER);
    }

    public void requestCameraPermission(View view) {
        request.setValue(CAMERA_REQUEST_PERMISSION);
    }

    /**
     * Toggles the layout: null or 1 becomes 0 with no rotation, and any other value becomes 1 with
     * the view rotated 90 degrees.
     */
    public void rotateLayout(View view) {
        int orientation;
        int degrees = 0;
        if (this.orientation.getValue() == null || this.orientation.getValue() == 1) {
            orientation = 0;
        } else {
            orientation = 1;
            degrees = 90;
        }
        this.orientation.setValue(orientation);

        // The pivot is set to the view's centre so the rotation turns it in place.
        view.setPivotX(view.getWidth() / 2f);
        view.setPivotY(view.getHeight() / 2f);
        view.setRotation(degrees);
    }

    /**
     * Works as a capture or retake toggle. With no image it asks the camera returned by
     * b.l.m.c_2.a for a picture, stores the bytes and stops the preview. With an image it clears
     * it and restarts the preview, or calls changeCamera when no camera is found.
     */
    public void takePicture(View view) {
        try {
            Camera camera = (Camera) b.l.m.c_2.a(view.findViewById(Ids.surface_view), Ids.camera);
            if (imageData.getValue() == null) {
                if (camera != null) {
                    camera.takePicture(null, null, (bytes, c) -> {
                        imageData.postValue(bytes);
                        camera.stopPreview();
                    });
                }
            } else {
                imageData.setValue(null);
                if (camera != null) {
                    camera.startPreview();
                } else {
                    changeCamera(view);
                }
            }
        } catch (Exception e) {
            // Any exception during capture or preview goes to k.a.a_2.d instead of propagating to
            // the click.
            k.a.a_2.d(e);
        }
    }
}
