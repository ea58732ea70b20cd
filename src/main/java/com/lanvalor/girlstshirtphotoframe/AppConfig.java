package com.lanvalor.girlstshirtphotoframe;

/**
 * The app's fixed settings: the toolbar title's asset font and the store pages that the menu opens
 * or shares.
 */
public class AppConfig {
    /**
     * An asset file name, as Typeface.createFromAsset expects. The title test draws with this file
     * through TypefaceCache, so it must name an existing asset.
     */
    public static final String titleFont = "euphemia.ttf";
    /** This app's store page. */
    public static final String storeUrl = "market://details?id=com.lanvalor.girlstshirtphotoframe";
    /** The lead text of the Share message, followed by storeUrl. */
    public static final String storePrefix = "Add text to your photos with this app: ";
    /** The store's list of the maker's apps. */
    public static final String moreAppsUrl = "market://search?q=pub:Lanvalor";
}
