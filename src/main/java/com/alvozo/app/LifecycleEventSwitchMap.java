/*
 * Builds a table indexed by Lifecycle event ordinal that gives ON_RESUME 1, ON_STOP 2 and every
 * other event 0, for use in switches.
 */
package com.alvozo.app;

import androidx.lifecycle.Lifecycle$Event;

public abstract class LifecycleEventSwitchMap {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] is = new int[Lifecycle$Event.values().length];
        // A NoSuchFieldError for a constant absent at runtime is caught, leaving that slot at 0.
        try {
            is[Lifecycle$Event.ON_RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[Lifecycle$Event.ON_STOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = is;
    }
}
