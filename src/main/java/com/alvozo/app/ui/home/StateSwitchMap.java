/*
 * Lookup table from State ordinals to the case numbers LOADING 1, SUCCESS 2, ERROR 3 and EMPTY 4,
 * built once when the class loads. Unlisted states stay at 0.
 */
package com.alvozo.app.ui.home;

import com.elritix.domain.model.State;

public abstract class StateSwitchMap {
    public static final int[] $SwitchMap$com$elritix$domain$model$State;

    static {
        int[] iArr = new int[State.values().length];
        // A missing constant raises NoSuchFieldError, which is swallowed so the other entries
        // still get filled.
        try {
            iArr[State.LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[State.SUCCESS.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[State.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[State.EMPTY.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$elritix$domain$model$State = iArr;
    }
}
