/*
 * Shows each playlist held in MediaStore as a MediaPlaylistView row in a RecyclerView and passes
 * taps back, by adapter position, to a listener held weakly. Both the item count and the bound
 * data are read live from MediaStore, so the rows reflect whatever the store holds when the
 * RecyclerView asks.
 */
package com.dalrinex.base.media.adapters;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrinex.base.media.stores.MediaStore;
import com.dalrinex.base.media.views.MediaPlaylistView;

import java.lang.ref.WeakReference;

public class MediaPlaylistsAdapter extends RecyclerView.Adapter<MediaPlaylistsAdapter.ViewHolder> 
{
	/**
	 * Held weakly so the adapter does not keep the listener alive; once it is collected, clicks
	 * are simply dropped.
	 */
	private final WeakReference<MediaAdapterListener> listener;

	public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnTouchListener
	{

		public final MediaPlaylistView view;

		public ViewHolder(MediaPlaylistView v) 
		{
			super(v);
			view = v;
			view.setOnClickListener(this);
			view.setOnTouchListener(this);
		}

		@Override
		public void onClick(View view)
		{
			if (listener.get() != null)
			{
				// The position is the playlist's index in MediaStore; getAdapterPosition returns
				// -1 (NO_POSITION) while the holder is not bound to a current position.
				listener.get().onPlaylistClick(getAdapterPosition());
			}
		}

		@Override
		public boolean onTouch(View view, MotionEvent event)
		{
			switch (event.getAction())
			{
				case MotionEvent.ACTION_DOWN:
					this.view.touchDown();
					break;

				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:
					this.view.touchUp();
					break;
			}
			// Returning false leaves the event unconsumed, so the click listener still fires after
			// touchUp.
			return false;
		}
	}

	public MediaPlaylistsAdapter(MediaAdapterListener listener)
	{
		super();
		this.listener = new WeakReference<>(listener);
	}

	@Override
	public int getItemCount() 
	{
		return MediaStore.count();
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) 
	{
		// MediaStore.getPlaylist returns an empty playlist instead of null for an out-of-range
		// position, so binding cannot fail with a null row.
		holder.view.populate(MediaStore.getPlaylist(position));
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		return new ViewHolder(new MediaPlaylistView(parent.getContext(), parent));
	}

	public interface MediaAdapterListener
	{
		/** Notification that a playlist was selected */
		void onPlaylistClick(int adapterPosition);
	}
}
