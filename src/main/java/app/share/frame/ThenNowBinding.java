/*
 * Holds the then/now panel's views and its view model as a ViewDataBinding whose setter is left to
 * a subclass. ShareTransitions inflates it into contentFrame, installs a touch listener on
 * imageView, and clears it with setViewModel(null) before unbinding.
 */
package app.share.frame;

import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.timehop.sharing.ShareViewModel;

public abstract class ThenNowBinding extends ViewDataBinding {
    public final Button actionButton;
    public final TextView titleText;
    public final ImageView imageView;
    public final TextureView videoView;
    public final ConstraintLayout rootLayout;
    public ShareViewModel viewModel;

    public ThenNowBinding(DataBindingComponent bindingComponent, View view, Button actionButton, TextView titleText, ImageView imageView, TextureView videoView, ConstraintLayout rootLayout) {
        // 4 is the local field count handed to ViewDataBinding, and the cast to Object selects
        // that constructor.
        super((Object) bindingComponent, view, 4);
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.imageView = imageView;
        this.videoView = videoView;
        this.rootLayout = rootLayout;
    }

    public abstract void setViewModel(ShareViewModel shareViewModel);
}
