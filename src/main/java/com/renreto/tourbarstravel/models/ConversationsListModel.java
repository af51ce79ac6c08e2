/*
 * Holds conversation lists and maps of Firestore snapshots, and sorts conversation entries.
 * makeResort sorts the list it is given in place, which is the conversationsModels field only when
 * that field is passed.
 */
package com.renreto.tourbarstravel.models;

import com.google.firebase.firestore.DocumentSnapshot;
import com.renreto.tourbarstravel.models.firebase.FirConversationModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class ConversationsListModel {
    public List<FirConversationModel> conversationsModels = new ArrayList<>();
    public List<DocumentSnapshot> conversations = new ArrayList<>();
    public HashMap<Integer, DocumentSnapshot> users = new HashMap<>();
    public HashMap<Integer, DocumentSnapshot> messages = new HashMap<>();

    public ConversationsListModel() {
    }

    /**
     * Unseen conversations come before seen ones. Within the same group, when both entries have a
     * targetUserModel with different levels, the higher level goes first; otherwise the newer
     * utime goes first. Example: two unseen entries with levels 1 and 0 put level 1 first, and
     * equal levels with utimes 200 and 100 put 200 first.
     */
    public void makeResort(List<FirConversationModel> m_conversationsModels) {

        Collections.sort(m_conversationsModels,
                new Comparator<FirConversationModel>() {
                    @Override
                    public int compare(FirConversationModel lhs, FirConversationModel rhs) {

                        // Returning 1 places lhs after rhs, so a seen lhs sorts behind an unseen
                        // rhs.
                        if (!rhs.wasSeen && lhs.wasSeen)
                            return 1;
                        if (rhs.wasSeen && !lhs.wasSeen)
                            return -1;
                        if (!rhs.wasSeen && !lhs.wasSeen) {
                            if(rhs.targetUserModel != null && lhs.targetUserModel != null) {
                                if (lhs.targetUserModel.level != rhs.targetUserModel.level)
                                    return Integer.compare(rhs.targetUserModel.level, lhs.targetUserModel.level);
                            }

                            return Long.compare(rhs.utime, lhs.utime);
                        }

                        if (rhs.wasSeen && lhs.wasSeen) {
                            if(rhs.targetUserModel != null && lhs.targetUserModel != null) {
                                if (lhs.targetUserModel.level != rhs.targetUserModel.level)
                                    return Integer.compare(rhs.targetUserModel.level, lhs.targetUserModel.level);
                            }
                            return Long.compare(rhs.utime, lhs.utime);
                        }
                        return 0;
                    }
                });

    }
}
