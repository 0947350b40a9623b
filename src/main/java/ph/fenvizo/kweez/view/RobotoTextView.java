/*
 * TextView that applies a font from the app's assets, chosen by the typeface XML attribute.
 * initFont reads the attribute, getCachedTypeface serves it from a class-wide cache, and
 * loadTypeface opens the asset only on a cache miss. Only the XML constructor exists, so the font
 * is set on every instance during construction.
 */
package ph.fenvizo.kweez.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.SparseArray;

import ph.fenvizo.kweez.R;

public class RobotoTextView extends AppCompatTextView {
    /**
     * Static cache keyed by typeface value, shared by all RobotoTextView instances and separate
     * from the button and edit-text caches; initial capacity 24.
     */
    private static final SparseArray<Typeface> fontCache = new SparseArray(24);

    public RobotoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFont(context, attrs);
    }

    /**
     * Each case builds a new Typeface from one asset file. Any value outside 0 to 23, and 19,
     * which has no case, throws IllegalArgumentException, and inflation of the view fails.
     */
    private Typeface loadTypeface(Context context, int typefaceId) {
        switch (typefaceId) {
            default:
                throw new IllegalArgumentException("Unknown `typeface` attribute value " + typefaceId);
            case 0:
                return Typeface.createFromAsset(context.getAssets(), "fonts/SFCompactDisplay-Semibold.otf");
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
     * On a miss, the loaded font is stored under its value, so ten labels using typeface 16 open
     * SFCompactText-Bold once and share that object. Nothing is stored if loading throws.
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
     * The typeface attribute defaults to 16 (SFCompactText-Bold) when the XML leaves it out;
     * RobotoEditText reads the same styleable.
     */
    private void initFont(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.RobotoTextView);
        int typefaceId = attributes.getInt(R.styleable.RobotoTextView_typeface, 16);
        // The id is already copied into typefaceId. The TypedArray must not be used after recycle.
        attributes.recycle();
        setTypeface(getCachedTypeface(context, typefaceId));
    }
}
