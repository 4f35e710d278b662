/*
 * Renders bytes as lowercase hex, two digits per byte, high half first.
 */
package com.dalrinex.base.core.helpers;

public class HexHelper {
    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    public static String bytesToHex(byte[] bytes) {
        char[] hex = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // The mask drops sign extension, so byte -1 gives 'f' rather than an index of -1.
            hex[i * 2] = DIGITS[(bytes[i] >> 4) & 0xf];
            hex[i * 2 + 1] = DIGITS[bytes[i] & 0xf];
        }
        return new String(hex);
    }
}
