/*
 * Second PageStyle lookup table, numbering CONTENT, COVER, NATIVE_AD, CHAPTER_END_NATIVE_AD,
 * LOADING, ERROR, LOGIN and UNLOCK as 1 to 8, with every other style at 0. The numbers differ from
 * PageStyleSwitchMap: ERROR is 5 there and 6 here, LOGIN 2 there and 7 here. Each table must
 * therefore be read only by the switch it was built for.
 */
package app.framework.common.ui.reader_group;

import com.readergroup.app.model.PageItem;

public abstract class PageStyleSwitchMapAlt
{
    public static final int[] $SwitchMap$com$readergroup$app$model$PageItem$PageStyle;
    
    static {
        // Zero-filled, so a style without an entry maps to the default case.
        final int[] whenMappings = new int[PageItem.PageStyle.values().length];
        try {
            whenMappings[PageItem.PageStyle.CONTENT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            whenMappings[PageItem.PageStyle.COVER.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            whenMappings[PageItem.PageStyle.NATIVE_AD.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            whenMappings[PageItem.PageStyle.CHAPTER_END_NATIVE_AD.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            whenMappings[PageItem.PageStyle.LOADING.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            whenMappings[PageItem.PageStyle.ERROR.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            whenMappings[PageItem.PageStyle.LOGIN.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            whenMappings[PageItem.PageStyle.UNLOCK.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$readergroup$app$model$PageItem$PageStyle = whenMappings;
    }
}
