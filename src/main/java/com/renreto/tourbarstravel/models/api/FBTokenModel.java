/*
 * Holds a token type and an access token under snake_case field names.
 */
package com.renreto.tourbarstravel.models.api;

public class FBTokenModel {
    public String token_type;
    public String access_token;
}
