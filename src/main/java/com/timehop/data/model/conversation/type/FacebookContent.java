/*
 * Lets Facebook content types expose their Facebook object id through one shared type.
 */
package com.timehop.data.model.conversation.type;

public interface FacebookContent {

    String getFacebookObjectId();
}
