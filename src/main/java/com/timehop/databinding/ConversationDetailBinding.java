/*
 * Wraps the conversation detail layout as a plain ViewBinding. inflate creates the view tree and
 * optionally attaches it, and the private constructor looks up the scrim, sliding panel, title,
 * content frame and message list by id. There is no data-binding machinery, so nothing is rebound
 * or tagged.
 */
package com.timehop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.timehop.R;
import com.timehop.ui.views.ConversationListView;
import com.timehop.ui.views.ConversationScrollParent;

/** View binding of conversation_detail: the scrim over the sliding panel with its title and messages. */
public final class ConversationDetailBinding implements ViewBinding {
    private final View rootView;
    public final View scrim;
    public final ConversationScrollParent panel;
    public final TextView title;
    public final View contentContainer;
    public final ConversationListView messageList;

    private ConversationDetailBinding(View rootView) {
        this.rootView = rootView;
        this.scrim = rootView.findViewById(R.id.scrim);
        this.panel = rootView.findViewById(R.id.panel);
        this.title = rootView.findViewById(R.id.title);
        this.contentContainer = rootView.findViewById(R.id.content_container);
        this.messageList = rootView.findViewById(R.id.message_list);
    }

    @Override public View getRoot() {
        return rootView;
    }

    public static ConversationDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false still lets parent supply layout params; the later addView
        // needs parent to be non-null.
        View root = inflater.inflate(R.layout.conversation_detail, parent, false);
        if (attachToParent) parent.addView(root);
        return new ConversationDetailBinding(root);
    }
}
