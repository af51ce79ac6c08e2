/*
 * Generic API reply with success and existPage flags, a typed data payload, an ApiErrorModel, and
 * inherited IpInfoModel fields.
 */
package com.renreto.tourbarstravel.models;

public class ApiResponseModel<T> extends IpInfoModel {
    public boolean success;
    public boolean existPage;
    public T data;
    public ApiErrorModel error;
}
