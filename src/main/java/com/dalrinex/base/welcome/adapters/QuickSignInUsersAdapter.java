/*
 * Lists the users held in QuickSignInStore, reading the count and each item from the store on
 * every call, so the store must be updated before the adapter is told to refresh. Each row
 * forwards taps to a Listener by position and drives its pressed look from touch events.
 */
package com.dalrinex.base.welcome.adapters;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrinex.base.welcome.objects.QuickSignInUser;
import com.dalrinex.base.welcome.stores.QuickSignInStore;
import com.dalrinex.base.welcome.views.QuickSignInUserView;

import java.lang.ref.WeakReference;

public class QuickSignInUsersAdapter extends RecyclerView.Adapter<QuickSignInUsersAdapter.ViewHolder> {

    public interface Listener {
        void onUserClick(int index);
    }

    /**
     * Held weakly so the adapter does not keep the listener alive.
     */
    private final WeakReference<Listener> listener;

    public QuickSignInUsersAdapter(Listener listener){
        this.listener = new WeakReference<>(listener);
    }

    @Override
    public int getItemCount() {
        return QuickSignInStore.getUserCount();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        QuickSignInUser user = QuickSignInStore.getUserAtIndex(position);
        if(user != null) {
            holder.view.populate(user);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(new QuickSignInUserView(parent.getContext(), parent));
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnTouchListener {

        public final QuickSignInUserView view;

        public ViewHolder(QuickSignInUserView view){
            super(view);
            this.view = view;
            this.view.setOnClickListener(this);
            this.view.setOnTouchListener(this);
        }

        @Override
        public void onClick(View v) {
            if(listener.get() != null){
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while an update is
                // pending, so the listener can receive -1.
                listener.get().onUserClick(getAdapterPosition());
            }
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()){
                case MotionEvent.ACTION_DOWN:
                    view.touchDown();
                    break;
                // CANCEL shares the UP branch so the pressed look clears when a scroll takes over
                // the gesture.
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    view.touchUp();
                    break;
            }
            // Returning false leaves the event unconsumed, so the click listener still fires.
            return false;
        }
    }
}
