/*
 * Holds the views of the sharing sheet layout and the values bound to it. Every view arrives once
 * through the constructor and is kept in a final field. The six bound values (items, sharing
 * source, share target, close action, link and options) sit in public mutable fields. Their
 * setters are abstract, so an implementing subclass supplies them.
 */
package app.sharing.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.share.content.ShareItems;
import app.share.content.ShareLink;
import app.share.options.ShareOptions;
import app.share.frame.ShareFragmentBinding;

import com.timehop.sharing.ShareViewModel;
import com.timehop.sharing.SharingServices;

/**
 * Data binding for the sharing sheet layout.
 */
public abstract class SharingSheetBinding extends ViewDataBinding {
  public final ComposeView composeBottom;
  public final ComposeView composeTop;
  public final ImageButton closeButton;
  public final ImageView iconView;
  public final FrameLayout contentFrame;
  public final ImageButton copyButton;
  public final ComposeView composePreview;
  public final CoordinatorLayout coordinatorLayout;
  /**
   * Typed as ShareFragmentBinding, so this holds a binding rather than a view or a view model.
   */
  public final ShareFragmentBinding sheetViewModel;
  /**
   * The bound values start null. This class never assigns them and leaves that to the setters'
   * implementations.
   */
  public ShareItems shareItems;
  public SharingServices sharingSource;
  public ShareViewModel shareTarget;
  public Runnable onClose;
  public ShareLink shareLink;
  public ShareOptions shareOptions;
  /**
   * Although declared among the bound values, the list is final and is set in the constructor like
   * the other views.
   */
  public final RecyclerView recyclerView;
  public final ImageView footerIcon;

  /**
   * The parameter order differs from the field order: composeTop comes before composeBottom, and
   * recyclerView comes before sheetViewModel, so callers must follow this signature.
   */
  public SharingSheetBinding(
                             DataBindingComponent _bindingComponent,
                             View _root,
                             ComposeView composeTop,
                             ComposeView composeBottom,
                             ImageButton closeButton,
                             ImageView iconView,
                             FrameLayout contentFrame,
                             ImageButton copyButton,
                             ComposeView composePreview,
                             CoordinatorLayout coordinatorLayout,
                             RecyclerView recyclerView,
                             ShareFragmentBinding sheetViewModel,
                             ImageView footerIcon
                             )
  {
    super((Object) _bindingComponent, _root, 4);
    this.composeTop = composeTop;
    this.composeBottom = composeBottom;
    this.closeButton = closeButton;
    this.iconView = iconView;
    this.contentFrame = contentFrame;
    this.copyButton = copyButton;
    this.composePreview = composePreview;
    this.coordinatorLayout = coordinatorLayout;
    this.recyclerView = recyclerView;
    this.sheetViewModel = sheetViewModel;
    this.footerIcon = footerIcon;
  }


  /**
   * Each setter is abstract, so whether setting a value triggers rebinding depends on the
   * implementing class.
   */
  abstract public void setShareItems(ShareItems items);

  abstract public void setSharingSource(SharingServices sharingSource);

  abstract public void setShareTarget(ShareViewModel shareTarget);

  abstract public void setOnClose(Runnable onClose);

  abstract public void setShareLink(ShareLink shareLink);

  abstract public void setShareOptions(ShareOptions shareOptions);
}
