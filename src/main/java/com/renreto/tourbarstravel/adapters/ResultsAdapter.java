/*
 * Shows a list of strings in a RecyclerView, one title per row, and lets each row delete its own
 * string through a remove control. The constructor stores the caller's list reference, so removals
 * also shrink the caller's list.
 */
package com.renreto.tourbarstravel.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.databinding.ItemResultBinding;
import com.renreto.tourbarstravel.models.UserModel;

import java.util.List;

public class ResultsAdapter extends RecyclerView.Adapter<ResultsAdapter.NavigationViewHolder> {
    private List<String> mListItems;
    private ActionsListener mActionsListener;

    public interface ActionsListener {
        void userClicked(View anchorView, int pos, UserModel container);
    }

    public ResultsAdapter(List<String> mListItems, ActionsListener actionsListener){
        setActionsListener(actionsListener);
        this.mListItems = mListItems;
    }
    /**
     * Created once from the first parent's context and reused for every later row.
     */
    private LayoutInflater inflater;

    @Override
    public NavigationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) inflater = LayoutInflater.from(parent.getContext());
        final ItemResultBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_result, parent, false);
        return new NavigationViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(NavigationViewHolder holder, int position) {

        // position always lies below getItemCount, which is the list size, so get stays in range.
        String item = mListItems.get(position);
        holder.binding.itemTitle.setText(item);


        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return mListItems.size();
    }

    public class NavigationViewHolder extends RecyclerView.ViewHolder {
        final ItemResultBinding binding;

        NavigationViewHolder(ItemResultBinding binding) {
            super(binding.getRoot());
            this.binding = binding;


            binding.removeResult.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition returns an int, so List.remove deletes by index rather
                    // than by value. notifyDataSetChanged then rebinds every row, which also
                    // refreshes the positions that later clicks read.
                    mListItems.remove(getLayoutPosition());
                    notifyDataSetChanged();
                }
            });


        }
    }

    public void setActionsListener(ActionsListener mActionsListener) {
        this.mActionsListener = mActionsListener;
    }
}
