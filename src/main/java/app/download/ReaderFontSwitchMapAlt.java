/*
 * Holds the same ordinal-to-case table as ReaderFontSwitchMap: LATO 1, LIBRE 2, every other
 * constant 0.
 */
package app.download;

import com.alvozo.app.ui.reader.TextFontType;

// Switch lookup table for TextFontType.
public abstract class ReaderFontSwitchMapAlt {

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
