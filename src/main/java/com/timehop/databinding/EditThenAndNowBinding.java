/*
 * Binds the views of the activity_edit_then_and_now layout to five variables: a State holding
 * eight observables, an event handler, a now image, a then image and a DateTime. Setters and
 * observable callbacks do not touch views. They only OR a bit into mDirtyFlags under the object's
 * lock and request a rebind. executeBindings then takes and clears those bits, recomputes only the
 * values whose bits are set, and writes them to the views. Derived values such as whether the
 * switch-camera button is enabled are chained through extra bits kept in a local copy of the
 * flags. Those bits decide whether some observables are read at all.
 */
package com.timehop.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;

import com.timehop.EditThenAndNowActivity;
import com.timehop.R;
import com.timehop.data.model.v2.Image;
import com.timehop.support.Vector;
import com.timehop.ui.databinding.DataBindingAdapters;
import com.timehop.ui.fragment.CaptureFragment;

import org.joda.time.DateTime;

public class EditThenAndNowBinding extends ViewDataBinding {
  /**
   * Null means mapBindings is given no included layouts to expand.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps view ids to binding-array slots 14 to 18. These views are found by id rather than by
   * layout tag, and none of them is bound to data.
   */
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.snap_frame, 14);
    sViewsWithIds.put(R.id.now_image, 15);
    sViewsWithIds.put(R.id.capture_container, 16);
    sViewsWithIds.put(R.id.camera_shutter, 17);
    sViewsWithIds.put(R.id.middle, 18);
  }
  // views
  public final com.timehop.ui.views.CheckableImageView buttonLayoutPort;
  public final android.widget.Button buttonShare;
  public final android.view.View cameraShutter;
  public final android.widget.FrameLayout captureContainer;
  private final android.support.design.widget.CoordinatorLayout rootLayout;
  private final android.widget.ImageButton galleryButton;
  private final android.widget.ImageButton flashButton;
  private final com.timehop.ui.views.CheckableImageView captureButton;
  private final android.widget.LinearLayout orientationLayout;
  private final com.timehop.ui.views.CheckableImageView orientationToggle;
  public final android.view.View middle;
  public final android.widget.FrameLayout nowImage;
  public final com.timehop.ui.views.CropView nowImageCropView;
  public final com.timehop.ui.views.SnapFrame snapFrame;
  public final com.timehop.ui.views.CheckableImageView switchCameraDirectionButton;
  public final com.timehop.ui.views.CropView thenImage;
  public final android.support.v7.widget.Toolbar toolbar;
  public final android.widget.TextView txtNowBanner;
  public final android.widget.TextView txtThenBanner;
  // variables
  private EditThenAndNowActivity.State mState;
  private DateTime mYears;
  private EditThenAndNowActivity.EventHandler mEventHandler;
  private Image mNowImage;
  private Image mThenImage;
  /**
   * One listener of each kind is created lazily in executeBindings and then reused, with only its
   * target handler replaced.
   */
  private OnClickListenerImpl mGalleryClickListener;
  private OnClickListenerImpl1 mReverseCameraClickListener;
  private OnClickListenerImpl2 mOrientationClickListener;
  private OnClickListenerImpl3 mFlashClickListener;
  private OnClickListenerImpl4 mCaptureClickListener;
  // pending rebind flags
  private long mDirtyFlags = -1L;

  public EditThenAndNowBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    // The 8 tells the base class how many observable slots to track; it matches the local field
    // ids 0 to 7 handled in onFieldChange.
    super(bindingComponent, root, 8);
    // Slots 0 to 13 come from views tagged in the layout and slots 14 to 18 from sViewsWithIds, 19
    // in all, so each index below must match the layout.
    final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
    this.buttonLayoutPort = (com.timehop.ui.views.CheckableImageView) bindings[9];
    // Clearing the tag used to locate a view during mapping leaves that tag free for other use;
    // views found by id keep theirs.
    this.buttonLayoutPort.setTag(null);
    this.buttonShare = (android.widget.Button) bindings[2];
    this.buttonShare.setTag(null);
    this.cameraShutter = (android.view.View) bindings[17];
    this.captureContainer = (android.widget.FrameLayout) bindings[16];
    this.rootLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.galleryButton = (android.widget.ImageButton) bindings[10];
    this.galleryButton.setTag(null);
    this.flashButton = (android.widget.ImageButton) bindings[11];
    this.flashButton.setTag(null);
    this.captureButton = (com.timehop.ui.views.CheckableImageView) bindings[12];
    this.captureButton.setTag(null);
    this.orientationLayout = (android.widget.LinearLayout) bindings[3];
    this.orientationLayout.setTag(null);
    this.orientationToggle = (com.timehop.ui.views.CheckableImageView) bindings[8];
    this.orientationToggle.setTag(null);
    this.middle = (android.view.View) bindings[18];
    this.nowImage = (android.widget.FrameLayout) bindings[15];
    this.nowImageCropView = (com.timehop.ui.views.CropView) bindings[5];
    this.nowImageCropView.setTag(null);
    this.snapFrame = (com.timehop.ui.views.SnapFrame) bindings[14];
    this.switchCameraDirectionButton = (com.timehop.ui.views.CheckableImageView) bindings[13];
    this.switchCameraDirectionButton.setTag(null);
    this.thenImage = (com.timehop.ui.views.CropView) bindings[4];
    this.thenImage.setTag(null);
    this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
    this.toolbar.setTag(null);
    this.txtNowBanner = (android.widget.TextView) bindings[6];
    this.txtNowBanner.setTag(null);
    this.txtThenBanner = (android.widget.TextView) bindings[7];
    this.txtThenBanner.setTag(null);
    setRootTag(root);
    // Schedules the first full bind, so views are filled from the variables even if no setter is
    // ever called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs: 0x2000 is included in every mask tested in executeBindings, so
        // this one bit already forces every view update.
        mDirtyFlags = 0x2000L;
    }
    // requestRebind schedules executeBindings to run later, so several setter calls in a row
    // produce one pass.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Read under the same lock the setters write under, so a flag set on another thread is
        // seen.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  /**
   * Numeric variable ids are routed to the matching setter. An unknown id returns false and
   * changes nothing, while a value of the wrong type for a known id throws ClassCastException at
   * the cast.
   */
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
      if (23 == variableId) {
          setState((EditThenAndNowActivity.State) variable);
      }
      else if (33 == variableId) {
          setYears((DateTime) variable);
      }
      else if (12 == variableId) {
          setEventHandler((EditThenAndNowActivity.EventHandler) variable);
      }
      else if (19 == variableId) {
          setNowImage((Image) variable);
      }
      else if (26 == variableId) {
          setThenImage((Image) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

  /**
   * Bit 0x1000 appears in the mask of every value read from the State, so replacing it re-reads
   * and re-registers all eight observables on the next pass.
   */
  public void setState(EditThenAndNowActivity.State State) {
    this.mState = State;
    synchronized(this) {
        mDirtyFlags |= 0x1000L;
    }
    // Uses the same id that setVariable maps to setState, so listeners watching that id learn the
    // State was replaced.
    notifyPropertyChanged(23);
    super.requestRebind();
  }
  /**
   * Bit 0x200 is tested only together with 0x2000 (mask 0x2200), so a new date refreshes only the
   * then banner.
   */
  public void setYears(DateTime Years) {
    this.mYears = Years;
    synchronized(this) {
        mDirtyFlags |= 0x200L;
    }
    notifyPropertyChanged(33);
    super.requestRebind();
  }
  /**
   * Bit 0x400 falls under mask 0x2400, which rebuilds all five click listeners and reattaches them
   * to the six clickable views.
   */
  public void setEventHandler(EditThenAndNowActivity.EventHandler eventHandler) {
    this.mEventHandler = eventHandler;
    synchronized(this) {
        mDirtyFlags |= 0x400L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }
  /**
   * Bit 0x100 lies inside mask 0x3130, so a new now image also re-reads the camera direction and
   * source before the crop view is updated.
   */
  public void setNowImage(Image NowImage) {
    this.mNowImage = NowImage;
    synchronized(this) {
        mDirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(19);
    super.requestRebind();
  }
  /**
   * Bit 0x800 falls under mask 0x2800, which reloads only the then image view.
   */
  public void setThenImage(Image ThenImage) {
    this.mThenImage = ThenImage;
    synchronized(this) {
        mDirtyFlags |= 0x800L;
    }
    notifyPropertyChanged(26);
    super.requestRebind();
  }
  public EditThenAndNowActivity.EventHandler getEventHandler() {
    return mEventHandler;
  }
  public Image getNowImage() {
    return mNowImage;
  }
  public Image getThenImage() {
    return mThenImage;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeImageCapture((ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeIsCameraRead((ObservableBoolean) object, fieldId);
      case 2 :
        return onChangeHasFrontAndB((ObservableBoolean) object, fieldId);
      case 3 :
        return onChangeFlashIconSta((ObservableInt) object, fieldId);
      case 4 :
        return onChangeCameraDirect((ObservableField<CaptureFragment.CameraDirection>) object, fieldId);
      case 5 :
        return onChangeSourceState((ObservableInt) object, fieldId);
      case 6 :
        return onChangeOrientationS((ObservableInt) object, fieldId);
      case 7 :
        return onChangeFlashSupport((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  /**
   * Only fieldId 0, the id a plain ObservableBoolean reports when its value is set, marks bit 0x1.
   * Any other id is ignored and returns false.
   */
  private boolean onChangeImageCapture(ObservableBoolean ImageCaptureObservableBoolean, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
        return true;
      }
    }
    return false;
  }
  /**
   * Same rule as the method above, marking bit 0x2 for the camera-ready observable in slot 1.
   */
  private boolean onChangeIsCameraRead(ObservableBoolean IsCameraReadyObservableBoolean, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
        return true;
      }
    }
    return false;
  }
  /**
   * Marks bit 0x4 for slot 2. That bit only feeds the 0x3007 masks that govern the switch-camera
   * button.
   */
  private boolean onChangeHasFrontAndB(ObservableBoolean HasFrontAndBackObservableBoolean, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
        return true;
      }
    }
    return false;
  }
  /**
   * Marks bit 0x8, which updates only the flash button's icon.
   */
  private boolean onChangeFlashIconSta(ObservableInt FlashIconStateObservableInt, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
        return true;
      }
    }
    return false;
  }
  /**
   * Marks bit 0x10, which re-evaluates the camera direction, the now image's mirroring and the
   * switch button's checked state.
   */
  private boolean onChangeCameraDirect(ObservableField<CaptureFragment.CameraDirection> CameraDirectionObservableField, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
        return true;
      }
    }
    return false;
  }
  /**
   * Marks bit 0x20, part of mask 0x3130, so a source change re-applies the now image.
   */
  private boolean onChangeSourceState(ObservableInt SourceStateObservableInt, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
        return true;
      }
    }
    return false;
  }
  /**
   * Marks bit 0x40, which drives the orientation layout and both orientation toggles.
   */
  private boolean onChangeOrientationS(ObservableInt OrientationStateObservableInt, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
        return true;
      }
    }
    return false;
  }
  /**
   * Marks bit 0x80, which recomputes the flash button's enabled state and alpha.
   */
  private boolean onChangeFlashSupport(ObservableBoolean FlashSupportedObservableBoolean, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Taking and zeroing the flags together under the lock means a change that arrives during
        // the pass sets fresh bits and triggers another pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    boolean orientationVertical = false;
    boolean switchCameraEnabled = false;
    boolean orientationHorizontal = false;
    boolean sourceIsCamera = false;
    ObservableBoolean stateImageCaptured = null;
    boolean cameraReadyAndNotCaptured = false;
    boolean isCameraReady = false;
    boolean cameraDirectionFront = false;
    Image nowImage = mNowImage;
    int nowImageVisibility = 0;
    float flashButtonAlpha = 0;
    ObservableBoolean stateIsCameraReady = null;
    CaptureFragment.CameraDirection cameraDirection = null;
    boolean flashSupported = false;
    boolean flashButtonEnabled = false;
    ObservableBoolean stateHasFrontAndBackCameras = null;
    DateTime years = mYears;
    View.OnClickListener eventHandlerGalleryButtonClicked = null;
    ObservableInt stateFlashIcon = null;
    View.OnClickListener eventHandlerReverseCameraClicked = null;
    EditThenAndNowActivity.EventHandler eventHandler = mEventHandler;
    float switchCameraAlpha = 0;
    int source = 0;
    int orientation = 0;
    Image thenImage = mThenImage;
    ObservableField<CaptureFragment.CameraDirection> stateCameraDirection = null;
    boolean imageCaptured = false;
    View.OnClickListener eventHandlerToggleOrientation = null;
    ObservableInt stateSource = null;
    EditThenAndNowActivity.State state = mState;
    ObservableInt stateOrientation = null;
    View.OnClickListener eventHandlerToggleFlashClicked = null;
    View.OnClickListener eventHandlerCaptureClicked = null;
    ObservableBoolean stateFlashSupported = null;
    boolean notImageCaptured = false;
    boolean frontCameraFromSource = false;
    boolean hasFrontAndBackCameras = false;
    int flashIcon = 0;

    // With a null handler this block is skipped and the listener locals stay null. The view writes
    // under the same mask then clear every click listener; for example, setEventHandler(null) sets
    // 0x400 and leaves all six views with no listener.
    if ((dirtyFlags & 0x2400L) != 0 && eventHandler != null) {
        OnClickListenerImpl galleryListener;
        if (mGalleryClickListener == null) {
            galleryListener = new OnClickListenerImpl();
            mGalleryClickListener = galleryListener;
        } else {
            galleryListener = mGalleryClickListener;
        }
        eventHandlerGalleryButtonClicked = galleryListener.setValue(eventHandler);
        OnClickListenerImpl1 reverseCameraListener;
        if (mReverseCameraClickListener == null) {
            reverseCameraListener = new OnClickListenerImpl1();
            mReverseCameraClickListener = reverseCameraListener;
        } else {
            reverseCameraListener = mReverseCameraClickListener;
        }
        eventHandlerReverseCameraClicked = reverseCameraListener.setValue(eventHandler);
        OnClickListenerImpl2 orientationListener;
        if (mOrientationClickListener == null) {
            orientationListener = new OnClickListenerImpl2();
            mOrientationClickListener = orientationListener;
        } else {
            orientationListener = mOrientationClickListener;
        }
        eventHandlerToggleOrientation = orientationListener.setValue(eventHandler);
        OnClickListenerImpl3 flashListener;
        if (mFlashClickListener == null) {
            flashListener = new OnClickListenerImpl3();
            mFlashClickListener = flashListener;
        } else {
            flashListener = mFlashClickListener;
        }
        eventHandlerToggleFlashClicked = flashListener.setValue(eventHandler);
        OnClickListenerImpl4 captureListener;
        if (mCaptureClickListener == null) {
            captureListener = new OnClickListenerImpl4();
            mCaptureClickListener = captureListener;
        } else {
            captureListener = mCaptureClickListener;
        }
        eventHandlerCaptureClicked = captureListener.setValue(eventHandler);
    }

    // 0x31ff covers the eight observable bits, the now image, the State and full invalidation,
    // which are the only inputs to the State-derived values.
    if ((dirtyFlags & 0x31ffL) != 0) {
        if ((dirtyFlags & 0x3001L) != 0) {
            if (state != null) {
                stateImageCaptured = state.imageCaptured;
            }
            // Slot 0 must match case 0 in onFieldChange. Passing null when there is no State
            // registers nothing, so no later callbacks arrive for that slot.
            updateRegistration(0, stateImageCaptured);
            if (stateImageCaptured != null) {
                imageCaptured = stateImageCaptured.get();
            }
            // These marker bits steer later blocks in this pass only, because they are written to
            // the local copy and never to mDirtyFlags.
            if ((dirtyFlags & 0x3001L) != 0) {
                if (imageCaptured) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
            // INVISIBLE rather than GONE keeps the crop view's space in the layout while no image
            // is captured.
            nowImageVisibility = imageCaptured ? View.VISIBLE : View.INVISIBLE;
        }
        if ((dirtyFlags & 0x3007L) != 0) {
            if (state != null) {
                stateIsCameraReady = state.isCameraReady;
            }
            updateRegistration(1, stateIsCameraReady);
            if (stateIsCameraReady != null) {
                isCameraReady = stateIsCameraReady.get();
            }
            if ((dirtyFlags & 0x3007L) != 0) {
                if (isCameraReady) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
        }
        if ((dirtyFlags & 0x3008L) != 0) {
            if (state != null) {
                stateFlashIcon = state.flashIcon;
            }
            updateRegistration(3, stateFlashIcon);
            if (stateFlashIcon != null) {
                flashIcon = stateFlashIcon.get();
            }
        }
        if ((dirtyFlags & 0x3130L) != 0) {
            if (state != null) {
                stateCameraDirection = state.cameraDirection;
            }
            updateRegistration(4, stateCameraDirection);
            if (stateCameraDirection != null) {
                cameraDirection = stateCameraDirection.get();
            }
            // A null direction, from a missing State or an empty field, counts as not front.
            cameraDirectionFront = (cameraDirection == CaptureFragment.CameraDirection.FRONT);
            if ((dirtyFlags & 0x3130L) != 0) {
                if (cameraDirectionFront) {
                    dirtyFlags |= 0x8000000L;
                } else {
                    dirtyFlags |= 0x4000000L;
                }
            }
        }
        if ((dirtyFlags & 0x3040L) != 0) {
            if (state != null) {
                stateOrientation = state.orientation;
            }
            updateRegistration(6, stateOrientation);
            if (stateOrientation != null) {
                orientation = stateOrientation.get();
            }
            // An orientation value equal to neither constant leaves both toggles unchecked while
            // still being passed to setOrientation.
            orientationVertical = (orientation == LinearLayout.VERTICAL);
            orientationHorizontal = (orientation == LinearLayout.HORIZONTAL);
        }
        if ((dirtyFlags & 0x3081L) != 0) {
            if (state != null) {
                stateFlashSupported = state.flashSupported;
            }
            updateRegistration(7, stateFlashSupported);
            if (stateFlashSupported != null) {
                flashSupported = stateFlashSupported.get();
            }
            if ((dirtyFlags & 0x3081L) != 0) {
                if (flashSupported) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
        }
    }
    // !imageCaptured is only needed when the camera is ready or flash is supported
    if ((dirtyFlags & 0x820000L) != 0) {
        // Re-reads imageCaptured because the first read happens only under 0x3001. For example, if
        // only bit 0x2 changed and the camera became ready, 0x20000 is set here, so imageCaptured
        // is fetched now and notImageCaptured is computed correctly.
        if (state != null) {
            stateImageCaptured = state.imageCaptured;
        }
        updateRegistration(0, stateImageCaptured);
        if (stateImageCaptured != null) {
            imageCaptured = stateImageCaptured.get();
        }
        if ((dirtyFlags & 0x3001L) != 0) {
            if (imageCaptured) {
                dirtyFlags |= 0x80000L;
            } else {
                dirtyFlags |= 0x40000L;
            }
        }
        // When the camera is not ready and flash is unsupported, this stays false, which is
        // harmless because both uses sit behind ternaries that already yield false.
        notImageCaptured = !imageCaptured;
    }
    // source is only needed when the front camera is selected
    if ((dirtyFlags & 0x8000000L) != 0) {
        // If the direction is not FRONT this block is skipped, and sourceIsCamera stays false
        // without the source observable being read.
        if (state != null) {
            stateSource = state.source;
        }
        updateRegistration(5, stateSource);
        if (stateSource != null) {
            source = stateSource.get();
        }
        // 0 is the camera source
        sourceIsCamera = (source == 0);
    }
    if ((dirtyFlags & 0x3007L) != 0) {
        // Example: camera ready and nothing captured gives true and marks 0x8000. Camera ready
        // with an image captured gives false and marks 0x4000.
        cameraReadyAndNotCaptured = isCameraReady ? notImageCaptured : false;
        if ((dirtyFlags & 0x3007L) != 0) {
            if (cameraReadyAndNotCaptured) {
                dirtyFlags |= 0x8000L;
            } else {
                dirtyFlags |= 0x4000L;
            }
        }
    }
    if ((dirtyFlags & 0x3081L) != 0) {
        // The flash button is usable only when flash is supported and no image is captured;
        // otherwise it is drawn at 0.3 alpha to look disabled.
        flashButtonEnabled = flashSupported ? notImageCaptured : false;
        if ((dirtyFlags & 0x3081L) != 0) {
            if (flashButtonEnabled) {
                dirtyFlags |= 0x200000L;
            } else {
                dirtyFlags |= 0x100000L;
            }
        }
        flashButtonAlpha = flashButtonEnabled ? 1.0F : 0.3F;
    }
    if ((dirtyFlags & 0x3130L) != 0) {
        // True only for the front camera with source 0. It is passed with the now image to
        // setImage on the crop view.
        frontCameraFromSource = cameraDirectionFront ? sourceIsCamera : false;
    }
    // hasFrontAndBackCameras is only needed when the camera is ready and nothing is captured
    if ((dirtyFlags & 0x8000L) != 0) {
        // Example: camera ready, nothing captured and two cameras gives true below. If an image is
        // captured, this block is skipped, hasFrontAndBackCameras stays false and the switch is
        // disabled.
        if (state != null) {
            stateHasFrontAndBackCameras = state.hasFrontAndBackCameras;
        }
        updateRegistration(2, stateHasFrontAndBackCameras);
        if (stateHasFrontAndBackCameras != null) {
            hasFrontAndBackCameras = stateHasFrontAndBackCameras.get();
        }
    }
    if ((dirtyFlags & 0x3007L) != 0) {
        // The switch-camera button needs all three conditions: camera ready, nothing captured, and
        // both cameras present.
        switchCameraEnabled = cameraReadyAndNotCaptured ? hasFrontAndBackCameras : false;
        if ((dirtyFlags & 0x3007L) != 0) {
            if (switchCameraEnabled) {
                dirtyFlags |= 0x2000000L;
            } else {
                dirtyFlags |= 0x1000000L;
            }
        }
        switchCameraAlpha = switchCameraEnabled ? 1.0F : 0.3F;
    }
    // batch finished
    if ((dirtyFlags & 0x3040L) != 0) {
        // Each view write below runs only if its mask matches, so a pass triggered by one
        // observable touches only the views that depend on it.
        this.buttonLayoutPort.setChecked(orientationHorizontal);
        this.orientationLayout.setOrientation(orientation);
        this.orientationToggle.setChecked(orientationVertical);
    }
    if ((dirtyFlags & 0x2400L) != 0) {
        this.buttonLayoutPort.setOnClickListener(eventHandlerToggleOrientation);
        this.galleryButton.setOnClickListener(eventHandlerGalleryButtonClicked);
        this.flashButton.setOnClickListener(eventHandlerToggleFlashClicked);
        this.captureButton.setOnClickListener(eventHandlerCaptureClicked);
        this.orientationToggle.setOnClickListener(eventHandlerToggleOrientation);
        this.switchCameraDirectionButton.setOnClickListener(eventHandlerReverseCameraClicked);
    }
    // The share button is enabled only after a capture, and the capture button's checked state
    // mirrors the same flag.
    if ((dirtyFlags & 0x3001L) != 0) {
        this.buttonShare.setEnabled(imageCaptured);
        this.captureButton.setChecked(imageCaptured);
        this.nowImageCropView.setVisibility(nowImageVisibility);
    }
    if ((dirtyFlags & 0x3008L) != 0) {
        DataBindingAdapters.setImageSrc(this.flashButton, flashIcon);
    }
    if ((dirtyFlags & 0x3081L) != 0) {
        // View.setAlpha exists from API 11. On older builds only the enabled state is applied.
        if (getBuildSdkInt() >= 11) {
            this.flashButton.setAlpha(flashButtonAlpha);
        }
        this.flashButton.setEnabled(flashButtonEnabled);
    }
    // Enabled state follows camera readiness alone and does not depend on whether an image is
    // captured.
    if ((dirtyFlags & 0x3002L) != 0) {
        this.captureButton.setEnabled(isCameraReady);
    }
    if ((dirtyFlags & 0x3130L) != 0) {
        // Runs when the image, the direction or the source changed, since all three feed this
        // call.
        DataBindingAdapters.setImage(this.nowImageCropView, nowImage, Boolean.valueOf(frontCameraFromSource));
    }
    if ((dirtyFlags & 0x3010L) != 0) {
        this.switchCameraDirectionButton.setChecked(cameraDirectionFront);
    }
    if ((dirtyFlags & 0x3007L) != 0) {
        // Enabled state and alpha are always set together from the same switchCameraEnabled value.
        this.switchCameraDirectionButton.setEnabled(switchCameraEnabled);
        if (getBuildSdkInt() >= 11) {
            this.switchCameraDirectionButton.setAlpha(switchCameraAlpha);
        }
    }
    if ((dirtyFlags & 0x2800L) != 0) {
        DataBindingAdapters.setImage(this.thenImage, thenImage);
    }
    // Runs only on full invalidation, so the now banner uses the time of that bind and is not
    // refreshed when other variables change.
    if ((dirtyFlags & 0x2000L) != 0) {
        this.toolbar.setNavigationIcon(Vector.getCompatVector(getRoot().getContext(), R.drawable.ic_cancel));
        DataBindingAdapters.yearsAgoText(this.txtNowBanner, DateTime.now(), true);
    }
    if ((dirtyFlags & 0x2200L) != 0) {
        // A years value that was never set is passed through as null.
        DataBindingAdapters.yearsAgoText(this.txtThenBanner, years, false);
    }
  }
  public static EditThenAndNowBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
    // The root's tag must equal the layout's tag. Any other tag, null included, throws before any
    // binding is built.
    if (!"layout/activity_edit_then_and_now_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new EditThenAndNowBinding(bindingComponent, view);
  }

  /**
   * Forwards clicks to captureClicked. setValue returns null for a null handler so that no
   * listener is attached, and onClick relies on the handler being non-null.
   */
  public static class OnClickListenerImpl4 implements View.OnClickListener {
    private EditThenAndNowActivity.EventHandler value;

    public OnClickListenerImpl4 setValue(EditThenAndNowActivity.EventHandler value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(View view) {
      // Invoked on the handler set by the most recent executeBindings pass.
      value.captureClicked(view);
    }
  }

  /**
   * Forwards clicks to toggleFlashClicked and follows the same null rule in setValue.
   */
  public static class OnClickListenerImpl3 implements View.OnClickListener {
    private EditThenAndNowActivity.EventHandler value;

    public OnClickListenerImpl3 setValue(EditThenAndNowActivity.EventHandler value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(View view) {
      value.toggleFlashClicked(view);
    }
  }

  /**
   * Forwards to toggleOrientation. This single instance serves both buttonLayoutPort and
   * orientationToggle.
   */
  public static class OnClickListenerImpl2 implements View.OnClickListener {
    private EditThenAndNowActivity.EventHandler value;

    public OnClickListenerImpl2 setValue(EditThenAndNowActivity.EventHandler value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(View view) {
      value.toggleOrientation(view);
    }
  }

  /**
   * Forwards to reverseCameraClicked for the switch-camera button, with the same null rule.
   */
  public static class OnClickListenerImpl1 implements View.OnClickListener {
    private EditThenAndNowActivity.EventHandler value;

    public OnClickListenerImpl1 setValue(EditThenAndNowActivity.EventHandler value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(View view) {
      value.reverseCameraClicked(view);
    }
  }

  /**
   * Forwards to galleryButtonClicked for the gallery button, with the same null rule.
   */
  public static class OnClickListenerImpl implements View.OnClickListener {
    private EditThenAndNowActivity.EventHandler value;

    public OnClickListenerImpl setValue(EditThenAndNowActivity.EventHandler value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(View view) {
      value.galleryButtonClicked(view);
    }
  }
}
