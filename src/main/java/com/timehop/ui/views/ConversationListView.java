/*
 * A ListView that renders a Conversation's messages through its own BaseAdapter. setConversation
 * stores the conversation and measures the widest participant name to size a shared left column,
 * then refreshes the adapter. Each row shows the sender's formatted name in that column, in a
 * per-participant colour, next to the message text with links. The name is hidden on repeated
 * messages from the same sender, and a divider closes each run of messages from one participant.
 */
package com.timehop.ui.views;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.timehop.R;
import com.timehop.data.model.v2.Conversation;
import com.timehop.data.model.v2.ConversationMessage;
import com.timehop.data.model.v2.Participant;
import com.timehop.ui.utils.ParticipantColorHelper;
import com.timehop.ui.viewmodel.NameFormatter;
import com.timehop.ui.views.text.TimehopTypefaceManager;
import com.timehop.ui.views.text.LinkTextView;
import com.timehop.ui.views.text.SpanFormatter;

import java.util.List;

import timber.log.Timber;

public class ConversationListView extends ListView {
    /**
     * The adapter reads the outer conversation and leftColumnWidth directly, so both must be set
     * before it is refreshed.
     */
    private final MessageAdapter adapter = new MessageAdapter();
    private final SpanFormatter textFormatter;
    private Conversation conversation;
    private int leftColumnWidth;

    private class MessageAdapter extends BaseAdapter {
        @Override
        public Object getItem(int position) {
            return getMessage(position);
        }

        @Override
        public int getCount() {
            // The count is 0 while no conversation is set, so getView and getMessage are not
            // called before setConversation.
            return conversation != null ? conversation.messages()
                    .size() : 0;
        }

        public ConversationMessage getMessage(int position) {
            return conversation.messages().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // A recycled row reuses the ViewHolder stored in its tag, avoiding findViewById on
            // every bind.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                convertView = inflater.inflate(R.layout.view_conversation_row, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final List<ConversationMessage> messageList = conversation.messages();
            final ConversationMessage message = messageList.get(position);
            final int participantIndex = message.participantIndex();
            final String messageString = message.text();
            final List<Participant> participants = conversation.participants();
            // participantIndex is used as an index into participants, so it must lie within that
            // list.
            final Participant participant = participants.get(participantIndex);
            final String name = NameFormatter.formatName(participant.name());

            holder.nameView.setText(textFormatter.formatName(name));
            holder.nameView.setTextColor(ParticipantColorHelper.INSTANCE.getColor(participantIndex,
                    participants, getContext()));
            holder.messageView.setTextWithLinks(textFormatter.formatLinks(messageString));

            // Set the size
            holder.nameView.setLayoutParams(new LinearLayout.LayoutParams(leftColumnWidth,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            // INVISIBLE rather than GONE keeps the column width, so the message stays aligned. For
            // senders A, A, B, row 1 hides its name while rows 0 and 2 show theirs.
            if (position != 0
                    && messageList.get(position - 1).participantIndex() == participantIndex) {
                // Same name as previous
                holder.nameView.setVisibility(View.INVISIBLE);
            } else {
                holder.nameView.setVisibility(View.VISIBLE);
            }

            // A divider appears only when the next message comes from someone else, and the last
            // row never gets one. For A, A, B, only row 1 shows a divider.
            if (position + 1 < messageList.size()
                    && messageList.get(position + 1).participantIndex() != participantIndex) {
                // Last message from this participant
                holder.dividerView.setVisibility(View.VISIBLE);
            } else {
                holder.dividerView.setVisibility(View.GONE);
            }
            return convertView;
        }
    }

    public ConversationListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.textFormatter = new SpanFormatter(context);
        setAdapter(adapter);
    }

    public void setConversation(Conversation conversation) {
        this.conversation = conversation;
        // The width is measured before notifying, so the rebound rows use it. The conversation
        // must be non-null here because the measurement iterates its participants.
        this.leftColumnWidth = getLeftColumnSize();
        adapter.notifyDataSetChanged();
    }

    private int getLeftColumnSize() {
        // Each formatted name is measured with a bold paint at text_micro size, then 2 px is added
        // and the result truncated. For example, 57.6 becomes 59. The largest value is returned,
        // or 0 when there are no participants.
        Paint paint = new Paint();
        paint.setTypeface(TimehopTypefaceManager.obtainTypeface(getContext(), Typeface.BOLD));
        paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_micro));
        int maxSize = 0;
        for (Participant participant : conversation.participants()) {
            final int size = ((int) (paint.measureText(NameFormatter.formatName(participant.name()))
                    + 2));
            if (size > maxSize) {
                maxSize = size;
            }
        }
        Timber.d("Left column size: %d", maxSize);
        return maxSize;
    }

    /**
     * The holder caches a row's three child views for reuse.
     */
    static class ViewHolder {
        TextView nameView;
        LinkTextView messageView;
        View dividerView;

        public ViewHolder(View view) {
            nameView = (TextView) view.findViewById(R.id.conversation_name_textview);
            messageView = (LinkTextView) view.findViewById(R.id.conversation_message_textview);
            dividerView = view.findViewById(R.id.conversation_divider);
        }
    }
}
