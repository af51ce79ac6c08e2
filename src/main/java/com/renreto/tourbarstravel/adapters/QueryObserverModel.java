/*
 * Keeps a local copy of a Firebase query's children: a key list that holds their order and a map
 * from each key to its latest snapshot. A ChildEventListener updates both, and each constructor
 * registers it straight away. Every add, change and removal is passed to the delegate with the
 * key's index in that list, so a list view can be updated in step. Moves and cancellations are
 * ignored, so order follows arrival, with new keys going to the front when isBackwardList is set;
 * removeObserver detaches the listener.
 */
package com.renreto.tourbarstravel.adapters;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;

import java.util.ArrayList;
import java.util.HashMap;

public class QueryObserverModel {
    private Query query;

    private ObserverActionsInterface delegate;
    private ArrayList<String> childKeys = new ArrayList<>();
    private HashMap<String,DataSnapshot> childItems = new HashMap<>();
    boolean isBackwardList = false; // is backwardlist -> add new items at first position

    /**
     * query, delegate
     * @param query to observe
     * @param actionsInterface delegate
     */
    public QueryObserverModel(Query query, ObserverActionsInterface actionsInterface){
        this.query = query;
        this.delegate = actionsInterface;
        // Registering here means callbacks, including those for children already in the query,
        // start as soon as the object exists.
        setupObserverListeners();
    }

    /**
     * query, delegate, isBackwardList
     * @param query to observe
     * @param actionsInterface delegate
     * @param isBackward is backwardlist -> add new items at first position
     */
    public QueryObserverModel(Query query,ObserverActionsInterface actionsInterface, boolean isBackward){
        this.query = query;
        this.delegate = actionsInterface;
        this.isBackwardList = isBackward;
        setupObserverListeners();
    }

    /**
     * get unread count
     */
    public int getBadgeCounter() {
        int result = 0;
        for (int i=0;i<childKeys.size();i++){
            // Each key in childKeys was put into childItems in the same callback, and removal
            // drops it from both, so the lookup finds a snapshot.
            DataSnapshot item = childItems.get(childKeys.get(i));

            // Counts children that have a delivered child but no readed child; a snapshot with
            // both, or with neither, is not counted.
            if(item.hasChild("delivered")&&item.hasChild("readed") == false)
                result ++;
        }

        return result;
    }

    /**
     * get items map
     */
    public HashMap<String,DataSnapshot> getItems(){
        // Returns the live map rather than a copy, so callers see later updates and any change
        // they make alters the model.
        return childItems;
    }

    /**
     * get items keys list
     */
    public ArrayList<String> getItemsKeys(){
        // Returns the live key list, whose order matches the indices passed to the delegate.
        return childKeys;
    }

    /**
     * need to remove Childeventlistener
     */
    public void removeObserver(){
        query.removeEventListener(mChildEventListener);
    }

    private ChildEventListener mChildEventListener;

    /**
     * setup listeners
     */
    public void setupObserverListeners() {

        mChildEventListener = new ChildEventListener() {

            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                // New keys go to the end, or to index 0 in backward mode. With keys [a, b], child
                // c is reported at index 2, or at index 0 giving [c, a, b].
                int indexToInsert = childKeys.size();
                if(isBackwardList) indexToInsert = 0;
                childKeys.add(indexToInsert,dataSnapshot.getKey());
                childItems.put(dataSnapshot.getKey(),dataSnapshot);

                delegate.childAdded(indexToInsert,  dataSnapshot);
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {
                childItems.put(dataSnapshot.getKey(),dataSnapshot);
                // indexOf yields -1 if the key is not in the list, and that value is passed on
                // unchanged.
                int curentIndex = childKeys.indexOf(dataSnapshot.getKey());

                delegate.childChanged(curentIndex,  dataSnapshot);
            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {

                childItems.remove(dataSnapshot.getKey());

                // Searches for the key and reports the index it had before removal; if the key is
                // absent, the delegate is not called.
                for(int i=0;i<childKeys.size();i++) {
                    if (childKeys.get(i).equals(dataSnapshot.getKey())){
                        childKeys.remove(i);
                        delegate.childRemoved(i,  dataSnapshot);
                        break;
                    }
                }
            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {}
        };
        // Each call to setupObserverListeners registers another listener and overwrites
        // mChildEventListener, so removeObserver detaches only the most recent one.
        query.addChildEventListener(mChildEventListener);
    }

    public interface ObserverActionsInterface{
        void childAdded(int index, DataSnapshot item);
        void childChanged(int index, DataSnapshot item);
        void childRemoved(int index, DataSnapshot item);
    }
}
