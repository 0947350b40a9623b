// Stand-in for the wave-loading library's WaveDrawable: draws its image filled from the bottom to the level (all of it while indeterminate); no wave.
package com.race604.drawable.wave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class WaveDrawable extends Drawable {
    private final Drawable image;
    private boolean indeterminate;

    public WaveDrawable(Context context, int imgRes) {
        image = context.getDrawable(imgRes);
    }

    /**
     * Unlike the library's WaveDrawable, which animates its level while indeterminate, this stub
     * only makes draw fill the whole image, with no motion.
     */
    public void setIndeterminate(boolean indeterminate) {
        this.indeterminate = indeterminate;
        invalidateSelf();
    }

    // The stand-in draws no wave, so its shape and speed are not used.
    public void setWaveSpeed(int speed) {
    }

    public void setWaveAmplitude(int amplitude) {
    }

    public void setWaveLength(int length) {
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float filled = indeterminate ? 1f : getLevel() / 10000f;
        canvas.save();
        canvas.clipRect(bounds.left, bounds.bottom - bounds.height() * filled, bounds.right, bounds.bottom);
        image.draw(canvas);
        canvas.restore();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        image.setBounds(bounds);
    }

    @Override
    protected boolean onLevelChange(int level) {
        return true;
    }

    @Override
    public int getIntrinsicWidth() {
        return image.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return image.getIntrinsicHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        image.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        image.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
