/*
 * Shows a chat conversation in a RecyclerView from ChatMessageModel objects, followed by pending
 * messages that are turned into placeholder models at bind time. Each item_chat row holds both an
 * own bubble and a foreign bubble. Binding shows one of them by comparing the sender with the
 * signed-in user's id, then fills its text, time, avatar and an optional horizontal strip of
 * photos through a nested ChatPhotoAdapter. Because rows are recycled, binding sets alpha, heights
 * and visibility on every pass rather than relying on layout defaults. Avatar taps go to an
 * ActionsListener, and photo taps open the image full screen.
 */
package com.renreto.tourbarstravel.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.RenretoApplication;
import com.renreto.tourbarstravel.activities.BaseActivity;
import com.renreto.tourbarstravel.customControls.FullScreenControlView;
import com.renreto.tourbarstravel.customControls.WrapContentLinearLayoutManager;
import com.renreto.tourbarstravel.databinding.ItemChatBinding;
import com.renreto.tourbarstravel.helpers.SettingsHelper;
import com.renreto.tourbarstravel.helpers.WebHelper;
import com.renreto.tourbarstravel.models.ChatMessageModel;
import com.renreto.tourbarstravel.models.ChatPendingMessageModel;
import com.renreto.tourbarstravel.models.ConversationModel;
import com.renreto.tourbarstravel.models.UserModel;
import com.renreto.tourbarstravel.utils.TimeUtils;
import com.renreto.tourbarstravel.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for chat messages
 */
public class ChatAdapterDeprecated extends RecyclerView.Adapter<ChatAdapterDeprecated.NavigationViewHolder> implements ChatPhotoAdapter.ActionsListener {


    private LayoutInflater inflater;
    /**
     * Sent messages, which fill the first rows. The caller's list is kept by reference.
     */
    private List<ChatMessageModel> mListItems = new ArrayList<>();
    /**
     * Pending messages, shown after all sent rows and converted to placeholder models when bound.
     */
    private List<ChatPendingMessageModel> mListPendingItems = new ArrayList<>();
    private ActionsListener mActionsListener;
    /**
     * When this conversation has a picture, that picture is used for the foreign avatar instead of
     * userModel.
     */
    public ConversationModel conversation;
    /**
     * Fallback source for the foreign avatar, loaded through the thumbnail helper.
     */
    public UserModel userModel;


    public ChatAdapterDeprecated(List<ChatMessageModel> listItems, List<ChatPendingMessageModel> listPendingItems, ActionsListener mActionsListener) {
        setActionsListener(mActionsListener);
        this.mListItems = listItems;
        this.mListPendingItems = listPendingItems;
    }

    /**
     * Replaces the sent list by reference and redraws every row.
     */
    public void setmListItems(List<ChatMessageModel> mListItems) {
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

        ItemChatBinding binding;
        binding = DataBindingUtil.inflate(inflater, R.layout.item_chat, viewGroup, false);
        return new NavigationViewHolder(binding);

    }

    @Override
    public void onBindViewHolder(@NonNull NavigationViewHolder holder, int position) {

        ChatMessageModel itemObject;


        try {
            // An index past the sent list throws here and sends the row to the pending branch. The
            // <br> replacement applies only to messages with text whose sender is 1. It changes
            // the stored model in place, so later binds of that row find no <br> left.
            itemObject = mListItems.get(position);
            if (itemObject.sender==1 && itemObject.message != null) {
                itemObject.message = itemObject.message.replaceAll("<br>","\n");
            }
        } catch (Exception e) {
            // Pending rows become new ChatMessageModel objects marked as sent by the signed-in
            // user, so they always render in the own bubble. No catch covers this lookup, so a
            // position at or beyond sent plus pending throws.
            ChatPendingMessageModel pending = mListPendingItems.get(position - mListItems.size());
            itemObject = new ChatMessageModel();
            itemObject.message = pending.message;
            itemObject.sender = SettingsHelper.myId();
            itemObject.images = pending.images;
            itemObject.timestamp = "now";
        }

        // Exactly one of the two bubbles is visible per row, because both lines use the same
        // sender test.
        holder.binding.foreignContainer.setVisibility((itemObject.sender == SettingsHelper.myId()) ? View.GONE : View.VISIBLE);
        holder.binding.myContainer.setVisibility((itemObject.sender == SettingsHelper.myId()) ? View.VISIBLE : View.GONE);


        if (itemObject.sender == SettingsHelper.myId()) {
            Picasso.with(RenretoApplication.getInstance().getApplicationContext())
                    .load(WebHelper.getImageThumb("" + SettingsHelper.settings.tokenReg.userProfile.userId, SettingsHelper.settings.tokenReg.userProfile.picture))
                    .fit()
                    .centerCrop()
                    .error(R.drawable.empty_image)
                    .into(holder.binding.myImage);

            holder.binding.myMessage.setText((itemObject.message != null && itemObject.message.length() > 0) ? itemObject.message : "Empty");
            // A timeOrder of 0 marks a message still being sent. The time label then reads
            // "Sending message", the row is dimmed to 60% alpha and the label blinks.
            holder.binding.myTime.setText((itemObject.timeOrder != 0) ? TimeUtils.timeAgoChat(itemObject.timeOrder, false) : "Sending message");
            holder.binding.getRoot().setAlpha((itemObject.timeOrder == 0) ? 0.6f : 1f);

            if (itemObject.timeOrder == 0) {

                // Fades the label from invisible to fully visible over 250 ms and back again,
                // without end, until the row is rebound with a non-zero timeOrder.
                Animation a = new AlphaAnimation(0.0f, 1.0f);
                a.setDuration(250);
                a.setStartOffset(20); // Delay in between each repetition
                a.setRepeatMode(Animation.REVERSE); // Fade back and forth
                a.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely

                holder.binding.myTime.startAnimation(a);
            } else {
                // A recycled row may still carry the blink from a pending message, so the
                // animation is stopped here.
                holder.binding.myTime.clearAnimation();
            }

            // Images replace the text. The strip is 70 dp wide per image, so 3 images give 210 dp,
            // and the message view is emptied and fixed at 70 dp tall. A new ChatPhotoAdapter is
            // made on each bind, with this adapter as its tap listener.
            if (itemObject.images.size() > 0) {
                ChatPhotoAdapter adapter = new ChatPhotoAdapter(itemObject.images, this);
                WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(holder.binding.getRoot().getContext(), LinearLayoutManager.HORIZONTAL, false);
                holder.binding.myImageRecyclerview.setLayoutManager(linearLayoutManager);
                holder.binding.myImageRecyclerview.setAdapter(adapter);
                holder.binding.myImageRecyclerview.getLayoutParams().width = itemObject.images.size() * Utils.dpToPx(70);
                holder.binding.myMessage.setText("");
                holder.binding.myMessage.getLayoutParams().height = Utils.dpToPx(70);
                holder.binding.myImageRecyclerview.setVisibility(View.VISIBLE);
            } else {
                // Without images, the height goes back to wrap content, undoing the 70 dp a
                // recycled image row may have left.
                holder.binding.myMessage.getLayoutParams().height = RecyclerView.LayoutParams.WRAP_CONTENT;
                holder.binding.myImageRecyclerview.setVisibility(View.GONE);
            }


        } else {

            // The conversation picture is loaded as a full URL, while the userModel picture goes
            // through the thumbnail helper. With neither set, no load is started.
            if (conversation != null && conversation.picture != null) {
                Picasso.with(RenretoApplication.getInstance().getApplicationContext())
                        .load(conversation.picture)
                        .fit()
                        .centerCrop()
                        .error(R.drawable.empty_image)
                        .into(holder.binding.foreignImage);
            } else if (userModel != null) {

                Picasso.with(RenretoApplication.getInstance().getApplicationContext())
                        .load(WebHelper.getImageThumb(userModel.userId + "", userModel.picture))
                        .fit()
                        .centerCrop()
                        .error(R.drawable.empty_image)
                        .into(holder.binding.foreignImage);

            }

            // Foreign rows are never pending, so they are always fully opaque, even if the holder
            // last showed a dimmed own row.
            holder.binding.getRoot().setAlpha(1f);
            holder.binding.foreignMessage.setText((itemObject.message != null && itemObject.message.length() > 0) ? itemObject.message : "Empty");
            holder.binding.foreignTime.setText((itemObject.timeOrder != 0) ? TimeUtils.timeAgoChat(itemObject.timeOrder, false) : "Sending message");

            // Same photo strip layout as the own bubble, applied to the foreign views.
            if (itemObject.images.size() > 0) {
                ChatPhotoAdapter adapter = new ChatPhotoAdapter(itemObject.images, this);
                WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(holder.binding.getRoot().getContext(), LinearLayoutManager.HORIZONTAL, false);
                holder.binding.foreignImageRecyclerview.setLayoutManager(linearLayoutManager);
                holder.binding.foreignImageRecyclerview.setAdapter(adapter);
                holder.binding.foreignImageRecyclerview.getLayoutParams().width = itemObject.images.size() * Utils.dpToPx(70);

                holder.binding.foreignMessage.setText("");
                holder.binding.foreignMessage.getLayoutParams().height = Utils.dpToPx(70);
                holder.binding.foreignImageRecyclerview.setVisibility(View.VISIBLE);
            } else {
                holder.binding.foreignMessage.getLayoutParams().height = RecyclerView.LayoutParams.WRAP_CONTENT;
                holder.binding.foreignImageRecyclerview.setVisibility(View.GONE);
            }

        }

        holder.binding.executePendingBindings();

    }


    @Override
    public int getItemCount() {
        // Sent plus pending. For example, 4 sent and 1 pending give 5 rows, and row 4 is pending
        // item 0.
        return mListItems.size() + mListPendingItems.size();
    }

    public void setActionsListener(ActionsListener actionsListener) {
        this.mActionsListener = actionsListener;
    }

    /**
     * Swaps the /small/ path segment for /big/ to show the larger image. The view's context must
     * be a BaseActivity because it is cast to one.
     */
    @Override
    public void imageClicked(View view, int position, String snapshot) {
        ((BaseActivity) view.getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FullScreenControlView.displayFullscreenImage(view.getContext(), snapshot.replace("/small/","/big/"));
            }
        });
    }


    /**
     * Adapter ViewHolder
     */
    public class NavigationViewHolder extends RecyclerView.ViewHolder {

        final ItemChatBinding binding;

        NavigationViewHolder(ItemChatBinding itemBinding) {
            super(itemBinding.getRoot());

            this.binding = itemBinding;

            binding.foreignImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mActionsListener != null) {
                        // Pending rows always show the own bubble, so a foreign avatar tap comes
                        // only from a sent row and its position indexes the sent list directly.
                        ChatMessageModel item = mListItems.get(getLayoutPosition());
                        mActionsListener.foreignImageClicked(v, getLayoutPosition(), item);
                    }
                }
            });

            binding.myImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mActionsListener != null) {
                        // A pending row lies past the sent list and has no sent message.
                        ChatMessageModel item = getLayoutPosition() < mListItems.size() ? mListItems.get(getLayoutPosition()) : null;
                        mActionsListener.myImageClicked(v, getLayoutPosition(), item);
                    }
                }
            });

        }
    }

    /**
     * Receives avatar taps with the row position and its sent message, which is null when the user
     * taps the own avatar on a pending row.
     */
    public interface ActionsListener {
        void myImageClicked(View myImage, int position, ChatMessageModel itemObject);

        void foreignImageClicked(View foreignImage, int position, ChatMessageModel itemObject);

    }
}
