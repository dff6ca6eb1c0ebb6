package com.dalvevik.android.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * The one event bus the screens share (store list and details, product pages).
 */
public class GlobalBus {

    public static EventBus getBus() {
        return EventBus.getDefault();
    }
}
