/*
 * Renders Firestore conversation documents as item_conversation rows, filtered by the
 * ConversationTypeModel tab the adapter was created for. Each bind turns the document at that
 * position into a FirConversationModel and stamps the document id into idKey. It then fills in
 * missing nested models and decides whether the row belongs to the current tab, and only then
 * fills names, indicators, preview text and image thumbnails. The visibility flag, the model and
 * its final image are also handed to the data binding layout by variable id. Taps on the
 * container, favourites indicator, menu and user image rebuild the model from the same document
 * and pass it to the ActionsListener.
 */
package com.renreto.tourbarstravel.adapters;

import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.firestore.DocumentSnapshot;
import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.customControls.WrapContentLinearLayoutManager;
import com.renreto.tourbarstravel.databinding.ItemConversationBinding;
import com.renreto.tourbarstravel.helpers.SettingsHelper;
import com.renreto.tourbarstravel.models.ConversationTypeModel;
import com.renreto.tourbarstravel.models.firebase.FirChatMessageNewModel;
import com.renreto.tourbarstravel.models.firebase.FirConversationModel;
import com.renreto.tourbarstravel.models.firebase.FirConversationUserModel;
import com.renreto.tourbarstravel.utils.TimeUtils;
import com.renreto.tourbarstravel.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ConversationsAdapter extends RecyclerView.Adapter<ConversationsAdapter.NavigationViewHolder> implements ConversationPhotoAdapter.ActionsListener {
    private List<DataSnapshot> mListItems = new ArrayList<>();
    /**
     * Backing list of conversation documents. getItemCount and every click handler read it, so it
     * must stay in step with what the RecyclerView was last told about.
     */
    private List<DocumentSnapshot> conversations = new ArrayList<>();
    private ActionsListener mActionsListener;
    private LayoutInflater inflater;
    /**
     * Chooses which filter onBindViewHolder applies; it is set once in the constructor and has no
     * setter.
     */
    private ConversationTypeModel conversationTypeModel;

    public interface ActionsListener{
        void countChanged();
        void conversationClicked(View view, int position, FirConversationModel conversationModel);
        void conversationFavoriteClicked(View view, int position, FirConversationModel conversationModel);
        void conversationMenuClicked(View view, int position, FirConversationModel conversationModel);
        void conversationUserImageClicked(View view, int position, FirConversationModel conversationModel);
    }

    public ConversationsAdapter(List<DocumentSnapshot> mListItems, ActionsListener mActionsListener, ConversationTypeModel conversationTypeModel) {
        setActionsListener(mActionsListener);

        this.conversationTypeModel = conversationTypeModel;
        this.conversations = mListItems;
    }

    /**
     * Only swaps the list reference and does not notify the RecyclerView, so the caller has to
     * trigger a refresh afterwards.
     */
    public void setCOnversations(List<DocumentSnapshot> conversations) {
        this.conversations = conversations;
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
        // toObject builds a new model on every bind, so the changes made to item below (idKey,
        // default nested models, cleaned message) are not written back to the document.
        final FirConversationModel item = this.conversations.get(position).toObject(FirConversationModel.class);
        item.idKey = this.conversations.get(position).getId();

        // setObserver runs on a background executor while binding continues on the calling thread,
        // so nothing in this method waits for it.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                item.setObserver();
            }
        });

        // Placeholder models keep the field reads below from failing when the document has no
        // targetUserModel or lastMessage.
        if(item.targetUserModel == null){
            item.targetUserModel = new FirConversationUserModel();
        }

        if(item.lastMessage == null){
            item.lastMessage = new FirChatMessageNewModel();
        }

        // Rows outside the current tab are still bound but get false here. A deleted conversation
        // is visible only on trash, and one that is ignored and not deleted only on ignored. Sent
        // also needs wasEverReplied, and favorites needs isFavorite.
        boolean conversationVisible = false;

        switch (this.conversationTypeModel){
            case received:
                conversationVisible = !item.isDeleted && !item.isIgnored;
                break;

            case sent:
                conversationVisible = !item.isDeleted && !item.isIgnored && item.wasEverReplied;
                break;

            case favorites:
                conversationVisible = !item.isDeleted && !item.isIgnored && item.isFavorite;
                break;

            case trash:
                conversationVisible = item.isDeleted;
                break;

            case ignored:
                conversationVisible = item.isIgnored && !item.isDeleted;
                break;

        }

        // When the row is hidden none of the views below are touched, so a recycled holder keeps
        // whatever the previous bind set on them.
        if(conversationVisible){
            holder.binding.userName.setText(item.targetUserModel.name != null ? item.targetUserModel.name : "");

            // A targetId of 1 hides the menu indicator with INVISIBLE, which keeps its space so
            // the layout does not shift.
            if(item.targetId == 1){
                holder.binding.menuIndicator.setVisibility(View.INVISIBLE);
            }else{
                holder.binding.menuIndicator.setVisibility(View.VISIBLE);
            }

            holder.binding.replyIndicatorIcon.setImageResource(R.drawable.reply_indicator);

            // Flatten line breaks in the preview text
            item.lastMessage.message = item.lastMessage.message.replaceAll("<br>", " ");
            // These patterns match the literal text of a backslash followed by r or n, not real
            // control characters. The combined pair is replaced first, so a backslash-r
            // backslash-n sequence becomes one space instead of two.
            item.lastMessage.message = item.lastMessage.message.replaceAll("\\\\r\\\\n", " ");
            item.lastMessage.message = item.lastMessage.message.replaceAll("\\\\r", " ");
            item.lastMessage.message = item.lastMessage.message.replaceAll("\\\\n", " ");

            // The VIP icon shows for any level above 1, such as 2 or 3, and is hidden for 1 or 0.
            holder.binding.vipIcon.setVisibility(item.targetUserModel.level > 1 ? View.VISIBLE : View.GONE);
            holder.binding.attachmentIndicatorIcon.setVisibility(item.wasAttachments ? View.VISIBLE : View.GONE);
            // The reply arrow appears only when the last message's sender equals the current
            // user's id from SettingsHelper.
            holder.binding.replyIndicatorIcon.setVisibility(item.lastMessage.sender == SettingsHelper.myId() ? View.VISIBLE : View.GONE);
            holder.binding.onlineIndicator.setBackgroundResource(item.targetUserModel.isOnline ? R.drawable.rounded_online_indicator_green : R.drawable.rounded_online_indicator_grey);
            holder.binding.time.setText(TimeUtils.timeAgoChat(item.utime, true));

            if(item.targetId == 1){
                holder.binding.onlineIndicator.setVisibility(View.INVISIBLE);
            }else{
                holder.binding.onlineIndicator.setVisibility(View.VISIBLE);
            }

            // When the conversation has images, the text preview is swapped for a horizontal
            // thumbnail strip. A fresh ConversationPhotoAdapter is built on each bind, with this
            // adapter as its click listener.
            if(item.images != null && item.images.size() >0){
                ConversationPhotoAdapter conversationPhotoAdapter = new ConversationPhotoAdapter(item.images, this);

                RecyclerView.LayoutManager layoutManager = new WrapContentLinearLayoutManager(holder.binding.getRoot().getContext(), LinearLayoutManager.HORIZONTAL, false);
                holder.binding.messageRecyclerview.setLayoutManager(layoutManager);
                holder.binding.messageRecyclerview.setAdapter(conversationPhotoAdapter);

                // The width is 15dp per image, so 3 images give 3 × dpToPx(15), which is 45dp in
                // pixels.
                holder.binding.messageRecyclerview.getLayoutParams().width = item.images.size() * Utils.dpToPx(15);
                holder.binding.messageRecyclerview.setVisibility(View.VISIBLE);
                holder.binding.message.setVisibility(View.GONE);
            }else {
                holder.binding.messageRecyclerview.setVisibility(View.GONE);
                holder.binding.message.setVisibility(View.VISIBLE);
            }
        }

        // These binding variables are set after the manual view updates. executePendingBindings
        // then applies them at once rather than on the next frame, so the row is complete before
        // it is drawn.
        holder.binding.setVariable(4, conversationVisible);
        holder.binding.setVariable(11, item);
        holder.binding.setVariable(8, item.getFinalImage());
        holder.binding.executePendingBindings();
    }

    /**
     * Collapses or restores a row: visible gives a full-width row 60dp high, hidden sets GONE and
     * a 0×0 size. The view's layout params must be RecyclerView.LayoutParams, which means a direct
     * item view of a RecyclerView, or the cast throws.
     */
    public void setVisibility(View view, boolean visible) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        if(visible) {
            params.height = Utils.dpToPx(60);
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
            params.height = 0;
            params.width = 0;
        }

        // Reassigning the params requests a new layout, so the size change takes effect.
        view.setLayoutParams(params);
    }

    @Override
    public int getItemCount() {
        return this.conversations.size();
    }

    public void setActionsListener(ActionsListener mActionsListener) {
        this.mActionsListener = mActionsListener;
    }



    public class NavigationViewHolder extends RecyclerView.ViewHolder {
        final ItemConversationBinding binding;

        NavigationViewHolder(ItemConversationBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // Each handler below deserializes the document again at the tap's layout position and
            // sets idKey, so the listener gets a fresh model and not the one altered during
            // binding. Any exception, such as an out-of-range position while the list is changing,
            // is swallowed and the tap is dropped.
            binding.conversationContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mActionsListener!=null){
                        try{
                            FirConversationModel item = conversations.get(getLayoutPosition()).toObject(FirConversationModel.class);
                            item.idKey = conversations.get(getLayoutPosition()).getId();

                            mActionsListener.conversationClicked(view, getLayoutPosition(), item);
                        }catch (Exception e){
                            // Do nothing
                        }

                    }
                }
            });

            binding.favoritesIndicator.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mActionsListener!=null){
                        try{
                            FirConversationModel item = conversations.get(getLayoutPosition()).toObject(FirConversationModel.class);
                            item.idKey = conversations.get(getLayoutPosition()).getId();

                            mActionsListener.conversationFavoriteClicked(view, getLayoutPosition(), item);
                        }catch (Exception e){
                            // Do nothing
                        }
                    }
                }
            });

            binding.menuIndicator.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mActionsListener!=null){
                        try{
                            FirConversationModel item = conversations.get(getLayoutPosition()).toObject(FirConversationModel.class);
                            item.idKey = conversations.get(getLayoutPosition()).getId();

                            mActionsListener.conversationMenuClicked(view, getLayoutPosition(), item);
                        }catch (Exception e){
                            // Do nothing
                        }
                    }
                }
            });

            binding.userImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mActionsListener!=null){
                        try{
                            FirConversationModel item = conversations.get(getLayoutPosition()).toObject(FirConversationModel.class);
                            item.idKey = conversations.get(getLayoutPosition()).getId();
                            mActionsListener.conversationUserImageClicked(view, getLayoutPosition(), item);
                        }catch (Exception e){
                            // Do nothing
                        }
                    }
                }
            });

        }
    }

    @Override
    public void imageClicked(View view, int position, String imageUrl) {

    }
}
