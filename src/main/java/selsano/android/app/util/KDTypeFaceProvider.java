/*
 * Turns the KDTextView font attribute into a typeface in two steps. getFontNameForValue maps the
 * attribute number to a font name. getTypeFace then loads fonts/NAME.ttf from the assets on first
 * request and keeps it in a shared cache. Because it locks the cache, two threads asking for the
 * same font at once still create it only once.
 */
package selsano.android.app.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the app fonts from the assets. Each font is created once and reused afterwards.
 */
public class KDTypeFaceProvider {

    /**
     * Values of the KDTextView font attribute (regular=0, bold=1).
     */
    public static final int FONT_REGULAR = 0;
    public static final int FONT_BOLD = 1;

    /**
     * These names double as the asset file names, so renaming one means renaming its .ttf file
     * too.
     */
    public static final String REGULAR = "Regular";
    public static final String BOLD = "Bold";

    private static final String FONTS_FOLDER = "fonts/";
    private static final String FONT_EXTENSION = ".ttf";

    /**
     * Keyed by font name, with entries kept for the life of the process. A failed load is not
     * stored, so it is tried again on each call.
     */
    private static final Map<String, Typeface> CACHE = new HashMap<>();

    private KDTypeFaceProvider() {
    }

    /**
     * Maps the attribute value to a font name: 1 gives "Bold", and any other value "Regular".
     */
    public static String getFontNameForValue(int value) {
        switch (value) {
            case FONT_BOLD:
                return BOLD;
            case FONT_REGULAR:
            default:
                return REGULAR;
        }
    }

    /**
     * Returns the typeface of the asset fonts/NAME.ttf, for example fonts/Bold.ttf for "Bold". A
     * font that cannot be loaded yields null, so the view keeps its default typeface.
     */
    public static Typeface getTypeFace(Context context, String fontName) {
        synchronized (CACHE) {
            Typeface typeface = CACHE.get(fontName);
            if (typeface == null) {
                try {
                    typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(),
                            FONTS_FOLDER + fontName + FONT_EXTENSION);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    return null;
                }
                CACHE.put(fontName, typeface);
            }
            return typeface;
        }
    }
}
