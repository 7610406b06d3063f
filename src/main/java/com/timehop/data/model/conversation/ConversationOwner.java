/*
 * Holds an owner's id, full name, two avatar fields and a compatibility value kept as a string.
 */
package com.timehop.data.model.conversation;

import java.io.Serializable;

public class ConversationOwner implements Serializable {

    int id;
    String full_name;
    String avatar;
    String avatar_url;
    String has_compatible_version;
}
