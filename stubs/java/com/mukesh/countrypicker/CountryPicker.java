// Stand-in for com.mukesh countrypicker's CountryPicker: a dialog listing the ISO countries known to
// java.util.Locale by English name, sorted; the tapped one goes to the listener.
package com.mukesh.countrypicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class CountryPicker {
    public static class Builder {
        private OnCountryPickerListener listener;

        public Builder with(Context context) {
            return this;
        }

        public Builder listener(OnCountryPickerListener listener) {
            this.listener = listener;
            return this;
        }

        public CountryPicker build() {
            return new CountryPicker(listener);
        }
    }

    private final OnCountryPickerListener listener;
    private final List<Country> countries = new ArrayList<>();

    private CountryPicker(OnCountryPickerListener listener) {
        this.listener = listener;
        // Each Country here holds only an English name from Locale, while the library's Country
        // also carries a code, dial code and flag.
        for (String code : Locale.getISOCountries()) {
            countries.add(new Country(new Locale("", code).getDisplayCountry(Locale.ENGLISH)));
        }
        Collections.sort(countries, (a, b) -> a.getName().compareTo(b.getName()));
    }

    public void showDialog(Activity activity) {
        String[] names = new String[countries.size()];
        for (int i = 0; i < names.length; i++) names[i] = countries.get(i).getName();
        new AlertDialog.Builder(activity)
                .setItems(names, (dialog, which) -> listener.onSelectCountry(countries.get(which)))
                .show();
    }
}
