/*
 * Shows four fixed "looking for" choices as checkable toggles, two per row, and tracks which ones
 * are selected. lookingForValues and mListStates are parallel lists: the flag at index i belongs
 * to the value at index i. The constructor and setmListItems derive the flags from a list of
 * chosen values. Taps flip single flags, and getSelectedItems turns the flags back into a list of
 * values.
 */
package com.renreto.tourbarstravel.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.databinding.ItemLanguagesBinding;
import com.renreto.tourbarstravel.models.UserModel;

import java.util.ArrayList;
import java.util.List;

public class LookingForAdapter extends RecyclerView.Adapter<LookingForAdapter.NavigationViewHolder> {

    /**
     * The fixed order decides both the row layout and which value each index in mListStates refers
     * to.
     */
    private List<String> lookingForValues = new ArrayList<>();
    private List<Boolean> mListStates = new ArrayList<>();
    private ActionsListener mActionsListener;
    private LayoutInflater inflater;

    /**
     * myList must not be null. Values are matched with List.contains, so only exact,
     * case-sensitive matches with the four choices count as selected, and other strings are
     * ignored.
     */
    public LookingForAdapter(List<String> myList, ActionsListener listener){

        setActionsListener(listener);

        lookingForValues.add("Friends");
        lookingForValues.add("Adventure");
        lookingForValues.add("Soulmate");
        lookingForValues.add("Business");

        for (String value :lookingForValues) {
            mListStates.add(myList.contains(value));
        }
    }

    /**
     * Rebuilds every flag from scratch, so a choice absent from lookingList becomes unchecked,
     * then redraws all rows.
     */
    public void setmListItems(List<String> lookingList){
        mListStates.clear();

        for (String value :lookingForValues) {
            mListStates.add(lookingList.contains(value));
        }

        notifyDataSetChanged();
    }

    /**
     * The result follows the fixed order of lookingForValues, not the order in which choices were
     * made. Because the four values are distinct, indexOf returns the loop's own index.
     */
    public List<String> getSelectedItems(){
        List<String> myList = new ArrayList<>();

        for (String value :lookingForValues) {
            if(mListStates.get(lookingForValues.indexOf(value)))
                myList.add(value);
        }

        return myList;
    }

    @Override
    public LookingForAdapter.NavigationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (inflater==null)
            inflater  = LayoutInflater.from(parent.getContext());
        ItemLanguagesBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_languages, parent, false);
        return new LookingForAdapter.NavigationViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(LookingForAdapter.NavigationViewHolder holder, int position) {

        // Row p shows values 2p and 2p+1; with four values, row 1 shows "Soulmate" and "Business".
        String valueOne = lookingForValues.get(position*2);

        String valueTwo = null;
        // Covers an odd count, where the last row has one value. The second toggle is then
        // INVISIBLE, which keeps its space in the row.
        if(position*2 + 1 < lookingForValues.size())
            valueTwo = lookingForValues.get(position*2 + 1);

        holder.binding.language1.setText(valueOne);
        holder.binding.language1.setChecked(mListStates.get(position*2));

        if(valueTwo != null){
            holder.binding.language2.setText(valueTwo);
            holder.binding.language2.setChecked(mListStates.get(position*2 + 1));
            holder.binding.language2.setVisibility(View.VISIBLE);
        }
        else
            holder.binding.language2.setVisibility(View.INVISIBLE);

        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        //e.g no of items = 10 , so 10/2 = 5 , 10 % 2 = 0, hence 5+0 = 5 rows
        //e.g no of items = 11 , so 11/2 = 5 , 11 % 2 = 1, hence 5+1 = 6 rows
        return lookingForValues.size()/2 + lookingForValues.size() % 2;
    }

    public class NavigationViewHolder extends RecyclerView.ViewHolder  {
        final ItemLanguagesBinding binding;
        NavigationViewHolder(ItemLanguagesBinding itemLayoutView) {
            super(itemLayoutView.getRoot());
            binding = itemLayoutView;

            itemLayoutView.language1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Maps the row back to its left value's index and flips only that flag. No
                    // rebind is requested; getSelectedItems reads the flag later.
                    mListStates.set(getLayoutPosition()*2, !mListStates.get(getLayoutPosition()*2));
                }
            });

            itemLayoutView.language2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same as the left toggle, but for index 2p+1.
                    mListStates.set(getLayoutPosition()*2 + 1, !mListStates.get(getLayoutPosition()*2 + 1));
                }
            });
        }
    }

    public void setActionsListener(ActionsListener mActionsListener) {
        this.mActionsListener = mActionsListener;
    }

    public interface ActionsListener{
        void userClicked(View view, int position, UserModel user);
    }
}
