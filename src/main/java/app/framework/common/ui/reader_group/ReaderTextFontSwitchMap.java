/*
 * Lookup table from TextFontType ordinal to case numbers, LATO 1 and LIBRE 2. Any other font stays
 * 0, the default branch. A missing constant only leaves its slot at 0.
 */
package app.framework.common.ui.reader_group;

import com.alvozo.app.ui.reader.TextFontType;

public abstract class ReaderTextFontSwitchMap
{
    public static final int[] $SwitchMap$com$alvozo$app$ui$reader$TextFontType;
    
    static {
        final int[] whenMappings = new int[TextFontType.values().length];
        try {
            whenMappings[TextFontType.LATO.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            whenMappings[TextFontType.LIBRE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$alvozo$app$ui$reader$TextFontType = whenMappings;
    }
}
