// Stand-in for com.mukesh countrypicker's Country.
package com.mukesh.countrypicker;

public class Country {
    private final String name;

    public Country(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
