/*
 * Binds an alert dialog layout of five views to three inputs. An alert supplies the image, title,
 * message and action text. A view model supplies the colors, and an event handler receives image
 * and action clicks. Each setter stores its input, sets one dirty bit and schedules a rebind.
 * executeBindings later takes and clears those bits under a lock and updates only the view groups
 * whose inputs changed. Any alert field that is null hides its view. Instances come from inflate
 * or bind, and bind accepts only a root view carrying this layout's tag.
 */
package com.timehop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.timehop.R;
import com.timehop.data.model.v2.Alert;
import com.timehop.data.model.v2.Image;
import com.timehop.ui.eventhandler.AlertDialogEventHandler;
import com.timehop.ui.viewmodel.AlertDialogViewModel;

public class DialogAppAlertBinding extends ViewDataBinding {

    /**
     * Both are null, so mapBindings finds the five views only through their binding tags, with no
     * included layouts and no views collected by id alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final ImageView alertImage;
    /**
     * The button shows the alert's action title, takes its colors from the view model and forwards
     * clicks to the event handler.
     */
    public final Button buttonAction;
    private final RelativeLayout rootLayout;
    private final TextView titleTextView;
    public final TextView textViewMessage;
    // variables
    private OnClickListenerImpl mActionClickListener;
    private Alert mAlert;
    private OnClickListenerImpl1 mImageClickListener;
    private AlertDialogEventHandler mEventHandler;
    private AlertDialogViewModel mViewModel;
    // runtime
    private long mDirtyFlags = -1L;

    public DialogAppAlertBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings fills a five-slot array: slot 0 is the root layout, slot 1 the image, slot 2
        // the title, slot 3 the message and slot 4 the button.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.alertImage = (ImageView) bindings[1];
        // Each binding tag is cleared once its view is captured, so the tags serve only to locate
        // the views.
        this.alertImage.setTag(null);
        this.buttonAction = (Button) bindings[4];
        this.buttonAction.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleTextView = (TextView) bindings[2];
        this.titleTextView.setTag(null);
        this.textViewMessage = (TextView) bindings[3];
        this.textViewMessage.setTag(null);
        // setRootTag attaches this binding to the root view, which lets the library find the
        // binding again from the view.
        setRootTag(root);
        // The dirty field starts at -1L (all bits set), and this call replaces it with the single
        // full-rebind bit, so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 means rebind everything, and each group mask in executeBindings includes it
            // (0x9, 0xa, 0xc). Bits 0x1, 0x2 and 0x4 belong to the view model, the alert and the
            // event handler.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is still set, meaning a setter or invalidateAll ran after
     * the last executeBindings.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Maps a numeric variable id to its typed setter and casts the value to match. Any other
        // id returns false and changes nothing.
        switch (variableId) {
            case 31:
                setViewModel((AlertDialogViewModel) variable);
                return true;
            case 3:
                setAlert((Alert) variable);
                return true;
            case 12:
                setEventHandler((AlertDialogEventHandler) variable);
                return true;
        }
        return false;
    }

    public void setViewModel(AlertDialogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // The bit is set under the same lock that executeBindings uses to read and clear the
            // flags, so a change made during a pass is kept for the next pass.
            mDirtyFlags |= 0x1L;
        }
        // The id sent here is the same one setVariable maps to this setter, 31.
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setAlert(Alert Alert) {
        this.mAlert = Alert;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void setEventHandler(AlertDialogEventHandler EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the constructor passes 0), so no field change ever
        // needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int viewModelTitleColor = 0;
        int viewModelMessageColor = 0;
        int viewModelActionTitleColor = 0;
        int viewModelActionBackgroundColor = 0;
        Image alertImageModel = null;
        String alertTitle = null;
        String alertMessage = null;
        String alertActionTitle = null;
        int alertImageVisibility = 0;
        int alertTitleVisibility = 0;
        int alertMessageVisibility = 0;
        int alertActionTitleVisibility = 0;
        boolean alertImageNull = false;
        boolean alertTitleNull = false;
        boolean alertMessageNull = false;
        boolean alertActionTitleNull = false;
        android.view.View.OnClickListener eventHandlerOnActionClickedAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener eventHandlerOnImageClickedAndroidViewViewOnClickListener = null;

        // The flags are copied and zeroed in one locked step, and the rest of the pass works from
        // that local copy only.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each input is read into a local once, so every check in this pass sees the same objects
        // even if a setter runs on another thread.
        AlertDialogViewModel viewModel = mViewModel;
        Alert alert = mAlert;
        AlertDialogEventHandler eventHandler = mEventHandler;

        // This runs when the view model changed or everything is invalid. With a null view model,
        // all four colors stay 0 and are still applied further down.
        if ((dirtyFlags & 0x9L) != 0) {


            if (viewModel != null) {
                // read viewModel.titleColor
                viewModelTitleColor = viewModel.titleColor();
                // read viewModel.messageColor
                viewModelMessageColor = viewModel.messageColor();
                // read viewModel.actionTitleColor
                viewModelActionTitleColor = viewModel.actionTitleColor();
                // read viewModel.actionBackgroundColor
                viewModelActionBackgroundColor = viewModel.actionBackgroundColor();
            }
        }
        // A null alert leaves all four values null, which hides the image, title, message and
        // button together.
        if ((dirtyFlags & 0xaL) != 0) {


            if (alert != null) {
                // read alert.image
                alertImageModel = alert.image();
                // read alert.title
                alertTitle = alert.title();
                // read alert.message
                alertMessage = alert.message();
                // read alert.actionTitle
                alertActionTitle = alert.actionTitle();
            }
            // Only the nullness of the image is used; the image itself is never passed to a view
            // here.
            alertImageNull = alertImageModel == null;
            alertTitleNull = alertTitle == null;
            alertMessageNull = alertMessage == null;
            alertActionTitleNull = alertActionTitle == null;

            // Each check records in the local flag copy which branch its null test took, one pair
            // of bits per field: image 0x800/0x400, title 0x200/0x100, message 0x80/0x40 and
            // action title 0x20/0x10.
            if ((dirtyFlags & 0xaL) != 0) {
                if (alertImageNull) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if (alertTitleNull) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if (alertMessageNull) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if (alertActionTitleNull) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // For example, an alert with a title but no image gives a GONE image and a VISIBLE
            // title.
            alertImageVisibility = alertImageNull ? View.GONE : View.VISIBLE;
            alertTitleVisibility = alertTitleNull ? View.GONE : View.VISIBLE;
            alertMessageVisibility = alertMessageNull ? View.GONE : View.VISIBLE;
            alertActionTitleVisibility = alertActionTitleNull ? View.GONE : View.VISIBLE;
        }
        // With a null handler both listener locals stay null, so the calls below remove any click
        // listeners set earlier.
        if ((dirtyFlags & 0xcL) != 0) {


            // setValue returns the listener itself when given a non-null handler, so the same two
            // listener objects are reused across rebinds.
            if (eventHandler != null) {
                // read eventHandler.onActionClicked
                eventHandlerOnActionClickedAndroidViewViewOnClickListener = (((mActionClickListener == null) ? (mActionClickListener = new OnClickListenerImpl()) : mActionClickListener).setValue(eventHandler));
                // read eventHandler.onImageClicked
                eventHandlerOnImageClickedAndroidViewViewOnClickListener = (((mImageClickListener == null) ? (mImageClickListener = new OnClickListenerImpl1()) : mImageClickListener).setValue(eventHandler));
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.alertImage.setOnClickListener(eventHandlerOnImageClickedAndroidViewViewOnClickListener);
            this.buttonAction.setOnClickListener(eventHandlerOnActionClickedAndroidViewViewOnClickListener);
        }
        // All seven alert-driven updates run together on any alert change, even when only one
        // field of the alert differs.
        if ((dirtyFlags & 0xaL) != 0) {

            this.alertImage.setVisibility(alertImageVisibility);
            TextViewBindingAdapter.setText(this.buttonAction, alertActionTitle);
            this.buttonAction.setVisibility(alertActionTitleVisibility);
            TextViewBindingAdapter.setText(this.titleTextView, alertTitle);
            this.titleTextView.setVisibility(alertTitleVisibility);
            TextViewBindingAdapter.setText(this.textViewMessage, alertMessage);
            this.textViewMessage.setVisibility(alertMessageVisibility);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // The view model's background color is wrapped in a drawable and becomes the button's
            // background. The three text colors go to the button, title and message.
            ViewBindingAdapter.setBackground(this.buttonAction, Converters.convertColorToDrawable(viewModelActionBackgroundColor));
            this.buttonAction.setTextColor(viewModelActionTitleColor);
            this.titleTextView.setTextColor(viewModelTitleColor);
            this.textViewMessage.setTextColor(viewModelMessageColor);
        }
    }

    /**
     * Uses the library's default binding component.
     */
    public static DialogAppAlertBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogAppAlertBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent and without attaching, and bind then checks the
        // root tag before building the binding.
        return bind(inflater.inflate(R.layout.dialog_app_alert, null, false), bindingComponent);
    }

    public static DialogAppAlertBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout tag. Any other tag, including null, throws a
        // RuntimeException with that tag in the message.
        if (!"layout/dialog_app_alert_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogAppAlertBinding(bindingComponent, view);
    }

    /**
     * Forwards action-button clicks to the handler stored by setValue.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private AlertDialogEventHandler value;

        public OnClickListenerImpl setValue(AlertDialogEventHandler value) {
            this.value = value;
            // Returning null for a null handler lets the caller pass the result straight to
            // setOnClickListener, which clears the listener.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Called only while the listener is installed, which requires a non-null handler.
            this.value.onActionClicked(arg0);
        }
    }

    /**
     * The same as OnClickListenerImpl, except that clicks go to onImageClicked for the alert
     * image.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private AlertDialogEventHandler value;

        public OnClickListenerImpl1 setValue(AlertDialogEventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onImageClicked(arg0);
        }
    }
}
