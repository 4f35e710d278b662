/*
 * Shows the items of one OptionsStore list, picked by optionID, as OptionTextView rows that carry
 * only a title, and reports taps by position to a listener held weakly. While a row is pressed its
 * background is set to Common.colorHighlight, and it is reset to transparent on release or cancel.
 */
package com.dalrinex.base.options.adapters;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrinex.base.core.Common;
import com.dalrinex.base.options.stores.OptionsStore;
import com.dalrinex.base.options.views.OptionTextView;

import java.lang.ref.WeakReference;

public class OptionsTextAdapter extends RecyclerView.Adapter<OptionsTextAdapter.ViewHolder> 
{
	private final WeakReference<Listener> listener;
	/**
	 * Key passed to OptionsStore.getList on every count and bind, so the rows follow that list's
	 * current contents; it is fixed for the adapter's life.
	 */
	private final int optionID;

	public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnTouchListener
	{
		public ViewHolder(OptionTextView v)
		{
			super(v);
			v.setOnClickListener(this);
			v.setOnTouchListener(this);
		}

		public OptionTextView getView()
		{
			// The cast holds because onCreateViewHolder only builds holders around an
			// OptionTextView, which the constructor hands to super as itemView.
			return (OptionTextView)itemView;
		}

		@Override
		public void onClick(View view)
		{
			if (listener.get() != null)
			{
				listener.get().onOptionClick(getAdapterPosition());
			}
		}

		@Override
		public boolean onTouch(View view, MotionEvent event)
		{
			switch (event.getAction())
			{
				case MotionEvent.ACTION_DOWN:
					// Here view is the touch parameter, which is the row itself, so the highlight
					// lands on the pressed row.
					view.setBackgroundColor(Common.colorHighlight);
					break;

				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					view.setBackgroundColor(Color.TRANSPARENT);
					break;
            }

			// Returning false leaves the event to the click listener, so onOptionClick still fires
			// after the release.
			return false;
		}
	}

	public OptionsTextAdapter(int optionID, Listener listener) 
	{
		super();
		this.listener = new WeakReference<>(listener);
		this.optionID = optionID;
	}

	@Override
	public int getItemCount() 
	{
		return (OptionsStore.getList(optionID).count());
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position)
    {
		OptionTextView view = holder.getView();
		view.setTitle(OptionsStore.getList(optionID).getItem(position).getTitle());
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		return new ViewHolder(new OptionTextView(parent.getContext(), parent));
	}

	public interface Listener
	{
		void onOptionClick(int adapterPosition);
	}
}
