package com.lanvalor.girlstshirtphotoframe;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Asset fonts by file name, each created once and kept for later calls.
 */
public class TypefaceCache {
    private static final Map<String, Typeface> typefaces = new HashMap<String, Typeface>();

    /**
     * Synchronized so that concurrent callers share one Typeface per name. Entries are never
     * evicted, so each distinct name stays loaded.
     */
    public static synchronized Typeface loadTypeface(String name, Context context) {
        Typeface typeface = typefaces.get(name);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), name);
            typefaces.put(name, typeface);
        }
        return typeface;
    }
}
