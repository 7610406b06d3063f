package com.timehop.data.otto.event;

/** Fired when authentication fails */
public class AuthFailureEvent {
}
