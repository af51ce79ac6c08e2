/*
 * Enumerates four photo-request list kinds. Each carries a string identical to its constant name,
 * which toString returns and equalsName compares case-sensitively.
 */
package com.renreto.tourbarstravel.models;

public enum PhotoRequestTypeModel {
    getAllows("getAllows"),
    getPendingAllows("getPendingAllows"),
    getPendingRequests("getPendingRequests"),
    getRequests("getRequests");

    private final String name;

    PhotoRequestTypeModel(String s) {
        name = s;
    }

    public boolean equalsName(String otherName) {
        return name.equals(otherName);
    }

    @Override
    public String toString() {
        return name;
    }
}
