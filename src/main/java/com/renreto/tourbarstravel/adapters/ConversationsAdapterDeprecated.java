/*
 * Renders a plain list of ConversationModel objects into the same item_conversation layout, with
 * no filtering, so every item becomes a visible row. Each bind copies the name, cleaned message,
 * time and flag-driven indicators straight from the model. When the model has images, the message
 * text is swapped for a horizontal ConversationPhotoAdapter strip. Taps on the container,
 * favourites indicator, menu and user image pass the model at the current layout position to the
 * ActionsListener, if one is set.
 */
package com.renreto.tourbarstravel.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.customControls.WrapContentLinearLayoutManager;
import com.renreto.tourbarstravel.databinding.ItemConversationBinding;
import com.renreto.tourbarstravel.models.ConversationModel;
import com.renreto.tourbarstravel.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ConversationsAdapterDeprecated extends RecyclerView.Adapter<ConversationsAdapterDeprecated.NavigationViewHolder> implements ConversationPhotoAdapter.ActionsListener {

    /**
     * Held by reference. setmListItems replaces it and refreshes every row, and the click handlers
     * read it at tap time.
     */
    private List<ConversationModel> mListItems = new ArrayList<>();

    private ActionsListener mActionsListener;
    private LayoutInflater inflater;

    public ConversationsAdapterDeprecated(List<ConversationModel> mListItems, ActionsListener mActionsListener) {
        setActionsListener(mActionsListener);
        this.mListItems = mListItems;
    }

    public void setmListItems(List<ConversationModel> mListItems) {
        this.mListItems = mListItems;

        notifyDataSetChanged();
    }

    @Override
    public NavigationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(this.inflater == null){
            this.inflater = LayoutInflater.from(parent.getContext());
        }

        ItemConversationBinding binding = DataBindingUtil
                .inflate(this.inflater, R.layout.item_conversation, parent, false);

        return new NavigationViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(NavigationViewHolder holder, int position) {
        ConversationModel model = this.mListItems.get(position);

        holder.binding.userName.setText(model.name);

        // An id of 1 hides the menu indicator with INVISIBLE, which keeps its space.
        if(model.id == 1){
            holder.binding.menuIndicator.setVisibility(View.INVISIBLE);
        }else{
            holder.binding.menuIndicator.setVisibility(View.VISIBLE);
        }

        // Only <br> tags are flattened here, and the result is written back into the model, so
        // later binds of the same item see the cleaned text.
        model.message = model.message.replaceAll("<br>", " ");

        // Read messages show their text, and unread ones show the fixed word Unread instead of the
        // content.
        holder.binding.message.setText(model.read ? model.message : "Unread");

        // The VIP icon here requires vip to equal exactly 1; any other value hides it.
        holder.binding.vipIcon.setVisibility(model.vip == 1 ? View.VISIBLE : View.GONE);
        holder.binding.attachmentIndicatorIcon.setVisibility(model.attach ? View.VISIBLE : View.GONE);
        holder.binding.replyIndicatorIcon.setVisibility(model.reply ? View.VISIBLE : View.GONE);
        holder.binding.onlineIndicator.setBackgroundResource(model.online ? R.drawable.rounded_online_indicator_green : R.drawable.rounded_online_indicator_grey);
        holder.binding.time.setText(model.time);
        holder.binding.executePendingBindings();

        // The online indicator is keyed on id1, a different field from the id that controls the
        // menu indicator.
        if(model.id1 == 1){
            holder.binding.onlineIndicator.setVisibility(View.INVISIBLE);
        }else{
            holder.binding.onlineIndicator.setVisibility(View.VISIBLE);
        }

        if(model.images != null && model.images.size() >0){
            ConversationPhotoAdapter conversationPhotoAdapter = new ConversationPhotoAdapter(model.images, this);

            RecyclerView.LayoutManager layoutManager = new WrapContentLinearLayoutManager(holder.binding.getRoot().getContext(), LinearLayoutManager.HORIZONTAL, false);
            holder.binding.messageRecyclerview.setLayoutManager(layoutManager);
            holder.binding.messageRecyclerview.setAdapter(conversationPhotoAdapter);

            // With 2 images the strip is 2 × dpToPx(15) pixels wide, that is 30dp. The layout
            // params are changed in place before the strip is shown.
            holder.binding.messageRecyclerview.getLayoutParams().width = model.images.size() * Utils.dpToPx(15);
            holder.binding.messageRecyclerview.setVisibility(View.VISIBLE);
            holder.binding.message.setVisibility(View.GONE);
        }else {
            holder.binding.messageRecyclerview.setVisibility(View.GONE);
            holder.binding.message.setVisibility(View.VISIBLE);
        }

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
        void conversationClicked(View view, int position, ConversationModel conversationModel);
        void conversationFavoriteClicked(View view, int position, ConversationModel conversationModel);
        void conversationMenuClicked(View view, int position, ConversationModel conversationModel);
        void conversationUserImageClicked(View view, int position, ConversationModel conversationModel);
    }

    public class NavigationViewHolder extends RecyclerView.ViewHolder {
        final ItemConversationBinding binding;

        NavigationViewHolder(ItemConversationBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            binding.conversationContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mActionsListener!=null){
                        // The position is read at tap time, so the model passed matches where the
                        // row now sits, and the same position is reported to the listener.
                        ConversationModel model = mListItems.get(getLayoutPosition());
                        mActionsListener.conversationClicked(view, getLayoutPosition(), model);
                    }
                }
            });

            binding.favoritesIndicator.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mActionsListener!=null){
                        ConversationModel model = mListItems.get(getLayoutPosition());
                        mActionsListener.conversationFavoriteClicked(view, getLayoutPosition(), model);
                    }
                }
            });

            binding.menuIndicator.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mActionsListener!=null){
                        ConversationModel model = mListItems.get(getLayoutPosition());
                        mActionsListener.conversationMenuClicked(view, getLayoutPosition(), model);
                    }
                }
            });

            binding.userImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mActionsListener!=null){
                        ConversationModel model = mListItems.get(getLayoutPosition());
                        mActionsListener.conversationUserImageClicked(view, getLayoutPosition(), model);
                    }
                }
            });



        }
    }

    @Override
    public void imageClicked(View view, int position, String imageUrl) {

    }
}
