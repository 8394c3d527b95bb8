/*
 * Builds a table that maps each ActionStatus ordinal to a fixed case number from 1 to 5, so that
 * switch statements can branch on an ActionStatus by these numbers. Any ordinal not listed keeps
 * the value 0.
 */
package com.alvozo.app.ui.rewards;

import group.deny.platform_api.payment.model.ActionStatus;

public abstract class ActionStatusOrdinalMap {
    public static final int[] $SwitchMap$group$deny$platform_api$payment$model$ActionStatus;

    static {
        int[] ordinals = new int[ActionStatus.values().length];
        // If the runtime ActionStatus lacks one of these constants, the NoSuchFieldError is
        // swallowed and the other entries still fill in.
        try {
            ordinals[ActionStatus.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ActionStatus.USER_CANCEL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ActionStatus.NOT_LOGIN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ActionStatus.PRODUCT_OWNED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ActionStatus.UNKNOWN_ERROR.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$group$deny$platform_api$payment$model$ActionStatus = ordinals;
    }
}
