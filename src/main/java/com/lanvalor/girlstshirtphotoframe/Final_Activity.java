package com.lanvalor.girlstshirtphotoframe;

import android.app.Activity;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * The screen that receives the text stickers; only the part that AddTextActivity calls is here.
 */
public class Final_Activity extends Activity {
    /** Every sticker given, in order. */
    static final List<Bitmap> stickers = new ArrayList<Bitmap>();

    /**
     * Adds to a static list that nothing here clears, so each bitmap stays reachable for the life
     * of the process.
     */
    public static void addSticker(Bitmap sticker) {
        stickers.add(sticker);
    }
}
