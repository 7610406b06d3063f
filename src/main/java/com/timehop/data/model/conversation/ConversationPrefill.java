/*
 * Holds prefill text and an indices string; only the text has a getter.
 */
package com.timehop.data.model.conversation;

import java.io.Serializable;

public class ConversationPrefill implements Serializable {

    String text;
    String indices_string;

    public String getText() {
        return text;
    }
}
