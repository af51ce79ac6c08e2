/*
 * Holds an API error: a numeric code, a description and the names of the fields involved, all set
 * by the constructor.
 */
package com.renreto.tourbarstravel.models;

import java.util.List;

public class ApiErrorModel {
    public int errorCode = 0;
    public String errorDescription;
    public List<String> errorFields;

    public ApiErrorModel(int errorCode, String errorDescription, List<String> errorFields) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
        this.errorFields = errorFields;
    }
}
