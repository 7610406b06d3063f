/*
 * Binds a content header's two buttons and message view to a view model with four observed values:
 * hint, can-view-original, content and is-private. Observer callbacks and setVariable only OR bits
 * into dirtyFlags and request a rebind. executeBindings later snapshots and clears those bits,
 * rereads only the values whose bits are set, and writes only the views that depend on them. Two
 * nested listeners, attached during binding, share the same view model: the touch listener runs a
 * press-and-hold on the positive button and writes the hint, which makes the next binding pass
 * show the message and shake the button, while the click listener opens the original post.
 */
package app.binding.media;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.timehop.component.Content;
import com.timehop.component.metadata.Metadata;
import com.timehop.data.Source;
import com.timehop.fourdotzero.StringRes;

import adapters.TextBindingAdapter;
import solvovio.SolvoVioUtils;
import io.embrace.android.embracesdk.ViewSwazzledHooks;
import app.util.ByteUtils;
import viewmodel.ContentHeaderViewModel;
import viewmodel.PulseUpdateListener;
import viewmodel.ShakeEndListener;

@SuppressWarnings("unchecked")
public final class ContentHeaderBinding extends ContentBinding {
    /**
     * Both listeners are created on the first binding pass that has a view model and are reused
     * afterwards; later passes only repoint their viewModel field.
     */
    public HideTouchListener touchListener;
    public ViewOriginalClickListener clickListener;
    // Bits 0-3: the view model's live data fields, bit 4: the view model, bit 5: full rebind.
    public long dirtyFlags;

    /**
     * Reached through onFieldChange for slot 0. Only field id 0, the whole value, marks the hint
     * bit; any other id reports no change.
     */
    public final boolean onChangeHint(final int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1;
                    return true;
                }
            default:
                return false;
        }
    }

    /**
     * Same pattern for slot 1, marking bit 2.
     */
    public final boolean onChangeCanViewOriginal(final int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 2;
                    return true;
                }
            default:
                return false;
        }
    }

    /**
     * Same pattern for slot 2, marking bit 4.
     */
    public final boolean onChangeContent(final int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 4;
                    return true;
                }
            default:
                return false;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshotting and clearing under the lock means a change that arrives while binding sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ContentHeaderViewModel viewModel = this.viewModel;
        String noText = null;
        String hint;
        int hintTextColor;
        Content content;
        ViewOriginalClickListener clickListener;
        HideTouchListener touchListener;
        String hideText;
        boolean hideEnabled;
        int messageVisibility;
        int hideVisibility;
        boolean isPrivate;
        float hideTextSize;
        androidx.lifecycle.K_2 contentLiveData;
        int viewOriginalVisibility;
        // 0x3F covers all six input bits. If none is set, every value keeps the defaults in the
        // final else branch and no view is written.
        if ((dirtyFlags & 0x3FL) != 0x0L) {
            // 0x31 is the hint bit, the view-model bit or the full-rebind bit; any one of them
            // means the hint must be reread.
            long hintDirty = dirtyFlags & 0x31L;
            if (hintDirty != 0x0L) {
                androidx.lifecycle.K_2 hintLiveData;
                if (viewModel != null) {
                    hintLiveData = viewModel.hint;
                } else {
                    hintLiveData = null;
                }
                // Registering slot 0 on each reread keeps the observer on the current view model's
                // hint, and passing null drops the old observer when the view model is cleared.
                this.updateLiveDataRegistration(0, hintLiveData);
                if (hintLiveData != null) {
                    hint = (String) hintLiveData.getValue();
                } else {
                    hint = null;
                }
                boolean hasHint = hint != null;
                if (hintDirty != 0x0L) {
                    dirtyFlags |= hasHint ? 34816L : 17408L;
                }
                // 0 is View.VISIBLE and 4 is View.INVISIBLE, so the message view keeps its space
                // in the layout even with no hint.
                if (hasHint) {
                    messageVisibility = 0;
                } else {
                    messageVisibility = 4;
                }
                // The colour is for the positive button's text: melon while a hint is shown, pearl
                // otherwise.
                hintTextColor = hasHint
                        ? ViewDataBinding.getColorFromResource(this.positiveButton, StringRes.color.hop_melon)
                        : ViewDataBinding.getColorFromResource(this.positiveButton, StringRes.color.hop_pearl);
            } else {
                // These defaults never reach a view, because the write gated on 0x31 further down
                // is skipped as well.
                hint = null;
                hintTextColor = 0;
                messageVisibility = 0;
            }
            long canViewOriginalDirty = dirtyFlags & 0x32L;
            if (canViewOriginalDirty != 0x0L) {
                androidx.lifecycle.K_2 canViewOriginalLiveData;
                if (viewModel != null) {
                    canViewOriginalLiveData = viewModel.canViewOriginal;
                } else {
                    canViewOriginalLiveData = null;
                }
                this.updateLiveDataRegistration(1, canViewOriginalLiveData);
                // safeUnbox turns a missing or null value into false, so a view model without this
                // value hides the negative button.
                boolean canViewOriginal = ViewDataBinding.safeUnbox(
                        canViewOriginalLiveData != null ? (Boolean) canViewOriginalLiveData.getValue() : null);
                if (canViewOriginalDirty != 0x0L) {
                    dirtyFlags |= canViewOriginal ? 128L : 64L;
                }
                // 8 is View.GONE. A false canViewOriginal takes the negative button out of the
                // layout.
                if (canViewOriginal) {
                    viewOriginalVisibility = 0;
                } else {
                    viewOriginalVisibility = 8;
                }
            } else {
                viewOriginalVisibility = 0;
            }
            // 0x34 is the content bit, the view-model bit or full rebind.
            long contentDirty = dirtyFlags & 0x34L;
            if (contentDirty != 0x0L) {
                if (viewModel != null) {
                    contentLiveData = viewModel.content;
                } else {
                    contentLiveData = null;
                }
                this.updateLiveDataRegistration(2, contentLiveData);
                if (contentLiveData != null) {
                    content = (Content) contentLiveData.getValue();
                } else {
                    content = null;
                }
                boolean album;
                if (content != null) {
                    album = content.isAlbum();
                } else {
                    album = false;
                }
                if (contentDirty != 0x0L) {
                    dirtyFlags |= album ? 524288L : 262144L;
                }
                // Albums have no hide button: the positive button goes GONE (8) for an album and
                // VISIBLE (0) otherwise.
                if (album) {
                    hideVisibility = 8;
                } else {
                    hideVisibility = 0;
                }
            } else {
                contentLiveData = null;
                content = null;
                hideVisibility = 0;
            }
            // The listeners depend only on the view model (0x30). With a null view model both stay
            // null, and the setOnTouchListener and setOnClickListener calls below then detach the
            // old ones.
            if ((dirtyFlags & 0x30L) != 0x0L && viewModel != null) {
                clickListener = this.clickListener;
                if (clickListener == null) {
                    clickListener = new ViewOriginalClickListener();
                    this.clickListener = clickListener;
                }
                clickListener.viewModel = viewModel;
                touchListener = this.touchListener;
                if (touchListener == null) {
                    touchListener = new HideTouchListener();
                    this.touchListener = touchListener;
                }
                touchListener.viewModel = viewModel;
            } else {
                clickListener = null;
                touchListener = null;
            }
            // 0x3C adds the content bit to the is-private inputs, because the negative button text
            // depends on both isPrivate and content.
            if ((dirtyFlags & 0x3CL) != 0x0L) {
                androidx.lifecycle.K_2 isPrivateLiveData;
                if (viewModel != null) {
                    isPrivateLiveData = viewModel.isPrivate;
                } else {
                    isPrivateLiveData = null;
                }
                this.updateLiveDataRegistration(3, isPrivateLiveData);
                isPrivate = ViewDataBinding.safeUnbox(
                        isPrivateLiveData != null ? (Boolean) isPrivateLiveData.getValue() : null);
                if ((dirtyFlags & 0x38L) != 0x0L) {
                    dirtyFlags |= isPrivate ? 8704L : 4352L;
                }
                // Not private sets 0x10000, which is the one derived bit read later on; it selects
                // the open-in-app text below.
                if ((dirtyFlags & 0x3CL) != 0x0L) {
                    if (isPrivate) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                // The positive button fields depend only on isPrivate (0x38). Private gives the
                // micro text size, the private_content label and a disabled button. Not private
                // gives the medium size, the hide_from_timehop label and an enabled button.
                if ((dirtyFlags & 0x38L) != 0x0L) {
                    hideTextSize = isPrivate
                            ? this.positiveButton.getResources().getDimension(StringRes.dimen.text_micro)
                            : this.positiveButton.getResources().getDimension(StringRes.dimen.text_medium);
                    final boolean notPrivate = !isPrivate;
                    hideText = this.positiveButton.getResources()
                            .getString(isPrivate ? StringRes.string.private_content : StringRes.string.hide_from_timehop);
                    hideEnabled = ViewDataBinding.safeUnbox(Boolean.valueOf(notPrivate));
                } else {
                    hideText = null;
                    hideTextSize = 0.0F;
                    hideEnabled = false;
                }
            } else {
                hideText = null;
                hideTextSize = 0.0F;
                hideEnabled = false;
                isPrivate = false;
            }
        } else {
            hideText = null;
            hint = null;
            clickListener = null;
            touchListener = null;
            content = null;
            contentLiveData = null;
            hintTextColor = 0;
            hideTextSize = 0.0F;
            hideEnabled = false;
            viewOriginalVisibility = 0;
            messageVisibility = 0;
            hideVisibility = 0;
            isPrivate = false;
        }
        String openInAppText;
        // Content is reread here because when only the is-private bit changed, contentDirty was
        // zero and content is still null; re-registering slot 2 keeps its observer in place. The
        // source from the content's metadata is formatted into open_in_app and is null when
        // content or metadata is missing.
        if ((dirtyFlags & 0x10000L) != 0x0L) {
            if (viewModel != null) {
                contentLiveData = viewModel.content;
            }
            this.updateLiveDataRegistration(2, contentLiveData);
            if (contentLiveData != null) {
                content = (Content) contentLiveData.getValue();
            }
            Metadata metadata;
            if (content != null) {
                metadata = content.metadata();
            } else {
                metadata = null;
            }
            Source source = metadata != null ? metadata.source : null;
            openInAppText = this.negativeButton.getResources().getString(StringRes.string.open_in_app, source);
        } else {
            openInAppText = null;
        }
        long textDirty = dirtyFlags & 0x3CL;
        // Private gives view_original_post and not private gives openInAppText. noText is null and
        // is only chosen when textDirty is zero, in which case the negative button text is not
        // written.
        String viewOriginalText = textDirty != 0x0L
                ? isPrivate ? this.negativeButton.getResources().getString(StringRes.string.view_original_post) : openInAppText
                : noText;
        // Each view write uses the same mask as the read that produced its value, so a view is
        // only touched when one of its inputs changed.
        if ((dirtyFlags & 0x38L) != 0x0L) {
            TextBindingAdapter.setText(this.positiveButton, hideText);
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches getDimension, since that returns
            // pixels.
            this.positiveButton.setTextSize(0, hideTextSize);
            this.positiveButton.setEnabled(hideEnabled);
        }
        if ((dirtyFlags & 0x31L) != 0x0L) {
            this.positiveButton.setTextColor(hintTextColor);
            View button = this.positiveButton;
            if (hint != null) {
                // Shake the button sideways when a hint is shown.
                button.getBackground().getCurrent().setLevel(0);
                // Cancelling first lets a new hint restart the shake. CycleInterpolator(4) swings
                // the button four times over 400 ms with an amplitude of a third of its start
                // padding, for example 16 px for 48 px of padding, and ShakeEndListener is
                // attached to the animation.
                button.animate().cancel();
                button.animate().setInterpolator(new CycleInterpolator(4.0F)).translationX(button.getPaddingStart() / 3.0F)
                        .setListener(new ShakeEndListener(button)).setDuration(400L).withLayer();
            }
            TextBindingAdapter.setText(this.messageView, hint);
            this.messageView.setVisibility(messageVisibility);
        }
        if ((dirtyFlags & 0x34L) != 0x0L) {
            this.positiveButton.setVisibility(hideVisibility);
        }
        if ((dirtyFlags & 0x30L) != 0x0L) {
            // A null listener here clears any listener set on an earlier pass.
            this.positiveButton.setOnTouchListener(touchListener);
            this.negativeButton.setOnClickListener(clickListener);
        }
        if (textDirty != 0x0L) {
            TextBindingAdapter.setText(this.negativeButton, viewOriginalText);
        }
        if ((dirtyFlags & 0x32L) != 0x0L) {
            this.negativeButton.setVisibility(viewOriginalVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    /**
     * Replaces all pending bits with the full-rebind bit 32, which every mask in executeBindings
     * includes, so the next pass rereads and rewrites everything.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 32L;
        }
        this.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration: 0 hint, 1 canViewOriginal, 2
     * content, 3 isPrivate. A true result tells the base class that a rebind is needed.
     */
    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            default:
                return false;
            case 0: {
                final androidx.lifecycle.O_2 hint = (androidx.lifecycle.O_2) object;
                return this.onChangeHint(fieldId);
            }
            case 1: {
                final androidx.lifecycle.K_2 canViewOriginal = (androidx.lifecycle.K_2) object;
                return this.onChangeCanViewOriginal(fieldId);
            }
            case 2: {
                final androidx.lifecycle.O_2 content = (androidx.lifecycle.O_2) object;
                return this.onChangeContent(fieldId);
            }
            case 3: {
                final androidx.lifecycle.K_2 isPrivate = (androidx.lifecycle.K_2) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 8;
                    }
                    return true;
                }
                return false;
            }
        }
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        boolean handled = true;
        if (12 == variableId) {
            this.viewModel = (ContentHeaderViewModel) variable;
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            this.notifyPropertyChanged(12);
            super.requestRebind();
            return handled;
        }
        handled = false;
        return handled;
    }

    public ContentHeaderBinding(final DataBindingComponent component, final View view, final ConstraintLayout layout,
            final Button button, final Button secondButton, final TextView textView) {
        super(component, view, layout, button, secondButton, textView);
    }

    /**
     * viewModel must be set before a click arrives; executeBindings sets it before it attaches the
     * listener.
     */
    public static final class ViewOriginalClickListener implements View.OnClickListener {
        public ContentHeaderViewModel viewModel;

        @Override
        public final void onClick(View view) {
            ViewSwazzledHooks.a_2.a(view);
            androidx.lifecycle.O_2<Content> contentLiveData = viewModel.content;
            Content content = contentLiveData.getValue();
            // Logging needs both content and a source name, while opening the original runs
            // whether or not anything was logged.
            if (content != null) {
                String sourceName = ByteUtils.getSourceName(content);
                if (sourceName != null) {
                    SolvoVioUtils.logInteraction(sourceName, ByteUtils.getDisplayType(content), "Header - View Original Tapped");
                    Tf.B_2 result = Tf.B_2.a;
                }
            }
            // This also runs when content is null, since only the logging is guarded.
            ContentHeaderViewModel.openOriginal(view.getContext(), contentLiveData.getValue());
            contentLiveData.postValue(null);
        }
    }

    /**
     * Shares the same viewModel precondition as the click listener. The animator it starts is
     * stored on the view model, so that the release, which arrives in a later call, can check and
     * cancel it.
     */
    public static final class HideTouchListener implements View.OnTouchListener {
        public ContentHeaderViewModel viewModel;

        @Override
        public final boolean onTouch(View view, MotionEvent motionEvent) {
            ContentHeaderViewModel contentHeaderViewModel = viewModel;
            // A null isPrivate value counts as not private.
            boolean isPrivate = Boolean.TRUE.equals(contentHeaderViewModel.isPrivate.getValue());
            boolean handled = false;

            // Private content ignores the press-and-hold gesture.
            if (!isPrivate) {
                int action = motionEvent.getAction();
                androidx.lifecycle.O_2<String> hint = contentHeaderViewModel.hint;

                // Action 0 is MotionEvent.ACTION_DOWN; the 1 and 3 tested below are ACTION_UP and
                // ACTION_CANCEL.
                if (action == 0) {
                    view.setSelected(true);
                    // Clearing the hint makes the next binding pass hide the message view.
                    hint.setValue(null);
                    view.getBackground().getCurrent().setLevel(0);

                    (contentHeaderViewModel.animator = ValueAnimator.ofInt(0, 10000)).setDuration(2000L);
                    // The animator counts from 0 to 10000 over 2000 ms, and PulseUpdateListener
                    // gets each value together with the view model and the pressed view.
                    contentHeaderViewModel.animator.addUpdateListener(new PulseUpdateListener(contentHeaderViewModel, view));
                    contentHeaderViewModel.animator.start();
                } else if (motionEvent.getAction() == 1 || motionEvent.getAction() == 3) {
                    // Released before the hold finished: show the hint instead.
                    ValueAnimator animator = contentHeaderViewModel.animator;
                    // A still-running animator means the hold lasted under 2000 ms, while a
                    // finished one leaves the hint unset. Writing the hint makes the next binding
                    // pass show the message and shake the button.
                    if (animator != null && animator.isRunning()) {
                        hint.setValue(view.getContext().getString(StringRes.string.tap_to_hide));
                        contentHeaderViewModel.animator.cancel();
                    }
                    // Cleared on every release or cancel, so the next press starts with a fresh
                    // animator.
                    contentHeaderViewModel.animator = null;
                }
                // Returning true consumes ACTION_DOWN, which Android needs before it delivers the
                // matching up or cancel to this listener. Private content returns false and lets
                // the event pass on.
                handled = true;
            }

            return handled;
        }
    }
}
