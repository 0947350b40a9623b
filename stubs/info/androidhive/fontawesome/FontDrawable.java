// Stand-in for the fontawesome library's FontDrawable: draws the icon string resource's text, centred, in the set colour and size.
package info.androidhive.fontawesome;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

public class FontDrawable extends Drawable {
    private final Context context;
    private final String glyph;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * isSolid and isBrand are ignored, so the paint keeps the default typeface and the icon string
     * is drawn as plain text, whereas the library draws it in the solid, regular or brand Font
     * Awesome font that these flags choose.
     */
    public FontDrawable(Context context, int iconRes, boolean isSolid, boolean isBrand) {
        this.context = context;
        glyph = context.getString(iconRes);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    /** Size in sp, as TextView.setTextSize. */
    public void setTextSize(float size) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, context.getResources().getDisplayMetrics()));
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        canvas.drawText(glyph, bounds.exactCenterX(), bounds.exactCenterY() - (paint.ascent() + paint.descent()) / 2, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
