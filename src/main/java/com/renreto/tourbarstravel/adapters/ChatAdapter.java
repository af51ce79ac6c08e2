/*
 * Shows a chat conversation in a RecyclerView built from Firestore documents, with confirmed
 * messages first and pending ones after them, so a row position counts through the sent list and
 * then on into the pending list. Binding a row converts its document into a
 * FirChatMessageNewModel, turns break markers into real newlines, hands the model to the item_chat
 * data binding and loads the matching avatar with Picasso. Avatar taps are passed to an
 * ActionsListener. The adapter is itself a ChatPhotoAdapter.ActionsListener and opens a tapped
 * message photo full screen.
 */
package com.renreto.tourbarstravel.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.DocumentSnapshot;
import com.squareup.picasso.Picasso;
import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.RenretoApplication;
import com.renreto.tourbarstravel.activities.BaseActivity;
import com.renreto.tourbarstravel.customControls.FullScreenControlView;
import com.renreto.tourbarstravel.databinding.ItemChatBinding;
import com.renreto.tourbarstravel.helpers.SettingsHelper;
import com.renreto.tourbarstravel.helpers.WebHelper;
import com.renreto.tourbarstravel.models.ConversationModel;
import com.renreto.tourbarstravel.models.firebase.FirChatMessageNewModel;
import com.renreto.tourbarstravel.models.firebase.FirConversationUserModel;
import com.renreto.tourbarstravel.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for chat messages
 */
public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.NavigationViewHolder> implements ChatPhotoAdapter.ActionsListener {


    private LayoutInflater inflater;
    /**
     * Sent message documents, which fill rows 0 to size minus one. The caller's list object is
     * kept as given, so later changes to it only show after a notify call.
     */
    private List<DocumentSnapshot> mListItems = new ArrayList<>();
    /**
     * Messages not yet confirmed, shown after all sent rows. The row position minus the sent count
     * gives the index into this list.
     */
    private List<DocumentSnapshot> mListPendingItems = new ArrayList<>();
    /**
     * Receives avatar taps. While it is null, taps are ignored.
     */
    private ActionsListener mActionsListener;
    public ConversationModel conversation;
    /**
     * Profile of the other participant, used only for the foreign avatar. While it is null or has
     * no picture, no foreign avatar is loaded.
     */
    public FirConversationUserModel userModel;


    public ChatAdapter(List<DocumentSnapshot> listItems, List<DocumentSnapshot> listPendingItems, ActionsListener mActionsListener) {
        setActionsListener(mActionsListener);
        this.mListItems = listItems;
        this.mListPendingItems = listPendingItems;
    }

    /**
     * Replaces the sent list by reference and redraws every row. The pending list is left
     * unchanged.
     */
    public void setmListItems(List<DocumentSnapshot> mListItems) {
        this.mListItems = mListItems;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public NavigationViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        // The inflater is built once from the first parent's context and reused for every later
        // row.
        if (null == inflater) {
            inflater = LayoutInflater.from(viewGroup.getContext());
        }

        ItemChatBinding binding;
        // attachToParent is false because RecyclerView adds the row view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.item_chat, viewGroup, false);
        return new NavigationViewHolder(binding);

    }

    @Override
    public void onBindViewHolder(@NonNull NavigationViewHolder holder, int position) {

        FirChatMessageNewModel itemObject = null;


        try {
            // Any exception in this block, including an index past the end of the sent list, falls
            // through to the pending lookup below. A sent row whose conversion or cleanup throws
            // gets a negative pending index there and ends up as an empty model.
            itemObject = mListItems.get(position).toObject(FirChatMessageNewModel.class);
            // The images check runs after extractImage, so it sees the model as that call leaves
            // it.
            Utils.extractImage(itemObject);
            if (itemObject.images != null && itemObject.images.size() >0) {
                itemObject.isImageMessage = true;
            }
            // The patterns run from longest to shortest. The literal text a\r\nb becomes two lines
            // with one newline between them, whereas handling the lone \r first would leave an
            // extra blank line.
            itemObject.message = itemObject.message.replaceAll("<br>","\n");
            itemObject.message = itemObject.message.replaceAll("\\\\r\\\\n","\n");
            itemObject.message = itemObject.message.replaceAll("\\\\r","\n");
            itemObject.message = itemObject.message.replaceAll("\\\\n","\n");

        } catch (Exception e) {
            try {
                // Pending items are listed after the sent ones
                itemObject = mListPendingItems.get(position - mListItems.size()).toObject(FirChatMessageNewModel.class);
                Utils.extractImage(itemObject);
                if (itemObject.images != null && itemObject.images.size() >0) {
                    itemObject.isImageMessage = true;
                }
                itemObject.message = itemObject.message.replaceAll("<br>","\n");
                itemObject.message = itemObject.message.replaceAll("\\\\r\\\\n","\n");
                itemObject.message = itemObject.message.replaceAll("\\\\r","\n");
                itemObject.message = itemObject.message.replaceAll("\\\\n","\n");
            } catch (Exception x) {
                // When both lookups fail, the row is bound to a blank model instead of the
                // exception reaching RecyclerView.
                itemObject = new FirChatMessageNewModel();
            }
        }


        // 11 is the generated binding id of the chat item variable
        holder.binding.setVariable(11, itemObject);

        // The signed-in user's rows load their own profile thumbnail from the stored login
        // profile, with the numeric user id turned into a string. Every other row uses userModel.
        if (itemObject.sender == SettingsHelper.myId()) {
            Picasso.with(RenretoApplication.getInstance().getApplicationContext())
                    .load(WebHelper.getImageThumb("" + SettingsHelper.settings.tokenReg.userProfile.userId, SettingsHelper.settings.tokenReg.userProfile.picture))
                    .fit()
                    .centerCrop()
                    .error(R.drawable.empty_image)
                    .into(holder.binding.myImage);
        } else {

            if (userModel != null && userModel.picture != null) {
                Picasso.with(RenretoApplication.getInstance().getApplicationContext())
                        .load(WebHelper.getImageThumb(userModel.idKey, userModel.picture))
                        .fit()
                        .centerCrop()
                        .error(R.drawable.empty_image)
                        .into(holder.binding.foreignImage);

            }
        }

        // Applies the bound variable at once, so the row has its final content before it is
        // measured rather than on the next frame.
        holder.binding.executePendingBindings();

    }


    @Override
    public int getItemCount() {
        // For example, 5 sent and 2 pending documents give 7 rows, and rows 5 and 6 map to pending
        // items 0 and 1.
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
                FullScreenControlView.displayFullscreenImage(view.getContext(), snapshot.replace("/small/", "/big/"));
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

            // The tapped row is looked up by layout position in the sent list only. For a pending
            // row, or a document that does not convert, the exception is swallowed and the tap
            // does nothing.
            binding.foreignImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mActionsListener != null) {
                        try {
                            FirConversationUserModel item = mListItems.get(getLayoutPosition()).toObject(FirConversationUserModel.class);
                            mActionsListener.foreignImageClicked(v, getLayoutPosition(), item);
                        } catch (Exception w) {

                        }
                    }
                }
            });

            binding.myImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mActionsListener != null) {
                        try {
                            FirConversationUserModel item = mListItems.get(getLayoutPosition()).toObject(FirConversationUserModel.class);
                            mActionsListener.myImageClicked(v, getLayoutPosition(), item);
                        } catch (Exception e) {

                        }
                    }
                }
            });

        }
    }

    /**
     * Receives avatar taps with the row position and that row's document converted to a
     * FirConversationUserModel.
     */
    public interface ActionsListener {
        void myImageClicked(View myImage, int position, FirConversationUserModel itemObject);

        void foreignImageClicked(View foreignImage, int position, FirConversationUserModel itemObject);

    }
}
