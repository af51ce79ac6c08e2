// Stand-in for mukesh CountryPicker: a dialog listing the countries with their dialling codes;
// a tap reports the country to the listener.
package com.mukesh.countrypicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.List;

public class CountryPicker extends DialogFragment {

    private static final String DIALOG_TITLE = "dialogTitle";

    private CountryPickerListener listener;

    public static CountryPicker newInstance(String dialogTitle) {
        CountryPicker picker = new CountryPicker();
        Bundle args = new Bundle();
        args.putString(DIALOG_TITLE, dialogTitle);
        picker.setArguments(args);
        return picker;
    }

    public void setListener(CountryPickerListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final List<Country> countries = Country.getAllCountries();
        String[] labels = new String[countries.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = countries.get(i).name + " (" + countries.get(i).dialCode + ")";
        }
        // Unlike the library's picker, which has a search field and shows a flag beside each
        // country, this stub shows a plain list of names and dialling codes with no search.
        return new AlertDialog.Builder(requireContext())
                .setTitle(requireArguments().getString(DIALOG_TITLE))
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Country country = countries.get(which);
                        if (listener != null) {
                            listener.onSelectCountry(country.name, country.code, country.dialCode, country.getFlag());
                        }
                    }
                })
                .create();
    }
}
