package com.zendesk.sdk.feedback;

/**
 * Stand-in for the Zendesk SDK 1.x (served by no public registry): the configuration a contact
 * request is sent with. The app's code calls none of its members.
 */
public interface ZendeskFeedbackConfiguration {
}
