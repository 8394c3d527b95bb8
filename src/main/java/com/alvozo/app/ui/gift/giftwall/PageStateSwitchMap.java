/*
 * Lookup table from PageState ordinals to the case numbers 1 to 4, for ERROR, COMPLETE, EMPTY and
 * LOADING. It is filled once in the static initializer, and a state without an entry keeps 0.
 */
package com.alvozo.app.ui.gift.giftwall;

import com.alvozo.app.ui.bookdetail.PageState;

public abstract class PageStateSwitchMap {
    public static final int[] $SwitchMap$com$alvozo$app$ui$bookdetail$PageState;

    static {
        int[] iArr = new int[PageState.values().length];
        // Each assignment has its own try, so a constant missing at runtime leaves its slot at 0
        // instead of failing class setup.
        try {
            iArr[PageState.ERROR.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[PageState.COMPLETE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[PageState.EMPTY.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[PageState.LOADING.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$alvozo$app$ui$bookdetail$PageState = iArr;
    }
}
