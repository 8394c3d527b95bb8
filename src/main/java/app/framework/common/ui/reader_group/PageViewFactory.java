/*
 * Lazily builds one value for a PageView, with the kind given at construction choosing which. Kind
 * 0 is a background drawable in the theme colour. Kind 1 is a left-to-right shadow gradient. Kinds
 * 2 and 3 are paints from PageView helpers. Kind 4 is a size derived from the layout. Every other
 * kind gives the text line height. The result is returned as Object, so callers cast it by kind.
 */
package app.framework.common.ui.reader_group;

import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;

import android.graphics.drawable.PaintDrawable;

import render.layout.PageRenderer;

import functions.ZeroArgFunction;

public final class PageViewFactory implements ZeroArgFunction {
    public final int kind;
    public final PageView page;

    public PageViewFactory(final PageView pageView, final int n) {
        this.kind = n;
        this.page = pageView;
    }

    @Override
    public final Object invoke() {
        final int kind = this.kind;
        final PageView page = this.page;
        switch (kind) {
            case 0: {
                int flag = PageView.DEFAULT_FLAG;
                final PaintDrawable background = new PaintDrawable();
                final int color = page.layout.settings.theme.backgroundColor();
                background.getPaint().setColor(color);
                // The colour is set on the paint directly, so the drawable is invalidated to be
                // redrawn with it.
                background.invalidateSelf();
                return background;
            }
            case 1: {
                int flag = PageView.DEFAULT_FLAG;
                final GradientDrawable shadow = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, page.shadowColors);
                // Type 0 is a linear gradient, running across page.shadowColors from left to
                // right.
                shadow.setGradientType(0);
                shadow.setGradientCenter(0.0f, 5.0f);
                return shadow;
            }
            case 2: {
                return PageView.createCynoViaNamePaint(page);
            }
            case 3: {
                return PageView.createEndLinePaint(page);
            }
            case 4: {
                final PageRenderer layout = page.layout;
                // Example: height 1920, refreshPaints() 60 and contentWidth() 1000 give 860.
                return layout.height - layout.settings.refreshPaints() - page.layout.settings.contentWidth();
            }
            default: {
                final Paint.FontMetrics fontMetrics = page.layout.context.paint.getFontMetrics();
                // Ascent is negative and descent positive, so the absolute difference spans both.
                // Example: ascent -30 and descent 8 give |-38| = 38.
                return Math.abs(fontMetrics.ascent - fontMetrics.descent);
            }
        }
    }
}
