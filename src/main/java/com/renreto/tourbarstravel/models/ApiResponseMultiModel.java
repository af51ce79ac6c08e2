/*
 * Same envelope as ApiResponseModel, but carrying an ApiErrorMultiModel as its error.
 */
package com.renreto.tourbarstravel.models;

public class ApiResponseMultiModel<T> extends IpInfoModel {
    public boolean success;
    public boolean existPage;
    public T data;
    public ApiErrorMultiModel error;
}
