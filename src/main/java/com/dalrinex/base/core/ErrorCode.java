package com.dalrinex.base.core;

/**
 * Errors the app sets itself. The server's own errors arrive as other numbers; 0 means none.
 */
public enum ErrorCode {
    NO_DATA(1),
    CONNECTION(2);

    public final int code;

    ErrorCode(int code) {
        this.code = code;
    }
}
