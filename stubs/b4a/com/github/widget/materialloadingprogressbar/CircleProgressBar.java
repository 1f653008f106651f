// Stand-in for the material loading progress bar's CircleProgressBar: an indeterminate android.widget.ProgressBar drawing a turning coloured arc.
package com.github.widget.materialloadingprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.widget.ProgressBar;

public class CircleProgressBar extends ProgressBar {
    private final Arc arc = new Arc();

    public CircleProgressBar(Context context) {
        super(context);
        arc.paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        setIndeterminateDrawable(arc);
        setIndeterminate(true);
    }

    /** The arc takes these colours in turn, one per turn. */
    public void setColorSchemeColors(int... colors) {
        arc.colors = colors;
        invalidate();
    }

    /** Draws an arrow head at the leading end of the arc. */
    public void setShowArrow(boolean show) {
        arc.arrow = show;
        invalidate();
    }

    /** Draws a white disc behind the arc. */
    public void setCircleBackgroundEnabled(boolean enabled) {
        arc.disc = enabled;
        invalidate();
    }

    public void setProgressStrokeWidth(int width) {
        arc.paint.setStrokeWidth(width);
        invalidate();
    }

    /** ProgressBar animates the level of a non-animatable indeterminate drawable from 0 to 10000; the arc's angles follow it. */
    static class Arc extends Drawable {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final Paint discPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int[] colors = { 0xFF009688 };
        boolean arrow = true, disc = true;

        Arc() {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            discPaint.setColor(Color.WHITE);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            float cx = b.exactCenterX(), cy = b.exactCenterY(), r = Math.min(b.width(), b.height()) / 2f;
            if (disc)
                canvas.drawCircle(cx, cy, r, discPaint);
            float rr = r - paint.getStrokeWidth() / 2f - (disc ? r * 0.25f : 0);
            float t = getLevel() / 10000f;
            int c = colors[Math.min(colors.length - 1, (int) (t * colors.length))];
            paint.setColor(c);
            float start = t * 720f - 90f;
            float sweep = 20f + 250f * (float) Math.sin(Math.PI * t);
            canvas.drawArc(new RectF(cx - rr, cy - rr, cx + rr, cy + rr), start, sweep, false, paint);
            if (arrow) {
                double end = Math.toRadians(start + sweep);
                float ex = cx + rr * (float) Math.cos(end), ey = cy + rr * (float) Math.sin(end);
                float s = paint.getStrokeWidth() * 1.5f;
                double tangent = end + Math.PI / 2;
                Path head = new Path();
                head.moveTo(ex + s * (float) Math.cos(end), ey + s * (float) Math.sin(end));
                head.lineTo(ex - s * (float) Math.cos(end), ey - s * (float) Math.sin(end));
                head.lineTo(ex + s * (float) Math.cos(tangent), ey + s * (float) Math.sin(tangent));
                head.close();
                Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
                fill.setColor(c);
                canvas.drawPath(head, fill);
            }
        }

        @Override
        protected boolean onLevelChange(int level) {
            invalidateSelf();
            return true;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter filter) {
            paint.setColorFilter(filter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
