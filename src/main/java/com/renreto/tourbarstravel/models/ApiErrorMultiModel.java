/*
 * Same three error fields as ApiErrorModel, used as the error type of ApiResponseMultiModel, with
 * all three set as given.
 */
package com.renreto.tourbarstravel.models;

import java.util.List;

public class ApiErrorMultiModel {
    public int errorCode = 0;
    public String errorDescription;
    public List<String> errorFields;

    public ApiErrorMultiModel(int errorCode, String errorDescription, List<String> errorFields) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
        this.errorFields = errorFields;
    }
}
