/*
 * An empty event type with no fields, so only its type carries meaning.
 */
package com.timehop.data.otto.event;

public class InstagramAccountDetectedEvent {
}
