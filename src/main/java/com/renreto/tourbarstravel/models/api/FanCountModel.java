/*
 * Holds a fan count and an id as snake_case int fields.
 */
package com.renreto.tourbarstravel.models.api;

public class FanCountModel {
    public int fan_count;
    public int id;
}
