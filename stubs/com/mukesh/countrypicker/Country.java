// Stand-in for mukesh CountryPicker's Country: the JDK's ISO countries with their libphonenumber
// dialling codes, sorted by name; every country has the same placeholder flag.
package com.mukesh.countrypicker;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class Country {

    private static List<Country> allCountries;

    final String code;
    final String name;
    final String dialCode;

    private Country(String code, String name, String dialCode) {
        this.code = code;
        this.name = name;
        this.dialCode = dialCode;
    }

    public static synchronized List<Country> getAllCountries() {
        if (allCountries == null) {
            PhoneNumberUtil util = PhoneNumberUtil.getInstance();
            List<Country> countries = new ArrayList<>();
            for (String code : Locale.getISOCountries()) {
                if (util.getSupportedRegions().contains(code)) {
                    countries.add(new Country(code, new Locale("", code).getDisplayCountry(), "+" + util.getCountryCodeForRegion(code)));
                }
            }
            Collections.sort(countries, new Comparator<Country>() {
                @Override
                public int compare(Country a, Country b) {
                    return a.name.compareTo(b.name);
                }
            });
            allCountries = Collections.unmodifiableList(countries);
        }
        return allCountries;
    }

    public String getCode() {
        return code;
    }

    public String getDialCode() {
        return dialCode;
    }

    public int getFlag() {
        // Every country gets the same system map icon here, where the library returns each
        // country's own flag drawable.
        return android.R.drawable.ic_menu_mapmode;
    }
}
