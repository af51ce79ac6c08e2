/*
 * Content texts and lookup lists for picture rules, help, about, contact, privacy, terms, tips,
 * languages, nationalities and countries. The constructor makes all four lists empty, while the
 * strings start null.
 */
package com.renreto.tourbarstravel.models;

import java.util.ArrayList;
import java.util.List;

public class InfoModel {
    public List<String> pictureRules;
    public String helpUs;
    public String helpUsLoggedIn;
    public String helpUsLoggedInGirl;
    public String aboutUs;
    public String contactUs;
    public String privacy;
    public String terms;
    public String travelTips;

    public List<String> languages;
    public List<String> nationalities;
    public List<CountryModel> countries;

    public InfoModel() {
        pictureRules = new ArrayList<>();
        languages = new ArrayList<>();
        nationalities = new ArrayList<>();
        countries = new ArrayList<>();
    }
}
