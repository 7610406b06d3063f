package app.sharing2;

import android.hardware.Camera;

import com.timehop.sharing.ShareViewModel;

public final class PictureTakenCallback implements Camera.PictureCallback {
    public final Camera camera;
    public final ShareViewModel viewModel;

    public PictureTakenCallback(ShareViewModel shareViewModel, Camera camera) {
        this.viewModel = shareViewModel;
        this.camera = camera;
    }

    @Override // android.hardware.Camera.PictureCallback
    public final void onPictureTaken(byte[] data, Camera camera) {
        ShareViewModel viewModel = this.viewModel;
        Camera previewCamera = this.camera;
        // The picture is the share screen's "now" (its selected frame). postValue may be called off
        // the main thread; the preview stopped is the constructor's camera, not the callback argument.
        viewModel.getSelectedFrame().postValue(data);
        previewCamera.stopPreview();
    }
}
