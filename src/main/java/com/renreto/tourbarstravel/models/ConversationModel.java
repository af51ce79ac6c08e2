/*
 * Holds conversation data with pairs of per-participant flags. Which flag of a pair applies to the
 * signed-in user depends on how their userId compares with id, read from the static
 * SettingsHelper.settings, so those settings must be loaded first.
 */
package com.renreto.tourbarstravel.models;

import com.renreto.tourbarstravel.helpers.SettingsHelper;

import java.util.List;

public class ConversationModel {
    public int idconv;
    public int id;
    public int id1;
    public int id2;
    public String name;
    public String picture;
    public String status;
    public String message;
    public double utime;
    public String time;
    public double sex;
    public double vip;
    public double banned;
    public List<String> images;
    public double favorites, favorites1, favorites2, trash, ignored, ignored1,ignored2, ok, checkmember, hidden;
    public double sentmess;

    public boolean read = false;
    public boolean reply = false;
    public boolean attach = false;
    public boolean online = false;
    public String attributed;

    public ConversationModel() {
    }

    /**
     * With my userId 10 and id 25, this reads favorites1; with userId 30, or an equal id, it reads
     * favorites2. Only the value 1 counts, and a logged-out user always gets false.
     */
    public boolean isConversationFavorites()
    {
        boolean favFound = false;

        if(SettingsHelper.settings.loggedIn)
        {
            if(SettingsHelper.settings.tokenReg.userProfile.userId < id)
            {
                favFound = (favorites1 == 1) ? (true) : (false);
            }
            else
            {
                favFound = (favorites2 == 1) ? (true) : (false);
            }
        }

        return favFound;
    }

    /**
     * Writes 1 or 0 to the same flag that isConversationFavorites reads; nothing changes when
     * logged out.
     */
    public void setFavorite(boolean isFavorite)
    {
        if(SettingsHelper.settings.loggedIn)
        {
            if(SettingsHelper.settings.tokenReg.userProfile.userId < id)
            {
                favorites1 = (isFavorite) ? (1):(0);
            }
            else
            {
                favorites2 = (isFavorite) ? (1):(0);
            }
        }
    }
}
