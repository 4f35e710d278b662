/*
 * Holds the quick sign-in users in one static list that updateUsers replaces wholesale.
 */
package com.dalrinex.base.welcome.stores;

import androidx.annotation.NonNull;

import com.dalrinex.base.welcome.objects.QuickSignInUser;

import java.util.ArrayList;

public class QuickSignInStore {
    private static final ArrayList<QuickSignInUser> users = new ArrayList<>();


    /**
     * Out-of-range indexes, including -1, return a new empty user rather than null or an
     * exception.
     */
    public static QuickSignInUser getUserAtIndex(int index) {
        if (index >= 0 && users.size() > index) {
            return users.get(index);
        } else {
            return new QuickSignInUser();
        }
    }

    public static int getUserCount(){
        return users.size();
    }

    public static void updateUsers(@NonNull ArrayList<QuickSignInUser> newUsers) {
        users.clear();
        users.addAll(newUsers);
    }

}
