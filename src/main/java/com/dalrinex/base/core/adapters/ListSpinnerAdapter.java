package com.dalrinex.base.core.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Spinner rows over one of SystemStore's lists, in list order, each showing the item's text. The
 * list is read live, so notifyDataSetChanged() shows a refilled list.
 */
public class ListSpinnerAdapter<T> extends BaseAdapter {
    private final List<T> list;

    ListSpinnerAdapter(List<T> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView != null ? (TextView) convertView : new TextView(parent.getContext());
        view.setPadding(16, 16, 16, 16);
        view.setText(getItem(position).toString());
        return view;
    }
}
