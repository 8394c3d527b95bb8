/*
 * Maps State ordinals to case numbers for switches over State, LOADING to 1 and SUCCESS to 2.
 * Every other constant stays at 0.
 */
package com.alvozo.app.ui.rewards;

import com.elritix.domain.model.State;

public abstract class StateOrdinalMap {
    public static final int[] $SwitchMap$com$elritix$domain$model$State;

    static {
        int[] ordinals = new int[State.values().length];
        try {
            ordinals[State.LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[State.SUCCESS.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$elritix$domain$model$State = ordinals;
    }
}
