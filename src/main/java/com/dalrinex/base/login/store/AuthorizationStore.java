package com.dalrinex.base.login.store;

import com.dalrinex.base.core.objects.User;

public class AuthorizationStore {
    // SHA-256 hex of the PIN last set
    public static String userStatePIN = "";
    private static User user;

    public static User getUser() {
        return user;
    }

    public static void setUser(User user) {
        AuthorizationStore.user = user;
    }
}
