/*
 * A RowView for one quick sign-in user; populate sets only the row's title, to the user's name, so
 * calling it again replaces it.
 */
package com.dalrinex.base.welcome.views;

import android.content.Context;
import android.view.ViewGroup;

import com.dalrinex.base.core.views.RowView;
import com.dalrinex.base.welcome.objects.QuickSignInUser;

public class QuickSignInUserView extends RowView {
    public QuickSignInUserView(Context context, ViewGroup parent) {
        super(context, parent);
    }

    public void populate(QuickSignInUser user) {
        setTitle(user.getName());
    }
}
