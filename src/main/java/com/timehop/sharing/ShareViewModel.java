package com.timehop.sharing;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.View;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.recyclerview.widget.RecyclerView;

import com.timehop.component.Card;
import com.timehop.sharing.ui.adapter.FrameListAdapter;

/**
 * Base ViewModel for the share screen.
 */
public class ShareViewModel extends AndroidViewModel {

	/**
	 * Values written to request, telling the activity which action to start.
	 */
	public static final int CAMERA_REQUEST_PERMISSION = 1;
	public static final int GALLERY_PICKER = 2;

	/**
	 * Whether the first frame adapter came with a selected frame.
	 */
	protected boolean hasDefaultFrame = false;
	/**
	 * The frame adapter, built from the repository's frame list.
	 */
	public final LiveData<FrameListAdapter> adapter;
	/**
	 * Which mode of share is currently selected (R.id.full/square/then_now)
	 */
	public final MutableLiveData<Integer> mode;
	/**
	 * Layout orientation: 0 upright, 1 rotated by 90 degrees.
	 */
	public final MutableLiveData<Integer> orientation;
	/**
	 * Whether a frame is shown.
	 */
	public final MediatorLiveData<Boolean> frameAdded;
	/**
	 * The request code the activity should react to (CAMERA_REQUEST_PERMISSION or GALLERY_PICKER).
	 */
	public final MutableLiveData<Integer> request;
	/**
	 * The ID of the currently-active camera, or null when the camera is off.
	 */
	public final MutableLiveData<Integer> cameraId;
	/**
	 * The data for the image that was captured from the camera. Setting a value turns the
	 * camera off; the data is cleared once it loses its last observer.
	 */
	public final MutableLiveData<Object> imageData;
	/**
	 * Whether camera permissions have been granted.
	 */
	public final MutableLiveData<Boolean> cameraPermission;
	/**
	 * The image selected from the device gallery.
	 */
	public final LiveData<String> galleryImage;
	public volatile boolean isThenNowClick;
	/**
	 * Click listener that switches the share mode to the clicked view's id.
	 */
	public final View.OnClickListener modeChangeListener;
	/**
	 * The card to share. Defaults to null.
	 */
	protected final MutableLiveData<Card> shareComponent;

	/**
	 * Any id other than square or then_now, including full, maps to "full". A null mode fails when
	 * unboxed.
	 */
	public static String getModeName(Integer mode) {
		return (mode == R.id.square ? "square" :
				(mode == R.id.then_now ? "then_now" :
						"full"));
	}

	public ShareViewModel(Application app, ShareRepository repository, String componentId) {
		super(app);

		// The adapter is null whenever the repository emits a null list.
		adapter = Transformations.map(repository.getFrames(componentId),
				(list) -> list != null ? new FrameListAdapter(list) : null);

		mode = new MutableLiveData<>();
		mode.setValue(R.id.full);

		orientation = new MutableLiveData<>();

		frameAdded = new MediatorLiveData<>();

		request = new MutableLiveData<>();

		cameraId = new MutableLiveData<>();

		imageData = new MutableLiveData<Object>() {
			@Override
			protected void onInactive() {
				// Clears the image only when no observers remain at all, not just when they are
				// inactive.
				if (!hasObservers())
					setValue(null);
			}

			@Override
			public void setValue(Object value) {
				super.setValue(value);
				if (value != null) {
					// A captured image always turns the camera off. The postValue in takePicture
					// ends up here too.
					cameraId.setValue(null);
				}
			}
		};

		// Read once at construction; a later grant has to be written into cameraPermission.
		cameraPermission = new MutableLiveData<>(androidx.core.content.a.a(app,
				Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);

		galleryImage = repository.getGalleryImage(app);

		isThenNowClick = false;

		// A mode change resets the rotation and drops any captured image. then_now removes the
		// frame; other modes turn the camera off.
		modeChangeListener = view -> {
			mode.setValue(view.getId());
			orientation.setValue(0);
			imageData.setValue(null);
			// frame defaults to none for then_now
			if (view.getId() == R.id.then_now) {
				frameAdded.setValue(false);
			} else {
				// other modes turn the camera off
				if (cameraId.getValue() != null) {
					cameraId.setValue(null);
				}
			}
		};
		shareComponent = new MutableLiveData<>();

		// Only the first adapter counts: record whether it has a selected frame and publish it
		frameAdded.addSource(adapter, s -> {
			// Only the first adapter is used; removing the source keeps later emissions from
			// overwriting frameAdded.
			frameAdded.removeSource(adapter);
			if (s != null)
				hasDefaultFrame = s.getSelectedPosition() != RecyclerView.NO_POSITION;
			// If the first adapter is null, hasDefaultFrame stays false.
			frameAdded.setValue(hasDefaultFrame);
		});
	}

	/**
	 * Sets the card to share; null resets the mode, frame, camera and captured image.
	 */
	public void setComponent(Card card) {
		shareComponent.setValue(card);
		// A null card resets the mode to full, the frame to its default, and turns off the camera
		// and image.
		if (card == null) {
			mode.setValue(R.id.full);
			frameAdded.setValue(hasDefaultFrame);
			cameraId.setValue(null);
			imageData.setValue(null);
		}
	}

	public void changeCamera(View view) {
		// Does nothing while permission is unknown or denied. Off and front both go to back; back
		// goes to front.
		if (cameraPermission.getValue() != null) {
			if (cameraPermission.getValue()) {
				if (cameraId.getValue() == null) {
					cameraId.setValue(Camera.CameraInfo.CAMERA_FACING_BACK);
				} else if (cameraId.getValue() == Camera.CameraInfo.CAMERA_FACING_FRONT) {
					cameraId.setValue(Camera.CameraInfo.CAMERA_FACING_BACK);
				} else {
					cameraId.setValue(Camera.CameraInfo.CAMERA_FACING_FRONT);
				}
			}
		}
	}

	public void requestCameraPermission(View view) {
		request.setValue(CAMERA_REQUEST_PERMISSION);
	}

	public void chooseGalleryImage(View view) {
		request.setValue(GALLERY_PICKER);
	}

	public void takePicture(View view) {
		try {
			final Camera camera = (Camera) androidx.databinding.p.c_2
					.a(view.findViewById(R.id.surface_view), R.id.camera);
			// Acts as a toggle: with no image it captures one; with an image it discards it and
			// restarts the preview.
			if (imageData.getValue() == null) {
				if (camera != null) {
					camera.takePicture(null, null, (bs, camera2) -> {
						// postValue is used because it may be called from any thread.
						imageData.postValue(bs);
						camera.stopPreview();
					});
				}
			} else {
				imageData.setValue(null);
				if (camera != null) {
					camera.startPreview();
				} else {
					// With no camera attached to the surface, a camera is switched on instead.
					changeCamera(view);
				}
			}
		} catch (Exception e) {
			k.a.a.d(e, "Camera error");
		}
	}

	public void rotateLayout(View view) {

		Integer currentOrientation = orientation.getValue();

		float r;
		// A null orientation is handled like 0: this call sets 1 and rotates the view.
		if (currentOrientation == null || currentOrientation != 1) {
			orientation.setValue(1);
			r = 90;
		} else {
			orientation.setValue(0);
			r = 0;
		}

		// Rotates about the centre, e.g. a 400×300 view pivots at (200, 150).
		view.setPivotX(view.getWidth() / 2.0f);
		view.setPivotY(view.getHeight() / 2.0f);
		view.setRotation(r);
	}

	public LiveData<Card> getComponent() {
		return shareComponent;
	}

}
