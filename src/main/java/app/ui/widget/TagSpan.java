/*
 * Draws a span of text as a tag: a rounded rectangle behind the characters, in a monospace face.
 * getSize measures the text plus padding and stroke, stores the width in the shared rect and
 * widens the line metrics by the vertical padding. draw reuses rect.right from that call, so
 * getSize must run before draw for the box to have the right width. One Paint is shared by both
 * methods and is reset from the caller's paint each time.
 */
package app.ui.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

import app.sensor.ContinuationUtils;

public final class TagSpan extends ReplacementSpan {

    public final float[] padding;

    public final Paint paint;
    public final RectF rect;

    public final int fillColor;
    public final int strokeColor;
    public final int textColor;
    public final float cornerRadius;
    public final float strokeWidth;


    public TagSpan(int color) {
        this.fillColor = color;
        this.strokeColor = 0xFFFFFFFF;
        this.textColor = 0xFFFFFFFF;
        this.padding = new float[]{2, 2, 2, 2};

        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        this.rect = new RectF();
        strokeWidth = 2;
        // Corner radius is 2 dp converted to pixels, while strokeWidth is a raw 2 px.
        cornerRadius = ContinuationUtils.dpToPx(2);

    }


    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {

        Paint p = this.paint;
        // Reset and copy so settings from an earlier call never leak in; the caller's paint stays
        // untouched.
        p.reset();
        p.set(paint);
        Typeface t = Typeface.MONOSPACE;
        p.setTypeface(t);
        p.setFlags(Paint.ANTI_ALIAS_FLAG);
        p.setStrokeWidth(strokeWidth);

        // The box spans from x to x plus the width saved by getSize, inset by strokeWidth on every
        // side.
        rect.set(x + strokeWidth, top + strokeWidth, rect.right + x - strokeWidth, bottom - strokeWidth);

        // -1 means no color set
        if (strokeColor != -1) {
            p.setStyle(Paint.Style.FILL);
            p.setColor(strokeColor);
        }

        // Text bg
        if (fillColor != -1) {
            p.setStyle(Paint.Style.FILL);
            p.setColor(fillColor);
        }

        // Round rect
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, p);

        // Text
        p.setColor(textColor);
        p.setStyle(Paint.Style.FILL);
        // Text starts after the left padding and stroke and sits on the span's baseline y.
        canvas.drawText(text, start, end, x + padding[0] + strokeWidth, y, p);

    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {

        Paint p = this.paint;
        p.reset();
        p.set(paint);

        Typeface t = Typeface.MONOSPACE;
        p.setTypeface(t);

        // Example: text measuring 40 px plus 2 px padding on each side gives 44; adding a 2 px
        // stroke on both sides makes width 48.
        final float textWidth = p.measureText(text, start, end) + padding[0] + padding[2];

        final int width = (int) (textWidth + strokeWidth * 2);

        final Paint.FontMetricsInt metrics = p.getFontMetricsInt();
        float textHeight = metrics.descent - metrics.ascent;

        rect.set(0, 0, width, textHeight);

        // Line metrics grow only by the top and bottom padding: an ascent of -28 becomes -30 and a
        // descent of 7 becomes 9.
        if (fm != null) {
            // FontMetricsInt should not add stroke width
            fm.ascent = (int) (metrics.ascent - padding[1]);
            fm.descent = (int) (metrics.descent + padding[3]);
            fm.top = (int) (metrics.top - padding[1]);
            fm.bottom = (int) (metrics.bottom + padding[3]);
        }
        return width;
    }
}
