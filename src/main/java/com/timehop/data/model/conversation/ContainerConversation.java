/*
 * Wraps a given content object as a Conversation whose other fields stay null.
 */
package com.timehop.data.model.conversation;

import com.timehop.data.model.conversation.type.BaseConversationContent;

public class ContainerConversation extends Conversation {

    public ContainerConversation(BaseConversationContent content) {
        super(content);
    }
}
