/*
 * Shows profile menu entries, one ProfileItemModel per row with a title and an icon, and passes
 * the tapped entry to ActionsListener. The list is held by reference and redrawn through
 * setmListItems.
 */
package com.renreto.tourbarstravel.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.databinding.ItemProfileBinding;
import com.renreto.tourbarstravel.models.ProfileItemModel;

import java.util.ArrayList;
import java.util.List;

public class MyProfileAdapter extends RecyclerView.Adapter<MyProfileAdapter.NavigationViewHolder> {

    private List<ProfileItemModel> mListItems = new ArrayList<>();
    private ActionsListener mActionsListener;
    private LayoutInflater inflater;

    /**
     * Stores the caller's list without copying. The listener may be null, in which case taps are
     * ignored.
     */
    public MyProfileAdapter(List<ProfileItemModel> mList, ActionsListener listener){
        setActionsListener(listener);
        mListItems = mList;
    }

    public void setmListItems(List<ProfileItemModel> mList){
        mListItems = mList;
        notifyDataSetChanged();
    }

    @Override
    public MyProfileAdapter.NavigationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The inflater is built once from the first parent's context and reused.
        if (inflater==null)
            inflater  = LayoutInflater.from(parent.getContext());
        ItemProfileBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_profile, parent, false);
        return new MyProfileAdapter.NavigationViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(MyProfileAdapter.NavigationViewHolder holder, int position) {

        ProfileItemModel item = mListItems.get(position);
        holder.binding.title.setText(item.title);
        // item.icon is used as a drawable resource id.
        holder.binding.image.setImageResource(item.icon);

        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return mListItems.size();
    }

    public class NavigationViewHolder extends RecyclerView.ViewHolder  {
        final ItemProfileBinding binding;
        NavigationViewHolder(ItemProfileBinding itemLayoutView) {
            super(itemLayoutView.getRoot());
            binding = itemLayoutView;

            itemLayoutView.itemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // With no listener set, the tap does nothing. The item is looked up at tap
                    // time from the current list by layout position.
                    if(mActionsListener != null) {
                        ProfileItemModel item = mListItems.get(getLayoutPosition());
                        mActionsListener.itemClicked(v, getLayoutPosition(), item);
                    }
                }
            });
        }
    }

    public void setActionsListener(ActionsListener mActionsListener) {
        this.mActionsListener = mActionsListener;
    }

    public interface ActionsListener{
        void itemClicked(View view, int position, ProfileItemModel item);
    }
}
