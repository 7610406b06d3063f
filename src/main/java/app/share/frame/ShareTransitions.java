/*
 * Rebuilds the share screen's constraints for a new display mode and orientation, and can animate
 * the change. applyShareLayout looks up the ShareFragmentBinding attached to the layout, fills a
 * ConstraintSet from it, then picks a branch by mode. Full (or null) tears down the then/now
 * content and takes guide offsets from a Rect stored on the layout. Square also tears that content
 * down and uses dimension resources, while then_now inflates it and gives both panes one ratio
 * string. The previous mode and orientation decide whether constraints are reset, content fades in
 * and a delayed transition runs, and the view model's selectedIndex is cleared or saved and
 * restored.
 */
package app.share.frame;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Placeholder;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;
import androidx.transition.a_2;
import androidx.transition.b_2;

import com.timehop.ObserverAdapter;
import com.timehop.sharing.R;

import touch.ShareTouchListener;

public final class ShareTransitions {
    /**
     * Does nothing unless constraintLayout carries a ShareFragmentBinding. A non-null mode other
     * than full, square or then_now skips every mode branch but still gets the orientation
     * constraints, the placeholder handling and the final apply. A null previousMode means no
     * transition starts and newly inflated content is not made transparent.
     */
    public static void applyShareLayout(DataBindingComponent bindingComponent, ConstraintLayout constraintLayout, Integer previousMode, Integer previousOrientation, Integer mode, Integer orientation) {
        boolean sideBySide;
        ShareFragmentBinding binding = (ShareFragmentBinding) ViewDataBinding.getBinding(constraintLayout);
        // The transition set is built before the null check, but it is only used when previousMode
        // is non-null.
        TransitionSet transitionSet = new TransitionSet();
        transitionSet.addTransition(new a_2());
        b_2 targetedTransition = new b_2();
        int contentId = R.id.content;
        if (contentId != 0) {
            targetedTransition.n.add(Integer.valueOf(contentId));
        }
        transitionSet.addTransition(targetedTransition);
        if (binding != null) {
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.e(constraintLayout);
            // Pixel sizes for the guides are read once here. The square and then_now branches use
            // them, while the full branch takes its offsets from the tagged Rect instead.
            int topSize = constraintLayout.getContext().getResources().getDimensionPixelSize(R.dimen.share_top);
            int sideSize = constraintLayout.getContext().getResources().getDimensionPixelSize(R.dimen.share_side);
            int bottomSize = constraintLayout.getContext().getResources().getDimensionPixelSize(R.dimen.share_bottom);
            // Example: orientation null or 0 gives horizontalLayout true. Orientation 1 gives
            // false, which skips the block below and takes the vertical then_now path.
            if (orientation == null || orientation.intValue() == 0) {
                sideBySide = true;
            } else {
                sideBySide = false;
            }
            boolean horizontalLayout = sideBySide;
            if (horizontalLayout) {
                if (previousOrientation != null && previousOrientation.intValue() == 1) {
                    constraintSet.n(R.id.content_frame);
                    constraintSet.n(R.id.then_now_holder);
                }
                // These pane constraints are set whenever the orientation is horizontal, for every
                // mode including full.
                constraintSet.a(R.id.content_frame, R.id.left_guide, R.id.then_now_holder);
                constraintSet.a(R.id.then_now_holder, R.id.content_frame, R.id.right_guide);
                constraintSet.g(R.id.content_frame, 3, R.id.top_guide, 3);
                constraintSet.g(R.id.then_now_holder, 3, R.id.top_guide, 3);
                constraintSet.g(R.id.content_frame, 4, R.id.bottom_guide, 4);
                constraintSet.g(R.id.then_now_holder, 4, R.id.bottom_guide, 4);
            }
            // The then/now content lives inside contentFrame. A null result means it is not
            // inflated: the square and full branches then skip teardown, and the then_now branch
            // may inflate it.
            ThenNowBinding thenNowBinding = (ThenNowBinding) ViewDataBinding.getBinding(binding.contentFrame.findViewById(R.id.then_now_content));
            if (mode != null && mode.intValue() != R.id.full) {
                if (mode.intValue() == R.id.square) {
                    // Teardown order: the view model and lifecycle owner are cleared and pending
                    // bindings are executed, so the nulled variables reach the views before unbind
                    // runs and the views are removed from contentFrame.
                    if (thenNowBinding != null) {
                        thenNowBinding.setViewModel(null);
                        thenNowBinding.setLifecycleOwner(null);
                        thenNowBinding.executePendingBindings();
                        thenNowBinding.unbind();
                        binding.contentFrame.removeAllViews();
                    }
                    // Square mode keeps no selection, and unlike the then_now path nothing
                    // restores it afterwards.
                    binding.viewModel.selectedIndex.setValue(null);
                    constraintSet.r(R.id.add_frame, 0);
                    constraintSet.r(R.id.then_now_holder, 8);
                    constraintSet.r(R.id.then_now_controls, 8);
                    constraintSet.r(R.id.camera_flip, 8);
                    constraintSet.r(R.id.now_banner, 8);
                    constraintSet.o(R.id.content_frame, "H,1:1");
                    constraintSet.o(R.id.then_now_holder, null);
                    constraintSet.p(R.id.top_guide, topSize);
                    constraintSet.p(R.id.left_guide, sideSize);
                    constraintSet.q(R.id.bottom_guide, bottomSize);
                    constraintSet.q(R.id.right_guide, sideSize);
                    constraintSet.d(R.id.share_banner, 4);
                    constraintSet.g(R.id.share_banner, 3, R.id.content_frame, 3);
                    constraintSet.g(R.id.share_logo, 4, R.id.content_frame, 4);
                } else if (mode.intValue() == R.id.then_now) {
                    constraintSet.p(R.id.top_guide, topSize);
                    constraintSet.p(R.id.left_guide, sideSize);
                    constraintSet.q(R.id.bottom_guide, bottomSize);
                    constraintSet.q(R.id.right_guide, sideSize);
                    constraintSet.r(R.id.add_frame, 8);
                    constraintSet.r(R.id.now_banner, 0);
                    constraintSet.r(R.id.then_now_holder, 0);
                    constraintSet.r(R.id.then_now_controls, 0);
                    // camera_flip receives 0 only while nowCapture holds no value; once a capture
                    // exists it receives 8.
                    constraintSet.r(R.id.camera_flip, binding.viewModel.nowCapture.getValue() == null ? 0 : 8);
                    constraintSet.g(R.id.share_banner, 3, R.id.content_frame, 3);
                    // Example: horizontal gives H,1:2 and sets rotate_layout's e.a to 90f, while
                    // vertical gives H,2:1 and 0f. The same ratio string then goes to both panes
                    // below.
                    String paneRatio = horizontalLayout ? "H,1:2" : "H,2:1";
                    if (horizontalLayout) {
                        constraintSet.j(R.id.rotate_layout).e.a = 90.0f;
                        constraintSet.d(R.id.share_banner, 4);
                    } else {
                        // In the vertical case both panes go through m and then b between
                        // top_guide and bottom_guide and are tied to the left and right guides.
                        // share_logo and share_banner are attached to then_now_holder rather than
                        // content_frame.
                        constraintSet.m(R.id.content_frame);
                        constraintSet.m(R.id.then_now_holder);
                        constraintSet.b(R.id.content_frame, R.id.top_guide, R.id.then_now_holder);
                        constraintSet.b(R.id.then_now_holder, R.id.content_frame, R.id.bottom_guide);
                        constraintSet.j(R.id.content_frame).d.R = 2;
                        constraintSet.g(R.id.content_frame, 6, R.id.left_guide, 6);
                        constraintSet.g(R.id.then_now_holder, 6, R.id.left_guide, 6);
                        constraintSet.g(R.id.content_frame, 7, R.id.right_guide, 7);
                        constraintSet.g(R.id.then_now_holder, 7, R.id.right_guide, 7);
                        constraintSet.g(R.id.share_logo, 4, R.id.then_now_holder, 4);
                        constraintSet.g(R.id.share_banner, 4, R.id.then_now_holder, 4);
                        constraintSet.j(R.id.rotate_layout).e.a = 0.0f;
                    }
                    constraintSet.o(R.id.content_frame, paneRatio);
                    constraintSet.o(R.id.then_now_holder, paneRatio);
                    // Inflate the then/now content only when it is not already shown
                    if ((previousMode == null || previousMode.intValue() != R.id.then_now) && thenNowBinding == null) {
                        ThenNowBinding inflatedBinding = (ThenNowBinding) DataBindingUtil.inflate(LayoutInflater.from(constraintLayout.getContext()), R.layout.share_then_now, binding.contentFrame, true, bindingComponent);
                        // The touch listener is both installed and stored under the
                        // layout_listener tag, so tag lookups such as the one on the placeholder
                        // content below can find it.
                        ShareTouchListener touchListener = new ShareTouchListener(inflatedBinding.imageView);
                        // When a transition will run, contentFrame stays transparent until the
                        // transition listener below animates it back to alpha 1.
                        if (previousMode != null) {
                            binding.contentFrame.setAlpha(0.0f);
                        }
                        int listenerTagId = R.id.layout_listener;
                        View view = inflatedBinding.imageView;
                        view.getTag(listenerTagId);
                        view.setTag(listenerTagId, touchListener);
                        view.setOnTouchListener(touchListener);
                        // Without a LifecycleOwner context, the inflated binding gets no lifecycle
                        // owner and this call does not feed nowCapture to the touch listener.
                        if (constraintLayout.getContext() instanceof LifecycleOwner) {
                            LifecycleOwner lifecycleOwner = (LifecycleOwner) constraintLayout.getContext();
                            inflatedBinding.setLifecycleOwner(lifecycleOwner);
                            binding.viewModel.nowCapture.observe(lifecycleOwner, new ObserverAdapter(touchListener, 1));
                        }
                        // The view model is set last and bindings run at once, so the inflated
                        // views hold current values before the delayed transition is begun further
                        // down.
                        inflatedBinding.setViewModel(binding.viewModel);
                        inflatedBinding.executePendingBindings();
                    }
                    // g records selectedIndex and c forwards to g. Both e and j forward to i,
                    // which fades contentFrame back to alpha 1 and then restores the recorded
                    // index, or calls resetSelection when none was recorded.
                    transitionSet.addListener(new Transition.TransitionListener() {
                        public Integer savedValue;

                        @Override
                        public final void b() {
                        }

                        @Override
                        public final void c(Transition transition) {
                            g(transition);
                        }

                        @Override
                        public final void e(Transition transition) {
                            i(transition);
                        }

                        @Override
                        public final void f() {
                        }

                        @Override
                        public final void g(Transition transition) {
                            this.savedValue = binding.viewModel.selectedIndex.getValue();
                        }

                        @Override
                        public final void i(Transition transition) {
                            ShareFragmentBinding frameBinding = binding;
                            frameBinding.contentFrame.animate().alpha(1.0f);
                            Integer restoredValue = this.savedValue;
                            // Example: a recorded index 2 is written back to selectedIndex, while
                            // a recorded null calls resetSelection instead of storing null.
                            if (restoredValue == null) {
                                frameBinding.viewModel.resetSelection();
                            } else {
                                frameBinding.viewModel.selectedIndex.setValue(restoredValue);
                            }
                        }

                        @Override
                        public final void j(Transition transition) {
                            i(transition);
                        }
                    });
                }
            } else {
                // Full mode (mode null or R.id.full) tears down like square, but only touches
                // add_frame when the previous mode was then_now.
                if (thenNowBinding != null) {
                    thenNowBinding.setViewModel(null);
                    thenNowBinding.setLifecycleOwner(null);
                    thenNowBinding.executePendingBindings();
                    thenNowBinding.unbind();
                    binding.contentFrame.removeAllViews();
                }
                binding.viewModel.selectedIndex.setValue(null);
                if (previousMode != null && previousMode.intValue() == R.id.then_now) {
                    constraintSet.r(R.id.add_frame, 0);
                }
                constraintSet.r(R.id.then_now_holder, 8);
                constraintSet.r(R.id.then_now_controls, 8);
                constraintSet.r(R.id.camera_flip, 8);
                constraintSet.r(R.id.now_banner, 8);
                constraintSet.o(R.id.content_frame, null);
                constraintSet.o(R.id.then_now_holder, null);
                // Guide offsets come from a Rect kept as a tag under R.id.constraint_layout.
                // Without that tag, the guide calls are skipped.
                Rect rect = (Rect) constraintLayout.getTag(R.id.constraint_layout);
                if (rect != null) {
                    constraintSet.p(R.id.top_guide, rect.top);
                    constraintSet.p(R.id.left_guide, rect.left);
                    constraintSet.q(R.id.bottom_guide, rect.bottom);
                    constraintSet.q(R.id.right_guide, rect.right);
                }
                if (constraintSet.j(R.id.full).b.a != 4) {
                    constraintSet.d(R.id.share_banner, 3);
                    constraintSet.g(R.id.share_banner, 4, R.id.content_frame, 3);
                }
                constraintSet.g(R.id.share_logo, 4, R.id.content_frame, 4);
            }
            // The transition starts only when there was a previous mode. It is begun before the
            // constraint changes reach the layout at the end, which is the order
            // beginDelayedTransition needs to capture the starting state.
            if (previousMode != null) {
                TransitionManager.beginDelayedTransition(constraintLayout, transitionSet);
            }
            Placeholder placeholder = binding.placeholder;
            // Only an ImageView placeholder content gets center-crop scaling, padding changes and
            // listener toggling; any other content is left as it is.
            if (placeholder.getContent() instanceof ImageView) {
                ImageView imageView = (ImageView) placeholder.getContent();
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // padTop is true for square and then_now. Example: mode full clears all padding at
                // once, while square keeps the existing padding until i sets the top padding to
                // timeText's height.
                boolean padTop = mode != null && (mode.intValue() == R.id.square || mode.intValue() == R.id.then_now);
                View content = placeholder.getContent();
                int listenerTagId = R.id.layout_listener;
                ShareTouchListener existingListener = (ShareTouchListener) content.getTag(listenerTagId);
                if (existingListener != null) {
                    // The tagged touch listener is enabled only in full mode or with no mode, so
                    // it is disabled in square and then_now.
                    existingListener.enabled = mode == null || mode.intValue() == R.id.full;
                }
                if (!padTop) {
                    imageView.setPadding(0, 0, 0, 0);
                }
                transitionSet.addListener(new Transition.TransitionListener() {
                    @Override
                    public final void b() {
                    }

                    @Override
                    public final void c(Transition transition) {
                    }

                    @Override
                    public final void e(Transition transition) {
                        i(transition);
                    }

                    @Override
                    public final void f() {
                    }

                    @Override
                    public final void g(Transition transition) {
                    }

                    @Override
                    public final void i(Transition transition) {
                        if (padTop) {
                            // timeText's height is read inside i rather than up front, so the
                            // padding uses the height at that later moment.
                            int height = binding.timeText.getHeight();
                            imageView.setPaddingRelative(0, height, 0, 0);
                        }
                    }

                    @Override
                    public final void j(Transition transition) {
                        i(transition);
                    }
                });
            }
            // The set is handed to the layout with c. Then the layout's stored ConstraintSet is
            // cleared and a new layout pass is requested.
            constraintSet.c(constraintLayout);
            constraintLayout.setConstraintSet(null);
            constraintLayout.requestLayout();
        }
    }
}
