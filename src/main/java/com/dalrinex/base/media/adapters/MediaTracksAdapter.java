/*
 * Lists the tracks of one MediaStore playlist, chosen by index, as MediaTrackView rows and reports
 * taps by position to a listener held weakly. The playlist index can be switched after
 * construction; count and bind both re-read it and the store on each call. Because
 * setPlaylistIndex does not notify the RecyclerView itself, rows stay stale until the caller
 * refreshes the adapter.
 */
package com.dalrinex.base.media.adapters;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrinex.base.media.stores.MediaStore;
import com.dalrinex.base.media.views.MediaTrackView;

import java.lang.ref.WeakReference;

public class MediaTracksAdapter extends RecyclerView.Adapter<MediaTracksAdapter.ViewHolder> 
{
	private final WeakReference<MediaTracksAdapterListener> listener;
	/**
	 * -1 means no playlist is selected, which gives an empty list.
	 */
	private int playlistIndex = -1;

	public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnTouchListener
	{

		public final MediaTrackView view;

		public ViewHolder(MediaTrackView v) 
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
				listener.get().onTrackClick(getAdapterPosition());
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
			// Returning false lets the click listener still run after touchUp.
			return false;
		}
	}

	public MediaTracksAdapter(MediaTracksAdapterListener listener, int playlistIndex)
	{
		super();
		this.listener = new WeakReference<>(listener);
		this.playlistIndex = playlistIndex;
	}

	@Override
	public int getItemCount() 
	{
		// Only -1 is special-cased; any other out-of-range index also yields 0, because
		// MediaStore.getPlaylist then returns an empty playlist, e.g. index 5 with 3 playlists
		// stored.
		return (playlistIndex == -1 ? 0 : MediaStore.getPlaylist(playlistIndex).getCount());
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) 
	{
		// The position is used directly as the track index within the selected playlist.
		holder.view.populate(MediaStore.getPlaylist(playlistIndex).getTrack(position));
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		return new ViewHolder(new MediaTrackView(parent.getContext(), parent));
	}
	
	public void setPlaylistIndex(int index)
	{
		// Only changes which playlist later counts and binds read; the RecyclerView is not
		// notified here.
		playlistIndex = index;
	}

	public interface MediaTracksAdapterListener
	{
		/** Notification that a track was selected */
		void onTrackClick(int adapterPosition);
	}
}
