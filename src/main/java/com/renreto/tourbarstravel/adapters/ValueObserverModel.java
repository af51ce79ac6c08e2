/*
 * Keeps one Firebase value listener attached to a DatabaseReference and forwards each snapshot it
 * receives to the delegate's childChanged. The listener is built and attached in the constructor,
 * and removeObserver detaches that same instance, so an owner calls removeObserver when it no
 * longer wants updates.
 */
package com.renreto.tourbarstravel.adapters;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

public class ValueObserverModel {

    private ValueEventListener mValueEventListener;
    private DatabaseReference databaseReference;
    private ValueObserverActionsInterface delegate;
    private DataSnapshot mItemValue;

    public ValueObserverModel(DatabaseReference databaseReference, ValueObserverActionsInterface valueDelegate) {
        this.databaseReference = databaseReference;
        delegate = valueDelegate;
        setupObserverListeners();
    }

    public DataSnapshot getItemsValue() {
        return mItemValue;
    }

    /**
     * Detaches only the listener held in mValueEventListener; calling setupObserverListeners again
     * would overwrite it, leaving the earlier listener attached.
     */
    public void removeObserver() {
        databaseReference.removeEventListener(mValueEventListener);
    }

    public void setupObserverListeners() {
        mValueEventListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                delegate.childChanged(dataSnapshot);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };

        databaseReference.addValueEventListener(mValueEventListener);
    }

    public interface ValueObserverActionsInterface {
        void childChanged(DataSnapshot dataSnapshot);
    }


}
