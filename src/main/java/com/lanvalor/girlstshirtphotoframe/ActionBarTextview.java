/*
 * A TextView that sets the euphemia.ttf typeface, fetched through TypefaceCache.loadTypeface, in
 * each of its three constructors, so it shows that font whether it is built in code or inflated
 * from XML, with or without a default style.
 */
package com.lanvalor.girlstshirtphotoframe;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class ActionBarTextview extends TextView {

    public ActionBarTextview(Context context) {
        super(context);

        applyCustomFont(context);
    }

    public ActionBarTextview(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyCustomFont(context);
    }

    public ActionBarTextview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        applyCustomFont(context);
    }

    private void applyCustomFont(Context context) {
        Typeface customFont = TypefaceCache.loadTypeface("euphemia.ttf", context);
        setTypeface(customFont);
    }
}
