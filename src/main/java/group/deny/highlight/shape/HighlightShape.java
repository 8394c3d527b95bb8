/*
 * Prepares drawing state for a highlight: a Paint, two corner values, a lazily built path and a
 * mutable rect that starts null.
 */
package group.deny.highlight.shape;

import android.graphics.BlurMaskFilter;
import android.graphics.Paint;
import android.graphics.RectF;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class HighlightShape {
    public final float cornerX;
    public final float cornerY;
    public final Paint paint;
    public final Lazy path$delegate;
    public RectF rect;

    public HighlightShape(float cornerX, float cornerY, float blurRadius) {
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, and color -1 is opaque white (0xFFFFFFFF).
        Paint paint = new Paint(1);
        paint.setDither(true);
        paint.setColor(-1);
        this.paint = paint;
        // A blur radius of zero or less leaves the paint without a mask filter; a positive radius
        // adds a SOLID blur, which keeps the shape solid inside and blurs outside its edge.
        if (blurRadius > 0.0f) {
            paint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.SOLID));
        }
        this.cornerX = cornerX;
        this.cornerY = cornerY;
        // Kotlin's lazy defers creating the path until the delegate is first read.
        this.path$delegate = LazyKt.lazy(HighlightShape$path$2.INSTANCE);
    }
}
