/*
 * Wraps the default EventBus as a singleton. register and unregister each check isRegistered
 * first, so a second register or an unregister of an unknown object does nothing instead of
 * reaching EventBus.
 */
package com.aldelin.mobilelibrary.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers subscribers on the default EventBus, the one the app posts to.
 */
public class EventBusManager {
    private static final EventBusManager INSTANCE = new EventBusManager();

    private final EventBus bus = EventBus.getDefault();

    public static EventBusManager getInstance() {
        return INSTANCE;
    }

    public void register(Object subscriber) {
        if (!bus.isRegistered(subscriber)) {
            bus.register(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        if (bus.isRegistered(subscriber)) {
            bus.unregister(subscriber);
        }
    }
}
