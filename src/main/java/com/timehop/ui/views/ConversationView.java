/*
 * Renders a conversation as a two-column grid with sender names on the left and message texts on
 * the right, plus a divider view after each message. bindView clears and rebuilds the grid on
 * every call. In collapsed mode with eight or more messages it shows only the first five, paints a
 * gradient over the bottom of the grid and reveals a show-chat button. Tapping that button, or the
 * whole view when collapsed, opens a detail fragment unless one with the same tag is already
 * attached.
 */
package com.timehop.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import android.support.v7.widget.GridLayout;
import android.widget.Space;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.timehop.R;
import com.timehop.data.model.v2.Conversation;
import com.timehop.data.model.v2.ConversationMessage;
import com.timehop.data.model.v2.Participant;
import com.timehop.ui.fragment.ConversationDetailFragment;
import com.timehop.ui.utils.ParticipantColorHelper;
import com.timehop.ui.viewmodel.ParticipantViewModel;
import com.timehop.ui.views.text.LinkTextView;
import com.timehop.ui.views.text.SpanFactory;

import java.util.List;

/**
 * View displaying a full conversation, or part of it.
 */
public class ConversationView extends LinearLayout {

  /**
   * The gradient is drawn after the children in dispatchDraw, so it covers the bottom rows of text
   * rather than sitting under them.
   */
  private final GridLayout gridLayout;
  private final View showChatButton;
  private final Drawable fadeDrawable;
  private int lineHeight;
  /**
   * Written by bindView and read by the grid's dispatchDraw, so a rebind changes whether the next
   * frame is faded.
   */
  private boolean shouldFade;

  public ConversationView(Context context, AttributeSet attrs) {
    super(context, attrs);

    setOrientation(LinearLayout.VERTICAL);
    fadeDrawable = getResources().getDrawable(R.drawable.gradient_fade_bottom);
    gridLayout = new GridLayout(getContext()) {
      @Override protected void dispatchDraw(@NonNull Canvas canvas) {
        super.dispatchDraw(canvas);

        if (shouldFade && fadeDrawable != null) {
          // Covers the bottom 30% of the grid; for a grid 400 px tall the gradient spans from y
          // 280 to 400.
          fadeDrawable.setBounds(0, (int) (getHeight() * 0.7), getWidth(), getHeight());
          fadeDrawable.draw(canvas);
        }
      }
    };
    gridLayout.setColumnCount(2);

    showChatButton = LayoutInflater.from(getContext())
        .inflate(R.layout.view_show_chat, this, false);

    // In a layout preview the children are created but not attached.
    if (!isInEditMode()) {
      addView(gridLayout);
      addView(showChatButton);
    }
  }

  public void bindView(final Conversation conversation, boolean showAllMessages) {
    // A null conversation only resets the line height; rows and listeners from an earlier bind
    // stay as they were.
    if (conversation == null) {
      lineHeight = 0;
      return;
    }

    // The fade and the show-chat button appear only in collapsed mode with 8 or more messages.
    shouldFade = !showAllMessages && conversation.messages().size() >= 8;

    showChatButton.setOnClickListener(new ConversationDetailClickListener(conversation));
    showChatButton.setVisibility(shouldFade ? View.VISIBLE : View.GONE);

    // Expanded mode sets no listener on the whole view, so only the show-chat button opens the
    // detail screen.
    if (!showAllMessages) {
      setOnClickListener(new ConversationDetailClickListener(conversation));
    }

    gridLayout.removeAllViews();
    final SpanFactory spanFactory = new SpanFactory(getContext());
    List<Participant> participants = conversation.participants();
    List<ConversationMessage> messages = conversation.messages();

    // For example, collapsed with 12 messages shows 5, collapsed with 7 shows all 7, and expanded
    // always shows every message.
    int messageCount = !showAllMessages && messages.size() >= 8 ? 5 : messages.size();

    try {
      Crashlytics.log(String.format("Trying to display %d messages...", messageCount));
    } catch (IllegalStateException e) {
      // Logging is best-effort; ignore failures.
    }

    // Each pass adds a name label or a Space, then a message view, then an inflated divider.
    for (int index = 0; index < messageCount; index++) {
      ConversationMessage message = messages.get(index);

      //Name
      if (index == 0 || messages.get(index - 1).participantIndex() != message.participantIndex()) {
        // participantIndex is used as a position in the participants list, so an index outside
        // that list throws here.
        Participant participant = participants.get(message.participantIndex());
        int color = ParticipantColorHelper.INSTANCE.getColor(
            message.participantIndex(), participants, getContext());

        TextView nameTextView = new TextView(getContext());

        GridLayout.LayoutParams nameLayoutParams = new GridLayout.LayoutParams();
        nameLayoutParams.setGravity(Gravity.END);
        nameTextView.setLayoutParams(nameLayoutParams);

        nameTextView.setTextColor(color);
        nameTextView.setTextSize(12f);
        nameTextView.setLineSpacing(0f, 1.2f);

        String name = ParticipantViewModel.getAbbreviatedDisplayName(participant.name());
        nameTextView.setText(spanFactory.bold(name));
        gridLayout.addView(nameTextView);

        // Overwritten by every name label, so after the loop it holds the line height of the last
        // one created.
        lineHeight = nameTextView.getLineHeight();
      } else {
        // The empty cell keeps the message in the second column when the same sender posts
        // consecutive messages.
        gridLayout.addView(new Space(getContext()));

      }

      //Message
      TextView textView;
      if (showAllMessages) {
        textView = new LinkTextView(getContext(), null);
        ((LinkTextView) textView).setTextWithLinks(spanFactory.normal(message.text()));
      } else {
        textView = new TextView(getContext());
        textView.setText(spanFactory.normal(message.text()));
      }

      textView.setPadding(getResources().getDimensionPixelSize(R.dimen.padding_small), 0, 0, 0);
      textView.setTextSize(12f);
      textView.setLineSpacing(0f, 1.2f);

      GridLayout.LayoutParams msgLayoutParams = new GridLayout.LayoutParams();
      msgLayoutParams.setGravity(Gravity.FILL_HORIZONTAL);
      // Zero width combined with FILL_HORIZONTAL makes the message cell take the column's
      // remaining width instead of its text's natural width.
      msgLayoutParams.width = 0;
      textView.setLayoutParams(msgLayoutParams);
      textView.setTextColor(getResources().getColor(R.color.hop_khaki));
      gridLayout.addView(textView);

      // Compares with the next message in the full list, not just the shown ones; collapsed,
      // message 4 is still compared with message 5.
      if (index + 1 < messages.size()
          && messages.get(index + 1).participantIndex() != message.participantIndex()) {
        LayoutInflater.from(getContext())
            .inflate(R.layout.view_conversation_divider, gridLayout, true);
      } else {
        LayoutInflater.from(getContext())
            .inflate(R.layout.view_conversation_divider_transparent, gridLayout, true);
      }
    }
  }

  public int getLineHeight() {
    return lineHeight;
  }

  private class ConversationDetailClickListener implements OnClickListener {

    private final Conversation conversation;

    public ConversationDetailClickListener(Conversation conversation) {
      this.conversation = conversation;
    }

    @Override public void onClick(View v) {
      // Assumes the view's context is a FragmentActivity; any other context throws
      // ClassCastException.
      FragmentManager fragmentManager =
          ((FragmentActivity) getContext()).getSupportFragmentManager();
      // The tag lookup keeps repeated taps from stacking several detail fragments.
      if (fragmentManager.findFragmentByTag("ConversationDetailFragment") == null) {
        ConversationDetailFragment fragment = ConversationDetailFragment.newInstance(conversation);
        fragmentManager.beginTransaction()
            .add(android.R.id.content, fragment, "ConversationDetailFragment")
            .commit();
      }
    }
  }
}
