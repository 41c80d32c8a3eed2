/*
 * Returns a Typeface for an asset path, creating it from the app's assets on the first request and
 * handing back the same cached instance afterwards. Callers therefore get identical objects for
 * the same path, and a failed load returns null without caching anything, so a later call tries
 * the asset again.
 */
package com.torrodex.decathlonutility.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.util.Hashtable;

/**
 * Makes each typeface from the app's assets once and then reuses it.
 */
public class Typefaces {

    private static String TAG = Typefaces.class.getCanonicalName();

    private static final Hashtable<String, Typeface> cache = new Hashtable<String, Typeface>();

    public static Typeface get(Context context, String assetPath) {
        // Holding the lock across check, create and put keeps two threads from both creating the
        // same typeface.
        synchronized (cache) {
            if (!cache.containsKey(assetPath)) {
                try {
                    cache.put(assetPath, Typeface.createFromAsset(context.getAssets(), assetPath));
                } catch (Exception e) {
                    Log.e(TAG, "Could not get typeface '" + assetPath + "': " + e.getMessage());
                    return null;
                }
            }
            return cache.get(assetPath);
        }
    }
}
