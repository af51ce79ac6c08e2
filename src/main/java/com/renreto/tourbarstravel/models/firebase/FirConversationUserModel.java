/*
 * Profile of a conversation's other participant, mapped from a Firestore document in
 * FirConversationModel; getAge converts the stored birth date into years.
 */
package com.renreto.tourbarstravel.models.firebase;

import com.renreto.tourbarstravel.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FirConversationUserModel {

    public String idKey = "";
    public String name = "";
    public String picture = "";
    public String dateOfBirth;
    public int level;
    public int sex;
    public String location = "";
    public boolean isBanned;
    public boolean isHidden;
    public boolean isOnline;
    public Boolean tbo = false;

    /**
     * Parses dateOfBirth as MM/dd/yyyy, e.g. 03/15/1990, and passes the date to Utils.getAge; a
     * null or unparsable value returns 0.
     */
    public int getAge() {
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
        Date d1 = new Date();
        try {
            Date d2 = sdf.parse(dateOfBirth);
            return Utils.getAge(d2);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

}
