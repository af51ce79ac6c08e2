/*
 * Keeps one conversation's state for a data-bound list row and keeps it live through two Firestore
 * snapshot listeners. setObserver attaches one listener for the newest non-deleted message of this
 * conversation and another on the targetUser document. Each callback replaces lastMessage or
 * targetUserModel and calls notifyChange so bound views refresh. removeObserver detaches both and
 * nulls their handles so a later setObserver can attach fresh ones. equalsTo compares the fields a
 * row displays.
 */
package com.renreto.tourbarstravel.models.firebase;

import android.util.Log;

import androidx.annotation.Nullable;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.renreto.tourbarstravel.activities.BaseActivity;
import com.renreto.tourbarstravel.adapters.ValueObserverModel;
import com.renreto.tourbarstravel.helpers.WebHelper;
import com.renreto.tourbarstravel.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class FirConversationModel extends BaseObservable {

    public FirConversationModelDelegate delegate;
    /**
     * Other participant's document; it must be set before setObserver runs for the user listener
     * to attach.
     */
    public DocumentReference targetUser;
    /**
     * Live listener handles; null means not attached.
     */
    public ListenerRegistration messageListener;
    public ListenerRegistration userListener;
    public String index;
    public String idKey;
    public boolean isDeleted = false;
    public boolean isDeletedPermanently = false;
    public boolean isFavorite = false;
    public boolean isIgnored = false;
    public int targetId = 0;
    public long utime = 0L;
    public long erasedTime = 0L;
    public boolean wasAttachments = false;
    public boolean wasSeen = false;
    public boolean wasEverReplied = false;
    public boolean isImageMessage = false;
    public String finalImage = "";
    public ValueObserverModel valueObserverModel;
    public boolean hasForeignMessages = false;
    public boolean isTargetVip = false;
    public List<String> images = new ArrayList<String>();
    /**
     * Defaults give bindings and equalsTo non-null objects before the first snapshot arrives.
     */
    public FirChatMessageNewModel lastMessage = new FirChatMessageNewModel();
    public FirConversationUserModel targetUserModel = new FirConversationUserModel();

    public void setTargetUserModel(FirConversationUserModel targetUserModel) {
        this.targetUserModel = targetUserModel;
    }

    /**
     * Returns false at the first differing field. It calls equals on x.idKey, and on picture and
     * name when both user models exist, so those must be non-null.
     */
    public boolean equalsTo(FirConversationModel x) {
        if (!x.idKey.equals(this.idKey))
            return false;
        if (x.isDeleted != this.isDeleted)
            return false;
        if (x.isFavorite != this.isFavorite)
            return false;
        if (x.isIgnored != this.isIgnored)
            return false;
        if (x.targetId != this.targetId)
            return false;
        if (x.utime != this.utime)
            return false;
        if (x.wasSeen != this.wasSeen)
            return false;
        if (x.wasAttachments != this.wasAttachments)
            return false;
        if (x.wasEverReplied != this.wasEverReplied)
            return false;

        // Returns false if exactly one side is null; after this check both are null or both are
        // set, so the block below can dereference this.targetUserModel.
        if ((x.targetUserModel == null) != (this.targetUserModel == null))
            return false;

        if (x.targetUserModel != null) {
            if (x.targetUserModel.level != this.targetUserModel.level)
                return false;
            if (x.targetUserModel.sex != this.targetUserModel.sex)
                return false;
            if (!x.targetUserModel.picture.equals(this.targetUserModel.picture))
                return false;
            if (x.targetUserModel.isBanned != this.targetUserModel.isBanned)
                return false;
            if (x.targetUserModel.isHidden != this.targetUserModel.isHidden)
                return false;
            if (x.targetUserModel.isOnline != this.targetUserModel.isOnline)
                return false;

            if (!x.targetUserModel.name.equals(this.targetUserModel.name))
                return false;
        }

        return true;
    }

    @Bindable
    public String getFinalImage() {
        return finalImage;
    }

    public void setObserver() {

        // This guard means a repeated setObserver call adds no second message listener.
        if (messageListener == null) {
            int convId;
            // idKey is parsed as the numeric conversationId stored on message documents; a null or
            // non-numeric idKey such as "abc" queries conversationId -2 instead.
            try {
                convId = Integer.parseInt(this.idKey);
            } catch (Exception e) {
                convId = -2;
            }

            // The query yields at most one document: the latest non-deleted message by utime. Any
            // query failure arrives as e in the callback.
            messageListener = BaseActivity.currentTopActivity.getFireStoreHandler().collection("conversationsMessages")
                    .whereEqualTo("conversationId", convId)
                    .whereEqualTo("isDeleted", false)
                    .orderBy("utime", Query.Direction.DESCENDING)
                    .limit(1)
                    .addSnapshotListener(new EventListener<QuerySnapshot>() {
                        @Override
                        public void onEvent(@Nullable QuerySnapshot queryDocumentSnapshots, @Nullable FirebaseFirestoreException e) {
                            // Errors are only logged; the null check below ends the callback when
                            // no snapshot accompanies them.
                            if (e != null) {
                                Log.e("INDEX", e.getLocalizedMessage());
                            }
                            if (queryDocumentSnapshots == null) {
                                return;
                            }
                            for (DocumentSnapshot snapshot : queryDocumentSnapshots) {
                                if (snapshot.exists()) {
                                    lastMessage = snapshot.toObject(FirChatMessageNewModel.class);
                                    // Flattens breaks to spaces for a one-line preview: first <br>
                                    // tags, then the literal backslash sequences \r\n and \n. The
                                    // \r\n pattern runs first so that a pair becomes one space
                                    // instead of leaving a stray \r.
                                    lastMessage.message = lastMessage.message.replaceAll("<br>"," ");
                                    lastMessage.message = lastMessage.message.replaceAll("\\\\r\\\\n"," ");
                                    lastMessage.message = lastMessage.message.replaceAll("\\\\n"," ");
                                    // images.size() on the next line requires lastMessage.images
                                    // to be non-null after this call.
                                    Utils.extractImage(lastMessage);
                                    isImageMessage = lastMessage.images.size()>0;
                                    notifyChange();

                                }
                            }
                        }
                    });
        }

        if (userListener == null) {
            // Without targetUser no user listener is attached; a later setObserver call attaches
            // it once targetUser is set.
            if (targetUser != null) {
                userListener =  targetUser.addSnapshotListener(new EventListener<DocumentSnapshot>() {
                    @Override
                    public void onEvent(@Nullable DocumentSnapshot documentSnapshot, @Nullable FirebaseFirestoreException e) {

                        if (e != null) {
                            Log.e("INDEX", e.getLocalizedMessage());
                        }
                        if (documentSnapshot != null) {
                            if (documentSnapshot.exists()) {
                                targetUserModel = documentSnapshot.toObject(FirConversationUserModel.class);
                                if (targetUserModel != null) {
                                    // Builds the avatar URL from targetId and the picture; equals
                                    // is called on picture, so picture must be non-null.
                                    finalImage = WebHelper.getImageSquare((targetId + ""), (!targetUserModel.picture.equals("") ? targetUserModel.picture : ""));
                                }
                                notifyChange();
                            }
                        }
                    }
                });
            }
        }

    }

    /**
     * Both checks skip null handles, so a second call does nothing and setObserver can reattach
     * afterwards.
     */
    public void removeObserver() {

        if (messageListener != null) {
            messageListener.remove();
            messageListener = null;
        }

        if (userListener != null) {
            userListener.remove();
            userListener = null;
        }
    }

    /**
     * Callback type for the delegate field, taking a message text and a conversation id.
     */
    public interface FirConversationModelDelegate {
        void itemUpdated(String newMessage, String conversationId);
    }
}
