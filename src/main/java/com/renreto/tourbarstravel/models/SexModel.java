package com.renreto.tourbarstravel.models;

public enum SexModel {
    /**
     * Integer codes: male is 1 and female is 0, as returned by toInt().
     */
    male(1),
    female(0);

    private final int name;

    SexModel(int s) {
        name = s;
    }

    public boolean equalsName(int otherName) {
        return name == otherName;
    }

    public int toInt() {
        return name;
    }
}
