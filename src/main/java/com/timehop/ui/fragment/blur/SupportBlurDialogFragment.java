package com.timehop.ui.fragment.blur;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

/**
 * A dialog fragment that blurs the screen behind its dialog instead of dimming it: while the
 * dialog shows, a blurred picture of the activity's window lies over the window.
 */
public class SupportBlurDialogFragment extends DialogFragment {
    private int mBlurRadius = 8;
    private ImageView mBlurredView;

    public void setBlurRadius(int radius) {
        mBlurRadius = radius;
    }

    @Override
    public void onStart() {
        super.onStart();
        View decor = getActivity().getWindow().getDecorView();
        if (mBlurredView == null && decor.getWidth() > 0 && decor.getHeight() > 0) {
            Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(screen));
            // Scaled down by the radius and drawn back up filtered: each pixel becomes the blend of
            // its neighbourhood.
            int factor = Math.max(mBlurRadius, 1);
            Bitmap blurred = Bitmap.createScaledBitmap(screen,
                    Math.max(screen.getWidth() / factor, 1), Math.max(screen.getHeight() / factor, 1), true);
            screen.recycle();
            mBlurredView = new ImageView(getActivity());
            mBlurredView.setScaleType(ImageView.ScaleType.FIT_XY);
            mBlurredView.setImageBitmap(blurred);
            ((ViewGroup) decor).addView(mBlurredView,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        removeBlur();
        super.onDismiss(dialog);
    }

    @Override
    public void onDestroyView() {
        removeBlur();
        super.onDestroyView();
    }

    private void removeBlur() {
        if (mBlurredView != null) {
            ((ViewGroup) mBlurredView.getParent()).removeView(mBlurredView);
            mBlurredView = null;
        }
    }
}
