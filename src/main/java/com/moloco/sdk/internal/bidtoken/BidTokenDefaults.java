package com.moloco.sdk.internal.bidtoken;

import dispatchers.Dispatcher;
import dispatchers.IoDispatcher;

import kotlinx.coroutines.n0_2;

public abstract class BidTokenDefaults {

    /**
     * Set once when the class loads and always IoDispatcher.INSTANCE.
     */
    public static final IoDispatcher defaultSettings;

    static {
        // read so the dispatcher holder is initialised first
        Dispatcher dispatcher = n0_2.a;
        defaultSettings = IoDispatcher.INSTANCE;
    }
}
