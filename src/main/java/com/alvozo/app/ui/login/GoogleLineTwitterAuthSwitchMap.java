package com.alvozo.app.ui.login;

import group.deny.snsauth.AuthType;

public abstract class GoogleLineTwitterAuthSwitchMap {
    public static final int[] $SwitchMap$group$deny$snsauth$AuthType;

    static {
        int[] map = new int[AuthType.values().length];
        try {
            // Each entry is guarded on its own. If one constant no longer exists in AuthType, its
            // NoSuchFieldError is swallowed and the other entries are still filled.
            map[AuthType.AUTH_TYPE_GOOGLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[AuthType.AUTH_TYPE_FACEBOOK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[AuthType.AUTH_TYPE_LINE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[AuthType.AUTH_TYPE_TWITTER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$group$deny$snsauth$AuthType = map;
    }
}
