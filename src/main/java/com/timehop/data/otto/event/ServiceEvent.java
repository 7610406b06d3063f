package com.timehop.data.otto.event;

/** Events relating to social media services */
public class ServiceEvent {
}
