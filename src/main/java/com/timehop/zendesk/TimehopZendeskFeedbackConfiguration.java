package com.timehop.zendesk;

import com.zendesk.sdk.feedback.ZendeskFeedbackConfiguration;

/** The app's contact configuration for the help center's requests. */
public class TimehopZendeskFeedbackConfiguration implements ZendeskFeedbackConfiguration {
}
