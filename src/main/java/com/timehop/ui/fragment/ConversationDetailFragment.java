/*
 * Displays one conversation in a draggable panel whose position is its top margin, over a scrim
 * whose opacity follows that margin. Once laid out, the panel animates to a resting margin of
 * minus 70% of the screen height. Dragging the title moves it; on release it snaps back, or, if
 * dragged 15% of the screen below rest, animates to margin 0 and removes the fragment. Tapping the
 * scrim closes it the same way. The title names every participant after the first, each in its own
 * colour.
 */
package com.timehop.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;

import com.timehop.data.model.v2.Conversation;
import com.timehop.databinding.ConversationDetailBinding;
import com.timehop.ui.utils.DisplayUtils;
import com.timehop.ui.utils.ParticipantColorHelper;
import com.timehop.ui.viewmodel.NameFormatter;
import com.timehop.ui.views.text.SpanFormatter;

public class ConversationDetailFragment extends Fragment {

    ConversationDetailBinding binding;
    Conversation conversation;
    int panelHeight;
    int collapsedMargin;
    AnimationHelper animationHelper;

    /**
     * Drags the panel by its title. Each y is taken as the panel's margin plus the local touch y,
     * so the title moving with the panel does not distort the deltas. Deltas accumulate in a float
     * so sub-pixel moves are not lost to int rounding.
     */
    private final class PanelTouchListener implements View.OnTouchListener {
        private int activePointerId = MotionEvent.INVALID_POINTER_ID;
        private int initialMargin;
        private float lastTouchY;
        private float translationY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int pointerIndex;
            MarginLayoutParams layoutParams = (MarginLayoutParams) binding.panel.getLayoutParams();

            int action = event.getActionMasked();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    pointerIndex = event.getActionIndex();
                    lastTouchY = layoutParams.topMargin + event.getY(pointerIndex);
                    initialMargin = layoutParams.topMargin;
                    translationY = initialMargin;
                    activePointerId = event.getPointerId(0);
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    activePointerId = MotionEvent.INVALID_POINTER_ID;
                    // Release or cancel hands off to animate(), which either snaps the panel open
                    // or closes it.
                    animationHelper.animate();
                    break;
                case MotionEvent.ACTION_MOVE:
                    pointerIndex = event.findPointerIndex(activePointerId);
                    final float y = layoutParams.topMargin + event.getY(pointerIndex);
                    final float dy = y - lastTouchY;
                    translationY += dy;
                    // The margin may go no higher than one DisplayUtils screen height; dragging
                    // downward has no limit here.
                    int maxTopMargin = -DisplayUtils.getScreenHeight(getResources());
                    layoutParams.topMargin = Math.max((int)translationY, maxTopMargin);
                    binding.panel.setLayoutParams(layoutParams);
                    lastTouchY = y;
                    break;
            }

            // Consuming every event keeps the following move and up events coming to this
            // listener.
            return true;
        }
    }

    /** The open panel's animation: the host closes it on back. */
    public AnimationHelper getDetailView() {
        return animationHelper;
    }

    public static ConversationDetailFragment newInstance(Conversation conversation) {
        ConversationDetailFragment instance = new ConversationDetailFragment();
        Bundle args = new Bundle();
        // Passed as a Parcelable argument so the conversation survives fragment recreation.
        args.putParcelable("conversation", conversation);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        conversation = getArguments().getParcelable("conversation");

        Point point = new Point();
        getActivity().getWindowManager().getDefaultDisplay().getSize(point);

        panelHeight = DisplayUtils.getScreenHeight(getResources());
        // Example: a 2000 px screen gives a resting margin of -1400; the cast truncates toward
        // zero.
        collapsedMargin = (int)(-panelHeight * 0.7);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ConversationDetailBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ViewGroup.LayoutParams params = binding.scrim.getLayoutParams();
        params.height = panelHeight;
        binding.scrim.setLayoutParams(params);

        params = binding.contentContainer.getLayoutParams();
        params.height = panelHeight;

        binding.messageList.setLayoutParams(params);
        binding.messageList.setOnScrollListener(binding.panel);

        // The helper's resting margin is the collapsed margin, so opening means settling at that
        // negative margin.
        animationHelper = new AnimationHelper(binding.panel, collapsedMargin, this);
        binding.panel.setAnimationHelper(animationHelper);

        binding.scrim.setOnClickListener(this::onCloseClicked);
        // Posted so the open animation reads the panel's margin after the panel has been laid out.
        binding.panel.post(this::openPanel);
        binding.panel.addOnLayoutChangeListener(this::onPanelLayoutChanged);
        binding.title.setOnTouchListener(new PanelTouchListener());

        binding.messageList.setConversation(conversation);

        SpanFormatter formatter = new SpanFormatter(getActivity());
        SpannableStringBuilder name = new SpannableStringBuilder(formatter.formatText("Chat with "));

        //skip the first participant
        for (int i =1; i < conversation.participants().size(); i++) {
            SpannableString tmp = formatter.formatName(NameFormatter.displayName(conversation.participants().get(i).name()));
            int color = ParticipantColorHelper.INSTANCE.getColor(i, conversation.participants(), getContext());
            tmp.setSpan(new ForegroundColorSpan(color), 0, tmp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            name.append(tmp).append(", ");
        }

        // Drops the last ", " so the title ends with the final name.
        name.delete(name.length() - 2, name.length());

        binding.title.setText(name);
    }

    void onCloseClicked(View view) {
        animationHelper.animateClose();
    }

    void openPanel() {
        animationHelper.animateOpen();
    }

    void onPanelLayoutChanged(
            View view, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Layout changes can arrive while getActivity() is null; nothing is updated then.
        if (getActivity() == null) return;

        int topMargin = ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).topMargin;
        // Equals topMargin / collapsedMargin. With collapsedMargin -1400, a margin of -1400 gives
        // 1 (scrim alpha 0.5), -700 gives 0.5 (alpha 0.25) and 0 gives a clear scrim; dragging
        // beyond -1400 is capped at 0.5.
        float alpha = 1 - (1.0f * collapsedMargin - topMargin) / collapsedMargin;
        binding.scrim.setAlpha(Math.min(alpha * 0.5f, 0.5f));

        int[] location = new int[2];
        binding.messageList.getLocationOnScreen(location);
        // The list's top on screen, less the status bar height, becomes its bottom padding. It is
        // posted so the padding is set after this layout pass rather than inside it.
        final int offsetFromBottom = location[1] - DisplayUtils.getStatusBarHeight(getResources());
        binding.messageList.post(() -> setBottomPadding(offsetFromBottom));
    }

    void setBottomPadding(int offset) {
        binding.messageList.setPadding(0, 0, 0, offset);
    }

    @Override
    public void onDestroyView() {
        // Stops a running animation before the views go, so its update listener stops writing
        // layout params.
        animationHelper.cancel();

        super.onDestroyView();
    }

    public AnimationHelper getAnimationHelper() {
        return animationHelper;
    }

    @Keep
    public static class AnimationHelper {
        private final View view;
        private final int restingMargin;
        private final Fragment fragment;
        private ValueAnimator animator;

        public AnimationHelper(View view, int restingMargin, Fragment fragment) {
            this.view = view;
            this.restingMargin = restingMargin;
            this.fragment = fragment;
        }

        public void cancel() {
            if(null != animator) {
                animator.cancel();
            }
        }

        public void animateClose() {
            this.cancel();

            final MarginLayoutParams layoutParams = (MarginLayoutParams) view.getLayoutParams();
            // Runs from the current margin to 0, and the end listener then removes the fragment.
            // onAnimationEnd also fires after cancel(), so a close interrupted by animateOpen or
            // onDestroyView still removes it.
            animator = ValueAnimator.ofInt(layoutParams.topMargin, 0);
            animator.addUpdateListener(valueAnimator -> {
                layoutParams.topMargin = (int) valueAnimator.getAnimatedValue();
                view.setLayoutParams(layoutParams);
            });

            animator.start();
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    remove();
                }
            });
        }

        /**
         * Committed with commit(), which throws if the host activity has already saved its state.
         */
        private void remove() {
            // Removal happens only while the fragment has a fragment manager.
            if (fragment.getFragmentManager() != null) {
                fragment.getFragmentManager().beginTransaction()
                        .remove(fragment)
                        .commit();
            }
        }

        /**
         * Returns the started animator so callers can listen to the opening.
         */
        public Animator animateOpen() {
            this.cancel();

            final MarginLayoutParams layoutParams = (MarginLayoutParams) view.getLayoutParams();
            animator = ValueAnimator.ofInt(layoutParams.topMargin, restingMargin);
            animator.addUpdateListener(valueAnimator -> {
                layoutParams.topMargin = (int) valueAnimator.getAnimatedValue();
                view.setLayoutParams(layoutParams);
            });
            animator.start();

            return animator;
        }

        /**
         * Example: on a 2000 px screen with resting margin -1400, the threshold is -1400 + 300 =
         * -1100. Releasing at -1000 closes the panel; releasing at -1200 springs it back to -1400.
         */
        public void animate() {
            int screenHeight = DisplayUtils.getScreenHeight(view.getResources());
            if (((MarginLayoutParams) view.getLayoutParams()).topMargin >= restingMargin + screenHeight * 0.15) {
                animateClose();
            } else {
                animateOpen();
            }
        }
    }

}
