/*
 * Holds the share screen's view references and its bound variables as a ViewDataBinding, and
 * leaves the variable setters for a subclass to implement. ShareTransitions fetches this binding
 * from the layout and reads contentFrame, placeholder, timeText and viewModel from it, so those
 * fields must be filled before it runs.
 */
package app.share.frame;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Placeholder;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import ui.card.CardStyle;

import com.timehop.sharing.SharingServices;
import com.timehop.sharing.ShareViewModel;

import app.features.ThemeColorProvider;

public abstract class ShareFragmentBinding extends ViewDataBinding {
    public final CheckBox checkBox;
    public final TextView label;
    public final ComposeView composeView;
    public final ImageView logoView;
    public final ImageView bannerView;
    public final ToggleButton toggleNowView;
    public final ToggleButton toggleThenView;
    public final ImageButton closeButton;
    public final ImageButton backButton;
    public final TextView titleText;
    public final Placeholder placeholder;
    public final CheckBox selectCheckBox;
    public final ImageButton flipButton;
    public final TextView statusText;
    public final TextView captionText;
    public final ProgressBar progressBar;
    public final ImageButton bannerButton;
    public final TextView timeText;
    public final ViewPager pager;
    /**
     * Nested binding whose type carries a visible flag and a setVisible setter.
     */
    public final VisibilityBinding visibilityBinding;
    public final CheckBox optionCheckBox;
    public final FrameLayout contentFrame;
    /**
     * The six non-final fields below hold bound variables. Nothing in this class writes them, so
     * they stay null until a subclass's setter stores them.
     */
    public Runnable dismissAction;
    public CardStyle dataSource;
    public ShareViewModel viewModel;
    public SharingServices shareItem;
    public RecyclerView recycler;
    public ThemeColorProvider presenter;

    /**
     * Arguments arrive in a different order from the field declarations, so callers must follow
     * this parameter list. Neighbours of the same type, such as toggleNowView and toggleThenView
     * or closeButton and backButton, would still compile if swapped and would bind the wrong view.
     */
    public ShareFragmentBinding(Object bindingComponent, View view, ToggleButton toggleNowView, ToggleButton toggleThenView, ImageButton closeButton, ImageButton backButton, TextView titleText, Placeholder placeholder, CheckBox selectCheckBox, ImageButton flipButton, TextView statusText, ComposeView composeView, TextView captionText, ProgressBar progressBar, ImageButton bannerButton, TextView timeText, ViewPager pager, VisibilityBinding visibilityBinding, ImageView logoView, ImageView bannerView, CheckBox checkBox, TextView label, CheckBox optionCheckBox, FrameLayout contentFrame) {
        // 20 is the local field count handed to ViewDataBinding.
        super(bindingComponent, view, 20);
        this.toggleNowView = toggleNowView;
        this.toggleThenView = toggleThenView;
        this.closeButton = closeButton;
        this.backButton = backButton;
        this.titleText = titleText;
        this.placeholder = placeholder;
        this.selectCheckBox = selectCheckBox;
        this.flipButton = flipButton;
        this.statusText = statusText;
        this.composeView = composeView;
        this.captionText = captionText;
        this.progressBar = progressBar;
        this.bannerButton = bannerButton;
        this.timeText = timeText;
        this.pager = pager;
        this.visibilityBinding = visibilityBinding;
        this.logoView = logoView;
        this.bannerView = bannerView;
        this.checkBox = checkBox;
        this.label = label;
        this.optionCheckBox = optionCheckBox;
        this.contentFrame = contentFrame;
    }

    /**
     * The setters are abstract, so whether storing a value also triggers a rebind depends on the
     * implementing subclass.
     */
    public abstract void setDataSource(CardStyle cardStyle);

    public abstract void setDismissAction(Runnable runnable);

    public abstract void setPresenter(ThemeColorProvider themeColorProvider);

    public abstract void setRecycler(RecyclerView recyclerView);

    public abstract void setShareItem(SharingServices shareItem);

    /**
     * applyShareLayout dereferences viewModel without a null check, so a view model must be set
     * here before that method runs with this binding.
     */
    public abstract void setViewModel(ShareViewModel shareViewModel);
}
