// Stand-in for com.mukesh countrypicker's selection listener.
package com.mukesh.countrypicker;

public interface OnCountryPickerListener {
    void onSelectCountry(Country country);
}
