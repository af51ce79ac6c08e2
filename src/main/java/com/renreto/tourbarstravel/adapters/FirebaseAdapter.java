/*
 * Binds rows of any data-binding layout to the children of a Realtime Database query. A
 * QueryObserverModel built in the constructor supplies an ordered key list and a key-to-snapshot
 * map. Its add, change and remove reports arrive through the childAdded, childChanged and
 * childRemoved callbacks and become item-level notifications. Each bind looks up the snapshot by
 * key at that position, wraps it in a FirebaseItemViewModel and sets it as a binding variable.
 * removeObserver forwards to the observer's own removeObserver.
 */
package com.renreto.tourbarstravel.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.Query;

public class FirebaseAdapter extends RecyclerView.Adapter<FirebaseAdapter.ViewHolderImpl> implements QueryObserverModel.ObserverActionsInterface {
    private final Query firebaseQuery;
    private final int layoutId;
    private final Class<?> viewModelClass;

    private QueryObserverModel mQueryObserver;

    private ActionsListener mActionsListener;
    private LayoutInflater inflater;

    public FirebaseAdapter(Query childQuery, int layoutId, Class<?> viewModelClass) {
        this.firebaseQuery = childQuery;
        this.layoutId = layoutId;
        this.viewModelClass = viewModelClass;
        // Passing this adapter as the callback target lets the observer drive the row
        // notifications below.
        this.mQueryObserver = new QueryObserverModel(this.firebaseQuery, this);
    }

    public void removeObserver(){
        this.mQueryObserver.removeObserver();
    }

    @Override
    public ViewHolderImpl onCreateViewHolder(ViewGroup parent, int viewType) {
        if(this.inflater == null){
            this.inflater = LayoutInflater.from(parent.getContext());
        }

        ViewDataBinding binding = DataBindingUtil
                .inflate(this.inflater, this.layoutId, parent, false);

        return new ViewHolderImpl(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolderImpl holder, int position) {

        // The position maps to a key through the ordered key list, then the key maps to its
        // snapshot. The two collections must agree, since a key with no map entry yields a null
        // snapshot.
        String key = this.mQueryObserver.getItemsKeys().get(position);
        DataSnapshot dataSnapshot = this.mQueryObserver.getItems().get(key);

        FirebaseItemViewModel firebaseViewModel = new FirebaseItemViewModel();
        firebaseViewModel.dataSnapshot = dataSnapshot;
        // 11 is the generated binding id of the row variable, as in ChatAdapter
        holder.binding.setVariable(11, firebaseViewModel);

        holder.binding.executePendingBindings();
    }

    public void setActionsListener(ActionsListener mActionsListener) {

        this.mActionsListener = mActionsListener;
    }

    @Override
    public int getItemCount() {
        // The row count comes from the key list, so it changes only as the observer updates that
        // list.
        return this.mQueryObserver.getItemsKeys().size();
    }

    /**
     * The position the observer reports must already match its updated key list, because
     * RecyclerView next reads getItemCount and binds that position.
     */
    @Override
    public void childAdded(int position, DataSnapshot itemSnapshot) {
        notifyItemInserted(position);
    }

    @Override
    public void childChanged(int position, DataSnapshot itemSnapshot) {
        notifyItemChanged(position);
    }

    @Override
    public void childRemoved(int position, DataSnapshot itemSnapshot) {
        notifyItemRemoved(position);
    }

    public interface ActionsListener{
        void itemClicked(View view, int position, DataSnapshot itemSnapshot);
        void itemLongClicked(View view, int position, DataSnapshot itemSnapshot);
    }

    public class ViewHolderImpl extends RecyclerView.ViewHolder implements
            View.OnClickListener,
            View.OnLongClickListener {

        final ViewDataBinding binding;

        ViewHolderImpl(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.getRoot().setOnClickListener(this);
            this.binding.getRoot().setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(mActionsListener!=null){
                String key = mQueryObserver.getItemsKeys().get(this.getLayoutPosition());
                DataSnapshot itemSnapshot = mQueryObserver.getItems().get(key);
                mActionsListener.itemClicked(v, this.getLayoutPosition(), itemSnapshot);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if(mActionsListener!=null){
                String key = mQueryObserver.getItemsKeys().get(this.getLayoutPosition());
                DataSnapshot itemSnapshot = mQueryObserver.getItems().get(key);
                mActionsListener.itemLongClicked(v, this.getLayoutPosition(), itemSnapshot);
            }

            // Returning false leaves the long press unconsumed, so Android can still deliver
            // onClick when the finger lifts, and both listener methods may fire for one press.
            return false;
        }
    }
}
