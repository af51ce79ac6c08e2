package com.renreto.tourbarstravel.models;

/**
 * Location found from the device's IP address (ip-api JSON). Only the country is used.
 */
public class IpInfoModel {
    /**
     * ISO 3166-1 alpha-2 code, e.g. "US".
     */
    public String countryCode;
}
