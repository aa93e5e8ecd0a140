/*
 * A TextView that can take its typeface from a customFont XML attribute. The integer value is
 * mapped to a font name by KDTypeFaceProvider, which returns the typeface. setFont can also be
 * called later from code to switch the font.
 */
package selsano.android.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import selsano.android.app.R;
import selsano.android.app.util.KDTypeFaceProvider;

public class KDTextView extends TextView {
    public KDTextView(Context context) {
        this(context, null);
    }

    public KDTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // -1 means the font attribute was not set, and the default typeface is kept.
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.KDTextView);
        int fontValue = arr.getInt(R.styleable.KDTextView_customFont, -1);
        if (fontValue != -1) setFont(fontValue);
        // The styled attributes must be recycled once the value has been read.
        arr.recycle();
    }

    /**
     * Goes through the same value-to-name mapping as the XML attribute, so code and layouts use
     * the same numbers.
     */
    public void setFont(int fontValue) {
        Typeface typeface = KDTypeFaceProvider.getTypeFace(getContext(), KDTypeFaceProvider.getFontNameForValue(fontValue));
        setTypeface(typeface);
    }
}
