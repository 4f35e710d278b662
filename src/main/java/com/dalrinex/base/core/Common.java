package com.dalrinex.base.core;

/**
 * Colours shared by views, as ARGB ints.
 */
public class Common {
    public static int colorHighlight = 0xFFB3D4FC;
    public static int colorBlack = 0xFF000000;
    public static int colorRed = 0xFFD32F2F;
}
