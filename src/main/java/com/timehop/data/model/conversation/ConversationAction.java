/*
 * Holds an action's URL and its message as public fields.
 */
package com.timehop.data.model.conversation;

import java.io.Serializable;

public class ConversationAction implements Serializable {

    public String url;
    public String message;

    public String getUrl() {
        return url;
    }
}
