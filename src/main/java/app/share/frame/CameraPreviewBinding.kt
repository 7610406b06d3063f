/*
 * Binds a share view model's live data to a camera capture screen: the title's placement, whether
 * the controls are shown, a preview image, and a live camera feed on a texture view. Live data
 * callbacks and setters only set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the lock, reads the current values, and updates only the views
 * whose inputs changed. The open Camera and its lifecycle observer are kept as tags on the texture
 * view, so they can be found and released when the camera id changes.
 */
package app.share.frame

import android.hardware.Camera
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.bumptech.glide.Glide
import com.timehop.sharing.R
import com.timehop.sharing.ShareViewModel
import io.embrace.android.embracesdk.ViewSwazzledHooks
import timber.log.Timber
import transform.TransformFactory
import java.io.IOException

class CameraPreviewBinding(
    bindingComponent : DataBindingComponent?,
    root : View?,
    btnCapture : Button?,
    txtTitle : TextView?,
    mediaImageView : ImageView?,
    cameraTextureView : TextureView?,
    mRoot : ConstraintLayout?
) : ThenNowBinding(bindingComponent, root, btnCapture, txtTitle, mediaImageView, cameraTextureView, mRoot) {

    /**
     * Created once and reused across rebinds; only its view model reference is replaced.
     */
    var mboundView0 : SwazzledOnClickListener? = null
    /**
     * Last preview value applied to the image view, compared with the new one so Glide is called
     * only when the value changes.
     */
    var boundValue : Any? = null
    /**
     * Camera id bound on the last pass, compared each pass to decide whether the open camera must
     * be released.
     */
    var boundCameraId : Int? = null

    /**
     * Bits: 0x1 mediaQuery, 0x2 flaged, 0x4 preview, 0x8 cameraId changed, 0x10 view model
     * replaced, 0x20 full rebind; higher bits are added only to the local copy in executeBindings
     * to record which branch a value took. Every read and write here happens under
     * synchronized(this).
     */
    var mDirtyFlags : Long = 0

    override fun setViewModel(viewModel : ShareViewModel?) {
        // Stored before the flag is set, so the rebind it triggers reads the new model.
        this.mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        // 18 is the same id that setVariable accepts for the view model.
        notifyPropertyChanged(18)
        super.requestRebind()
    }

    /**
     * Handles the live data registered at index 0 (mediaQuery); only fieldId 0 marks it dirty, and
     * other ids return false so no rebind is scheduled.
     */
    fun onCaptureChanged(fieldId : Int) : Boolean {
        return when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                true
            }
            else -> false
        }
    }

    fun onFlagChanged(fieldId : Int) : Boolean {
        return when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                true
            }
            else -> false
        }
    }

    fun onPreviewChanged(fieldId : Int) : Boolean {
        return when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
                }
                true
            }
            else -> false
        }
    }

    override fun onFieldChange(
        localFieldId : Int,
        localFieldCancellable : Any?,
        fieldId : Int
    ) : Boolean {
        // localFieldId is the index passed to updateLiveDataRegistration: 0 mediaQuery, 1 flaged,
        // 2 preview, 3 cameraId.
        when (localFieldId) {
            0 -> {
                return onCaptureChanged(fieldId)
            }
            1 -> {
                return onFlagChanged(fieldId)
            }
            2 -> {
                return onPreviewChanged(fieldId)
            }
            3 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x8L
                    }
                    return true
                }
                return false
            }
        }
        return false
    }

    override fun executeBindings() {
        var dirtyFlags : Long = 0
        // Taking and zeroing the flags together under the lock means a change arriving during this
        // pass sets fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val viewModel = mViewModel
        var titleBias = 0.0f
        var previewData : LiveData<*>? = null
        var flagged = false
        var mediaQueryIsOne = false
        var listener : SwazzledOnClickListener? = null
        var textureVisibility = View.VISIBLE
        var previewValue : Any? = null
        var cameraId : Int? = null
        if ((dirtyFlags and 0x3fL) != 0L) {
            // 0x31 is mediaQuery, a new view model, or a full rebind.
            if ((dirtyFlags and 0x31L) != 0L) {
                val query = viewModel?.mediaQuery
                // Registering at index 0 subscribes this binding, so later changes come back
                // through onFieldChange with localFieldId 0.
                updateLiveDataRegistration(0, query)

                // safeUnbox turns a null value into 0, so a missing model or value counts as not
                // 1.
                mediaQueryIsOne = ViewDataBinding.safeUnbox(query?.value) == 1
                if ((dirtyFlags and 0x31L) != 0L) {
                    // 0x8000 later selects padding_nano and 0x4000 padding_medium; a value of 1
                    // gives 0x8800, so the title gets padding_nano and bias 1.0, while anything
                    // else gives padding_medium and 0.5.
                    dirtyFlags = dirtyFlags or if (mediaQueryIsOne) 0x8800L else 0x4400L
                }
                titleBias = if (mediaQueryIsOne) 1.0f else 0.5f
            }
            if ((dirtyFlags and 0x36L) != 0L) {
                val query = viewModel?.flaged
                updateLiveDataRegistration(1, query)

                // A null value unboxes to false.
                flagged = ViewDataBinding.safeUnbox(query?.value)
                if ((dirtyFlags and 0x36L) != 0L) {
                    // 0x100 (not flagged) makes the later step read the preview to decide whether
                    // the controls hide.
                    dirtyFlags = dirtyFlags or if (flagged) 0x200L else 0x100L
                }
            }
            // With no view model, listener stays null, so the button's click handler is removed
            // below.
            if ((dirtyFlags and 0x30L) != 0L && viewModel != null) {
                listener = mboundView0
                if (listener == null) {
                    listener = SwazzledOnClickListener()
                    mboundView0 = listener
                }
                listener.mfunction = viewModel
            }
            if ((dirtyFlags and 0x34L) != 0L) {
                previewData = viewModel?.preview
                updateLiveDataRegistration(2, previewData)

                previewValue = previewData?.value
                val previewIsNull = previewValue == null
                if ((dirtyFlags and 0x34L) != 0L) {
                    dirtyFlags = dirtyFlags or if (previewIsNull) 0x2000L else 0x1000L
                }
                // The camera feed shows only while there is no preview; INVISIBLE keeps its layout
                // space.
                textureVisibility = if (previewIsNull) View.VISIBLE else View.INVISIBLE
            }
            if ((dirtyFlags and 0x38L) != 0L) {
                val query = viewModel?.cameraId
                updateLiveDataRegistration(3, query)
                cameraId = query?.value
            }
        }
        val paddingMedium = if ((dirtyFlags and 0x4000L) != 0L) R.dimen.padding_medium else 0
        val paddingNano = if ((dirtyFlags and 0x8000L) != 0L) R.dimen.padding_nano else 0
        // Controls are hidden while flagged or once a preview is shown
        var hideControls = false
        // Runs only when not flagged, since flagged hides the controls anyway; the preview is
        // fetched again because the 0x34 block may not have run on this pass.
        if ((dirtyFlags and 0x100L) != 0L) {
            if (viewModel != null) {
                previewData = viewModel.preview
            }
            updateLiveDataRegistration(2, previewData)
            if (previewData != null) {
                previewValue = previewData.value
            }
            hideControls = previewValue != null
        }
        var controlsVisibility = View.VISIBLE
        if ((dirtyFlags and 0x36L) != 0L) {
            if (flagged) {
                hideControls = true
            }
            if ((dirtyFlags and 0x36L) != 0L) {
                // 0x80 and 0x40 record hidden and shown; for example, not flagged with a preview
                // present gives hideControls true, 0x80, and GONE for both button and title.
                dirtyFlags = dirtyFlags or if (hideControls) 0x80L else 0x40L
            }
            controlsVisibility = if (hideControls) View.GONE else View.VISIBLE
        }
        // The result is a dimen resource id, not a pixel size.
        val titleMargin = if ((dirtyFlags and 0x31L) != 0L) {
            if (mediaQueryIsOne) paddingNano else paddingMedium
        } else 0
        if ((dirtyFlags and 0x36L) != 0L) {
            this.btnCapture.visibility = controlsVisibility
            this.txtTitle.visibility = controlsVisibility
        }
        if ((dirtyFlags and 0x30L) != 0L) {
            this.btnCapture.setOnClickListener(listener)
        }
        if ((dirtyFlags and 0x31L) != 0L) {
            val titleView : View = this.txtTitle
            // getDimension converts the resource to pixels, and toInt truncates any fraction
            // before the same margin is applied to all four sides.
            val dimension = titleView.context.resources.getDimension(titleMargin)
            val marginParams = titleView.layoutParams as ViewGroup.MarginLayoutParams
            val margin = dimension.toInt()
            marginParams.setMargins(margin, margin, margin, margin)
            titleView.layoutParams = marginParams

            // titleBias is written into the constraint params, which are reassigned so the layout
            // picks them up.
            val constraintParams = this.txtTitle.layoutParams as ConstraintLayout.LayoutParams
            constraintParams.A = titleBias
            this.txtTitle.layoutParams = constraintParams
        }
        if ((dirtyFlags and 0x34L) != 0L) {
            val imageView = this.mediaImageView
            // != on a ByteArray compares identity, so a new array with the same bytes still
            // reloads.
            if (previewValue != boundValue) {
                if (previewValue is ByteArray) {
                    Glide.with(imageView).k().load(previewValue).apply(g6.f_2().i()).into(imageView)
                } else if (previewValue is String) {
                    Glide.with(imageView).k().load(previewValue).apply(g6.f_2().i()).into(imageView)
                } else {
                    // Any other value, null included, clears what Glide had shown.
                    Glide.with(imageView).clear(imageView)
                }
            }
            this.cameraTextureView.visibility = textureVisibility
        }
        if ((dirtyFlags and 0x38L) != 0L) {
            // On an id change, the camera opened for the previous id is torn down before a new one
            // may be opened.
            if (boundCameraId != cameraId) {
                // Release the camera opened for the previous id
                val previousCamera = cameraTextureView.getTag(com.timehop.fourdotzero.R.id.camera) as Camera?
                if (previousCamera != null) {
                    // The preview stops before release, and the listener and tag are cleared so
                    // the check that follows sees no camera.
                    previousCamera.stopPreview()
                    previousCamera.release()
                    cameraTextureView.surfaceTextureListener = null
                    cameraTextureView.getTag(com.timehop.fourdotzero.R.id.camera)
                    cameraTextureView.setTag(com.timehop.fourdotzero.R.id.camera, null)

                    val observerTag = cameraTextureView.getTag(com.timehop.fourdotzero.R.id.lifecycle_observer)
                    cameraTextureView.setTag(com.timehop.fourdotzero.R.id.lifecycle_observer, null)
                    // The observer is removed only when the context is a LifecycleOwner, the same
                    // condition under which it was added.
                    val previousObserver = observerTag as DefaultLifecycleObserver?
                    if (previousObserver != null && cameraTextureView.context is LifecycleOwner) {
                        (cameraTextureView.context as LifecycleOwner).lifecycle.removeObserver(previousObserver)
                    }
                    Timber.d("Releasing previous camera!")
                }
            }
            // The tag check keeps a second camera from opening when bindings run again with an
            // unchanged id, as on a full rebind.
            if (cameraId != null && cameraTextureView.getTag(com.timehop.fourdotzero.R.id.camera) == null) {

                // Declared outside the let so the catch can reach a camera whose setup threw.
                var openedCamera : Camera? = null
                try {
                    @Suppress("DEPRECATION")
                    Camera.open(cameraId)?.let { camera ->
                        openedCamera = camera
                        val parameters = camera.parameters
                        val cameraInfo = Camera.CameraInfo()
                        Camera.getCameraInfo(cameraId, cameraInfo)

                        // Only a front-facing camera is treated as mirrored.
                        val isMirrored = cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT

                        // Display rotation: a front camera with orientation 270 gives (360 - 270)
                        // % 360 = 90, and a back camera with orientation 90 gives 90.
                        val degrees = if (isMirrored) (360 - cameraInfo.orientation % 360) % 360 else
                            (cameraInfo.orientation + 360) % 360

                        // Picture rotation keeps the sensor orientation for both facings, so a
                        // front camera at 270 stays 270.
                        parameters.setRotation(if (isMirrored) (cameraInfo.orientation + 360) % 360 else
                            cameraInfo.orientation % 360)
                        // Continuous-picture focus is set only if the camera lists it; otherwise
                        // the focus mode is left unchanged.
                        parameters.supportedFocusModes.forEach {
                            when (it) {
                                Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE -> {
                                    parameters.focusMode = it
                                }
                                else -> {
                                    // Ignored
                                }
                            }
                        }


                        val width : Int
                        val height : Int

                        // The longer side always goes to height, so a 1920x1080 view passes width
                        // 1080 and height 1920.
                        if (cameraTextureView.height > cameraTextureView.width) {
                            height = cameraTextureView.height
                            width = cameraTextureView.width
                        } else {
                            height = cameraTextureView.width
                            width = cameraTextureView.height
                        }

                        // Picture and preview sizes use the same target, each picked from its own
                        // supported list.
                        val pictureSize = PreviewSizeChooser.choose(
                            width,
                            height, parameters.supportedPictureSizes)

                        parameters.setPictureSize(pictureSize.width, pictureSize.height)

                        Timber.d("Output size: %dx%d", pictureSize.width, pictureSize.height)

                        val previewSize = PreviewSizeChooser.choose(width, height, parameters.supportedPreviewSizes)

                        parameters.setPreviewSize(previewSize.width, previewSize.height)
                        // All parameter changes are applied in this one assignment.
                        camera.parameters = parameters
                        camera.setDisplayOrientation(degrees)
                        val textureListener = PreviewTextureListener(
                            cameraTextureView,
                            previewSize, pictureSize, isMirrored)


                        cameraTextureView.surfaceTextureListener = textureListener

                        cameraTextureView.getTag(com.timehop.fourdotzero.R.id.camera)
                        // Stored before the preview starts, so the teardown path and the outer
                        // catch can find this camera even if later steps fail.
                        cameraTextureView.setTag(com.timehop.fourdotzero.R.id.camera, camera)

                        try {
                            // An IOException here is only logged; the camera stays open and
                            // tagged.
                            camera.setPreviewTexture(cameraTextureView.surfaceTexture)
                            camera.startPreview()

                            cameraTextureView.setTransform(TransformFactory.build(
                                cameraTextureView.width, cameraTextureView.height,
                                isMirrored, previewSize.width, previewSize.height,
                                pictureSize.width, pictureSize.height))

                            if (cameraTextureView.context is LifecycleOwner) {
                                // Kept in a tag so an id change can remove it from the lifecycle.
                                val observer = CameraLifecycleObserver(cameraTextureView)

                                (cameraTextureView.context as LifecycleOwner).lifecycle.addObserver(observer)

                                cameraTextureView.getTag(com.timehop.fourdotzero.R.id.lifecycle_observer)
                                cameraTextureView.setTag(com.timehop.fourdotzero.R.id.lifecycle_observer, observer)
                            }

                        } catch (e : IOException) {
                            Timber.e(e, "Camera error")
                        }
                    }
                } catch (e : Exception) {
                    Timber.e(e, "Camera error")
                    // Released here only when it was not yet tagged; a tagged camera is left for
                    // the id-change teardown.
                    openedCamera?.let {
                        if (cameraTextureView.getTag(com.timehop.fourdotzero.R.id.camera) !== it) {
                            it.release()
                        }
                    }
                }
            }
        }
        // Recorded after applying, so the next pass compares against what is shown.
        if ((dirtyFlags and 0x34L) != 0L) {
            this.boundValue = previewValue
        }
        if ((dirtyFlags and 0x38L) != 0L) {
            this.boundCameraId = cameraId
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigned rather than or-ed; 0x20 is in every mask, so every view is rebound.
            mDirtyFlags = 0x20L
        }
        super.requestRebind()
    }

    /**
     * True from a change until the next executeBindings clears the flags.
     */
    override fun hasPendingBindings() : Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Returns false for any id other than 18, telling the caller this binding does not hold that
     * variable.
     */
    override fun setVariable(variableId : Int, variable : Any?) : Boolean {
        var variableSet = true
        when (variableId) {

            18 -> setViewModel(variable as ShareViewModel?)

            else -> variableSet = false
        }
        return variableSet
    }

    /**
     * Click handler given to btnCapture.
     */
    class SwazzledOnClickListener : View.OnClickListener {
        var mfunction : ShareViewModel? = null

        override fun onClick(view : View) {
            ViewSwazzledHooks.a_2.a(view)
            // Writes 1 to captureFlag; mfunction is set before the listener is attached to the
            // button.
            mfunction!!.captureFlag.value = 1
        }
    }
}
