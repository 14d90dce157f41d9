package com.lanrotor.lansatra.event;

/**
 * Posted on RxBus when the user's country is known; iso is its ISO 3166 alpha-2 code.
 */
public class EventLocationItem {
    public String iso;
}
