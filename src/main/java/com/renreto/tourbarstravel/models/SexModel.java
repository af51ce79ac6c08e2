/*
 * Maps each sex to an int code, male 1 and female 0, which toInt exposes and equalsCode compares
 * against.
 */
package com.renreto.tourbarstravel.models;

public enum SexModel {
    male(1),
    female(0);

    private final int code;

    SexModel(int code) {
        this.code = code;
    }

    public boolean equalsCode(int otherCode) {
        return code == otherCode;
    }

    public int toInt() {
        return code;
    }
}
