/*
 * Shows a list of candidate attachment images, each given as either a web URL or a local file
 * path, and marks those present in a shared selection list with an indicator. Taps report the
 * image's string to an ActionsListener. The adapter never changes the selection itself, so the
 * caller updates the selection list and notifies the adapter to refresh the indicators.
 */
package com.renreto.tourbarstravel.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.RenretoApplication;
import com.renreto.tourbarstravel.databinding.ItemAttachmentBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for chat attachment images
 */
public class ChatAttachmentAdapter extends RecyclerView.Adapter<ChatAttachmentAdapter.NavigationViewHolder> {


    private LayoutInflater inflater;
    /**
     * Image sources by position, kept by reference from the caller.
     */
    private List<String> mListItems = new ArrayList<>();
    /**
     * Selected sources, matched against the items by string equality. If the same source appears
     * on two rows and is selected, both rows show the indicator.
     */
    private List<String> mListItemsSelected = new ArrayList<>();
    private ActionsListener mActionsListener;


    public ChatAttachmentAdapter(List<String> listItems, List<String> listSelected, ActionsListener mActionsListener) {
        setActionsListener(mActionsListener);
        this.mListItems = listItems;
        this.mListItemsSelected = listSelected;
    }

    /**
     * Replaces the item list by reference and redraws every row. The selection list is left as it
     * is.
     */
    public void setmListItems(List<String> mListItems) {
        this.mListItems = mListItems;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public NavigationViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        // The inflater is built once from the first parent's context and reused.
        if (null == inflater) {
            inflater = LayoutInflater.from(viewGroup.getContext());
        }

        ItemAttachmentBinding binding;
        binding = DataBindingUtil.inflate(inflater, R.layout.item_attachment, viewGroup, false);
        return new NavigationViewHolder(binding);

    }

    @Override
    public void onBindViewHolder(@NonNull NavigationViewHolder holder, int position) {

        String item = mListItems.get(position);

        // Strings starting with "http", which also covers "https", load as URLs. Anything else is
        // read as a file path on the device.
        if (item.startsWith("http")) {
            Picasso.with(RenretoApplication.getInstance().getApplicationContext())
                    .load(item)
                    .fit()
                    .centerCrop()
                    .error(R.drawable.empty_image)
                    .into(holder.binding.chatImage);
        } else {
            Picasso.with(RenretoApplication.getInstance().getApplicationContext())
                    .load(new File(item))
                    .fit()
                    .centerCrop()
                    .error(R.drawable.empty_image)
                    .into(holder.binding.chatImage);
        }

        // Visibility is set on every bind, so a recycled row drops an indicator it showed for a
        // previously selected item.
        holder.binding.indicator.setVisibility((mListItemsSelected.contains(item)) ? View.VISIBLE : View.GONE);

        holder.binding.executePendingBindings();

    }


    @Override
    public int getItemCount() {
        return mListItems.size();
    }

    public void setActionsListener(ActionsListener actionsListener) {
        this.mActionsListener = actionsListener;
    }


    /**
     * Adapter ViewHolder
     */
    public class NavigationViewHolder extends RecyclerView.ViewHolder {

        final ItemAttachmentBinding binding;

        NavigationViewHolder(ItemAttachmentBinding itemBinding) {
            super(itemBinding.getRoot());

            this.binding = itemBinding;

            // The whole row is the tap target, and the tapped string is read from the list at the
            // holder's current layout position.
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mActionsListener != null) {
                        String item = mListItems.get(getLayoutPosition());
                        mActionsListener.itemClicked(v, getLayoutPosition(), item);
                    }
                }
            });


        }
    }

    /**
     * Receives the tapped row's view, position and source string.
     */
    public interface ActionsListener {
        void itemClicked(View view, int position, String itemObject);


    }
}
