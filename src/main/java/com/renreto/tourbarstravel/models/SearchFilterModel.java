/*
 * Holds search filter criteria as strings plus a sex choice. The constructor calls clearModel,
 * which resets every text criterion to an empty string and sets sex to the opposite of what
 * SettingsHelper.amIMan() reports.
 */
package com.renreto.tourbarstravel.models;

import com.renreto.tourbarstravel.helpers.SettingsHelper;

public class SearchFilterModel {
    public SearchFilterModel(){
        clearModel();
    }

    public SexModel sex = SettingsHelper.amIMan() ? SexModel.female : SexModel.male;
    public String name;
    public String languages;
    public String lookingFor;
    public String sortBy;
    public String ageFrom;
    public String ageTo;
    public String eyes;
    public String hair;
    public String bodyType;
    public String heightFrom;
    public String heightTo;

    public void clearModel(){
        // The default is the opposite sex: female when amIMan() returns true, male otherwise.
        sex = SettingsHelper.amIMan() ? SexModel.female : SexModel.male;
        name = "";
        languages = "";
        lookingFor = "";
        sortBy = "";
        ageFrom = "";
        ageTo = "";
        eyes = "";
        hair = "";
        bodyType = "";
        heightFrom = "";
        heightTo = "";
    }
}
