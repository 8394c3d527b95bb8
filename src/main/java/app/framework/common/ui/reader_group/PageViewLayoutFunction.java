/*
 * Callback2 that casts its argument to LayoutResult and passes it, with the stored scale and page,
 * to PageView.compareLineToPosition, returning that result.
 */
package app.framework.common.ui.reader_group;

import model.LayoutResult;

import functions.Callback2;

public final class PageViewLayoutFunction implements Callback2 {
    public final float scale;
    public final PageView page;

    public PageViewLayoutFunction(final float scale, final PageView page) {
        this.scale = scale;
        this.page = page;
    }

    @Override
    public final Object invoke(final Object o) {
        // An argument of any other type throws ClassCastException here.
        return PageView.compareLineToPosition(this.scale, this.page, (LayoutResult)o);
    }
}
