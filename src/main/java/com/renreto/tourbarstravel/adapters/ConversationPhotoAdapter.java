/*
 * Shows a list of image URLs as tappable thumbnails in a RecyclerView, one item_conversation_photo
 * row per URL. Each bind passes the URL at that position and the row's chatImage view to
 * ImageDownloadHelper.downloadImage. A tap on the image reports the view, the layout position and
 * the URL to the ActionsListener, if one is set. The list is held by reference, so replacing it
 * through setmListItems refreshes every row.
 */
package com.renreto.tourbarstravel.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.databinding.ItemConversationPhotoBinding;
import com.renreto.tourbarstravel.helpers.ImageDownloadHelper;

import java.util.ArrayList;
import java.util.List;

public class ConversationPhotoAdapter extends RecyclerView.Adapter<ConversationPhotoAdapter.NavigationViewHolder> {

    /**
     * Holds the caller's list itself rather than a copy made here. The constructor and
     * setmListItems replace the reference, and the item count, binding and clicks all read it at
     * call time.
     */
    private List<String> mListItems = new ArrayList<>();

    private ActionsListener mActionsListener;
    private LayoutInflater inflater;

    public ConversationPhotoAdapter(List<String> mListItems, ActionsListener mActionsListener) {
        setActionsListener(mActionsListener);
        this.mListItems = mListItems;
    }

    public void setmListItems(List<String> mListItems) {
        this.mListItems = mListItems;

        // Without a full refresh the RecyclerView would keep showing rows from the old list and
        // could index past the end of a shorter new one.
        notifyDataSetChanged();
    }

    @Override
    public NavigationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is taken from the first parent's context and is reused for every later
        // holder.
        if(this.inflater == null){
            this.inflater = LayoutInflater.from(parent.getContext());
        }

        ItemConversationPhotoBinding binding = DataBindingUtil
                .inflate(this.inflater, R.layout.item_conversation_photo, parent, false);

        return new NavigationViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(NavigationViewHolder holder, final int position) {
        String imageUrl = this.mListItems.get(position);

        ImageDownloadHelper.downloadImage(holder.binding.chatImage, imageUrl);

        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return this.mListItems.size();
    }

    public void setActionsListener(ActionsListener mActionsListener) {
        this.mActionsListener = mActionsListener;
    }

    public interface ActionsListener{
        void imageClicked(View view, int position, String imageUrl);
    }

    public class NavigationViewHolder extends RecyclerView.ViewHolder {
        final ItemConversationPhotoBinding binding;

        NavigationViewHolder(ItemConversationPhotoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            binding.chatImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mActionsListener!=null){
                        // Both the URL and the reported position come from getLayoutPosition at
                        // tap time, so they follow the row's current place and not the position it
                        // was bound at.
                        String imageUrl = mListItems.get(getLayoutPosition());
                        mActionsListener.imageClicked(view, getLayoutPosition(), imageUrl);
                    }

                }
            });

        }
    }
}
