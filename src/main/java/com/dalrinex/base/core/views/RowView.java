package com.dalrinex.base.core.views;

import android.content.Context;
import android.view.ViewGroup;

import com.dalrinex.base.core.Common;
import com.dalrinex.base.options.views.OptionTextView;

/**
 * A one-line list row that is highlighted while it is touched.
 */
public class RowView extends OptionTextView {
    public RowView(Context context, ViewGroup parent) {
        super(context, parent);
    }

    public void touchDown() {
        setBackgroundColor(Common.colorHighlight);
    }

    public void touchUp() {
        // Colour 0 is fully transparent.
        setBackgroundColor(0);
    }
}
