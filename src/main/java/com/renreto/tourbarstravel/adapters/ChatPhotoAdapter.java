/*
 * Displays the image URLs of one chat message, one thumbnail per row, loaded through
 * ImageDownloadHelper. A tap on a thumbnail reports its position and URL to an ActionsListener.
 * ChatAdapter and ChatAdapterDeprecated implement that listener to open the picture full screen.
 */
package com.renreto.tourbarstravel.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.databinding.ItemChatPhotoBinding;
import com.renreto.tourbarstravel.helpers.ImageDownloadHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the images of a chat message
 */
public class ChatPhotoAdapter extends RecyclerView.Adapter<ChatPhotoAdapter.NavigationViewHolder> {


    private LayoutInflater inflater;
    /**
     * Image URLs of a single message, kept by reference from the caller.
     */
    private List<String> mListItems = new ArrayList<>();
    private ActionsListener mActionsListener;


    public ChatPhotoAdapter(List<String> listItems, ActionsListener mActionsListener) {
        setActionsListener(mActionsListener);
        this.mListItems = listItems;
    }

    /**
     * Replaces the URL list by reference and redraws every thumbnail.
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

        ItemChatPhotoBinding binding;
        binding = DataBindingUtil.inflate(inflater, R.layout.item_chat_photo, viewGroup, false);
        return new NavigationViewHolder(binding);

    }

    @Override
    public void onBindViewHolder(@NonNull NavigationViewHolder holder, int position) {

        String item = mListItems.get(position);
        // Loading is handed entirely to ImageDownloadHelper, with the target view and the URL
        // string.
        ImageDownloadHelper.downloadImage(holder.binding.chatImage, item);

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
     * Receives the tapped image view, its position and its URL.
     */
    public interface ActionsListener {
        void imageClicked(View chatImage, int position, String itemObject);

    }

    /**
     * Adapter ViewHolder
     */
    public class NavigationViewHolder extends RecyclerView.ViewHolder {

        final ItemChatPhotoBinding binding;

        NavigationViewHolder(ItemChatPhotoBinding itemBinding) {
            super(itemBinding.getRoot());

            this.binding = itemBinding;

            // The URL is read from the list at the holder's layout position when the tap happens,
            // so it matches whatever the row shows at that moment.
            binding.chatImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mActionsListener != null) {
                        String item = mListItems.get(getLayoutPosition());
                        mActionsListener.imageClicked(v, getLayoutPosition(), item);
                    }
                }
            });


        }
    }

}
