package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.ColorUtils;

/**
 * A ring of the given width inside the bounds, in the border colour, shaded from the top outer and
 * inner stroke colours at the top edge to the end inner and outer colours at the bottom edge.
 */
public class BorderDrawable extends Drawable {
    final Paint paint;
    final RectF rectF = new RectF();
    float borderWidth;
    private int topOuterColor;
    private int topInnerColor;
    private int endInnerColor;
    private int endOuterColor;
    private int borderColor;
    /**
     * Starts true so the first draw builds the shader.
     */
    private boolean invalidateShader = true;

    public BorderDrawable() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
    }

    void setGradientColors(int topOuterColor, int topInnerColor, int endInnerColor, int endOuterColor) {
        this.topOuterColor = topOuterColor;
        this.topInnerColor = topInnerColor;
        this.endInnerColor = endInnerColor;
        this.endOuterColor = endOuterColor;
        invalidateShader = true;
        invalidateSelf();
    }

    void setBorderWidth(float width) {
        // An equal width is ignored, so no shader rebuild or redraw happens.
        if (borderWidth != width) {
            borderWidth = width;
            paint.setStrokeWidth(width);
            invalidateShader = true;
            invalidateSelf();
        }
    }

    void setBorderColor(int color) {
        if (borderColor != color) {
            borderColor = color;
            invalidateShader = true;
            invalidateSelf();
        }
    }

    int getBorderColor() {
        return borderColor;
    }

    @Override
    public void draw(Canvas canvas) {
        // A zero or negative width draws nothing. getOpacity reports TRANSPARENT in the same case.
        if (borderWidth <= 0) {
            return;
        }
        // The shader depends on the bounds, the width and the colours. Every setter of those, and
        // onBoundsChange, marks it stale, and it is rebuilt here only when drawn.
        if (invalidateShader) {
            paint.setShader(createGradientShader());
            invalidateShader = false;
        }
        // The stroke is centred on the oval, so the oval is inset by half the width.
        float halfBorder = borderWidth / 2f;
        rectF.set(getBounds());
        rectF.inset(halfBorder, halfBorder);
        canvas.drawOval(rectF, paint);
    }

    /**
     * Vertical gradient: each stroke colour is laid over the border colour, the top pair across
     * the border's width at the top, the end pair at the bottom, plain border colour at the middle.
     */
    private Shader createGradientShader() {
        Rect bounds = getBounds();
        // ratio is the border's share of the height, capped at 0.5 so the stops stay in order. For
        // example, width 4 on height 40 gives 0.1, so the stops are 0, 0.1, 0.5, 0.9, 1. A zero
        // height gives 0.
        float ratio = bounds.height() > 0 ? Math.min(0.5f, borderWidth / bounds.height()) : 0f;
        int[] colors = {
                ColorUtils.compositeColors(topOuterColor, borderColor),
                ColorUtils.compositeColors(topInnerColor, borderColor),
                borderColor,
                ColorUtils.compositeColors(endInnerColor, borderColor),
                ColorUtils.compositeColors(endOuterColor, borderColor)
        };
        float[] positions = {0f, ratio, 0.5f, 1f - ratio, 1f};
        // The gradient spans bounds.top to bounds.bottom, so it moves with the drawable's
        // position.
        return new LinearGradient(0, bounds.top, 0, bounds.bottom, colors, positions,
                Shader.TileMode.CLAMP);
    }

    /**
     * Content drawn inside keeps clear of the ring.
     */
    @Override
    public boolean getPadding(Rect padding) {
        // A width of 2.5 rounds to a padding of 3 on every side.
        int border = Math.round(borderWidth);
        padding.set(border, border, border, border);
        return true;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // Only marks the shader stale. The rebuild waits for the next draw.
        invalidateShader = true;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Never OPAQUE, because the ring leaves its inside and the corners unpainted.
        return borderWidth > 0 ? PixelFormat.TRANSLUCENT : PixelFormat.TRANSPARENT;
    }
}
