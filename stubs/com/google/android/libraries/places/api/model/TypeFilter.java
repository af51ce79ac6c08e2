// Stand-in for Google Places' TypeFilter (the stand-in's list holds regions only).
package com.google.android.libraries.places.api.model;

public enum TypeFilter {
    REGIONS
}
