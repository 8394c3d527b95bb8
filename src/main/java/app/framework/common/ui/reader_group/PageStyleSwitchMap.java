/*
 * Lookup table from PageItem.PageStyle ordinal to case numbers 1 to 6 for CONTENT, LOGIN, UNLOCK,
 * PAYMENT, ERROR and LOADING. Any other style keeps 0, which falls to the default branch. Each
 * assignment sits in its own try, so a missing constant only leaves its slot at 0.
 */
package app.framework.common.ui.reader_group;

import com.readergroup.app.model.PageItem;

public abstract class PageStyleSwitchMap
{
    public static final int[] $SwitchMap$com$readergroup$app$model$PageItem$PageStyle;
    
    static {
        // Sized to values().length, so every ordinal indexes within bounds.
        final int[] whenMappings = new int[PageItem.PageStyle.values().length];
        try {
            whenMappings[PageItem.PageStyle.CONTENT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            whenMappings[PageItem.PageStyle.LOGIN.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            whenMappings[PageItem.PageStyle.UNLOCK.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            whenMappings[PageItem.PageStyle.PAYMENT.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            whenMappings[PageItem.PageStyle.ERROR.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            whenMappings[PageItem.PageStyle.LOADING.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$readergroup$app$model$PageItem$PageStyle = whenMappings;
    }
}
