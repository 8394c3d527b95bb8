/*
 * Builds a table from AuthType ordinal to a switch case number, with Facebook mapped to 1 and
 * every other type left at 0. A missing enum constant is ignored.
 */
package com.alvozo.app.ui.login;

import group.deny.snsauth.AuthType;

public abstract class FacebookAuthSwitchMap {
    public static final int[] $SwitchMap$group$deny$snsauth$AuthType;

    static {
        int[] map = new int[AuthType.values().length];
        try {
            map[AuthType.AUTH_TYPE_FACEBOOK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$group$deny$snsauth$AuthType = map;
    }
}
