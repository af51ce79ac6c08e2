/*
 * Plain record of a country's id, name, code and phone value.
 */
package com.renreto.tourbarstravel.models;

public class CountryModel {
    public double countryid;
    public String countryname;
    public String countrycode;
    public String countryphone;
}
