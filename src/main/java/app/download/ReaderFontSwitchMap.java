/*
 * Maps TextFontType ordinals to switch case numbers, LATO to 1 and LIBRE to 2; any other constant
 * stays 0.
 */
package app.download;

import com.alvozo.app.ui.reader.TextFontType;

// Switch lookup table for TextFontType.
public abstract class ReaderFontSwitchMap {

    public static final int[] $SwitchMap$com$alvozo$app$ui$reader$TextFontType;

    static {
        int[] is = new int[TextFontType.values().length];
        try {
            is[TextFontType.LATO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[TextFontType.LIBRE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$alvozo$app$ui$reader$TextFontType = is;
    }
}
