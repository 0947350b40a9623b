/*
 * Button that applies a font from the app's assets, chosen by the typeface XML attribute. The
 * two-argument constructor reads the attribute in initFont. getCachedTypeface returns a Typeface
 * from a class-wide cache, and only on a miss does loadTypeface read the font file. As a result,
 * each value's font is loaded from assets once for all RobotoButton instances in the process.
 */
package ph.fenvizo.kweez.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.util.SparseArray;

import ph.fenvizo.kweez.R;

public class RobotoButton extends AppCompatButton {
    /**
     * Static, so it is shared by every RobotoButton but kept separate from the caches in
     * RobotoTextView and RobotoEditText. It is keyed by the typeface attribute value and has room
     * for 24 entries before it grows.
     */
    private static final SparseArray<Typeface> fontCache;
    static {
        fontCache = new SparseArray(24);
    }

    /**
     * This constructor skips initFont, so buttons created in code keep the default typeface.
     */
    public RobotoButton(Context context) {
        super(context);
    }

    public RobotoButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFont(context, attrs);
    }

    /**
     * Maps an attribute value to a font file in assets. Any value without a case, including 19,
     * negatives and anything above 23, throws IllegalArgumentException, which escapes through the
     * constructor and stops inflation.
     */
    private Typeface loadTypeface(Context context, int typefaceId) {
        switch (typefaceId) {
            default:
                throw new IllegalArgumentException("Unknown `typeface` attribute value " + typefaceId);
            case 0:
                return Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Thin.ttf");
            case 1:
                return Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-ThinItalic.ttf");
            case 2:
                return Typeface.createFromAsset(context.getAssets(), "fonts/Rubik-Light.ttf");
            case 3:
                return Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-LightItalic.ttf");
            case 4:
                return Typeface.createFromAsset(context.getAssets(), "fonts/Rubik-Regular.ttf");
            case 5:
                return Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Italic.ttf");
            case 6:
                return Typeface.createFromAsset(context.getAssets(), "fonts/Rubik-Medium.ttf");
            case 7:
                return Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-MediumItalic.ttf");
            case 8:
                return Typeface.createFromAsset(context.getAssets(), "fonts/Rubik-Bold.ttf");
            case 9:
                return Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-BoldItalic.ttf");
            case 10:
                return Typeface.createFromAsset(context.getAssets(), "fonts/SFCompactDisplay-Black.otf");
            case 11:
                return Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-BlackItalic.ttf");
            case 12:
                return Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Condensed.ttf");
            case 13:
                return Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-CondensedItalic.ttf");
            case 14:
                return Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-BoldCondensed.ttf");
            case 15:
                return Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-BoldCondensedItalic.ttf");
            case 16:
                return Typeface.createFromAsset(context.getAssets(), "fonts/SFCompactText-Bold.otf");
            case 17:
                return Typeface.createFromAsset(context.getAssets(), "fonts/AVENIRLTSTD-HEAVY.OTF");
            case 18:
                return Typeface.createFromAsset(context.getAssets(), "fonts/DIN-BLACK.TTF");
            case 20:
                return Typeface.createFromAsset(context.getAssets(), "fonts/Supercell.TTF");
            case 21:
                return Typeface.createFromAsset(context.getAssets(), "fonts/GOTHAM-LIGHT.TTF");
            case 22:
                return Typeface.createFromAsset(context.getAssets(), "fonts/GOTHAM-BOOK.OTF");
            case 23:
                return Typeface.createFromAsset(context.getAssets(), "fonts/GOTHAM-BOLD.TTF");
        }
    }

    /**
     * On a miss, the font is loaded and stored; if loading throws, nothing is stored. For example,
     * two buttons with typeface 8 load Rubik-Bold.ttf once, and the second button gets the same
     * cached object.
     */
    private Typeface getCachedTypeface(Context context, int typefaceId) {
        Typeface cached = fontCache.get(typefaceId);
        Typeface typeface = cached;
        if (cached == null) {
            typeface = loadTypeface(context, typefaceId);
            fontCache.put(typefaceId, typeface);
        }
        return typeface;
    }

    /**
     * Reads the typeface attribute from the RobotoButton styleable and defaults to 8 (Rubik-Bold)
     * when the XML does not set it.
     */
    private void initFont(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.RobotoButton);
        int typefaceId = attributes.getInt(R.styleable.RobotoButton_typeface, 8);
        // The value is already copied into typefaceId, so recycling here does not affect it. The
        // TypedArray must not be used after recycle.
        attributes.recycle();
        setTypeface(getCachedTypeface(context, typefaceId));
    }
}
