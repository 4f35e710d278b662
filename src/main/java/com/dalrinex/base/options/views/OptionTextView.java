/*
 * A LinearLayout that wraps an inflated option-text row and exposes only its title. The row is
 * inflated against parent to get layout params but not attached to it, then added to this view,
 * which fills the width and wraps its height.
 */
package com.dalrinex.base.options.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrinex.base.R;

public class OptionTextView extends LinearLayout {
    private TextView tvTitle;

    public OptionTextView(Context context, ViewGroup parent) {
        super(context);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View baseView = LayoutInflater.from(context).inflate(R.layout.view_option_text, parent, false);
        tvTitle = baseView.findViewById(R.id.tvTitle);
        addView(baseView);
    }

    public void setTitle(String title){
        tvTitle.setText(title);
    }
}
