/*
 * Builds a lookup table from each CookieEncoding constant's ordinal to a small index from 1 to 4,
 * so a switch can branch on these fixed numbers instead of on the enum.
 */
package app.net.http;

import io.ktor.http.CookieEncoding;

public abstract class CookieEncodingSwitchMap {
    public static final int[] $SwitchMap$io$ktor$http$CookieEncoding;

    static {
        // Sized by the enum's runtime length; any slot not assigned below keeps 0, which matches
        // none of the indexes 1 to 4.
        int[] is = new int[CookieEncoding.values().length];
        try {
            is[CookieEncoding.RAW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[CookieEncoding.DQUOTES.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[CookieEncoding.BASE64_ENCODING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[CookieEncoding.URI_ENCODING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$ktor$http$CookieEncoding = is;
    }
}
