/*
 * Holds a response's status code, request details and error type and message.
 */
package com.timehop.data.model;

import java.util.HashMap;

import org.parceler.Transient;

@SuppressWarnings("FieldCanBeLocal")
public class Meta {
    @Transient public static final String AUTH_ERROR = "authentication_error";

    int code;
    String request;
    String method;
    String error_type;
    String error_message;
    HashMap request_parameters;

    /**
     * The check is null-safe: with no error_type it returns false.
     */
    public boolean isAuthError() {
        return error_type != null && error_type.equals(AUTH_ERROR);
    }

    public String getErrorMessage() {
      return error_message;
    }

    public int getErrorCode() {
      return code;
    }
}
