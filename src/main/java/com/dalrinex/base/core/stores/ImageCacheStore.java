/*
 * Keeps a static map from an identifier to an image File; addCacheFile and initialize fill it, and
 * findCacheFile returns null for unknown identifiers.
 */
package com.dalrinex.base.core.stores;

import android.content.Context;

import java.io.File;
import java.util.HashMap;

public class ImageCacheStore {

    private final static HashMap<String, File> cachedFiles = new HashMap<>();

    public static void addCacheFile(String identifier, File image) {
        cachedFiles.put(identifier, image);
    }

    public static File findCacheFile(String identifier) {
        if (cachedFiles.containsKey(identifier)) {
            return cachedFiles.get(identifier);
        } else {
            return null;
        }
    }

    // Rebuild the cached files
    public static void initialize(Context context) {
        final File tempImageDirectory = context.getExternalFilesDir(null);
        if (tempImageDirectory != null) {
            for (String filename : tempImageDirectory.list()) {
                // Only names with exactly two dots are kept, keyed by the text before the first
                // dot: "abc.1.png" maps under "abc", while "abc.png" is skipped.
                String[] split = filename.split("\\.");
                if (split.length == 3) {
                    cachedFiles.put(split[0], new File(tempImageDirectory + "/" + filename));
                }
            }
        }
    }
}
